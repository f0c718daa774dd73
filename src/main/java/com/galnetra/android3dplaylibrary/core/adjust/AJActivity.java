/*
 * Runs a calibration screen for the 3D display: it builds an S3DApi controller on a GLSurfaceView,
 * starts the camera eye view once initialization succeeds and feeds calibration pictures into it.
 * Buttons nudge user correction values through S3DParamJni getter and setter pairs, and each
 * change refreshes two debug text lines read back from the same native getters. Gestures toggle
 * the panels, cycle display modes and switch between three pictures. A long press on a rotate
 * button starts a worker thread that replays the click on the UI thread until a touch listener
 * clears the shared touching flag on release.
 */
package com.galnetra.android3dplaylibrary.core.adjust;

import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.camera.S3DApi;
import app.util.AppUtils;

import com.galnetra.S3DApi.DetectView;
import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.core.base.PlayBaseActivity;

import java.util.Arrays;

public class AJActivity extends PlayBaseActivity implements View.OnClickListener, View.OnTouchListener, S3DApi.S3DUpdateListener{

    public RelativeLayout eyeLayout;

    public View layoutTop0;

    /**
     * Created at the end of onCreate and used by every handler afterwards; its lastStatus field
     * also serves as scratch space for the MoIndex toggle in onClick.
     */
    public S3DApi adjustController;

    /**
     * Set only by the init success callback; onPause and onResume check it so the camera is
     * stopped or restarted only after initialization has finished.
     */
    public boolean adjustReady = false;

    public View layoutTop2;
    public TextView topText2;
    public View layoutTop;
    public TextView topText;
    public TextureView eyeView;
    public DetectView eyeRectView;
    public View layoutBottom;
    public GLSurfaceView glSurface;
    public GestureDetector gestureDetector;
    /**
     * Index 0 to 2 of the calibration picture currently fed to the controller; onCreate starts at
     * 0, matching the adjust00 picture loaded on init.
     */
    public int adjustMode;

    /**
     * Shared between the UI thread, which sets it on a rotate long press and clears it on release,
     * and the RepeatClickRunnable worker, which loops while it is true.
     */
    public boolean touching = false;

    /**
     * Queries every native getter afresh on each call rather than caching, so the two lines
     * reflect the values at the moment of the call.
     */
    public final void updateDebugText() {
        // Converts the combined slope into degrees: cotB plus user rotate of 0.0175 gives atan ≈
        // 0.01750 rad, shown as Ro:1.0(0.0175); dividing by 1.0 leaves the value unchanged.
        double ro = Math.atan(S3DParamJni.nativeGetLcdCotB()+S3DParamJni.nativeGetUserRotate()/1.0)*180.0/Math.PI;
        String str = String.format("Ro:%.1f(%.4f) Mv:%.2f Width:%.3f Cover:%.4f,eye:%d",
                ro,S3DParamJni.nativeGetLcdCotB()+S3DParamJni.nativeGetUserRotate(),
                S3DParamJni.nativeGetUserMove(),
                S3DParamJni.nativeGetLcdLineWidth(),
                S3DParamJni.nativeGetLcdCover(), adjustController.updateEyeState());

        // %+.5f always prints a sign, so each base value is followed directly by its signed fix,
        // e.g. Wp 0.12345 with fix -0.00002 shows as Wp:0.12345-0.00002.
        String str2 = String.format("BestL:%.1f CurrL:%.1f Wp:%.5f%+.5f D:%.3f%+.3f",
                S3DParamJni.nativeGetLcdBestL(),
                adjustController.getLcdCurrentL(),
                S3DParamJni.nativeGetLcdWp(),
                S3DParamJni.nativeGetUserWpFix(),
                S3DParamJni.nativeGetLcdD(),
                S3DParamJni.nativeGetUserDFix());
        topText.setText(str);
        topText2.setText(str2);
    }

    @Override
    public void onS3DUpdate(){
        updateDebugText();
    }

    @Override
    public void onClick(View view) {
        // Each step button reads the current native value, applies a fixed step and writes it
        // back, then refreshes the text; buttons ending in l add the step and those ending in r
        // subtract it.
        int id = view.getId();

                if (id == R.id.btn_savedebug) {
                    S3DParamJni.nativeSaveDebug();
                    updateDebugText();
                } else if (id == R.id.btn_cust) {
                    // Toggles the index: a current value of 1 becomes 0, and any other value,
                    // including 0, becomes 1.
                    adjustController.lastStatus = S3DParamJni.nativeGetMoIndex();
                    if (adjustController.lastStatus == 1) {
                        adjustController.lastStatus = 0;
                    } else {
                        adjustController.lastStatus = 1;
                    }
                    S3DParamJni.nativeSetMoIndex(adjustController.lastStatus);
                    updateDebugText();
                } else if (id == R.id.btn_close) {
                    finish();
                } else if (id == R.id.btn_reset) {
                    // After the reset the text is refreshed so the display matches the values the
                    // native side now reports.
                    S3DParamJni.nativeSetReset();
                    updateDebugText();
                    showHint("Reseted!");
                } else if (id == R.id.btn_save) {
                    adjustController.saveUserParams();
                    S3DParamJni.nativeSetSave();
                    showHint("Saved!");
                }else if (id == R.id.btn_cotl) {
                    S3DParamJni.nativeSetUserRotate(S3DParamJni.nativeGetUserRotate()+0.0002);
                    updateDebugText();
                }else if (id == R.id.btn_cotr) {
                    S3DParamJni.nativeSetUserRotate(S3DParamJni.nativeGetUserRotate()-0.0002);
                    updateDebugText();
                }else if (id == R.id.btn_mvl) {
                    S3DParamJni.nativeSetUserMove(S3DParamJni.nativeGetUserMove()+0.05);
                    updateDebugText();
                }else if (id == R.id.btn_mvr) {
                    S3DParamJni.nativeSetUserMove(S3DParamJni.nativeGetUserMove()-0.05);
                    updateDebugText();
                } else if (id == R.id.btn_wpfixl) {
                    S3DParamJni.nativeSetUserWpFix(S3DParamJni.nativeGetUserWpFix()+0.00002);
                    updateDebugText();
                } else if (id == R.id.btn_wpfixr) {
                    S3DParamJni.nativeSetUserWpFix(S3DParamJni.nativeGetUserWpFix()-0.00002);
                    updateDebugText();
                } else if (id == R.id.btn_dfixl) {
                    S3DParamJni.nativeSetUserDFix(S3DParamJni.nativeGetUserDFix()+0.001);
                    updateDebugText();
                } else if (id == R.id.btn_dfixr) {
                    S3DParamJni.nativeSetUserDFix(S3DParamJni.nativeGetUserDFix()-0.001);
                    updateDebugText();
                } else if (id == R.id.btn_plus) {
                    // Without initialization plusMode becomes -1, which is not 0, so the else
                    // branch runs and the mode is set to 0; once initialized, 0 switches to 1 and
                    // any other value to 0.
                    int plusMode;
                    if (!adjustController.initialized) {
                        Log.e("S3DApi", "s3dapi not init end.");
                        plusMode = -1;
                    } else {
                        plusMode = S3DParamJni.nativeGetPlusMode();
                    }
                    if(plusMode == 0){
                        adjustController.setPlusMode(1);
                    }else{
                        adjustController.setPlusMode(0);
                    }
                }
            }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the resources rather than newConfig; landscape maps to 3,
        // portrait to 0, and any other value leaves the controller's orientation unchanged.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adjustController.setOrientation(3);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            adjustController.setOrientation(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_activity_aj);

        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // Forces full screen brightness for this activity's window.
        localLayoutParams.screenBrightness = 1.0f;
        localWindow.setAttributes(localLayoutParams);

        layoutTop0 = findViewById(R.id.layout_top0);
        layoutTop = findViewById(R.id.layout_top);
        topText = findViewById(R.id.top_text);
        layoutTop2 = findViewById(R.id.layout_top2);
        topText2 = findViewById(R.id.top_text2);

        findViewById(R.id.btn_cust).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_savedebug).setOnClickListener(this);

        eyeLayout = findViewById(R.id.eyeLayout);
        eyeView = findViewById(R.id.eyeView);
        eyeRectView = findViewById(R.id.eyeRectView);

        layoutBottom = findViewById(R.id.layout_bottom);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_plus).setOnClickListener(this);
        findViewById(R.id.btn_cotl).setOnClickListener(this);
        findViewById(R.id.btn_cotr).setOnClickListener(this);
        findViewById(R.id.btn_mvl).setOnClickListener(this);
        findViewById(R.id.btn_mvr).setOnClickListener(this);
        findViewById(R.id.btn_wpfixl).setOnClickListener(this);
        findViewById(R.id.btn_wpfixr).setOnClickListener(this);
        findViewById(R.id.btn_dfixl).setOnClickListener(this);
        findViewById(R.id.btn_dfixr).setOnClickListener(this);
        // All eight step buttons get a long-click listener, but only the two rotate buttons start
        // repeating; a long press on the others is still consumed because onLongClick returns
        // true.
        findViewById(R.id.btn_cotl).setOnLongClickListener(new LongClickListener());
        findViewById(R.id.btn_cotr).setOnLongClickListener(new LongClickListener());
        findViewById(R.id.btn_mvl).setOnLongClickListener(new LongClickListener());
        findViewById(R.id.btn_mvr).setOnLongClickListener(new LongClickListener());
        findViewById(R.id.btn_wpfixl).setOnLongClickListener(new LongClickListener());
        findViewById(R.id.btn_wpfixr).setOnLongClickListener(new LongClickListener());
        findViewById(R.id.btn_dfixl).setOnLongClickListener(new LongClickListener());
        findViewById(R.id.btn_dfixr).setOnLongClickListener(new LongClickListener());
        // Each step button also gets a touch listener that ends a repeat when the finger lifts; it
        // returns false, so the button's own click and long-click handling still run.
        findViewById(R.id.btn_cotl).setOnTouchListener(new ReleaseTouchListener());
        findViewById(R.id.btn_cotr).setOnTouchListener(new ReleaseTouchListener());
        findViewById(R.id.btn_mvl).setOnTouchListener(new ReleaseTouchListener());
        findViewById(R.id.btn_mvr).setOnTouchListener(new ReleaseTouchListener());
        findViewById(R.id.btn_wpfixl).setOnTouchListener(new ReleaseTouchListener());
        findViewById(R.id.btn_wpfixr).setOnTouchListener(new ReleaseTouchListener());
        findViewById(R.id.btn_dfixl).setOnTouchListener(new ReleaseTouchListener());
        findViewById(R.id.btn_dfixr).setOnTouchListener(new ReleaseTouchListener());

        glSurface = findViewById(R.id.glsurface_adjust);
        // Built against the GL surface's context but fed from onTouchEvent, so it only sees
        // touches that no child view consumed.
        gestureDetector = new GestureDetector(glSurface.getContext(), gestureListener);
        adjustMode = 0;

        S3DApi.S3DApiBuilder builder = new S3DApi.S3DApiBuilder();

        builder.glView = glSurface;
        builder.inputType = 2;
        builder.outputType = 2;

        builder.displayMode = 0;
        builder.plusMode = 1;
        builder.justMode = true;
        builder.updateListener = AJActivity.this;
        // Once the controller finishes initializing, this marks the screen ready, starts the
        // camera eye preview and loads the first calibration picture, which matches adjustMode 0.
        builder.initListener = new S3DApi.InitListener() {
            @Override
            public void onInitSuccess() {
                adjustReady = true;
                adjustController.startCameraWithView(true,eyeView,eyeRectView);
                adjustController.processSnapshot(AppUtils.decodeBitmapResource(AJActivity.this, R.raw.adjust00));
                updateDebugText();
            }
            @Override
            public void onInitError(int error) {
            }
        };
        builder.context = this;
        // The builder carries both listeners, so init results and later updates come back to this
        // activity.
        adjustController = new S3DApi(builder, null);
    }

    public GestureDetector.OnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent ev) {

                    adjustController.running = false;

                    // Cycles the display mode 0 → 1 → 2 → 3 → 0, showing a hint for each; mode 1
                    // is set through setDisplayModeWithParam with 1.0f, and an unknown mode
                    // changes nothing.
                    int tempMode = adjustController.getDisplayMode();
                    switch (tempMode){
                        case 0:{
                            adjustController.setDisplayModeWithParam(1,1.0f);
                            showHint("16/9");
                        }
                        break;
                        case 1:{
                            adjustController.setDisplayMode(2);
                            showHint("ASFit");
                        }
                        break;
                        case 2:{
                            adjustController.setDisplayMode(3);
                            showHint("ASFitFull");
                        }
                        break;
                        case 3:{
                            adjustController.setDisplayMode(0);
                            showHint("fill");
                        }
                        break;
                    }
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Visibility of all five panels follows layoutTop alone, so they are always
                    // shown or hidden together.
                    if (layoutTop.getVisibility() == View.VISIBLE) {
                        layoutTop.setVisibility(View.GONE);
                        layoutBottom.setVisibility(View.GONE);
                        layoutTop2.setVisibility(View.GONE);
                        eyeLayout.setVisibility(View.GONE);
                        layoutTop0.setVisibility(View.GONE);
                    } else {
                        layoutTop.setVisibility(View.VISIBLE);
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutTop2.setVisibility(View.VISIBLE);
                        eyeLayout.setVisibility(View.VISIBLE);
                        layoutTop0.setVisibility(View.VISIBLE);
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                    // Direction and velocity are ignored: a distance over 200 pixels advances the
                    // picture, e.g. adjustMode 2 becomes 3, wraps to 0 and reloads adjust00.
                    // Shorter flings fall through to the default handler.
                    if(Math.abs(e1.getX()-e2.getX())>200) //横向滑动
                    {
                        adjustMode ++;
                        if(adjustMode > 2){adjustMode = 0;}
                        switch (adjustMode){
                            case 0:
                            {
                                adjustController.processSnapshot(AppUtils.decodeBitmapResource(getBaseContext(), R.raw.adjust00));
                            }
                            break;
                            case 1:
                            {
                                adjustController.processSnapshot(AppUtils.decodeBitmapResource(getBaseContext(), R.raw.adjust01));
                            }
                            break;
                            case 2:
                            {
                                adjustController.processSnapshot(AppUtils.decodeBitmapResource(getBaseContext(), R.raw.adjust02));
                            }
                            break;
                        }
                        return true;
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("AJActivity", "onDestroy");
        // Stops the controller whenever it exists, even if initialization never finished, unlike
        // onPause.
        if (null != adjustController) {
            adjustController.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("AJActivity", "onPause");
        // Skipped until initialization succeeds, which is also when the camera was first started.
        if (null != adjustController && adjustReady) {
            adjustController.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("AJActivity", "onResume");
        // The first refresh runs even before initialization; the controller already exists because
        // onCreate runs before onResume. The camera restart mirrors the stop in onPause.
        updateDebugText();
        if (null != adjustController && adjustReady) {
            adjustController.startCameraWithView(true,eyeView,eyeRectView);
            updateDebugText();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("AJActivity", "onSaveInstanceState");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches reaching the activity go only to the gesture detector, whose result becomes the
        // return value.
        return gestureDetector.onTouchEvent(event);
    }

    // Long press on the rotate buttons repeats their click until release
    public class LongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {

            if(-1 != Arrays.binarySearch(new int[]{R.id.btn_cotl,R.id.btn_cotr},v.getId())) {
                // Set before the worker starts so its first loop check already sees true.
                touching = true;
                new Thread(new RepeatClickRunnable(v)).start();
            }
            return true;
        }
    }

    /**
     * Replays a click on its view at an accelerating pace until touching turns false.
     */
    public class RepeatClickRunnable implements Runnable {
        public View view;
        /**
         * Counts down by one per loop to a floor of 10, and the sleep is delay/10 ms, so the pause
         * starts at 9 ms (99/10) and drops to 1 ms once delay falls below 20, after 81 loops.
         */
        public int delay = 100;

        public RepeatClickRunnable(View v){
            view = v;
        }
        @Override
        public void run() {
            while (touching) {
                if(delay > 10)
                    delay--;
                // The click handler and updateDebugText touch views, so each round is posted to
                // the UI thread instead of being run on this worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AJActivity.this.onClick(view);
                        updateDebugText();
                    }
                });

                SystemClock.sleep(delay/10);
            }
        }
    }

    public class ReleaseTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any action other than down or move, such as up or cancel, ends the repeat; returning
            // false leaves the event to the button so its click still fires.
            if (event.getAction() != MotionEvent.ACTION_DOWN &&
                    event.getAction() != MotionEvent.ACTION_MOVE) {
                touching = false;
            }

            return false;
        }
    }

    /**
     * Returns false, so the activity never consumes events through this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }
}
