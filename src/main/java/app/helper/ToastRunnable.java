/*
 * Runnable that shows a string resource as a long toast through one shared AppUtils2.toast slot.
 * Before Android P it reuses the slot's toast and updates its text; from P on it cancels the old
 * toast and replaces it. It also stores the application context in AppUtils2.appContext.
 */
package app.helper;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class ToastRunnable implements Runnable {
	public final Context context;
	public final int stringResId;
	
	public ToastRunnable(ApiClient instance, Context context, int resId) {
		this.context = context;
		this.stringResId = resId;
	}
	
	@Override
	public void run() {
		Context context = this.context;
		String text = context.getResources().getString(stringResId);
		if (context == null) return;
		// Toasts are built from the application context, so the shared static toast does not hold
		// an Activity.
		AppUtils2.appContext = context.getApplicationContext();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			// 复用已有的Toast
			Toast toast = AppUtils2.toast;
			if (toast == null) {
				AppUtils2.toast = Toast.makeText(AppUtils2.appContext, text, Toast.LENGTH_LONG);
			} else {
				toast.setText(text);
				AppUtils2.toast.setDuration(Toast.LENGTH_LONG);
			}
			AppUtils2.toast.show();
		} else {
			// 先取消旧的Toast再新建
			Toast toast = AppUtils2.toast;
			if (toast != null) {
				toast.cancel();
				AppUtils2.toast = null;
			}
			AppUtils2.toast = Toast.makeText(AppUtils2.appContext, text, Toast.LENGTH_LONG);
			AppUtils2.toast.show();
		}
	}
}
