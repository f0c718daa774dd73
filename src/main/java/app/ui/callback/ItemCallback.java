/*
 * Two callbacks taking an untyped item: one on removal, one with a boolean result.
 */
package app.ui.callback;

public interface ItemCallback {
    void onRemoved(Object t);

    void onResult(Object t, boolean z);
}
