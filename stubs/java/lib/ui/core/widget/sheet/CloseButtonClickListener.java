// Stand-in for lib.ui.core's CloseButtonClickListener (a UI helper library, not served): the
// close button of a grid bottom sheet dismisses the sheet.
package lib.ui.core.widget.sheet;

import android.view.View;

public class CloseButtonClickListener implements View.OnClickListener {
    private final BottomSheet.GridBuilder builder;

    public CloseButtonClickListener(BottomSheet.GridBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.sheet.dismiss();
    }
}
