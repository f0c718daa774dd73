/*
 * Builds a dialog entirely in code: a ring, title, message, horizontal progress bar and leave
 * button, stacked vertically and created once in the constructor. Callers set texts and progress,
 * then show the dialog, and end it with showSuccess, showFailure, finish or dismiss. Many setters
 * are aliases that pass straight to one implementation, so either name has the same effect. finish
 * updates the views at once, but it closes the dialog and notifies the listener only after a
 * one-second delay on the main thread.
 */
package app.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnetra.ddd.views.LoadingDialog.LVCircularRing;

/**
 * A small progress dialog: a spinning ring, a title, a message, a progress bar and a leave
 * button. showSuccess/showFailure show the outcome, then close it and report onFinish.
 */
public class LoadingDialog {
    public enum SpeedMode {
        SPEED_ONE,
        SPEED_TWO
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public Dialog dialog;
    public LVCircularRing ring;
    public TextView titleView;
    public TextView messageView;
    public ProgressBar progressBar;
    public Button leaveButton;
    /**
     * When this is null, finish only closes the dialog. dismiss on its own, including from the
     * leave button, never calls it.
     */
    public OnFinishListener onFinishListener;
    public SpeedMode speedMode = SpeedMode.SPEED_TWO;
    public int style;
    public int repeatCount;
    /**
     * finish shows this message through showSuccess, and failText through showFailure. Both fields
     * are public, so callers can replace them before finishing.
     */
    public String successText = "加载成功";
    public String failText = "加载失败";

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding and the view sizes below are raw pixels, not dp, so they appear smaller on
        // denser screens.
        layout.setPadding(40, 40, 40, 40);
        layout.setBackgroundColor(Color.DKGRAY);
        ring = new LVCircularRing(context);
        layout.addView(ring, new LinearLayout.LayoutParams(120, 120));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // The title stays hidden until setTitle gives it text. The leave button likewise stays
        // hidden until setCancelText is called.
        titleView.setVisibility(View.GONE);
        layout.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        layout.addView(messageView);
        // The horizontal style makes this a determinate bar, so setProgress and setMax take
        // effect. The default max is 100.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        layout.addView(progressBar, new LinearLayout.LayoutParams(400, LinearLayout.LayoutParams.WRAP_CONTENT));
        leaveButton = new Button(context);
        leaveButton.setVisibility(View.GONE);
        leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving closes the dialog without calling onFinishListener.
                dismiss();
            }
        });
        layout.addView(leaveButton);
        dialog.setContentView(layout);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setLoadingText(String text) {
        setMessage(text);
    }

    public void setCancelText(String text) {
        leaveButton.setText(text);
        // The button becomes visible only when it is given a label, so setLeaveText also shows it.
        leaveButton.setVisibility(View.VISIBLE);
    }

    public void setLeaveText(String text) {
        setCancelText(text);
    }

    public void setCancelable(boolean cancelable) {
        // Controls whether the back key and outside touches can close the dialog.
        dialog.setCancelable(cancelable);
    }

    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setSpeedMode(SpeedMode mode) {
        this.speedMode = mode;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setMinProgress(int progress) {
        setProgress(progress);
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setMaxProgress(int max) {
        setMax(max);
    }

    public void setMaxRetry(int count) {
        this.repeatCount = count;
    }

    public void setRepeatCount(int count) {
        setMaxRetry(count);
    }

    public void show() {
        dialog.show();
    }

    public void start() {
        show();
    }

    public void showLoading() {
        show();
    }

    public void showSuccess() {
        finish(successText);
    }

    public void showFailure() {
        finish(failText);
    }

    public void finish(String text) {
        messageView.setText(text);
        // The bar is filled to its current max, e.g. 100 with the default, so it reads as complete
        // while the result text shows.
        progressBar.setProgress(progressBar.getMax());
        // Posted to the main looper, so the close and the callback run on the UI thread 1000 ms
        // later. onFinish fires only after dismiss has run.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        }, 1000);
    }

    public void dismiss() {
        // The ring is stopped even if the dialog is already closed. A second call, such as the
        // delayed finish after the leave button, only stops the ring again.
        ring.stopAnimation();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
