/*
 * Runs the in-app update flow. checkUpdate may show a loading popup, deletes any cached APK for
 * the installed version, and fetches version JSON. If the remote code is higher, it opens a dialog
 * whose confirm action checks permissions, downloads the APK with a progress dialog, checks that
 * its signers match the installed app and starts the system installer. Popup hiding and the
 * up-to-date tip go through a main-thread Handler. The singleton holds a context that each
 * getInstance call replaces; getActivity unwraps it so network callbacks can post UI work, and
 * they stop early when no Activity is found.
 */
package app.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.content.FileProvider;


import com.galnetra.ddd.Fan3dApplication;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.VersionUpdateBean;
import com.galnetra.ddd.views.DownloadProgressDialog;
import com.galnetra.ddd.views.updateview.AppUpdatePopView;
import com.galnetra.ddd.views.updateview.VersionLoadingPopWindow;
import com.galnetra.ddd.views.updateview.VersionTipsPopWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class UpdateManager {

    // 常量
    private static final String URL_VERSION_INFO = "https://cdn.vendor.example/app/client/version.js";


    /**
     * Called on API 26 and up when this app may not request package installs;
     * checkPermissionAndDownload then starts no download.
     */
    public interface UpdateCallback {
        void onInstallDenied();
    }

    // Handler message types
    private static final int MSG_HIDE_LOADING = 0;
    /**
     * MSG_SHOW_TIPS dismisses a showing loading popup itself before opening the tips popup.
     */
    private static final int MSG_SHOW_TIPS = 1;

    // 字段
    public VersionUpdateBean versionInfo;
    /**
     * Replaced on every getInstance call. Popups, toasts and Activity lookups all use whichever
     * context was set last.
     */
    public Context context;
    /**
     * Reused across non-silent checks until PopupDismissListener sets it back to null on dismiss.
     */
    public VersionLoadingPopWindow loadingPopup;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the manager.
     */
    public Handler handler;
    /**
     * A single Toast reused by toast(), so a new message replaces the text of the current one
     * rather than stacking another.
     */
    public Toast toast;
    
    // Singleton instance
    public static volatile UpdateManager instance;
    
    /**
     * The first call creates the instance; later calls only swap in the given context, or the
     * application context when it is null.
     */
    public static UpdateManager getInstance(Context context) {
        if (context == null) {
            context = Fan3dApplication.appContext;
        }

        if (instance == null) {
            synchronized (UpdateManager.class) {
                instance = new UpdateManager(context);
            }
        } else {
            instance.context = context;
        }
        return instance;
    }

    @SuppressLint("HandlerLeak")
    public UpdateManager(Context context) {
        this.handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // checkUpdate sends MSG_SHOW_TIPS with a 1000 ms delay, so the loading popup stays
                // up that long after an up-to-date reply before the tip replaces it.
                switch (msg.what) {
                    case MSG_HIDE_LOADING:
                        if ((loadingPopup != null) && (loadingPopup.isShowing())) {
                            loadingPopup.dismiss(true);
                        }
                        break;
                    case MSG_SHOW_TIPS:
                        if ((loadingPopup != null) && (loadingPopup.isShowing())) {
                            loadingPopup.dismiss(true);
                        }
                        VersionTipsPopWindow tipsPopup = new VersionTipsPopWindow(UpdateManager.this.context);
                        // 17 = Gravity.CENTER
                        tipsPopup.setPopupGravity(17);
                        tipsPopup.showPopupWindow();
                        break;
                }
            }
        };
        this.context = context;
        this.toast = null;
    }


    private void showUpdateVersionDialog(UpdateCallback callback) {
        // versionInfo is read once here, so the confirm action downloads this version even if a
        // later check replaces the field.
        VersionUpdateBean bean = UpdateManager.this.versionInfo;
        AppUpdatePopView view = new AppUpdatePopView(context,
                () -> UpdateManager.this.checkPermissionAndDownload(callback, bean));
        view.tvVersion.setText(bean.versionName);
        // 17 = Gravity.CENTER
        view.setPopupGravity(17);
        view.showPopupWindow();
    }


    /**
     * With check true, on API 26 and up, notifies the callback when this app may not request
     * package installs, so the caller can send the user to the unknown-sources settings.
     */
    public void requestInstallPermission(boolean check, UpdateCallback callback) {
        // canRequestPackageInstalls exists only from API 26, hence the version check. callback
        // must be non-null whenever the permission is missing.
        if (check && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            callback.onInstallDenied();
        }
    }

    public void checkPermissionAndDownload(UpdateCallback callback, VersionUpdateBean bean) {
        // Without WRITE_EXTERNAL_STORAGE nothing happens and the callback is not called. With it,
        // on API 26 and up, a missing install permission reports onInstallDenied instead of
        // downloading.
        if (PermissionRequester.hasPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canRequestPackageInstalls = context.getPackageManager().canRequestPackageInstalls();
                if (!canRequestPackageInstalls) {
                    callback.onInstallDenied();
                    return;
                }
                downloadApk(bean);
            } else {
                downloadApk(bean);
            }
        }
    }


    public final void downloadApk(VersionUpdateBean bean) {
        // The dialog starts indeterminate and becomes determinate once the response arrives.
        // setCancelable(false) keeps it on screen for the whole download.
        DownloadProgressDialog progressDialog = new DownloadProgressDialog(UpdateManager.this.context);
        // horizontal progress bar
        progressDialog.setProgressStyle(1);
        progressDialog.setMessage(UpdateManager.this.context.getResources().getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The APK name from the version JSON is appended to the fixed download path.
        String http = "https://cdn.vendor.example/app/client/" + bean.apkName;
        ApiClient apiClient = ApiClient.getInstance();
        Request request = new Request.Builder().url(http).build();
        // enqueue runs these callbacks on an OkHttp worker thread, not the main thread.
        apiClient.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failing before any response dismisses the dialog and shows the shared download
                // error string.
                if ((progressDialog != null) && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                toast(UpdateManager.this.context.getResources().getString(R.string.rn_string_177));
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                FileOutputStream fos = null;

                byte[] buf = new byte[2048];
                int len;
                long total = 0;
                try {
                    // An Activity is needed to switch the dialog on the UI thread; without one,
                    // the body is never read.
                    Activity activity = UpdateManager.getActivity(UpdateManager.this.context);
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            progressDialog.setIndeterminate(false);
                        }
                    });

                    is = response.body().byteStream();

                    String path = UpdateManager.this.getCacheDirPath();
                    // The file is named fan3d_<versionCode>.apk. checkUpdate deletes the file
                    // matching the installed code, so after updating to code 13, the next check
                    // removes fan3d_13.apk.
                    File fileName = new File(path, "fan3d_" + bean.versionCode + ".apk");
                    fos = new FileOutputStream(fileName);

                    // The total size comes from a separate request through fetchContentLength and
                    // is cast to int for the dialog, so sizes above Integer.MAX_VALUE bytes wrap.
                    long max = ApiClient.getInstance().fetchContentLength(http);
                    progressDialog.setMax((int) max);

                    // Progress is the running byte count. Three full reads of the 2048-byte buffer
                    // give 6144.
                    while ((len = is.read(buf)) != -1) {
                        total += len;
                        fos.write(buf, 0, len);
                        progressDialog.setProgress((int) total);
                    }
                    fos.flush();

                    if ((progressDialog != null) && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // installApk runs only after every byte has been written and flushed.
                    UpdateManager.installApk(UpdateManager.this, fileName.getAbsolutePath());

                } catch (IOException e) {

                    if ((progressDialog != null) && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    toast(UpdateManager.this.context.getResources().getString(R.string.rn_string_177));

                } finally {
                    // Close failures also dismiss the dialog and show the shared error toast.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        if ((progressDialog != null) && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        toast(UpdateManager.this.context.getResources().getString(R.string.rn_string_177));
                    }
                }
            }
        });
    }

    /**
     * 安装新版本
     */
    public static void installApk(UpdateManager manager, String path) {
        // A null context ends quietly; a missing file shows the error toast instead.
        if (manager.context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        //android7.0以上安装使用fileProvider兼容处理
        File file = new File(path);
        if (!file.exists()) {
            manager.toast(manager.context.getResources().getString(R.string.rn_string_177));
            return;
        }
        // An APK whose package name or signer set differs from the installed app is deleted and
        // never handed to the installer.
        if (!isSignedLikeInstalledApp(manager.context, file.getAbsolutePath())) {
            file.delete();
            manager.toast(manager.context.getResources().getString(R.string.rn_string_177));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(manager.context, "com.galnetra.ddd.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        manager.context.startActivity(intent);
    }

    /**
     * Compares the two signer arrays as sets, so their order does not matter. A null or empty
     * array, a different package name or a failed lookup all return false. GET_SIGNATURES is
     * deprecated, hence the annotation.
     */
    @SuppressWarnings("deprecation")
    private static boolean isSignedLikeInstalledApp(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * silent skips the loading popup and, when no update exists, the delayed tip.
     */
    public void checkUpdate(boolean silent, UpdateCallback callback) {
        if (!silent) {
            if (loadingPopup == null) {
                loadingPopup = new VersionLoadingPopWindow(this.context);
                loadingPopup.setOnDismissListener(new PopupDismissListener(this));
            }
            // 17 = Gravity.CENTER
            loadingPopup.setPopupGravity(17);
            // Outside taps do not close the popup; the handler messages hide it.
            loadingPopup.setOutSideDismiss(false);
            loadingPopup.showPopupWindow();
        }

        // Deletes a cached APK named after the installed version code, e.g. code 12 gives
        // fan3d_12.apk, the name downloadApk gives it.
        File file = new File(getCacheDirPath(), "fan3d_" + AppUtils.getVersionCode(this.context) + ".apk");
        if (file.exists()) {
            file.delete();
        }

        // The version request is sent only when INTERNET is granted.
        if (PermissionRequester.hasPermission(this.context, Manifest.permission.INTERNET)) {
            ApiClient.getInstance().getAsync(UpdateManager.URL_VERSION_INFO, new ApiClient.ResultCallback() {

                @Override
                public void onSuccess(Object result) {
                    String content = (String) result;

                    try {
                        // Missing keys read as empty strings through optString. An empty or
                        // non-numeric verCode makes parseInt throw; the catch ignores it, so
                        // neither the dialog nor the tip appears.
                        JSONObject checkVersionObject = new JSONObject(content);

                        UpdateManager.this.versionInfo = new VersionUpdateBean();
                        UpdateManager.this.versionInfo.appName = checkVersionObject.optString("appname");
                        UpdateManager.this.versionInfo.apkName = checkVersionObject.optString("apkname");
                        UpdateManager.this.versionInfo.versionName = checkVersionObject.optString("verName");
                        UpdateManager.this.versionInfo.versionCode = checkVersionObject.optString("verCode");

                        // The fully qualified name is needed because app.util.AppUtils is a
                        // different class, shadowed here by this package's AppUtils.
                        app.util.AppUtils.putConfigString("serviceUrl",checkVersionObject.optString("service_url"));
                        UpdateManager.this.versionInfo.toString();

                        int currentVersion = AppUtils.getVersionCode(UpdateManager.this.context);
                        // Installed code 12 with remote "13" makes hasNewVersion true; an equal or
                        // lower remote code takes the tip branch.
                        int remoteVersion = Integer.parseInt(UpdateManager.this.versionInfo.versionCode);

                        Thread.currentThread().getName();
                        Activity activity = UpdateManager.getActivity(UpdateManager.this.context);
                        if (activity == null) {
                            return;
                        }

                        activity.runOnUiThread(() -> {
                            boolean hasNewVersion = currentVersion < remoteVersion;
                            if (hasNewVersion) {
                                // The loading popup is hidden first; the update dialog appears
                                // only when WRITE_EXTERNAL_STORAGE is granted.
                                UpdateManager.this.handler.sendEmptyMessage(MSG_HIDE_LOADING);
                                if (PermissionRequester.hasPermission(UpdateManager.this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    UpdateManager.this.showUpdateVersionDialog(callback);
                                }
                            } else {
                                if (!silent) {
                                    // The delayed tip message dismisses the loading popup itself,
                                    // so no separate hide message is sent here.
                                    UpdateManager.this.handler.sendEmptyMessageDelayed(MSG_SHOW_TIPS, 1000);
                                } else {
                                    UpdateManager.this.handler.sendEmptyMessage(MSG_HIDE_LOADING);
                                }
                            }
                        });

                    } catch (Exception e) {

                    }
                }

                @Override
                public void onServerError(Object obj) {
                    String content = (String) obj;
                }

                @Override
                public void onError(Exception error) {
                    // Transport errors hide the loading popup and show an error string on the UI
                    // thread, in silent mode as well.
                    Activity activity = UpdateManager.getActivity(UpdateManager.this.context);
                    if (activity == null) {
                        return;
                    }

                    activity.runOnUiThread(() -> {
                        UpdateManager.this.handler.sendEmptyMessage(MSG_HIDE_LOADING);
                        UpdateManager.this.toast(UpdateManager.this.context.getResources().getString(R.string.rn_string_063));
                    });
                }
            });
        }
    }




    public String getCacheDirPath() {
        String cachePath;
        // External cache is used when storage is mounted or not removable, otherwise internal
        // cache. checkUpdate and downloadApk both call this, so the APK is written and deleted in
        // the same place.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }


    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. An
     * application or service context ends the loop with null, and callers then skip their UI work.
     */
    public static Activity getActivity(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /**
     * Does nothing without an Activity. Otherwise it posts to the UI thread, because the download
     * and check callbacks call it from background threads.
     */
    public void toast(String msg) {
        Activity activity = UpdateManager.getActivity(this.context);
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (UpdateManager.this.toast == null) {
                    UpdateManager.this.toast = Toast.makeText(UpdateManager.this.context, msg, Toast.LENGTH_SHORT);
                } else {
                    UpdateManager.this.toast.setText(msg);
                }
                UpdateManager.this.toast.show();
            }
        });
    }



}
