/*
 * Shows a page in a WebView, taking the address from the "type" intent extra and the heading from
 * "title", and lets the page's file inputs pick files through a FileChooserHelper. When the page
 * asks for a file, FileChooserChromeClient stores the WebView callback on the helper. For image or
 * video types it then shows a gallery/camera popup; for other types it opens the helper's chooser
 * directly. onActivityResult handles request code 10011, passes the URIs to whichever pending
 * callback is set and then clears it. onDestroy detaches the WebView and destroys it.
 */
package com.galnetra.ddd.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helper.FileChooserHelper;

import com.galnetra.ddd.R;
import com.galnetra.ddd.views.PopImageCamera;

public class SimpleWebActivity extends AppBaseActivity {

  @BindView(R.id.back_text_view) public TextView backTextView;
  @BindView(R.id.title_text_view) public TextView titleTextView;
  @BindView(R.id.web_view) public WebView webView;

  public String url = null;
  public String title = "";

  /**
   * The activity and the chrome client share this helper; its uploadMessage and filePathCallbacks
   * fields hold the pending WebView callback from the moment a picker opens until
   * onActivityResult.
   */
  public FileChooserHelper fileChooser = new FileChooserHelper(this);

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 10011) {
      // The single-URI callback wins when it is set; the array callback is only checked when it is
      // null.
      ValueCallback<Uri> uploadMessage = fileChooser.uploadMessage;
      if (uploadMessage != null) {
        if (RESULT_OK == resultCode) {
          // On success, captureUri is sent to the media scanner before the result is read, even
          // when the user picked an existing file.
          Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
          scanIntent.setData(fileChooser.captureUri);
          fileChooser.context.sendBroadcast(scanIntent);
          // When no result data comes back, captureUri is reported as the chosen file.
          if (data != null) {
            Uri result = data.getData();
            if (result != null) {
              fileChooser.uploadMessage.onReceiveValue(result);
            } else {
              fileChooser.uploadMessage.onReceiveValue(null);
            }
          } else {
            fileChooser.uploadMessage.onReceiveValue(fileChooser.captureUri);
          }
        } else {
          uploadMessage.onReceiveValue(null);
        }
        // Clearing the callback means a later result cannot answer a request that has already been
        // finished.
        fileChooser.uploadMessage = null;
      } else {
        ValueCallback<Uri[]> filePathCallbacks = fileChooser.filePathCallbacks;
        if (filePathCallbacks != null) {
          if (RESULT_OK == resultCode) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(fileChooser.captureUri);
            fileChooser.context.sendBroadcast(scanIntent);
            if (data != null) {
              Uri result = data.getData();
              if (result != null) {
                Uri[] uris = {result};
                fileChooser.filePathCallbacks.onReceiveValue(uris);
              } else if (data.getClipData() != null) {
                // Multiple files were picked
                ClipData clipData = data.getClipData();
                // Multi-select results arrive as ClipData; for example, three picked images give a
                // three-element array in the order of the clip items.
                Uri[] uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                  uris[i] = clipData.getItemAt(i).getUri();
                }
                fileChooser.filePathCallbacks.onReceiveValue(uris);
              } else {
                fileChooser.filePathCallbacks.onReceiveValue(null);
              }
            } else {
              fileChooser.filePathCallbacks.onReceiveValue(new Uri[]{fileChooser.captureUri});
            }
          } else {
            // A cancelled or failed pick reports null, which tells the page that no file was
            // chosen.
            filePathCallbacks.onReceiveValue(null);
          }
          fileChooser.filePathCallbacks = null;
        }
      }
    }
  }

  @SuppressLint("SetJavaScriptEnabled") @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_simple_web);
    ButterKnife.bind(this);

    url = getIntent().getStringExtra("type");
    title = getIntent().getStringExtra("title");

    if (url == null) {
      finish();
    }

    WebSettings webSettings = webView.getSettings();
    //设置WebView属性，能够执行Javascript脚本
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setDomStorageEnabled(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setSupportMultipleWindows(false);

    webSettings.setAllowContentAccess(true);
    // Compatibility mode lets a secure page load some insecure subresources instead of blocking
    // all of them.
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    webView.loadUrl(url);

    webView.setWebViewClient(new WebViewClient() {
      // Loading the link here and returning true keeps navigation inside this WebView rather than
      // handing it to another app.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);//设置不使用系统浏览器
        return true;
      }

      @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Do not load pages whose certificate fails validation
        handler.cancel();
      }
    });

    webView.setWebChromeClient(new FileChooserChromeClient());

    titleTextView.setText(title);
  }

  @Override public void onDestroy() {
    // The WebView is detached, emptied and destroyed before super.onDestroy, so it keeps no page
    // or clients once the activity is gone.
    if (webView != null) {
      webView.clearHistory();
      ((ViewGroup) webView.getParent()).removeView(webView);
      webView.loadUrl("about:blank");
      webView.stopLoading();
      webView.setWebChromeClient(null);
      webView.setWebViewClient(null);

      webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      webView.clearHistory();
      webView.destroy();
    }
    super.onDestroy();
  }

  // 继承WebChromeClient实现文件选择
  public class FileChooserChromeClient extends WebChromeClient {
    @Override public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message
        resultMsg) {
      // A new-window request is served by handing back this same WebView through the transport.
      WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
      transport.setWebView(view);
      resultMsg.sendToTarget();
      return true;
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
    }

    @Override public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
        FileChooserParams fileChooserParams) {
      // The callback is kept in a local so the popup's cancel row can answer the request directly.
      final ValueCallback<Uri[]> callback = filePathCallback;
      fileChooser.filePathCallbacks = filePathCallback;
      String[] arr = fileChooserParams.getAcceptTypes();
      if (arr[0].equals("video/*") || arr[0].equals("image/*")) {
        PopImageCamera popImageCamera = new PopImageCamera(SimpleWebActivity.this);
        popImageCamera.takePhotoText.setText("图库选择");
        popImageCamera.recordVideoText.setText("相机");
        popImageCamera.setOutSideDismiss(false);
        // The first row opens the chooser with capture off and the second with capture on; both
        // close the popup afterwards.
        popImageCamera.takePhotoLayout.setOnClickListener(view -> {
          fileChooser.openFileChooser(fileChooserParams.getAcceptTypes(), false);
          popImageCamera.dismiss(true);
        });
        popImageCamera.recordVideoLayout.setOnClickListener(view -> {
          fileChooser.openFileChooser(fileChooserParams.getAcceptTypes(), true);
          popImageCamera.dismiss(true);
        });
        popImageCamera.cancelLayout.setOnClickListener(view -> {
          callback.onReceiveValue(null);
          popImageCamera.dismiss(true);
        });
        popImageCamera.setPopupGravity(Gravity.BOTTOM);
        popImageCamera.showPopupWindow();
      } else {
        fileChooser.openFileChooser(fileChooserParams.getAcceptTypes(), fileChooserParams.isCaptureEnabled());
      }
      // Returning true tells the WebView that the app will call the callback itself.
      return true;
    }
  }

}
