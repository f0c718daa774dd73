package app.support.util;

import g.w;

import java.util.concurrent.TimeUnit;

public class HttpClientHolder {
    public static HttpClientHolder instance;
    public w client;

    public HttpClientHolder() {
        w.b_2 builder = new w.b_2();
        // All three builder fields get the same 10 second timeout.
        builder.w_2 = g.i0.c_2.a("timeout", 10L, TimeUnit.SECONDS);
        builder.y = g.i0.c_2.a("timeout", 10L, TimeUnit.SECONDS);
        builder.x = g.i0.c_2.a("timeout", 10L, TimeUnit.SECONDS);
        this.client = new w(builder);
    }

    /**
     * Lazy creation with a second null check under the class lock, so threads entering the lock
     * together build only one holder.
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
