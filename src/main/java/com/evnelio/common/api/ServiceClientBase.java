/*
 * Builds and holds one server's HTTP stack. getOkHttpClientBuilder assembles an OkHttp client with
 * a fresh SECookieJar, a fixed interceptor order and timeouts from timeOutRatio. initRestAdapter
 * builds that client and a Gson Retrofit on the given URL. mSelectedEnvUrl, mOkHttpClient and
 * mRetrofitJson are the shared state that later calls read. timeOutRatio, mLocalInterceptors and
 * the logging level are only read when a builder is made, so they must be set before the adapter
 * is built to take effect.
 */
package com.evnelio.common.api;

import com.evnelio.common.utils.DateDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One server's HTTP client: the OkHttp client with the shared interceptors and cookie jar, and a
 * JSON Retrofit on the selected environment's base URL. Subclasses build their services on it.
 */
public class ServiceClientBase {

    public String mSelectedEnvUrl;
    protected OkHttpClient mOkHttpClient;
    protected Retrofit mRetrofitJson;
    /**
     * These run after RateInterceptor and before APIDebuggerInterceptor, in list order.
     */
    protected List<Interceptor> mLocalInterceptors = new ArrayList<>();
    protected HttpLoggingInterceptor.Level mHttpLoggingInterceptorLevel = HttpLoggingInterceptor.Level.NONE;
    /**
     * Timeouts are timeOutRatio seconds.
     */
    protected int timeOutRatio = 30;

    /**
     * Changes only clients built afterwards; the current client keeps its timeouts.
     */
    public void setTimeOutRatio(int timeOutRatio) {
        this.timeOutRatio = timeOutRatio;
    }

    public String getSelectedEnvironment() {
        return mSelectedEnvUrl;
    }

    /**
     * Each call makes new interceptor and cookie jar instances. OkHttp runs application
     * interceptors in the order added, so logging, added last, sees the request as the others left
     * it.
     */
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.level(mHttpLoggingInterceptorLevel);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(new SECookieJar());
        builder.addInterceptor(new TimeoutInterceptor());
        builder.addInterceptor(new VersionCodeInterceptor());
        builder.addInterceptor(new RateInterceptor());
        for (Interceptor interceptor : mLocalInterceptors) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(new APIDebuggerInterceptor());
        builder.addInterceptor(loggingInterceptor);
        // With the default 30, each timeout is 30 * 1000 = 30000 ms; the long multiplication keeps
        // large values from overflowing int.
        builder.connectTimeout(timeOutRatio * 1000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeOutRatio * 1000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeOutRatio * 1000L, TimeUnit.MILLISECONDS);
        return builder;
    }

    public void initRestAdapter(String envUrl) {
        mSelectedEnvUrl = envUrl;
        mOkHttpClient = getOkHttpClientBuilder().build();

        // Only @Expose fields are read or written, so model fields without it keep their defaults;
        // lenient parsing accepts JSON that strict mode rejects.
        Gson gson = new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(GregorianCalendar.class, new DateDeserializer())
                .registerTypeAdapter(GregorianCalendar.class, new JsonMillisecDeserializer())
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        mRetrofitJson = new Retrofit.Builder()
                .baseUrl(mSelectedEnvUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Builds the rest adapter first when none was built yet; subclasses then create their services.
     */
    public void initServiceEndpoints() {
        // With a URL but no Retrofit, the full adapter is built. With no URL and no client, only a
        // client is made and mRetrofitJson stays null. If both exist, nothing is rebuilt.
        if (mRetrofitJson == null && mSelectedEnvUrl != null) {
            initRestAdapter(mSelectedEnvUrl);
        } else if (mOkHttpClient == null) {
            mOkHttpClient = getOkHttpClientBuilder().build();
        }
    }

    /**
     * Services built earlier keep the old URL until the endpoints are rebuilt.
     */
    public void updateEnvironment(String serverUrl) {
        mSelectedEnvUrl = serverUrl;
        initRestAdapter(serverUrl);
    }

    public void stopAllRequests() {
        if (mOkHttpClient != null) {
            // Reaches only the current client, so calls made on a client replaced by an earlier
            // rebuild are not cancelled.
            mOkHttpClient.dispatcher().cancelAll();
        }
    }
}
