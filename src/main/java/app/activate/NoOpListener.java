/*
 * Implements S3DApi.InitListener with empty callbacks, for callers that start S3DApi and ignore
 * the outcome.
 */
package app.activate;

import app.camera.S3DApi;

/**
 * 忽略初始化结果的监听器。
 */
public final class NoOpListener implements S3DApi.InitListener {
    @Override
    public void onInitSuccess() {
        // Do nothing
    }

    @Override
    public void onInitError(int errorCode) {
        // Do nothing
    }
}
