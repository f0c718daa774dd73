/*
 * Answers a request with all three ResultCallback outcomes as no-ops, for calls whose results need
 * no handling.
 */
package app.ui.adapter;

import app.helper.ApiClient;

/**
 * 忽略回调结果的空实现
 */
public final class DefaultRequestCallback extends ApiClient.ResultCallback<String> {

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onServerError(String data) {
    }

    @Override
    public void onError(Exception e) {
    }
}
