/*
 * Writes debug log lines tagged with the calling class, but only when the compile-time flag is on.
 * d takes the tag and message text from the first stack frame outside this class and hands both to
 * Android's Log.
 */
package app.support.util;

import app.common.TextUtils2;

import android.util.Log;

import app.constants.Flags;

public class DebugLog {
    public static final boolean DEBUG = Flags.enabled;

    public static void d(String message) {
        if (DEBUG) {
            String[] callerInfo = DebugLog.buildCallerInfo(message);
            Log.d(callerInfo[0], callerInfo[1]);
        }
    }

    // tag is the caller's simple class name, message is prefixed with method and line
    public static String[] buildCallerInfo(String message) {
        String[] callerInfo = new String[]{null, null};
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            // Frames from this class are skipped so that the tag names the real caller. If every
            // frame belongs here, both entries stay null.
            if (DebugLog.class.getName().equals(element.getClassName())) continue;
            int dot = element.getClassName().lastIndexOf(".") + 1;
            callerInfo[0] = element.getClassName().substring(dot);
            callerInfo[1] = TextUtils2.concat(new StringBuilder().append(callerInfo[0]).append("->").append(element.getMethodName()).append("():").append(element.getLineNumber()), "->", message);
            break;
        }
        return callerInfo;
    }
}
