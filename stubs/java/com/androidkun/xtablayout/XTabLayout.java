// Stand-in for com.androidkun:XTabLayout (not served): the app uses it as a plain tab strip
// linked to a ViewPager, which the served Material TabLayout is; its Tab and
// OnTabSelectedListener are TabLayout's.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
