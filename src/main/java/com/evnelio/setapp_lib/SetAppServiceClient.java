/*
 * Builds the Retrofit services used by the set-app library. A JSON SetAppService comes from the
 * base client's mRetrofitJson, and a ProtobufService points at PortiaManager's IP address over an
 * OkHttpClient that adds the auth interceptor. initRestAdapter picks BASIC HTTP logging, runs the
 * base setup, then rebuilds the protobuf side through createServices. Adding an interceptor reruns
 * that chain for the current environment URL.
 */
package com.evnelio.setapp_lib;

import com.evnelio.apps.activator.installerAppSSOtokenInterceptor;
import com.evnelio.common.api.ServiceClientBase;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class SetAppServiceClient extends ServiceClientBase {

    private static SetAppServiceClient instance = null;

    private SetAppAPI.ProtobufService protobufService;
    private SetAppAPI.SetAppService setAppService;
    protected OkHttpClient okHttpClient;

    public static SetAppServiceClient getInstance() {
        if (instance == null)
            instance = new SetAppServiceClient();
        return instance;
    }

    public final SetAppAPI.ProtobufService getProtobufService() {
        if (protobufService == null) {
            initServiceEndpoints();
        }
        return protobufService;
    }

    public final SetAppAPI.SetAppService getSetAppService() {
        if (setAppService == null) {
            initServiceEndpoints();
        }
        return setAppService;
    }

    /**
     * Each call builds a new OkHttpClient and replaces the previous one. Retrofit rejects a base
     * URL whose path doesn't end in '/', so the address from PortiaManager must end with one.
     */
    public final void createServices() {
        OkHttpClient.Builder clientBuilder = getOkHttpClientBuilder();
        clientBuilder.addInterceptor(new AuthTokenManager.AuthInterceptor());
        okHttpClient = new OkHttpClient(clientBuilder);

        Retrofit protoRest = new Retrofit.Builder()
                .baseUrl(PortiaManager.getInstance().getIpAddress())
                .client(okHttpClient)
                .build();
        protobufService = protoRest.create(SetAppAPI.ProtobufService.class);
    }

    public final void addInterceptor(installerAppSSOtokenInterceptor interceptor) {
        mLocalInterceptors.add(interceptor);
        // Rebuilding is what makes the new interceptor take effect; clients built earlier don't
        // pick it up.
        initRestAdapter(mSelectedEnvUrl);
    }

    @Override
    public final void initRestAdapter(String envUrl) {
        // Set before the base call, which then runs with this level already in place.
        mHttpLoggingInterceptorLevel = HttpLoggingInterceptor.Level.BASIC;
        super.initRestAdapter(envUrl);
        createServices();
    }

    @Override
    public final void initServiceEndpoints() {
        super.initServiceEndpoints();

        setAppService = mRetrofitJson.create(SetAppAPI.SetAppService.class);
    }

    @Override
    public final void stopAllRequests() {
        super.stopAllRequests();
        if (okHttpClient != null) {
            // Cancels queued and running calls on the protobuf client as well as the base
            // client's.
            okHttpClient.dispatcher().cancelAll();
        }
    }
}
