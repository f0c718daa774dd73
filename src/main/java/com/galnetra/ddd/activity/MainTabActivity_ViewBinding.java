/*
 * Wires MainTabActivity's bottom tab bar to its views for ButterKnife. The constructor looks up
 * every required view in the inflated tree and stores the icon and label views in the activity's
 * fields. It gives each of the five tab containers a debouncing click listener that forwards to
 * the activity's single onViewClicked handler, and keeps those containers in its own fields so
 * unbind can later detach the listeners. Construction must run on the UI thread after the layout
 * is inflated. unbind may run only once; it clears the activity's view fields and the listeners
 * that hold the activity.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

public class MainTabActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value is how unbind detects a
     * second call.
     */
    public MainTabActivity target;
    /**
     * The five view fields below hold the clickable tab containers only so unbind can remove their
     * listeners; the activity itself gets no reference to them.
     */
    public View viewQuanLayout;
    public View viewScanLayout;
    public View viewLocalLayout;
    public View viewMeLayout;
    public View viewOnlineMovieLayout;

    @UiThread
    public MainTabActivity_ViewBinding(MainTabActivity mainTabActivity, View view) {
        this.target = mainTabActivity;
        // Utils.findRequiredViewAsType throws IllegalStateException naming the quoted field when
        // the id is missing or the view has another type, so a layout change surfaces here at bind
        // time rather than as a later null.
        mainTabActivity.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", FrameLayout.class);
        mainTabActivity.imageViewQuan = Utils.findRequiredViewAsType(view, R.id.imageview_quan, "field 'imageViewQuan'", ImageView.class);
        mainTabActivity.textViewQuan = Utils.findRequiredViewAsType(view, R.id.tv_quan, "field 'textViewQuan'", TextView.class);
        // The container is looked up once as a plain View; castView only checks that it is a
        // RelativeLayout, and its result is discarded because the activity has no field for it.
        View findRequiredView = Utils.findRequiredView(view, R.id.buttom_quan_layout, "field 'buttomQuanLayout' and method 'onViewClicked'");
        Utils.castView(findRequiredView, R.id.buttom_quan_layout, "field 'buttomQuanLayout'", RelativeLayout.class);
        this.viewQuanLayout = findRequiredView;
        // Clicks on the container, not on the icon or label inside it, reach onViewClicked; the
        // debouncing listener drops a click that arrives while another is still being handled, so
        // a rapid double tap calls the handler once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainTabActivity.onViewClicked(view2);
            }
        });
        mainTabActivity.imageViewScan = Utils.findRequiredViewAsType(view, R.id.imageview_scan, "field 'imageViewScan'", ImageView.class);
        mainTabActivity.textViewScan = Utils.findRequiredViewAsType(view, R.id.tv_scan, "field 'textViewScan'", TextView.class);
        // Same lookup, type check and listener pattern as the first tab; each of the five tabs
        // repeats it with its own ids.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.buttom_scan_layout, "field 'buttomScanLayout' and method 'onViewClicked'");
        Utils.castView(findRequiredView2, R.id.buttom_scan_layout, "field 'buttomScanLayout'", RelativeLayout.class);
        this.viewScanLayout = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainTabActivity.onViewClicked(view2);
            }
        });
        mainTabActivity.imageViewLocal = Utils.findRequiredViewAsType(view, R.id.imageview_local, "field 'imageViewLocal'", ImageView.class);
        mainTabActivity.textViewLocal = Utils.findRequiredViewAsType(view, R.id.tv_local, "field 'textViewLocal'", TextView.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.buttom_local_layout, "field 'buttomLocalLayout' and method 'onViewClicked'");
        Utils.castView(findRequiredView3, R.id.buttom_local_layout, "field 'buttomLocalLayout'", RelativeLayout.class);
        this.viewLocalLayout = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainTabActivity.onViewClicked(view2);
            }
        });
        mainTabActivity.imageViewMe = Utils.findRequiredViewAsType(view, R.id.imageview_me, "field 'imageViewMe'", ImageView.class);
        mainTabActivity.textViewMe = Utils.findRequiredViewAsType(view, R.id.tv_me, "field 'textViewMe'", TextView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.buttom_me_layout, "field 'buttomMeLayout' and method 'onViewClicked'");
        Utils.castView(findRequiredView4, R.id.buttom_me_layout, "field 'buttomMeLayout'", RelativeLayout.class);
        this.viewMeLayout = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainTabActivity.onViewClicked(view2);
            }
        });
        // tabLayout and bottomArea are looked up only so binding fails if they are absent or of
        // another type; the returned views are not stored anywhere.
        Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
        Utils.findRequiredViewAsType(view, R.id.bottomArea, "field 'bottomArea'", RelativeLayout.class);
        mainTabActivity.imageViewOnlinemovie = Utils.findRequiredViewAsType(view, R.id.imageview_onlinemovie, "field 'imageViewOnlinemovie'", ImageView.class);
        mainTabActivity.textViewOnlinemovie = Utils.findRequiredViewAsType(view, R.id.tv_onlinemovie, "field 'textViewOnlinemovie'", TextView.class);
        View findRequiredView5 = Utils.findRequiredView(view, R.id.buttom_onlinemovie_layout, "field 'buttomOnlineMovieLayout' and method 'onViewClicked'");
        Utils.castView(findRequiredView5, R.id.buttom_onlinemovie_layout, "field 'buttomOnlineMovieLayout'", RelativeLayout.class);
        this.viewOnlineMovieLayout = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainTabActivity.onViewClicked(view2);
            }
        });
    }

    /**
     * Reverses the constructor; a second call throws IllegalStateException because target is
     * already null.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MainTabActivity mainTabActivity = this.target;
        if (mainTabActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so any later call hits the check above.
        this.target = null;
        // Resets the ten icon and label fields the constructor filled.
        mainTabActivity.imageViewQuan = null;
        mainTabActivity.textViewQuan = null;
        mainTabActivity.imageViewScan = null;
        mainTabActivity.textViewScan = null;
        mainTabActivity.imageViewLocal = null;
        mainTabActivity.textViewLocal = null;
        mainTabActivity.imageViewMe = null;
        mainTabActivity.textViewMe = null;
        mainTabActivity.imageViewOnlinemovie = null;
        mainTabActivity.textViewOnlinemovie = null;
        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it alive; the field is then nulled so this binding holds no views
        // either.
        this.viewQuanLayout.setOnClickListener(null);
        this.viewQuanLayout = null;
        this.viewScanLayout.setOnClickListener(null);
        this.viewScanLayout = null;
        this.viewLocalLayout.setOnClickListener(null);
        this.viewLocalLayout = null;
        this.viewMeLayout.setOnClickListener(null);
        this.viewMeLayout = null;
        this.viewOnlineMovieLayout.setOnClickListener(null);
        this.viewOnlineMovieLayout = null;
    }
}
