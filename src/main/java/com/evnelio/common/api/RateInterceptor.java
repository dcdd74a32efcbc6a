/*
 * Lets each request through unchanged and calls RatingAppHandler.get().reset() when the status is
 * neither 200 nor 302, for example 404 or 500; the response itself is returned unaltered.
 */
package com.evnelio.common.api;

import com.evnelio.common.utils.RatingAppHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RateInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if(response.code() != 200 && response.code() != 302) {
            RatingAppHandler.get().reset();
        }

        return response;
    }
}
