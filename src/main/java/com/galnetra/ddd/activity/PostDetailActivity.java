/*
 * Shows one post inside an embedded AgentWeb page and lets the user like, favorite, comment on and
 * share it. onCreate reads the post from the intent, builds a signed page address from the post's
 * tid, loads it, exposes a JavaScript bridge object and fetches a script in the background. The
 * web view's pause, resume and destroy follow the activity's lifecycle. Button taps all arrive at
 * onClickView, which either sends signed requests whose results go to separate callback classes or
 * opens a share sheet whose choice ends in shareToWeChat. A layout listener swaps the right-hand
 * action row for the send button as the root view's bottom edge moves.
 */
package com.galnetra.ddd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.AppUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import app.ui.listener.PostRegexCallback;
import app.ui.listener.PostDetailListener;
import app.ui.listener.PostCommentCallback;
import app.ui.listener.PostFavoriteCallback;
import app.ui.listener.PostLikeCallback;
import app.ui.listener.KeyboardScrollListener;
import app.bridge.VideoJsBridge;
import app.helper.ApiClient;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.PostDataList;
import com.galnetra.android3dplaylibrary.ui.view.CustomLeftImageRightTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class PostDetailActivity extends AppBaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.backView)
    public CustomLeftImageRightTextView backView;
    @BindView(R.id.post_detail_edit)
    public EditText editText;

    /**
     * Created afresh on every share and kept here; it is null until the first share.
     */
    public IWXAPI wxApi;

    public Unbinder unbinder;

    public AgentWeb agentWeb;
    @BindView(R.id.post_detail_like)
    public CustomLeftImageRightTextView likeButton;
    @BindView(R.id.post_detail_right)
    public LinearLayout rightLayout;
    @BindView(R.id.post_detail_save)
    public CustomLeftImageRightTextView saveButton;
    @BindView(R.id.post_detail_send)
    public Button sendButton;
    @BindView(R.id.post_detail_web)
    public LinearLayout weblayout;
    /**
     * Read from the "dataBean" extra in onCreate and dereferenced right away, so the activity
     * cannot start without it.
     */
    public PostDataList.PostDataBean postData;
    /**
     * From the "isComment" extra, default false; when true the page address gets a #comment
     * fragment.
     */
    public boolean showComment;
    public String pageUrl = null;
    /**
     * Unsigned address with the tid as a query value, used as the shared link; pageUrl holds the
     * signed address that this screen loads.
     */
    public String shareUrl = null;
    public int selectedIndex = 0;
    /**
     * From the "dataBeans" extra and handed to the JavaScript bridge unchanged; it is null if the
     * extra is absent.
     */
    public ArrayList<PostDataList.PostDataBean> postDataList;

    public int screenName = 1;

    public class EmptyHolder {
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the bindings are cleared and before super. agentWeb is
        // set only in onCreate, so this and the pause and resume methods assume onCreate
        // completed.
        this.agentWeb.getWebLifeCycle().onDestroy();
        this.unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        this.agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        this.agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        // Binding must follow setContentView, since ButterKnife searches the inflated layout;
        // every @BindView field is null until this returns.
        this.unbinder = ButterKnife.bind(this);
        LinearLayout root = findViewById(R.id.root_view);
        EditText et = this.editText;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardScrollListener(this, root, et));
        // This activity also receives layout changes of the root view; see onLayoutChange.
        root.addOnLayoutChangeListener(this);
        Intent intent = getIntent();
        this.postData = (PostDataList.PostDataBean) intent.getSerializableExtra("dataBean");
        this.showComment = intent.getBooleanExtra("isComment", false);
        this.postDataList = (ArrayList) intent.getSerializableExtra("dataBeans");
        QMUIKeyboardHelper.KeyboardVisibilityEventListener able = new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean isOpen, int heightDiff) {
                return false;
            }
        };
        QMUIKeyboardHelper.setVisibilityEventListener(this, able);
        // The like and save buttons start in the selected state recorded in the post.
        this.likeButton.setIsSelect(this.postData.is_liked);
        this.saveButton.setIsSelect(this.postData.is_favorite);
        this.shareUrl = "https://cdn.service.example/api/v1/thread/view?tid=" + this.postData.tid;
        String url = "https://cdn.service.example/api/v1/thread/view";
        HashMap<String, Object> params = new HashMap<>();
        params.put("tid", this.postData.tid);
        // The tid goes through buildSignedUrl as a parameter and the result through serverUrl; the
        // final string is what the web view loads.
        this.pageUrl = ApiClient.serverUrl(ApiClient.buildSignedUrl(this, url, params));
        if (this.showComment) {
            // The fragment is appended after signing, so it is not one of the signed parameters; a
            // signed address simply gains a trailing #comment.
            this.pageUrl = this.pageUrl + "#comment";
        }
        // The web view fills weblayout. The page starts loading pageUrl as soon as go() is called.
        this.agentWeb = AgentWeb.with(this).setAgentWebParent(this.weblayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).closeIndicator().setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW).createAgentWeb().ready().go(this.pageUrl);
        // Page scripts reach the VideoJsBridge under the name android; the bridge receives the web
        // view, this activity, the post and the list.
        this.agentWeb.getJsInterfaceHolder().addJavaObject("android", new VideoJsBridge(this.agentWeb, this, this.postData, this.postDataList));
        // Fetched asynchronously; the response is handled by PostRegexCallback, which receives
        // this activity.
        ApiClient.getInstance().getAsync("https://cdn.service.example/app/browser/browser.js", new PostRegexCallback(this));
    }

    /**
     * One handler for all six buttons, dispatched on the view id. The setting id matches none of
     * the branches below, so tapping it does nothing here.
     */
    @OnClick({R.id.backView, R.id.post_detail_setting, R.id.post_detail_like, R.id.post_detail_share, R.id.post_detail_save, R.id.post_detail_send})
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.backView) {
            finish();
        } else if (id == R.id.post_detail_share) {
            // Share sheet with two grid items: WeChat session (tag 0) and WeChat timeline (tag 1)
            QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this);
            builder.addItem(R.mipmap.d_wechat_session, getResString(R.string.activity_postdetail_shared_to_friend), 0, 0);
            builder.addItem(R.mipmap.d_wechat_timeline, getResString(R.string.activity_postdetail_shared_to_timeline), 1, 0);
            // The item the user picks is reported to a PostDetailListener built with this
            // activity.
            builder.setOnSheetItemClickListener(new PostDetailListener(this));
            builder.build().show();
        } else if (id != R.id.post_detail_like) {
            if (id == R.id.post_detail_save) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("tid", this.postData.tid);
                ApiClient.getSigned(this, "https://cdn.service.example/api/v1/thread/favorite", params, new PostFavoriteCallback(this));
            } else if (id == R.id.post_detail_send) {
                String content = this.editText.getText().toString();
                // Length is the String's UTF-16 char count, untrimmed, and 3 and 160 are both
                // allowed: "ab" or 161 chars shows the toast and nothing is sent, while "abc" goes
                // out.
                if (content == null || content.length() < 3 || content.length() > 160) {
                    Toast.makeText(this, getResString(R.string.activity_postdetail_size), Toast.LENGTH_LONG).show();
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("tid", this.postData.tid);
                params.put("content", content);
                params.put("report", this.postData.tid);

                // The outcome is handled by PostCommentCallback; the input text is not cleared
                // here.
                ApiClient.getSigned(this, "https://cdn.service.example/api/v1/thread/comment/add", params, new PostCommentCallback(this));
            }
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("tid", this.postData.tid);
            // Like request carrying only the tid; PostLikeCallback handles the response.
            ApiClient.getSigned(this, "https://cdn.service.example/api/v1/thread/like", params, new PostLikeCallback(this));
        }
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the root view's new and old bottom edges. A bottom that moved up, e.g. from
        // 1800 to 1000 pixels, hides rightLayout and shows the send button; a bottom that moved
        // down reverses this; an unchanged bottom leaves both as they are.
        if (bottom < oldBottom) {
            this.rightLayout.setVisibility(View.GONE);
            this.sendButton.setVisibility(View.VISIBLE);
        } else if (bottom > oldBottom) {
            this.rightLayout.setVisibility(View.VISIBLE);
            this.sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * Static and given the activity explicitly; it reads shareUrl and postData.title from it and
     * stores the API object in its wxApi field.
     */
    public static void shareToWeChat(PostDetailActivity context, int shareScene) {
        // A new API object is created and registered on every share.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        context.wxApi = api;
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = context.shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = context.postData.title;
        msg.description = " ";
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.d_share_thumb);
        // The thumbnail comes from a bundled image, turned into bytes by
        // AppUtils.bitmapToPngRecycle.
        msg.thumbData = AppUtils.bitmapToPngRecycle(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" plus the current time in milliseconds, so shares sent in
        // different milliseconds get different ids.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // shareScene is passed through unchanged, so callers must supply one of the SDK's scene
        // values.
        req.scene = shareScene;
        context.wxApi.sendReq(req);
    }
}
