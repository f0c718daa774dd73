package app.helper;

import app.db.k0;
import app.db.y;

/**
 * Forwards a() to callback.b(). The y argument passed in is not used.
 */
public final class RequestCallback implements y.a {
    public final k0 callback;

    public RequestCallback(k0 callback) {
        this.callback = callback;
    }

    @Override
    public void a(y database) {
        this.callback.b();
    }
}
