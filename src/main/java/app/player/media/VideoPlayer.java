/*
 * Wraps one of two playback engines, libVLC or Android's MediaPlayer, picked once by the
 * constructor flag; each instance method that drives an engine branches on useVlc, and most log
 * engine exceptions and return defaults. Engine events travel through MediaListener or VlcListener
 * into the PlayerCallback held in callback, which MediaListener calls without a null check. The
 * playing flag marks a prepared source and gates position, duration and play(). On the platform
 * path a Timer runs ProgressTask every 500 ms to report progress, while libVLC pushes TimeChanged
 * and PositionChanged events instead. A working order is: construct, set callback, open, wait for
 * onPrepared, then play.
 */
package app.player.media;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.media.MediaPlayer;

public class VideoPlayer {
    /**
     * Platform engine; the constructor creates it only when useVlc is false, and ReleaseTask sets
     * it back to null after releasing it.
     */
    public android.media.MediaPlayer mediaPlayer;
    /**
     * libVLC engine; created only when useVlc is true, so it stays null in platform mode.
     */
    public MediaPlayer vlcPlayer;

    /**
     * Overwritten by the constructor argument and not changed again in this class.
     */
    public boolean useVlc = true;
    /**
     * Means prepared, not currently rendering: set by onPrepared or the libVLC Opening event,
     * cleared at completion or EndReached, and left alone by pause and open. While it is false,
     * getDuration and getCurrentPosition return 0 and play() returns false.
     */
    public boolean playing = false;

    /**
     * One shared instance, registered in the constructor for all four platform callbacks.
     */
    public MediaListener listener = new MediaListener();

    /**
     * Created and scheduled only in platform mode; libVLC reports time through its own events.
     */
    public Timer timer = null;
    public TimerTask timerTask = null;

    // while set, the progress task keeps its timer thread waiting
    public boolean busy = false;
    /**
     * Forwards platform engine events to callback without null checks, so callback must be
     * assigned before open() is called.
     */
    public class MediaListener implements android.media.MediaPlayer.OnPreparedListener, android.media.MediaPlayer.OnCompletionListener, android.media.MediaPlayer.OnErrorListener, android.media.MediaPlayer.OnInfoListener {
        public MediaListener(){
        }

        @Override // android.media.MediaPlayer.OnPreparedListener
        public void onPrepared(android.media.MediaPlayer mediaPlayer) {
            Log.d("Player", "onPrepared");
            // Marks the player prepared but does not start it; playback begins only when play() is
            // called.
            playing = true;
            callback.onPrepared();
        }

        @Override // android.media.MediaPlayer.OnCompletionListener
        public void onCompletion(android.media.MediaPlayer mediaPlayer) {
            Log.d("Player", "onCompletion");
            playing = false;
            callback.onEnd();
        }

        @Override // android.media.MediaPlayer.OnErrorListener
        public boolean onError(android.media.MediaPlayer mediaPlayer, int what, int extra) {
            Log.d("Player", "onError:" + what);
            callback.onError();
            // Returning false lets the platform player go on to call onCompletion, so an error is
            // also followed by playing being cleared and onEnd.
            return false;
        }

        @Override // android.media.MediaPlayer.OnInfoListener
        public boolean onInfo(android.media.MediaPlayer mediaPlayer, int what, int extra) {
            Log.d("Player", "onInfo:" + what + ",extra:" + extra);
            // Buffering start and end map to onBuffering(true) and onBuffering(false); other info
            // codes report nothing.
            if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                callback.onBuffering(true);
            } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                callback.onBuffering(false);
            }
            if (what == android.media.MediaPlayer.MEDIA_INFO_AUDIO_NOT_PLAYING) {
                Log.e("Player", "onInfo: MEDIA_INFO_AUDIO_NOT_PLAYING ！ff 10ms ...");
                // Jumps 10 ms past the current position; if playing is false, getCurrentPosition
                // yields 0 and this seeks to 10 ms.
                seekTo(getCurrentPosition() + 10);
                return false;
            }
            return false;
        }
    }

    /**
     * Maps libVLC events onto the same PlayerCallback used by MediaListener; most reporting cases
     * check callback for null first.
     */
    public class VlcListener implements org.videolan.libvlc.MediaPlayer.EventListener {
        public VlcListener(){
        }

        @Override
        public void onEvent(org.videolan.libvlc.MediaPlayer.Event event) {
            org.videolan.libvlc.MediaPlayer.Event e = (org.videolan.libvlc.MediaPlayer.Event) event;

            switch (e.type) {

                case org.videolan.libvlc.MediaPlayer.Event.Buffering:
                    Log.d("TEST", "Buffering:" + e.getBuffering());
                    if(callback != null){
                        float buffering = e.getBuffering();
                        // Buffering is a percentage, and any value other than exactly 100.0
                        // reports buffering: 45.0 gives true, 100.0 gives false.
                        callback.onBuffering(buffering != 100.0f);
                    }
                    break;
                case org.videolan.libvlc.MediaPlayer.Event.EndReached:
                    Log.d("TEST", "EndReached");
                    playing = false;
                    if(callback != null){
                        callback.onEnd();
                    }
                    break;
                case org.videolan.libvlc.MediaPlayer.Event.MediaChanged:
                    Log.e("TEST", "MediaChanged");
                    break;
                case org.videolan.libvlc.MediaPlayer.Event.EncounteredError:
                    Log.e("TEST", "EncounteredError:" + e);
                    callback.onError();
                    break;
                case org.videolan.libvlc.MediaPlayer.Event.TimeChanged:
                    // Event time is in milliseconds and the duration comes from getDuration, so it
                    // reads 0 until playing is set; 65000 and 3725000 give the title
                    // "01:05/01:02:05".
                    long time = e.getTimeChanged();
                    int dur = getDuration();
                    String title = formatTime(time) + "/" + formatTime(dur);
                    if(callback != null){
                        callback.onTitle(title);
                        callback.onTime(time, dur);
                    }
                break;
                case org.videolan.libvlc.MediaPlayer.Event.PositionChanged:
                    if(callback != null){
                        // Position is a 0 to 1 fraction of the media, scaled by 100 and truncated,
                        // so 0.257 reports 25; as in ProgressTask, onBuffer carries the playback
                        // percent rather than the buffer fill.
                        float position = e.getPositionChanged();
                        callback.onBuffer((int)(position * 100f));
                    }
                    break;
                case org.videolan.libvlc.MediaPlayer.Event.Stopped:
                    Log.d("TEST", "Stopped");
                    break;
                case org.videolan.libvlc.MediaPlayer.Event.Paused:
                    Log.d("TEST", "Paused");
                    break;
                case org.videolan.libvlc.MediaPlayer.Event.Playing:
                    Log.d("TEST", "Playing=" + vlcPlayer.getVideoHeight());
                    if(callback != null){
                        callback.onPlaying();
                    }
                    break;
                case org.videolan.libvlc.MediaPlayer.Event.Opening:
                    if(callback != null){
                        // playing is set only when a callback exists, so without one the player
                        // stays unprepared and play() refuses to start.
                        playing = true;
                        callback.onPrepared();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Single receiver for both engines and for ProgressTask; onTime values are milliseconds and
     * onBuffer gets a 0 to 100 playback percent.
     */
    public interface PlayerCallback{
        void onPrepared();
        void onPlaying();
        void onError();
        void onEnd();
        void onTitle(String s);
        void onTime(long position, long duration);
        void onBuffer(int b);
        void onBuffering(boolean b);
    }

    public PlayerCallback callback;
    public Context context;
    /**
     * Builds only the engine chosen by use; an exception during setup is logged, leaving that
     * engine null, after which most methods fall back to their logged defaults.
     */
    public VideoPlayer(Context context, boolean use) {
        this.context = context;
        this.useVlc = use;
        try {
            if(use) {
                vlcPlayer = new MediaPlayer(context);
                vlcPlayer.setEventListener(new VlcListener());
            }else {
                mediaPlayer = new android.media.MediaPlayer();
                mediaPlayer.setOnPreparedListener(listener);
                mediaPlayer.setOnCompletionListener(listener);
                mediaPlayer.setOnInfoListener(listener);
                mediaPlayer.setOnErrorListener(listener);
                if (this.timer == null) {
                    this.timer = new Timer();
                }
                if (this.timerTask == null) {
                    this.timerTask = new ProgressTask(this);
                }
                if (this.timer != null && this.timerTask != null) {
                    // Runs ProgressTask at once and then every 500 ms on the Timer's own
                    // background thread, so the callbacks it triggers run off the main thread;
                    // ticks before preparation report nothing because the duration is still 0.
                    this.timer.schedule(this.timerTask, 0L, 500L);
                }
            }
        } catch (Exception e) {
            Log.e("Player", "MediaPlayer throws Exception :" + e.toString());
        }
    }

    /**
     * Source order is uri, else path, else a fixed fallback stream. Errors are
     * only logged, and results arrive asynchronously through the listeners.
     */
    public void open(String uri, String path) {

        try {
            if (useVlc) {
                // An empty string counts as absent: uri "" with path "/sdcard/a.mp4" plays the
                // file path.
                if (uri != null && !uri.isEmpty()) {
                    vlcPlayer.setDataSource(context, Uri.parse(uri));
                }else if (path != null && !path.isEmpty()){
                    vlcPlayer.setDataSource(path);
                }else {
                    String local = "http://devimages.apple.com/iphone/samples/bipbop/bipbopall.m3u8";
                    vlcPlayer.setDataSource(context, Uri.parse(local));
                }

                // Returns at once; the Opening event later sets playing and reports onPrepared.
                vlcPlayer.prepareAsync();
            }else {
                // reset returns the platform player to idle so a new data source can be set on the
                // reused player; it leaves the playing flag unchanged.
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (uri != null && !uri.isEmpty()) {
                    mediaPlayer.setDataSource(context, Uri.parse(uri));
                }else if (path != null && !path.isEmpty()){
                    mediaPlayer.setDataSource(path);
                }else {
                    String local = "http://devimages.apple.com/iphone/samples/bipbop/bipbopall.m3u8";
                    mediaPlayer.setDataSource(context, Uri.parse(local));
                }
                // Returns at once; onPrepared or onError follows through MediaListener.
                mediaPlayer.prepareAsync();
            }
        }catch (IllegalArgumentException e) {
            Log.e("Player", "MediaPlayer throws IllegalArgumentException, path=" + path);
        } catch (IllegalStateException e) {
            Log.e("Player", "MediaPlayer throws IllegalStateException, e=" + e);
        } catch (IOException e) {
            Log.e("Player", "MediaPlayer throws IOException, path=" + path);
        } catch (SecurityException e) {
            Log.e("Player", "MediaPlayer throws SecurityException, path=" + path);
        }
    }

    /**
     * Returns milliseconds, or 0 when the source is not prepared, the engine is null or the call
     * throws; the libVLC long is cast to int, and the platform engine can report -1 for an unknown
     * length, which is passed on.
     */
    public int getDuration() {
        try {
            if(useVlc) {
                int playtime = 0;
                if (playing && vlcPlayer != null) {
                    playtime = (int) vlcPlayer.getDuration();
                }
                return playtime;
            }else {
                int playtime = 0;
                if (playing && mediaPlayer != null) {
                    playtime = mediaPlayer.getDuration();
                }
                return playtime;
            }
        } catch (Exception e) {
            Log.e("Player", "MediaPlayer throws Exception getDuration:" + e.toString());
            return 0;
        }
    }

    /**
     * Size queries return 0 whenever the chosen engine throws, including when it is null.
     */
    public int getVideoHeight() {
        try {
            if (useVlc) {
                return vlcPlayer.getVideoHeight();
            }
            return mediaPlayer.getVideoHeight();
        } catch (Exception e) {
            Log.e("Player", "MediaPlayer throws Exception getHeight!");
            return 0;
        }
    }

    public int getVideoWidth() {
        try {
            if (useVlc) {
                return vlcPlayer.getVideoWidth();
            }
            return mediaPlayer.getVideoWidth();
        } catch (Exception e) {
            Log.e("Player", "MediaPlayer throws Exception getWidth!");
            return 0;
        }
    }

    /**
     * Asks the engine whether it is rendering right now, which differs from the playing field,
     * which only marks preparation.
     */
    public boolean isPlaying() {
        try {
            if (useVlc) {
                return vlcPlayer.isPlaying();
            }
            return mediaPlayer.isPlaying();
        } catch (Exception e) {
            Log.e("Player", "MediaPlayer throws Exception isPlaying:" + e.toString());
            return false;
        }
    }

    /**
     * Pauses only an engine that is playing, so repeated calls do nothing; playing stays true so
     * play() can resume.
     */
    public void pause() {
        try {
            if (useVlc) {
                if (vlcPlayer.isPlaying()) {
                    vlcPlayer.pause();
                }
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            Log.e("Player", "MediaPlayer throws Exception pause:" + e.toString());
        }
    }

    /**
     * Returns true only when it issued start, which needs a prepared source and an engine that is
     * not already running; before onPrepared, or while running, it returns false and changes
     * nothing.
     */
    public boolean play() {
        try {
            if (useVlc) {
                if (!vlcPlayer.isPlaying() && playing) {
                    vlcPlayer.start();
                    return true;
                }
            }else if (!mediaPlayer.isPlaying() && playing) {
                mediaPlayer.start();
                return true;
            }
        } catch (Exception e) {
            Log.e("Player", "MediaPlayer throws Exception play:" + e.toString());
        }

        return false;
    }

    /**
     * Follows the same rules as getDuration: milliseconds, and 0 before preparation, with a null
     * engine or on an exception.
     */
    public int getCurrentPosition() {
        try {
            if(useVlc) {
                int playtime = 0;
                if (playing && vlcPlayer != null) {
                    playtime = (int) vlcPlayer.getCurrentPosition();
                }
                return playtime;
            }else {
                int playtime = 0;
                if (playing && mediaPlayer != null) {
                    playtime = mediaPlayer.getCurrentPosition();
                }
                return playtime;
            }
        } catch (Exception e) {
            Log.e("Player", "MediaPlayer throws Exception getCurrentPosition:" + e.toString());
            return 0;
        }
    }

    /**
     * Seeks to positionMs milliseconds; failures are logged and ignored.
     */
    public void seekTo(int positionMs) {
        // The value goes to the engine unchanged, with no clamping to the duration.
        try {
            if (useVlc) {
                vlcPlayer.seekTo(positionMs);
            }else {
                mediaPlayer.seekTo(positionMs);
            }
        } catch (Exception e) {
            Log.e("Player", "MediaPlayer throws Exception seekTo!");
        }
    }

    /**
     * Hours appear only when nonzero: 65000 gives "01:05" and 3725000 gives "01:02:05"; values
     * under one second, including -1, give "00:00".
     */
    public static String formatTime(long millis) {
        int totalSeconds = (int) (millis / 1000L);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)) : String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
    }
}
