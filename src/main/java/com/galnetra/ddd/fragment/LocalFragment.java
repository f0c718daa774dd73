/*
 * Hosts the local media screen: a three-tab strip, the top-bar buttons and a container for a child
 * fragment. onCreateView binds the fields with ButterKnife and builds the tab entries. It gives
 * the tab strip and each button a listener that receives this fragment. It then adds a
 * LocalImageVideoFragment to local_container as the first visible child. The view is kept across
 * recreations, so the binding is undone in onDestroyView and made again on reuse. showSortDialog
 * opens the sort popup with the saved sort choice selected.
 */
package com.galnetra.ddd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.AppUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import app.ui.callbacks.LocalImageSortListener;
import app.ui.callbacks.LocalMoreSetClickListener;
import app.ui.callbacks.LocalTabClearClickListener;
import app.ui.callbacks.LocalTabReloadClickListener;
import app.ui.callbacks.LocalTabRetryClickListener;
import app.ui.callbacks.LocalTabSwitchListener;

import com.flyco.tablayout.CommonTabLayout;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.TabEntity;
import com.galnetra.ddd.views.LocalImageSortPopWindow;

import java.util.ArrayList;

public class LocalFragment extends BaseFragment {

    /**
     * Only this child is created in this class; no method here assigns dcimFragment or
     * camera3dFragment.
     */
    public LocalImageVideoFragment imageVideoFragment;              // App本地图片视频
    public LocalDCIMFragment dcimFragment;                    // 相册本地图片视频
    public Local3DCameraImageFragment camera3dFragment;                 // 3D相机

    /**
     * The transaction is begun and committed once in onCreateView, only to add the first child.
     */
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public Unbinder unbinder;
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();



    /**
     * ButterKnife.bind fills these and unbind sets them to null, so they hold views only between
     * onCreateView and onDestroyView.
     */
    @BindView(R.id.tabLayout)
    public CommonTabLayout tabLayout;
    @BindView(R.id.moreset)
    public ImageView moreset;
    @BindView(R.id.tabView)
    public RelativeLayout tabView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_local, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            isPrepared = true;
            // Adding in this order fixes the tab positions: 0 for the local title, 1 for the 3D
            // camera title and 2 for the DCIM title.
            tabEntities.add(new TabEntity(getResourceString(R.string.fragment_local_title), 0, 0));
            tabEntities.add(new TabEntity(getResourceString(R.string.fragment_3dcamera_title), 0, 0));
            tabEntities.add(new TabEntity(getResourceString(R.string.fragment_dcim_title), 0, 0));


            tabLayout.setTabData(tabEntities);
            tabLayout.setOnTabSelectListener(new LocalTabSwitchListener(this));
            // These ids sit in this fragment's layout; the child fragments look up the same ids
            // through the activity.
            TextView reload = rootView.findViewById(R.id.top_tv_cancel);
            reload.setOnClickListener(new LocalTabReloadClickListener(this));
            TextView clear = rootView.findViewById(R.id.top_tv_delete);
            clear.setOnClickListener(new LocalTabClearClickListener(this));
            TextView retry = rootView.findViewById(R.id.top_tv_select);
            retry.setOnClickListener(new LocalTabRetryClickListener(this));

            moreset.setOnClickListener(new LocalMoreSetClickListener(this));

            // A child manager ties the nested fragment's lifecycle to this fragment.
            fragmentManager = getChildFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            imageVideoFragment = new LocalImageVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("agrs1", "LocalImageVideoFragment");
            imageVideoFragment.setArguments(bundle);

            // commit only schedules the add, so the child's view is created after this method
            // returns.
            fragmentTransaction.add(R.id.local_container, imageVideoFragment).commit();
            imageVideoFragment.setUserVisibleHint(true);


            // Only the flag changes; this fragment loads no data of its own.
            if (isPrepared && isVisible && !isDataLoaded) {
                isDataLoaded = true;
            }// end if
        } else {
            // onDestroyView unbound the kept view, so its fields are bound again.
            unbinder = ButterKnife.bind(this, rootView);
        }
        // Detaches the kept view from an earlier parent before it is returned, as above.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // unbind throws if its binding was already cleared, which is why onCreateView binds again
        // whenever it reuses rootView.
        unbinder.unbind();

    }

    @Override
    public void loadData() {

        if (isPrepared && isVisible && !isDataLoaded) {
            isDataLoaded = true;
        }

    }

    /**
     * Reads the saved sort type with 4 as the fallback, marks it as selected in a new popup, and
     * passes both the fragment and the popup to the item listener.
     */
    public static void showSortDialog(LocalFragment localFragment) {

        int sortType = AppUtils.getConfigInt("locallist_sorttype", 4);
        LocalImageSortPopWindow mLocalImageSortPopWindow = new LocalImageSortPopWindow(localFragment.getActivity());
        mLocalImageSortPopWindow.setPopupGravity(17);
        mLocalImageSortPopWindow.setBackgroundColor(localFragment.getResources().getColor(R.color.local_sort_bg));
        mLocalImageSortPopWindow.selectedSort = sortType;
        mLocalImageSortPopWindow.setOnSortItemClickListener(new LocalImageSortListener(localFragment, mLocalImageSortPopWindow));
        mLocalImageSortPopWindow.showPopupWindow();

    }
}
