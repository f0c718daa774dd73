/*
 * Initializes MMKV once per process with double-checked locking. The volatile flag lets later
 * calls skip the lock, and the second check inside it keeps two racing threads from both
 * initializing.
 */
package app.init;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class MmkvInit {
    public volatile static boolean initialized = false;

    public static void init(Context reactContext) {
        if (!initialized) {
            synchronized (MmkvInit.class) {
                if (!initialized) {
                    MMKV.initialize(reactContext);
                    initialized = true;
                }
            }
        }
    }
}
