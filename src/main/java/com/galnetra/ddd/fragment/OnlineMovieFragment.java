/*
 * Builds the category tabs of the online movie screen: fetchClassifies downloads a JSON array of
 * categories, and populateTabs turns each entry into an OnlineMovieListFragment page shown in a
 * ViewPager under a SlidingTabLayout. classifies and listFragments are index-aligned lists shared
 * with TabPagerAdapter, which reads page titles from the first and pages from the second. A
 * network failure ends each page's refresh and swaps the content for the loading layout with its
 * retry button. The view is built once and reused, and categories are fetched again when the
 * fragment is shown while the list is empty.
 */
package com.galnetra.ddd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.listener.OnTabSelectListener;

import app.ui.callbacks.OnlineMovieClickListener;
import app.ui.callbacks.OnlineMoviePageChangeListener;
import app.helper.ApiClient;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.ClassifyObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class OnlineMovieFragment extends BaseFragment implements OnTabSelectListener {
    public RelativeLayout contentLayout;
    public RelativeLayout loadingLayout;
    public Button retryButton;
    /**
     * Category to open after the tabs are rebuilt; when null, populateTabs selects no tab itself.
     */
    public String selectedClassify;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * One page per category, in the same order as classifies; rebuilt on each successful fetch.
     */
    public ArrayList<OnlineMovieListFragment> listFragments = new ArrayList<>();
    public ArrayList<ClassifyObj> classifies = new ArrayList<>();

    /**
     * Holds only a reference to this fragment; the interface it implements declares no methods.
     */
    public class CategoryRefreshListenerImpl implements CategoryRefreshListener {
        public OnlineMovieFragment fragment = OnlineMovieFragment.this;
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.rootView == null) {
            View viewInflate = inflater.inflate(R.layout.layout_online_movie, container, false);
            this.rootView = viewInflate;
            ButterKnife.bind(this, viewInflate);
            this.isPrepared = true;
            this.loadingLayout = this.rootView.findViewById(R.id.load_tip_layout);
            this.retryButton = this.rootView.findViewById(R.id.retry_button);
            this.contentLayout = this.rootView.findViewById(R.id.list_main);
            this.retryButton.setOnClickListener(new OnlineMovieClickListener(this));
            this.viewPager = this.rootView.findViewById(R.id.viewpager_movies);
            // Pages are held by this fragment's child fragment manager.
            this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.addOnPageChangeListener(new OnlineMoviePageChangeListener(this));
            this.tabLayout = this.rootView.findViewById(R.id.table_indicator);
            // setViewPager reads the pager's adapter for tabs and titles, so the adapter is set
            // first.
            this.tabLayout.setViewPager(this.viewPager);
            this.tabLayout.setOnTabSelectListener(this);
            // Content is shown at first; the loading layout only appears after a failed request.
            showLoadingState(false);
            fetchClassifies();
        }
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetch only when shown with no categories, as happens after a failed request left the
        // cleared list empty.
        if (!hidden && this.classifies != null && this.classifies.size() == 0) {
            fetchClassifies();
        }
    }

    @Override // com.galnetra.ddd.fragment.BaseFragment
    public void loadData() {
    }

    public final void fetchClassifies() {
        HashMap<String, Object> params = new HashMap<>();
        // Clearing before the request keeps classifies empty until a successful reply, which is
        // what onHiddenChanged tests for; meanwhile getPageTitle returns empty titles for the old
        // pages.
        this.classifies.clear();
        ApiClient.getWithParams(getActivity(), "https://cdn.streamhub.example/film/classify", params, new ApiClient.ResultCallback() {
            // Network failure: end each page's refresh and show the retry layout.
            @Override
            public void onError(Exception exception) {
                OnlineMovieFragment.this.refreshListFragments();
                OnlineMovieFragment.this.showLoadingState(true);
            }

            @Override
            public void onServerError(Object data) {
                String content = (String) data;
                // A server error does not rebuild the tabs; it only ends each page's refresh.
                OnlineMovieFragment.this.refreshListFragments();
            }

            // Expects an array of objects with string keys classify and caption. For
            // [{"classify":"a","caption":"A"},{"classify":"b","caption":"B"}] two categories are
            // added and populateTabs makes two tabs titled A and B. A missing key or a reply that
            // is not an array throws JSONException, which is only logged: tabs are not rebuilt and
            // entries parsed earlier stay in classifies.
            @Override
            public void onSuccess(Object data) {
                String content = (String) data;
                OnlineMovieFragment.this.showLoadingState(false);
                OnlineMovieFragment.this.classifies.clear();
                try {
                    JSONArray cs = new JSONArray(content);
                    int i = 0;
                    while (true) {
                        int i2 = i;
                        if (i2 < cs.length()) {
                            String classify = cs.getJSONObject(i2).getString("classify");
                            String caption = cs.getJSONObject(i2).getString("caption");
                            ClassifyObj classifyObj = new ClassifyObj();
                            classifyObj.setClassify(classify);
                            classifyObj.setCaption(caption);
                            OnlineMovieFragment.this.classifies.add(classifyObj);
                            i = i2 + 1;
                        } else {
                            OnlineMovieFragment.this.populateTabs();
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With true, the loading layout becomes VISIBLE and is raised above the content, which
     * becomes INVISIBLE but keeps its space. With false, the loading layout is GONE and
     * the content is shown.
     */
    public final void showLoadingState(boolean isLoading) {
        if (isLoading) {
            this.loadingLayout.setVisibility(View.VISIBLE);
            this.contentLayout.setVisibility(View.INVISIBLE);
            this.loadingLayout.bringToFront();
            return;
        }
        this.loadingLayout.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the refresh of every current page; called on both failure paths of fetchClassifies.
     */
    public void refreshListFragments() {
        if (this.listFragments != null) {
            int N = this.listFragments.size();
            for (int i = 0; i < N; i++) {
                OnlineMovieListFragment fragment = this.listFragments.get(i);
                fragment.finishRefreshing();
            }
        }
    }

    /**
     * Replaces all pages with fresh fragments, one per category carrying its classify value, then
     * tells the adapter and the tab strip to rebuild.
     */
    private void populateTabs() {
        this.listFragments.clear();
        Iterator<ClassifyObj> it = this.classifies.iterator();
        while (it.hasNext()) {
            ClassifyObj classifyObj = it.next();
            String classyValue = classifyObj.getClassify();
            OnlineMovieListFragment fragment = new OnlineMovieListFragment();
            fragment.classify = classyValue;
            fragment.setCategoryRefreshListener(new CategoryRefreshListenerImpl());
            this.listFragments.add(fragment);
        }
        this.pagerAdapter.notifyDataSetChanged();
        this.tabLayout.notifyDataSetChanged();
        // With a remembered category, its tab is selected and that page asked to load from "0".
        // For classifies [a, b, c] and selectedClassify "b", tab 1 is chosen and
        // listFragments.get(1).loadMovies("0") runs; for "z" nothing matches and tab 0 is chosen
        // with no explicit load.
        if (this.selectedClassify != null) {
            boolean classifyFound = false;
            int count = this.classifies.size();
            int i = 0;
            while (true) {
                if (i < count) {
                    ClassifyObj classifyObj = this.classifies.get(i);
                    if (!classifyObj.getClassify().equals(this.selectedClassify)) {
                        i++;
                    } else {
                        this.tabLayout.setCurrentTab(i);
                        this.listFragments.get(i).loadMovies("0");
                        classifyFound = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!classifyFound && this.classifies.size() > 0) {
                this.tabLayout.setCurrentTab(0);
            }
            this.pagerAdapter.notifyDataSetChanged();
            this.tabLayout.notifyDataSetChanged();
        }
    }

    /**
     * Both tab callbacks are empty; page switching is left to the pager linked through
     * setViewPager.
     */
    @Override // com.flyco.tablayout.listener.OnTabSelectListener
    public void onTabSelect(int position) {
    }

    @Override // com.flyco.tablayout.listener.OnTabSelectListener
    public void onTabReselect(int position) {
    }

    /**
     * Serves pages from the enclosing fragment's listFragments and titles from its classifies.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // POSITION_NONE, so every page is rebuilt after notifyDataSetChanged
        @Override // androidx.viewpager.widget.PagerAdapter
        public int getItemPosition(@NonNull Object object) {
            return -2;
        }

        /**
         * Guards against positions past the category list, which occur after fetchClassifies
         * cleared classifies while the old pages are still counted.
         */
        @Override // androidx.viewpager.widget.PagerAdapter
        public CharSequence getPageTitle(int position) {
            if (OnlineMovieFragment.this.classifies.size() == 0 || position >= OnlineMovieFragment.this.classifies.size()) {
                return "";
            }
            ClassifyObj classifyObj = OnlineMovieFragment.this.classifies.get(position);
            return classifyObj.getCaption();
        }

        /**
         * The page count follows listFragments, not classifies, so pages change only when
         * populateTabs runs.
         */
        @Override // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            return OnlineMovieFragment.this.listFragments.size();
        }

        /**
         * Pages are built in populateTabs; this only hands out the fragment at the given index.
         */
        @Override // androidx.fragment.app.FragmentStatePagerAdapter
        public Fragment getItem(int position) {
            return OnlineMovieFragment.this.listFragments.get(position);
        }
    }

    public interface CategoryRefreshListener {
    }

    /**
     * Static forwarders taking the fragment as an argument; each calls the matching instance
     * method.
     */
    public static void callReloadClassifies(OnlineMovieFragment fragment) {
        fragment.fetchClassifies();
    }

    public static void callPopulateTabs(OnlineMovieFragment fragment) {
        fragment.populateTabs();
    }

    public static void callRefreshListFragments(OnlineMovieFragment fragment) {
        fragment.refreshListFragments();
    }

    public static void setLoadingState(OnlineMovieFragment fragment, boolean state) {
        fragment.showLoadingState(state);
    }
}
