/*
 * Scans an activation code, either live from the camera or from an image picked with
 * ACTION_GET_CONTENT, and hands it to native activation. onStart starts scanning when camera
 * permission is held, or requests it, and the grant callback then starts scanning. A picked image
 * goes to ScanResultTask on the UI thread. Camera results go through handleScanResult. isHandling
 * drops further results while one is being processed, and isScanActive records whether the camera
 * should resume afterwards. onStop clears isScanActive and stops the camera, so a later failure
 * does not restart scanning on a stopped screen.
 */
package com.galnetra.android3dplaylibrary.core.check;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import app.activate.ScanResultTask;
import app.camera.S3DApi;
import app.helper.AppUtils2;
import app.helper.GrayscaleSource;
import app.helper.PermissionRequester;
import app.util.AppUtils;

import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.core.base.PlayBaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;

import jsc.kit.zxing.core.QRCodeView;
import jsc.kit.zxing.zxing.ZXingView;

/**
 * Activation screen opened by AppUtils.startActivate: scans an activation code (camera or picked
 * image) and sends it to S3DParamJni.nativeSetActivation with the "app" and "uid" extras.
 */
public class ActivateActivity extends PlayBaseActivity implements QRCodeView.Delegate {

    public ZXingView zXingView;
    public TextView titleTextView;
    /**
     * Set only once scanning has actually started, and cleared in onStop. handleScanResult reads
     * it to decide whether to resume spotting.
     */
    public boolean isScanActive = false;
    /**
     * Set for the duration of handleScanResult. On success it is left true, so results arriving
     * while the screen finishes are ignored.
     */
    public boolean isHandling = false;
    public String appId;
    public String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_activity_scan);
        zXingView = findViewById(R.id.activity_scan_zxingView);
        titleTextView = findViewById(R.id.activity_scan_text_title);
        appId = getIntent().getStringExtra("app");
        uid = getIntent().getStringExtra("uid");
        titleTextView.setText(getString(R.string.Device_Scan_Device_Token));
        zXingView.setQRCodeTipText(getString(R.string.Device_Scan_Device_Token_Hint));
        zXingView.setDelegate(this);
        findViewById(R.id.activity_scan_button_back).setOnClickListener(v -> finish());
        findViewById(R.id.activity_scan_image_photo).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Request code 100 is matched in onActivityResult.
            startActivityForResult(intent, 100);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (PermissionRequester.hasPermission(this, Manifest.permission.CAMERA)) {
            zXingView.startSpotAndShowRect();
            isScanActive = true;
        } else {
            // Request code 1 is matched in onRequestPermissionsResult. Until the user grants the
            // permission, the camera stays off.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    protected void onStop() {
        isScanActive = false;
        zXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Value 0 is PackageManager.PERMISSION_GRANTED. If the permission is denied, scanning
        // stays off, but picking an image still works.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == 0) {
            zXingView.startSpotAndShowRect();
            isScanActive = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Only a successful pick that returned data is processed. A cancelled picker leaves
            // the screen as it was.
            runOnUiThread(new ScanResultTask(this, data.getData()));
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Drops duplicate camera results that arrive while an earlier code is still being handled.
        if (isHandling) return;
        handleScanResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, getString(R.string.Permission_Camera_Required), Toast.LENGTH_SHORT).show();
    }

    /** Sends the code to the native activation; on failure the reason is shown and scanning goes on. */
    public void handleScanResult(String code) {
        isHandling = true;
        // A network type of 0 is handled as no connection: the code is not sent, and only a hint
        // is shown.
        if (AppUtils2.getNetworkType3(this) == 0) {
            Toast.makeText(this, getString(R.string.Device_Active_No_Network), Toast.LENGTH_SHORT).show();
        } else {
            // The device model and UUID, the scanned code and the "uid" and "app" intent extras
            // are passed. The extras are null when the launching intent lacks them.
            int ret = S3DParamJni.nativeSetActivation(AppUtils.getDeviceModel(this), AppUtils.getDeviceUuid(this), code, uid, appId);
            if (ret == 0) {
                // On success (ret 0), the stored parameters are cleared before the screen closes.
                S3DApi.clearParams(this);
                Toast.makeText(this, getString(R.string.Device_Active_Success), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Specific codes get specific messages, e.g. ret -5 shows the expired-token text. Any
            // other nonzero value, such as -1, falls back to the generic failure message.
            int msg = R.string.Device_Active_Failed;
            if (ret == -10) msg = R.string.Device_Active_token_Used;
            else if (ret == -5) msg = R.string.Device_Active_token_Expired;
            else if (ret == -4) msg = R.string.Device_Active_token_Error;
            else if (ret == -3) msg = R.string.Device_Active_No_Device;
            else if (ret == -2) msg = R.string.Device_Active_No_User;
            Toast.makeText(this, getString(msg), Toast.LENGTH_SHORT).show();
        }
        isHandling = false;
        // After a failure or a missing network, spotting restarts for the next code, but only
        // while the camera is still meant to be running.
        if (isScanActive) {
            zXingView.startSpotAndShowRect();
        }
    }

    /** Decodes a QR code from a picked image; null when there is none. */
    public static Result decodeUri(ActivateActivity activity, Uri uri) {
        if (uri == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory for large photos.
        // Colour detail does not matter once the image is made grayscale.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = AppUtils.readBitmapFromUri(activity, uri, options);
        if (bitmap == null) return null;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        // Asks the reader to decode the QR payload as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new GrayscaleSource(bitmap))), hints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
