/*
 * Pages a fixed list of fragments through a FragmentPagerAdapter, using a parallel titles list for
 * tab labels. The page count comes from fragments alone. A null or empty titles list gives every
 * page a null title; otherwise titles must be at least as long as fragments, or get throws for the
 * higher positions.
 */
package com.galnetra.ddd.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class QuanFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    public QuanFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Counts fragments only, so titles never limits the number of pages.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With a non-empty titles list, the title at position N is titles.get(N), paired by index
        // with fragments.get(N).
        if (titles != null && titles.size() > 0) {
            return titles.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
