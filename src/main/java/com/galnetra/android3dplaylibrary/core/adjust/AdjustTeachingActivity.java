/*
 * Shows a web page in a WebView, taking its address from the "type" intent extra and its heading
 * from "title", and connects web file-upload requests to a FileChooserHelper. When a page asks for
 * files, ChooserChromeClient stores the WebView's callback in the helper and opens a chooser,
 * either directly or through a bottom popup for image and video types. The picker's result returns
 * through onActivityResult, which passes URIs to whichever helper callback is pending and then
 * clears it. onDestroy tears the WebView down before the activity itself is destroyed.
 */
package com.galnetra.android3dplaylibrary.core.adjust;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.helper.FileChooserHelper;

import com.galnetra.android3dplaylibrary.R;
import com.galnetra.ddd.views.PopImageCamera;

public class AdjustTeachingActivity extends AppCompatActivity {

    public WebView webView;
    public TextView backTextView;
    public TextView titleTextView;
    /**
     * Shared between the chrome client and onActivityResult; between chooser launch and result it
     * holds the pending upload callback and the camera capture URI.
     */
    public FileChooserHelper fileChooserHelper = new FileChooserHelper(this);
    public String url = null;
    public String title = "";

    public class ChooserChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands the same WebView back through the transport, so a request for a new window
            // loads into this view; returning true marks the request as handled.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Kept so onActivityResult can deliver the selection later.
            fileChooserHelper.filePathCallbacks = filePathCallback;

            String[] types = fileChooserParams.getAcceptTypes();
            // Only the first accepted type decides whether the popup is shown.
            if (types[0].equals("video/*") || types[0].equals("image/*")) {
                //底部弹出选择弹窗
                PopImageCamera popImageCamera = new PopImageCamera(AdjustTeachingActivity.this);
                popImageCamera.takePhotoText.setText("\u56fe\u5e93\u9009\u62e9");
                popImageCamera.recordVideoText.setText("\u76f8\u673a");
                popImageCamera.setOutSideDismiss(false);
                // The first option opens the chooser without capture and the second with capture;
                // each dismisses the popup after launching.
                popImageCamera.takePhotoLayout.setOnClickListener(v -> {
                    fileChooserHelper.openFileChooser(fileChooserParams.getAcceptTypes(), false);
                    popImageCamera.dismiss(true);
                });
                popImageCamera.recordVideoLayout.setOnClickListener(arg0 -> {
                    fileChooserHelper.openFileChooser(fileChooserParams.getAcceptTypes(), true);
                    popImageCamera.dismiss(true);
                });
                // Cancel resolves the callback with null so the page is not left waiting.
                popImageCamera.cancelLayout.setOnClickListener(arg0 -> {
                    filePathCallback.onReceiveValue(null);
                    popImageCamera.dismiss(true);
                });
                // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1).
                popImageCamera.setPopupGravity(81);
                popImageCamera.showPopupWindow();
            } else {
                // Other types go straight to the chooser, following the page's capture flag.
                fileChooserHelper.openFileChooser(fileChooserParams.getAcceptTypes(), fileChooserParams.isCaptureEnabled());
            }

            // Returning true tells the WebView that the app will answer filePathCallback itself.
            return true;
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_activity_adjust_guide);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        backTextView = this.findViewById(R.id.backTextView);
        titleTextView = this.findViewById(R.id.titleTextView);
        webView = this.findViewById(R.id.webView);
        backTextView.setOnClickListener(v -> finish());
        url = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        if (url == null) {
            finish();
        }
        final WebSettings webSettings = webView.getSettings();
        // Pages load from the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);// 启用javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load rather than proceeding with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded into this same WebView instead of being handed to
                // another app.
                view.loadUrl(url);
                return true;
            }

        });
        webView.setWebChromeClient(new ChooserChromeClient());
        titleTextView.setText(title);
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent, blanked, stripped of its clients and destroyed,
        // all before super.onDestroy; WebView.destroy expects the view to be out of the view
        // hierarchy first.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 10011 are handled here.
        if (10011 != requestCode) {
            return;
        }
        // There are two callback styles: uploadMessage takes a single Uri and filePathCallbacks
        // takes an array. The single form is checked first.
        if (fileChooserHelper.uploadMessage != null) {
            if (RESULT_OK == resultCode) {
                // On success the capture URI is sent to the media scanner, and it becomes the
                // result whenever the returned intent is null.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(fileChooserHelper.captureUri);
                fileChooserHelper.activity.sendBroadcast(scanIntent);
                if (data != null) {
                    fileChooserHelper.uploadMessage.onReceiveValue(data.getData());
                } else {
                    fileChooserHelper.uploadMessage.onReceiveValue(fileChooserHelper.captureUri);
                }
            } else {
                fileChooserHelper.uploadMessage.onReceiveValue(null);
            }
            fileChooserHelper.uploadMessage = null;
        } else if (fileChooserHelper.filePathCallbacks != null) {
            Uri[] results = null;
            if (RESULT_OK == resultCode) {
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(fileChooserHelper.captureUri);
                fileChooserHelper.activity.sendBroadcast(scanIntent);
                if (data != null) {
                    Uri uri = data.getData();
                    ClipData clipData = data.getClipData();
                    // A single data URI takes priority; otherwise each ClipData item becomes an
                    // entry, e.g. three selected images give a three-element array. If neither is
                    // present, results stays null.
                    if (uri != null) {
                        results = new Uri[]{uri};
                    } else {
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                    }
                } else {
                    // With no returned intent, the capture URI is used as the only result.
                    results = new Uri[]{fileChooserHelper.captureUri};
                }
            }
            // 这里一定要回调，否则下次无法再选择
            fileChooserHelper.filePathCallbacks.onReceiveValue(results);
            // Cleared so the next chooser request starts with no pending callback.
            fileChooserHelper.filePathCallbacks = null;
        }
    }

}
