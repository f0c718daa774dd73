/*
 * Listener for an IndicatorSeekBar that is told when touch tracking starts and stops, and of each
 * progress change.
 */
package app.ui.seekbar;

import com.galnetra.android3dplaylibrary.ui.view.TextSeekbar.IndicatorSeekBar;

// Callback interface
public interface SeekBarChangeListener {
    void onStartTracking(IndicatorSeekBar seekBar);
    /**
     * Each change arrives bundled as a SeekParams rather than as separate arguments.
     */
    void onProgressChanged(SeekParams seekParams);
    void onStopTracking(IndicatorSeekBar seekBar);
}
