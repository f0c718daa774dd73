/*
 * Wraps the native shared realm handle in a Realm when initialization fires and runs the stored
 * transaction against it.
 */
package app.db;

import io.realm.internal.OsSharedRealm;

public class RealmInitCallback implements OsSharedRealm.InitializationCallback {

  public final BaseRealm config;
  public final Realm.Transaction callback;

  public RealmInitCallback(BaseRealm baseRealm, Realm.Transaction callback) {
    this.config = baseRealm;
    this.callback = callback;
  }

  @Override
  public void onInit(OsSharedRealm sharedRealmPtr) {
    Realm realm = new Realm(sharedRealmPtr);
    callback.execute(realm);
  }
}
