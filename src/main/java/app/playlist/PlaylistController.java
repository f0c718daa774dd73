/*
 * Holds the current playlist and the selected index, and reports index changes to an attached
 * PlayerEvents through onProgress. setItems replaces the whole list and fires the items listener.
 * select moves the index, getItem only reads, and release forwards onDone to the player.
 */
package app.playlist;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.player.listener.PlayerEvents;
import app.playlist.item.MediaItem;

public class PlaylistController {
    public interface ItemsListener {
        void onItemsChanged();
    }

    public PlaylistController(String controllerListener) {
    }

    /**
     * Copy-on-write list, so readers iterating it are not disrupted by setItems or other writers.
     */
    public CopyOnWriteArrayList<MediaItem> items = new CopyOnWriteArrayList<>();
    public volatile int currentIndex = -1; // current item index
    public volatile boolean autoPlay = true;

    public void setItems(int index, List<MediaItem> items) {
        this.items.clear();
        currentIndex = -1;

        currentIndex = index;
        this.items.addAll(items);
        // 初始：当前没有视频时，自动准备播第一个视频。
        if (currentIndex < 0 || currentIndex >= this.items.size()) {
            currentIndex = 0;
        }
        // The player hears the new index before the items listener is told the list changed.
        notifyIndexChanged(currentIndex);

        if (null != listener) {
            listener.onItemsChanged();
        }
    }

    public PlayerEvents player;
    public ItemsListener listener;
    public void notifyIndexChanged(int index) {
        if (null != player)
            player.onProgress(index);
    }

    public void release() {
        if (null != player)
            player.onDone();
    }

    /**
     * Returns null and keeps the current index when the index is out of range; otherwise it
     * updates the index and notifies the player.
     */
    public MediaItem select(int index) {
        if (index >= items.size() || index < 0) {
            return null;
        }

        currentIndex = index;
        notifyIndexChanged(currentIndex);
        return items.get(index);
    }

    public MediaItem getItem(int index) {
        if (index >= items.size() || index < 0) {
            return null;
        }
        return items.get(index);
    }

    /**
     * Returns a fresh ArrayList, so callers can change it without touching the controller's list.
     */
    public List<MediaItem> getItems() {
        ArrayList<MediaItem> list = new ArrayList<>();
        list.addAll(items);
        return list;
    }
}
