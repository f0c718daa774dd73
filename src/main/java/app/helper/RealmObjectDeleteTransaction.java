package app.helper;

/**
 * Calls deleteFromRealm on the held object. A null object throws NullPointerException.
 */
public final class RealmObjectDeleteTransaction implements d.c.y.a {
    public final d.c.h0 object;

    public RealmObjectDeleteTransaction(d.c.h0 object) {
        this.object = object;
    }

    @Override
    public void a(d.c.y realm) {
        object.deleteFromRealm();
    }
}
