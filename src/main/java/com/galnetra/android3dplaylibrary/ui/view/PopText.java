/*
 * Builds a styled TextView once in the constructor and shows it through a new Toast each time show
 * is called. Callers set the text on messageView and may change gravity and duration in options
 * before calling show.
 */
package com.galnetra.android3dplaylibrary.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** A short text message shown over the screen in a rounded box, in the given style. */
public class PopText {
    public enum Style {
        /**
         * Both background colours carry an alpha byte below 0xFF, so the box is partly see-through
         * over the content.
         */
        BLACK(0xCC000000, Color.WHITE),
        WHITE(0xEEFFFFFF, Color.BLACK);

        public final int background;
        public final int textColor;

        Style(int background, int textColor) {
            this.background = background;
            this.textColor = textColor;
        }
    }

    public static class Options {
        public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        public int duration = Toast.LENGTH_SHORT;
    }

    public final Context context;
    public final Options options = new Options();
    public final TextView messageView;

    public PopText(Context context, Style style) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        messageView = new TextView(context);
        messageView.setTextColor(style.textColor);
        messageView.setTextSize(14);
        // Padding scales with density: at density 2 it is 24 px at the top and bottom and 48 px at
        // the sides. The corner radius is likewise 8 dp.
        int pad = (int) (12 * density);
        messageView.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(style.background);
        bg.setCornerRadius(8 * density);
        messageView.setBackground(bg);
    }

    public void show() {
        // Uses the application context when there is one and falls back to the given context
        // otherwise.
        Toast toast = new Toast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        toast.setView(messageView);
        toast.setDuration(options.duration);
        toast.setGravity(options.gravity, 0, 0);
        toast.show();
    }
}
