package app.ui.callbacks;

import com.galnetra.ddd.fragment.BaseLocalFragment;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

public class DialogDismissListener implements h_2.a {
    public DialogDismissListener(BaseLocalFragment baseLocalFragment) {
    }

    /**
     * Only dismisses the dialog; the int argument is not used.
     */
    @Override
    public void a(e_2 dialogBuilder, int i) {
        dialogBuilder.dismiss();
    }
}
