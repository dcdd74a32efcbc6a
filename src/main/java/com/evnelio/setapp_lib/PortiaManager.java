/*
 * Talks to the commissioning device over HTTP through the protobuf Retrofit service from
 * SetAppServiceClient, decodes each binary reply and reports the outcome through a caller-supplied
 * callback interface. One shared instance holds the server address, the base URL, the latest
 * pending call of each kind and the consecutive-failure counters. Each request method cancels the
 * earlier call of its kind, stores the new call and then enqueues it, and the inline failure
 * handlers ignore cancelled calls. getIdentity, getStatus2 and getIdentityStatus first answer from
 * the cached values in DeviceIdentitySetApp and StatusSetApp while those are recent. getIdentity,
 * getStatus2 and keepAlive drop Wi-Fi in the background after four consecutive transport failures.
 */
package com.evnelio.setapp_lib;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.D;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.Communication;
import commissioning.Description;
import commissioning.DeviceIdentity;
import commissioning.KeepAlive;
import commissioning.Status;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.ByteString;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jalveren.WifiSurvey;

public class PortiaManager {
    private static PortiaManager instance;
    private String baseUrl = "";
    /**
     * Latest enqueued call of each kind, kept so that the next request of the same kind can cancel
     * it. testJwt also stores its call in statusCall, so a later getStatus2 cancels a pending JWT
     * test.
     */
    private Call<ResponseBody> statusCall, fastLogsCall, portiaLogsCall, identityStatusCall,
            identityCall, keepAliveCall, wifiSurveyCall, prepareUploadCall, executeUploadCall,
            communicationStatusCall;

    /**
     * Consecutive transport-failure counts per endpoint. Any reply that carries a body resets the
     * count to 0. The checks use > 3, so the fourth failure in a row can trigger a background
     * Wi-Fi disconnect, and the count then restarts from 0.
     */
    private int keepAliveFailures = 0, identityStatusFailures = 0, statusFailures = 0, identityFailures =0;

    /**
     * Computed when the singleton is first built, so SetAppLibManager and the CommonInitializer
     * application context must already be usable by then.
     */
    private String serverAddress = defaultServerUrl();

    // Accessors for the callback classes of this package.
    static int getIdentityFailures(PortiaManager manager) {
        return manager.identityFailures;
    }

    static int getIdentityStatusFailures(PortiaManager manager) {
        return manager.identityStatusFailures;
    }

    static int getStatusFailures(PortiaManager manager) {
        return manager.statusFailures;
    }

    static int getKeepAliveFailures(PortiaManager manager) {
        return manager.keepAliveFailures;
    }

    /**
     * These setters change the same counters that the inline callbacks below reset and compare
     * against 3.
     */
    static void setIdentityFailures(PortiaManager manager, int failures) {
        manager.identityFailures = failures;
    }

    static void setIdentityStatusFailures(PortiaManager manager, int failures) {
        manager.identityStatusFailures = failures;
    }

    static void setStatusFailures(PortiaManager manager, int failures) {
        manager.statusFailures = failures;
    }

    static void setKeepAliveFailures(PortiaManager manager, int failures) {
        manager.keepAliveFailures = failures;
    }

    /**
     * Entry point for CommunicationStatusRetryTask, which calls back with an already decremented retry count.
     * The retry is skipped when a newer request has replaced the call that scheduled it.
     */
    static void callCommunicationStatus(PortiaManager manager, CommunicationStatusCallbacks callbacks, int retriesLeft, Call<ResponseBody> call) {
        // This is an identity comparison. Any newer request replaces communicationStatusCall, so a
        // stale retry task sees a different object and ends without calling anything.
        if (manager.communicationStatusCall == call) {
            manager.retryCommunicationStatus(callbacks, retriesLeft);
        }
    }

    private static String defaultServerUrl() {
        String serverUrl = "";
        SetAppLibManager m = SetAppLibManager.getInstance();
        if (m.isSimulationServer()) {
            String savedServerUrl = CommonInitializer.getInstance().getApplicationContext()
                    .getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE)
                    .getString("SIMULATION_SERVER_IP", "");
            // A non-empty value saved under SIMULATION_SERVER_IP in private preferences takes
            // precedence. ActivatorConstants.serverUrl is used only when nothing is saved.
            serverUrl = "http://" + (TextUtils.isEmpty(savedServerUrl) ? ActivatorConstants.serverUrl : savedServerUrl);
        } else {
            serverUrl = "http://172.16.0.1";
        }
        return serverUrl;
    }


    /**
     * Singleton
     * @return the instance of {@code PortiaManager}.
     */
    public synchronized static PortiaManager getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new PortiaManager();
        }
        return instance;
    }

    public void updateBaseUrl(String url) {
        D.m("PortiaManager: updateBaseUrl: "+url);
        // Null and empty input both become "". getBaseUrl then reports "/" for this case.
        baseUrl = TextUtils.isEmpty(url) ? "" : url;
    }

    /**
     * Update the ip address of the device if needed
     * @return true if the connection (and ip address) was updated
     */
    public boolean refreshIpAddress() {
        // The address is refreshed only while on the inverter network and outside simulation mode.
        // In every other case it returns false and nothing changes.
        if (Utils.isConnectedToInverterNetwork()) {
            if (!SetAppLibManager.getInstance().isSimulationServer()) {
                String ipAddress = Utils.getGatewayUrl();
                // An empty gateway value, or one equal to the current address, is ignored. Only a
                // real change rebuilds the services and returns true.
                if (!TextUtils.isEmpty(ipAddress) && !TextUtils.equals(ipAddress, serverAddress)) {

                    com.google.firebase.firestore.d.w("Updating IP Address To: ", ipAddress);
                    serverAddress = ipAddress;
                    // refresh retrofit with new address
                    SetAppServiceClient.getInstance().createServices();
                    return true;
                }
            }
        }
        return false;
    }

    public void resetConnection() {
        // Clearing both caches makes the next getStatus2, getIdentity and getIdentityStatus go to
        // the network instead of replaying stale results.
        StatusSetApp.lastStatus = null;
        StatusSetApp.lastStatusTime = null;
        DeviceIdentitySetApp.currentIdentity = null;
        DeviceIdentitySetApp.lastIdentityTime = null;
        DeviceIdentitySetApp.portiaVersion = null;
        // Null is treated like empty by getBaseUrl, which then returns "/".
        baseUrl = null;
        serverAddress = defaultServerUrl();

        SetAppServiceClient.getInstance().createServices();
    }

    public String getIpAddress() {
        return serverAddress;
    }

    public String getBaseUrl() {
        return TextUtils.isEmpty(baseUrl) ? "/" : baseUrl;
    }


    /**
     * Reads the simulation flag without changing it. When the flag is on, only the address is
     * switched to the simulation default. When it is off, the full reset also clears the cached
     * status and identity. The toast wording follows the flag as read at the start.
     */
    public void toggleSimulationServer() {
        SetAppLibManager m = SetAppLibManager.getInstance();

        boolean isSimulationServer = m.isSimulationServer();
        if (isSimulationServer) {
            serverAddress = defaultServerUrl();
            D.m("IP Address: " + serverAddress + "(Simulation Server)");
        } else {
            resetConnection();
        }

        SetAppServiceClient.getInstance().createServices();

        String text = "Simulation server turned " +
                (isSimulationServer ? "on" : "off") + " (make sure VPN is turned on)";
        D.m(text);
        ToastManager.getInstance().showToast(text,
                Toast.LENGTH_LONG);
    }

    /**
     * Each attempt cancels the previous one. On HTTP 429 or a transport failure with retriesLeft >
     * 0, a new single-thread scheduler runs CommunicationStatusRetryTask after 2000 ms, and that task calls
     * back with retriesLeft - 1, unless a newer request has started meanwhile. Starting from 3, this
     * gives at most 4 requests (3, 2, 1, 0).
     */
    private void retryCommunicationStatus(final CommunicationStatusCallbacks statusCallbacks, final int retriesLeft) {
        D.m("Calling getCommunicationStatus.. (retries left: " + retriesLeft + ")");
        // Cancelling first makes a pending reply of the older call arrive as a cancelled failure,
        // which its onFailure drops.
        if (communicationStatusCall != null) {
            communicationStatusCall.cancel();
        }

        Call<ResponseBody> call = SetAppServiceClient.getInstance().getProtobufService().getCommunicationStatus();
        // The call is stored before it is enqueued, because a scheduled retry compares against
        // this field to decide whether it is still current.
        communicationStatusCall = call;

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Decode errors are reported to Crashlytics and through onGeneralError, and they
                // are never retried.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Communication communication = null;
                        try {
                            byte[] responseBytes = response.body().bytes();
                            communication = Communication.ADAPTER.decode(responseBytes);
                            if (communication != null) {
                                D.m(communication.toString());

                            }
                            D.m("getCommunicationStatus successful.");
                            statusCallbacks.onCommunicationStatus(communication);


                        } catch (Exception ex) {
                            String msg = "getCommunicationStatus Exception:" + ex.getMessage();
                            D.e(msg);
                            ex.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
                            statusCallbacks.onGeneralError();
                        }
                    } else {
                        String msg = "Message: " + response.message() + ", Code: " + response.code();
                        D.m("getCommunicationStatus Invalid Response From Server. " + msg);
                        statusCallbacks.onGeneralError();
                    }
                } else {
                    // Among HTTP errors, only 429 is retried. For example, a 429 that arrives with
                    // retriesLeft at 0 goes to onNotSuccessful(429), as does a 500 at any count.
                    if (response.code() == 429 && retriesLeft > 0) {
                        // A fresh single-thread scheduler is created for each retry. Under the
                        // default policy, shutdown() still lets the already scheduled delayed task
                        // run, and the thread then ends.
                        ScheduledExecutorService excecutor = Executors.newSingleThreadScheduledExecutor();
                        excecutor.schedule(new CommunicationStatusRetryTask(PortiaManager.this, statusCallbacks, retriesLeft, call),
                                2000, TimeUnit.MILLISECONDS);
                        excecutor.shutdown();

                    } else {
                        D.m("getCommunicationStatus Not successful: " + response.code() + " ," + response.message());
                        statusCallbacks.onNotSuccessful(response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A cancelled call means a newer request replaced this one, so the method returns
                // without a callback or a retry.
                if (call.isCanceled()) {
                    return;
                }
                com.google.firebase.firestore.d.y(t, new StringBuilder("getCommunicationStatus: onFailure -> "));

                // Transport failures are retried on the same 2000 ms schedule as 429. Only the
                // failure that arrives with retriesLeft at 0 reaches onFailure.
                if (retriesLeft > 0) {
                    ScheduledExecutorService excecutor = Executors.newSingleThreadScheduledExecutor();
                    excecutor.schedule(new CommunicationStatusRetryTask(PortiaManager.this, statusCallbacks, retriesLeft, call),
                            2000, TimeUnit.MILLISECONDS);
                    excecutor.shutdown();

                } else {
                    statusCallbacks.onFailure(t);
                }
            }
        });
    }

    public void requestCommunicationStatus(CommunicationStatusCallbacks statusCallbacks) {
        // Starts from 3 retries, which allows four attempts in total.
        retryCommunicationStatus(statusCallbacks, 3);
    }


    /**
     * The reply is handled by TestJwtResponseCallback. The previous call is not cancelled here,
     * and the new call replaces the one stored in statusCall.
     */
    public void testJwt() {
        Call<ResponseBody> call = SetAppServiceClient.getInstance().getProtobufService().testJwt();
        statusCall = call;

        call.enqueue(new TestJwtResponseCallback());
    }

    public void getIdentity(final IdentityCallbacks statusCallbacks) {

        // The cached path checks the serial number first and activation second, and it makes no
        // request. The failure counter is left untouched.
        if (DeviceIdentitySetApp.isIdentityRecent()) {
            D.m("Fetching Recent Identity..");
            if (!QRManager.matchesSerialNumber(DeviceIdentitySetApp.currentIdentity.serialNumber)) {
                statusCallbacks.onNotRegistered(DeviceIdentitySetApp.currentIdentity);
                return;
            }

            if (!DeviceIdentitySetApp.isValidIdentity(DeviceIdentitySetApp.currentIdentity)) {
                statusCallbacks.onNotActivated(DeviceIdentitySetApp.currentIdentity);
                return;
            }

            statusCallbacks.onActivated(DeviceIdentitySetApp.currentIdentity);

        } else {
            D.m("Calling getIdentity..");
            if (identityCall != null) {
                identityCall.cancel();
            }
            Call<ResponseBody> call = SetAppServiceClient.getInstance().getProtobufService().getIdentity("2");

            identityCall = call;
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The counter is reset as soon as a body arrives, before decoding. An
                            // undecodable body therefore still ends the failure streak.
                            identityFailures = 0;
                            DeviceIdentity deviceIdentity = null;
                            try {
                                byte[] responseBytes = response.body().bytes();
                                deviceIdentity = DeviceIdentity.ADAPTER.decode(responseBytes);
                            } catch (Exception ex) {
                                String msg = "DecodeIdentity Exception:" + ex.getMessage();
                                D.e(msg);
                                ex.printStackTrace();
                                com.google.firebase.firestore.d.u(msg, FirebaseCrashlytics.getInstance());
                            }

                            if (deviceIdentity != null) {
                                D.m(deviceIdentity.toString());
                                // The identity is cached before the checks. An unregistered or
                                // unactivated identity is stored too, and the cached path above
                                // reports the same outcome for it while it stays recent.
                                DeviceIdentitySetApp.setIdentity(deviceIdentity);
                                if (!QRManager.matchesSerialNumber(deviceIdentity.serialNumber)) {
                                    statusCallbacks.onNotRegistered(deviceIdentity);
                                    return;
                                }

                                if (!DeviceIdentitySetApp.isValidIdentity(deviceIdentity)) {
                                    statusCallbacks.onNotActivated(deviceIdentity);
                                    return;
                                }

                                statusCallbacks.onActivated(deviceIdentity);
                            } else {
                                // This branch is reached when decoding threw, leaving
                                // deviceIdentity null.
                                statusCallbacks.onGeneralError();

                            }
                        } else {
                            String msg = "Message: " + response.message() + ", Code: " + response.code();
                            D.m("GetIdentity Invalid Response From Server. " + msg);
                            statusCallbacks.onGeneralError();

                        }
                    } else {
                        D.m("GetIdentity Not successful: " + response.code() + " ," + response.message());
                        statusCallbacks.onNotSuccessful(response.code());

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (call.isCanceled()) {
                        return;
                    }

                    com.google.firebase.firestore.d.y(t, new StringBuilder("GetIdentity: onFailure -> "));

                    identityFailures++;
                    // Unlike getStatus2 and keepAlive, this check has no allowReconnect flag.
                    // Example: with no connection attempt running, failures 1 to 3 only report
                    // onFailure, and the fourth also disconnects and resets the count to 0.
                    if (!ConnectToWifiManager.isConnecting() && identityFailures > 3) {
                        D.m("Too many consecutive GetIdentity Failures, we will try disconnecting in an attempt to recover..");
                        identityFailures = 0;
                        Utils.disconnectWifiInBackground();
                    }


                    statusCallbacks.onFailure(t);
                }
            });
        }
    }

    public void getStatus2(final StatusCallbacks statusCallbacks, final boolean allowReconnect) {

        // The cached path runs the same checks in the same order as a fresh reply: serial number
        // first, then validity, then onReady.
        if (StatusSetApp.isStatusFresh()) {
            D.m("Fetching Recent Status..");
            if (!QRManager.matchesSerialNumber(StatusSetApp.lastStatus.serialNumber)) {
                statusCallbacks.onInvalidSerialNumber(StatusSetApp.lastStatus);
                return;
            }

            if (!StatusSetApp.isStatusValid(StatusSetApp.lastStatus)) {
                statusCallbacks.onNotActivated(StatusSetApp.lastStatus);
                return;
            }

            statusCallbacks.onReady(StatusSetApp.lastStatus);


        } else {
            D.m("Calling getStatus..");
            if (statusCall != null) {
                statusCall.cancel();
            }

            Call<ResponseBody> call = SetAppServiceClient.getInstance().getProtobufService().getStatus();
            statusCall = call;

            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            statusFailures = 0;
                            try {
                                byte[] responseBytes = response.body().bytes();
                                commissioning.Status status = commissioning.Status.ADAPTER.decode(responseBytes);
                                // The status and its timestamp are stored before the checks, so a
                                // status with the wrong serial number or without activation is
                                // also cached as fresh.
                                StatusSetApp.lastStatus = status;
                                StatusSetApp.lastStatusTime = System.currentTimeMillis();

                                if (!QRManager.matchesSerialNumber(status.serialNumber)) {
                                    statusCallbacks.onInvalidSerialNumber(status);
                                    return;
                                }

                                if (!StatusSetApp.isStatusValid(status)) {
                                    statusCallbacks.onNotActivated(status);
                                    return;
                                }

                                statusCallbacks.onReady(status);

                            } catch (Exception ex) {
                                String msg = "getStatus Exception:" + ex.getMessage();
                                D.e(msg);
                                ex.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(new Exception(msg));
                                statusCallbacks.onGeneralError();
                            }
                        } else {
                            String msg = "Message: " + response.message() + ", Code: " + response.code();
                            D.m("getStatus Invalid Response From Server. " + msg);
                            statusCallbacks.onGeneralError();

                        }
                    } else {
                        D.m("getStatus Not successful: " + response.code() + " ," + response.message());
                        statusCallbacks.onNotSuccessful(response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (call.isCanceled()) {
                        return;
                    }
                    com.google.firebase.firestore.d.y(t, new StringBuilder("getStatus: onFailure -> "));
                    // Each transport failure re-reads the gateway address, which may rebuild the
                    // services before the next request.
                    refreshIpAddress();

                    statusFailures++;
                    // Reconnecting needs four consecutive failures, no connection attempt in
                    // progress and allowReconnect set by the caller.
                    if (!ConnectToWifiManager.isConnecting() && statusFailures > 3 && allowReconnect) {
                        D.m("Too many consecutive GetStatus Failures, we will try disconnecting in an attempt to recover..");
                        statusFailures = 0;
                        Utils.disconnectWifiInBackground();
                    }

                    statusCallbacks.onFailure(t);
                }
            });
        }
    }


    public void getIdentityStatus(final DeviceIdentityStatusCallbacks statusCallbacks) {
        // The flag is captured when the request starts. A connection attempt that begins while the
        // call is pending does not change it.
        boolean allowReconnect = !ConnectToWifiManager.isConnecting();
        // The cached answer is used only when both the identity and the status are recent.
        // Otherwise one combined request is made.
        if (DeviceIdentitySetApp.isIdentityRecent() && StatusSetApp.isStatusFresh()) {
            D.m("Fetching Recent Identity Status..");
            statusCallbacks.onIdentityStatus(new IdentityStatusSetApp(StatusSetApp.lastStatus, DeviceIdentitySetApp.currentIdentity));

        } else {
            D.m("Calling getIdentityStatus..");
            if (identityStatusCall != null) {
                identityStatusCall.cancel();
            }
            Call<ResponseBody> call = SetAppServiceClient.getInstance().getProtobufService().getIdentityStatus();
            identityStatusCall = call;

            call.enqueue(new IdentityStatusResponseCallback(this, statusCallbacks, allowReconnect));
        }
    }

    public void prepareForUpload(List<FirmwareVersionInfo> fwList, String serialNumber, byte[] activationHash, Description.ExecutionType executionType, Description.PostExecutionAction postExecutionAction, final PrepareUploadCallbacks callbacks) {
        try {
            D.m("prepareForUpload: \n"+ Utils.firmwareListToString(fwList) +"\n  (executionType: " + executionType.name() + ", postExecutionAction: " + postExecutionAction.name()+")");
            // The description counts unique file names, so two entries that share a file name
            // count once.
            int fileCount = UpdateFirmwareUtils.countUniqueFileNames(fwList);
            Description.Builder b = new Description.Builder();
            b.filesCount = fileCount;
            // Activation metadata, execution type and post-execution action are set only while
            // QRManager holds an activation hash. Otherwise the description carries only
            // filesCount.
            if (QRManager.getInstance().getActivationHash() != null) {
                b.activationMetadata = new Description.ActivationMetadata(serialNumber, ByteString.of(activationHash));
                b.executionType = executionType;
                b.postExecutionAction = postExecutionAction;
            }
            Description description = b.build();

            byte[] protobufBytes = Description.ADAPTER.encode(description);
            // The encoded Description is sent as an application/x-protobuf body.
            RequestBody body = RequestBody.create(protobufBytes, MediaType.Companion.parse("application/x-protobuf"));

            // Cancellation happens only after encoding succeeds. If building or encoding throws,
            // the earlier prepare call keeps running.
            if (prepareUploadCall != null) {
                prepareUploadCall.cancel();
            }

            Call<ResponseBody> call = SetAppServiceClient.getInstance().getProtobufService().prepare(body);
            prepareUploadCall = call;

            call.enqueue(new PrepareUploadResponseCallback(callbacks, fwList));
        } catch (Exception e) {
            // Any exception raised before enqueueing reports onError, and no request is sent.
            D.m(com.google.firebase.firestore.d.m(e, "Prepare: Failed -> ").append(e.getMessage()).toString());
            callbacks.onError();
        }
    }

    public void execute(List<FirmwareVersionInfo> fwList, Description.ExecutionType executionType, Description.PostExecutionAction postExecutionAction, final ExecuteUploadCallbacks callbacks) {
        D.m("Execute...  (executionType: " + executionType.name() + ", postExecutionAction: " + postExecutionAction.name()+")");

        try {
            int fileCount = UpdateFirmwareUtils.countUniqueFileNames(fwList);
            Description.Builder b = new Description.Builder();
            b.filesCount = fileCount;

            if (QRManager.getInstance().getActivationHash() != null) {
                // The metadata here is built from QRManager's part number and activation hash.
                b.activationMetadata = new Description.ActivationMetadata(QRManager.getInstance().getPartNumber(), ByteString.of(QRManager.getInstance().getActivationHash()));
                b.executionType = executionType;
                b.postExecutionAction = postExecutionAction;
            }
            Description description = b.build();

            byte[] protobufBytes = Description.ADAPTER.encode(description);
            RequestBody body = RequestBody.create(protobufBytes, MediaType.Companion.parse("application/x-protobuf"));

            if (executeUploadCall != null) {
                executeUploadCall.cancel();
            }

            Call<ResponseBody> call = SetAppServiceClient.getInstance().getProtobufService().execute(body);
            executeUploadCall = call;

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // The body is only logged. An exception while logging is caught here, so the
                    // success or error callback below still runs.
                    if (response.body() != null) {
                        try {
                            if (response.body().source() != null) {
                                D.m("   (Execute Response: "+response.body().source().toString() +" )");
                            }
                        } catch (Exception e) {
                            com.google.firebase.firestore.d.q(e, new StringBuilder("exception decoding execute response: "));
                        }
                    }

                    // The outcome depends only on the HTTP status, and the body content is not
                    // checked.
                    if (response.isSuccessful()) {
                        D.m("Execute: Successful. ");
                        callbacks.onSuccess();
                    } else {
                        D.m("Execute: Not Successful. ");
                        callbacks.onError();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Cancelled calls end silently, so a replaced execute request never reports
                    // onError.
                    if (call.isCanceled()) {
                        return;
                    }


                    com.google.firebase.firestore.d.y(t, new StringBuilder("Execute onFailure: -> "));
                    callbacks.onError();
                }
            });
        } catch (Exception e) {
            D.m(com.google.firebase.firestore.d.m(e, "Execute: Exception -> ").append(e.getMessage()).toString());
            callbacks.onError();
        }
    }

    /**
     * The start time is taken before the request, so the reported duration covers the request and
     * the handling of the result. CollectLogsResponseCallback does not null-check callbacks, so a non-null
     * value is required here.
     */
    public void collectLogs(CollectLogsCallbacks callbacks) {
        final long startTime = System.currentTimeMillis();
        D.m("Starting to collect portia logs..");

        // A new log request cancels the previous one, whose callback then sees a cancelled call.
        if (portiaLogsCall != null) {
            portiaLogsCall.cancel();
        }

        Call<ResponseBody> call = SetAppServiceClient.getInstance().getProtobufService().getPortiaLogs();
        portiaLogsCall = call;

        call.enqueue(new CollectLogsResponseCallback(startTime, callbacks));
    }

    /**
     * CollectFastLogsResponseCallback tolerates null callbacks, in which case the outcome is only logged.
     */
    public void collectFastLogs(CollectLogsCallbacks callbacks) {
        final long startTime = System.currentTimeMillis();
        D.m("Starting to collect portia fast logs..");

        if (fastLogsCall != null) {
            fastLogsCall.cancel();
        }

        // This uses its own call field, so fast and full log collection can run side by side
        // without cancelling each other.
        Call<ResponseBody> call = SetAppServiceClient.getInstance().getProtobufService().getPortiaFastLogs();
        fastLogsCall = call;

        call.enqueue(new CollectFastLogsResponseCallback(startTime, callbacks));
    }

    public void getWifiSurvey(WifiSurveyCallbacks callbacks) {
        if (wifiSurveyCall != null) {
            wifiSurveyCall.cancel();
        }

        Call<ResponseBody> call = SetAppServiceClient.getInstance().getProtobufService().getWifiSurvey();
        wifiSurveyCall = call;

        // Decoding and the success or error reporting are handled by WifiSurveyResponseCallback.
        call.enqueue(new WifiSurveyResponseCallback(callbacks));
    }


    public void keepAlive(final KeepAliveCallback callback, boolean allowReconnect) {
        D.m("Calling keepAlive..");
        if (keepAliveCall != null) {
            keepAliveCall.cancel();
        }
        Call<ResponseBody> call = SetAppServiceClient.getInstance().getProtobufService().keepAlive();
        keepAliveCall = call;

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Any reply with a body ends the failure streak, even when decoding then
                        // fails.
                        keepAliveFailures = 0;
                        KeepAlive keepAlive = null;
                        try {
                            byte[] responseBytes = response.body().bytes();
                            keepAlive = KeepAlive.ADAPTER.decode(responseBytes);
                        } catch (Exception ex) {
                            String msg = "Decode Keep Alive  Exception:" + ex.getMessage();
                            D.e(msg);
                            ex.printStackTrace();
                            com.google.firebase.firestore.d.u(msg, FirebaseCrashlytics.getInstance());
                        }
                        // Only a decoded serial number that does not match reports false. A null
                        // body or a failed decode still reports true.
                        if (keepAlive != null) {
                            D.m(keepAlive.toString());


                            if (!QRManager.matchesSerialNumber(keepAlive.serialNumber)) {
                                D.e("keepAlive: invalid serial number: " + keepAlive.serialNumber);
                                callback.onKeepAlive(false);
                                return;
                            }
                        }
                    }
                    callback.onKeepAlive(true);
                } else if (response.code() == 404) {
                    // On 404, the status request takes over. onReady, onNotActivated and
                    // onGeneralError map to true, while onInvalidSerialNumber and onFailure map to
                    // false. The same allowReconnect flag is passed on.
                    D.m("   KeepAlive doesn't exist, we will use status api");

                    getStatus2(new StatusCallbacks() {
                        @Override
                        public void onGeneralError() {
                            callback.onKeepAlive(true);
                        }

                        @Override
                        public void onNotSuccessful(int responseCode) {
                            // Any non-success code other than 400 still counts as alive. For
                            // example, 500 gives true and 400 gives false.
                            callback.onKeepAlive(responseCode != 400);

                        }

                        @Override
                        public void onReady(Status status) {
                            callback.onKeepAlive(true);

                        }

                        @Override
                        public void onInvalidSerialNumber(Status status) {
                            callback.onKeepAlive(false);

                        }

                        @Override
                        public void onNotActivated(Status status) {
                            callback.onKeepAlive(true);

                        }

                        @Override
                        public void onFailure(Throwable t) {
                            callback.onKeepAlive(false);
                        }
                    }, allowReconnect);

                } else {
                    D.m("KeepAlive Not successful: " + response.code() + " ," + response.message());
                    // Same rule as the 404 fallback: only 400 reports false.
                    callback.onKeepAlive(response.code() != 400);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                com.google.firebase.firestore.d.y(t, new StringBuilder("KeepAlive: onFailure -> "));
                // The address is refreshed and a running connection attempt is told about the
                // failure before the callback receives false.
                refreshIpAddress();
                if (ConnectToWifiManager.isConnecting()) {
                    ConnectToWifiManager.getInstance().onConnectionFailure();
                }

                callback.onKeepAlive(false);

                keepAliveFailures++;
                // The counter rises after the callback. The fourth consecutive failure disconnects
                // only when no connection attempt runs and allowReconnect is true.
                if (!ConnectToWifiManager.isConnecting() && keepAliveFailures > 3 && allowReconnect) {
                    D.m("Too many consecutive KeepAlive Failures, we will try disconnecting in an attempt to recover..");
                    keepAliveFailures = 0;
                    Utils.disconnectWifiInBackground();
                }
            }
        });
    }



    /**
     * onGeneralError covers a successful reply whose body is missing or undecodable,
     * onNotSuccessful receives the HTTP code, and onFailure receives the transport error of a call
     * that was not cancelled.
     */
    public interface BasicCallbacks {

        void onGeneralError();
        void onNotSuccessful(int responseCode);
        void onFailure(Throwable t);
    }
    /**
     * Exactly one of these is called per identity request. The serial-number mismatch takes
     * precedence over activation.
     */
    public interface IdentityCallbacks extends BasicCallbacks{

        void onNotRegistered(DeviceIdentity identity);
        void onActivated(DeviceIdentity identity);

        void onNotActivated(DeviceIdentity identity);

    }

    /**
     * onInvalidSerialNumber takes precedence over onNotActivated, and onReady follows only when
     * both checks pass.
     */
    public interface StatusCallbacks extends BasicCallbacks {

        void onInvalidSerialNumber(Status currentStatus);

        void onReady(Status status);

        void onNotActivated(Status status);


    }


    public interface DeviceIdentityStatusCallbacks extends BasicCallbacks {
        void onIdentityStatus(IdentityStatusSetApp identityStatus);

        /**
         * Receives the serial number as a string rather than a decoded message.
         */
        void onInvalidSerialNumber(String portiaSerialNumber);
    }


    public interface CollectLogsCallbacks {
        void onSuccess();

        void onFailure();
    }
    public interface WifiSurveyCallbacks {
        void onSurvey(WifiSurvey wifiSurvey);

        void onError();
    }
    /**
     * onPrepared receives the same firmware list that was passed to prepareForUpload.
     */
    public interface PrepareUploadCallbacks {
        void onPrepared(List<FirmwareVersionInfo> fwList);

        void onError();
    }
    public interface ExecuteUploadCallbacks {
        void onSuccess();

        void onError();
    }

    /**
     * The success path receives the decoded Communication message.
     */
    public interface CommunicationStatusCallbacks extends BasicCallbacks {
        void onCommunicationStatus(Communication communication);

    }

    public interface KeepAliveCallback {
        /**
         * Receives true when the device answered in a way counted as alive, and false on a
         * transport failure, a 400 reply or a serial-number mismatch.
         */
        void onKeepAlive(boolean success);
    }


}
