/*
 * Listener contract with a no-argument done callback and an int progress callback.
 */
package app.player.listener;

public interface PlayerEvents {
    void onDone();
    void onProgress(int percent);
}
