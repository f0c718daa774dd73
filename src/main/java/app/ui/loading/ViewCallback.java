/*
 * Callback through which a view's owner receives its click events.
 */
package app.ui.loading;

import android.view.View;

// Callback interface
public interface ViewCallback {
    void onViewClick(View v);
}
