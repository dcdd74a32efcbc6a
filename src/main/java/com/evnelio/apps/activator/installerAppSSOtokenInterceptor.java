/*
 * An OkHttp interceptor that sets the current static SSO and CSRF token values as the
 * Authorization and X-CSRF-TOKEN headers on each request passing through it.
 */
package com.evnelio.apps.activator;

import com.evnelio.common.utils.AppLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class installerAppSSOtokenInterceptor implements Interceptor {

    /**
     * Static, so every instance sends the same values. Both start empty until something assigns
     * them.
     */
    public static String ssoToken  = "";
    public static String csrfToken = "";

    /**
     * Package-private, so instances can be created only inside this package.
     */
    installerAppSSOtokenInterceptor() { }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {

        // The cast requires a RealInterceptorChain. Any other Chain implementation throws
        // ClassCastException.
        RealInterceptorChain interceptorChain = (RealInterceptorChain) chain;
        Request request = interceptorChain.request();
        Request.Builder newRequest = request.newBuilder();
        // Remove, then add, so that the request carries exactly one header of each name with the
        // current value.
        newRequest.removeHeader("Authorization");
        newRequest.addHeader("Authorization", ssoToken);
        newRequest.removeHeader("X-CSRF-TOKEN");
        newRequest.addHeader("X-CSRF-TOKEN", csrfToken);
        AppLogger.logMessage("vendor go : add sso header for " + interceptorChain.request().url());
        return interceptorChain.proceed(newRequest.build());
    }
}
