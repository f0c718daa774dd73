/*
 * Runnable that passes the stored result to the callback's onSuccess, skipping a null callback.
 * The ApiClient argument is not kept.
 */
package app.helper;

public class SuccessRunnable implements Runnable {
	public final ApiClient.ResultCallback callback;
	public final Object result;
	
	public SuccessRunnable(ApiClient instance, ApiClient.ResultCallback callback, Object result) {
		this.callback = callback;
		this.result = result;
	}
	
	@Override
	public void run() {
		if (callback != null) {
			callback.onSuccess(result);
		}
	}
}
