/*
 * Runs as a JUnit test but asserts nothing. The intent the splash starts is turned into an
 * activity by its class name. The window of that screen is walked for visible text and drawn into
 * a PNG, and native graphics mode is what gives that drawing real pixels.
 */
package com.galnetra.ddd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.galnetra.ddd.activity.SplashActivity;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The README's start (not one of the tests): runs the app from its launcher in Robolectric with the
 * backend stand-in on this machine, accepts the privacy terms as a user would, lets the splash
 * timer hand over, then prints the screen reached and saves it as target/screen.png.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(NativeLibraryTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Before
    public void startBackend() throws Exception {
        BackendServer server = TestSupport.startBackend();
        System.out.println("backend stand-in: " + server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(splash.requiredPermissions);
        System.out.println("screen: " + splash.getClass().getSimpleName());
        // findOnScreen returns null when no accept button is on screen, and the click is then
        // skipped.
        View accept = TestSupport.findOnScreen(R.id.btn_sure);
        if (accept != null) {
            System.out.println("privacy terms shown: accepting");
            accept.performClick();
        }
        // A second of clock lets the splash timer run and start the next activity.
        TestSupport.runFor(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen is built from the class named in the intent, with that intent;
        // asSubclass throws if the named class is not an Activity.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        TestSupport.runFor(3000);
        System.out.println("screen: " + home.getClass().getSimpleName());
        View decor = home.getWindow().getDecorView();
        print(decor, "  ");
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file goes under target in the working directory, which must already exist for the
        // stream to open.
        File png = new File(System.getProperty("user.dir"), "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + png);
    }

    static void print(View view, String indent) {
        // A hidden view is skipped with its whole subtree, since isShown is false for any view
        // under a hidden parent.
        if (!view.isShown()) {
            return;
        }
        // Only text views with non-empty text print, and every level uses the same indent.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
