/*
 * Runs at launch. On first run it shows a privacy popup; otherwise it checks runtime permissions,
 * prepares app data, and after one second opens MainTabActivity and finishes. initAppData reads a
 * parameter version from native code and either clears the device parameters or fetches them on a
 * background thread. It also copies demo resources until a stored flag says they are in place, and
 * sets the download cache directory. Permission results and activity results both lead back into
 * checkPermissions or initAppData, and runPermissionCheck gives a static entry point to the check.
 */
package com.galnetra.ddd.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import app.camera.S3DApi;
import app.config.CacheConfigManager;
import app.support.util.DebugLog;
import app.ui.listener.PrivacyPopListener;
import app.helper.FileUtils;
import app.helper.PrefsUtil;

import com.tencent.mmkv.MMKV;
import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.ddd.R;
import com.galnetra.ddd.views.AppPrivacyPopView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppBaseActivity {

    public String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };

    /**
     * Rebuilt on each check; only its size decides whether to request permissions.
     */
    public List<String> deniedPermissions = new ArrayList<String>();

    public static void runPermissionCheck(SplashActivity activity) {
        activity.checkPermissions();
    }

    public final void checkPermissions() {

        deniedPermissions.clear();
        for (int i = 0; i < requiredPermissions.length; i ++) {
            int result = ContextCompat.checkSelfPermission(this, requiredPermissions[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(requiredPermissions[i]);
            }
        }

        if (deniedPermissions.size() > 0) {
            // The full list is requested rather than only the denied ones;
            // onRequestPermissionsResult matches request code 100.
            ActivityCompat.requestPermissions(this, requiredPermissions, 100);
        } else {
            initAppData();
        }
    }

    public final void initAppData() {
        String device_model = AppUtils.getDeviceModel(SplashActivity.this);
        String tempUDID = AppUtils.getDeviceUuid(SplashActivity.this);
        String filesPath = getFilesDir().toString();
        String packageName = getPackageName();
        int curParamVer = S3DParamJni.nativeGetMoParamVer(device_model,tempUDID,packageName);
        // A native result of -99 clears the stored parameters; any other value is passed on as the
        // current version to the fetch.
        if (curParamVer == -99) {
            S3DApi.clearParams(SplashActivity.this);
        } else {
            new Thread(() ->
                S3DApi.fetchRemoteParams(filesPath,curParamVer,device_model,tempUDID,packageName,SplashActivity.this)
            ).start();
        }

        // The "demores" flag in DDD_SP skips the asset copy once it is true; the copy's return
        // value is then saved under the same key through PrefsUtil.
        boolean isResInit = getSharedPreferences("DDD_SP", Context.MODE_PRIVATE).getBoolean("demores", false);
        if (!isResInit) {
            PrefsUtil.saveBoolean(this, "demores", FileUtils.copyAssetsToSdcard(this, "demores", "/3DFan/DemoRes"));
        }

        // Navigation is scheduled before the cache setup; splashHandler acts on message 1 after
        // 1000 ms.
        splashHandler.sendEmptyMessageDelayed(1, 1000);

        String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/download" ;
        DebugLog.d("设置的缓存地址：" + cachePath);
        boolean isExist = true;
        File file = new File(cachePath);
        // The directory is created when it is missing. isExist turns false only if mkdirs fails,
        // and in that case CacheConfigManager.cacheDirName keeps its earlier value.
        if (!(file.exists() && !file.isFile())) {
            File dir = new File(cachePath);
            if (!dir.exists()) {
                isExist = dir.mkdirs();
            }
        }
        if (isExist) {
            CacheConfigManager.cacheDirName = cachePath;
        }
        DebugLog.d("初始化下载地址：" + CacheConfigManager.cacheDirName + "  " + isExist);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override public void onResume() {
        super.onResume();
    }

    public Handler splashHandler = new Handler(new Handler.Callback() {
        @Override public boolean handleMessage(Message msg) {
            int i = msg.what;
            if (i == 1) {
                // Finishing after the start removes the splash from the back stack.
                Intent intent = new Intent(SplashActivity.this, MainTabActivity.class);
                startActivity(intent);
                finish();
            }
            return false;
        }
    });

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity result runs the permission check again, whatever its codes.
        checkPermissions();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        statusBarTintEnabled = false;

        // Until isShowPrivacy is true in the APPConfig store, the privacy popup is shown instead
        // of the permission check.
        MMKV mmkv = MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER");
        boolean isShowPrivacy = mmkv.getBoolean("isShowPrivacy", false);
        if (!isShowPrivacy) {
            AppPrivacyPopView appPrivacyPopView = new AppPrivacyPopView(this, new PrivacyPopListener(this));
            appPrivacyPopView.setOutSideDismiss(false);
            appPrivacyPopView.setPopupGravity(Gravity.CENTER);
            appPrivacyPopView.showPopupWindow();
        } else {
            checkPermissions();
        }
    }


    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        boolean allGranted = true;
        int permissionCount = permission.length;
        // Only request 100 is inspected; other codes leave allGranted true.
        if (100 == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }
        }
        // Both branches call initAppData, so startup goes on whether or not the permissions were
        // granted.
        if (allGranted) {
            initAppData();
        } else {
            initAppData();
        }
    }
}
