/*
 * Thin wrappers over StringBuilder, EditText, LayoutInflater and File that hold no state, so any
 * of them can be called from anywhere without setup.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;

/**
 * Small text, file and inflation helpers shared by the screens.
 */
public class TextUtils2 {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Same as newBuilder: each call returns a new builder holding start.
     */
    public static StringBuilder toBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    public static String textOf(EditText editText) {
        return getText(editText);
    }

    /**
     * The inflater takes its context from parent, but the view is inflated against root, which may
     * be a different group or null.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Appends the number in decimal, e.g. "page" and 5 give "page5".
     */
    public static String appendInt(String text, int value) {
        return text + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Appends to the caller's builder, so the builder keeps first and second after the call.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
