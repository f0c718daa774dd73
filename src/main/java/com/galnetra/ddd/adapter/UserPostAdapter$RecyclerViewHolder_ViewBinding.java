/*
 * Binds the seven view fields of a UserPostAdapter.RecyclerViewHolder to views found in a row's
 * layout, and clears them again under ButterKnife's Unbinder contract. The constructor does every
 * lookup at once and keeps the holder as target. unbind then drops that reference and nulls each
 * field, so the two are meant to run once each, in that order.
 */
package com.galnetra.ddd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galnetra.ddd.R;

public class UserPostAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
   public UserPostAdapter.RecyclerViewHolder target;

   @UiThread
   public UserPostAdapter$RecyclerViewHolder_ViewBinding(UserPostAdapter.RecyclerViewHolder target, View source) {
      this.target = target;
      // Each lookup uses the required form, typed to the field's class. The quoted field name
      // labels the error raised when the view cannot be found.
      target.thumbImageView = Utils.findRequiredViewAsType(source, R.id.user_post_thumb, "field 'thumbImageView'", ImageView.class);
      target.videImageView = Utils.findRequiredViewAsType(source, R.id.user_post_video_icon, "field 'videImageView'", ImageView.class);
      target.videoTimeTextView = Utils.findRequiredViewAsType(source, R.id.user_post_video_time, "field 'videoTimeTextView'", TextView.class);
      target.titleText = Utils.findRequiredViewAsType(source, R.id.user_post_title, "field 'titleText'", TextView.class);
      target.tagText = Utils.findRequiredViewAsType(source, R.id.user_post_tag, "field 'tagText'", TextView.class);
      target.timeText = Utils.findRequiredViewAsType(source, R.id.user_post_time, "field 'timeText'", TextView.class);
      target.contentLayout = Utils.findRequiredViewAsType(source, R.id.user_post_content, "field 'contentLayout'", RelativeLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      UserPostAdapter.RecyclerViewHolder target = this.target;
      // A second unbind finds target already null and throws, instead of clearing twice.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.thumbImageView = null;
         target.videImageView = null;
         target.videoTimeTextView = null;
         target.titleText = null;
         target.tagText = null;
         target.timeText = null;
         target.contentLayout = null;
      }
   }
}
