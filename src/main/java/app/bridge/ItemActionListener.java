/*
 * Callback for select, remove, move and click events on an item at a given position.
 */
package app.bridge;

public interface ItemActionListener<T> {
    void onSelect(T item, int index);

    void onRemove(T item, int index);

    void onMove(T item, int index);

    void onItemClick(T item, int index);
}
