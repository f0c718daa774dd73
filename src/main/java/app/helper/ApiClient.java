package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import app.data.store.UserInfoStore;

import app.common.TextUtils2;

import com.google.gson.internal.$Gson$Types;

import g.i0.c_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    public Handler callbackHandler;
    public Handler delayHandler;
    public g.w httpClient;

    public ApiClient() {
        g.w.b_2 clone = new g.w.b_2();
        long seconds = TimeUnit.SECONDS.toSeconds(10);
        clone.w_2 = c_2.a("timeout", seconds, TimeUnit.SECONDS);
        clone.x = c_2.a("timeout", seconds, TimeUnit.SECONDS);
        new HashMap<>();
        this.httpClient = new g.w(clone);
        callbackHandler = new Handler(Looper.getMainLooper());
        delayHandler = new Handler(Looper.getMainLooper());
    }

    public void getAsync(String url, ResultCallback callback) {
        g.z request = new g.z.a().url(url).build();
        httpClient.a(request).enqueue(new ResponseCallback(this, callback));
    }

    public final void requestAsync(String url, ResultCallback callback, Context context) {
        g.z request = new g.z.a().url(url).build();
        httpClient.a(request).enqueue(new NetworkCallback(this, context, callback));
    }

    public static abstract class ResultCallback<T> {

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            $Gson$Types.canonicalize(type);
        }

        public abstract void onCached(T retValue);

        public abstract void onError(Exception e);

        public abstract void onSuccess(T retValue);
    }

    public static ApiClient instance = null;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public static void getWithParams(Context context, String api, Map<String, Object> params, ResultCallback callback) {

        String lang = AppUtils2.getLanguageCode(context);
        int version = AppUtils.getVersionCode(context);
        params.put("lang", lang);
        params.put("version", version);

        String uri = api + "?";
        String str2 = "";
        for (Object params2 : params.keySet()) {
            Object param = params.get(params2);
            if (param instanceof String) {
                param = URLEncoder.encode((String) params.get(params2));
            }
            uri = uri + str2 + params2 + "=" + param;
            str2 = "&";
        }
        getInstance().requestAsync(uri, callback, context);
    }

    public static String buildSignedUrl(Context context, String api, Map<String, Object> params) {
        UserInfoStore store = UserInfoStore.getInstance(context);
        String token = store.getToken2();
        if (token == null) {
            token = "";
        }
        int version = AppUtils.getVersionCode(context);
        String lang = AppUtils2.getLanguageCode(context);
        params.put("token", token);
        params.put("version", version);
        params.put("lang", lang);
        params.put("timestamp", System.currentTimeMillis() / 1000L);
        String val = "";
        Random random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                int x = 0;
                do {
                    x = random.nextInt(10);
                    if (x > 0) {
                        //Convert int to one-char string
                        val = TextUtils2.appendInt(val, x);
                    }
                } while (x <= 0);
            } else {
                val = TextUtils2.toBuilder(val).append(random.nextInt(10)).toString();
            }
        }
        params.put("nonce", val);
        params.put("secretId","YOUR_SECRET_ID");
        // Build query string
        String query = "";
        String str3 = null;
        if (params.isEmpty()) {
            query = str3;
        } else {
            TreeMap treeMap = new TreeMap(new KeyComparator());
            treeMap.putAll(params);
            String str4 = "";
            for (Object key : treeMap.keySet()) {
                Object value = treeMap.get(key);
                if (value instanceof String) value = URLEncoder.encode((String) params.get(key));
                query = query + str4 + key + "=" + value;
                str4 = "&";
            }
        }
        String tstr = TextUtils2.concat(api, query);
        if (tstr.startsWith("https://")) {
            tstr = tstr.substring(8);
        } else if (tstr.startsWith("http://")) {
            tstr = tstr.substring(7);
        }

        // Signature is the MD5 of secret + method + url without scheme
        String str = TextUtils2.concat("GET", tstr);
        str = "YOUR_SIGNING_SECRET" + str;
        String md5 = AppUtils2.md5(str.trim());
        return api + "?" + query + "&signature=" + md5;
    }

    public static void getSigned(Context context, String api, Map<String, Object> params, ResultCallback callback) {
        String b2 = buildSignedUrl(context, api, params);
        getInstance().requestAsync(b2, callback, context);
    }

    public static void uploadImage(Context context, String api, String filePath, ResultCallback callback) {
        String token = UserInfoStore.getInstance(context).getToken2();
        if (token == null) {
            return;
        }
        File file = new File(filePath);
        g.u mediaType = g.u.a("image/png");
        g.b0 requestBody = new g.b0(mediaType, file);
        String version = "" + AppUtils.getVersionCode(context);
        String lang = AppUtils2.getLanguageCode(context);
        String boundary = UUID.randomUUID().toString();
        g.u type = g.v.e;

        ArrayList partArr = new ArrayList<>();
        h.h_2 boundary2 = h.h_2.encodeUtf8(boundary);
        g.u type2 = g.v.f;
        if (type2 == null) {
            throw new NullPointerException("type == null");
        }
        if (type2.b.equals("multipart")) {
            partArr.add(g.v.a.a("file", filePath, requestBody));
            partArr.add(g.v.a.a("token", null, g.c0.a((g.u) null, token)));
            partArr.add(g.v.a.a("version", null, g.c0.a((g.u) null, "" + version)));
            partArr.add(g.v.a.a("lang", null, g.c0.a((g.u) null, lang)));
            if (!partArr.isEmpty()) {
                g.v multipartBody = new g.v(boundary2, type2, partArr);
                g.z request = new g.z.a().url(api).post(multipartBody).build();
                getInstance().httpClient.a(request).enqueue(new NetworkCallback(getInstance(), context, callback));
            } else {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
        } else {
            throw new IllegalArgumentException("multipart != " + type2);
        }
    }

    public static Activity findActivity(android.content.Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public long fetchContentLength(String str) {
        g.z request = new g.z.a().url(str).build();
        long j2 = 0;
        try {
            g.d0 execute = this.httpClient.a(request).execute();
            if (execute != null && execute.c_4 >= 200 && execute.c_4 < 300) {
                j2 = execute.g_4.a();
                execute.close();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return j2;
    }

    public static void resetDelayedTask(ApiClient curObject, Context context) {
        curObject.delayHandler.removeCallbacksAndMessages(null);
        curObject.delayHandler.post(new ShowToastRunnable(curObject, context));
    }

    public static void postError(ApiClient curObject, ResultCallback callback, Exception exception) {
        curObject.callbackHandler.post(new ErrorRunnable(curObject, callback, exception));
    }

    public static void postSuccess(ApiClient curObject, ResultCallback callback, Object data) {
        curObject.callbackHandler.post(new DataRunnable(curObject, callback, data));

    }

    public static void postCached(ApiClient curObject, ResultCallback callback, Object data) {
        curObject.callbackHandler.post(new CachedDataRunnable(curObject, callback, data));
    }
}
