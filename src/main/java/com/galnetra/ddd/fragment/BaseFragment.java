/*
 * Base fragment that supplies a three-thread executor, shut down in onDestroy, and a lazy-load
 * hook: each time the user-visible hint becomes true, lazyLoad runs and calls the subclass's
 * loadData. It also forwards permission results to child fragments and offers a read-storage
 * permission check.
 */
package com.galnetra.ddd.fragment;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.helper.PermissionRequester;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseFragment extends Fragment {
    public ExecutorService executor = Executors.newFixedThreadPool(3);
    public View rootView;
    /**
     * 界面是否可见
     */
    public boolean isVisible;
    /**
     * Returns an empty string rather than reading resources while the fragment is not attached to
     * an activity.
     */
    public String getResourceString(int id) {
        if (!isAdded()) {
            return "";
        }
        return getResources().getString(id);
    }

    /**
     * 实现数据懒加载
     */
    public void lazyLoad() {
        loadData();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result down to each non-null child fragment, so a child can handle the same
        // request code.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (null != fragments) {
            for (Fragment f : fragments) {
                if (null != f) {
                    f.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    /**
     * 懒加载数据，必须被子类实现的方法
     */
    public abstract void loadData();

    public boolean isDataLoaded;
    public boolean isPrepared;


    /**
     * 在该方法中校验是否可见并且调用lazyLoad()
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs loadData on every change to visible, not only the first one.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }
    /**
     * Returns true only when read-storage access is already held; otherwise it starts a request
     * with the given code and returns false, and the outcome arrives in
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermission(int requestCode) {
        if (!PermissionRequester.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);// 自定义的code
            return false;
        } else {
            return true;
        }
    }
}
