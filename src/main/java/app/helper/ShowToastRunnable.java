/*
 * Runnable that shows the request-failed string as a short toast. It must run on a thread with a
 * Looper, such as the main thread.
 */
package app.helper;

import android.content.Context;
import android.widget.Toast;
import com.galnetra.ddd.R;

public class ShowToastRunnable implements Runnable {
	public final Context context;
	
	public ShowToastRunnable(ApiClient instance, Context context) {
		this.context = context;
	}
	
	@Override
	public void run() {
		String text = context.getResources().getString(R.string.main_request_failed);
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
