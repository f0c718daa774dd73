package app.ui.seekbar;

import com.galnetra.android3dplaylibrary.ui.view.TextSeekbar.IndicatorSeekBar;

// Seek parameters class
public class SeekParams {
    public int count;
    public boolean selected;
    public int index;
    public float offset;
    public String text;
    public float progress;
    public boolean fromUser;
    
    /**
     * The seek bar argument is not read; the seek bar fills progress and fromUser.
     */
    public SeekParams(IndicatorSeekBar seekBar) {
    }
}
