/*
 * Runs ServiceClient against a local BackendServer that each test starts and stops. setUp points
 * the singleton client at the server's base URL plus API_PATH, then builds its endpoints, so every
 * service call below goes to that server. One test follows the session cookie: a signed-out call
 * is refused, a sign-in stores the cookie in CookieStoreManager and later calls send it, and a
 * fresh store reads it back. The other checks that a translation sync records an ETag and that a
 * repeat sync gets 304 while the text stays.
 */
package com.evnelio.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import standin.backend.BackendServer;

/**
 * ServiceClient against the backend stand-in on 127.0.0.1: sign-in and its session cookie, and
 * translations with an ETag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceClientTest {

    /**
     * JUnit creates a new instance for each test method, so each test has its own server, started
     * in setUp and stopped in tearDown.
     */
    private final BackendServer backend = new BackendServer();
    private Context context;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // The context is registered on the shared initializer before the server starts or the
        // client is configured.
        CommonInitializer.getInstance().setApplicationContext(context);
        backend.start();
        // The base URL is changed first and the endpoints are built after it, so the services are
        // created against the new address.
        ServiceClient.getInstance().updateEnvironment(backend.baseUrl() + BackendServer.API_PATH);
        ServiceClient.getInstance().initServiceEndpoints();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signInCookieIsKeptAndSent() throws IOException {
        // Clearing stored cookies first makes the 401 below depend only on this test, not on a
        // session left by an earlier one.
        CookieStoreManager.getInstance().deleteAllCookies(context);
        assertEquals(401, ServiceClient.getInstance().getUserOperationsService().getUserDetails().execute().code());

        assertTrue(ServiceClient.getInstance().getAuthService().signUp("installer@installer.test", "Install-2026").execute().isSuccessful());
        assertTrue(CookieStoreManager.getInstance().isSessionDataAvailable());
        assertEquals("installer@installer.test", ServiceClient.getInstance().getUserOperationsService().getUserDetails().execute().body().email);
        // kept across runs: a new store reads the session cookie back from the preferences
        assertTrue(new CookieStoreManager().getCookies(context).toString().contains(BackendServer.SESSION_COOKIE));
        // The wrong password is tried after a good sign-in, so it must fail on the credentials
        // alone even with a session cookie already stored.
        assertFalse(ServiceClient.getInstance().getAuthService().signUp("installer@installer.test", "wrong").execute().isSuccessful());
    }

    @Test
    public void eTagIsStoredAndSentBack() throws InterruptedException {
        assertEquals(200, sync());
        assertTrue(LocalizationManager.getInstance().getLastETag() != null);
        assertEquals("Anmelden", LocalizationManager.getInstance().getTranslated("API_Login_Login"));

        assertEquals(304, sync());
        assertEquals("Anmelden", LocalizationManager.getInstance().getTranslated("API_Login_Login"));
    }

    /**
     * Runs one sync and blocks until it answers. The response callback records the HTTP status,
     * and both callbacks count the latch down. A failure records no code, so the method returns -1
     * and the caller's status assertion fails. If neither callback runs within 10 seconds, await
     * returns false and the assertion here fails instead of hanging.
     */
    private int sync() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final List<Integer> codes = new ArrayList<>();
        LocalizationSyncHelper.getInstance().syncExternalTranslation_5SecTimeout("de_DE", new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                codes.add(response.code());
                done.countDown();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Only the first recorded code is read, since one sync makes one call.
        return codes.isEmpty() ? -1 : codes.get(0);
    }
}
