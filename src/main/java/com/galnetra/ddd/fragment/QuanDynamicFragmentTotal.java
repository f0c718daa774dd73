/*
 * Builds a tabbed feed from a list of hot tags fetched with a signed request. It shows a leading
 * "all" page with tagid -1, then one QuanDynamicFragment page for each tag. onCreateView inflates
 * and binds only while rootView is null. It then creates the pager adapter over the fragments and
 * titles lists, links the XTabLayout, wires the reload button to DynamicTotalRefreshClickListener,
 * and calls loadHotTags. A successful response appends pages to the shared lists and notifies the
 * adapter. A network error switches to the empty view through setEmptyState, which also serves as
 * the shared state toggle for outside callers through updateEmptyView.
 */
package com.galnetra.ddd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helper.ApiClient;
import app.ui.callbacks.DynamicTotalRefreshClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.galnetra.ddd.R;
import com.galnetra.ddd.adapter.QuanFragmentAdapter;
import com.galnetra.ddd.bean.DynamicTabListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuanDynamicFragmentTotal extends Fragment implements ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {

    public View rootView;

    /**
     * Index of the selected page, updated in onPageSelected.
     */
    public int currentPosition;


    @BindView(R.id.quan_tab_layout)
    public XTabLayout tabLayout;
    @BindView(R.id.quan_tab_pager)
    public ViewPager viewPager;
    @BindView(R.id.quan_empty_view)
    public RelativeLayout emptyview;
    @BindView(R.id.quan_data_view)
    public LinearLayout dataview;
    @BindView(R.id.quan_empty_reload)
    public Button reloadBtn;
    public QuanFragmentAdapter pagerAdapter;

    /**
     * The adapter holds these same list objects, so pages appended in loadHotTags appear after its
     * notifyDataSetChanged call.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public QuanDynamicFragmentTotal(){

    }

    public void loadHotTags(){
        String url = "https://api.example/api/v1/mixed/hot_tags";
        HashMap<String, Object> param = new HashMap<>();
        ApiClient.getSigned(getActivity(), url, param, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // A detached fragment has no activity, and the handler below needs one for the
                // "all" tab title.
                if (getActivity() == null) {
                    return;
                }
                String data = (String) result;
                ArrayList<DynamicTabListBean.DynamicTabBean> tabList = null;
                // The empty view is hidden before parsing, so even a malformed body leaves the
                // data view showing.
                setEmptyState(false);
                try{
                    tabList = new ArrayList<>();
                    // The body must be a JSON array of objects with integer "tagid" and string
                    // "tag"; a parse error is swallowed, and beans read before the error are kept.
                    JSONArray jArray = new JSONArray(data);
                    for(int i = 0; i < jArray.length(); i++){
                        JSONObject jObject = jArray.getJSONObject(i);
                        int id = jObject.getInt("tagid");
                        String tag = jObject.getString("tag");
                        DynamicTabListBean.DynamicTabBean bean = new DynamicTabListBean.DynamicTabBean();
                        bean.tabId = id;
                        bean.tabName = tag;
                        tabList.add(bean);
                    }
                }catch(Exception e){
                }

                //tab 信息
                titles.add(getActivity().getResources().getString(R.string.tag_all));
                // The first page always has tagid -1. For a body of [{"tagid":5,"tag":"x"}],
                // titles become the "all" string and "x", with pages for tagid -1 and 5.
                Fragment fragment = new QuanDynamicFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tagid", -1);
                fragment.setArguments(bundle);
                fragments.add(fragment);

                for(DynamicTabListBean.DynamicTabBean bean : tabList){
                    titles.add(bean.tabName);
                    fragment = new QuanDynamicFragment();
                    bundle = new Bundle();
                    bundle.putInt("tagid", bean.tabId);
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
                // The adapter is told about the new pages only after both lists are filled, so
                // titles and fragments stay the same length.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onServerError(Object result) {
                // A server error leaves the lists and the empty state unchanged.
                String data = (String) result;
            }

            @Override
            public void onError(Exception e ) {
                // A network failure shows the empty view, whose reload button is handled by
                // DynamicTotalRefreshClickListener.
                setEmptyState(true);
            }
        });

    }

    /**
     * Static entry point that lets other classes toggle a given instance's empty view.
     */
    public static void updateEmptyView(QuanDynamicFragmentTotal fragment,boolean show){
        fragment.setEmptyState(show);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quan_dynamic_total, container,false);
            ButterKnife.bind(this, rootView);
            // Called after binding because setEmptyState touches the bound views.
            setEmptyState(false);

            viewPager.addOnPageChangeListener(this);
            pagerAdapter = new QuanFragmentAdapter(getChildFragmentManager(),  fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            // 注册切换 Tab 的监听
            tabLayout.addOnTabSelectedListener(this);
            // 把 TabLayout 和 ViewPager 关联起来
            tabLayout.setupWithViewPager(viewPager);
            reloadBtn.setOnClickListener(new DynamicTotalRefreshClickListener(this));

            loadHotTags();
        }
        // The cached root is detached from any previous parent before it is reused, because a view
        // cannot have two parents.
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
        currentPosition = position;

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    /**
     * The data view is set to INVISIBLE rather than GONE, so it keeps its space, and the empty
     * view is brought in front of it; clearing the state hides the empty view with GONE.
     */
    public final void setEmptyState(boolean emptyState) {
        if(emptyState){
            emptyview.setVisibility(View.VISIBLE);
            dataview.setVisibility(View.INVISIBLE);
            emptyview.bringToFront();

        }else{
            emptyview.setVisibility(View.GONE);
            dataview.setVisibility(View.VISIBLE);
        }

    }

}
