/*
 * Creates one shared EventManager on first use; the volatile field with a second null check inside
 * the lock means concurrent first calls still create only a single instance.
 */
package com.galnetra.android3dplaylibrary.core.event;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide registry of player event listeners.
 */
public class EventManager {
    public static volatile EventManager instance;

    /**
     * A copy-on-write set ignores duplicate listeners, and each iteration sees a snapshot of the
     * set taken when it starts.
     */
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    public void unregisterListener(Object listener) {
        listeners.remove(listener);
    }
}
