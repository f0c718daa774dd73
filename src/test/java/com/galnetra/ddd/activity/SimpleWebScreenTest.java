/*
 * Checks how SimpleWebActivity loads its page and answers a page's file inputs. ask stands in for
 * the WebView: it calls the chrome client's onShowFileChooser with FileChooserParams built by
 * params and a callback that appends each answer to a list. answered takes the chooser the
 * activity started for request code 10011 and delivers a result back to it. Tests then check what
 * reached the callback, where a null entry means the page got no file.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.galnetra.ddd.R;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(NativeLibraryTestRunner.class)
public class SimpleWebScreenTest {

    /** What a page's file input asks for. */
    static WebChromeClient.FileChooserParams params(String accept, boolean capture) {
        // Only the mode, the accept type and the capture flag carry data; every other method
        // returns null.
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{accept}; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    static SimpleWebActivity open() {
        Intent intent = new Intent().putExtra("type", "http://127.0.0.1/app/usermanual/index.html").putExtra("title", "使用手册");
        return Robolectric.buildActivity(SimpleWebActivity.class, intent).setup().get();
    }

    /** The page asks for files through the chrome client, as the WebView does for a file input. */
    static void ask(SimpleWebActivity web, List<Uri[]> received, String accept, boolean capture) {
        // Every answer, null included, becomes one list entry, so tests index the answers in the
        // order of the requests.
        ValueCallback<Uri[]> callback = received::add;
        shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, callback, params(accept, capture));
    }

    static Intent answered(SimpleWebActivity web, Intent answer) {
        ShadowActivity.IntentForResult asked = shadowOf(web).getNextStartedActivityForResult();
        // Each chooser in these tests is started with 10011. Calling onActivityResult directly is
        // what hands the answer back to the activity.
        assertEquals(10011, asked.requestCode);
        web.onActivityResult(10011, Activity.RESULT_OK, answer);
        return asked.intent;
    }

    @Test
    public void showsThePageWithItsTitle() {
        SimpleWebActivity web = open();
        assertEquals("http://127.0.0.1/app/usermanual/index.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("使用手册", web.titleTextView.getText().toString());
        // Without the "type" extra the activity finishes at once.
        assertTrue(Robolectric.buildActivity(SimpleWebActivity.class).setup().get().isFinishing());
    }

    @Test
    public void imageInputOffersGalleryOrCameraAndHandsTheFileBack() {
        SimpleWebActivity web = open();
        List<Uri[]> received = new ArrayList<>();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ask(web, received, "image/*", false);
        TestSupport.findOnScreen(R.id.rl_take_photo).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, answered(web, new Intent().setData(picked)).getAction());
        assertArrayEquals(new Uri[]{picked}, received.get(0));

        ask(web, received, "image/*", false);
        TestSupport.findOnScreen(R.id.rl_take_video).performClick();
        // The camera choice returns no data. The callback instead gets the Uri the activity put in
        // EXTRA_OUTPUT, which comes from the app's fileProvider authority.
        Intent camera = answered(web, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), received.get(1)[0]);
        assertEquals("com.galnetra.ddd.fileProvider", received.get(1)[0].getAuthority());

        ask(web, received, "video/*", false);
        // Cancelling the sheet answers null and starts no chooser.
        TestSupport.findOnScreen(R.id.rl_cancel).performClick();
        assertNull(received.get(2));
        assertNull(shadowOf(web).getNextStartedActivityForResult());
    }

    @Test
    public void otherInputsGoStraightToThePickerAndACancelAnswersNothing() {
        SimpleWebActivity web = open();
        List<Uri[]> received = new ArrayList<>();
        // A non-image type skips the sheet and starts a picker with that MIME type. A cancelled
        // result answers the callback exactly once, with null.
        ask(web, received, "application/pdf", false);
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", picker.getType());
        web.onActivityResult(10011, Activity.RESULT_CANCELED, null);
        assertEquals(1, received.size());
        assertNull(received.get(0));
    }
}
