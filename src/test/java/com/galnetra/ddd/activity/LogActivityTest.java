/*
 * Writes a uuid file into the 3DFan folder of external storage, then launches LogActivity and
 * checks three things: the activity shows "uuid:" plus the file content plus a newline, its title
 * is Log, and back finishes it. It runs on the plain Application class, so no startup code of the
 * app's own Application runs.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.galnetra.ddd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogActivityTest {

    @Test
    public void showsTheStoredUuidAndBackCloses() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "3DFan");
        // The folder may not exist in fresh Robolectric storage, and the file must be written
        // before the activity is built, because the text is checked straight after setup.
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, ".uuid"))) {
            writer.write("0f3c2a9e-uuid");
        }
        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class).setup();
        LogActivity activity = controller.get();

        assertEquals(R.id.uuid, activity.uuid.getId());
        assertEquals("uuid:0f3c2a9e-uuid\n", activity.uuid.getText().toString());
        assertEquals("Log", activity.titleTextView.getText().toString());

        activity.backTextView.performClick();
        assertTrue(activity.isFinishing());
    }
}
