/*
 * Composite view of an image with text to its right, built entirely in code from styled attributes
 * rather than from a layout file. The attributes set margins, centering, text size, and a normal
 * and a selected version of the image, text and text color. setIsSelect swaps between the two
 * versions. The children are set non-clickable and the container clickable.
 */
package com.galnetra.android3dplaylibrary.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.view.NoOpTouchListener;
import app.view.NoOpTouchListener2;

import com.galnetra.android3dplaylibrary.R;

public class CustomLeftImageRightTextView extends RelativeLayout {
    public TextView textView;
    public ImageView imageView;

    // 图片左边距
    public float imageLeftMargin;
    public float imageTopMargin;
    public float imageBottomMargin;

    // 文本的边距
    public float textLeftMargin;
    public float textTopMargin;
    public float textBottomMargin;
    public float textRightMargin;

    // 文本和图片居中
    public boolean textCenterVertical;
    public boolean imageCenterVertical;
    public boolean textCenterHorizontal;

    // 图片和文本
    public Drawable normalDrawable;
    public Drawable selectDrawable;

    public String normalText;
    public String selectText;

    public float textSize;
    public int normalTextColor;
    public int selectTextColor;

    /**
     * This constructor calls initAttributes without attributes, so textView and imageView are
     * created with their default values.
     */
    public CustomLeftImageRightTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CustomLeftImageRightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomLeftImageRightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomLeftImageRightTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Builds both child views from XML attributes; every constructor calls it, the context-only one
     * with no attributes.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLeftImageRightTextView);

        // Each dimension defaults to 0 when its attribute is absent. A null attrs from the
        // context-only constructor makes every value fall back to its default.
        imageLeftMargin = typedArray.getDimension(R.styleable.CustomLeftImageRightTextView_leftMarginImage, 0);
        imageTopMargin = typedArray.getDimension(R.styleable.CustomLeftImageRightTextView_topMarginImage, 0);
        imageBottomMargin = typedArray.getDimension(R.styleable.CustomLeftImageRightTextView_bottomMarginImage, 0);
        textLeftMargin = typedArray.getDimension(R.styleable.CustomLeftImageRightTextView_leftMarginText, 0);
        textTopMargin = typedArray.getDimension(R.styleable.CustomLeftImageRightTextView_topMarginText, 0);
        textBottomMargin = typedArray.getDimension(R.styleable.CustomLeftImageRightTextView_bottomMarginText, 0);
        textRightMargin = typedArray.getDimension(R.styleable.CustomLeftImageRightTextView_rightMarginText, 0);
        textCenterVertical = typedArray.getBoolean(R.styleable.CustomLeftImageRightTextView_textCenterVertical, false);
        imageCenterVertical = typedArray.getBoolean(R.styleable.CustomLeftImageRightTextView_imageCenterVertical, false);
        textCenterHorizontal = typedArray.getBoolean(R.styleable.CustomLeftImageRightTextView_textCenterHorizontal, false);


        normalDrawable = typedArray.getDrawable(R.styleable.CustomLeftImageRightTextView_imageNromalResID);
        selectDrawable = typedArray.getDrawable(R.styleable.CustomLeftImageRightTextView_imageSelectResID);
        // A missing selected image falls back to the normal one, so selecting then changes only
        // the text and color.
        if (selectDrawable == null) selectDrawable = normalDrawable;

        normalText = typedArray.getString(R.styleable.CustomLeftImageRightTextView_textNormal);
        selectText = typedArray.getString(R.styleable.CustomLeftImageRightTextView_textSelect);
        // Same fallback for text: without a selected text, the label keeps its normal text when
        // selected.
        if (selectText == null) selectText = normalText;


        // Read as a plain float, not a dimension, and later passed to setTextSize(float), which
        // treats it as scaled pixels. The default is 12.
        textSize = typedArray.getFloat(R.styleable.CustomLeftImageRightTextView_textSize, 12.0f);

        normalTextColor = typedArray.getColor(R.styleable.CustomLeftImageRightTextView_textNormalColor, Color.GRAY);
        // The defaults are gray for normal and black for selected, so selecting changes the color
        // even when neither color attribute is set.
        selectTextColor = typedArray.getColor(R.styleable.CustomLeftImageRightTextView_textSelectColor, Color.BLACK);

        // 释放资源
        typedArray.recycle();

        imageView = new ImageView(context);
        LayoutParams viewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Vertical centering replaces the top and bottom margins, which are then ignored. The left
        // margin applies in both cases.
        if (imageCenterVertical) {
            viewParams.addRule(CENTER_VERTICAL);
        } else {
            // Casting truncates the dimension, so 10.7 pixels becomes a 10-pixel margin.
            viewParams.topMargin = (int)imageTopMargin;
            viewParams.bottomMargin = (int)imageBottomMargin;
        }
        viewParams.leftMargin = (int)imageLeftMargin;
        imageView.setLayoutParams(viewParams);
        imageView.setImageDrawable(normalDrawable);
        // The id must be set before the text's RIGHT_OF rule below, which reads it from
        // imageView.getId().
        imageView.setId(R.id.CustomLeftImageRightTextView_imageView);
        addView(imageView);

        textView = new TextView(context);
        viewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        viewParams.addRule(RIGHT_OF, imageView.getId());
        // As with the image, centering on an axis leaves that axis's margins unused: vertical
        // centering drops top and bottom, horizontal centering drops left and right.
        if (textCenterVertical) {
            // 文字居中
            viewParams.addRule(CENTER_VERTICAL);
        } else {
            // 自定义
            viewParams.topMargin = (int)textTopMargin;
            viewParams.bottomMargin = (int)textBottomMargin;
        }

        if (textCenterHorizontal) {
            viewParams.addRule(CENTER_HORIZONTAL);
        } else {
            viewParams.leftMargin = (int)textLeftMargin;
            viewParams.rightMargin = (int)textRightMargin;
        }
        textView.setLayoutParams(viewParams);
        // The view starts in its normal state, and setIsSelect(true) is needed to show the
        // selected version.
        textView.setText(normalText);
        textView.setTextSize(textSize);
        textView.setTextColor(normalTextColor);
        addView(textView);

        // Only the container is clickable. Each child is set non-clickable and given a touch
        // listener that receives this container.
        imageView.setClickable(false);
        textView.setClickable(false);

        imageView.setOnTouchListener(new NoOpTouchListener(this));
        textView.setOnTouchListener(new NoOpTouchListener2(this));

        setClickable(true);
    }

    public void setIsSelect(boolean select) {
        // Text, color and image switch together, while size, margins and centering stay as built.
        if (select) {
            textView.setText(selectText);
            textView.setTextColor(selectTextColor);
            imageView.setImageDrawable(selectDrawable);
        } else {
            textView.setText(normalText);
            textView.setTextColor(normalTextColor);
            imageView.setImageDrawable(normalDrawable);
        }
    }
}
