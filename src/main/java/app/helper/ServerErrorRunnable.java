package app.helper;

/**
 * Same shape as SuccessRunnable, but delivers to onServerError. A null callback is skipped.
 */
public class ServerErrorRunnable implements Runnable {
	public final ApiClient.ResultCallback callback;
	public final Object result;
	
	public ServerErrorRunnable(ApiClient instance, ApiClient.ResultCallback callback, Object result) {
		this.callback = callback;
		this.result = result;
	}
	
	@Override
	public void run() {
		if (callback != null) {
			callback.onServerError(result);
		}
	}
}
