/*
 * Hosts the app's five bottom tabs and switches between their fragments, adding each fragment on
 * first use and only hiding or showing it afterwards. onCreate sets up the cache configuration for
 * the current user, adds the first tab's fragment and asks UpdateManager whether to offer the
 * unknown-sources permission dialog. That dialog's settings screen returns through
 * onActivityResult with request code 10000. onCreate and onViewClicked share currentTab, the five
 * fragment fields and the transaction field. A back press first ends edit mode in the local tab's
 * sub-fragments; otherwise two presses within 2000 ms are needed to exit.
 */
package com.galnetra.ddd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import app.config.CacheConfigManager;
import app.data.store.UserInfoStore;
import app.helper.ApiClient;
import app.helper.UpdateManager;

import com.tencent.mmkv.MMKV;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.UserInfoBean;
import com.galnetra.ddd.fragment.BaseLocalFragment;
import com.galnetra.ddd.fragment.BrowserFragment;
import com.galnetra.ddd.fragment.LocalFragment;
import com.galnetra.ddd.fragment.MainUserFragment;
import com.galnetra.ddd.fragment.OnlineMovieFragment;
import com.galnetra.ddd.fragment.QuanFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class MainTabActivity extends AppBaseActivity {

    @BindView(R.id.imageview_onlinemovie)
    public ImageView imageViewOnlinemovie;
    @BindView(R.id.tv_onlinemovie)
    public TextView textViewOnlinemovie;
    @BindView(R.id.imageview_quan)
    public ImageView imageViewQuan;
    @BindView(R.id.tv_quan)
    public TextView textViewQuan;
    @BindView(R.id.imageview_scan)
    public ImageView imageViewScan;
    @BindView(R.id.tv_scan)
    public TextView textViewScan;
    @BindView(R.id.imageview_local)
    public ImageView imageViewLocal;
    @BindView(R.id.tv_local)
    public TextView textViewLocal;
    @BindView(R.id.imageview_me)
    public ImageView imageViewMe;
    @BindView(R.id.tv_me)
    public TextView textViewMe;
    @BindView(R.id.content)
    public FrameLayout content;

    /**
     * Each field stays null until its tab is first opened; onCreate fills only
     * onlineMovieFragment.
     */
    public OnlineMovieFragment onlineMovieFragment;
    public QuanFragment quanFragment;
    public BrowserFragment browserFragment;
    public LocalFragment localFragment;
    public MainUserFragment mainUserFragment;


    public FragmentManager fragmentManager;
    /**
     * A new transaction is assigned on every tab switch, because a committed transaction can't be
     * used again.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Index of the tab on screen, from 0 to 4 in bottom-bar order; onViewClicked returns early
     * when the tapped tab matches it.
     */
    public int currentTab = 0;

    /**
     * Both lists follow the tab order used by onViewClicked, so position i is tab i, and an index
     * outside 0 to 4 leaves every tab unselected. For index 3, only the local tab's text and icon
     * are selected.
     */
    public final void updateTabSelection(int index) {
        ArrayList<TextView> textViewList = new ArrayList<>(Arrays.asList(textViewOnlinemovie, textViewQuan, textViewScan, textViewLocal, textViewMe));
        ArrayList<ImageView> imageList = new ArrayList<>(Arrays.asList(imageViewOnlinemovie, imageViewQuan, imageViewScan, imageViewLocal, imageViewMe));

        for (int i = 0; i < textViewList.size(); i++) {

            if (index == i) {
                textViewList.get(i).setSelected(true);
                imageList.get(i).setSelected(true);
            } else {
                textViewList.get(i).setSelected(false);
                imageList.get(i).setSelected(false);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("MainTabActivity", "onActivityResult: " + requestCode);
        //安装应用的流程
        if (requestCode == 10000) {
            // 10000 is the request code used when the settings screen is opened below and in
            // onCreate, so returning from that screen lands here.
            if (!getPackageManager().canRequestPackageInstalls()) {
                //未获得安装未知应用来源的权限
                showToast(getResString(R.string.update_can_not_restall_app));
                return;
            }
            UpdateManager updateManager = UpdateManager.getInstance(this);
            // Builds the same dialog as onCreate, so if UpdateManager runs the callback again the
            // user can reopen the settings screen.
            updateManager.requestInstallPermission(true, () -> {
                String confirmBtText = getResources().getString(R.string.easy_not_ok);
                String okBtText = this.getResources().getString(R.string.easy_ok);
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
                builder.setMessage(getResources().getString(R.string.update_method_desc));
                builder.setTitle(getResources().getString(R.string.update_can_not_restall_app));
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.addAction(confirmBtText, (dialog, index) -> {
                    dialog.dismiss();
                });
                builder.addAction(okBtText, (dialog, index) -> {
                    //getPackageName()) 获取当前应用包名URI.parse 相当于规定好格式的String类型
                    dialog.dismiss();
                    //3、判断版本是否是8.0，高于8.0版本的处理
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The package URI opens the permission page for this app rather than the
                        // general list.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        // Started with 10000 so the result comes back to onActivityResult.
                        startActivityForResult(intent, 10000);
                    }
                });
                builder.create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();

            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_layout);
        ButterKnife.bind(this);

        // When no user is stored, the cache is set up for the uid "temp".
        UserInfoBean userInfoBean = UserInfoStore.getInstance(MainTabActivity.this).getUserInfo();
        String uid="temp";
        if(userInfoBean!=null){
            //已经登录
            uid=userInfoBean.getUid();
        }
        // decodeInt returns -1 when the key has never been written, so only the first launch
        // passes "DDD_SP" to CacheConfigManager. The flag is then set to 1, and later launches
        // pass null.
        int isInitSp=MMKV.defaultMMKV().decodeInt("is_init_sp_to_playmoudle",-1);
        if(isInitSp==-1){
            //首次安装需要做sp数据迁移
            CacheConfigManager.init(MainTabActivity.this,"DDD_SP",uid);
            MMKV.defaultMMKV().encode("is_init_sp_to_playmoudle",1);
        }else{
            CacheConfigManager.init(MainTabActivity.this,null,uid);
        }

        fragmentManager = getSupportFragmentManager();
        // The first tab's fragment is added directly here, matching currentTab 0. onViewClicked
        // then finds it non-null and only hides or shows it instead of creating it again.
        fragmentTransaction = fragmentManager.beginTransaction();
        OnlineMovieFragment aa = new OnlineMovieFragment();
        Bundle bb = new Bundle();
        bb.putString("agrs1", "1");
        aa.setArguments(bb);
        onlineMovieFragment = aa;
        fragmentTransaction.add(R.id.content, aa);
        fragmentTransaction.commit();

        //默认显示主TAB
        onlineMovieFragment.setUserVisibleHint(true);
        // currentTab is still 0 here, so the first tab is marked selected.
        updateTabSelection(currentTab);


        //检测是否需要申请安装未知应用权限
        UpdateManager updateManager = UpdateManager.getInstance(this);
        // Runs on every creation of this activity; whether the callback fires is up to
        // UpdateManager.
        updateManager.requestInstallPermission(true, () -> {
            String confirmBtText = getResources().getString(R.string.easy_not_ok);
            String okBtText = this.getResources().getString(R.string.easy_ok);
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setMessage(getResources().getString(R.string.update_method_desc));
            builder.setTitle(getResources().getString(R.string.update_can_not_restall_app));
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.addAction(confirmBtText, (dialog, index) -> {
                dialog.dismiss();
            });
            builder.addAction(okBtText, (dialog, index) -> {
                //getPackageName()) 获取当前应用包名URI.parse 相当于规定好格式的String类型
                dialog.dismiss();
                //3、判断版本是否是8.0，高于8.0版本的处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intent, 10000);
                }
            });
            builder.create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the dispatcher of the client from ApiClient.getInstance() to cancel all its queued
        // and running calls, not only the ones this screen started.
        ApiClient.getInstance().httpClient.dispatcher().cancelAll();
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 until the first
     * one.
     */
    public long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            // Edit mode counts as active if any of the local tab's three sub-fragments reports
            // isEditing.
            boolean isEdited = false;
            if (localFragment != null) {
                BaseLocalFragment imageVideoFragment = localFragment.imageVideoFragment;
                if (imageVideoFragment != null && imageVideoFragment.isEditing) {
                    isEdited = true;
                }
                BaseLocalFragment dcimFragment = localFragment.dcimFragment;
                if (dcimFragment != null && dcimFragment.isEditing) {
                    isEdited = true;
                }
                BaseLocalFragment camera3dFragment = localFragment.camera3dFragment;
                if (camera3dFragment != null && camera3dFragment.isEditing) {
                    isEdited = true;
                }
            }
            // While any sub-fragment is editing, every existing sub-fragment leaves edit mode,
            // including the ones that weren't editing, and the back press ends here.
            if (isEdited) {
                BaseLocalFragment imageVideoFragment = localFragment.imageVideoFragment;
                if (imageVideoFragment != null) {
                    imageVideoFragment.exitEditMode();
                }
                BaseLocalFragment dcimFragment = localFragment.dcimFragment;
                if (dcimFragment != null) {
                    dcimFragment.exitEditMode();
                }
                BaseLocalFragment camera3dFragment = localFragment.camera3dFragment;
                if (camera3dFragment != null) {
                    camera3dFragment.exitEditMode();
                }
            } else {
                // Example: with a hint shown at 10 000 ms, a second press at 11 500 ms gives 1 500
                // < 2000, so the app exits. A press at 12 500 ms instead shows the hint again and
                // resets the time.
                if (currentTime - lastBackPressTime < 2000) {
                    // 双击退出应用
                    finish();
                    // System.exit ends the process right after finish, so nothing else in the
                    // process keeps running.
                    System.exit(0);
                    // 不再执行其他逻辑
                } else {
                    // 显示提示消息
                    Toast.makeText(MainTabActivity.this, getResources().getString(R.string.double_click_exit), Toast.LENGTH_SHORT).show();
                    // 更新上次点击时间
                    lastBackPressTime = System.currentTimeMillis();
                }
            }
            // Back is always consumed, so the default back handling never runs for this activity.
            return true;
        } else {
            // 其他按键，执行默认行为
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //被系统回收后恢复时，重新从启动页进入
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @OnClick({R.id.buttom_onlinemovie_layout, R.id.buttom_quan_layout, R.id.buttom_scan_layout, R.id.buttom_local_layout, R.id.buttom_me_layout})
    public void onViewClicked(View view) {
        final int id = view.getId();
        // index starts at 0, but this method is bound only to the five tab layouts, so one of the
        // cases always sets it.
        int index = 0;
        switch (id) {
            case R.id.buttom_onlinemovie_layout:

                index = 0;
                break;
            case R.id.buttom_quan_layout:

                index = 1;

                break;
            case R.id.buttom_scan_layout:

                index = 2;

                break;
            case R.id.buttom_local_layout:

                index = 3;

                break;
            case R.id.buttom_me_layout:

                index = 4;

                break;
        }
        // Tapping the tab already on screen does nothing, so its fragment isn't hidden and shown
        // again.
        if (index == currentTab) {
            return;
        }
        updateTabSelection(index);
        // onCreate normally sets fragmentManager; this fallback covers the case where it is still
        // null.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Every existing fragment is hidden first, so after the commit only the one chosen below
        // is visible.
        fragmentTransaction = fragmentManager.beginTransaction();
        if (onlineMovieFragment != null) {
            fragmentTransaction.hide(onlineMovieFragment);
            onlineMovieFragment.setUserVisibleHint(false);
        }
        if (quanFragment != null) {
            fragmentTransaction.hide(quanFragment);
            quanFragment.setUserVisibleHint(false);
        }
        if (browserFragment != null) {
            fragmentTransaction.hide(browserFragment);
            browserFragment.setUserVisibleHint(false);
        }
        if (localFragment != null) {
            fragmentTransaction.hide(localFragment);
            localFragment.setUserVisibleHint(false);
        }

        if (mainUserFragment != null) {
            fragmentTransaction.hide(mainUserFragment);
            mainUserFragment.setUserVisibleHint(false);
        }

        // This second switch, on the view id, picks the fragment, so its id-to-tab mapping must
        // agree with the first switch. Each fragment is created once and stored in its field, then
        // only shown afterwards, so it keeps its state across tab switches.
        switch (id) {
            case R.id.buttom_scan_layout:

                currentTab = 2;
                if (browserFragment == null) {
                    BrowserFragment fragment = new BrowserFragment();
                    Bundle args = new Bundle();
                    args.putString("agrs1", "2");
                    fragment.setArguments(args);
                    browserFragment = fragment;
                    fragmentTransaction.add(R.id.content, fragment);
                } else {
                    fragmentTransaction.show(browserFragment);
                }
                browserFragment.setUserVisibleHint(true);
                break;
            case R.id.buttom_local_layout:

                currentTab = 3;
                if (localFragment == null) {
                    LocalFragment fragment = new LocalFragment();
                    Bundle args = new Bundle();
                    args.putString("agrs1", "3");
                    fragment.setArguments(args);
                    localFragment = fragment;
                    fragmentTransaction.add(R.id.content, fragment);
                } else {
                    fragmentTransaction.show(localFragment);
                }
                localFragment.setUserVisibleHint(true);
                break;
            case R.id.buttom_me_layout:

                currentTab = 4;
                if (mainUserFragment == null) {
                    MainUserFragment fragment = new MainUserFragment();
                    Bundle args = new Bundle();
                    args.putString("agrs1", "4");
                    fragment.setArguments(args);
                    mainUserFragment = fragment;
                    fragmentTransaction.add(R.id.content, fragment);
                } else {
                    fragmentTransaction.show(mainUserFragment);
                }
                mainUserFragment.setUserVisibleHint(true);
                break;
            case R.id.buttom_onlinemovie_layout:

                currentTab = 0;
                if (onlineMovieFragment == null) {
                    OnlineMovieFragment fragment = new OnlineMovieFragment();
                    Bundle args = new Bundle();
                    args.putString("agrs1", "0");
                    fragment.setArguments(args);
                    onlineMovieFragment = fragment;
                    fragmentTransaction.add(R.id.content, fragment);
                } else {
                    fragmentTransaction.show(onlineMovieFragment);
                }
                onlineMovieFragment.setUserVisibleHint(true);
                break;
            case R.id.buttom_quan_layout:

                currentTab = 1;
                if (quanFragment == null) {
                    QuanFragment fragment = new QuanFragment();
                    Bundle args = new Bundle();
                    args.putString("agrs1", "1");
                    fragment.setArguments(args);
                    quanFragment = fragment;
                    fragmentTransaction.add(R.id.content, fragment);
                } else {
                    fragmentTransaction.show(quanFragment);
                }
                quanFragment.setUserVisibleHint(true);
                break;
        }
        // The hide, add and show steps all take effect together at this commit.
        fragmentTransaction.commit();
    }

}
