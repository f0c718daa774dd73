/*
 * Writes a single value into the private preferences file "DDD_SP". commit writes synchronously on
 * the calling thread and returns whether it succeeded.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    public static boolean saveString(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("DDD_SP", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        return edit.commit();
    }

    public static boolean saveBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("DDD_SP", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }
}
