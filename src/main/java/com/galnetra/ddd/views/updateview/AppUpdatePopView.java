/*
 * Shows a modal app-update confirmation popup whose layout is inflated in the constructor and
 * whose views are bound by ButterKnife once the content view exists. Cancel and confirm both
 * dismiss with animation, and confirm then calls the listener given to the constructor. Show and
 * dismiss animations come from an overshoot animation builder configured through
 * AnimationConfig.DEFAULT.
 */
package com.galnetra.ddd.views.updateview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import app.common.core.ui.popup.anim.AnimationConfig;
import app.common.core.ui.popup.anim.OvershootAnimationBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnetra.ddd.R;

import razerdp.basepopup.BasePopupWindow;

public class AppUpdatePopView extends BasePopupWindow {

    @BindView(R.id.tv_version)
    public TextView tvVersion;

    public OnConfirmListener listener;


    public interface OnConfirmListener{
        public void onConfirm();
    }


    public AppUpdatePopView(Context context, OnConfirmListener confirmListener) {
        super(context);
        setContentView(onCreateContentView());
        // Back presses do not close the popup, so the user has to answer through the cancel or
        // confirm button.
        setBackPressEnable(false);
        // The listener is only read on a confirm click, so setting it after the content is built
        // is fine.
        this.listener = confirmListener;
    }


    // Binds the views of the inflated content
    @Override
    public void onViewCreated(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    // Content layout of the popup
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_app_update_confirm);
    }

    @Override
    public Animation onCreateShowAnimation() {
        // A tension of -5.5 makes the fraction dip below zero first (about -0.17 at t = 0.1) and
        // then approach 1 from below without passing it.
        Interpolator interpolator = new OvershootInterpolator(-5.5F);
        OvershootAnimationBuilder animationBuilder = new OvershootAnimationBuilder();
        // DEFAULT is a shared object, so assigning its interpolator changes it for every later
        // user of that config.
        AnimationConfig config = AnimationConfig.DEFAULT;
        config.interpolator = interpolator;
        animationBuilder.setConfig(config);
        return animationBuilder.buildShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        Interpolator interpolator = new OvershootInterpolator(1.5F);
        OvershootAnimationBuilder animationBuilder = new OvershootAnimationBuilder();
        AnimationConfig config = AnimationConfig.DEFAULT;
        config.interpolator = interpolator;
        animationBuilder.setConfig(config);
        return animationBuilder.buildDismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss(true);
                break;
            case R.id.btn_sure:
                // Dismissal starts before the listener runs, and a null listener makes confirm act
                // like cancel.
                dismiss(true);
                if(listener!=null){
                    listener.onConfirm();
                }
                break;
        }
    }
}
