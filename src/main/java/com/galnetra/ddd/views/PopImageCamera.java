/*
 * Popup built from camera_normal_pop that exposes its take-photo, record-video and cancel rows,
 * plus two labels, as public fields. No click handling is set here; callers attach it through
 * these fields.
 */
package com.galnetra.ddd.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetra.ddd.R;

import razerdp.basepopup.BasePopupWindow;

public class PopImageCamera extends BasePopupWindow {

  public RelativeLayout takePhotoLayout;
  public TextView takePhotoText;
  public RelativeLayout recordVideoLayout;
  public TextView recordVideoText;
  public RelativeLayout cancelLayout;

  public PopImageCamera(Context context) {
    super(context);
    // The content must be set before the findViewById lookups below, because these views come from
    // the inflated layout.
    setContentView(onCreateContentView());

    takePhotoLayout = findViewById(R.id.rl_take_photo);
    takePhotoText = findViewById(R.id.tv_take_photo);
    recordVideoLayout = findViewById(R.id.rl_take_video);
    recordVideoText = findViewById(R.id.tv_take_video);
    cancelLayout = findViewById(R.id.rl_cancel);

  }

  public View onCreateContentView() {
    return createPopupById(R.layout.camera_normal_pop);
  }
}
