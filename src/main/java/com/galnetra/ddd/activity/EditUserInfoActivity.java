/*
 * Shows the user's profile (avatar, nickname, phone, WeChat and Facebook bindings) and lets the
 * user edit, bind or unbind each one, or log out. Each onResume calls loadUserInfo, which fetches
 * the profile, saves it through LoginBaseActivity, reads it back into userInfo and fills the text
 * views and the avatar. Taps arrive in clickAction. Avatar taps open the gallery, and
 * onActivityResult uploads the picked file behind a LoadingDialog. Platform taps either confirm an
 * unbind or start a ShareSDK authorization, whose onComplete is passed through handler to
 * bindPlatform. userInfo is the state shared by the platform rows, bindPlatform and
 * unbindPlatform, and it stays null until the first successful load.
 */
package com.galnetra.ddd.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import app.ui.listener.UserInfoUploadCallback;
import app.ui.listener.PlatformBindCallback;
import app.ui.listener.FacebookShareClickListener;
import app.ui.listener.ShareDialogDismissListener;
import app.ui.listener.PlatformUnbindCallback;
import app.ui.listener.WeixinShareClickListener;
import app.ui.listener.AboutShareDismissListener;
import app.ui.listener.DownloadFinishListener;
import app.data.store.UserInfoStore;
import app.helper.AppUtils;
import app.helper.AppUtils2;
import app.helper.ApiClient;
import app.helper.PermissionRequester;
import app.ui.loading.LoadingDialog;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.UserInfoBean;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditUserInfoActivity extends AppBaseActivity implements  PlatformActionListener {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    public Unbinder unbinder;
    /**
     * A new dialog is created for each upload in onActivityResult; it stays null until the first
     * upload, which setProgressVisible checks.
     */
    public LoadingDialog progressDialog;
    /**
     * Null until loadUserInfo succeeds and replaced on each successful load; read by the platform
     * rows, bindPlatform and unbindPlatform.
     */
    public UserInfoBean userInfo;
    /**
     * Single toast reused by showToast; created on the first call.
     */
    public Toast toast3 = null;

    /**
     * Reuses one Toast, created with the application context, so a second message replaces the
     * text of the first instead of queuing another toast.
     */
    @Override
    public void showToast(String text){
        if(toast3 == null){
            toast3 = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        }else{
            toast3.setText(text);
        }
        toast3.show();
    }
    /**
     * Shorthand for getResources().getString, used for the labels, toasts and dialog texts in this
     * activity.
     */
    @Override
    public String getResString(int id){
        return getResources().getString(id);
    }
    /**
     * These fields are filled by EditUserInfoActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and set back to null on unbind, so they must not be used after onDestroy.
     */
    @BindView(R.id.activity_edit_userinfo_image_icon)
    public QMUIRadiusImageView imageIcon;

    @BindView(R.id.activity_edit_userinfo_text_nickname)
    public TextView textName;
    @BindView(R.id.activity_edit_userinfo_text_phone)
    public TextView textPhone;
    @BindView(R.id.activity_edit_userinfo_text_wx)
    public TextView textWx;
    @BindView(R.id.activity_edit_userinfo_text_facebook)
    public TextView textFacebook;
    @BindView(R.id.title_text)
    public TextView titleTextView;


    /**
     * Single handler for six rows, chosen by view id; the activated-list row is wired separately
     * in the binding class and does not come through here.
     */
    @OnClick({R.id.image_back,R.id.activity_edit_userinfo_layout_avatar,
            R.id.activity_edit_userinfo_layout_nickname,
            R.id.activity_edit_userinfo_layout_phone,
            R.id.activity_edit_userinfo_layout_wx,
            R.id.activity_edit_userinfo_layout_facebook,
            R.id.activity_edit_userinfo_logout})
    public void clickAction(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.activity_edit_userinfo_layout_avatar:
                // When hasPermission reports false, the tap ends here without opening the gallery.
                if (!PermissionRequester.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    break;
                }
                Intent intentSelect = new Intent(Intent.ACTION_PICK);
                intentSelect.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                // 8192 is the request code that onActivityResult matches to recognise the picked
                // image.
                this.startActivityForResult(intentSelect,8192);
                break;

            case R.id.activity_edit_userinfo_layout_nickname:
                Intent intent = new Intent(EditUserInfoActivity.this,RegisterNickNameActivity.class);
                intent.putExtra("type",true);
                startActivity(intent);
                break;
            case R.id.activity_edit_userinfo_layout_phone:
                Intent intentBind = new Intent(EditUserInfoActivity.this,BindPhoneActivity.class);
                startActivity(intentBind);
                break;
            case R.id.activity_edit_userinfo_layout_wx:

                // userInfo is set only after loadUserInfo succeeds. Tapping before that closes the screen
                // instead of binding against an unknown uid.
                if(userInfo == null){
                    finish();
                    break;
                }
                // A bound WeChat account leads to a confirmation dialog; otherwise a fresh
                // authorization is started so the account can be bound. The dialog ignores back
                // and outside touches, so one of its two actions must be chosen.
                if(userInfo.getWxBean() != null){
                    QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(this);
                    dialogBuilder.setTitle(getResString(R.string.dialog_title_tips));
                    dialogBuilder.setMessage(getResString(R.string.sure_to_unbind_weixin));
                    dialogBuilder.addAction(getResString(R.string.cancel), new AboutShareDismissListener(this));
                    dialogBuilder.addAction(getResString(R.string.sure), new WeixinShareClickListener(this));
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setCanceledOnTouchOutside(false);
                    dialogBuilder.create(R.style.TrasparentDialog).show();
                }else {
                    Platform p = ShareSDK.getPlatform(Wechat.NAME);
                    // A null platform from ShareSDK leaves the tap without any effect.
                    if (p != null) {
                        p.setPlatformActionListener(this);
                        p.SSOSetting(false);

                        if (p.isClientValid()) {
                            // An existing authorization is removed first so showUser asks for a
                            // new one instead of reusing a cached token; the outcome comes back
                            // through this activity's onComplete, onCancel or onError, registered
                            // as listener above.
                            if (p.isAuthValid()) {
                                p.removeAccount(true);
                            }
                            p.showUser(null);
                        } else {
                            showToast(getResString(R.string.wechat_client_invalid));
                        }
                    }
                }
                break;
            case R.id.activity_edit_userinfo_layout_facebook:
                if(userInfo == null){
                    finish();
                    break;
                }
                // Same flow as the WeChat row, using the Facebook platform, its own dialog
                // listeners and its own toast.
                if(userInfo.getFbBean() != null){
                    QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(this);
                    dialogBuilder.setTitle(getResString(R.string.dialog_title_tips));
                    dialogBuilder.setMessage(getResString(R.string.sure_to_unbind_facebook));
                    dialogBuilder.addAction(getResString(R.string.cancel), new ShareDialogDismissListener(this));
                    dialogBuilder.addAction(getResString(R.string.sure), new FacebookShareClickListener(this));
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setCanceledOnTouchOutside(false);
                    dialogBuilder.create(R.style.TrasparentDialog).show();
                }else {
                    Platform p = ShareSDK.getPlatform(Facebook.NAME);
                    if (p != null) {
                        p.setPlatformActionListener(this);
                        p.SSOSetting(false);

                        if (p.isClientValid()) {
                            if (p.isAuthValid()) {
                                p.removeAccount(true);
                            }
                            p.showUser(null);
                        } else {
                            showToast(getResString(R.string.facebook_client_invalid));
                        }
                    }
                }
                break;

            case R.id.activity_edit_userinfo_logout:
                // The logout dialog also requires an explicit choice; cancel only dismisses it.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
                builder.setTitle(getResString(R.string.logout));
                builder.setMessage(getResString(R.string.sure_to_logout));
                builder.addAction(getResString(R.string.cancel), new QMUIDialogAction.ActionListener() {

                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction(getResString(R.string.sure), new QMUIDialogAction.ActionListener() {

                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // getInstance is called before the static editor is touched, and its
                        // return value is not used.
                        UserInfoStore.getInstance(EditUserInfoActivity.this);
                        // Wipes every entry in the store through its editor before the screen
                        // closes.
                        UserInfoStore.editor.clear().commit();
                        EditUserInfoActivity.this.finish();
                    }
                });
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.create(R.style.TrasparentDialog).show();

                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, such as from a cancelled pick, returns early for any request code.
        if (data == null)
            return;
        if (requestCode == 8192) {

            Uri file = data.getData();
            // A null or blank resolved path shows a toast and uploads nothing.
            String path = AppUtils2.getFilePathFromUri(this,file);
            if(path == null || path.trim().length() == 0){
                Toast.makeText(EditUserInfoActivity.this,getResString(R.string.can_not_get_image_from_gallery),Toast.LENGTH_SHORT).show();
            }else {
                // A fresh dialog per upload, starting at 0 of 100, not cancelable by back, with
                // max retry set to 1.
                progressDialog = new LoadingDialog(this);
                progressDialog.setOnFinishListener(new DownloadFinishListener(this));
                progressDialog.setTitle(getResString(R.string.uploading_image));
                progressDialog.setMessage(getResString(R.string.uploading));
                progressDialog.setCancelText(getResString(R.string.cancel_uploading));
                progressDialog.setCancelable(false);
                progressDialog.setSpeedMode(LoadingDialog.SpeedMode.SPEED_TWO);
                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.setMaxRetry(1);
                progressDialog.start();

                // The upload outcome goes to UserInfoUploadCallback, which is given this activity.
                ApiClient.uploadImage(EditUserInfoActivity.this, "https://cdn.vendor.example/api/v1/home/avatar_upload",path,new UserInfoUploadCallback(EditUserInfoActivity.this));
            }
        }
    }

    /**
     * Lets code outside the activity show or dismiss the upload dialog; does nothing before the
     * first upload, while progressDialog is still null.
     */
    public static void setProgressVisible(EditUserInfoActivity activity, boolean visible) {
        LoadingDialog progressDialog = activity.progressDialog;
        if (progressDialog != null) {
            if (visible)
                progressDialog.show();
            else
                progressDialog.dismiss();
        }
    }


    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_edit_userinfo);
        // Must run right after setContentView: the bound fields used on the next lines are null
        // until it returns.
        unbinder = ButterKnife.bind(this);
        titleTextView.setText(getResString(R.string.user_info_title));
        // The default avatar and empty texts are placeholders until loadUserInfo, called from
        // onResume, fills them in.
        Glide.with(EditUserInfoActivity.this).load(Integer.valueOf(R.mipmap.default_avatar)).into(imageIcon);
        textName.setText("");
        textPhone.setText("");
        textWx.setText("");
        textFacebook.setText("");
    }

    @Override
    public void onDestroy() {
        // Bindings are cleared before super.onDestroy; a second unbind would throw
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the server each time the screen comes to the front, so returning from the
        // nickname, phone or gallery flows shows current data.
        loadUserInfo();
    }

    /**
     * Static entry that refreshes the profile shown by the given activity.
     */
    public static void reloadUserInfo(EditUserInfoActivity activity) {
        activity.loadUserInfo();
    }

    public final void loadUserInfo(){
        // The request carries only the device model and the device id; no uid is sent.
        String uid = AppUtils.getUdid(EditUserInfoActivity.this);
        HashMap<String,Object> map = new HashMap<>();
        map.put("mode", Build.MODEL);
        map.put("udid",uid);

        // Only onSuccess updates the screen; onServerError and onError leave the displayed fields
        // as they were.
        ApiClient.getSigned(EditUserInfoActivity.this, "https://cdn.vendor.example/api/v1/exmember/userinfo", map, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                String code= (String) result;
                // Skips all updates once the activity is finishing, so a late response does not
                // touch a closing screen.
                if (!isFinishing()) {
                    // The response is stored first and then read back, so userInfo always reflects the
                    // stored form, not the raw response.
                    LoginBaseActivity.saveUserInfo(EditUserInfoActivity.this,code);
                    userInfo = UserInfoStore.getInstance(EditUserInfoActivity.this).getUserInfo();
                    // The do/while(false) block runs once and lets a missing userInfo break out
                    // before any view is touched.
                    do {

                        if(userInfo == null){
                            Toast.makeText(EditUserInfoActivity.this,getResString(R.string.do_not_got_user_info),Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if(userInfo.getNickname() == null){
                            textName.setText("");
                        }else {
                            textName.setText(userInfo.getNickname());
                        }
                        // The username is shown as the phone only when it is all digits:
                        // 13800001111 is shown, while abc123 shows the not-bound text; null and
                        // empty are handled before the regex runs.
                        if(userInfo.getUsername() == null || userInfo.getUsername().isEmpty()) {
                            textPhone.setText(getResString(R.string.not_bind_text));
                        }else{
                            String s = userInfo.getUsername();
                            Pattern p = Pattern.compile("[0-9]*");
                            Matcher m = p.matcher(s);
                            if (m.matches()) {
                                textPhone.setText(userInfo.getUsername());
                            }else {
                                textPhone.setText(getResString(R.string.not_bind_text));
                            }
                        }
                        if(userInfo.getWxBean() == null){
                            textWx.setText(getResString(R.string.not_bind_text));
                        }else{
                            textWx.setText(userInfo.getWxBean().nickname);
                        }
                        if(userInfo.getFbBean() == null){
                            textFacebook.setText(getResString(R.string.not_bind_text));
                        }else{
                            textFacebook.setText(userInfo.getFbBean().nickname);
                        }

                        String uid = userInfo.getUid(); // 获取UID
                        String url = null;
                        HashMap<String,Object> langMap = new HashMap<>();
                        langMap.put("size","middle");
                        langMap.put("uid",uid);
                        // The avatar URL is signed with size=middle and the uid from the loaded
                        // profile.
                        url = ApiClient.buildSignedUrl(EditUserInfoActivity.this,"https://cdn.vendor.example/api/v1/home/avatar", langMap);
                        long now = System.currentTimeMillis();
                        // The current time becomes the Glide signature, so each load uses a new
                        // cache key and does not reuse a cached image, for example after an
                        // upload.
                        String sign = String.valueOf(now);
                        // 80 dp in pixels, e.g. 240 px at density 3; the avatar is requested at
                        // this square size.
                        int size = QMUIDisplayHelper.dp2px(EditUserInfoActivity.this, 80);

                        RequestOptions baseOptions = new RequestOptions()
                                .centerCrop()
                                .error(getResources().getDrawable(R.mipmap.default_avatar))
                                .placeholder(R.mipmap.default_avatar);
                        // fitCenter is Glide's scale-only transform (it sets the scale-only flag).
                        RequestOptions scaledOptions = baseOptions.fitCenter();
                        RequestOptions options = scaledOptions
                                .override(size, size)
                                .signature(new ObjectKey(sign));


                        // serverUrl is applied to the signed URL before loading; a failed load
                        // shows the default avatar through the error option.
                        Glide.with(EditUserInfoActivity.this).load(ApiClient.serverUrl(url)).apply(options).into(imageIcon);

                    }while(false);
                }
            }


            @Override
            public void onServerError(Object result) {
                String code = (String)result;
            }

            @Override
            public void onError(Exception exception) {
            }
        });
    }

    /**
     * Only called after an authorization completes, which clickAction allows only when userInfo is
     * non-null. Platforms other than WeChat or Facebook are sent with an empty platform name.
     */
    public static void bindPlatform(EditUserInfoActivity activity, Platform p){
        // Values come from the platform's stored authorization data; e.g. a WeChat result is sent
        // with platform=weixin, its user id as openid and its token as spl_token.
        HashMap<String,Object> params = new HashMap<>();
        params.put("openid", p.getDb().getUserId());
        params.put("platform", p.getDb().getPlatformNname().equals(Wechat.NAME)?"weixin":(p.getDb().getPlatformNname().equals(Facebook.NAME) ? "facebook" : ""));
        params.put("uid",activity.userInfo.getUid());
        params.put("spl_token", p.getDb().getToken());
        params.put("nickname",p.getDb().getUserName());
        ApiClient.getSigned(activity,"https://cdn.vendor.example/api/v1/member/spl_bind",params,new PlatformBindCallback(activity));
    }

    /**
     * Requires userInfo to be loaded. type is passed to the server unchanged as the platform name.
     */
    public static void unbindPlatform(EditUserInfoActivity activity, String type){
        HashMap<String,Object> params = new HashMap<>();
        params.put("uid",activity.userInfo.getUid());
        params.put("platform",type);

        // The unbind outcome is handled by PlatformUnbindCallback, which is given this activity.
        ApiClient.getSigned(activity,"https://cdn.vendor.example/api/v1/member/spl_unbind",params,new PlatformUnbindCallback(activity));
    }
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {

        // Only the platform is forwarded, and action and result are dropped. Sending through
        // handler runs bindPlatform on the thread the handler was created on, the main thread,
        // since the field is initialized with the activity.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = platform;
        handler.sendMessage(msg);
    }

    /**
     * A cancelled authorization binds nothing and shows nothing.
     */
    @Override
    public void onCancel(Platform platform, int action) {


    }

    /**
     * A failed authorization is likewise ignored.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {

    }

    /**
     * Created while the activity is constructed, so it uses the main thread's looper; what 0 is
     * the only message handled, and others return false.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Platform p= (Platform) msg.obj;
                    bindPlatform(EditUserInfoActivity.this, p);
                    return true;

            }
            return false;
        }
    });
}
