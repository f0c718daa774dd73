/*
 * Stops and releases the platform engine, then clears VideoPlayer's field so its null checks fall
 * back to defaults.
 */
package app.player.media;

public class ReleaseTask implements Runnable {
    public final VideoPlayer player;

    public ReleaseTask(VideoPlayer videoPlayer) {
        this.player = videoPlayer;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.player.mediaPlayer.stop();
        this.player.mediaPlayer.release();
        this.player.mediaPlayer = null;
    }
}
