/*
 * Sets up process-wide services when the app starts. attachBaseContext first wraps the base
 * context for the saved locale. onCreate then starts crash reporting, MMKV, device identity and
 * language, a Realm database with a migration, and MobSDK, and registers the three broadcast
 * receivers so their static listener lists start getting events. After that it seeds default
 * browser entries once, checks an asset list to see whether the device has a curved screen, and
 * sets the CacheConfigManager fields and the download directory. onConfigurationChanged reapplies
 * the saved language.
 */
package com.galnetra.ddd;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import app.util.AppUtils;
import app.config.CacheConfigManager;
import app.download.DownloadManager;
import app.init.MmkvInit;
import app.support.util.DebugLog;
import app.helper.AppUtils2;
import app.helper.HistoryMigration;
import app.helper.PreferenceHelper;
import app.helper.PrefsUtil;

import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.galnetra.ddd.bean.SaveHistoryBean;
import com.galnetra.android3dplaylibrary.util.BatteryBroadcastReceive;
import com.galnetra.android3dplaylibrary.util.NetBroadcastReciver;
import com.galnetra.android3dplaylibrary.util.TimeBroadcastReceive;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fan3dApplication extends Application {
    /**
     * Set first in onCreate, so code that runs afterwards can reach the application context
     * statically.
     */
    public static Context appContext;

    public BatteryBroadcastReceive batteryReceiver;
    public TimeBroadcastReceive timeReceiver;
    public NetBroadcastReciver netReceiver;
    //默认网站
    public int[] iconResIds = new int[]{R.drawable.app_icon_bilibili,R.drawable.app_icon_youku,R.drawable.app_icon_qq,R.drawable.app_icon_youtube,R.drawable.app_icon_network};
    /**
     * onCreate reads the three arrays by the same index, and iconResIds sets the loop count, so
     * the arrays must keep equal length and matching order.
     */
    public String[] defaultUrls = new String[]{"https://m.bilibili.com","https://www.youku.com","https://m.v.qq.com","https://m.youtube.com/","http://videos.example/"};
    public String[] defaultNames = new String[]{"哔哩哔哩","优酷","腾讯","Youtube","网络视频"};

    /**
     * Reapplies the saved language index and, when getUdid returns null, stores a random
     * 12-character string under "udid". Called from onCreate after MMKV.initialize, and again on
     * every configuration change.
     */
    public final void initDeviceIdentity() {
        int savedLanguageIndex = AppUtils2.getSavedLanguageIndex(this);
        AppUtils2.setAppLanguage(this, savedLanguageIndex, true);
        String udid = app.helper.AppUtils.getUdid(this);
        if (udid == null){
            PrefsUtil.saveString(this,"udid",app.helper.AppUtils.randomString(12));
        }

    }

    @Override
    public void attachBaseContext(Context base) {
        // The locale-wrapped context becomes the base, so resources resolve in the saved language
        // from the start.
        Context wrapped = AppUtils2.wrapLocaleContext(base);
        super.attachBaseContext(wrapped);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initDeviceIdentity();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppVersion("3.1.8");
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false,strategy);
        CrashReport.setIsDevelopmentDevice(this, true);
        MMKV.initialize(this);
        initDeviceIdentity();
        // realm
        Realm.init(this);
        // Schema version 2 together with HistoryMigration lets Realm upgrade an existing
        // fan3d.realm file when it is opened. The instance is kept in AppUtils2.realm for shared
        // use.
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("fan3d.realm");
        builder.schemaVersion(2);
        builder.migration(new HistoryMigration());
        AppUtils2.realm = Realm.getInstance(builder.build());

        MobSDK.init(this);

        // The receivers are registered on the application and are not unregistered in this class,
        // so they stay active for the life of the process.
        batteryReceiver = new BatteryBroadcastReceive();
        IntentFilter batteryIntentFilter = new IntentFilter();
        batteryIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryIntentFilter.addAction(Intent.ACTION_BATTERY_LOW);
        batteryIntentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        registerReceiver(batteryReceiver,batteryIntentFilter);


        timeReceiver = new TimeBroadcastReceive();
        IntentFilter timeIntentFilter = new IntentFilter();
        timeIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeReceiver,timeIntentFilter);

        netReceiver = new NetBroadcastReciver();
        IntentFilter netIntentFilter = new IntentFilter();
        netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver,netIntentFilter);

        // Only the stored value 4 counts as seeding done; any other value runs the seeding below
        // again.
        boolean isAddBrowser = PreferenceHelper.getInstance(this).getInt("isAddBrowser") == 4;
        if(!isAddBrowser){
            AppUtils2.notifyRealmResults(SaveHistoryBean.class);
            for (int i=0;i<iconResIds.length;i++) {
                SaveHistoryBean bean = new SaveHistoryBean();
                // Each icon is cast to BitmapDrawable and stored as PNG bytes in the thumbnail.
                // Every seeded entry gets type 2 and position 1, and its path holds the current
                // time string.
                BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(iconResIds[i]);
                byte[] pngBytes = AppUtils.bitmapToPng(bd.getBitmap());
                bean.thumbnail = pngBytes;
                bean.isSynced = false;
                bean.type = 2;
                bean.url = defaultUrls[i];
                bean.title = defaultNames[i];
                bean.isFavorite = false;
                bean.path = AppUtils2.getCurrentTimeString();
                bean.position = 1;
                AppUtils2.saveHistory(bean);
            }
            PreferenceHelper.getInstance(this);
            // The marker is written only after the loop, so a start that stops partway through
            // seeds again on the next launch.
            PreferenceHelper.editor.putInt("isAddBrowser",4).commit();
        }
        // 根据设备型号判断是否为曲面屏，型号列表来自 assets
        boolean isCurvedDevice = false;
        // Reads the asset line by line into one string. An IOException is printed and leaves the
        // text empty or partial; parsing it then throws a JSONException, which the outer catch
        // swallows, leaving isCurvedDevice false.
        try {
            StringBuilder jsonBuilder = new StringBuilder();
            AssetManager assets = getAssets();
            try {
                InputStream stream = assets.open("AndroidCurvedDevice.json");
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "utf-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    jsonBuilder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            JSONArray curvedDevices = new JSONObject(jsonBuilder.toString()).getJSONArray("supportCurvedDevice");
            String model = Build.MODEL;
            Log.d("DeviceModelUtil", "getIsCurvedDevice: 设备型号： " + model);
            for (int i = 0; i < curvedDevices.length(); i++) {
                // The model must match an entry exactly, case included, and the first match ends
                // the loop.
                if (model.equals(curvedDevices.get(i))) {
                    isCurvedDevice = true;
                    break;
                }
            }
        } catch (JSONException e) {
        }
        Log.d("Fan3dApplication", "onCreate: " + isCurvedDevice);
        // Saved on every start, so the flag follows the current asset list; isDebugMode is reset
        // to false each time.
        PreferenceHelper.getInstance(this).saveBoolean("isCurved",isCurvedDevice);
        PreferenceHelper.getInstance(this).saveBoolean("isDebugMode",false);
        CacheConfigManager.mmkvName = "3dfan";
        AppUtils.appContext = this;
        // The cache and download root is external storage plus the app directory name. mkdirs
        // stays true when the directory already exists, otherwise it holds the result of creating
        // it, and either way it is only logged.
        CacheConfigManager.cacheDirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppUtils.getAppDirName(this);
        File downloadDir = new File(CacheConfigManager.cacheDirName);
        boolean mkdirs = true;
        if(!downloadDir.exists()){
            mkdirs = downloadDir.mkdirs();
        }
        DebugLog.d("默认下载地址："+CacheConfigManager.cacheDirName + "  " + mkdirs);
        // DownloadManager and MmkvInit are set up only after the CacheConfigManager name and
        // directory fields above have been filled.
        DownloadManager.getInstance(this);
        MmkvInit.init(this);
        CacheConfigManager.downloadCompleteAction = "com.galnetra.ddd.action.downloadcomplete";
    }

}
