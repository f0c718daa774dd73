package app.ui.seekbar;

import com.galnetra.ddd.views.TextSeekbar.IndicatorSeekBar;

// Seek parameters class
public class SeekParams {
    public int count;
    public boolean selected;
    public int index;
    public float offset;
    public String text;
    
    /**
     * The seek bar argument is not read; all fields keep Java defaults.
     */
    public SeekParams(IndicatorSeekBar seekBar) {
    }
}
