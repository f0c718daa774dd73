/*
 * Wires AboutActivity's views to click handlers and keeps each view so that unbind can detach the
 * listeners. The content area's handler turns five quick taps into a debug entry point, using the
 * activity's clickTimes and debugMode fields. The two icons forward their taps to
 * AboutActivity.onViewClicked. Every view is looked up as required in the source view, so the
 * constructor must run after the layout is set. unbind may run only once.
 */
package com.galnetra.ddd.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import app.ui.listener.AboutDismissListener;
import app.ui.listener.DebugCodeDialogListener;

import com.galnetra.android3dplaylibrary.core.adjust.AJActivity;
import com.galnetra.ddd.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public View viewContentLayout;

    public View viewWechatApp;

    public View viewSinaApp;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // 2 秒内连续点击五次：已是调试模式则打开调试页，否则弹出调试输入框
        view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onViewClicked'");
        target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        viewContentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Shifts the window left by one, dropping the oldest tap, then stores the new tap
                // in the last slot. For example, taps at 10000, 10400, 10800, 11200 and 11600 ms
                // leave clickTimes[0] at 10000, which is within 2000 of 11600, so the gesture
                // fires.
                System.arraycopy(target.clickTimes, 1, target.clickTimes, 0, target.clickTimes.length - 1);
                target.clickTimes[target.clickTimes.length - 1] = SystemClock.uptimeMillis();
                // Until five taps are recorded the first slot is still zero, so this test fails
                // unless uptime is under two seconds.
                if (target.clickTimes[0] >= (SystemClock.uptimeMillis() - 2000)) {
                    // Cleared before acting, so the next trigger needs five fresh taps.
                    target.clickTimes = new long[5];
                    if (target.debugMode) {
                        target.startActivity(new Intent(target, AJActivity.class));
                    } else {
                        // The dialog is not dismissed by touches outside it. The confirm action's
                        // listener receives the builder as well as the activity.
                        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(target);
                        builder.setTitle("进入调试");
                        builder.setPlaceholder("");
                        builder.setCanceledOnTouchOutside(false);
                        builder.setInputType(144);
                        builder.addAction(0, "取消", 1, new AboutDismissListener(target));
                        builder.addAction(0, "确定", 1, new DebugCodeDialogListener(target, builder));
                        builder.create(R.style.DialogTheme).show();
                    }
                }
            }
        });
        // Each icon is only checked for its type here; no field of the activity receives it.
        view = Utils.findRequiredView(source, R.id.imageviewAboutWechatapp, "field 'imageviewAboutWechatapp' and method 'onViewClicked'");
        Utils.castView(view, R.id.imageviewAboutWechatapp, "field 'imageviewAboutWechatapp'", ImageView.class);
        viewWechatApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageviewAboutSinaapp, "field 'imageviewAboutSinaapp' and method 'onViewClicked'");
        Utils.castView(view, R.id.imageviewAboutSinaapp, "field 'imageviewAboutSinaapp'", ImageView.class);
        viewSinaApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners stops the views from holding handlers that reference the
        // activity.
        viewContentLayout.setOnClickListener(null);
        viewContentLayout = null;
        viewWechatApp.setOnClickListener(null);
        viewWechatApp = null;
        viewSinaApp.setOnClickListener(null);
        viewSinaApp = null;
    }
}
