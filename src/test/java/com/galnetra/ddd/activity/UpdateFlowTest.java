/*
 * Runs the update check from the settings screen against a local BackendServer, started before
 * each test and stopped after it. setUp clears UpdateManager.instance, builds SettingsActivity and
 * grants network and storage permissions. Tests change server.store or queue one-off replies, then
 * click the update row and give the work time with TestSupport.runFor. They assert on dialogs
 * found on screen, requests the server logged, toasts, files in the cache and started intents.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.galnetra.ddd.R;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;
import com.galnetra.ddd.views.DownloadProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.helper.UpdateManager;
import backend.BackendServer;
import backend.Media;

@RunWith(NativeLibraryTestRunner.class)
public class UpdateFlowTest {
    BackendServer server;
    SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // Cleared so the manager read through UpdateManager.instance during a test is the one made
        // after this activity was built.
        UpdateManager.instance = null;
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestSupport.stopBackend(server);
    }

    @Test
    public void newerVersionIsOfferedDownloadedWithProgressAndRefusedByTheInstallChecks() {
        // Raised to 2 / "2.0" under the store's lock, above the "1.0" the settings screen shows,
        // so an update is offered.
        synchronized (server.store) {
            server.store.versionCode = 2;
            server.store.versionName = "2.0";
        }
        // Install permission is granted here, so confirming leads to a download.
        // installNotAllowedLeadsToTheUnknownSourcesSettings leaves it ungranted.
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        settings.findViewById(R.id.settings_update).performClick();
        // Looked at before the main looper runs, which would take the reply and close it.
        assertTrue(UpdateManager.instance.loadingPopup.isShowing());
        TestSupport.runFor(1000);
        // Once the reply is handled, the checking popup is gone and the offer dialog shows the new
        // version name.
        assertNull(TextOnScreen.find("正在检查更新…"));
        assertEquals("2.0", ((TextView) TestSupport.findOnScreen(R.id.tv_version)).getText().toString());

        TestSupport.findOnScreen(R.id.btn_sure).performClick();
        DownloadProgressDialog progress = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        TestSupport.runFor(1500);
        // The requested file name carries the versionCode, 2, from the store.
        assertTrue(server.requests.contains("GET /app/client/fan3d_2.apk"));
        // The bar's maximum equals the byte length of the served file, so progress counts bytes.
        assertEquals(Media.apk(server.store.appName, "2.0", 2).length, progress.progressBar.getMax());
        assertFalse(progress.isShowing());
        // The served file is no APK of this app signed as it is: it is deleted, never installed.
        assertFalse(new File(settings.getExternalCacheDir(), "fan3d_2.apk").exists());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void sameVersionShowsNoUpdateTipsAndKeepsTheServiceUrl() {
        settings.findViewById(R.id.settings_update).performClick();
        TestSupport.runFor(2000);
        // With the store's default version, the 已是最新版本 tip is shown and no offer dialog opens.
        assertNotNull(TextOnScreen.find("已是最新版本"));
        assertNull(TestSupport.findOnScreen(R.id.tv_version));

        settings.findViewById(R.id.settings_other).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(settings).getNextStartedActivity();
        // After this check the customer-service row points at the test server, showing the service
        // address was stored from the reply.
        assertEquals(server.baseUrl() + "/app/service/index.html", service.getStringExtra("type"));
    }

    @Test
    public void aVersionFileWithoutVersionCodeOffersNothing() {
        // The version file carries only verName and no versionCode, so no offer dialog opens.
        server.replyOnce("/app/client/version.js", 200, "application/json", "{\"verName\":\"2.0\"}");
        settings.findViewById(R.id.settings_update).performClick();
        TestSupport.runFor(1000);
        assertNull(TestSupport.findOnScreen(R.id.tv_version));
    }

    @Test
    public void installNotAllowedLeadsToTheUnknownSourcesSettings() {
        synchronized (server.store) {
            // Version 3 without install permission: confirming never requests fan3d_3.apk.
            server.store.versionCode = 3;
        }
        settings.findViewById(R.id.settings_update).performClick();
        TestSupport.runFor(1000);
        TestSupport.findOnScreen(R.id.btn_sure).performClick();
        assertFalse(server.requests.contains("GET /app/client/fan3d_3.apk"));

        // Tapping 取消 in the prompt that follows starts ACTION_MANAGE_UNKNOWN_APP_SOURCES for this
        // package, for a result.
        TextOnScreen.click("取消");
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, intent.getAction());
        assertEquals("package:com.galnetra.ddd", intent.getDataString());
    }

    @Test
    public void homeAsksForTheInstallPermissionAtStart() {
        // MainTabActivity prompts at start. 去设置 opens the unknown-sources settings with request
        // code 10000, and a result code of 0 brings the 无法安装应用 toast.
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertNotNull(TextOnScreen.find("无法安装应用"));
        TextOnScreen.click("去设置");
        ShadowActivity.IntentForResult settingsPage = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(10000, settingsPage.requestCode);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settingsPage.intent.getAction());

        shadowOf(home).receiveResult(settingsPage.intent, 0, null);
        assertEquals("无法安装应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCheckTellsTheUserAndTheInstalledVersionsApkIsCleared() throws Exception {
        // An empty APK named for the installed version 1 is removed as soon as the check begins,
        // before any reply. That is why it is checked before runFor.
        File leftOver = new File(settings.getExternalCacheDir(), "fan3d_1.apk");
        new FileOutputStream(leftOver).close();
        // With the server stopped the check fails: the network toast shows and the checking popup
        // closes.
        server.stop();
        settings.findViewById(R.id.settings_update).performClick();
        assertFalse(leftOver.exists());
        TestSupport.runFor(1000);
        assertEquals("检查更新失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(TextOnScreen.find("正在检查更新…"));
    }

    @Test
    public void installApkRefusesMissingAndForeignFiles() throws Exception {
        // installApk is static and takes the manager. A missing path and a non-APK file each give
        // one toast, two in all. The bad file is deleted and nothing is started.
        UpdateManager manager = UpdateManager.getInstance(settings);
        UpdateManager.installApk(manager, new File(settings.getCacheDir(), "none.apk").getPath());
        File foreign = new File(settings.getCacheDir(), "fan3d_9.apk");
        try (FileOutputStream out = new FileOutputStream(foreign)) {
            out.write("not an apk".getBytes());
        }
        UpdateManager.installApk(manager, foreign.getPath());
        TestSupport.runFor(100);
        assertFalse(foreign.exists());
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
