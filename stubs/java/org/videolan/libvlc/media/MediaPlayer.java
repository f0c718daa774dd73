/*
 * Stand-in for LibVLC's org.videolan.libvlc.media.MediaPlayer (the android.media.MediaPlayer-like
 * wrapper over native libvlc, which cannot load here). It hands every call on to
 * android.media.MediaPlayer and turns that player's callbacks into LibVLC player events
 * (Opening when prepared, Playing, Paused, Stopped, Buffering, TimeChanged and PositionChanged
 * every 500 ms while playing, EndReached, EncounteredError) for the listener.
 */
package org.videolan.libvlc.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;

import org.videolan.libvlc.MediaPlayer.Event;
import org.videolan.libvlc.MediaPlayer.EventListener;

public class MediaPlayer {
    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private boolean prepared;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (prepared && player.isPlaying()) {
                long time = player.getCurrentPosition();
                int duration = player.getDuration();
                send(new Event(Event.TimeChanged, time, 0f));
                send(new Event(Event.PositionChanged, time, duration > 0 ? (float) time / duration : 0f));
                handler.postDelayed(this, 500L);
            }
        }
    };

    public MediaPlayer(Context context) {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            send(new Event(Event.Opening));
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progress);
            send(new Event(Event.EndReached));
        });
        player.setOnErrorListener((mp, what, extra) -> {
            send(new Event(Event.EncounteredError, what, 0f));
            // Returning true marks the error as handled, so android.media.MediaPlayer does not
            // then call the completion listener and no EndReached follows an EncounteredError.
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                send(new Event(Event.Buffering, 0L, 0f));
            } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                send(new Event(Event.Buffering, 0L, 100f));
            }
            return false;
        });
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    private void send(Event event) {
        if (listener != null) {
            listener.onEvent(event);
        }
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        // android.media.MediaPlayer accepts setDataSource only in its idle state, so reset comes
        // first and a new source can follow any earlier one.
        reset();
        player.setDataSource(context, uri);
        send(new Event(Event.MediaChanged));
    }

    public void setDataSource(String path) throws IOException {
        reset();
        player.setDataSource(path);
        send(new Event(Event.MediaChanged));
    }

    private void reset() {
        handler.removeCallbacks(progress);
        prepared = false;
        player.reset();
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void start() {
        player.start();
        send(new Event(Event.Playing));
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void pause() {
        player.pause();
        handler.removeCallbacks(progress);
        send(new Event(Event.Paused));
    }

    public void stop() {
        handler.removeCallbacks(progress);
        player.stop();
        prepared = false;
        send(new Event(Event.Stopped));
    }

    public void release() {
        handler.removeCallbacks(progress);
        prepared = false;
        player.release();
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }
}
