/*
 * Runnable that hands a stored exception to the callback's onError when run. A null callback is
 * skipped, and the ApiClient argument is not kept.
 */
package app.helper;

public class ErrorRunnable implements Runnable {
	public final ApiClient.ResultCallback callback;
	public final Exception exception;
	
	public ErrorRunnable(ApiClient instance, ApiClient.ResultCallback callback, Exception exception) {
		this.callback = callback;
		this.exception = exception;
	}
	
	@Override
	public void run() {
		if (callback != null) {
			callback.onError(exception);
		}
	}
}
