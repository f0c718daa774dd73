package com.galnetra.ddd.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;



/** Finds a shown text in any window on screen (dialogs and popups included) and taps it. */
class TextOnScreen {

    static TextView find(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            TextView found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static TextView find(View view, String text) {
        // QMUI ends a dialog title with a zero-width space.
        if (view instanceof TextView && view.isShown()
                && text.equals(((TextView) view).getText().toString().replace("\u200B", ""))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest clickable view around it. */
    static void click(String text) {
        View view = find(text);
        if (view == null) {
            throw new AssertionError("not on screen: " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
