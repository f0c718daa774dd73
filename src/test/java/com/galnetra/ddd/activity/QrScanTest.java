/*
 * Tests ScanActivity by feeding it real QR codes drawn with ZXing, either as one camera preview
 * frame or as a picked PNG file, and checks where each decoded text leads. A web code opens
 * ScanWebActivity and is kept in history. A video code starts the player for a logged-in user. An
 * activation code is refused by the licence. Bad or refused codes each show a toast or a dialog.
 * Login state lives in the UserInfoStore singleton, which is reset before and after each test.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import app.data.store.UserInfoStore;
import app.helper.AppUtils2;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayActivity;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;
import com.galnetra.ddd.bean.UserInfoBean;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(NativeLibraryTestRunner.class)
public class QrScanTest {

    /**
     * Used for intents, permissions, the cache directory and string lookups.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void loggedOut() {
        UserInfoStore.instance = null;
    }

    /** The stored history entry of the url (the realm stand-in keeps its data between tests). */
    static BrowserHistoryItemBean historyItem(String url) {
        // History is grouped into sections, so every section is scanned; the first item with this
        // URL is returned, or null.
        for (BrowserHistorySectionBean section : AppUtils2.queryAll(BrowserHistorySectionBean.class)) {
            for (BrowserHistoryItemBean item : section.getSectionList()) {
                if (url.equals(item.url)) {
                    return item;
                }
            }
        }
        return null;
    }

    static BitMatrix qr(String text, int side) throws Exception {
        // A square matrix, side by side pixels.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
    }

    /** Shows the code to the scanner's camera as one NV21 preview frame. */
    static void showToCamera(ScanActivity activity, String text) throws Exception {
        Camera camera = activity.zXingView.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Leaves a 10-pixel margin on each side of the short edge; a 640 by 480 preview would give
        // side 460, with the code starting at x 90, y 10.
        int side = Math.min(size.width, size.height) - 20;
        BitMatrix m = qr(text, side);
        // NV21 holds width * height luminance bytes followed by half as many chroma bytes; only
        // the luminance plane is written and the chroma stays 0.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Shifts frame coordinates into code coordinates so the code is centred; any pixel
                // outside the square is white.
                int mx = x - (size.width - side) / 2, my = y - (size.height - side) / 2;
                boolean black = mx >= 0 && my >= 0 && mx < side && my < side && m.get(mx, my);
                // Luminance 0 is black and 255 is white.
                frame[y * size.width + x] = (byte) (black ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Runs whatever the frame queued on the main looper before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an image file (with the code, or blank when text is null) as the user does with iv_photo. */
    void pickImage(ScanActivity activity, String text) throws Exception {
        // The 300-pixel code fills the whole bitmap with no margin; a null text leaves it all
        // white, so it holds no code.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        BitMatrix m = text == null ? null : qr(text, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, m != null && m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The storage permission is granted first, so the tap is expected to start the image
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        // The file's URI comes back as the picker's successful result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    ScanActivity openScanner(boolean typeMode) {
        // The camera permission is granted before setup, and showToCamera later reads
        // zXingView.camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The type extra is true only in the activation test.
        Intent intent = new Intent(app, ScanActivity.class).putExtra("type", typeMode);
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    void logIn() {
        UserInfoBean user = new UserInfoBean();
        user.token = "token-of-the-test";
        user.uid = "7";
        // getInstance creates the singleton that loggedOut clears, and the saved token and uid
        // make the user logged in.
        UserInfoStore.getInstance(app).saveUserInfo(user);
    }

    @Test
    public void webCodeFromTheCameraOpensThePageAndIsKeptInHistory() throws Exception {
        ScanActivity activity = openScanner(false);
        // The JSON carries type, url and title; the history item keeps the title, with type 2 for
        // a web code.
        showToCamera(activity, "{\"type\":\"web\",\"url\":\"http://127.0.0.1:1/page\",\"title\":\"Page\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanWebActivity.class.getName(), next.getComponent().getClassName());
        ScanWebActivity page = Robolectric.buildActivity(ScanWebActivity.class, next).setup().get();
        WebView webView = page.agentWeb.getWebCreator().getWebView();
        assertEquals("http://127.0.0.1:1/page", shadowOf(webView).getLastLoadedUrl());
        BrowserHistoryItemBean saved = historyItem("http://127.0.0.1:1/page");
        assertEquals("Page", saved.title);
        assertEquals(2, (int) saved.type);
    }

    @Test
    public void videoCodeFromAPickedImagePlaysForALoggedInUser() throws Exception {
        logIn();
        ScanActivity activity = openScanner(false);
        pickImage(activity, "{\"type\":\"video\",\"url\":\"http://127.0.0.1:1/v.mp4\",\"title\":\"Clip\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("PLAY_ID"));
    }

    @Test
    public void activationCodeIsRefusedByTheLicence() throws Exception {
        logIn();
        // True puts the scanner in activation mode.
        ScanActivity activity = openScanner(true);
        showToCamera(activity, "ACTIVATION-CODE-1");
        assertEquals(app.getString(R.string.Device_Active_Failed), ShadowToast.getTextOfLatestToast());
        // After the refusal the scanner is no longer activating and stays open, so another code
        // can be scanned.
        assertFalse(activity.isActivating);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void badCodesAndRefusedPlaybackEachShowTheirAnswer() throws Exception {
        ScanActivity activity = openScanner(false);
        // A web code without a title is refused as invalid, and the camera stays open for the next
        // frame.
        showToCamera(activity, "{\"type\":\"web\",\"url\":\"http://127.0.0.1:1/\"}");
        assertEquals(app.getString(R.string.Invalid_QR_Code), ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.zXingView.camera);
        showToCamera(activity, "not json");
        // Text that is not JSON gives a second toast.
        assertEquals(2, ShadowToast.shownToastCount());

        pickImage(activity, null);
        // A picked image with no code gives the scan-failed toast.
        assertEquals(app.getString(R.string.activity_scan_failed), ShadowToast.getTextOfLatestToast());

        // An image code while logged out starts nothing and shows a dialog, yet is still written
        // to history with its title.
        showToCamera(activity, "{\"type\":\"image\",\"url\":\"http://127.0.0.1:1/a.jpg\",\"title\":\"A\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals("A", historyItem("http://127.0.0.1:1/a.jpg").title);
    }
}
