/*
 * Calls ApiClient's request helpers against a local BackendServer and uses Recorder to see which
 * callback ran and with what value. The tests cover signed, unsigned and plain GETs, an avatar
 * upload, the handling of the reply's ret code (7406 counts as success, 7401 logs the user out and
 * opens the login screen, any other goes to onServerError with a toast), empty and malformed
 * bodies, and a missing network. logIn stores a user holding only a token in UserInfoStore. await
 * polls the recorder while idling the main looper, since replies reach the callback through it;
 * where no callback is expected, the tests wait a fixed time with TestSupport.runFor instead.
 */
package app.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.galnetra.ddd.activity.LoginActivity;
import com.galnetra.ddd.bean.UserInfoBean;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import app.data.store.UserInfoStore;
import backend.BackendServer;

@RunWith(NativeLibraryTestRunner.class)
public class ApiClientTest {
    /**
     * Used by two tests: a known token must get the user's data back, an unknown one triggers the
     * logout.
     */
    static final String USERINFO = "https://cdn.vendor.example/api/v1/exmember/userinfo";

    BackendServer server;
    Application app;

    /** Records which of the callback's methods the client called, and with what. */
    static class Recorder extends ApiClient.ResultCallback {
        /**
         * Stays null until a callback runs; each callback overwrites it, so only the last call is
         * kept.
         */
        String called;
        Object value;

        @Override
        public void onSuccess(Object retValue) {
            called = "onSuccess";
            value = retValue;
        }

        @Override
        public void onServerError(Object retValue) {
            called = "onServerError";
            value = retValue;
        }

        @Override
        public void onError(Exception e) {
            called = "onError";
            value = e;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        TestSupport.stopBackend(server);
    }

    /**
     * Saves a user with nothing but the token set, which is all the signed calls below depend on.
     */
    void logIn(String token) {
        UserInfoBean user = new UserInfoBean();
        user.token = token;
        UserInfoStore.getInstance(app).saveUserInfo(user);
    }

    /** Lets the request run on OkHttp's threads and its reply reach the main looper. */
    static void await(Recorder recorder) throws InterruptedException {
        // Up to 60 rounds of 50 ms, about 3 s, ending early once any callback has set called.
        for (int i = 0; i < 60 && recorder.called == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signedGetWithTheUsersTokenSucceeds() throws Exception {
        // The token is issued by the server's store for an existing user, so the server accepts
        // it.
        logIn(server.store.newToken(server.store.userByName("13800000001")));
        Recorder recorder = new Recorder();
        ApiClient.getSigned(app, USERINFO, new HashMap<>(), recorder);
        await(recorder);
        assertEquals("onSuccess", recorder.called);
        // The reply carries the user's name, showing the token was matched to that user.
        assertTrue(recorder.value.toString().contains("13800000001"));
        // requests.get(0) is the first request the server recorded; it must carry a signature
        // parameter.
        assertTrue(server.requests.get(0).contains("signature="));
    }

    @Test
    public void unsignedAndPlainGetsSucceed() throws Exception {
        Recorder unsigned = new Recorder();
        ApiClient.getWithParams(app, "https://cdn.streamhub.example/film/classify", new HashMap<>(), unsigned);
        await(unsigned);
        assertEquals("onSuccess", unsigned.called);
        // Even the unsigned helper adds a lang parameter.
        assertTrue(server.requests.get(0).contains("lang="));

        Recorder plain = new Recorder();
        // A plain GET of a full address with no parameters, through the shared instance.
        ApiClient.getInstance().getAsync("https://cdn.service.example/app/browser/browser.js", plain);
        await(plain);
        assertEquals("onSuccess", plain.called);
        assertTrue(plain.value.toString().contains("regex3d"));
    }

    @Test
    public void avatarUploadReachesTheServer() throws Exception {
        logIn(server.store.newToken(server.store.userByName("13800000002")));
        File image = new File(app.getCacheDir(), "avatar.png");
        // A few bytes that begin like a PNG header; the server must store exactly these as the
        // avatar.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(bytes);
        }
        Recorder recorder = new Recorder();
        ApiClient.uploadImage(app, "https://cdn.vendor.example/api/v1/home/avatar_upload", image.getPath(), recorder);
        await(recorder);
        assertEquals("onSuccess", recorder.called);
        assertArrayEquals(bytes, server.store.userByName("13800000002").avatar);
    }

    @Test
    public void ret7406IsASuccessAndAnotherRetGoesToOnServerErrorWithItsDescription() throws Exception {
        // A 7406 reply with an empty desc; the next request to that path gets the normal reply
        // again.
        server.replyOnce("/api/v1/mixed/hot_tags", 200, "application/json", "{\"ret\":7406,\"data\":[1,2],\"desc\":\"\"}");
        Recorder accepted = new Recorder();
        ApiClient.getSigned(app, "https://api.example/api/v1/mixed/hot_tags", new HashMap<>(), accepted);
        await(accepted);
        assertEquals("onSuccess", accepted.called);
        // onSuccess gets the data field as raw JSON text.
        assertEquals("[1,2]", accepted.value);

        HashMap<String, Object> params = new HashMap<>();
        params.put("username", "13800000001");
        // The password is sent hashed, so hashing a wrong one gets a refusal from the server.
        params.put("password", AppUtils2.md5("wrong"));
        Recorder refused = new Recorder();
        ApiClient.getSigned(app, "https://cdn.app.example/api/v1/exmember/login", params, refused);
        await(refused);
        assertEquals("onServerError", refused.called);
        // onServerError gets desc as JSON text, quotes included, and the same text is shown as a
        // toast.
        assertEquals("\"wrong username or password\"", refused.value);
        assertEquals(refused.value, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ret7401ClearsTheUserAndOpensLoginWithoutACallback() throws Exception {
        // A token the server does not know, which makes it answer with 7401.
        logIn("unknown-token");
        // An activity is used as the context because the started login screen is read from that
        // activity's shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        ApiClient.getSigned(activity, USERINFO, new HashMap<>(), recorder);
        // A fixed wait, since no callback is expected to end a poll.
        TestSupport.runFor(2000);
        assertNull(recorder.called);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserInfoStore.getInstance(app).isLoggedIn());
    }

    @Test
    public void anEmptyBodyCallsNothingAndBadJsonIsAnError() throws Exception {
        // An empty 200 body must call no callback at all.
        server.replyOnce("/film/classify", 200, "application/json", "");
        Recorder empty = new Recorder();
        ApiClient.getWithParams(app, "https://cdn.streamhub.example/film/classify", new HashMap<>(), empty);
        TestSupport.runFor(1000);
        assertNull(empty.called);

        // A JSON array where an object is expected must reach onError.
        server.replyOnce("/film/classify", 200, "application/json", "[\"not an envelope\"]");
        Recorder bad = new Recorder();
        ApiClient.getWithParams(app, "https://cdn.streamhub.example/film/classify", new HashMap<>(), bad);
        await(bad);
        assertEquals("onError", bad.called);
    }

    @Test
    public void withoutANetworkTheUserIsToldAndTheCallerGetsTheError() throws Exception {
        // The server is stopped and the shadow reports no active network, so the request can't be
        // answered.
        server.stop();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Recorder recorder = new Recorder();
        ApiClient.getWithParams(app, "https://cdn.streamhub.example/film/classify", new HashMap<>(), recorder);
        await(recorder);
        assertEquals("onError", recorder.called);
        // The toast text must equal that app string resource.
        assertEquals(app.getString(2131820877), ShadowToast.getTextOfLatestToast());
    }
}
