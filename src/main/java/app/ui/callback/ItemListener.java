/*
 * Single-method listener that receives one untyped item object.
 */
package app.ui.callback;

public interface ItemListener {
    void onItem(Object t);
}
