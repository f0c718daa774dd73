/*
 * Generic callback that receives a whole list of typed items at once.
 */
package app.ui.callback;

import java.util.List;

public interface ListCallback<T> {
    void onItems(List<T> t);
}
