/*
 * Shows a web page whose address arrives in the intent's "type" extra, with the "title" extra as
 * the header text. JavaScript is enabled, and a JsBridge is exposed to pages under the name
 * V3dFun. The WebViewClient keeps navigation on the starting page's scheme and authority.
 * onDestroy blanks the WebView and destroys it.
 */
package com.galnetra.ddd.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.helper.JsBridge;

import com.galnetra.ddd.R;

/**
 * WebView 页面
 */

public class AdjustWebActivity extends AppBaseActivity {

    public WebView webView;
    public TextView backView, titleView;

    public String url=null, pageTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adjust_web);
        backView = findViewById(R.id.backTextView);
        titleView = findViewById(R.id.titleTextView);
        webView = findViewById(R.id.webview);

        // The address is read from the "type" extra.
        url = getIntent().getStringExtra("type");
        pageTitle =  getIntent().getStringExtra("title");

        if( url == null ){
            this.finish();
        }

        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE fetches every resource from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "V3dFun");
        webView.loadUrl(url);
        webView.setWebViewClient( new WebViewClient (){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pages of the debug host load here, where a page reaches the V3dFun bridge.
                Uri start = Uri.parse(AdjustWebActivity.this.url), target = Uri.parse(url);
                // Authority covers the host and port. A link that differs only in path loads,
                // while one that differs in scheme, host or port is dropped. Returning true in
                // every case means the WebView never follows a link on its own.
                if (TextUtils.equals(start.getScheme(), target.getScheme()) && TextUtils.equals(start.getAuthority(), target.getAuthority())) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        titleView.setText(pageTitle);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdjustWebActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loading empty content stops the current page before the history is cleared and the
            // view is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
