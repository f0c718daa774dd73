/*
 * Hosts an in-app browser for an address taken from the launching intent, with toolbar buttons for
 * reload, back, search and bookmarking. onCreate reads a script from an encrypted MMKV store, or
 * from a raw resource when none is stored, then configures the WebView, exposes a
 * PlayVideoJsBridge to page scripts and loads the start page. After each page finishes, webClient
 * runs that script (except on two login pages), records the visit through
 * AppUtils2.saveBrowserHistory and calls updateSaveState. The save button adds or removes a
 * SaveHistoryBean of type 2 in the shared Realm, and updateSaveState keeps the button's selected
 * state in step with that Realm. The lifecycle callbacks pass pause, resume and destroy on to the
 * WebView, and a later VIEW intent loads its address in the same view.
 */
package com.galnetra.ddd.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.bridge.PlayVideoJsBridge;
import app.helper.AppUtils2;
import app.util.AppUtils;
import app.ui.listener.PopupWebChromeClient;

import com.tencent.mmkv.MMKV;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.SaveHistoryBean;

import io.realm.Realm;
import io.realm.RealmQuery;

public class WebViewActivity extends AppBaseActivity {
    @BindView(R.id.btn_rollback)
    public  ImageButton btn_rollback;
    @BindView(R.id.btn_back)
    public  ImageButton btn_back;
    @BindView(R.id.tv_url)
    public  TextView tv_url;
    @BindView(R.id.btn_update)
    public  ImageButton btn_update;
    @BindView(R.id.btn_save)
    public  ImageButton btn_save;
    @BindView(R.id.web_view)
    public  WebView webView;
    /**
     * Kept in a field so the object registered with addJavascriptInterface stays referenced for
     * the activity's lifetime.
     */
    public PlayVideoJsBridge jsBridge;
    /**
     * Set once in onCreate and evaluated in every finished page except the excluded login pages.
     */
    public String jsScript;
    /**
     * Start address only; later navigation and onNewIntent do not update it.
     */
    public String currentUrl;

    /**
     * One listener serves all five toolbar controls and dispatches on the clicked view's id; ids
     * without a case are ignored.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.tv_url:
                {
                    // Opens WebSearchActivity without passing the current address, and this
                    // activity stays on the back stack.
                    Intent intent = new Intent(WebViewActivity.this, WebSearchActivity.class);
                    WebViewActivity.this.startActivity(intent);
                }
                break;
                case R.id.btn_update:
                    webView.reload();
                    break;
                case R.id.btn_save:
                {
                    // The button's selected flag stands for the bookmark state; when it is set,
                    // the entry for the page's current address is deleted inside a Realm
                    // transaction and the flag is cleared.
                    if (btn_save.isSelected())
                    {
                        String currurl =webView.getUrl();
                        AppUtils2.realm.executeTransaction(t -> {
                            AppUtils2.deleteSaveHistory(currurl,t);
                        });
                        btn_save.setSelected(false);
                    }else
                    {
                        // Otherwise a new entry of type 2 is stored with the page title, the
                        // current time string in path and position 0, and the flag is set.
                        String currurl =webView.getUrl();
                        SaveHistoryBean bean = new SaveHistoryBean();
                        bean.type = 2;
                        bean.url = currurl;
                        bean.title = webView.getTitle();
                        bean.isSynced = false;
                        bean.isFavorite = false;
                        bean.path = AppUtils2.getCurrentTimeString();
                        bean.position = 0;
                        AppUtils2.saveHistory(bean);
                        btn_save.setSelected(true);
                    }
                }
                break;
                case R.id.btn_rollback:
                    // Steps back in the WebView's own history and does nothing at its start,
                    // whereas btn_back closes the activity.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Must run before any use of the annotated view fields, which stay null until binding.
        ButterKnife.bind(this);

        // The launching intent must carry the "initurl" extra; one fixed portal address is
        // replaced by a different start page before loading.
        currentUrl = getIntent().getStringExtra("initurl");
        if (currentUrl.equals("https://portal.example/film/network.html"))
        {
            currentUrl = "http://media.example/";
        }
        // A script stored in the encrypted "JSConfig" MMKV store under "content" takes precedence;
        // the bundled raw js resource is read only when that entry is absent.
        MMKV mmConfig = MMKV.mmkvWithID("JSConfig", MMKV.SINGLE_PROCESS_MODE, "<MMKV_CRYPT_KEY>");
        jsScript = mmConfig.getString("content",null);
        if (jsScript == null)
        {
            jsScript = AppUtils.readRawTextFile(this,R.raw.js);
        }
        // Both clients are set before the first load so that the first page already gets the
        // script injection and a history record.
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new PopupWebChromeClient(this));
        WebSettings settings = webView.getSettings();
        // Pages receive an iPhone Safari-style user agent instead of the WebView default.
        String userAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 14_5_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148";
        settings.setUserAgentString(userAgent);

        // Compatibility mode lets HTTPS pages load some HTTP subresources, such as images.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setBlockNetworkImage(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);

        // JavaScript must be enabled for the injected script and the bridge to run.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.supportMultipleWindows();

        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        jsBridge = new PlayVideoJsBridge(this);
        // Page scripts reach the bridge as window.android; it is added before loadUrl so the first
        // page already sees it.
        webView.addJavascriptInterface(jsBridge, "android");
        webView.loadUrl(currentUrl);

        btn_rollback.setOnClickListener(clickListener);
        btn_back.setOnClickListener(clickListener);
        tv_url.setClickable(true);
        tv_url.setOnClickListener(clickListener);
        btn_update.setOnClickListener(clickListener);
        btn_save.setOnClickListener(clickListener);

        btn_rollback.setClickable(true);
        btn_back.setClickable(true);
        btn_update.setClickable(true);
        btn_save.setClickable(true);
        // The initial bookmark state is based on the start address, and onPageFinished refreshes
        // it for each page that loads.
        updateSaveState(currentUrl);


    }


    /**
     * Shared page client: it injects the script, records history and handles custom schemes and
     * certificate errors.
     */
    public WebViewClient webClient = new WebViewClient() {


        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            // The script is skipped on two login-page prefixes; every other finished page
            // evaluates jsScript and discards the result.
            if (!pageUrl.startsWith("https://film.qq.com/weixin/login") && !pageUrl.startsWith("https://open.weixin.qq.com/")) {
                view.evaluateJavascript(jsScript, null);
            }
            tv_url.setText(pageUrl);

            // History uses webView.getUrl() rather than pageUrl and is recorded only when that
            // address is non-blank; a blank title or time string is stored as empty.
            String url = webView.getUrl();
            if (!AppUtils2.isBlank(url)) {
                String title = webView.getTitle();
                String datestr = AppUtils2.getCurrentTimeString();
                if (AppUtils2.isBlank(title)) title = "";
                if (AppUtils2.isBlank(datestr)) datestr = "";
                AppUtils2.saveBrowserHistory(url, title, false, 2, datestr, datestr);
            }
            updateSaveState(pageUrl);
            super.onPageFinished(view, pageUrl);
        }


        @Override
        public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Any certificate error cancels the load, so such pages are never shown.
            handler.cancel();
        }



        // Returning true stops the WebView from loading the address itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This login scheme is passed to an external app through a VIEW intent with an empty
            // schemacallback parameter appended; when no activity can handle it, the thrown
            // exception is turned into a toast.
            if (url.startsWith("wtloginmqq://ptlogin/qlogin")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url + "&schemacallback="));
                    WebViewActivity.this.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    WebViewActivity.this.showToast("没有安装QQ或者微信软件");
                    return true;
                }
            }
            // Any other address that does not start with "http" is dropped; http and https
            // addresses load in this WebView as usual.
            if (!(url.startsWith("http"))) {
                return true;
            }

            return false;
        }
    };

    /**
     * Selects btn_save exactly when Realm holds a SaveHistoryBean whose url is equal to the
     * argument; it queries the shared AppUtils2.realm, so it must run on that Realm's thread.
     */
    public final void updateSaveState(String url){
    {
        ImageButton imageView = btn_save;
        Realm realm = AppUtils2.realm;
        RealmQuery<SaveHistoryBean> query = realm.where(SaveHistoryBean.class);
        query.equalTo("url", url);
        SaveHistoryBean temp = query.findFirst();
        if (temp != null)
        {
            // detached copy of the stored bookmark
            Realm detachRealm = AppUtils2.realm;
            temp = detachRealm.copyFromRealm(temp, Integer.MAX_VALUE);
        }
        imageView.setSelected(temp != null);
    }
    }


    @Override
    public void onResume() {
        // The WebView is resumed before the activity's super call, so page timers and media
        // restart together with the screen.
        if (this.webView != null) {
            this.webView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (this.webView != null) {
            this.webView.onPause();
        }
        super.onPause();
    }

    /**
     * Runs when an intent reaches this existing instance; only VIEW intents that carry data reload
     * the WebView, and currentUrl is left unchanged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (("android.intent.action.VIEW".equals(intent.getAction()))
                && (intent.getData() != null)) {
            String newUrl = intent.getData().toString();
            if (this.webView != null) {
                this.webView.loadUrl(newUrl);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            // Releases the WebView's resources; the view must not be used after this point.
            this.webView.destroy();
        }
        super.onDestroy();
    }

}
