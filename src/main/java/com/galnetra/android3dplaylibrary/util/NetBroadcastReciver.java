/*
 * Forwards connectivity-change broadcasts to a static list of NetworkListener objects, passing
 * each one the network type that AppUtils.getNetworkType2 reports. Listeners are added and removed
 * through class-synchronized methods that skip null and duplicate entries.
 */
package com.galnetra.android3dplaylibrary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.util.AppUtils;
import app.support.util.DebugLog;

import java.util.ArrayList;

public class NetBroadcastReciver extends BroadcastReceiver {
    public static ArrayList<NetworkListener> networkListeners = new ArrayList<>();
    public interface NetworkListener{
        void onNetworkChanged(int type);
    }

    public synchronized static boolean removeListener(NetworkListener l){
        if(l == null){
            return false;
        }
        if(!networkListeners.contains(l)){
            return false;
        }
        return networkListeners.remove(l);
    }

    public synchronized static void addListener(NetworkListener l){
        if(l == null){
            return;
        }
        if(networkListeners.contains(l)){
            return;
        }
        networkListeners.add(l);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.d("网络状态发生变化： " + intent.getAction());
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){

            // This loop runs over the shared list itself and calls getNetworkType2 once for every
            // listener.
            for (NetworkListener l:networkListeners) {
                l.onNetworkChanged(AppUtils.getNetworkType2(context));
            }
        }
    }
}
