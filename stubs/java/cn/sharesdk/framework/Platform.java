// Stand-in for ShareSDK's Platform (MobTech ShareSDK, not served). It never contacts the
// platform: showUser authorises a local account of this platform (an id and a name made once on
// this device and kept, as a real platform answers the same person, and a token kept until
// removeAccount) and reports it to the listener from a worker thread, as the SDK does.
// isClientValid tells whether the platform's app is installed.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean sso = true;

    protected Platform() {
        db = new PlatformDb(getName());
    }

    public abstract String getName();

    protected abstract String clientPackage();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        this.sso = !disable;
    }

    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return db.token != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.token = null;
    }

    public void showUser(String account) {
        final PlatformActionListener target = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (db) {
                    if (db.userId == null) {
                        String id = UUID.randomUUID().toString().replace("-", "");
                        db.userId = getName().toLowerCase() + "_" + id.substring(0, 12);
                        db.userName = getName() + " " + id.substring(0, 6);
                    }
                    if (db.token == null) {
                        db.token = UUID.randomUUID().toString().replace("-", "");
                    }
                }
                HashMap<String, Object> res = new HashMap<>();
                res.put("id", db.userId);
                res.put("nickname", db.userName);
                if (target != null) {
                    target.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        }).start();
    }
}
