/*
 * Declares the callback that the player settings popup calls when the user changes depth, loop
 * mode, input type or display mode.
 */
package app.player.cache;

/**
 * Callbacks of the player settings popup.
 */
public interface PlaysetCallbacks {

    interface PlayerCallback {
        void onDepthChanged(float x, float y);

        void onLoopModeChanged(int mode);

        /**
         * Receives the codes PlaysetPopup sends: 0 2D, 1 left-right, 2 top-bottom, 4 right-left.
         */
        void onInputTypeChanged(int type);

        void onDisplayModeChanged(int scaleType);
    }
}
