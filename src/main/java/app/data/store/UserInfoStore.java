/*
 * Persists one UserInfoBean in private SharedPreferences by Java-serializing it and storing the
 * bytes as a Base64 string under a single key. saveUserInfo writes that string, and getUserInfo
 * reads and deserializes it on each call. getToken and isLoggedIn build on getUserInfo, so the
 * login state is whether a stored bean with a non-null token can be read back. The preferences and
 * editor are static and set by the constructor, which getInstance runs once.
 */
package app.data.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.galnetra.ddd.Fan3dApplication;
import com.galnetra.ddd.bean.UserInfoBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UserInfoStore {
    public static volatile UserInfoStore instance = null;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public UserInfoStore(Context context) {
        preferences = context.getSharedPreferences("userInfo_data", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }


    /**
     * A null context falls back to the application context; any context is only used on the first
     * call, as later calls return the existing instance.
     */
    public static UserInfoStore getInstance(Context context) {
        if (context == null) {
            context = Fan3dApplication.appContext;
        }
        if (instance == null) {
            synchronized (UserInfoStore.class) {
                if (instance == null) {
                    instance = new UserInfoStore(context);
                }
            }
        }
        return instance;
    }


    //将对象保存起来并持久化到本地
    public void saveUserInfo(UserInfoBean userInfo) {
        String userInfoBase64 = null;
        try {
            // Saving null stores an empty string. On read it decodes to no bytes, the
            // ObjectInputStream constructor then throws, and getUserInfo returns null, so
            // isLoggedIn becomes false.
            if (userInfo == null) {
                userInfoBase64 = "";
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(userInfo);
                userInfoBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                oos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Still null only when serialization threw, in which case the previously stored value is
        // kept.
        if (userInfoBase64 == null) {
            return;
        }
        editor.putString("UserInfo_key", userInfoBase64).commit();
    }

    public String getToken() {
        if (getUserInfo() == null) {
            return null;
        }
        return getUserInfo().getToken();
    }

    //判断是否登陆
    public boolean isLoggedIn() {
        return getToken() != null;
    }

    //取得用户信息
    public UserInfoBean getUserInfo() {
        String userInfoBase64 = preferences.getString("UserInfo_key", null);
        if (userInfoBase64 == null) {
            return null;
        }
        UserInfoBean userInfo = null;
        try {
            byte[] bytes = Base64.decode(userInfoBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            try {
                Object obj = ois.readObject();
                userInfo = (UserInfoBean) obj;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return userInfo;
    }


}
