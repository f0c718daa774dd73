package app.support.util;

import android.os.SystemClock;

public class ClickDebouncer {
    public static long lastClickTime;

    // true when called again within 500 ms of the last accepted click
    public static boolean isFastClick() {
        long currentTime = SystemClock.elapsedRealtime();
        if (Math.abs(currentTime - lastClickTime) < 500L) {
            return true;
        }
        // Only accepted clicks update the timestamp, so a burst of rapid taps never extends the
        // window.
        lastClickTime = currentTime;
        return false;
    }
}
