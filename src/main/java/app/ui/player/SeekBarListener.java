/*
 * Turns seek bar drags into playback control: touching pauses, moving seeks to the matching share
 * of the current item's length, and releasing calls togglePlay and closes any brightness or volume
 * dialog.
 */
package app.ui.player;

import android.widget.SeekBar;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayFragment;
import com.galnetra.android3dplaylibrary.ui.player.MediaPlayViewModel;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MediaPlayFragment fragment;

    public SeekBarListener(MediaPlayFragment mediaPlayFragment) {
        this.fragment = mediaPlayFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made by code are ignored, so updating the bar during playback never
        // triggers a seek.
        if (fromUser) {
            int max = seekBar.getMax();
            float f = progress;
            float f2 = max;
            float fraction = f / f2;
            MediaPlayViewModel mediaPlayViewModel = this.fragment.viewModel;
            // movieTime is multiplied by 1000 before use, so progress 250 of max 1000 with
            // movieTime 120 seeks to 30000; with max 0 the only progress is 0, and 0/0 gives NaN,
            // which the int cast turns into a seek to 0.
            mediaPlayViewModel.seek((long) (int) (fraction * (int) (mediaPlayViewModel.currentItem.movieTime * 1000L)));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.fragment.viewModel.pause();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.fragment.viewModel.togglePlay();
        if (this.fragment.brightnessDialog != null) {
            this.fragment.brightnessDialog.dismiss();
            // Nulling the field lets later checks treat the dialog as gone.
            this.fragment.brightnessDialog = null;
        }
        if (this.fragment.volumeDialog != null) {
            this.fragment.volumeDialog.dismiss();
            this.fragment.volumeDialog = null;
        }
    }
}
