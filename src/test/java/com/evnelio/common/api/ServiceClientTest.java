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
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ServiceClient against a small server on 127.0.0.1 that signs in, asks for its session cookie
 * and answers translations with an ETag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceClientTest {

    private HttpServer server;
    private final List<String> ifNoneMatch = new ArrayList<>();
    private Context context;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        CommonInitializer.getInstance().setApplicationContext(context);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/login", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=s1; Path=/");
            answer(exchange, 200, "{\"email\":\"installer@installer.test\"}");
        });
        server.createContext("/api/user/details", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            answer(exchange, cookie != null && cookie.contains("JSESSIONID=s1") ? 200 : 401, "{\"locale\":\"fr_FR\"}");
        });
        server.createContext("/api/localization/translations/fr_FR/flat", exchange -> {
            String eTag = exchange.getRequestHeaders().getFirst("If-None-Match");
            ifNoneMatch.add(eTag);
            if ("\"v1\"".equals(eTag)) {
                answer(exchange, 304, null);
            } else {
                exchange.getResponseHeaders().add("ETag", "\"v1\"");
                answer(exchange, 200, "{\"API_Login_Login\":\"Connexion\"}");
            }
        });
        server.start();
        ServiceClient.getInstance().updateEnvironment("http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        ServiceClient.getInstance().initServiceEndpoints();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Test
    public void signInCookieIsKeptAndSent() throws IOException {
        CookieStoreManager.getInstance().deleteAllCookies(context);
        assertFalse(CookieStoreManager.getInstance().isSessionDataAvailable());

        assertTrue(ServiceClient.getInstance().getAuthService().signUp("installer@installer.test", "Install-2026").execute().isSuccessful());
        assertTrue(CookieStoreManager.getInstance().isSessionDataAvailable());
        assertEquals("fr_FR", ServiceClient.getInstance().getUserOperationsService().getUserDetails().execute().body().locale);
        // kept across runs: a new store reads the cookie back from the preferences
        assertEquals("s1", new CookieStoreManager().getCookies(context).get(0).value());
    }

    @Test
    public void eTagIsStoredAndSentBack() throws InterruptedException {
        sync();
        assertEquals("\"v1\"", LocalizationManager.getInstance().getLastETag());
        assertEquals("Connexion", LocalizationManager.getInstance().getTranslated("API_Login_Login"));

        sync();
        assertEquals("\"v1\"", ifNoneMatch.get(1));
        assertEquals("Connexion", LocalizationManager.getInstance().getTranslated("API_Login_Login"));
    }

    private void sync() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        LocalizationSyncHelper.getInstance().syncExternalTranslation_5SecTimeout("fr_FR", new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                done.countDown();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
