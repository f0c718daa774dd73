/*
 * Shows a web page inside an AgentWeb-managed WebView that fills webLayout. It starts at the URL
 * given in the "initurl" intent extra, and toolbar controls reload the page, close the screen, go
 * back or forward, or return to that starting URL. When each page finishes loading, a script read
 * from a raw resource is injected into it. The back and forward icons are then switched to enabled
 * or disabled to match the WebView history. Pages get a JavaScript object named "android", and
 * pause, resume and destroy are passed to AgentWeb's lifecycle so the WebView follows the
 * activity.
 */
package com.galnetra.ddd.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.AppUtils;
import app.bridge.PlayVideoJsBridge;

import com.just.agentweb.AgentWeb;
import com.galnetra.ddd.R;

public class ScanWebActivity extends AppBaseActivity {
    private static final String TAG = "ScanWebActivity";
    @BindView(R.id.web_layout)
    public FrameLayout webLayout;
    @BindView(R.id.back_image)
    public ImageView backImage;
    @BindView(R.id.forward_image)
    public ImageView forwardImage;
    /**
     * Created in onCreate; every click handler and lifecycle override dereferences it, so they all
     * rely on onCreate having run first.
     */
    public AgentWeb agentWeb;
    /**
     * Starting address from the "initurl" extra, null if the extra is missing; kept so the
     * loadUrl_text control can go back to it from any later page.
     */
    public String url;
    public Unbinder unbinder;

    /**
     * Chooses the action by view id. Back goes through AgentWeb's back(), while forward calls
     * goForward on the underlying WebView directly.
     */
    @OnClick({R.id.refresh_text, R.id.close_image, R.id.back_image, R.id.forward_image, R.id.loadUrl_text})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.refresh_text:
                agentWeb.getUrlLoader().reload();
                break;
            case R.id.close_image:
                finish();
                break;
            case R.id.back_image:
                agentWeb.back();
                break;
            case R.id.forward_image:
                agentWeb.getWebCreator().getWebView().goForward();
                break;
            case R.id.loadUrl_text:
                // Loads the saved starting url, not the page currently shown.
                agentWeb.getUrlLoader().loadUrl(url);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web);
        unbinder = ButterKnife.bind(this);
        url = getIntent().getStringExtra("initurl");

        // Icons start disabled because there is no history before the first page. The views stay
        // clickable whatever icon they show, so taps always reach onClickView.
        backImage.setImageResource(R.mipmap.back_unenabled);
        forwardImage.setImageResource(R.mipmap.forward_unenabled);
        backImage.setClickable(true);
        forwardImage.setClickable(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // webViewClient is a field initializer, so it is already set when onCreate runs and can be
        // handed to the builder here.
        agentWeb = AgentWeb.with(this)//传入Activity或者Fragment
                .setAgentWebParent(webLayout, params)//传入AgentWeb的父控件
                .closeIndicator()//不使用默认的进度条
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // 设置webview安全类型
                .setWebViewClient(webViewClient)
                .createAgentWeb()//创建AgentWeb
                .ready() //设置 WebSettings
                .go(url); //WebView载入该url地址的页面并显示

        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        //与js交互
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new PlayVideoJsBridge(this));


    }


    @Override
    public void onDestroy() {
        // Unbinding first clears the bound views and their click listeners; AgentWeb is destroyed
        // before the superclass tears the activity down.
        unbinder.unbind();
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load every link itself
     * instead of handing it elsewhere.
     */
    public WebViewClient webViewClient = new WebViewClient() {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            return false;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // The script is read and injected on every finished page, so each navigation gets it
            // again; the null callback discards the script's result.
            String videoPlayJs = AppUtils.readRawTextFile(ScanWebActivity.this, R.raw.video_play);
            view.evaluateJavascript(videoPlayJs, null);
            // Icons are refreshed here because the WebView's back and forward history has changed
            // once a navigation completes.
            backImage.setImageResource(agentWeb.getWebCreator().getWebView().canGoBack() ? R.mipmap.back_enabled : R.mipmap.back_unenabled);
            forwardImage.setImageResource(agentWeb.getWebCreator().getWebView().canGoForward() ? R.mipmap.forward_enabled : R.mipmap.forward_unenabled);

            super.onPageFinished(view, url);
            Log.e(TAG, "onPageFinished");

        }
    };
}
