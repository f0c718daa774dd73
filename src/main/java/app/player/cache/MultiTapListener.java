/*
 * Reveals the owner's two seek bars after a quick run of taps: each tap shifts the clickTimes
 * history left and records the current uptime in the last slot.
 */
package app.player.cache;

import android.os.SystemClock;
import android.view.View;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayFragment;

public class MultiTapListener implements View.OnClickListener {
    public final ProxyState owner;

    public MultiTapListener(ProxyState owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 每次点击时，数组向前移动一位
        System.arraycopy(owner.clickTimes, 1, owner.clickTimes, 0, owner.clickTimes.length - 1);
        // 为数组最后一位赋值
        owner.clickTimes[owner.clickTimes.length - 1] = SystemClock.uptimeMillis();
        // 判断2秒内是否连续点击了数组长度的次数
        if (owner.clickTimes[0] >= (SystemClock.uptimeMillis() - 2000)) {
            // 重置点击记录并显示两个调节条
            owner.clickTimes = new long[5];
            // With a five-slot history, taps at 0, 0.4, 0.8, 1.2 and 1.6 s leave the first tap in
            // slot 0, within 2000 ms of now, so the bars appear; the history was just cleared, so
            // the next reveal needs a fresh run.
            owner.seekBar1.setVisibility(View.VISIBLE);
            owner.seekBar2.setVisibility(View.VISIBLE);
            if (owner.listener != null) {
                MediaPlayFragment.PopupSettingsListener callback = (MediaPlayFragment.PopupSettingsListener) owner.listener;
            }
        }
    }
}
