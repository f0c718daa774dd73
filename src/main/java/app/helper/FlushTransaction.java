package app.helper;

import app.db.k0;

/**
 * Delegates entirely to target.b() and adds no checks of its own.
 */
public final class FlushTransaction implements d.c.y.a {
    public final k0 target;

    public FlushTransaction(k0 target) {
        this.target = target;
    }

    @Override
    public void a(d.c.y realm) {
        target.b();
    }
}
