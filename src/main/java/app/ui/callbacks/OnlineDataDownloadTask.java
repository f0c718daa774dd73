/*
 * Downloads the online entries on a worker thread and queues each one to be saved as a history
 * bean. Message 1 to the fragment's handler marks the start. Each entry's image is fetched through
 * Glide, and the save is posted to the handler. After the loop the version is recorded and message
 * 0 is sent.
 */
package app.ui.callbacks;

import app.helper.ApiClient;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.SaveHistoryBean;

import app.helper.AppUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineDataDownloadTask implements Runnable {
    public final OnlineConfigCallback callback;
    public final JSONArray array;
    public final int version;

    public OnlineDataDownloadTask(OnlineConfigCallback onlineConfigCallback, JSONArray jSONArray, int i) {
        this.callback = onlineConfigCallback;
        this.array = jSONArray;
        this.version = i;
    }

    @Override
    public void run() {
        OnlineConfigCallback ocb = this.callback;
        ocb.fragment.messageHandler.sendEmptyMessage(1);
        JSONArray jSONArray = this.array;
        int length = jSONArray.length();

        // Entries are handled one by one in array order, and each creates its own bean.
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            SaveHistoryBean bean = new SaveHistoryBean();
            // The image address is the entry's res value appended to a fixed base path.
            String url = "https://cdn.media-host.example/app/files/" + optJSONObject.optString("res");
            // The empty array marks "no image", so a failed fetch can be told apart from a fetched
            // one below.
            byte[] bArr = new byte[0];

            try {
                // Load the image synchronously into a bitmap through a future target
                RequestManager requestManager = Glide.with(ocb.fragment.getContext());
                RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
                requestBuilder = requestBuilder.load(ApiClient.serverUrl(url));
                // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the bitmap is loaded at full
                // size. get() blocks, which is why this code runs on a worker thread.
                FutureTarget<Bitmap> futureTarget = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                bArr = AppUtils.bitmapToPngRecycle((Bitmap) futureTarget.get(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the fetch throws, bArr stays at length 0 and the launcher icon is stored as a PNG
            // in its place.
            if (bArr.length > 0) {
                bean.thumbnail = bArr;
            } else {
                bean.thumbnail = AppUtils.bitmapToPng(BitmapFactory.decodeResource(ocb.fragment.getResources(), R.drawable.ic_launcher));
            }

            bean.isSynced = false;
            bean.type = 2;
            bean.url = optJSONObject.optString("url");
            bean.title = optJSONObject.optString("name");
            bean.isFavorite = false;
            // path holds the current time as a string.
            bean.path = AppUtils2.getCurrentTimeString();
            bean.position = 1;

            Handler handler = ocb.fragment.messageHandler;
            // Each save runs on the handler's thread. It is queued before the final message 0 on
            // the same handler, so it reaches the queue ahead of that message.
            handler.post(new Runnable() {
                       @Override
                        public void run() {
                           AppUtils2.saveHistory(bean);
                       }
                    }
            );
        }
        // The version is recorded only after every entry has been queued. Once it is stored,
        // OnlineConfigCallback sees a matching version and skips the download.
        AppUtils.putConfigInt("onlineversion", this.version);
        ocb.fragment.messageHandler.sendEmptyMessage(0);
    }
}
