// Stand-in for MobTech's MobSDK (com.mob.sdk), not served; the real one registers the app with
// MobTech's servers for ShareSDK. This one only keeps the application context for the share calls.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
