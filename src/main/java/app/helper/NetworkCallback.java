/*
 * OkHttp callback that turns raw HTTP outcomes into ApiClient result callbacks. A failure is
 * sorted into no active network, a failed ping of the server host, or caller cancellation; the
 * first two show a toast through ApiClient's delayHandler. A response is parsed as a JSON envelope
 * whose ret code selects success, a login reset or a server error. Both paths return without any
 * callback while a hosting Activity is finishing.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.data.store.UserInfoStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.LoginActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetworkCallback implements Callback {
	public final ApiClient apiClient;
	public final Context context;
	public final ApiClient.ResultCallback callback;

	public NetworkCallback(ApiClient instance, final Context context, final ApiClient.ResultCallback callback) {
		super();
		apiClient = instance;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// While the Activity is finishing, no callback or toast is delivered.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
		}
		// 连接失败
		boolean connectivity = false;
		// context must be non-null here; onResponse is the only path that checks for null.
		ConnectivityManager cm = (ConnectivityManager) context.
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			connectivity = true;
		}
		if (!connectivity) {
			// 取消之前的任务
			apiClient.delayHandler.removeCallbacksAndMessages(null);
			// 提醒网络断开
			Runnable runnable = new ToastRunnable(apiClient, context, R.string.main_notopen_network);
			// Pending toasts and tasks are cleared first, so only this message stays queued.
			apiClient.delayHandler.post(runnable);
			ApiClient.postError(apiClient, callback, e);
			return;
		}

		// 网络连接状态异常
		boolean ping = false;
		Runtime run = Runtime.getRuntime();
		// Runs two ping probes with a one-second deadline against the server host. The output is
		// drained so the process cannot block on a full pipe before waitFor. Exit status 0 means a
		// reply arrived.
		try {
			// ping外网检测网络是否可用
			Process proc = run.exec("ping -c 2 -w 1 " + HttpUrl.parse(ApiClient.serverUrl("http://www.baidu.com/")).host());
			InputStream input = proc.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			String line = "";
			while ((line = in.readLine()) != null) {
				// 读完指令输出
			}
			ping = proc.waitFor() == 0;
		} catch (IOException exception) {
			// 指令执行出错
		} catch (InterruptedException exception) {
			// 等待指令结束被中断
		}
		// An IOException or an interrupt leaves ping false, which is treated as a network fault.
		if (!ping) {
			// 取消之前的任务
			apiClient.delayHandler.removeCallbacksAndMessages(null);
			// 提醒网络异常
			Runnable runnable = new ToastRunnable(apiClient, context, R.string.main_nonetwork);
			apiClient.delayHandler.post(runnable);
			ApiClient.postError(apiClient, callback, e);
			return;
		}

		// 主动取消请求，忽略失败
		if ("java.io.IOException: Canceled".equals(e.toString())) {
			// Cancellation is only recognised after both checks pass. A call cancelled while
			// offline still shows the toast and reaches onError.
			return;
		}

		// 重置延时任务
		ApiClient.resetDelayedTask(apiClient, context);
		// Ordinary failures reach the caller only after the delayed task is reset.
		ApiClient.postError(apiClient, callback, e);
	}

	@Override
	public void onResponse(Call call, Response response) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
		}
		try {
			
			// The body can be read only once. An IOException from it is caught below.
			String str = response.body().string();
			// 判断进行操作
			if (str == null || "".equals(str)) {
				// An empty body resets the delayed task and delivers no callback at all.
				ApiClient.resetDelayedTask(apiClient, context);
				return;
			}
			// 解析JSON
			JsonParser parser = new JsonParser();
			// A non-object body throws ClassCastException. A missing "ret" throws a
			// NullPointerException, which the generic catch takes.
			JsonObject object = (JsonObject) parser.parse(str);
			int ret = object.get("ret").getAsInt();
			// {"ret":0,"data":{"id":1}} delivers "{\"id\":1}". A string data keeps its JSON quotes
			// because toString serialises it.
			if (ret == 0) {
				// 操作成功
				str = object.get("data").toString();
				ApiClient.postSuccess(apiClient, callback, str);
			} else if (ret == 7406) {
				// 7406 is delivered exactly like success.
				str = object.get("data").toString();
				ApiClient.postSuccess(apiClient, callback, str);
			} else if (ret == 7401) {
				// 未登录
				if (context == null) return;
				// Already on the login screen, the reset is skipped.
				if (!(ApiClient.findActivity(context) instanceof LoginActivity)) {
					// 提示重新登录并清除用户信息
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							Toast.makeText(context, context.getResources().getString(R.string.main_relogin), Toast.LENGTH_LONG).show();
							UserInfoStore.getInstance(context);
							// getInstance runs before the static editor is used.
							UserInfoStore.editor.clear().commit();
							LocalBroadcastManager.getInstance(context)
									.sendBroadcast(new Intent("com.galnetra.ddd.action.relogin"));

						}
					});
					Intent intent = new Intent(context, LoginActivity.class);
					// Started from the callback thread, outside the posted runnable, so the login
					// screen may open before the toast shows.
					context.startActivity(intent);
				}
			} else {
				// 否则提示描述内容
				final String desc = object.get("desc").toString();
				// desc also comes from toString, so a string message such as bad is shown quoted
				// as "bad".
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, desc, Toast.LENGTH_LONG).show();
					}
				});
				// The toast is shown and onServerError is also called, with the same text.
				ApiClient.postServerError(apiClient, callback, desc);
			}
		} catch (IOException e) {
			// Only read failures reset the delayed task. Parse failures do not.
			ApiClient.resetDelayedTask(apiClient, context);
			ApiClient.postError(apiClient, callback, e);
		} catch (JsonParseException e) {
			ApiClient.postError(apiClient, callback, e);
			if(e instanceof  JsonSyntaxException) {
				return;
			}
		} catch (ClassCastException e) {
			ApiClient.postError(apiClient, callback, e);
		} catch (Exception e) {
			ApiClient.postError(apiClient, callback, e);
		}
	}
}
