/*
 * Exposes postMessage to WebView JavaScript and ignores the message text. Each call builds a
 * justMode S3DApi. When initialisation succeeds, it saves the parameters if the native
 * debug-parameter read succeeds, then toasts the outcome.
 */
package app.helper;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.camera.S3DApi;

import com.galnetra.S3DApi.S3DParamJni;

public class JsBridge {
	public S3DApi updater;
	public Context context;

	public JsBridge(Context ctx) {
		context = ctx;
	}

	@JavascriptInterface
	public void postMessage(String msg) {
		S3DApi.S3DApiBuilder builder = new S3DApi.S3DApiBuilder();
		builder.justMode = true;
		builder.initListener = new S3DApi.InitListener() {
			@Override
			public void onInitSuccess() {
				// Reads the field that is set only after build returns, so this relies on success
				// arriving after that assignment.
				S3DApi api = updater;
				boolean success = S3DParamJni.nativeGetDebugPara();
				if (success) {
					api.saveParams();
				}
				String result = success ? "成功" : "失败";
				Toast.makeText(context, "更新参数到本地" + result, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onInitError(int errCode) {

			}
		};
		updater = builder.build(context);
	}
}
