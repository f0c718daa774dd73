/*
 * Forwards the system's once-a-minute time-tick broadcast to every TimeListener in a static list.
 * Registration goes through synchronized add and remove methods that ignore null and duplicate
 * listeners, and removeListener reports whether anything was removed.
 */
package com.galnetra.android3dplaylibrary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class TimeBroadcastReceive extends BroadcastReceiver {
    public static ArrayList<TimeListener> timeListeners = new ArrayList<>();
    public interface TimeListener{
        void onTimeTick();
    }
    public synchronized static void addListener(TimeListener l){
        if(l == null){
            return;
        }
        if(timeListeners.contains(l)){
            return;
        }
        timeListeners.add(l);
    }
    public synchronized static boolean removeListener(TimeListener l){
        if(l == null){
            return false;
        }
        if(!timeListeners.contains(l)){
            return false;
        }
        return timeListeners.remove(l);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action reach no listener.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            for (TimeListener l:timeListeners) {
                l.onTimeTick();
            }
        }
    }
}
