/*
 * Hosts a two-page tab screen: a NoScrollViewPager with swiping turned off, linked to a TabLayout,
 * shows a QuanDynamicFragmentTotal page and a QuanAttentionFragment page through
 * QuanFragmentAdapter. onCreateView builds the pages, titles and adapter only while rootView is
 * null. Later calls reuse that view, rebind it and re-add the listeners that onDestroyView
 * removed. Each page selection makes the chosen page reload its data through onPageSelected.
 * Clicks on the search and camera views start SearchPostActivity or CameraActivity.
 */
package com.galnetra.ddd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.CameraActivity;
import com.galnetra.ddd.activity.SearchPostActivity;
import com.galnetra.ddd.adapter.QuanFragmentAdapter;
import com.galnetra.ddd.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class QuanFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    /**
     * ButterKnife binding handle. It is replaced on each onCreateView and released in
     * onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Parallel lists: index 0 is the dynamic page and index 1 is the attention page. The positions
     * must match the cases in onPageSelected.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /**
     * Kept as fields so onPageSelected can call straight into the page fragments.
     */
    public QuanDynamicFragmentTotal dynamicFragment;
    public QuanAttentionFragment attentionFragment;

    @BindView(R.id.tablayout)
    public TabLayout tablayout;
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;

    /**
     * Set once the first view setup finishes. Together with isVisible and hasLoadData, it gates
     * loadData.
     */
    public boolean hasCreatedView;
    public boolean hasLoadData;

    @Override
    public void loadData() {
        // Acts at most once: the first call that finds the view built and the fragment visible
        // marks the data as loaded, and later calls do nothing.
        if(hasCreatedView && isVisible && !hasLoadData){
            hasLoadData = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its child pages are built only once and kept across view destruction, so
        // the adapter and page fragments are not recreated.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_quan, container,false);
            unbinder = ButterKnife.bind(this, rootView);

            dynamicFragment = new QuanDynamicFragmentTotal();
            attentionFragment = new QuanAttentionFragment();

            // Explicit indices fix the page order that onPageSelected relies on.
            fragments.add(0, dynamicFragment);
            fragments.add(1, attentionFragment);

            titles.add(0, getResources().getString(R.string.tab_quan_menu_title));
            titles.add(1, getResources().getString(R.string.attention));

            //限制viewPager的滑动
            viewPager.setCanScroll(false);
            viewPager.addOnPageChangeListener(this);

            // The child fragment manager makes the pages children of this fragment rather than of
            // the activity.
            QuanFragmentAdapter adapter = new QuanFragmentAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);

            tablayout.addOnTabSelectedListener(this);
            // Called after setAdapter so the tabs are created from the adapter's current pages.
            tablayout.setupWithViewPager(viewPager);
            hasCreatedView = true;
            // Runs after hasCreatedView is set; otherwise the gate in loadData would always fail.
            loadData();
        } else {
            // onDestroyView unbound the views and removed the listeners, so restore them here.
            unbinder = ButterKnife.bind(this, rootView);
            viewPager.addOnPageChangeListener(this);
            tablayout.addOnTabSelectedListener(this);
        }

        // The kept rootView may still be attached to its previous container. The framework cannot
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // onCreateView re-adds both listeners on the kept view. Without removing them here, each
        // view recreation would register them again and fire callbacks twice.
        viewPager.removeOnPageChangeListener(this);
        tablayout.removeOnTabSelectedListener(this);
        if(unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Positions follow the order of the fragments list: 0 is the dynamic page and 1 is the
        // attention page.
        switch (i){
            //动态
            case 0:
                // If the dynamic container already has sub-pages, the one at its currentPosition
                // reloads. Otherwise loadHotTags is called instead.
                List<Fragment> dynamicFragments = dynamicFragment.fragments;
                if (dynamicFragments != null && dynamicFragments.size() > 0) {
                    // The cast requires every entry of the container's fragments list to be a
                    // QuanDynamicFragment.
                    QuanDynamicFragment fragment = (QuanDynamicFragment) dynamicFragment.fragments.get(dynamicFragment.currentPosition);
                    fragment.loadData(QuanDynamicFragment.LoadType.LOAD_DATA_TYPE_Normal);
                } else {
                    dynamicFragment.loadHotTags();
                }
                break;
            //关注
            case 1:
                attentionFragment.loadData(QuanAttentionFragment.LoadDataType.LOAD_DATA_TYPE_Normal);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Both view ids go to this one handler, and the click listeners set up by the binding class
     * call it.
     */
    @OnClick({R.id.fragment_quan_search, R.id.fragment_quan_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_quan_search:
                startActivity(new Intent(getActivity(), SearchPostActivity.class));
                break;
            case R.id.fragment_quan_camera:
                startActivity(new Intent(getContext(), CameraActivity.class));
                break;
        }
    }
}
