/*
 * Shows a tab strip over a ViewPager whose pages and titles come from the fragments and titles
 * lists given to QuanFragmentAdapter. The views are inflated and bound only while rootView is
 * null, and later calls return the cached root. The page and tab callbacks are registered but have
 * empty bodies, so switching pages relies on setupWithViewPager. Both lists start empty, and
 * nothing in this class adds to them.
 */
package com.galnetra.ddd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galnetra.ddd.R;
import com.galnetra.ddd.adapter.QuanFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuanAttentionFragmentTotal extends Fragment implements ViewPager.OnPageChangeListener, TabLayout.BaseOnTabSelectedListener {
    public View rootView;


    @BindView(R.id.quan_tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.quan_tab_pager)
    public ViewPager viewPager;


    /**
     * These same list objects are passed to the adapter in onCreateView.
     */
    public List<Fragment> fragments;
    public List<String> titles = new ArrayList<>();

    /**
     * The constructor replaces the titles list created by its field initializer with a new empty
     * one.
     */
    public QuanAttentionFragmentTotal(){
        this.fragments = new ArrayList<Fragment>();
        this.titles = new ArrayList<String>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quan_dynamic_total, container,false);
            // Binding fills tabLayout and viewPager through
            // QuanAttentionFragmentTotal_ViewBinding; it must run before the next lines use them.
            ButterKnife.bind(this, rootView);
            viewPager.addOnPageChangeListener(this);
            QuanFragmentAdapter fragmentPagerAdapter = new QuanFragmentAdapter(getChildFragmentManager(),  fragments, titles);
            viewPager.setAdapter(fragmentPagerAdapter);
            // 注册切换 Tab 的监听
            tabLayout.addOnTabSelectedListener(this);
            // 把 TabLayout 和 ViewPager 关联起来
            tabLayout.setupWithViewPager(viewPager);

        }

        // The cached root is detached from any previous parent before it is returned, because a
        // view cannot be added to a second parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
