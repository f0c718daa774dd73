/*
 * Checks that user calibration values set through S3DParamJni are saved to the shared preferences
 * and come back into the native library on a new S3DApi start, and that setInputType takes only
 * some values. The started helper builds an S3DApi in just mode with empty init callbacks, waits
 * until its executor has run the start, then drains the main looper so posted results arrive.
 * Building a second instance with the same activity is how a restart is simulated.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.ddd.test.NativeLibraryTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

@RunWith(NativeLibraryTestRunner.class)
public class S3dParamsTest {

    /**
     * shutdown() lets the queued start finish and accepts nothing new; awaitTermination fails the
     * test if that takes over 10 s.
     */
    static S3DApi started(Activity activity) throws InterruptedException {
        S3DApi.Builder builder = new S3DApi.Builder();
        builder.context = activity;
        builder.justMode = true;
        builder.initListener = new S3DApi.InitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitError(int code) {
            }
        };
        S3DApi api = new S3DApi(builder, null);
        api.executor.shutdown();
        assertTrue(api.executor.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        return api;
    }

    @Test
    public void userParamsAreKeptInPrefsAndGoBackToTheLibrary() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears first so params saved by another test don't make checkParams true from the start.
        S3DApi.clearParams(activity);
        S3DApi api = started(activity);
        assertTrue(api.initialized);
        // A fresh start with nothing saved must report no params.
        assertFalse(S3DApi.checkParams(activity));
        S3DParamJni.nativeSetUserMove(0.5);
        S3DParamJni.nativeSetUserRotate(0.0004);
        api.saveParams();
        S3DParamJni.nativeSetSave();
        assertTrue(S3DApi.checkParams(activity));

        // Zeroes the native values so the asserts below can only pass if the next start loads them
        // back from the preferences.
        S3DParamJni.nativeSetUserMove(0);
        S3DParamJni.nativeSetUserRotate(0);
        started(activity);
        assertEquals(0.5, S3DParamJni.nativeGetUserMove(), 1e-6);
        // The tolerance is tighter here because the expected value is far smaller than the move
        // value.
        assertEquals(0.0004, S3DParamJni.nativeGetUserRotate(), 1e-9);

        S3DApi.clearParams(activity);
        assertFalse(S3DApi.isUserParamSaved(activity));
        assertFalse(S3DApi.hasValidParams(activity));
    }

    @Test
    public void onlyKnownInputTypesAreTaken() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        S3DApi api = started(activity);
        api.setInputType(4);
        // Type 4 is taken and the library reports it as 2.
        assertEquals(2, S3DParamJni.nativeGetInputType());
        try {
            api.setInputType(5);
            // Reached only if setInputType(5) did not throw, which fails the test.
            throw new AssertionError("input type 5 taken");
        } catch (IllegalStateException expected) {
        }
        // Writing the three floats straight into the preferences is not enough for
        // isUserParamSaved to report them saved.
        activity.getSharedPreferences("runIdentifier", 0).edit().putFloat("userRotate", 1).putFloat("userMove", 1)
                .putFloat("userWpFix", 1).commit();
        assertFalse(S3DApi.isUserParamSaved(activity));
    }
}
