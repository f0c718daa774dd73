/*
 * Sends HTTP requests through one shared OkHttp client and hands results back through
 * ResultCallback subclasses. getInstance creates that client once, and the static helpers add the
 * language and version code, plus a token, timestamp, nonce and MD5 signature for signed calls,
 * before queuing the request. An interceptor passes every outgoing URL through serverUrl, so a
 * fan3d.server system property redirects all calls. The post* helpers queue runnables on a
 * main-looper Handler, so code they run is on the UI thread. fetchContentLength is the only
 * blocking call.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import app.data.store.UserInfoStore;

import app.common.TextUtils2;

import com.google.gson.internal.$Gson$Types;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.ByteString;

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

/**
 * Both client fields refer to the same OkHttpClient. Both handlers are bound to the main looper.
 */
public class ApiClient {
    public Handler callbackHandler;
    public Handler delayHandler;
    public OkHttpClient httpClient;
    public OkHttpClient client;

    public ApiClient() {
        OkHttpClient.Builder clone = new OkHttpClient.Builder();
        // TimeUnit.SECONDS.toSeconds(10) is 10, so the connect and read timeouts are 10 seconds
        // each.
        long seconds = TimeUnit.SECONDS.toSeconds(10);
        clone.connectTimeout(seconds, TimeUnit.SECONDS);
        clone.readTimeout(seconds, TimeUnit.SECONDS);
        // Rewrites the URL of each request, including ones queued by getAsync and requestAsync,
        // before it is sent. When serverUrl cannot parse a URL, the request goes out unchanged.
        clone.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(serverUrl(chain.request().url().toString())).build()));
        new HashMap<>();
        this.httpClient = clone.build();
        this.client = this.httpClient;
        // Creating the handlers on the main looper means runnables posted by postSuccess,
        // postError and the other post helpers run on the UI thread.
        callbackHandler = new Handler(Looper.getMainLooper());
        delayHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Queues the call on OkHttp's dispatcher and returns at once. The response is handled by
     * ResponseCallback, with no Context.
     */
    public void getAsync(String url, ResultCallback callback) {
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new ResponseCallback(this, callback));
    }

    /**
     * Same as getAsync, but the response goes to NetworkCallback, which also receives the Context.
     */
    public final void requestAsync(String url, ResultCallback callback, Context context) {
        Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new NetworkCallback(this, context, callback));
    }

    /**
     * Subclasses fix T through their generic superclass. onServerError falls through to onFailure,
     * which does nothing unless overridden.
     */
    public static abstract class ResultCallback<T> {

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof Class) {
                return;
            }
            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            $Gson$Types.canonicalize(type);
        }

        public void onServerError(T retValue) {
            onFailure(retValue);
        }

        public void onFailure(T retValue) {
        }

        public abstract void onError(Exception e);

        public abstract void onSuccess(T retValue);
    }

    public static ApiClient instance = null;

    /**
     * Double-checked creation: the first call builds the client under the class lock, and later
     * calls return the same instance.
     */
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

    /**
     * Adds lang and version into the caller's map, so the map is changed after the call. Only
     * String values are URL-encoded and keys are not. Pairs follow the map's own iteration order,
     * so {id=5} with a HashMap gives api?id=5&lang=…&version=… in whatever order the map holds
     * them.
     */
    public static void getWithParams(Context context, String api, Map<String, Object> params, ResultCallback callback) {

        String lang = AppUtils2.getLanguageCode(context);
        int version = AppUtils.getVersionCode(context);
        params.put("lang", lang);
        params.put("version", version);

        String uri = api + "?";
        String separator = "";
        for (Object key : params.keySet()) {
            Object param = params.get(key);
            if (param instanceof String) {
                param = URLEncoder.encode((String) params.get(key));
            }
            uri = uri + separator + key + "=" + param;
            separator = "&";
        }
        getInstance().requestAsync(uri, callback, context);
    }

    /**
     * Also writes token (empty if none is stored), version, lang, a timestamp in seconds and a
     * nonce into the caller's map. Then it builds the query and appends an MD5 signature computed
     * over the query and the URL without its scheme.
     */
    public static String buildSignedUrl(Context context, String api, Map<String, Object> params) {
        UserInfoStore store = UserInfoStore.getInstance(context);
        String token = store.getToken();
        if (token == null) {
            token = "";
        }
        int version = AppUtils.getVersionCode(context);
        String lang = AppUtils2.getLanguageCode(context);
        params.put("token", token);
        params.put("version", version);
        params.put("lang", lang);
        // Milliseconds divided by 1000, so 12345678 ms becomes 12345.
        params.put("timestamp", System.currentTimeMillis() / 1000L);
        String val = "";
        Random random = new SecureRandom();
        // Builds a six-digit nonce. The first digit is drawn until it is 1–9 and the other five
        // may be 0–9, so the nonce never starts with 0, as in 305182.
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
        // Keys were just added above, so the map is not empty at this point.
        if (params.isEmpty()) {
            query = null;
        } else {
            // Sorting the keys with StringComparator gives the signed string a fixed order,
            // whatever the order of the input map.
            TreeMap treeMap = new TreeMap(new StringComparator());
            treeMap.putAll(params);
            String separator = "";
            for (Object key : treeMap.keySet()) {
                Object value = treeMap.get(key);
                // Only String values are encoded. Numbers such as version and timestamp are
                // appended through their toString.
                if (value instanceof String) value = URLEncoder.encode((String) params.get(key));
                query = query + separator + key + "=" + value;
                separator = "&";
            }
        }
        String tstr = TextUtils2.concat(api, query);
        if (tstr.startsWith("https://")) {
            tstr = tstr.substring(8);
        } else if (tstr.startsWith("http://")) {
            tstr = tstr.substring(7);
        }

        // Signature is the MD5 of secret + method + url without scheme
        String stringToSign = TextUtils2.concat("GET", tstr);
        stringToSign = "YOUR_SIGNING_SECRET" + stringToSign;
        String md5 = AppUtils2.md5(stringToSign.trim());
        // The returned URL keeps the scheme and uses the same sorted query that was signed, with
        // the signature appended last.
        return api + "?" + query + "&signature=" + md5;
    }

    public static void getSigned(Context context, String api, Map<String, Object> params, ResultCallback callback) {
        String signedUrl = buildSignedUrl(context, api, params);
        getInstance().requestAsync(signedUrl, callback, context);
    }

    /**
     * Returns without calling the callback when no token is stored. The file is always sent as
     * image/png under the form field "file", using the full path as its filename.
     */
    public static void uploadImage(Context context, String api, String filePath, ResultCallback callback) {
        String token = UserInfoStore.getInstance(context).getToken();
        if (token == null) {
            return;
        }
        File file = new File(filePath);
        MediaType mediaType = MediaType.parse("image/png");
        RequestBody requestBody = RequestBody.create(mediaType, file);
        String version = "" + AppUtils.getVersionCode(context);
        String lang = AppUtils2.getLanguageCode(context);
        String boundary = UUID.randomUUID().toString();

        ArrayList partArr = new ArrayList<>();
        ByteString boundaryBytes = ByteString.encodeUtf8(boundary);
        MediaType formType = MultipartBody.FORM;
        if (formType == null) {
            throw new NullPointerException("type == null");
        }
        // MultipartBody.FORM has type multipart and four parts are always added, so the two
        // exception branches are not reached.
        if (formType.type().equals("multipart")) {
            partArr.add(MultipartBody.Part.createFormData("file", filePath, requestBody));
            partArr.add(MultipartBody.Part.createFormData("token", null, RequestBody.create((MediaType) null, token)));
            partArr.add(MultipartBody.Part.createFormData("version", null, RequestBody.create((MediaType) null, "" + version)));
            partArr.add(MultipartBody.Part.createFormData("lang", null, RequestBody.create((MediaType) null, lang)));
            if (!partArr.isEmpty()) {
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(boundaryBytes.utf8()).setType(formType);
                for (Object part : partArr) multipartBuilder.addPart((MultipartBody.Part) part);
                MultipartBody multipartBody = multipartBuilder.build();
                Request request = new Request.Builder().url(api).post(multipartBody).build();
                // Like requestAsync, the response goes to a NetworkCallback, here on the shared
                // instance.
                getInstance().httpClient.newCall(request).enqueue(new NetworkCallback(getInstance(), context, callback));
            } else {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
        } else {
            throw new IllegalArgumentException("multipart != " + formType);
        }
    }

    /**
     * Unwraps the ContextWrapper chain until it finds an Activity. It returns null for null or
     * when it reaches a base context that is not a wrapper.
     */
    public static Activity findActivity(android.content.Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Blocks on execute, so it must run off the main thread. It returns 0 on an IOException or a
     * non-2xx status. For a 2xx response it returns the body length, which OkHttp reports as -1
     * when unknown.
     */
    public long fetchContentLength(String url) {
        Request request = new Request.Builder().url(url).build();
        long contentLength = 0;
        try {
            Response response = this.httpClient.newCall(request).execute();
            if (response != null && response.code() >= 200 && response.code() < 300) {
                contentLength = response.body().contentLength();
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }

    public static void resetDelayedTask(ApiClient curObject, Context context) {
        // Passing null removes every pending callback and message on delayHandler before the
        // ShowToastRunnable is posted.
        curObject.delayHandler.removeCallbacksAndMessages(null);
        curObject.delayHandler.post(new ShowToastRunnable(curObject, context));
    }

    public static void postError(ApiClient curObject, ResultCallback callback, Exception exception) {
        curObject.callbackHandler.post(new ErrorRunnable(curObject, callback, exception));
    }

    public static void postServerError(ApiClient curObject, ResultCallback callback, Object data) {
        curObject.callbackHandler.post(new ServerErrorRunnable(curObject, callback, data));

    }

    public static void postSuccess(ApiClient curObject, ResultCallback callback, Object data) {
        curObject.callbackHandler.post(new SuccessRunnable(curObject, callback, data));
    }

    /**
     * Points a URL at the server named by the system property fan3d.server (same path and
     * query); without the property the URL stays as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("fan3d.server");
        HttpUrl from = url == null ? null : HttpUrl.parse(url);
        HttpUrl to = server == null ? null : HttpUrl.parse(server);
        if (from == null || to == null) {
            return url;
        }
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    /**
     * Delivers cached data through the same ServerErrorRunnable as postServerError.
     */
    public static void postCached(ApiClient curObject, ResultCallback callback, Object data) {
        curObject.callbackHandler.post(new ServerErrorRunnable(curObject, callback, data));
    }
}
