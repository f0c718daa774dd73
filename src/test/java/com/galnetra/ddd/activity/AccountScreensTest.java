/*
 * Runs the account screens against a local BackendServer that is started before each test and
 * stopped after it. Each test checks both what the screens show and what the server stored or
 * received. login fills the login form and gives the request 800 simulated ms. register walks the
 * registration screens, building each one from the intent the previous one started and reading the
 * captcha straight from the server. user looks an account up while holding the server store's
 * monitor. The tests cover registration, refused input, activated-mode login, password reset,
 * phone binding with an area code, profile and WeChat binding, feedback, WeChat login and avatar
 * upload.
 */
package com.galnetra.ddd.activity;

import static com.galnetra.ddd.test.TestSupport.withText;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.galnetra.ddd.R;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;
import com.galnetra.ddd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.data.store.UserInfoStore;
import backend.BackendServer;
import backend.Store;

/** The account screens against the backend stand-in: login, register, reset, bind phone, profile, feedback, WeChat. */
@RunWith(NativeLibraryTestRunner.class)
public class AccountScreensTest {
    /**
     * Set in up and stopped in down, so each test talks to its own server instance.
     */
    BackendServer server;

    @Before
    public void up() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void down() {
        TestSupport.stopBackend(server);
    }

    /**
     * intent may be null. The 800 simulated ms let the login request and its reply finish before
     * the caller inspects the screen.
     */
    LoginActivity login(String username, String password, Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.edittextUser.setText(username);
        login.edittextPwd.setText(password);
        login.buttonLogin.performClick();
        TestSupport.runFor(800);
        return login;
    }

    /**
     * Returns null when no account has that name, which the refusal test relies on to prove
     * nothing was created.
     */
    Store.User user(String username) {
        synchronized (server.store) {
            return server.store.userByName(username);
        }
    }

    /** Registers a new account through Register, its captcha, the password and nickname screens. */
    void register(String phone, String password, String nickname) {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.edittextUser.setText(phone);
        reg.textviewCode.performClick();
        TestSupport.runFor(600);
        // The code is read from the server after the request has had 600 ms to arrive, so the test
        // never needs to know how codes are made.
        reg.edittextCode.setText(server.captcha(phone));
        reg.findViewById(R.id.button_next).performClick();
        TestSupport.runFor(600);
        // Each next screen is built from the intent the previous screen started, so the extras it
        // depends on arrive as they would in the app.
        RegisterSetPwdActivity pwd = Robolectric.buildActivity(RegisterSetPwdActivity.class,
                shadowOf(reg).getNextStartedActivity()).setup().get();
        pwd.edittextPwd.setText(password);
        pwd.edittextRepwd.setText(password);
        pwd.buttonNext.performClick();
        TestSupport.runFor(600);
        RegisterNickNameActivity nick = Robolectric.buildActivity(RegisterNickNameActivity.class,
                shadowOf(pwd).getNextStartedActivity()).setup().get();
        nick.edittextNickname.setText(nickname);
        nick.buttonLogin.performClick();
        TestSupport.runFor(600);
        // The nickname screen finishing is the check that the whole registration went through.
        assertTrue(nick.isFinishing());
    }

    /**
     * Searches the root view of every window, not only the activity's, so buttons inside dialogs
     * are found too. Returns null when no window holds the text.
     */
    static View clickableWithText(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = withText(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void registerThenLoginWithTheNewPassword() {
        register("13900000009", "abc123", "Dora");
        assertEquals("Dora", user("13900000009").nickname);
        // Clearing the locally stored user info means the nickname checked below must come from
        // this login, not from registration.
        UserInfoStore.editor.clear().commit();

        LoginActivity login = login("13900000009", "abc123", null);
        assertTrue(login.isFinishing());
        assertEquals("Dora", UserInfoStore.getInstance(login).getUserInfo().getNickname());
        // Some request text must carry the MD5 of the password rather than the plain password.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("password=" + Store.md5("abc123"))));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen must come up with the last username already filled in.
        assertEquals("13900000009", again.edittextUser.getText().toString());
    }

    @Test
    public void registeringClosesTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        register("13900000007", "abc123", "Eve");
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCodeWrongPasswordAndUnequalPasswordsAreRefused() {
        LoginActivity login = login("13800000001", "wrong", null);
        assertFalse(login.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("wrong username or password"));
        // The refused login must leave no token stored.
        assertNull(UserInfoStore.getInstance(login).getToken());

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals(reg.getString(R.string.activity_register_accoutexstis), reg.textviewLogin.getText().toString());
        reg.textviewCode.performClick();
        // Asking for a code with an empty phone field is refused on the screen with a toast.
        assertEquals(reg.getString(R.string.register_empty_tel), ShadowToast.getTextOfLatestToast());
        reg.edittextUser.setText("13900000008");
        reg.textviewCode.performClick();
        TestSupport.runFor(600);
        // Picks a code that must differ from the real one: 000000, unless that is the real code,
        // in which case 111111.
        reg.edittextCode.setText("000000".equals(server.captcha("13900000008")) ? "111111" : "000000");
        reg.findViewById(R.id.button_next).performClick();
        TestSupport.runFor(600);
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("wrong verification code"));

        // The password screen is built directly with hand-made extras, so the mismatch check needs
        // no earlier step.
        Intent intent = new Intent().putExtra("type", 1).putExtra("username", "13900000008").putExtra("code", "1");
        RegisterSetPwdActivity pwd = Robolectric.buildActivity(RegisterSetPwdActivity.class, intent).setup().get();
        pwd.edittextPwd.setText("abc123");
        pwd.edittextRepwd.setText("abc124");
        pwd.buttonNext.performClick();
        TestSupport.runFor(300);
        assertEquals(pwd.getString(R.string.tip_page_setpwd_create_pwd3), ShadowToast.getTextOfLatestToast());
        // No account may exist for the number, since no password was ever accepted.
        assertNull(user("13900000008"));
    }

    @Test
    public void loginInActivatedModeOpensTheActivationScanUnlessAccessIsAllowed() {
        Intent activated = new Intent().putExtra("activated_mode", true);
        LoginActivity login = login("13800000001", "123456", activated);
        Intent scan = shadowOf(login).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // Without access allowed, an activated-mode login opens the scan screen with a true type
        // extra.
        assertTrue(scan.getBooleanExtra("type", false));

        // With allowaccess set to 1 on the stored account, the same activated-mode login just
        // finishes and starts nothing.
        user("13800000002").allowaccess = "1";
        LoginActivity allowed = login("13800000002", "123456", activated);
        assertTrue(allowed.isFinishing());
        assertNull(shadowOf(allowed).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password link is found by its raw numeric id.
        login.findViewById(2131297327).performClick();
        LoginForgetActivity forget = Robolectric.buildActivity(LoginForgetActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((TextView) forget.findViewById(R.id.edittext_user)).setText("13800000002");
        forget.findViewById(R.id.textview_code).performClick();
        TestSupport.runFor(600);
        ((TextView) forget.findViewById(R.id.edittext_code)).setText(server.captcha("13800000002"));
        forget.findViewById(R.id.button_next).performClick();
        TestSupport.runFor(600);
        RegisterSetPwdActivity pwd = Robolectric.buildActivity(RegisterSetPwdActivity.class,
                shadowOf(forget).getNextStartedActivity()).setup().get();
        pwd.edittextPwd.setText("newpw1");
        pwd.edittextRepwd.setText("newpw1");
        pwd.buttonNext.performClick();
        TestSupport.runFor(600);
        // The server keeps the MD5 of the new password, and logging in with the new password must
        // finish the login screen.
        assertEquals(Store.md5("newpw1"), user("13800000002").password);
        assertTrue(login("13800000002", "newpw1", null).isFinishing());
    }

    @Test
    public void bindPhoneWithAreaCodeAndCode() {
        login("carol", "123456", null);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        bind.edPhone.setText("13800000001");
        bind.textGetCode.performClick();
        TestSupport.runFor(600);
        // The first code request uses a number that already belongs to an account and must end
        // with the get-code failure toast.
        assertEquals(bind.getString(R.string.get_code_fail), ShadowToast.getTextOfLatestToast());

        bind.textQuHao.performClick();
        // Item 1 of the area-code dialog must set +852, and the next code request must carry
        // nationCode=852 with the new number.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        TestSupport.runFor(100);
        assertEquals("+852", bind.textQuHao.getText().toString());
        bind.edPhone.setText("13700000007");
        bind.textGetCode.performClick();
        TestSupport.runFor(600);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("nationCode=852") && r.contains("13700000007")));
        bind.edCode.setText(server.captcha("13700000007"));
        bind.edPassword.setText("pw7777");
        // Submit is found by its raw id. The extra time covers the bind request and what follows
        // it.
        bind.findViewById(2131296338).performClick();
        TestSupport.runFor(1000);
        assertEquals("13700000007", user("13700000007").username);
        // Both the server account and the locally stored user info must now have the new phone as
        // username.
        assertEquals("13700000007", UserInfoStore.getInstance(bind).getUserInfo().getUsername());
        assertEquals(bind.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileBindsAndUnbindsWeChatAndLogsOut() {
        login("13800000001", "123456", null);
        // Installing a package named com.tencent.mm makes the app see WeChat as present, so the
        // bind goes ahead.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        TestSupport.runFor(600);
        assertEquals("Alice", edit.textName.getText().toString());
        assertEquals("13800000001", edit.textPhone.getText().toString());

        edit.findViewById(R.id.activity_edit_userinfo_layout_wx).performClick();
        TestSupport.runFor(1200);
        Store.User alice = user("13800000001");
        assertTrue(alice.social.containsKey("weixin"));
        // The social entry is an array whose second element is the name the profile row shows.
        assertEquals(alice.social.get("weixin")[1], edit.textWx.getText().toString());

        // Tapping the row again while bound asks for confirmation, and clickableWithText finds the
        // confirm button in that dialog's window.
        edit.findViewById(R.id.activity_edit_userinfo_layout_wx).performClick();
        clickableWithText(edit.getString(R.string.sure)).performClick();
        TestSupport.runFor(1000);
        // alice is the same server-side object read earlier, so this check sees the unbind
        // directly.
        assertFalse(alice.social.containsKey("weixin"));

        edit.findViewById(R.id.activity_edit_userinfo_logout).performClick();
        clickableWithText(edit.getString(R.string.sure)).performClick();
        assertTrue(edit.isFinishing());
        assertFalse(UserInfoStore.getInstance(edit).isLoggedIn());
    }

    @Test
    public void feedbackReachesTheServer() {
        login("13800000001", "123456", null);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.contentEdittext.setText("The 3D depth is great");
        feedback.findViewById(R.id.button_submit).performClick();
        TestSupport.runFor(600);
        synchronized (server.store) {
            // Each feedback entry holds the uid as text and then the content, and the last entry
            // must be this submission.
            String[] last = server.store.feedback.get(server.store.feedback.size() - 1);
            assertEquals(String.valueOf(user("13800000001").uid), last[0]);
            assertEquals("The 3D depth is great", last[1]);
        }
        assertEquals(feedback.getString(R.string.activity_submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAuthReplyLogsIn() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "authcode1";
        // onResp is called directly with a success code and an auth code, as the WeChat SDK would
        // deliver them.
        entry.onResp(resp);
        TestSupport.runFor(800);
        assertTrue(entry.isFinishing());
        UserInfoStore store = UserInfoStore.getInstance(entry);
        synchronized (server.store) {
            // The account the server finds under the social id wx-authcode1 must be the one now
            // stored locally.
            assertEquals(server.store.userBySocial("weixin", "wx-authcode1").uid, Integer.parseInt(store.getUserInfo().getUid()));
        }
        assertNotNull(store.getToken());
    }

    @Test
    public void weChatButtonLogsInWithTheWeChatAccount() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat login button is found by its raw id. With the package installed, the full
        // login must complete within 1.2 simulated seconds.
        login.findViewById(2131296394).performClick();
        TestSupport.runFor(1200);
        assertTrue(login.isFinishing());
        UserInfoStore store = UserInfoStore.getInstance(login);
        synchronized (server.store) {
            Store.User user = server.store.users.get(Integer.parseInt(store.getUserInfo().getUid()));
            assertTrue(user.social.containsKey("weixin"));
            assertEquals(user.nickname, store.getUserInfo().getNickname());
        }
        String uid = store.getUserInfo().getUid();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(2131296394).performClick();
        TestSupport.runFor(1200);
        // A second WeChat login must reuse the same account rather than create another.
        assertEquals("logging in again finds the same account", uid, UserInfoStore.getInstance(again).getUserInfo().getUid());
    }

    @Test
    public void profileRowsOpenTheirScreensAndThePickedAvatarIsUploaded() throws Exception {
        login("13800000001", "123456", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        TestSupport.runFor(600);
        // The rows are tapped in this order, and each started intent is taken right away, so
        // started[i] belongs to rows[i].
        int[] rows = {R.id.activity_edit_userinfo_layout_nickname, R.id.activity_edit_userinfo_layout_phone,
                R.id.activity_edit_userinfo_layout_activatedlist, R.id.activity_edit_userinfo_layout_avatar};
        Intent[] started = new Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            edit.findViewById(rows[i]).performClick();
            started[i] = shadowOf(edit).getNextStartedActivity();
            TestSupport.runFor(100);
        }
        assertEquals(RegisterNickNameActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getBooleanExtra("type", false));
        assertEquals(BindPhoneActivity.class.getName(), started[1].getComponent().getClassName());
        assertEquals(ActivatedListActivity.class.getName(), started[2].getComponent().getClassName());
        assertEquals(Intent.ACTION_PICK, started[3].getAction());

        File image = new File(edit.getCacheDir(), "avatar.png");
        // A 40 by 40 PNG from the test media helper is written to the cache and handed back as the
        // picker's result.
        byte[] png = backend.Media.png(40, 40, "profile");
        Files.write(image.toPath(), png);
        shadowOf(edit).receiveResult(started[3], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        TestSupport.runFor(1200);
        // The server must hold the picked image byte for byte.
        assertArrayEquals(png, user("13800000001").avatar);
        // The progress dialog must be closed once the upload is done.
        assertFalse(edit.progressDialog.dialog.isShowing());
        // Some request must have fetched the avatar from this path.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/home/avatar?")));
    }
}
