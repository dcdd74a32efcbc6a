/*
 * Adds a CSRF header and a bearer token to outgoing requests, then handles 401 responses by
 * refreshing the token and retrying. The CSRF value comes from the shared cookie store for most
 * URLs, but from the designer_csrf_token preferences for URLs containing /wsd-backend/. The bearer
 * token is read from the static SSOUtil.currentAccessToken and read again after
 * SSOUtil.refreshToken, so a retried request carries whatever token is current then. Demo accounts
 * are logged out on a qualifying 401, while other accounts get up to NUMBER_OF_RETRIES retries and
 * are logged out through the LoginHandler listener if the last response still fails.
 */
package com.evnelio.common.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.SSOUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RefreshTokenInterceptor implements Interceptor {

    /**
     * How many times to retry the request if failed
     */
    private static final int NUMBER_OF_RETRIES = 1;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Stays empty unless a token is found, and an empty value means no X-CSRF-TOKEN header is
        // added.
        String csrfTokenFromCookie = "";
        Request request = chain.request();

        // URLs containing /wsd-backend/ take their CSRF token from preferences instead of cookies,
        // matching SECookieJar, which neither stores nor sends cookies for them.
        if (!request.url().toString().contains("/wsd-backend/")) {
            List<Cookie> cookies = CookieStoreManager.getInstance().getCookies(CommonInitializer.getInstance().getApplicationContext());
            if (cookies != null) {
                for (Cookie cookie : cookies) {
                    // The name match ignores case and the first matching cookie wins, so a cookie
                    // csrf-token=abc yields the header value abc.
                    if ("CSRF-TOKEN".equalsIgnoreCase(cookie.name())) {
                        csrfTokenFromCookie = cookie.value();
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(csrfTokenFromCookie)) {
                Request.Builder requestBuilder = chain.request().newBuilder();
                requestBuilder.addHeader("X-CSRF-TOKEN", csrfTokenFromCookie);
                request = requestBuilder.build();
            }
        } else {
            // Falls back to an empty string when the preference is absent, which skips the header.
            csrfTokenFromCookie = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("designer_csrf_token", Context.MODE_PRIVATE).getString("csrf_token", "");
            if (!TextUtils.isEmpty(csrfTokenFromCookie)) {
                Request.Builder requestBuilder = chain.request().newBuilder();
                requestBuilder.addHeader("X-CSRF-TOKEN", csrfTokenFromCookie);
                request = requestBuilder.build();
            }
        }

        // Runs after the CSRF step so the bearer header lands on whichever request was built
        // there.
        if (SSOUtil.currentAccessToken != null) {
            Request.Builder requestBuilder = request.newBuilder();
            // Removing first leaves a single Authorization header, replacing any the caller set.
            requestBuilder.removeHeader("Authorization");
            requestBuilder.addHeader("Authorization", "Bearer " + SSOUtil.currentAccessToken.getAccessToken());
            request = requestBuilder.build();
        }

        Response response = chain.proceed(request);

        // Only a 401 starts the refresh logic; other error codes go straight back to the caller.
        if (response.code() == 401) {

            // Login, logout, demo login and the csrf-token endpoint are excluded, as is any case
            // where the cookie store reports no session data; a 401 from those is returned with no
            // refresh or logout.
            if (!response.request().url().toString().contains("/api/logout") && !response.request().url().toString().contains("/api/login") &&
                    !response.request().url().toString().contains("/api/mapperdemologin") && CookieStoreManager.getInstance().isSessionDataAvailable() && !response.request().url().toString().contains("wsd-backend/v1/csrf-token")) {
                FirebaseAnalytics firebaseAnalytics = d.f();
                Bundle apiCallBundle = new Bundle();
                apiCallBundle.putString("info", "API Request denied - " + response.request().url());
                apiCallBundle.putString("label", "reason - " + response.message());
                // Logged before the demo check, so every qualifying 401 produces an Error_API
                // event.
                firebaseAnalytics.logEvent("Error_API", apiCallBundle);
                // Demo accounts are not refreshed: the stored token is cleared, the listener is
                // told to log out, and the 401 response is still returned.
                if(SettingsManager.getInstance().isDemoAccount(CommonInitializer.getInstance().getApplicationContext())) {
                    SSOUtil.clearToken(CommonInitializer.getInstance().getApplicationContext());
                    LoginHandler.getInstance().getLoginListener().onLogout(false);
                } else {
                Log.d("RefreshTokenInterceptor", "Request is not successful - try count = " + 0 + ", token hash = " + (SSOUtil.currentAccessToken == null || SSOUtil.currentAccessToken.getAccessToken() == null ? "" : SSOUtil.currentAccessToken.getAccessToken().hashCode()));
                // Captured before refreshing so the analytics event can tell whether the refresh
                // produced a different token.
                String oldToken = SSOUtil.currentAccessToken != null && SSOUtil.currentAccessToken.getAccessToken() != null ? SSOUtil.currentAccessToken.getAccessToken() : "";

                // try the request - NUMBER_OF_RETRIES times
                int retryCount = 0;

                // Stops when no token is stored, a retry succeeds or NUMBER_OF_RETRIES is reached;
                // with the value 1 the request is sent at most twice in total.
                while (SSOUtil.getTokenFromSP(CommonInitializer.getInstance().getApplicationContext()) != null && !response.isSuccessful() && retryCount < NUMBER_OF_RETRIES) {
                    SSOUtil.refreshToken(CommonInitializer.getInstance().getApplicationContext());

                    // If the refresh left no token, the request is resent with its previous
                    // Authorization header.
                    if (SSOUtil.currentAccessToken != null) {
                        Request.Builder requestBuilder = request.newBuilder();
                        requestBuilder.removeHeader("Authorization");
                        requestBuilder.addHeader("Authorization", "Bearer " + SSOUtil.currentAccessToken.getAccessToken());
                        request = requestBuilder.build();
                    }

                    // The pre-increment makes the first retry log count 1, following the count 0
                    // logged before the loop.
                    Log.d("RefreshTokenInterceptor", "Request is not successful - try count = " + (++retryCount) + ", token hash = " + (SSOUtil.currentAccessToken == null || SSOUtil.currentAccessToken.getAccessToken() == null ? "" : SSOUtil.currentAccessToken.getAccessToken().hashCode()));

                    String newToken = SSOUtil.currentAccessToken == null || SSOUtil.currentAccessToken.getAccessToken() == null ? "" : SSOUtil.currentAccessToken.getAccessToken();
                    Bundle analyticsBundle = new Bundle();
                    // Reports failed when the new token is empty or equal to the old one, for
                    // example abc before and abc after, and refreshed otherwise.
                    analyticsBundle.putString("info", ((oldToken.equals(newToken) || newToken.isEmpty()) ? "failed" : "refreshed"));
                    firebaseAnalytics.logEvent("Refresh_Token", analyticsBundle);

                    // The earlier response is closed before the request is sent again, as OkHttp
                    // requires each response to be closed.
                    response.close();
                    response = chain.proceed(request);
                }

                // still not successful after the retries - log the user out
                if (!response.isSuccessful()) {
                    // Also reached when the loop never ran because no token was stored, since the
                    // 401 response is still unsuccessful.
                    LoginHandler.getInstance().getLoginListener().onLogout(false);
                }
            }
            }
        }

        return response;
    }
}
