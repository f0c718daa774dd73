/*
 * Static helpers for app identity and device checks. getUdid keeps a random per-install id in
 * shared preferences and uses randomString to make it. The version helpers read the code and name
 * from the package manager. The WeChat check asks the SDK first and then scans installed packages.
 * loadThread sends a signed asynchronous request through ApiClient.
 */
package app.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galnetra.ddd.Fan3dApplication;

import java.util.HashMap;
import java.util.List;

import javax.security.auth.x500.X500Principal;

public final class AppUtils {

    /**
     * Distinguished name of the Android SDK's default debug signing certificate.
     */
    private static final X500Principal DEBUG_DN = new X500Principal("CN=Android Debug,O=Android,C=US");


    public static String getUdid(Context context) {

        // A null read means no id is stored under "udid" in DDD_SP yet. A new 12-character id is
        // then made and saved through PrefsUtil, and that id is returned.
        String udid = context.getSharedPreferences("DDD_SP", Context.MODE_PRIVATE).getString("udid", null);
        if (udid == null) {
            udid = randomString(12);
            PrefsUtil.saveString(context, "udid", udid);
        }
        return udid;
    }

    public static int getVersionCode(Context context) {
        // A null context falls back to the application context, so callers without one still get a
        // code.
        if (context == null) {
            context = Fan3dApplication.appContext;
        }

        // Stays -1 if the package lookup throws. In UpdateManager.checkUpdate, -1 compares lower
        // than any non-negative remote code.
        int version = -1;
        try {
            String packageName = context.getPackageName();
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getVersionName(Context context) {
        // The result is an empty string if the lookup throws. Unlike getVersionCode, a null
        // context is not replaced here.
        String version = "";
        try {
            String packageName = context.getPackageName();
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    public static boolean isWeChatInstalled(Context context) {
        // The SDK's own check runs first. Only when it reports false is every installed package
        // scanned for com.tencent.mm, ignoring case, as a second chance.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        boolean isInstalled = wxapi.isWXAppInstalled();
        if (isInstalled) {
            return true;
        }
        PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void loadThread(Context context, String id) {
        // The thread id is sent as tid, and buildSignedUrl turns the map into the final request
        // URL.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tid", id);
        final String url = ApiClient.buildSignedUrl(context, "https://cdn.vendor.example/api/v1/thread/view", params);
        ApiClient.getInstance().getAsync(url, new ApiClient.ResultCallback() {

            @Override
            public void onSuccess(Object obj) {
                final String result = (String) obj;
            }

            @Override
            public void onServerError(Object obj) {
                String result = (String) obj;
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }


    public static String randomString(int length) {
        // Each character picks one of three classes with equal chance, then a member of it: 65
        // plus 0 to 25 gives A to Z, 97 plus 0 to 25 gives a to z, and 48 plus 0 to 9 gives 0 to
        // 9. For example, class 1 with a roll of 2 gives 99, which is 'c'. Each digit therefore
        // turns up more often than each letter. A length of 0 returns an empty string.
        char[] ch = new char[length];
        for (int i = 0; i < length; i++) {
            int value = (int) (Math.random() * 3);
            if (value == 0) {
                ch[i] = (char) ((int) (Math.random() * 26) + 65);
            } else if (value == 1) {
                ch[i] = (char) ((int) (Math.random() * 26) + 97);
            } else {
                ch[i] = (char) ((int) (Math.random() * 10) + 48);
            }
        }
        return new String(ch);
    }

}
