/*
 * Checks the adjustment web screen: it loads the URL passed in the type extra, exposes a
 * JavaScript bridge named V3dFun, and loads only links on the same host. The first test posts
 * update through the bridge. It then shuts the updater's executor down, waits up to 10 seconds for
 * the queued work, and idles the main looper so the resulting toast appears. The second test feeds
 * the WebViewClient one foreign link and one same-host link and checks which one gets loaded.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

import app.helper.JsBridge;

import com.galnetra.ddd.test.NativeLibraryTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(NativeLibraryTestRunner.class)
public class AdjustWebTest {

    @Test
    public void thePagesV3dFunCallRebuildsTheApiAndReportsTheUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AdjustWebActivity.class)
                .putExtra("type", "http://127.0.0.1:1/debug/index").putExtra("title", "Debug");
        AdjustWebActivity activity = Robolectric.buildActivity(AdjustWebActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:1/debug/index", shadowOf(activity.webView).getLastLoadedUrl());
        JsBridge bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("V3dFun");
        bridge.postMessage("update");
        // Shutting down lets awaitTermination return as soon as the task queued by update
        // finishes. The assertion fails if that takes more than 10 s.
        bridge.updater.executor.shutdown();
        assertTrue(bridge.updater.executor.awaitTermination(10, TimeUnit.SECONDS));
        // Idling afterwards runs whatever the worker posted back to the main thread, which is
        // where the toast is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.updater.initialized);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("更新参数到本地"));
    }

    @Test
    public void linksLoadBesideTheBridgeOnlyOnTheDebugHost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdjustWebActivity.class)
                .putExtra("type", "http://127.0.0.1:1/debug/index").putExtra("title", "Debug");
        AdjustWebActivity activity = Robolectric.buildActivity(AdjustWebActivity.class, intent).setup().get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(activity.webView, "http://other.example/page");
        // The foreign link leaves the last loaded URL unchanged.
        assertEquals("http://127.0.0.1:1/debug/index", shadowOf(activity.webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(activity.webView, "http://127.0.0.1:1/debug/next");
        assertEquals("http://127.0.0.1:1/debug/next", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
