/*
 * Forwards the first seek bar's progress to the owner's listener as a depth change, paired with
 * the last value the second bar stored in the same owner.
 */
package app.player.cache;

import app.ui.seekbar.SeekBarChangeListener;
import app.ui.seekbar.SeekParams;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayFragment;
import com.galnetra.android3dplaylibrary.ui.view.TextSeekbar.IndicatorSeekBar;

public class LeftSeekBarListener implements SeekBarChangeListener {
    public final ProxyState owner;

    public LeftSeekBarListener(ProxyState owner) {
        this.owner = owner;
    }

    /**
     * Example: moving this bar to 30 while the other last stored 70 calls onDepthChanged(30, 70).
     */
    @Override
    public void onProgressChanged(SeekParams event) {
        // owner.listener must be a non-null MediaPlayFragment.PopupSettingsListener, or the call
        // below throws.
        owner.seekBar1Progress = event.progress;
        ((MediaPlayFragment.PopupSettingsListener) owner.listener).onDepthChanged(owner.seekBar1Progress, owner.seekBar2Progress);
    }

    /**
     * Only progress matters; touch start and stop are ignored.
     */
    @Override
    public void onStartTracking(IndicatorSeekBar seekBar) {}

    @Override
    public void onStopTracking(IndicatorSeekBar seekBar) {}
}
