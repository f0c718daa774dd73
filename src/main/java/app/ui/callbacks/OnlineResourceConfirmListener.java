/*
 * Runs when the user confirms the online resource dialog. It closes the dialog, shows a progress
 * dialog, and hands the list to the fragment's ScanAndRemoveTask on its executor.
 */
package app.ui.callbacks;

import com.galnetra.ddd.R;
import com.galnetra.ddd.fragment.BaseLocalFragment;

import app.ui.loading.LoadingDialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class OnlineResourceConfirmListener implements QMUIDialogAction.ActionListener {
    public final BaseLocalFragment fragment;
    public final List list;

    public OnlineResourceConfirmListener(BaseLocalFragment baseLocalFragment, List list) {
        this.fragment = baseLocalFragment;
        this.list = list;
    }

    @Override
    public void onClick(QMUIDialog dialogBuilder, int i) {
        // The confirmation dialog is closed before the progress dialog is built, so only one of
        // them is shown at a time.
        dialogBuilder.dismiss();
        // The new dialog is stored in fragment.loadingView and replaces any earlier one, so the
        // fragment's code can reach it.
        this.fragment.loadingView = new LoadingDialog(this.fragment.getActivity());
        // The finish listener is empty, so finishing the dialog does nothing more here.
        this.fragment.loadingView.setOnFinishListener(new LoadingDialog.OnFinishListener() {
            @Override
            public void onFinish() {
            }
        });
        LoadingDialog loadingDialog = this.fragment.loadingView;
        loadingDialog.setTitle(this.fragment.getResourceString(R.string.txt_confirm));
        loadingDialog.setMessage(this.fragment.getResourceString(R.string.fragment_local_deleteing));
        loadingDialog.setCancelable(true);
        loadingDialog.setSpeedMode(LoadingDialog.SpeedMode.SPEED_TWO);
        // Progress starts at 0 out of a maximum of 100. The message uses the fragment's deleting
        // string and the dialog can be cancelled.
        loadingDialog.setProgress(0);
        loadingDialog.setMax(100);
        loadingDialog.setStyle(1);
        loadingDialog.show();
        // Process the list in the background while the progress dialog is shown
        BaseLocalFragment baseLocalFragment = this.fragment;
        ExecutorService executorService = baseLocalFragment.executor;
        if (executorService != null) {
            // The task is created as an inner instance bound to this fragment. When executor is
            // null no work is queued, but the dialog has already been shown.
            executorService.execute(baseLocalFragment.new ScanAndRemoveTask(this.list));
        }
    }
}
