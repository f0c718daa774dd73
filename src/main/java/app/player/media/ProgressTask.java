/*
 * Timer job for the platform engine that polls VideoPlayer and pushes time text, position and
 * playback percent into its callback.
 */
package app.player.media;

import java.util.TimerTask;

public class ProgressTask extends TimerTask {
    public final VideoPlayer player;

    public ProgressTask(VideoPlayer videoPlayer) {
        this.player = videoPlayer;
    }


    @Override
    public void run() {
        int currentPosition = this.player.getCurrentPosition();
        int duration = this.player.getDuration();
        String formatTime = VideoPlayer.formatTime(currentPosition) + "/" + VideoPlayer.formatTime(duration);
        if (duration != -1 && duration != 0) {
            this.player.callback.onTitle(formatTime);
            this.player.callback.onTime(currentPosition, duration);
        }
        if (duration > 0) {
           // Guarded by duration > 0, which skips both zero and -1; for example, 30000 of 120000
           // ms reports 25.
           this.player.callback.onBuffer((int) ((float) currentPosition / duration * 100.0f));
        }
        // Timer runs all its tasks on one thread, so later ticks queue until busy clears.
        while (this.player.busy) {
            try {
                Thread.sleep(300L);
            } catch (InterruptedException e2) {
            }
        }
    }
}
