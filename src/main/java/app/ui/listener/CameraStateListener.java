/*
 * An IndexCallback that does nothing: the constructor ignores the activity and onIndex ignores the
 * index.
 */
package app.ui.listener;

import app.bridge.IndexCallback;

import com.galnetra.ddd.activity.CameraActivity;

public class CameraStateListener implements IndexCallback {

    public CameraStateListener(CameraActivity instance) {

    }
    @Override
    public void onIndex(int index) {

    }
}
