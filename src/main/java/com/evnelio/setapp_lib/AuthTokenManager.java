/*
 * Manages the JWT and public signing key used to authenticate requests. updateAuthToken fetches a
 * token and a public key and writes both to the ACTIVATOR_SHARED preferences, in slots chosen by
 * view-only mode and session state. updatePublicKey uploads the stored key as a protobuf Cert.
 * AuthInterceptor adds the stored token to outgoing requests, reports failed responses to
 * Crashlytics, and reacts to 403 and 400 codes by logging out or re-uploading the key. isJwtValid
 * checks the stored token's expiry locally. The singleton keeps at most one request of each kind
 * in flight by cancelling the previous one.
 */
package com.evnelio.setapp_lib;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.Modules.AuthTokenResponse;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.WifiSurveyHandler;
import com.squareup.wire.ProtoAdapter;

import commissioning.Cert;

import fentadex.BadRequest;
import fentadex.Forbidden;
import fentadex.Unauthorized;

import zenvidor.Version;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class AuthTokenManager {
    /**
     * Replaced on each updateAuthToken call; the cancelled earlier call ends in onFailure, where
     * the isCanceled check keeps it silent.
     */
    private Call<AuthTokenResponse> tokenCall;
    /**
     * Same role as tokenCall, for uploads started by updatePublicKey.
     */
    private Call<ResponseBody> publicKeyCall;

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still yield one
     * instance.
     */
    private static AuthTokenManager instance = null;
    /**
     * mValue is the integer sent to the token endpoints: SETAPP sends 0 and MY_EVNELIO sends 1.
     */
    public enum APP_NAME { SETAPP(0), MY_EVNELIO(1);

        private int mValue;
        private APP_NAME(int value) {
            mValue = value;
        }

        static int getValue(APP_NAME appName) {
            return appName.mValue;
        }
    }

    public interface UpdatePublicKeyCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Returns the latest authentication token
     */
    public static String getJwt(){
        // Uses the INSPECTOR_JWT slot only in view-only mode with no session data, otherwise JWT,
        // with null as the default. The condition must stay identical to the one in
        // saveAuthenticationToken, or a saved token will be read from the wrong slot.
        return com.google.firebase.firestore.d.e("ACTIVATOR_SHARED", 0)
                .getString(SettingsManager.getInstance().isViewOnlyMode()
                        && !CookieStoreManager.getInstance().isSessionDataAvailable() ? "INSPECTOR_JWT" : "JWT", null);
    }


    /**
     * Follows the same slot rule as getJwt and must match savePublicKey, choosing INSPECTOR_PUBLIC
     * or PUBLIC.
     */
    private static String getPublicKey() {
        return com.google.firebase.firestore.d.e("ACTIVATOR_SHARED", 0)
                .getString(SettingsManager.getInstance().isViewOnlyMode()
                        && !CookieStoreManager.getInstance().isSessionDataAvailable() ? "INSPECTOR_PUBLIC" : "PUBLIC", null);
    }

    /**
     * Returns true if an authentication token exists and is not expired
     */
    public static boolean isJwtValid(){
        // Starts false, so a missing, malformed or undecodable token counts as invalid.
        boolean jwtFieldValid = false;
        String jwt = getJwt();
        if(!TextUtils.isEmpty(jwt)) {
            // A JWT has three dot-separated parts, and only the middle one, the payload, is
            // decoded here.
            String[] split = jwt.split("\\.");
            if(split.length == 3) {
                String jwt_encoded = split[1];
                try {
                    byte[] decodedBytes = Base64.decode(jwt_encoded, Base64.DEFAULT);
                    String decoded = new String(decodedBytes);
                    JSONObject jwtTokenJSONObj = new JSONObject(decoded);
                    // A payload without an exp claim leaves the token invalid.
                    if(jwtTokenJSONObj.has("exp")) {
                        long tokenExpiryTime = jwtTokenJSONObj.getLong("exp");
                        // exp is compared in seconds since the epoch. For example, with exp 1060 a
                        // current time of 1000 is valid, while 1060 is already invalid because the
                        // comparison is strict.
                        long curTime = Calendar.getInstance().getTimeInMillis() / 1000;
                        jwtFieldValid = curTime < tokenExpiryTime;
                    }
                } catch (Exception e) {
                    // Base64 and JSON errors are reported and swallowed, and the method then
                    // returns false.
                    com.google.firebase.firestore.d.A(e, com.google.firebase.firestore.d.m(e, "Failed to decode jwt:"));
                }
            }
        }
        return jwtFieldValid;
    }

    public static synchronized AuthTokenManager getInstance(){
        if (instance == null)
            instance = new AuthTokenManager();
        return instance;
    }

    /**
     * apply() writes to disk in the background, but the in-memory preference value changes at
     * once.
     */
    private void saveAuthenticationToken(String jwt) {
        SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("ACTIVATOR_SHARED", 0).edit();
        editor.putString(SettingsManager.getInstance().isViewOnlyMode()
                && !CookieStoreManager.getInstance().isSessionDataAvailable() ? "INSPECTOR_JWT" : "JWT", jwt);
        editor.apply();
    }

    /**
     * The key condition must match getPublicKey; a null publicKey is stored as given.
     */
    private void savePublicKey(String publicKey) {
        SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("ACTIVATOR_SHARED", 0).edit();
        editor.putString(SettingsManager.getInstance().isViewOnlyMode()
                && !CookieStoreManager.getInstance().isSessionDataAvailable() ? "INSPECTOR_PUBLIC" : "PUBLIC", publicKey);
        editor.apply();
    }

    /**
     * The updateAuthToken method takes an APP_NAME argument which should have the value of setapp according to the app using this library
     * @param appName the name of the apps
     * @param authListener a listener that returns a response of the updateAuthToken call
     */
    public final void updateAuthToken(final APP_NAME appName, final AuthTokenInterface authListener){
        D.m(SettingsManager.getInstance().isViewOnlyMode() ? "Trying to update authentication token..(View Only)" : "Trying to update authentication token..");

        // Keeps only one token request alive; the cancelled call's onFailure ignores itself.
        if (tokenCall != null) {
            tokenCall.cancel();
        }

        // View-only mode asks the inspector endpoint. The mode is read again when saving, so a
        // mode switch during the call changes which slot receives the token.
        if (SettingsManager.getInstance().isViewOnlyMode()) {
            tokenCall = SetAppServiceClient.getInstance().getSetAppService().getInspectorAuthToken(APP_NAME.getValue(appName));
        } else {
            tokenCall = SetAppServiceClient.getInstance().getSetAppService().getAuthToken(APP_NAME.getValue(appName));
        }

        tokenCall.enqueue(new Callback<AuthTokenResponse>() {
            @Override
            public final void onResponse(Call<AuthTokenResponse> call, retrofit2.Response<AuthTokenResponse> response) {
                // Success needs both a successful status and a non-null body. Otherwise the
                // listener gets the validity of the token already stored.
                if (response.isSuccessful() && response.body() != null) {
                    D.m("Token updated successfully.");

                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics
                            .getInstance(CommonInitializer.getInstance().getApplicationContext());
                    Bundle bundle = new Bundle();
                    String event = SettingsManager.getInstance().isViewOnlyMode() ? "Jwt_Inspector_Fetched_Successfully" : "Jwt_Fetched_Successfully";
                    mFirebaseAnalytics.logEvent(event, bundle);

                    AuthTokenResponse jwtResponse = response.body();
                    String jwt = jwtResponse.getJwt();
                    // Both values are saved before onSuccess is called, so the listener can use
                    // them straight away.
                    saveAuthenticationToken(jwt);

                    String publicKey = jwtResponse.getPublicSignature();
                    savePublicKey(publicKey);

                    if (authListener != null)
                        authListener.onSuccess();
                } else {
                    D.m("Unable to update token: " + response.message());

                    if (authListener != null)
                        authListener.onTokenUpdateFailed(isJwtValid());
                }
            }

            @Override
            public void onFailure(Call<AuthTokenResponse> call, Throwable t) {
                // Cancellation by a newer updateAuthToken call also arrives here and is ignored,
                // so only the newer call reports.
                if (!call.isCanceled()) {
                    boolean isValid = isJwtValid();

                    D.m("UpdateAuthenticationToken: Failed -> " + t.getMessage() + " (Previous token Valid: " + isValid + ")");

                    if (authListener != null) {
                        authListener.onTokenUpdateFailed(isValid);
                    }
                }
            }
        });
    }

    /**
     * Uploads the stored public key. When the version held by DeviceIdentitySetApp is known and
     * below 4.15, it returns without calling either callback, so callers must not wait on one in
     * that case.
     */
    public final void updatePublicKey(final UpdatePublicKeyCallback updatePublicKeyCallback) {
        // Skipped when a known Portia version is below 4.15
        Version ver = DeviceIdentitySetApp.portiaVersion;
        // Examples: 4.14 returns early; 4.15 and 5.0 continue, and so does a null (unknown)
        // version.
        if (ver != null && (ver.major < 4 || (ver.major == 4 && ver.minor < 15))) {
            return;
        }

        D.m("Trying to update public key..");
        com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()),
                "Jwt_Public_Change_Attempt");

        // With no stored key, the failure is recorded and onFailure is called synchronously,
        // before any network request is made.
        if (TextUtils.isEmpty(getPublicKey())) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("public key is missing, can't update it."));
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
            Bundle param = new Bundle();
            String event = "Jwt_Public_Change_Failure";
            mFirebaseAnalytics.logEvent(event, param);

            D.e("public key is missing, can't update it.");
            if (updatePublicKeyCallback != null) {
                updatePublicKeyCallback.onFailure();
            }

            return;
        }

        // Cancelling the earlier upload routes it to onFailure, where its isCanceled check
        // silences it.
        if (publicKeyCall != null) {
            publicKeyCall.cancel();
        }

        // The Cert holds the stored key and an empty byte string. The Wire adapter encodes it into
        // the bytes sent as application/x-protobuf.
        Cert cert = new Cert(getPublicKey(), ByteString.EMPTY);
        ProtoAdapter<Cert> cbclocksAdapter = Cert.ADAPTER;
        byte[] protoBytes = cbclocksAdapter.encode(cert);
        RequestBody requestBody = RequestBody.create(protoBytes, MediaType.Companion.parse("application/x-protobuf"));
        publicKeyCall = SetAppServiceClient.getInstance().getProtobufService().uploadCert(requestBody);
        publicKeyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // A successful status with a null body calls neither onSuccess nor onFailure.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        D.m("updatePublicKey succeeded");
                        com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()),
                                "Jwt_Public_Change");

                        if (updatePublicKeyCallback != null) {
                            updatePublicKeyCallback.onSuccess();
                        }
                    }
                } else {
                    // Any unsuccessful status is counted as a failure, with its code in the
                    // message, and onFailure is called.
                    com.google.firebase.firestore.d.f().logEvent("Jwt_Public_Change_Failure", new Bundle());
                    String msg = "updatePublicKey not successful. code: " + response.code();
                    D.e(msg);
                    com.google.firebase.firestore.d.u(msg, FirebaseCrashlytics.getInstance());
                    if (updatePublicKeyCallback != null) {
                        updatePublicKeyCallback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Uploads cancelled by a newer updatePublicKey call are skipped here.
                if (!call.isCanceled()) {
                    String msg = "updatePublicKey: Failed -> " + t.getMessage();

                    D.e(msg);
                    FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
                    com.google.firebase.firestore.d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()),
                            "Jwt_Public_Change_Failure");

                    if (updatePublicKeyCallback != null) {
                        updatePublicKeyCallback.onFailure();
                    }
                }
            }
        });
    }

    /**
     * AuthTokenInterface is an interface that should be implemented on the callback of updateAuthToken method
     * onSuccess will be called when a new token was retrieved, onTokenUpdateFailed will be called when updating a token failed.
     * isTokenValid is the return value of isJwtValid()
     */
    public interface AuthTokenInterface{
        void onSuccess();
        void onTokenUpdateFailed(boolean isTokenValid);
    }


    /**
     * Runs for each request made through the client it is installed on. It adds the token header,
     * proceeds, and for failed responses other than 404 records the error. It then may log out or
     * re-upload the key. Successful responses trigger a new survey request. The response is
     * returned to the caller unchanged.
     */
    public static class AuthInterceptor implements Interceptor {
        @Override
        public final okhttp3.Response intercept(Chain chain) throws IOException {

            // Assumes OkHttp passes a RealInterceptorChain; any other Chain type throws
            // ClassCastException here.
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            Request request = realChain.request();

            String address = request.url().toString();
            // An empty URL string skips the header and all response handling.
            if (TextUtils.isEmpty(address)) {
                return realChain.proceed(request);
            }

            // No header is added when no token is stored. getJwt is called twice, and each call
            // picks its slot from the current mode.
            if (!TextUtils.isEmpty(getJwt())) {
                Request.Builder requestBuilder = new Request.Builder(request);
                requestBuilder.header("access_token", getJwt());

                request = requestBuilder.build();
            }

            D.m(request.url().toString());

            okhttp3.Response response = realChain.proceed(request);
            ResponseBody rawResponse = response.body();

            //In order to print the server errors
            boolean isSuccessful = ServiceClient.IsSuccessfulHttpResponseCode(response.code());
            // Examples: a 500 is recorded; a 404 skips this block entirely; a 102 skips the body
            // read and recording but still reaches the 403/400 handling below.
            if (!isSuccessful && response.code() != 404) {
                String errorMessage = "Portia Network Error: " + address + " : " + response.code();

                String errorString = null;
                if (response.code() != 404 && response.code() != 102) {
                    byte[] error_bytes = new byte[0];
                    try {
                        if (rawResponse != null) {
                            // Bodies of unknown length report -1 and are not read, so their
                            // message carries no error name.
                            if (rawResponse.contentLength() > 0) {
                                BufferedSource bufferedSource = rawResponse.source();
                                // snapshot copies the buffered bytes without consuming them, so
                                // the body in the returned response can still be read by the
                                // caller.
                                bufferedSource.request(Integer.MAX_VALUE); // Buffer the entire body
                                Buffer buffer = bufferedSource.getBuffer();
                                ByteString byteString = buffer.snapshot();
                                error_bytes = byteString.toByteArray();
                            }
                        }
                    } catch (Exception ex) {
                    }

                    // The first error type that decodes with a general error wins
                    if (error_bytes.length != 0) {
                        try {
                            // Each decode failure is swallowed, and the next message type is tried
                            // only while no name has been found.
                            BadRequest srv_error = BadRequest.ADAPTER.decode(error_bytes);
                            if (srv_error != null && srv_error.generalError != null) {
                                errorString = srv_error.generalError.name();
                            }
                        } catch (Exception ex) {
                        }

                        if (errorString == null) {
                            try {
                                fentadex.InternalError srv_error = fentadex.InternalError.ADAPTER.decode(error_bytes);
                                if (srv_error != null && srv_error.generalError != null) {
                                    errorString = srv_error.generalError.name();
                                }
                            } catch (Exception ex) {
                            }
                        }

                        if (errorString == null) {
                            try {
                                Forbidden forbidden = Forbidden.ADAPTER.decode(error_bytes);
                                if (forbidden != null && forbidden.generalError != null) {
                                    errorString = forbidden.generalError.name();
                                }
                            } catch (Exception ex) {
                            }
                        }

                        if (errorString == null) {
                            try {
                                Unauthorized unauthorized = Unauthorized.ADAPTER.decode(error_bytes);
                                if (unauthorized != null && unauthorized.generalError != null) {
                                    errorString = unauthorized.generalError.name();
                                }
                            } catch (Exception ex) {
                            }
                        }

                    }

                    // For example, a 400 whose body decodes to a general error named X produces a
                    // message ending in ": 400(X)"; with no name it ends at the code.
                    StringBuilder dynamicErrMessage = new StringBuilder(errorMessage);
                    if (!TextUtils.isEmpty(errorString)) {
                        dynamicErrMessage.append("(");
                        dynamicErrMessage.append(errorString);
                        dynamicErrMessage.append(")");
                    }

                    D.e(dynamicErrMessage.toString());
                    Exception exception = new Exception(dynamicErrMessage.toString());
                    StackTraceElement[] stackTrace = exception.getStackTrace();
                    StackTraceElement[] elements = new StackTraceElement[stackTrace.length + 1];
                    // A synthetic frame carrying both messages is put first, so the recorded
                    // exception shows them at the top of its stack trace.
                    elements[0] = new StackTraceElement(dynamicErrMessage.toString(), "", errorMessage, 0);
                    System.arraycopy(stackTrace, 0, elements, 1, stackTrace.length);
                    exception.setStackTrace(elements);
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }

                // Skipped when a known Portia version is below 4.15
                Version ver = DeviceIdentitySetApp.portiaVersion;
                // The reverse of the check in updatePublicKey: an unknown version counts as
                // supported.
                boolean publicKeySupported = (ver == null || ver.major > 4 || (ver.major == 4 && ver.minor >= 15));
                // Responses from jwt_enable never cause a logout or a key upload.
                if (publicKeySupported && !address.endsWith("/mobile/commissioning/v1/jwt_enable")) {
                    // A 403 logs out only when the app name equals SetApp, ignoring case; other
                    // apps fall through to the 400 check, which a 403 does not meet.
                    if (response.code() == 403 && CommonInitializer.getInstance().getAppName().equalsIgnoreCase("SetApp")) {
                        D.e("Received forbidden code 403 logging out.");
                        LoginHandler.getInstance().getLoginListener().onLogout(false);
                    } else if (response.code() == 400 && !address.endsWith("/mobile/commissioning/v1/cert")) {
                        AuthTokenManager.getInstance().updatePublicKey(null);
                    }
                }
            }

            //Send a new survey request on a successful response
            if (isSuccessful) {
                // Runs for every successful response, whatever the endpoint.
                WifiSurveyHandler.getInstance().requestSurvey();
            }

            return response;
        }
    }
}
