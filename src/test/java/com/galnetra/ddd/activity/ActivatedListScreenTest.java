/*
 * Covers the activated-device list: opened from the profile row, shown empty, closed by its back
 * button, and the remove flow with its confirm dialog. The first test keeps the local backend up
 * only while it saves a logged-in user and taps the row. It stops the server in finally even if a
 * step throws, and then builds the list from the captured intent. The second test puts one device
 * into the adapter by hand and lays out the list, so its rows exist as views that can be found and
 * tapped.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.UserInfoBean;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.data.store.UserInfoStore;
import backend.BackendServer;

@RunWith(NativeLibraryTestRunner.class)
public class ActivatedListScreenTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.allowClicks();
    }

    @Test
    public void profileRowOpensTheListWhichIsEmptyUnderTheRefusingLibrary() throws Exception {
        BackendServer server = TestSupport.startBackend();
        EditUserInfoActivity profile;
        try {
            UserInfoBean user = new UserInfoBean();
            // A real token issued by the server store is saved locally with uid 1 before the
            // profile screen is built.
            user.setToken(server.store.newToken(server.store.userByName("13800000001")));
            user.setUid("1");
            UserInfoStore.getInstance(null).saveUserInfo(user);
            profile = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
            profile.findViewById(R.id.activity_edit_userinfo_layout_activatedlist).performClick();
            TestSupport.runFor(300);
        } finally {
            TestSupport.stopBackend(server);
        }
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ActivatedListActivity.class.getName(), next.getComponent().getClassName());

        ActivatedListActivity list = Robolectric.buildActivity(ActivatedListActivity.class, next).setup().get();
        assertEquals("已激活设备", list.titleTextView.getText().toString());
        // The list must start with no items.
        assertEquals(0, list.adapter.getItemCount());
        list.backTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }

    @Test
    public void removingADeviceAsksFirstThenReportsTheLibrarysAnswer() {
        ActivatedListActivity list = Robolectric.buildActivity(ActivatedListActivity.class).setup().get();
        ActivatedListActivity.DeviceInfo device = list.new DeviceInfo();
        device.mode = "PAD-3D";
        device.uuid = "0f3c2a9e";
        device.activateTime = "2024-01-01 10:00:00";
        list.adapter.items.add(device);
        list.adapter.notifyDataSetChanged();
        // Measuring and laying out at 480 by 800 makes the list create its row views. Without
        // this, the text search finds nothing.
        list.listview.measure(0, 0);
        list.listview.layout(0, 0, 480, 800);
        assertNotNull(TextOnScreen.find("激活时间:2024-01-01 10:00:00"));

        TextOnScreen.click("设备:PAD-3D");
        // Cancelling the confirm dialog must leave no toast.
        TextOnScreen.click("取消");
        assertNull(ShadowToast.getTextOfLatestToast());

        TextOnScreen.click("设备:PAD-3D");
        // Confirming must show the failure toast and close the confirm dialog.
        TextOnScreen.click("解除认证");
        assertEquals("更新授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(TextOnScreen.find("确定解除该设备的认证吗？"));
    }
}
