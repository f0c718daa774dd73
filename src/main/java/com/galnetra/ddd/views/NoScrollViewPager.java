/*
 * A ViewPager whose touch paging is switched by canScroll, which starts false, so swipes are
 * blocked until setCanScroll(true).
 */
package com.galnetra.ddd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean canScroll;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is false, events are never intercepted, so child views still receive their
        // touches.
        return canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the flag is false, the event never reaches ViewPager, so no drag starts;
        // programmatic page changes do not pass through here.
        return canScroll && super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
