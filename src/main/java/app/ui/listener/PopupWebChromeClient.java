/*
 * Accepts new-window requests by creating a bare WebView, passing it back through the
 * WebViewTransport in resultMsg and returning true. The popup's WebViewClient returns true for
 * every URL, cancelling each navigation it attempts; the constructor ignores its activity.
 */
package app.ui.listener;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnetra.ddd.activity.WebViewActivity;

public class PopupWebChromeClient extends WebChromeClient {
    public PopupWebChromeClient(WebViewActivity instance) {
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        WebView webView = new WebView(view.getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(webView);
        resultMsg.sendToTarget();
        return true;
    }
}
