package app.player.cache;

import app.ui.player.seekbar.SeekBarEvent;
import app.ui.player.seekbar.SeekBarListener;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayFragment;
import com.galnetra.android3dplaylibrary.ui.view.TextSeekbar.IndicatorSeekBar;

/**
 * Stores the right bar's progress, then reports both values together so the callback always
 * receives the current pair.
 */
public class RightSeekBarListener implements SeekBarListener {
    public final PlaysetPopup owner;

    public RightSeekBarListener(PlaysetPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBarEvent event) {
        // owner.listener must be a non-null MediaPlayFragment.PlayerCallbackImpl, or the call
        // below throws.
        owner.seekBar2Progress = event.progress;
        ((MediaPlayFragment.PlayerCallbackImpl) owner.listener).onSeekBarsChanged(owner.seekBar1Progress, owner.seekBar2Progress);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}
}
