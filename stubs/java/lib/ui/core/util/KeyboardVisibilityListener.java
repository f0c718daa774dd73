// Stand-in for lib.ui.core's KeyboardVisibilityListener (a UI helper library, not served): told
// when the soft keyboard opens or closes; returning true stops further reports.
package lib.ui.core.util;

public interface KeyboardVisibilityListener {
    default boolean onVisibilityChanged(boolean isOpen, int heightDiff) {
        return false;
    }
}
