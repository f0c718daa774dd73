// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport), which would send crash
// reports to an outside server. This one reports nowhere: it logs uncaught exceptions locally with
// the app id and version it was given, then hands them on to the previous handler.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static boolean developmentDevice;

    public static class UserStrategy {
        private final Context context;
        private String appVersion;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public String getAppVersion() {
            return appVersion;
        }
    }

    public static void initCrashReport(Context context, final String appId, final boolean isDebug, final UserStrategy strategy) {
        final String version = strategy != null ? strategy.getAppVersion() : null;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e(TAG, "crash in " + thread.getName() + " (app " + appId + ", version " + version
                    + (developmentDevice ? ", development device" : "") + ")", e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
        if (isDebug) {
            Log.d(TAG, "initialized for " + appId + " version " + version);
        }
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }
}
