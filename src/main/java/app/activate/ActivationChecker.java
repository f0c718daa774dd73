/*
 * Decides whether the device counts as activated, with two paths chosen by what the
 * "runIdentifier" preferences hold. If all five legacy keys are present, the stored LCD values go
 * to the native layer, the preferences are wiped on success, S3DApi is started in justMode, and
 * the method returns true. Otherwise MMKV serves a cached result, or the native status is queried
 * and cached. The MMKV store is the one named by AppUtils.mmkvName, so CacheConfigManager.init and
 * MmkvInit.init need to run first.
 */
package app.activate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.AppUtils;
import app.camera.S3DApi;
import app.support.util.DebugLog;

import com.tencent.mmkv.MMKV;
import com.galnetra.S3DApi.S3DParamJni;

public class ActivationChecker {
    /**
     * 获取激活状态
     *
     * @return 激活状态
     */
    public static boolean checkActivation(Context context) {
        SharedPreferences pref = context.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Starts as true, so the legacy branch returns true whether or not the native call
        // succeeds.
        boolean isActive = true;
        boolean isOldModel;
        // 新老方式兼容处理
        if (pref.contains("lcdRotate") && pref.contains("lcdMove") && pref.contains("lcdDFix")
                && pref.contains("modIndex") && pref.contains("runIdentifier")) {
            DebugLog.d("old model,sync param.");

            String lcdMoveStr = "" + pref.getFloat("lcdMove", -1);
            String lcdRotateStr = "" + pref.getFloat("lcdRotate", -1);
            // The floats become strings by concatenation, for example 1.5f gives "1.5"; the -1
            // defaults are never used because the keys were checked above.
            if (S3DParamJni.nativeSet155Activation(AppUtils.getDeviceModel(context), AppUtils.getDeviceUuid(context), lcdMoveStr, lcdRotateStr)) {
                DebugLog.d("old mode update success,remove old param...");
                // Clearing removes every key in this file, so later calls fail the five-key test
                // and take the MMKV path. If the native call returns false, the keys stay and the
                // migration is retried on the next call.
                editor.clear();
                editor.commit();

                S3DApi.S3DApiBuilder builder = new S3DApi.S3DApiBuilder();
                builder.justMode = true;
                builder.initListener = new NoOpListener();
                builder.context = context;
                new S3DApi(builder, null);
            }
            isOldModel = true;
        } else {
            DebugLog.d("not 155 model.");
            isOldModel = false;
        }

        // 旧机型不再检查，直接视为已激活
        if (!isOldModel) {
            //先从MMKV里面获取
            String mmkvUUID = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeString("ACTIVATED_UUID");
            // The stored UUID must equal the current device UUID, so a cached flag saved under
            // another UUID does not count.
            if (MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeBool("isactivated", false)
                    && !TextUtils.isEmpty(mmkvUUID) && mmkvUUID.equals(AppUtils.getDeviceUuid(context))) {
                isActive = true;
            } else {
                // The flag is stored even when false, and false never passes the cache check, so
                // only a true result spares later native queries.
                isActive = S3DParamJni.nativeGetActivationStatus(AppUtils.getDeviceModel(context), AppUtils.getDeviceUuid(context));
                MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("isactivated", isActive);
                String uuid = AppUtils.getDeviceUuid(context);
                MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("ACTIVATED_UUID", uuid);
            }
        }
        return isActive;
    }

}
