/*
 * Shows a list dialog of labels built from items and reports back through OnPickListener. Item
 * taps pass the position and the Area at that position; the back key, an outside touch (when
 * cancelable) and the Cancel button all end in onCancel. Fields are read when show runs, so they
 * must be set before it.
 */
package app.picker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Area-code picker: a list of countries and regions with their dialling codes; the picked one
 * goes to the listener, a cancel to onCancel.
 */
public class OptionsDialog {
    /**
     * onCancel comes from two paths, the dialog's cancel and the Cancel button; only one of them
     * fires for a given close.
     */
    public interface OnPickListener {
        void onCancel();

        void onPick(int position, Area area);
    }

    /**
     * One country or region: its name and its dialling code without the plus.
     */
    public static class Area {
        public String name;
        public String code;

        public Area(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }

    /**
     * Fixed-size list. Some codes repeat (United States and Canada are both "1"), so a code alone
     * does not identify an area; use the position or the Area.
     */
    public static final List<Area> DEFAULT_AREAS = Arrays.asList(
            new Area("中国大陆", "86"), new Area("中国香港", "852"), new Area("中国澳门", "853"),
            new Area("中国台湾", "886"), new Area("United States", "1"), new Area("Canada", "1"),
            new Area("United Kingdom", "44"), new Area("日本", "81"), new Area("대한민국", "82"),
            new Area("Singapore", "65"), new Area("Malaysia", "60"), new Area("Australia", "61"),
            new Area("Deutschland", "49"), new Area("France", "33"));

    public Context context;
    public boolean cancelable = true;
    public int themeResId;
    public int styleResId;
    public CharSequence title;
    public CharSequence message;
    /**
     * A copy, so editing items never changes DEFAULT_AREAS.
     */
    public List<Area> items = new ArrayList<>(DEFAULT_AREAS);
    public OnPickListener listener;

    public OptionsDialog(Context context) {
        this.context = context;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    /**
     * null restores a fresh copy of the defaults; any other list is kept by reference, and onPick
     * reads it at tap time.
     */
    public void setItems(List<Area> items) {
        this.items = items == null ? new ArrayList<>(DEFAULT_AREAS) : items;
    }

    public AlertDialog show() {
        // themeResId wins over styleResId; 0 means unset for both, and with neither the builder's
        // default theme is used.
        int theme = themeResId != 0 ? themeResId : styleResId;
        AlertDialog.Builder builder = theme != 0 ? new AlertDialog.Builder(context, theme) : new AlertDialog.Builder(context);
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Name, two spaces, then the code with a plus, e.g. "日本  +81".
            labels[i] = items.get(i).name + "  +" + items.get(i).code;
        }
        if (title != null) {
            builder.setTitle(title);
        }
        // When false, the back key and outside touches do not cancel, so onCancel then comes only
        // from the Cancel button.
        builder.setCancelable(cancelable);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // which is the label index, and labels follow items in order, so items.get(which) is the
        // tapped area.
        builder.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onPick(which, items.get(which));
                }
            }
        });
        // The negative button dismisses without cancelling, so the cancel listener above does not
        // also run and onCancel is called only once.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Returns the shown dialog so the caller can dismiss it.
        return builder.show();
    }
}
