/*
 * Process-wide registry of PlaylistController instances keyed by string. Entries are added through
 * the public map, and getController returns null for an unknown key.
 */
package app.playlist;

import java.util.concurrent.ConcurrentHashMap;

public class ControllerRegistry {
    public static ConcurrentHashMap<String, PlaylistController> controllers = new ConcurrentHashMap<>();

    public static PlaylistController getController(String orientManager) {
        if (controllers.containsKey(orientManager))
            return controllers.get(orientManager);
        return null;
    }
}
