/*
 * Relays battery broadcasts to a static, process-wide list of BatteryListener objects. Callers
 * register through addListener and removeListener, which lock on the class and ignore null and
 * duplicate entries. onReceive takes a copy of the list from snapshotListeners and calls each
 * entry in that copy, so a listener that adds or removes listeners during a callback leaves the
 * running loop unchanged. Callbacks only arrive once an instance is registered with a context, as
 * the application does.
 */
package com.galnetra.android3dplaylibrary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;

import java.util.ArrayList;

public class BatteryBroadcastReceive extends BroadcastReceiver {
    public static ArrayList<BatteryListener> batteryListeners = new ArrayList<>();

    public BatteryBroadcastReceive(){}
    public interface BatteryListener{
        /**
         * 电量改变
         * @param scale 总电量
         * @param level 当前电量
         */
        void onBatteryLevelChanged(int scale,int level);
        /**
         * 电池状态改变
         * @param status 电池状态
         */
        void onBatteryStatusChanged(int status);
        /**
         * 电池低电量
         */
        void onBatteryLow();
        /**
         * 电池脱离低电量状态
         */
        void onBatteryOkay();
    }

    /**
     * Returns false for null or for a listener that was never added, and true once it has been
     * removed.
     */
    public synchronized static boolean removeListener(BatteryListener l){
        if(l == null){
            return false;
        }
        if(!batteryListeners.contains(l)){
            return false;
        }
        return batteryListeners.remove(l);
    }

    public synchronized static void addListener(BatteryListener l){
        if(l == null){
            return;
        }
        if(batteryListeners.contains(l)){
            return;
        }
        batteryListeners.add(l);
    }

    /**
     * Copies the list while holding the class lock, so onReceive iterates a fixed list even while
     * addListener and removeListener keep changing the original.
     */
    private synchronized static ArrayList<BatteryListener> snapshotListeners(){
        return new ArrayList<>(batteryListeners);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level;  //获得当前电量
            int scale;  //获得总电量
            int status;
            //获取intent携带的数据
            Bundle bundle = intent.getExtras();
            level = bundle.getInt("level");
            scale = bundle.getInt("scale");

            status = bundle.getInt(BatteryManager.EXTRA_STATUS);

            // Listeners are called in registration order, and each gets the level callback before
            // the status callback. For example, with scale 100 and level 45, listeners receive
            // (100, 45), and working out a percentage is left to them.
            for (BatteryListener l:snapshotListeners()) {
                l.onBatteryLevelChanged(scale,level);
                l.onBatteryStatusChanged(status);
            }
        } else if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction())) {
            for (BatteryListener l:snapshotListeners()) {
                l.onBatteryLow();
            }
        } else if (Intent.ACTION_BATTERY_OKAY.equals(intent.getAction())) {
            for (BatteryListener l:snapshotListeners()) {
                l.onBatteryOkay();
            }
        }
    }


}
