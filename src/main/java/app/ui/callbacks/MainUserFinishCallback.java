/*
 * Loading dialog finish listener. Its constructor ignores the fragment, and onFinish does nothing.
 */
package app.ui.callbacks;

import com.galnetra.ddd.fragment.MainUserFragment;

import app.ui.loading.LoadingDialog;

public class MainUserFinishCallback implements LoadingDialog.OnFinishListener {

    public MainUserFinishCallback(MainUserFragment fragment) {
    }

    @Override
    public void onFinish() {

    }
}
