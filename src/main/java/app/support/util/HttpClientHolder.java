/*
 * Holds one lazily created OkHttp client with 10-second connect, write and read timeouts. Its
 * interceptor rebuilds every request with the URL returned by ApiClient.serverUrl before sending
 * it.
 */
package app.support.util;

import app.helper.ApiClient;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class HttpClientHolder {
    public static HttpClientHolder instance;
    public OkHttpClient client;

    public HttpClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(ApiClient.serverUrl(chain.request().url().toString())).build()));
        this.client = builder.build();
    }

    /**
     * The null check is repeated inside the class lock so that two threads racing past the first
     * check build only one holder.
     */
    public static HttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }
}
