/*
 * Static configuration: init picks the MMKV instance name from the user id and imports a
 * SharedPreferences file into it. It also holds a map of DeleteConfig entries by action.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.AppUtils;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.ConcurrentHashMap;

public class CacheConfigManager {
    public static String cacheDirName;
    public static String cacheDirPath;
    public static String mmkvName;
    public static String userId;
    public static String downloadCompleteAction;

    public static boolean deleteEnabled = true;

    /**
     * 初始化参数
     *
     * @param dirName 要导入 MMKV 的 SharedPreferences 名
     */
    public static void init(Context context, String dirName, String userId) {
        // Null or empty userId gives "mmkv_3d"; "u1" gives "mmkv_3d_u1". The name is written to
        // AppUtils.mmkvName, which ActivationChecker reads, not to this class's mmkvName field.
        if (TextUtils.isEmpty(userId)) {
            AppUtils.mmkvName = "mmkv_3d";
        } else {
            AppUtils.mmkvName = "mmkv_3d" + "_" + userId;
        }

        if (!TextUtils.isEmpty(dirName)) {
            SharedPreferences pref = context.getSharedPreferences(dirName, Context.MODE_PRIVATE);
            // Copies the named preferences into the selected MMKV instance; an empty dirName skips
            // the import.
            MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).importFromSharedPreferences(pref);
        }
        CacheConfigManager.userId = userId;
    }

    public static ConcurrentHashMap<String, DeleteConfig> configs = new ConcurrentHashMap<>();

    /**
     * Returns null when no config is registered for the action.
     */
    public static DeleteConfig getConfig(String action) {
        if (configs.containsKey(action))
            return configs.get(action);
        return null;
    }
}
