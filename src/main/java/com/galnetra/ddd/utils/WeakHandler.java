/*
 * Forwards sends, posts and removals to an inner Handler whose Callback is a WeakCallback wrapped
 * around the caller's callback.
 */
package com.galnetra.ddd.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler wrapper that keeps its callback strongly while the inner Handler, whose queued messages
 * may outlive the owner, only holds it weakly.
 */
public class WeakHandler {
    /**
     * This strong reference keeps the callback alive as long as the wrapper itself is reachable.
     */
    public final Handler.Callback callback;
    public final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        Looper looper = Looper.myLooper();
        // Bound to the creating thread's looper, or to the main looper when that thread has none.
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper(), new WeakCallback(callback));
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean post(Runnable r) {
        return handler.post(r);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    static class WeakCallback implements Handler.Callback {
        final WeakReference<Handler.Callback> ref;

        WeakCallback(Handler.Callback callback) {
            ref = new WeakReference<>(callback);
        }

        @Override
        public boolean handleMessage(Message msg) {
            Handler.Callback callback = ref.get();
            // Once the callback has been collected, the message is reported as unhandled and the
            // Handler falls back to its own empty handleMessage. Runnables from post are not
            // affected, because they run without the callback.
            return callback != null && callback.handleMessage(msg);
        }
    }
}
