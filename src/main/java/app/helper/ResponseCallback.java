/*
 * OkHttp callback that forwards the body text or the IOException straight to the result callback
 * on OkHttp's thread. It does no null check, envelope parsing or main-thread posting.
 */
package app.helper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class ResponseCallback implements Callback {
	public final ApiClient.ResultCallback callback;

	
	public ResponseCallback(ApiClient instance, final ApiClient.ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		callback.onError(e);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		callback.onSuccess(response.body().string());
	}


}
