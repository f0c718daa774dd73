/*
 * Stand-in for LibVLC's org.videolan.libvlc.MediaPlayer (native libvlc cannot load here): only
 * its player events and their listener, which org.videolan.libvlc.media.MediaPlayer (the
 * stand-in player over android.media.MediaPlayer) sends.
 */
package org.videolan.libvlc;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;

public class MediaPlayer {

    public static class Event extends AbstractVLCEvent {
        /**
         * These type codes are small consecutive numbers, unlike LibVLC, whose constants have
         * other values; compare against the names, never literal numbers.
         */
        public static final int MediaChanged = 1;
        public static final int Opening = 2;
        public static final int Buffering = 3;
        public static final int Playing = 4;
        public static final int Paused = 5;
        public static final int Stopped = 6;
        public static final int EndReached = 7;
        public static final int EncounteredError = 8;
        public static final int TimeChanged = 9;
        public static final int PositionChanged = 10;

        private final long longValue;
        private final float floatValue;

        public Event(int type) {
            this(type, 0L, 0f);
        }

        public Event(int type, long longValue, float floatValue) {
            super(type);
            this.longValue = longValue;
            this.floatValue = floatValue;
        }

        public float getBuffering() {
            return floatValue;
        }

        public long getTimeChanged() {
            return longValue;
        }

        public float getPositionChanged() {
            return floatValue;
        }

        @Override
        public String toString() {
            return "Event{type=" + type + ", long=" + longValue + ", float=" + floatValue + "}";
        }
    }

    public interface EventListener extends AbstractVLCEvent.Listener<Event> {
    }
}
