package app.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one fixed string resource as a short toast. The ApiClient argument is not kept.
 */
public class ShowToastRunnable implements Runnable {
	public final Context context;
	
	public ShowToastRunnable(ApiClient instance, Context context) {
		this.context = context;
	}
	
	@Override
	public void run() {
		String text = context.getResources().getString(2131820880);
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
