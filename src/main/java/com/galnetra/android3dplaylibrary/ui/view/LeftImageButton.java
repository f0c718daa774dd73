/*
 * Icon-and-label button built in code: the icon sits at the left edge, the label to its right, and
 * both are vertically centred. The enabled and selected flags pick one of four icon resources. The
 * enabled state also sets the label color and a rounded background, and the selected state sets
 * the label text. The icon, text and color fields are read but never set in this class, so the
 * caller assigns them first.
 */
package com.galnetra.android3dplaylibrary.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;

public class LeftImageButton extends RelativeLayout {

    public ImageView icon;
    public TextView label;
    public boolean enabled = true;
    public boolean selected = false;
    public int enabledIcon;
    public int disabledIcon;
    public int selectedEnabledIcon;
    public int selectedDisabledIcon;
    public int enabledTextColor;
    public int disabledTextColor;
    public int enabledBackgroundColor;
    public int disabledBackgroundColor;

    public String normalText;
    public String selectedText;

    public float cornerRadius;

    public LeftImageButton(Context context) {
        this(context, null);
    }

    public LeftImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setId(2184);
        label = new TextView(context);
        label.setIncludeFontPadding(false);
        label.setId(1911);
        LayoutParams iconParams = new LayoutParams(-2, -2);
        iconParams.addRule(9, -1);
        iconParams.addRule(15, -1);
        addView(icon, iconParams);
        LayoutParams labelParams = new LayoutParams(-2, -2);
        // The label's placement rule refers to the icon's id, so that id is set first.
        labelParams.addRule(1, icon.getId());
        labelParams.addRule(15, -1);
        addView(label, labelParams);
    }

    public void applyEnabledState(boolean enabled) {
        this.enabled = enabled;
        // Half the current height gives fully rounded ends, so a height of 48 gives radius 24.
        // Before layout the height is 0, so the corners are square.
        cornerRadius = getHeight() * 1f / 2f;
        if (enabled) {
            label.setTextColor(enabledTextColor);
            icon.setImageResource(selected ? selectedEnabledIcon : enabledIcon);
            setBackground(AppUtils.createRoundedDrawable(cornerRadius, enabledBackgroundColor));
        } else {
            label.setTextColor(disabledTextColor);
            icon.setImageResource(selected ? selectedDisabledIcon : disabledIcon);
            setBackground(AppUtils.createRoundedDrawable(cornerRadius, disabledBackgroundColor));
        }
    }

    /**
     * Changes only the text and icon; the colors and background stay as the last applyEnabledState
     * set them.
     */
    public void applySelectedState(boolean selected) {
        this.selected = selected;
        if (selected) {
            label.setText(selectedText);
            icon.setImageResource(enabled ? selectedEnabledIcon : selectedDisabledIcon);
        } else {
            label.setText(normalText);
            icon.setImageResource(enabled ? enabledIcon : disabledIcon);
        }
    }

    /**
     * setIcon, setName and setTextColor bypass the flags, so the next apply call that touches the
     * same view overwrites what they set.
     */
    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setName(String str) {
        label.setText(str);
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }
}
