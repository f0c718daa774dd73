/*
 * Runs a QR scanning screen: ZXingView reads codes from the camera, and the photo button lets the
 * user pick a gallery image, which the zxing QRCodeReader decodes. The boolean "type" intent extra
 * picks the mode. In type mode each scanned code goes to activateDevice as an activation code.
 * Otherwise the camera stops and handleScanResult parses the text as JSON with type, url and
 * title, saves it to browser history, then plays the media or opens ScanWebActivity. Camera and
 * storage permissions are requested when needed with request codes 1 and 2, and
 * onRequestPermissionsResult resumes the step that asked.
 */
package com.galnetra.ddd.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.activate.ActivationChecker;
import app.camera.S3DApi;
import app.data.store.UserInfoStore;
import app.helper.AppUtils2;
import app.helper.GrayscaleSource;
import app.helper.PermissionRequester;
import app.playlist.item.MediaItem;
import app.ui.listener.ScanUriRunnable;
import app.util.AppUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mmkv.MMKV;
import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.UserInfoBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import jsc.kit.zxing.core.QRCodeView;
import jsc.kit.zxing.zxing.ZXingView;

import org.json.JSONObject;

public class ScanActivity extends AppBaseActivity implements QRCodeView.Delegate {

    /**
     * Title label, relabelled in onCreate only when isTypeMode is set.
     */
    @BindView(R.id.activity_scan_text_title)
    public TextView activityScanTextTitle;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; unbinding nulls the
     * bound views and detaches their click listeners.
     */
    public Unbinder binding;

    /**
     * Written by decodeQrCode with the downsampled gallery image, or null when reading the image
     * failed.
     */
    public Bitmap bitmap;

    @BindView(R.id.zXingView)
    public ZXingView zXingView;

    /**
     * Decides, on every scan, whether the code is an activation code or a JSON content link.
     */
    public boolean isTypeMode = false;

    /**
     * Re-entry guard for activateDevice; every exit path of that method sets it back to false.
     */
    public boolean isActivating = false;

    /**
     * A message with what 1000 must carry the scanned String in obj and is routed to
     * handleScanResult; any other code only reaches the base handler.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1000){
                String result = (String)msg.obj;
                ScanActivity.this.handleScanResult(result);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this, getResources().getColor(R.color.white));
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        setContentView(R.layout.activity_scan);
        this.statusBarColor = getResources().getColor(R.color.scan_bg);
        this.binding = ButterKnife.bind(this);
        // Read before the delegate is set and the title chosen, so onScanQRCodeSuccess sees the right mode
        // from the first scan.
        this.isTypeMode = getIntent().getBooleanExtra("type",false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // From here on, scan results and camera errors arrive through the QRCodeView.Delegate
        // methods below.
        this.zXingView.setDelegate(this);
        // Only type mode relabels the screen; normal mode keeps the title and tip text from the
        // layout.
        if(isTypeMode)
        {
            activityScanTextTitle.setText(getResString(R.string.Device_Scan_Device_Token));
            zXingView.setQRCodeTipText(getResString(R.string.Device_Scan_Device_Token_Hint));
        }
    }

    /**
     * Sends the scanned code to the native activation call with the device model, the device id
     * and the user id. isActivating is raised first so that onScanQRCodeSuccess drops repeat reads while
     * this runs.
     */
    public final void activateDevice(String activeCode){
        isActivating = true;
        UserInfoBean userInfo = UserInfoStore.getInstance(this).getUserInfo();
        // With no stored user the method returns quietly, with no message shown.
        if(userInfo==null){isActivating = false;return;}
        int ncio = AppUtils2.getNetworkType3(this);
        // A network type of 0 is treated as no connection, so the native call is never made
        // offline.
        if (ncio==0)
        {
            showToast(getResString(R.string.Device_Active_No_Network));
            isActivating = false;
            return;
        } else {
            String userid = userInfo.getUid();
            int resultcode = S3DParamJni.nativeSetActivation(AppUtils.getDeviceModel(this), AppUtils.getDeviceUuid(this), activeCode, userid, "3dfan");
            // Parameters are cleared only on success, before the success branch below shows its
            // toast.
            if (resultcode == 0) {
                S3DApi.clearParams(this);
            }
            // Each known negative code maps to one message. Any other nonzero code, for example -6
            // or 1, shows nothing and falls through to the reset at the end.
            if (resultcode == -10) {
                showToast(getResString(R.string.Device_Active_token_Used));
            } else if (resultcode == -5) {
                showToast(getResString(R.string.Device_Active_token_Expired));
            } else if (resultcode == -4) {
                showToast(getResString(R.string.Device_Active_token_Error));
            } else if (resultcode == -3) {
                showToast(getResString(R.string.Device_Active_No_Device));
            } else if (resultcode == -2) {
                showToast(getResString(R.string.Device_Active_No_User));
            } else if (resultcode == -1) {
                showToast(getResString(R.string.Device_Active_Failed));
            } else if (resultcode == 0) {
                isActivating = false;
                // Persists the activated flag in the "APPConfig" MMKV store before finishing; the
                // return skips the reset at the end, which was already done just above.
                MMKV.mmkvWithID("APPConfig",1,"YOUR_MMKV_CRYPT_KEY").putBoolean("isactivated",true);
                showToast(getResString(R.string.Device_Active_Success));
                finish();
                return;
            }
        }
        isActivating = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the camera permission is missing, request code 1 is sent and the preview starts
        // later from onRequestPermissionsResult; otherwise the preview and spot detection start at
        // once.
        if (!PermissionRequester.hasPermission(this, Manifest.permission.CAMERA)) {
            if (!PermissionRequester.hasPermission(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else {
            this.zXingView.startCamera();
            this.zXingView.startSpotAndShowRect();
        }
    }

    @Override
    public void onStop() {
        // The camera is stopped in every onStop and restarted by the next onStart, so a screen
        // coming back from the background scans again.
        this.zXingView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The view is destroyed before unbind, because unbind nulls the zXingView field.
        this.zXingView.onDestroy();
        this.binding.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.iv_return, R.id.iv_photo})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                // Without read access, request code 2 is sent and the picker opens from
                // onRequestPermissionsResult once access is granted.
                if (!PermissionRequester.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (!PermissionRequester.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                        return;
                    }
                    return;
                }
                Intent innerIntent = new Intent("android.intent.action.GET_CONTENT");
                innerIntent.setType("image/*");
                // Request code 100 is the one onActivityResult checks for the picked image.
                startActivityForResult(innerIntent, 100);
                return;
            case R.id.iv_return:
                ScanActivity.this.finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // In type mode the camera keeps running, so further reads can arrive; any that come while
        // isActivating is set are dropped.
        if(isTypeMode){
            if(isActivating)return;
            activateDevice(result);
            return;
        }
        // Normal mode stops the camera so that one code is handled once; handleScanResult restarts
        // it only when parsing fails.
        this.zXingView.stopCamera();
        handleScanResult(result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of -1 is Activity.RESULT_OK, so cancelled picks are ignored.
        if (requestCode == 100 && resultCode == -1) {
            Uri uri = data.getData();
            String path= uri.getPath();
            // The picked URI is handed to ScanUriRunnable, posted on the UI thread.
            runOnUiThread(new ScanUriRunnable(this,uri));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null or empty text is ignored. Example: {"type":"video","url":"u","title":"t"} gives type 1,
     * and then playsourcetype 2 and showtype 1; "image" gives type 0, 3 and 2; "web" gives type 2
     * and opens ScanWebActivity. An unlisted type string such as "text" leaves type 0, so it is
     * handled as an image.
     */
    public final void handleScanResult(String result) {
        if ((result != null) && (result.length() > 0)) {
            try {
                JSONObject jobj = new JSONObject(result);
                int type = 0;
                String typestr = jobj.getString("type");
                if(typestr.equals("web"))
                    type = 2;
                else if(typestr.equals("image"))
                    type = 0;
                else if(typestr.equals("video"))
                    type = 1;
                // A missing "type", "url" or "title" key throws JSONException, which lands in the
                // catch below.
                String url = jobj.getString("url");
                String surl = url;
                long ts = System.currentTimeMillis();
                String title = jobj.getString("title");
                String curTimeStr = AppUtils2.getCurrentTimeString();
                // History is saved for every parsed code, before the activation check, so a
                // blocked media link is still recorded.
                AppUtils2.saveBrowserHistory(surl,title,false,type,curTimeStr,curTimeStr);
                if(type == 0 || type == 1) {
                    // Media plays only when the device is activated or a user is logged in;
                    // otherwise the activation dialog is shown.
                    if (ActivationChecker.checkActivation(this) || UserInfoStore.getInstance(this).isLoggedIn()) {
                        int playsourcetype = (type == 0) ? 3 : 2;
                        int showtype = (type == 0) ? 2 : 1;
                        MediaItem mitem = new MediaItem(2, 0, showtype, playsourcetype, "", 2, surl, 0L, 0, 0, title);
                        AppUtils.cacheSingleAndPlay(this, mitem);
                    } else {
                        AppUtils.showActivateDialog(this, false);
                    }
                }
                else if(type == 2)
                {
                    Intent intent = new Intent(this, ScanWebActivity.class);
                    intent.putExtra("initurl",surl);
                    startActivity(intent);
                }
            } catch (Exception ex) {
                String msg = getResString(R.string.Invalid_QR_Code);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                // The camera was stopped in onScanQRCodeSuccess, so scanning restarts here.
                this.zXingView.startCamera();
                this.zXingView.startSpotAndShowRect();
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Index 0 holds the single requested permission; a value of 0 is
                // PERMISSION_GRANTED, and an empty array is treated as a denial.
                if (grantResults.length <= 0 || grantResults[0] != 0) {
                    Toast.makeText(this, getResString(R.string.Permission_Camera_Required), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    this.zXingView.startCamera();
                    this.zXingView.startSpotAndShowRect();
                    return;
                }
            case 2:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    Intent innerIntent = new Intent("android.intent.action.GET_CONTENT");
                    innerIntent.setType("image/*");
                    startActivityForResult(innerIntent, 100);
                    return;
                }
                Toast.makeText(this, getResString(R.string.Permission_Gallery_Required), Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }

    /**
     * Returns null for a null URI or when no QR code is found. It reads the image twice: first the
     * bounds only, to pick a sample size, then a downsampled decode of the pixels.
     */
    public static Result decodeQrCode(ScanActivity activity, Uri uri){
        if(uri == null)
            return null;
        Result result = null;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        BitmapFactory.Options sOptions = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled on this pass; no pixels are allocated.
        sOptions.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        String scheme = uri.getScheme();
        InputStream stream = null;
        // Only content: and file: URIs have their bounds read; other schemes are just logged and
        // skip this pass.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_FILE.equals(scheme)) {
            try {
                stream = activity.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(stream, null, sOptions);
            } catch (Exception e) {
                Log.w("readBitmapScale", "Unable to open content: " + uri, e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Log.e("readBitmapScale", "Unable to close content: " + uri, e);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            Log.e("readBitmapScale", "Unable to close content: " + uri);
        } else {
            Log.e("readBitmapScale", "Unable to close content: " + uri);
        }

        // Raise the sample size until neither side is wider than 700 px (500 * 1.4)
        int scale = 1;
        for(int i = 0;i< Integer.MAX_VALUE;i++)
        {
            int kd = sOptions.outWidth/scale;
            if(kd>500 && (kd>500*1.4))
            {
                scale+=1;
                continue;
            }
            int ktd =  sOptions.outHeight/scale;
            if(ktd>500 && (ktd>500*1.4))
            {
                scale+=1;
                continue;
            }
            break;
        }
        sOptions.inSampleSize = scale;
        sOptions.inJustDecodeBounds = false;
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves memory for the decode.
        sOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // Throwable also catches OutOfMemoryError, which leaves bitmap null.
        try {
            bitmap = AppUtils.readBitmapFromUri(activity,uri, sOptions);
        } catch (Throwable e) {
            e.printStackTrace();
            bitmap = null;
        }
        activity.bitmap = bitmap;
        // Grayscale luminance goes through HybridBinarizer into QRCodeReader, with the UTF8
        // character-set hint.
        GrayscaleSource source = new GrayscaleSource(bitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            // Not-found, checksum and format failures are only printed, so result stays null.
            result = reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e1) {
            e1.printStackTrace();
        } catch (ChecksumException e1) {
            e1.printStackTrace();
        } catch (FormatException e1) {
            e1.printStackTrace();
        }
        return result;
    }

}
