/*
 * Shows the signed-in user's profile header (nickname, follow and fan counts, round avatar) and
 * routes taps on the profile menu to other screens. refreshUserInfo sends a user-info request
 * whenever the fragment resumes, is unhidden or receives the local relogin broadcast. showUserInfo
 * paints whatever UserInfoStore holds, or dashes and a default icon when logged out. Tapping the
 * avatar, after login and storage-permission checks, opens an image picker; the picked file is
 * uploaded behind a LoadingDialog, and the uploading flag blocks refreshes until finishUpload
 * clears it. Views are bound with ButterKnife in onCreateView and released in onDestroyView, which
 * also unregisters the receiver that onCreateView registered.
 */
package com.galnetra.ddd.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import app.data.store.UserInfoStore;
import app.ui.callbacks.MainUserDataCallback;
import app.ui.callbacks.MainUserFinishCallback;
import app.ui.callbacks.MainUserLoginCallback;
import app.helper.ApiClient;
import app.helper.AppUtils;
import app.helper.AppUtils2;
import app.ui.loading.LoadingDialog;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.galnetra.android3dplaylibrary.ui.download.TotalDownloadListActivity;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.EditUserInfoActivity;
import com.galnetra.ddd.activity.FeedbackActivity;
import com.galnetra.ddd.activity.LoginActivity;
import com.galnetra.ddd.activity.SettingsActivity;
import com.galnetra.ddd.activity.UserBrowseListActivity;
import com.galnetra.ddd.activity.UserCollectActivity;
import com.galnetra.ddd.activity.UserFansListActivity;
import com.galnetra.ddd.activity.UserFollowListActivity;
import com.galnetra.ddd.bean.UserInfoBean;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.HashMap;

public class MainUserFragment extends BaseFragment {
    /**
     * Set by loadData once the view exists and the fragment is visible; nothing here resets it, so
     * the check in loadData passes at most once per fragment instance.
     */
    public boolean dataLoaded;

    @BindView(R.id.fans_text_size_text)
    public TextView fansTextSizeText;

    @BindView(R.id.icon_image_view)
    public QMUIRadiusImageView iconImageView;

    @BindView(R.id.follow_size_text)
    public TextView followSizeText;
    public Unbinder unbinder;
    /**
     * Becomes true only after the first inflation, so loadData does nothing before the view
     * exists.
     */
    public boolean viewInflated;

    @BindView(R.id.nick_name_text)
    public EmojiconTextView nickNmaeTextView;
    /**
     * One receiver instance is reused across view recreations; onCreateView registers it and
     * onDestroyView unregisters it.
     */
    public ReLoginBroadCastReceiver reloginReceiver = new ReLoginBroadCastReceiver();
    /**
     * True from the start of an avatar upload until finishUpload runs; while set, refreshUserInfo
     * returns without sending anything.
     */
    public boolean uploading = false;
    /**
     * Created anew for each upload; finishUpload reports the result on it only when it is
     * non-null.
     */
    public LoadingDialog uploadDialog;

    /**
     * Refreshes the profile on each broadcast matching the relogin filter set in onCreateView;
     * LocalBroadcastManager delivers only broadcasts sent within this app.
     */
    public class ReLoginBroadCastReceiver extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
            MainUserFragment.this.refreshUserInfo();
        }
    }

    /**
     * Only flips dataLoaded when the view is inflated, the fragment is visible and nothing was
     * loaded before; later calls do nothing.
     */
    @Override // com.galnetra.ddd.fragment.BaseFragment
    public void loadData() {
        if (this.viewInflated && this.isVisible && !this.dataLoaded) {
            this.dataLoaded = true;
        }
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating happens only while rootView is null. Later calls reuse the existing view and
        // bind it and register the receiver again, since onDestroyView released both.
        if (this.rootView == null) {
            View viewInflate = inflater.inflate(R.layout.layout_main_user, container, false);
            this.rootView = viewInflate;
            this.unbinder = ButterKnife.bind(this, viewInflate);
            IntentFilter relodinFilter = new IntentFilter("com.galnetra.ddd.action.relogin");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.reloginReceiver, relodinFilter);
            this.viewInflated = true;
            loadData();
        } else {
            this.unbinder = ButterKnife.bind(this, this.rootView);
            IntentFilter relodinFilter = new IntentFilter("com.galnetra.ddd.action.relogin");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.reloginReceiver, relodinFilter);
        }
        // A reused rootView can still be attached to the container of an earlier view, and Android
        // throws when a view that has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Must run exactly once per bind, since the binding throws if unbind is called twice
        // without a new bind in between.
        this.unbinder.unbind();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.reloginReceiver);
    }

    /**
     * Shows a short not-logged-in toast on failure, so callers only need to skip their action when
     * this returns false.
     */
    public final boolean checkLoggedIn() {
        if (UserInfoStore.getInstance(getActivity()).isLoggedIn()) {
            return true;
        }
        Toast.makeText(getActivity(), getResourceString(R.string.not_logged_warning), Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetch when the fragment is shown again, since login state may have changed while it
        // was hidden.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    public final void showUserInfo() {
        // Reads login state and user data from the local store only; no request is made here.
        if (UserInfoStore.getInstance(getActivity()).isLoggedIn()) {
            UserInfoBean userInfo = UserInfoStore.getInstance(getActivity()).getUserInfo();
            this.nickNmaeTextView.setText(userInfo.getNickname());
            this.followSizeText.setText(userInfo.getSubs());
            this.fansTextSizeText.setText(userInfo.getFans());
            String uid = userInfo.getUid();
            // ApiClient signs the avatar URL from these two query values, asking for the middle
            // size of this uid's avatar.
            HashMap<String, Object> params = new HashMap<>();
            params.put("size", "middle");
            params.put("uid", uid);
            String iconImageUrl = ApiClient.buildSignedUrl(getContext(), "https://cdn.streamhub.example/api/v1/home/avatar", params);
            // A timestamp signature keeps a cached avatar from being reused
            String key = String.valueOf(System.currentTimeMillis());
            int radius = app.util.AppUtils.dpToPx(getActivity(), 80.0F);
            // The current drawable is the placeholder, so the previous avatar stays on screen
            // until the new one arrives; a failed load shows the default icon.
            RequestOptions baseOptions = new RequestOptions().centerCrop().placeholder(this.iconImageView.getDrawable()).error(R.drawable.ic_user_default_icon);
            RequestOptions transformedOptions = baseOptions.circleCrop();
            // circleCrop makes the image round, and override fixes both decoded sides to 80 dp
            // converted to pixels.
            RequestOptions options = transformedOptions.override(radius, radius).signature(new ObjectKey(key));
            Glide.with(getActivity()).load(ApiClient.serverUrl(iconImageUrl)).apply(options).into(this.iconImageView);
            return;
        }
        this.nickNmaeTextView.setText(getActivity().getResources().getString(R.string.not_login_title));
        this.followSizeText.setText("-");
        this.fansTextSizeText.setText("-");
        Glide.with(getActivity()).load(Integer.valueOf(R.drawable.ic_user_default_icon)).into(this.iconImageView);
    }

    /**
     * Sends a signed userinfo request tagged with the device model and udid and hands the reply to
     * MainUserLoginCallback. During an upload it does nothing, so a refresh cannot race the new
     * avatar; when logged out it shows the logged-out state without a request.
     */
    public final void refreshUserInfo() {
        if (this.uploading) {
            return;
        }
        if (!UserInfoStore.getInstance(getActivity()).isLoggedIn()) {
            showUserInfo();
            return;
        }
        String udid = AppUtils.getUdid(getActivity());
        HashMap<String, Object> params = new HashMap<>();
        params.put("mode", Build.MODEL);
        params.put("udid", udid);
        ApiClient.getSigned(getActivity(), "https://cdn.streamhub.example/api/v1/exmember/userinfo", params, new MainUserLoginCallback(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        // Runs on every resume, so coming back from login, profile editing or settings triggers a
        // fresh request.
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Single handler for all nine clickable views, wired through the binding class. Follow, fans,
     * collect, history and feedback open only after checkLoggedIn passes; settings and downloads
     * need no login.
     */
    @OnClick({R.id.icon_image_view, R.id.user_layout, R.id.my_follow_layout, R.id.my_fans_layout, R.id.my_collect_layout, R.id.my_history_layout, R.id.my_idea_layout, R.id.settings_layout, R.id.download_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download_layout: {
                Context activity = getActivity();
                activity.startActivity(new Intent(activity, TotalDownloadListActivity.class));
                break;
            }
            // Avatar tap: login first, then storage permission with request code 10000, which
            // onRequestPermissionsResult matches; the picker answers with code 8192 in
            // onActivityResult.
            case R.id.icon_image_view:
                if (checkLoggedIn()) {
                    if (checkStoragePermission(10000)) {
                        Intent intent = new Intent("android.intent.action.PICK");
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 8192);
                        break;
                    } else {
                        return;
                    }
                }
                break;
            case R.id.my_collect_layout:
                if (checkLoggedIn()) {
                    startActivity(new Intent(getActivity(), UserCollectActivity.class));
                    break;
                }
                break;
            case R.id.my_fans_layout:
                if (checkLoggedIn()) {
                    startActivity(new Intent(getActivity(), UserFansListActivity.class));
                    break;
                }
                break;
            case R.id.my_follow_layout:
                if (checkLoggedIn()) {
                    startActivity(new Intent(getActivity(), UserFollowListActivity.class));
                    break;
                }
                break;
            case R.id.my_history_layout:
                if (checkLoggedIn()) {
                    startActivity(new Intent(getActivity(), UserBrowseListActivity.class));
                    break;
                }
                break;
            case R.id.my_idea_layout:
                if (checkLoggedIn()) {
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    break;
                }
                break;
            case R.id.settings_layout:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            // The header opens login when logged out and profile editing when logged in, with no
            // toast in either case.
            case R.id.user_layout:
                if (!UserInfoStore.getInstance(getActivity()).isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                } else {
                    Intent intent2 = new Intent(getContext(), EditUserInfoActivity.class);
                    startActivity(intent2);
                    break;
                }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data ends here for every request code.
        if (data == null) {
            return;
        }
        if (requestCode == 8192) {
            Uri uri = data.getData();
            String imagePath = AppUtils2.getFilePathFromUri(getActivity(), uri);
            // A null or blank path cannot be uploaded, so only a toast is shown and no dialog or
            // request is started.
            if (imagePath == null || imagePath.trim().length() == 0) {
                Toast.makeText(getActivity(), getResourceString(R.string.choose_image_invalid), Toast.LENGTH_SHORT).show();
            } else {
                this.uploadDialog = new LoadingDialog(getActivity());
                this.uploadDialog.setOnFinishListener(new MainUserFinishCallback(this));
                this.uploadDialog.setTitleText(getResourceString(R.string.upload_title));
                this.uploadDialog.setLoadingText(getResourceString(R.string.uploading));
                this.uploadDialog.setLeaveText(getResourceString(R.string.leave));
                this.uploadDialog.setBackCancelable(false);
                this.uploadDialog.setSpeedMode(LoadingDialog.SpeedMode.SPEED_TWO);
                this.uploadDialog.setMinProgress(0);
                this.uploadDialog.setMaxProgress(100);
                this.uploadDialog.setRepeatCount(1);
                this.uploadDialog.showLoading();
                // The flag is raised before the request goes out, so a refresh triggered while the
                // upload runs is already blocked.
                this.uploading = true;
                ApiClient.uploadImage(getActivity(), "https://cdn.streamhub.example/api/v1/home/avatar_upload", imagePath, new MainUserDataCallback(this));
            }
        } else if (requestCode == 8194) {
            Uri uri2 = data.getData();
            // No temporary file is ever set, so this request always ends in a NullPointerException
            new StringBuilder().append("uri:").append(uri2).append(",tempFile:");
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A permission request that was interrupted can arrive with empty arrays; nothing is
        // checked then.
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == 10000) {
            // A grant result other than 0 (PERMISSION_GRANTED), or no result at all, counts as
            // denied and only warns; the picker is not reopened.
            if ("android.permission.READ_EXTERNAL_STORAGE".equals(permissions[0]) && (grantResults.length <= 0 || grantResults[0] != 0)) {
                Toast.makeText(getActivity(), getResourceString(R.string.no_storage_permission_warning), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Receives the upload outcome; the flag is cleared even when no dialog exists, so refreshes
     * resume either way.
     */
    public static void finishUpload(MainUserFragment fragment, boolean success) {
        fragment.uploading = false;
        if (fragment.uploadDialog != null) {
            if (success) {
                fragment.uploadDialog.showSuccess();
            } else {
                fragment.uploadDialog.showFailure();
            }
        }
    }

    /**
     * Static forwarders taking the fragment as an argument; each just calls the matching instance
     * method.
     */
    public static void callShowUserInfo(MainUserFragment fragment) {
        fragment.showUserInfo();
    }

    public static void callRefreshUserInfo(MainUserFragment fragment) {
        fragment.refreshUserInfo();
    }
}
