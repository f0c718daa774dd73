/*
 * Runs automatic calibration. Once camera and storage permissions are held, initAutoAdjust builds
 * an S3DApi renderer and a CameraController whose results come back through onResult. Start is
 * accepted only after the init callback sets initialized; it hands the controller the S3DApi as
 * its processor, maximises screen brightness, prepares a test3d folder on external storage for the
 * native auto-adjust routine and opens the camera. onResult turns the event code into a message
 * and a success or failure icon, then stops the camera and returns to the tips view. A second
 * button opens AdjustTeachingActivity with a guide page.
 */
package com.galnetra.android3dplaylibrary.core.adjust;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.util.AppUtils;
import app.helper.PreferenceHelper;
import app.camera.CameraController;
import app.camera.S3DApi;

import com.tencent.mmkv.MMKV;
import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.core.base.PlayBaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * 自动校准
 */
public class AutoAdjustActivity extends PlayBaseActivity implements CameraController.ResultCallback {
    public Button startButton;
    public RelativeLayout tipsLayout;
    public TextView backTextView;
    public Button startVideoButton;
    public TextView resultTextView;
    public LinearLayout adjustButtonLayout;
    public TextView modelTextView;
    public TextView uuidTextView;

    public GLSurfaceView glSurfaceView;
    public S3DApi s3dApi;
    public CameraController cameraController;
    /**
     * Set only in the init success callback; start is refused until then.
     */
    public boolean initialized;


    /**
     * Statuses 0, 1 and 2 each choose a string, 1 also appends the device model, and any other
     * status shows an empty message.
     */
    public static void showActivationMessage(AutoAdjustActivity activity, int status) {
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
     * Called from onCreate, or from the permission callback once every permission is granted; it
     * must run after the views are bound because it reads glSurfaceView and backTextView.
     */
    public final void initAutoAdjust() {
        //  auto adjust
        S3DApi.S3DApiBuilder builder = new S3DApi.S3DApiBuilder();
        builder.glView = glSurfaceView;
        builder.inputType = 2;
        builder.outputType = 2;
        builder.displayMode = 0;
        builder.plusMode = 3;
        builder.plusMode = 1;
        builder.justMode = true;
        builder.autoCheckEye = false;
        builder.initListener = new S3DApi.InitListener() {
            @Override
            public void onInitSuccess() {
                // On success the start button is recoloured, start becomes allowed and a bundled
                // test image is fed to the renderer.
                startButton.setTextColor(getResources().getColor(R.color.td_white));
                initialized = true;
                s3dApi.processSnapshot(AppUtils.decodeBitmapResource(AutoAdjustActivity.this,R.raw.test4));
            }

            @Override
            public void onInitError(int what) {
                showActivationMessage(AutoAdjustActivity.this, what);
            }
        };
        builder.context = AutoAdjustActivity.this;
        s3dApi = new S3DApi(builder);
        getWindowManager().getDefaultDisplay();
        // The controller receives this activity both as its context and as its result callback,
        // which makes onResult the receiver of calibration events.
        cameraController = new CameraController(AutoAdjustActivity.this, this);
        cameraController.mResultCallback = this;

        // Status bar height plus 10 becomes the back label's left margin.
        int statusBarHeight = AppUtils.getStatusBarHeight(this) + 10;
        RelativeLayout.LayoutParams paramsback = (RelativeLayout.LayoutParams) backTextView.getLayoutParams();
        paramsback.setMargins(statusBarHeight, 0, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_activity_settings_auto_adjust);

        startButton = findViewById(R.id.startButton);
        tipsLayout = findViewById(R.id.tipsLayout);

        backTextView = findViewById(R.id.back);
        startVideoButton = findViewById(R.id.startVideo);
        resultTextView = findViewById(R.id.text);
        adjustButtonLayout = findViewById(R.id.buttom_adjustbuttonLayout);
        modelTextView = findViewById(R.id.model);

        GLSurfaceView gLSurfaceView = findViewById(R.id.glsurface_image);
        uuidTextView = findViewById(R.id.uuid);

        glSurfaceView = findViewById(R.id.glsurface_image);
        startButton.setOnClickListener(this::onViewClicked);
        startVideoButton.setOnClickListener(this::onViewClicked);
        backTextView.setOnClickListener(this::onViewClicked);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        modelTextView.setText("(" + getString(R.string.td_activity_adjust_modelname) + Build.MODEL + ")");
        uuidTextView.setText("(ID" + AppUtils.getDeviceUuid(this) + ")");

        // All three permissions must already be granted to initialise immediately; otherwise they
        // are requested and init waits for the answer.
        boolean isGranted = AppUtils.checkPermission(this,"android.permission.CAMERA")
                &&AppUtils.checkPermission(this,"android.permission.READ_EXTERNAL_STORAGE")
                &&AppUtils.checkPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE");

        if (isGranted) {
            initAutoAdjust();
        } else {
            // registerForActivityResult is called within onCreate, and AndroidX requires this
            // before the activity is started.
            ActivityResultLauncher<String[]> launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranteds -> {
                // An empty result map counts as not granted, and any single false or missing value
                // also blocks init. In that case initialized stays false and start keeps showing
                // the init message.
                boolean allGranted = !isGranteds.isEmpty();
                for (String key : isGranteds.keySet()) {
                    if (!Boolean.TRUE.equals(isGranteds.get(key))) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    initAutoAdjust();
                    return;
                }
                showMessage("\u6ca1\u6709\u6743\u9650\uff0c\u65e0\u6cd5\u6821\u51c6\uff01");
            });
            launcher.launch(new String[]{"android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"});
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Stays null when permissions were never granted, since only initAutoAdjust creates it.
        if (cameraController != null) {
            cameraController.stopCamera();
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.startButton) {
            if (!initialized) {
                showMessage(getString(R.string.td_activity_adjust_init));
                return;
            }
            tipsLayout.setVisibility(View.GONE);
            glSurfaceView.setVisibility(View.VISIBLE);
            CameraController controller = cameraController;
            // The S3DApi becomes the frame processor before the camera opens.
            controller.processor = s3dApi;
            // 校准时屏幕亮度调到最大
            Window window = controller.activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 1.0F is the maximum value for screenBrightness.
            attributes.screenBrightness = 1.0F;
            window.setAttributes(attributes);
            try {
                // The folder is created if absent (mkdir makes only the last level) and its
                // canonical path is passed to the native auto-adjust init. A failure to resolve
                // the storage path is rethrown as an unchecked exception.
                String dirPath = String.format("%s/test3d", Environment.getExternalStorageDirectory().getCanonicalPath());
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                S3DParamJni.nativeAutoAdjustInit(dirPath);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // The frame count is reset so each run starts from zero before the camera opens.
            controller.dataCount = 0;
            controller.openCamera();
            controller.restarting = false;
            return;
        }

        if (id == R.id.back) {
            finish();
            return;
        }


        if (id == R.id.startVideo) {
            // AdjustTeachingActivity reads the page address from the "type" extra and its heading
            // from "title".
            Intent videoIntent = new Intent(this, AdjustTeachingActivity.class);
            videoIntent.putExtra("type", "https://cdn.vendor.example/app/install-guide.html");
            videoIntent.putExtra("title", getString(R.string.td_activity_autoadjust_videotitle));
            startActivity(videoIntent);
            return;
        }
    }


    @Override
    public void onResult(int event) {
        Log.d("AutoAdjustActivity", "callBack:" + event);
        // Events 1, 2 and -6 give message1, 3 gives message2, 4 gives message3, 5 gives message4,
        // 6 and any unlisted code give message5, and 10 gives message6. The initial value is
        // always overwritten.
        String msg = getString(R.string.td_activity_autoadjust_message1);
        if (event == 1) {
            msg = getString(R.string.td_activity_autoadjust_message1);
        } else if (event == 2) {
            msg = getString(R.string.td_activity_autoadjust_message1);
        } else if (event == 3) {
            msg = getString(R.string.td_activity_autoadjust_message2);
        } else if (event == 4) {
            msg = getString(R.string.td_activity_autoadjust_message3);
        } else if (event == 5) {
            msg = getString(R.string.td_activity_autoadjust_message4);
        } else if (event == 6) {
            msg = getString(R.string.td_activity_autoadjust_message5);
        } else if (event == 10) {
            msg = getString(R.string.td_activity_autoadjust_message6);
            // In debug mode the success text is replaced by the calibration values to four
            // decimals, with rotate shown as user rotate plus the LCD cot B value; e.g. rotate
            // 0.0100 with cot B 0.5000 shows Ro:0.5100.
            boolean isDebugMode = PreferenceHelper.getInstance(this).getBoolean("isDebugMode");
            if (isDebugMode) {
                double lcdCotB = S3DParamJni.nativeGetLcdCotB();
                String s = String.format("Ro:%.4f Mv:%.4f,LineRatio:%.4f",
                        S3DParamJni.nativeGetUserRotate() + lcdCotB, S3DParamJni.nativeGetUserMove(), S3DParamJni.nativeAutoLineRatio());
                msg = "\u6821\u51c6\u5b8c\u6210,\u53c2\u6570=" + s;
            }
        } else if (event == -6) {
            msg = getString(R.string.td_activity_autoadjust_message1);
        } else {
            msg = getString(R.string.td_activity_autoadjust_message5);
        }

        Drawable drawable;
        // Only event 10 counts as success and hides the adjust buttons; every other code shows the
        // failure icon and relabels start as restart.
        if (event == 10) {
            drawable = getDrawable(R.mipmap.autoadjust_box_success);
            adjustButtonLayout.setVisibility(View.GONE);
            resultTextView.setTextColor(getResources().getColor(R.color.td_color_white));
        } else {
            drawable = getDrawable(R.mipmap.autoadjust_box_falied);
            startButton.setText(getText(R.string.td_activity_autoadjust_restart));
            resultTextView.setTextColor(getResources().getColor(R.color.td_red_normal));
        }
        resultTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        resultTextView.setText(msg);

        // In every case the camera stops and the tips layout returns, so another run needs start
        // to be pressed again.
        cameraController.stopCamera();
        glSurfaceView.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.VISIBLE);
    }

}
