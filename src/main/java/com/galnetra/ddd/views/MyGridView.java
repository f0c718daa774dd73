/*
 * A GridView that, when its layout height is wrap_content, measures tall enough to hold all of its
 * rows instead of a bounded height.
 */
package com.galnetra.ddd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView{
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        if(getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // The size is Integer.MAX_VALUE >> 2 because the top two bits of a MeasureSpec hold
            // the mode, and a larger size would spill into them.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
