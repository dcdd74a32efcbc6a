/*
 * Runs an OpenID Connect authorization-code login with a PKCE challenge against a realm-based
 * identity server, and also refreshes tokens, logs out and fetches a demo token. init reads the
 * server URL and realm saved by the login screen, picks the redirect URI and client id from the
 * package name, loads any stored token and builds the Retrofit service; every method that calls
 * sSiteJsonDataService therefore needs init to have run first. startLoginInCustomTabs saves a
 * fresh state and code verifier in the TOKEN_SP preferences before it opens the browser, and
 * getTokenFromServer later trades the returned code and that verifier for tokens. Tokens are kept
 * as JSON under one preference key and mirrored in the static currentAccessToken.
 */
package com.evnelio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.TimeoutInterceptor;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.AccessTokenModel;
import com.evnelio.common.ui.activities.LoginActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SSOUtil {

    /**
     * Preference key inside the TOKEN_SP file that holds the whole token serialized as JSON.
     */
    private static final String TOKEN_OBJECT = "token_object";
    public static final String TOKEN_SP = "token_sp";
    public static final String LAST_TOKEN_STATE = "last_token_state";
    public static final String LAST_CODE_VERIFIER = "last_code_verifier";

    /**
     * In-memory copy of the current token, set by storeToken, getTokenFromSP, clearToken and the
     * demo login; the demo token is only held here and is never written to preferences.
     */
    public static AccessTokenModel currentAccessToken;

    // token requests and responses carry credentials, so bodies are not logged
    protected static HttpLoggingInterceptor.Level mHttpLoggingInterceptorLevel = HttpLoggingInterceptor.Level.NONE;
    /**
     * Timeout in seconds: initRetrofit multiplies it by 1000, so 250 gives 250,000 ms for each of
     * connect, read and write.
     */
    protected static int timeOutRatio = 250;

    /**
     * These three are null until initRetrofit runs, and each call to it replaces all of them.
     */
    private static OkHttpClient sOkHttpClient;
    private static Retrofit sRetrofitJson;
    private static SSOJsonDataService sSiteJsonDataService;

    /**
     * Defaults that init overwrites; baseUrl must end with "/" because the realm path is appended
     * directly to it.
     */
    private static String baseUrl = "http://sso-tools.internal.example/";
    private static String redirectUriValue = "mapper://auth";
    private static String realmsValue = "autotest10";
    private static String clientId = "mapper";


    /**
     * Decides by the running app's package name alone, comparing it with one fixed value.
     */
    public static boolean isSSOSupported(){
        Context appContext = CommonInitializer.getInstance().getApplicationContext();
        String appName = appContext.getPackageName();
        // only the mapper app uses SSO
        if(appName.equals("com.developica.evnelio.mapper")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The switch has no default branch, so a package not listed keeps whatever redirect URI and
     * client id were set before, which are the field defaults on the first call.
     */
    public static void init (Context context){
        // SSO endpoint and realm as stored by the login screen
        String url = context.getSharedPreferences(LoginActivity.class.getName(), Context.MODE_PRIVATE).getString("sso_base_url", "https://idp.vendor.example/");
        String realms = context.getSharedPreferences(LoginActivity.class.getName(), Context.MODE_PRIVATE).getString("sso_realm", "evnelio");

        baseUrl = url;
        realmsValue = realms;

        String appName = context.getPackageName();
        // each app has its own redirect scheme and client id

        switch (appName) {
            case "com.developica.evnelio.mapper":
                redirectUriValue = "mapper://auth";

                clientId = "mapper";
                break;

            case "com.evnelio.homeowner":
                redirectUriValue = "myEvneLio://auth";

                clientId = "mysolaredge";
                break;

            case "com.solaregde.apps.monitoring":
                redirectUriValue = "monitoring://auth";

                clientId = "monitoring-mobile";
                break;

            case "com.evnelio.apps.activator":
                redirectUriValue = "setapp://auth";

                clientId = "setapp";
                break;
        }

        // Only loads the stored token into currentAccessToken; the returned value is not used
        // here.
        getTokenFromSP(context);
        initRetrofit();
    }

    private static void initRetrofit() {

        HttpLoggingInterceptor mHttpLoggingInterceptor = new HttpLoggingInterceptor();
        mHttpLoggingInterceptor.level(mHttpLoggingInterceptorLevel);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        httpClientBuilder.addInterceptor(mHttpLoggingInterceptor);
        httpClientBuilder.addInterceptor(new TimeoutInterceptor());
        httpClientBuilder.followRedirects(true);
        httpClientBuilder.followSslRedirects(true);
        // All three timeouts use the same value, e.g. 250 * 1000 = 250,000 ms.
        httpClientBuilder.connectTimeout(timeOutRatio * 1000, TimeUnit.MILLISECONDS);
        httpClientBuilder.readTimeout(timeOutRatio * 1000, TimeUnit.MILLISECONDS);
        httpClientBuilder.writeTimeout(timeOutRatio * 1000, TimeUnit.MILLISECONDS);
        httpClientBuilder.retryOnConnectionFailure(true);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // This converter only reads and writes fields marked @Expose, unlike the plain Gson used
        // in storeToken and getTokenFromSP.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();

        sOkHttpClient = new OkHttpClient(httpClientBuilder);

        String sanityUrlV4 = baseUrl + "auth/realms/" + realmsValue + "/";
        sRetrofitJson = new Retrofit.Builder()
                .baseUrl(sanityUrlV4)
                .client(sOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        sSiteJsonDataService = sRetrofitJson.create(SSOJsonDataService.class);
    }

    /**
     * commit() writes synchronously, so the state is on disk before it is put into the login URL.
     */
    public static String generateState (Context context) {
        String cv = randomizeString();
        context.getSharedPreferences(TOKEN_SP, Context.MODE_PRIVATE).edit().putString(LAST_TOKEN_STATE, cv).commit();

        return cv;
    }

    /**
     * Each call replaces the stored verifier, so only the one from the latest login attempt can be
     * exchanged later.
     */
    public static String generateCodeVerifier (Context context) {
        String cv = randomizeString();
        context.getSharedPreferences(TOKEN_SP, Context.MODE_PRIVATE).edit().putString(LAST_CODE_VERIFIER, cv).commit();

        return cv;
    }

    /**
     * Hashes the ASCII bytes of the verifier with SHA-256 and encodes the 32-byte digest as
     * URL-safe Base64 without padding, which always yields 43 characters.
     */
    public static String getCodeChallenge (String codeVerifier) {
        byte[] bytes = new byte[0];

        try {
            bytes = codeVerifier.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        digest.update(bytes, 0, bytes.length);
        bytes = digest.digest();
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Each call makes a new state and verifier, overwriting those from any earlier attempt, and
     * builds the authorization URL from baseUrl, realm, client id and redirect URI as set by init.
     */
    public static void startLoginInCustomTabs (Activity activity) {
        String realmsUrl = "auth/realms/" + realmsValue + "/";
        String protocolUrl = "protocol/openid-connect/";

        String clientIdUrl = clientId;
        String state = generateState(activity);

        // Language code of the default locale, e.g. "en", passed to the login page through
        // ui_locales.
        String uiLang = Locale.getDefault().getLanguage();

        String codeVerifier = generateCodeVerifier(activity);
        String codeChallenge = getCodeChallenge(codeVerifier);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(baseUrl);
        stringBuilder.append(realmsUrl);
        stringBuilder.append(protocolUrl);
        stringBuilder.append("auth");
        stringBuilder.append("?client_id=");
        stringBuilder.append(clientIdUrl);
        stringBuilder.append("&redirect_uri=");
        stringBuilder.append(redirectUriValue);
        stringBuilder.append("&response_type=code");
        stringBuilder.append("&scope=openid offline_access");
        stringBuilder.append("&state=");
        stringBuilder.append(state);
        stringBuilder.append("&code_challenge=");
        stringBuilder.append(codeChallenge);

        stringBuilder.append("&code_challenge_method=S256");
        stringBuilder.append("&ui_locales=");
        stringBuilder.append(uiLang);

        String loginUrl = stringBuilder.toString();

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setData(Uri.parse(loginUrl));
        ContextCompat.startActivity(activity, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
    }

    /**
     * Synchronized on the class, so overlapping refreshes run one after another; call.execute()
     * blocks, so this must run off the main thread. The Basic credentials are the client id
     * followed by ":" and an empty secret.
     */
    synchronized public static void refreshToken(Context context){
        AccessTokenModel access = getTokenFromSP(context);
        String clientIdUrl = clientId;

        // With no stored token an empty refresh token is sent; the server's rejection then falls
        // into the logout branch below.
        String refreshToken = access != null ? access.getRefreshToken() : "";
        retrofit2.Call<AccessTokenModel> call = sSiteJsonDataService.refreshToken("Basic " + Base64.encodeToString((clientIdUrl + ":").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP),
                "refresh_token",
                refreshToken);
        retrofit2.Response<AccessTokenModel> response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("SSOUtil", "token refreshed response failed. reason:" + e.getMessage());
            // A network failure returns without logging out and leaves the stored token as it was.
            return;
        }

        if(response != null && response.isSuccessful()){
            AccessTokenModel result = response.body();
            if (result != null) {
                // Records the time the token was received on the device.
                result.setTimeInMillis(System.currentTimeMillis());
                Log.d("SSOUtil", "token refreshed! token hash = " + result.getAccessToken().hashCode());
            }
            // A successful response with no body still reaches storeToken, which sets
            // currentAccessToken to null.
            storeToken(context, result);
        }else{
            Log.d("SSOUtil", "token refreshed failed. reason:" + response.message());
            // Any non-2xx answer signs the user out through the app's login listener.
            LoginHandler.getInstance().getLoginListener().onLogout(false);
        }
    }

    /**
     * Clears the whole TOKEN_SP file, which also removes the saved state and code verifier.
     */
    public static void clearToken(Context context){
        currentAccessToken = null;
        context.getSharedPreferences(TOKEN_SP, Context.MODE_PRIVATE).edit().clear().commit();
    }

    public static void storeToken(Context context, AccessTokenModel token){
        currentAccessToken = token;
        SharedPreferences sp = context.getSharedPreferences(TOKEN_SP, Context.MODE_PRIVATE);
        // Plain Gson serializes all non-transient fields, not just those marked @Expose.
        String accessTokenObjectAsString  = new Gson().toJson(token);
        sp.edit().putString(TOKEN_OBJECT, accessTokenObjectAsString).commit();
    }

    /**
     * When nothing is stored this returns null and leaves currentAccessToken untouched rather than
     * clearing it.
     */
    public static AccessTokenModel getTokenFromSP(Context context){
        SharedPreferences sp = context.getSharedPreferences(TOKEN_SP, Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String accessTokenObjectAsString = sp.getString(TOKEN_OBJECT, "");
        if (accessTokenObjectAsString.isEmpty()) {
            return null;
        }
        currentAccessToken = gson.fromJson(accessTokenObjectAsString, AccessTokenModel.class);
        return currentAccessToken;
    }

    /**
     * Asynchronous; the verifier should be the one saved by generateCodeVerifier, and the redirect
     * URI sent must equal the one used in the login URL, which holds as long as init is not rerun
     * with another package in between.
     */
    public static void getTokenFromServer (Context context, String code, String verifier, OnFinishedSSOTask onFinishedSSOTask) {
        String authorizationStr = "Basic " + Base64.encodeToString((clientId + ":").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        String grantType = "authorization_code";

        retrofit2.Call<AccessTokenModel> call = sSiteJsonDataService.getToken (
                authorizationStr,
                grantType,
                code,
                redirectUriValue,
                verifier
        );

        call.enqueue(new retrofit2.Callback<AccessTokenModel>() {
            @Override
            public void onResponse(retrofit2.Call<AccessTokenModel> call, retrofit2.Response<AccessTokenModel> response) {

                if(response.isSuccessful()){
                    AccessTokenModel result = response.body();

                    // Relies on a successful response always carrying a body.
                    result.setTimeInMillis(System.currentTimeMillis());
                    storeToken(context, result);
                    if (onFinishedSSOTask != null) {
                        onFinishedSSOTask.onSuccess();
                    }
                }else{
                    if (onFinishedSSOTask != null) {
                        onFinishedSSOTask.onFail();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AccessTokenModel> call, Throwable t) {
                // Reached on network errors and on failures to parse the response body.
                Log.d("SSOUtil", t.getMessage());
                if (onFinishedSSOTask != null) {
                    onFinishedSSOTask.onFail();
                }
            }
        });

    }

    /**
     * Uses its own default OkHttpClient instead of sOkHttpClient, so it works without init and
     * ignores the timeouts and interceptors set there. OkHttp runs these callbacks on a background
     * thread, so onSuccess and onFail are not called on the main thread.
     */
    public static void getMapperDemoSSOToken(Context context, OnFinishedSSOTask onFinishedSSOTask) {
        String returnedUrl = ServiceClient.getInstance().getSelectedEnvironment() + "oauth/demoLogin?username=mapperGuest";
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(returnedUrl);
        builder.method("GET", null);
        Request request = builder.build();

        Call call = client.newCall(request);
        Callback callback = new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (onFinishedSSOTask != null) {
                    onFinishedSSOTask.onFail();
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    AccessTokenModel token = new AccessTokenModel();
                    // The raw response text is used as the access token; no refresh token or time
                    // is set.
                    token.setAccessToken(res);
                    currentAccessToken = token;
                    SettingsManager.getInstance().setIsDemoAccount(context, true);
                    if (onFinishedSSOTask != null) {
                        onFinishedSSOTask.onSuccess();
                    }
                } else {
                    if (onFinishedSSOTask != null) {
                        onFinishedSSOTask.onFail();
                    }
                }
            }
        };
        call.enqueue(callback);
    }

    public static void logout (Context context, OnFinishedSSOTask onFinishedSSOTask) {
        AccessTokenModel access = getTokenFromSP(context);
        String authorizationStr = "Basic " + Base64.encodeToString((clientId + ":").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        // A null refresh token leaves the field out of the form, because Retrofit skips null
        // @Field values.
        String refreshToken = access != null && access.getRefreshToken() != null ? access.getRefreshToken() : null;
        retrofit2.Call<JsonObject> call = sSiteJsonDataService.logout (
                authorizationStr,
                refreshToken
        );

        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                // The local token is cleared whatever the server answers, so onFail after logout
                // still means the user is signed out on this device.
                clearToken(context);
                if(response.isSuccessful()){
                    if (onFinishedSSOTask != null) {
                        onFinishedSSOTask.onSuccess();
                    }
                }else{
                    if (onFinishedSSOTask != null) {
                        onFinishedSSOTask.onFail();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                clearToken(context);
                if (onFinishedSSOTask != null) {
                    onFinishedSSOTask.onFail();
                }
            }
        });
    }

    /****************/
    /*****UTILS******/
    /****************/
    private static String randomizeString () {
        // 32 random bytes encode to 43 URL-safe Base64 characters with no padding or line breaks,
        // so the result can go into a query string as it is.
        SecureRandom randomState = new SecureRandom();
        byte[] randomBytes = new byte[32];

        randomState.nextBytes(randomBytes);
        String value = Base64.encodeToString(randomBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return value;
    }


    /**
     * Relative paths resolved under ".../auth/realms/<realm>/"; each call sends a form-encoded
     * body.
     */
    private interface SSOJsonDataService {
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded"})
        @POST("protocol/openid-connect/token")
        retrofit2.Call<AccessTokenModel> getToken (
                @Header("Authorization") String authorizationStr,
                @Field("grant_type") String grantType,
                @Field("code") String code,
                @Field("redirect_uri") String redirectUri,
                @Field("code_verifier") String codeVerifier
        );

        /**
         * Here the grant type goes in the parameter named token; refreshToken passes
         * "refresh_token".
         */
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded"})
        @POST("protocol/openid-connect/token")
        retrofit2.Call<AccessTokenModel> refreshToken(
                @Header("Authorization") String Authorization,
                @Field("grant_type") String token,
                @Field("refresh_token") String refreshToken
        );

        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded"})
        @POST("protocol/openid-connect/logout")
        retrofit2.Call<JsonObject> logout (
                @Header("Authorization") String authorizationStr,
                @Field("refresh_token") String refreshToken
        );
    }

    /**
     * Completion callback for the asynchronous calls above; exactly one of the two methods is
     * called per request.
     */
    public interface OnFinishedSSOTask {
        void onSuccess();
        void onFail();
    }

}
