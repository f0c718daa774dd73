/*
 * Exercises the hidden entry on the About screen: five quick taps on its content open a code
 * dialog, and the typed code decides what starts next. enterCode builds a fresh screen, calls
 * tapContent for five taps 100 ms apart, fills the first EditText found in the dialog's view tree
 * and presses confirm. tapContent first lets three simulated seconds pass so no earlier tap still
 * counts. The tests cover the debug code, which starts the debug screen, sets the debug flag,
 * copies demo images and makes later taps skip the dialog. They also cover other codes, taps
 * spaced too far apart, and the calibration screen showing raw values once debug mode is on.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galnetra.android3dplaylibrary.core.adjust.AJActivity;
import com.galnetra.android3dplaylibrary.core.adjust.AutoAdjustActivity;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.helper.PreferenceHelper;

@RunWith(NativeLibraryTestRunner.class)
public class AboutScreenTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.allowClicks();
    }

    /** Taps on the About text; the clock first passes the 2 s that the taps are counted in, as on a device. */
    static void tapContent(AboutActivity about, int times, long apartMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < times; i++) {
            about.contentLayout.performClick();
            // Idling after each tap moves the clock by apartMillis. Five taps 100 ms apart
            // therefore span 400 ms, while five taps 600 ms apart span 2.4 s and fall outside the
            // counting window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(apartMillis));
        }
    }

    /** Taps five times on the About text, types the code into the dialog and confirms it. */
    static AboutActivity enterCode(String code) {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tapContent(about, 5, 100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(TextOnScreen.find("进入调试"));
        editText(dialog.getWindow().getDecorView()).setText(code);
        TextOnScreen.click("确定");
        return about;
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null if there is none.
     * For a leaf that is not a ViewGroup, the instanceof check fails at once, so the loop never
     * runs.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void debugCodeOpensTheDebugScreenSetsDebugModeAndCopiesTheDemoImages() {
        AboutActivity about = enterCode("d133220009");
        // getNextStartedActivity consumes the intent, so each check sees only what the latest code
        // entry started.
        assertEquals(AJActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(PreferenceHelper.getInstance(about).getBoolean("isDebugMode"));
        // 1.5 simulated seconds give the demo image copy time to finish before the files are
        // checked.
        TestSupport.runFor(1500);
        File demo = new File(Environment.getExternalStorageDirectory(), "3DFan/DemoRes");
        // One file per entry of resIdList, named testimage0.jpg, testimage1.jpg and so on, and
        // each must be non-empty.
        for (int i = 0; i < AboutActivity.resIdList.length; i++) {
            assertTrue(new File(demo, "testimage" + i + ".jpg").length() > 0);
        }

        // With the debug flag now stored, five taps on a new screen start the debug screen
        // directly, with no code typed.
        AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tapContent(again, 5, 100);
        assertEquals(AJActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherCodesAndSlowTaps() {
        // The same digits without the leading letter still open the debug screen but leave the
        // debug flag unset.
        AboutActivity about = enterCode("133220009");
        assertEquals(AJActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceHelper.getInstance(about).getBoolean("isDebugMode"));

        about = enterCode("uuid");
        assertEquals(LogActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // An unknown code starts nothing and leaves the dialog showing, so the test dismisses it
        // by hand before the next case.
        about = enterCode("12345");
        assertNull(shadowOf(about).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The reset clears the remembered latest dialog, so the null check below cannot pick up
        // one from an earlier case.
        ShadowDialog.reset();
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tapContent(about, 5, 600);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void debugModeShowsTheRawCalibrationValues() {
        // This first, unstarted instance only provides the application and camera service. Through
        // them the permissions and a full-level camera with id 1 are set up before the real screen
        // is built.
        AutoAdjustActivity adjust = Robolectric.buildActivity(AutoAdjustActivity.class).get();
        shadowOf(adjust.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowOf(adjust.getSystemService(CameraManager.class)).addCamera("1", front);
        adjust = Robolectric.buildActivity(AutoAdjustActivity.class).setup().get();
        // The result text for value 10 is captured before enterCode turns debug mode on. The same
        // call afterwards must print the raw parameters, while the first text must not.
        adjust.onResult(10);
        String plain = adjust.resultTextView.getText().toString();

        enterCode("d133220009");
        adjust.onResult(10);
        assertTrue(adjust.resultTextView.getText().toString().startsWith("校准完成,参数=Ro:"));
        assertFalse(plain.startsWith("校准完成,参数="));
    }
}
