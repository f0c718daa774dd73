/*
 * Connects ScanActivity's annotated fields and click handler to views in the inflated layout;
 * ButterKnife.bind builds it and hands it back as the activity's Unbinder. Both image buttons
 * route taps to onClickView, which switches on the view id. unbind nulls the activity's fields and
 * detaches the listeners.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

import jsc.kit.zxing.zxing.ZXingView;

public class ScanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public ScanActivity target;
    public View viewPhoto;
    public View viewReturn;

    @UiThread
    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;
        target.zXingView = Utils.findRequiredViewAsType(source, R.id.zXingView, "field 'zXingView'", ZXingView.class);
        View findRequiredView = Utils.findRequiredView(source, R.id.iv_photo, "field 'photoView' and method 'onClickView'");
        // castView only checks that iv_photo is an ImageView; the result is not stored on the
        // activity.
        ImageView photoView = Utils.castView(findRequiredView, R.id.iv_photo, "field 'photoView'", ImageView.class);
        this.viewPhoto = findRequiredView;
        // ButterKnife's debouncing listener ignores rapid repeat taps, so one burst opens the
        // picker once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.activityScanTextTitle = Utils.findRequiredViewAsType(source, R.id.activity_scan_text_title, "field 'activityScanTextTitle'", TextView.class);
        // iv_return has no field on the activity, only the click route.
        findRequiredView = Utils.findRequiredView(source, R.id.iv_return, "method 'onClickView'");
        this.viewReturn = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.zXingView = null;

            target.activityScanTextTitle = null;
            // Listeners are removed so the views stop referencing the activity after destroy.
            this.viewPhoto.setOnClickListener(null);
            this.viewPhoto = null;
            this.viewReturn.setOnClickListener(null);
            this.viewReturn = null;
        }
    }
}
