/*
 * An InitListener whose success and error callbacks both ignore their input.
 */
package app.camera;

public class EmptyInitListener implements S3DApi.InitListener {
    @Override
    public void onInitSuccess() {
    }

    @Override
    public void onInitError(int code) {
    }
}
