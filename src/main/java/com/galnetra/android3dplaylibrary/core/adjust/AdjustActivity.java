/*
 * Runs a two-step manual calibration screen. The start button works only after the S3DApi init
 * callback sets initialized; it enters step 0, where the seek bar and the plus and minus buttons
 * shift the native user rotate value. Save then moves to step 1, where the same controls shift the
 * native user move value, and a second save persists the parameters and closes. The step field
 * drives the flow: -1 before start, 0 for rotate, 1 for move, and it also gates camera stop and
 * restart in onPause and onResume. Each step records the current native values as a base and
 * recentres the bar, so the bar position is always an offset from the values at step entry.
 */
package com.galnetra.android3dplaylibrary.core.adjust;

import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.AppUtils;
import app.camera.S3DApi;

import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.core.base.PlayBaseActivity;

public class AdjustActivity extends PlayBaseActivity {
    public Button startButton;
    public RelativeLayout tipsLayout;
    public TextView backTextView;
    public GLSurfaceView glSurfaceView;
    public TextView backAdjustTextView;
    public Button saveButton;
    public Button lastButton;
    public ImageButton minusButton;
    public ImageButton addButton;
    public SeekBar seekBar;
    public TextView stepTextView;
    public RelativeLayout bottomLayout;
    /**
     * Native rotate and move values read when the current step began; slider offsets are added to
     * these rather than to the live values, so returning the bar to 100 restores them exactly.
     */
    public double baseRotate;
    public double baseMove;
    /**
     * Calibration stage: -1 until start is pressed, 0 while adjusting rotation, 1 while adjusting
     * move.
     */
    public int step = -1;
    public S3DApi s3dApi;
    /**
     * Set only from the S3DApi init success callback; until it is true, start is refused and the
     * camera is neither started nor stopped.
     */
    public boolean initialized;

    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic setProgress calls (step resets and the plus and minus buttons) are
            // skipped here, so those paths apply their own value and nothing is applied twice.
            if (!fromUser) return;
            // Progress 0..200 maps to offset -100..100, with 100 meaning no change from the base.
            int offset = progress-100;
            // Step 0 adjusts rotation; every other step value adjusts move.
            if (step==0)
            {
                applyRotate(offset);
            }
            else
            {
                applyMove(offset);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Maps an init error status to a message: statuses 0, 1 and 2 each pick a string, 1 also
     * appends the device model and a closing parenthesis, and any other status shows an empty
     * message.
     */
    public static void showActivationMessage(AdjustActivity activity, int status) {
        String msg = "";
        switch (status) {
            case 2:
                msg = activity.getString(R.string.td_main_activated_message8);
                break;
            case 1:
                String model = Build.MODEL;
                msg =  activity.getString(R.string.td_main_activated_message7)+ model + ")";
                break;
            case 0:
                msg = activity.getString(R.string.td_main_activated_message6);
                break;
        }
        activity.showMessage(msg);
    }

    /**
     * Enters step 0, either from start or from the previous-step button in step 1. It restarts the
     * camera if init has finished, recaptures both base values so earlier edits become the new
     * zero, recentres the bar, hides the previous-step button and feeds a bundled test image to
     * the renderer.
     */
    public final void showRotateStep() {
        if (s3dApi!=null&&initialized)
        {
            s3dApi.startCamera(true);
        }
        step=0;
        baseRotate = S3DParamJni.nativeGetUserRotate();
        baseMove = S3DParamJni.nativeGetUserMove();
        seekBar.setProgress(100);
        tipsLayout.setVisibility(View.GONE);
        saveButton.setText(getString(R.string.td_activity_adjust_next));
        lastButton.setVisibility(View.GONE);
        stepTextView.setText(getString(R.string.td_activity_adjust_setp1_text));
        s3dApi.processSnapshot(AppUtils.decodeBitmapResource(this,R.raw.png01));
    }

    /**
     * Sets move to base plus offset times 0.05, so the full bar spans ±5; e.g. progress 60 gives
     * offset -40 and base minus 2.0.
     */
    public final void applyMove(int offset) {
        S3DParamJni.nativeSetUserMove(baseMove + offset * 0.05);
    }

    /**
     * Sets rotate to base plus offset times 0.0002, so the full bar spans ±0.02; e.g. progress 130
     * gives offset 30 and base plus 0.006.
     */
    public final void applyRotate(int offset) {
        S3DParamJni.nativeSetUserRotate(baseRotate + offset * 0.0002);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_activity_settings_adjust);
        RelativeLayout adjustContent = findViewById(R.id.adjust_content);
        startButton = findViewById(R.id.startButton);
        tipsLayout = findViewById(R.id.tipsLayout);
        backTextView = findViewById(R.id.back);
        glSurfaceView = findViewById(R.id.glsurface_adjust);
        backAdjustTextView = findViewById(R.id.back_adjust);
        saveButton = findViewById(R.id.adjust_save);
        lastButton = findViewById(R.id.adjust_last);
        minusButton = findViewById(R.id.adjust_button_minus);
        addButton = findViewById(R.id.adjust_button_add);
        seekBar = findViewById(R.id.adjust_seekbar);
        stepTextView = findViewById(R.id.text_step1);
        bottomLayout = findViewById(R.id.bottom_layout);
        backTextView.setOnClickListener(this::onViewClicked);
        saveButton.setOnClickListener(this::onViewClicked);
        lastButton.setOnClickListener(this::onViewClicked);
        minusButton.setOnClickListener(this::onViewClicked);
        addButton.setOnClickListener(this::onViewClicked);
        startButton.setOnClickListener(this::onViewClicked);
        backAdjustTextView.setOnClickListener(this::onViewClicked);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The renderer is configured field by field and built from the builder; initListener is
        // the only place initialized becomes true or an init error is shown.
        S3DApi.S3DApiBuilder builder = new S3DApi.S3DApiBuilder();
        builder.glView = glSurfaceView;
        builder.inputType = 2;
        builder.outputType = 2;
        builder.displayMode = 0;
        builder.plusMode = 3;
        builder.plusMode = 1;
        builder.justMode = true;
        builder.initListener = new S3DApi.InitListener() {
            @Override
            public void onInitSuccess() {
                initialized =true;
            }
            @Override
            public void onInitError(int what) {
                showActivationMessage(AdjustActivity.this, what);
            }
        };
        builder.context = AdjustActivity.this;
        s3dApi = new S3DApi(builder);
        // Range 0..200 centred at 100 gives a symmetric offset of -100..100.
        seekBar.setMax(200);
        seekBar.setProgress(100);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        RelativeLayout.LayoutParams paramsleft = (RelativeLayout.LayoutParams) backAdjustTextView.getLayoutParams();
        // Status bar height plus 10 is reused as the side margin of the back labels, the save
        // button and the bottom bar.
        int statusBarHeight = AppUtils.getStatusBarHeight(this) + 10;
        paramsleft.setMargins(statusBarHeight, 0, 0, 0);
        RelativeLayout.LayoutParams paramsback = (RelativeLayout.LayoutParams) backTextView.getLayoutParams();
        paramsback.setMargins(statusBarHeight, 0, 0, 0);
        RelativeLayout.LayoutParams paramsSave = (RelativeLayout.LayoutParams) saveButton.getLayoutParams();
        paramsSave.setMargins(0, 0, statusBarHeight, 0);
        RelativeLayout.LayoutParams paramsbottom = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        paramsbottom.setMargins(statusBarHeight, 0, statusBarHeight, 15);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The camera is stopped only once a step has started and init succeeded, the same
        // condition onResume uses to restart it.
        if (step>-1&&s3dApi != null&&initialized) {
            s3dApi.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (step > -1&&s3dApi != null&&initialized) {
            s3dApi.startCamera(true);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_adjust) {
            finish();
            return;
        }

        // Save advances from rotate to move. On the move step it persists the parameters through
        // S3DApi and the native layer and closes. On step -1 it does nothing.
        if (id == R.id.adjust_save) {
            if (step == 0) {
                step = 1;
                // Rebase on the rotate result so the move step starts from a zero offset.
                baseRotate = S3DParamJni.nativeGetUserRotate();
                baseMove = S3DParamJni.nativeGetUserMove();
                seekBar.setProgress(100);
                tipsLayout.setVisibility(View.GONE);
                saveButton.setText(getString(R.string.td_activity_adjust_save));
                lastButton.setVisibility(View.VISIBLE);
                stepTextView.setText(getString(R.string.td_activity_adjust_setp2_text));
                s3dApi.processSnapshot(AppUtils.decodeBitmapResource(this,R.raw.png00));
            } else if (step == 1) {
                s3dApi.saveUserParams();
                S3DParamJni.nativeSetSave();
                finish();
            }
            return;
        }
        // Returns to the rotate step; because showRotateStep rebases, the rotate value reached
        // earlier becomes the new centre.
        if (id == R.id.adjust_last) {
            showRotateStep();
            return;
        }
        if (id == R.id.adjust_button_minus) {
            // Steps the bar by 2, which is 0.0004 of rotate or 0.1 of move. SeekBar clamps
            // progress to 0..200, so at either end the same value is simply reapplied.
            seekBar.setProgress(seekBar.getProgress() - 2);
            // The offset is read back after setProgress so the clamped value is used; on step -1
            // neither branch applies anything.
            int offset = seekBar.getProgress()-100;
            if (step==0)
            {
                S3DParamJni.nativeSetUserRotate(baseRotate + offset * 0.0002);
            }
            else if (step==1)
            {
                S3DParamJni.nativeSetUserMove(baseMove + offset * 0.05);
            }
            return;
        }
        if (id == R.id.adjust_button_add) {
            seekBar.setProgress(seekBar.getProgress() + 2);
            int offset = seekBar.getProgress() -100;
            if (step==0)
            {
                applyRotate(offset);
            }
            else if (step==1)
            {
                applyMove(offset);
            }
            return;
        }

        // Start is refused with a message until init succeeds.
        if (id == R.id.startButton) {
            if (!initialized) {
                showMessage(getString(R.string.td_activity_adjust_init));
                return;
            }
            showRotateStep();
            return;
        }

        if (id == R.id.back) {
            finish();
        }
    }

}
