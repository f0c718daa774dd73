/*
 * Stand-in for LibVLC's org.videolan.libvlc.interfaces.AbstractVLCEvent (LibVLC needs native
 * libvlc, which cannot load here): an event with a type, and the listener that receives it.
 */
package org.videolan.libvlc.interfaces;

public abstract class AbstractVLCEvent {
    public final int type;

    protected AbstractVLCEvent(int type) {
        this.type = type;
    }

    public interface Listener<T extends AbstractVLCEvent> {
        void onEvent(T event);
    }
}
