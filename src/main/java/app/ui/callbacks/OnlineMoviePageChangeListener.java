/*
 * Tracks the selected page of the online movie fragment's pager. It records the classify value of
 * the selected page, and on the first selection of classify "10" it shows a JinShenPopWindow once.
 */
package app.ui.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.galnetra.ddd.fragment.OnlineMovieFragment;
import com.galnetra.ddd.views.JinShenPopWindow;

import app.util.AppUtils;

public class OnlineMoviePageChangeListener implements ViewPager.OnPageChangeListener {
    public final OnlineMovieFragment fragment;

    public OnlineMoviePageChangeListener(OnlineMovieFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll-state changes and scroll progress are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position must index into a non-empty classifies list. For example, with 3
        // classifies, position 3 fails the check and the selection becomes an empty string.
        if (fragment.classifies != null && fragment.classifies.size() != 0 && fragment.classifies.size() > position) {
            fragment.selectedClassify = fragment.classifies.get(position).getClassify();

            // The popup appears only while the stored "mmkv_jingsheng" value is 0.
            if ("10".equals(fragment.classifies.get(position).getClassify()) && AppUtils.getConfigInt("mmkv_jingsheng", 0) == 0) {
                // The flag is set to 1 before the popup is shown, so later selections of "10" skip
                // it.
                AppUtils.putConfigInt("mmkv_jingsheng", 1);
                JinShenPopWindow jinShenPopWindow = new JinShenPopWindow(fragment.getContext());
                jinShenPopWindow.setBackgroundColor(0);
                jinShenPopWindow.showPopupWindow();

            }
        } else {
            // A null list or an out-of-range position clears the selection to an empty string.
            fragment.selectedClassify = "";
        }
    }

}
