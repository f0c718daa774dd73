/*
 * Click listener that makes the attention fragment load data with LOAD_DATA_TYPE_New, the same
 * request the pull-to-refresh gesture sends.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

public class AttentionLoadNewClickListener implements View.OnClickListener {
    public final QuanAttentionFragment fragment;

    public AttentionLoadNewClickListener(QuanAttentionFragment quanAttentionFragment) {
        this.fragment = quanAttentionFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadData(QuanAttentionFragment.LoadDataType.LOAD_DATA_TYPE_New);
    }
}
