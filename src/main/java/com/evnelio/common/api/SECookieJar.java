package com.evnelio.common.api;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.CookieStoreManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies for /wsd-backend/ URLs are neither stored nor sent. Those requests get their CSRF token
 * from preferences in RefreshTokenInterceptor.
 */
public class SECookieJar implements CookieJar {
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) { //saving cookies from each request
        if (!url.toString().contains("/wsd-backend/")) {
            CookieStoreManager.getInstance().addCookies(CommonInitializer.getInstance().getApplicationContext(), cookies);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) { //when our request is about to be sent, this will help us pick the relevant cookies
        if (!url.toString().contains("/wsd-backend/")) {
            // The lookup takes only the context, so every stored cookie is returned, whatever the
            // request's host or path.
            return CookieStoreManager.getInstance().getCookies(CommonInitializer.getInstance().getApplicationContext());
        }
        return new ArrayList<>();
    }
}
