/*
 * Runs the app's inverter calls through PortiaManager and its helpers against an InverterStandIn
 * that pointApp connects the app to. setUp gives every test a device with two controllers and a
 * clock three days behind, a fresh connection, and a scanned serial built from the account and its
 * checksum. tearDown stops the device. Replies arrive as callbacks on the main looper, so each
 * step waits with await, which fails the test if the condition never holds. identity and status
 * wrap the two basic reads and return the static values that the manager leaves behind.
 */
package com.evnelio.setapp_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.evnelio.apps.activator.AppRun;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.Utils;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfoResponse;
import com.evnelio.setapp_lib.Modules.IdentityStatusSetApp;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.WifiDisconnectionManager;
import com.google.gson.Gson;

import commissioning.Description;
import commissioning.DeviceIdentity;
import commissioning.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.inverter.InverterStandIn;
import zenvidor.ControllerType;

/**
 * The inverter jobs through PortiaManager and the classes beside it, as the app calls them, against
 * the inverter stand-in that the simulation-server setting points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortiaManagerTest {
    /**
     * The device's serial: scan builds the QR serial around it, and identity reads must report it.
     */
    private static final String ACCOUNT = "7E0A1234";
    private static final String PART_NUMBER = "SE10K-RWS48BEN4";

    private Context context;
    private InverterStandIn device;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        CommonInitializer.getInstance().setApplicationContext(context);
        CommonInitializer.getInstance().setAppName("SetApp");
        // The clock offset is minus three days in milliseconds: 3 × 24 × 3600 × 1000 =
        // 259,200,000. The L suffix keeps the product a long.
        device = new InverterStandIn(ACCOUNT, PART_NUMBER, false)
                .controller(ControllerType.PORTIA, "4.20.36")
                .controller(ControllerType.JUPITER_DSP1, "1.2.3")
                .clockOffset(-3L * 24 * 3600 * 1000);
        device.start();
        device.pointApp(context);
        // Drops any connection state that an earlier test left in the PortiaManager singleton, so
        // each test starts against this device.
        PortiaManager.getInstance().resetConnection();
        // The account is prefixed and its hex checksum is uppercased, giving the QR serial that is
        // passed to enterCredentials.
        scan("AB1219-0" + ACCOUNT + "-" + Integer.toHexString(Utils.CalculateCheckSum(ACCOUNT)).toUpperCase());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private static void scan(String serial) {
        // The account and part number go in unchanged, even when the serial names another account.
        AppRun.enterCredentials(serial, ACCOUNT, PART_NUMBER);
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        assertTrue(AppRun.waitFor(condition));
    }

    private static void await(CountDownLatch latch) throws InterruptedException {
        // Polls the latch through the looper-driven await rather than blocking on it, so callbacks
        // posted to the main looper can still run.
        await(() -> latch.getCount() == 0);
    }

    /**
     * Records which callback fired as a text label, so a test can wait for any outcome and then
     * assert the one it expects. The class is abstract, and each use makes an empty anonymous
     * subclass. The two onNotActivated overloads differ by argument type and set different labels.
     */
    private abstract static class Callbacks implements PortiaManager.IdentityCallbacks, PortiaManager.StatusCallbacks {
        final AtomicReference<String> outcome = new AtomicReference<>();
        public void onGeneralError() { outcome.set("general error"); }
        public void onNotSuccessful(int responseCode) { outcome.set("not successful " + responseCode); }
        public void onFailure(Throwable t) { outcome.set("failure"); }
        public void onNotRegistered(DeviceIdentity identity) { outcome.set("not registered"); }
        public void onActivated(DeviceIdentity identity) { outcome.set("identity"); }
        public void onNotActivated(DeviceIdentity identity) { outcome.set("invalid identity"); }
        public void onInvalidSerialNumber(Status status) { outcome.set("invalid serial"); }
        public void onReady(Status status) { outcome.set("status"); }
        public void onNotActivated(Status status) { outcome.set("invalid status"); }
    }

    /**
     * Waits for any identity outcome, requires the onActivated label, and returns the identity
     * that DeviceIdentitySetApp keeps statically after the call.
     */
    private DeviceIdentity identity() throws InterruptedException {
        Callbacks callbacks = new Callbacks() {};
        PortiaManager.getInstance().getIdentity(callbacks);
        await(() -> callbacks.outcome.get() != null);
        assertEquals("identity", callbacks.outcome.get());
        return DeviceIdentitySetApp.currentIdentity;
    }

    private Status status() throws InterruptedException {
        Callbacks callbacks = new Callbacks() {};
        // Cleared first, so the value returned is the one this call stored and not one left over
        // from an earlier read.
        StatusSetApp.lastStatus = null;
        PortiaManager.getInstance().getStatus2(callbacks, false);
        await(() -> callbacks.outcome.get() != null);
        assertEquals("status", callbacks.outcome.get());
        return StatusSetApp.lastStatus;
    }

    @Test
    public void readsIdentityAndStatus() throws Exception {
        AtomicReference<IdentityStatusSetApp> result = new AtomicReference<>();
        // Reads identity and status in one call; only the success callback records a result, so
        // any other outcome leaves the await to fail.
        PortiaManager.getInstance().getIdentityStatus(new PortiaManager.DeviceIdentityStatusCallbacks() {
            public void onIdentityStatus(IdentityStatusSetApp identityStatus) { result.set(identityStatus); }
            public void onInvalidSerialNumber(String qrSerialNumber) { }
            public void onGeneralError() { }
            public void onNotSuccessful(int responseCode) { }
            public void onFailure(Throwable t) { }
        });
        await(() -> result.get() != null);

        DeviceIdentity identity = result.get().identity.getIdentity();
        assertEquals(ACCOUNT, identity.serialNumber);
        assertFalse(identity.isActivated);
        assertEquals(StatusSetApp.CurrentState.IDLE, result.get().status.getStatusObject().currentState);
        // The version read back matches the PORTIA controller version given in setUp.
        assertEquals("4.20.36", com.evnelio.setapp_lib.utils.Utils.versionToString(DeviceIdentitySetApp.portiaVersion));
    }

    @Test
    public void activatesAndUpgradesThroughPrepareUploadAndExecute() throws Exception {
        // Identity is read first, as in every test here that changes the device.
        identity();
        File dir = new File(ActivatorConstants.setappDir);
        dir.mkdirs();
        // Both files are written into the app's upload folder under the names that the file list
        // below refers to.
        Files.write(new File(dir, "act_se10k_rws.bin").toPath(), ("Activation file for " + PART_NUMBER + " (stand-in file)\n").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "portia_4_21_12.bin").toPath(), "PORTIA firmware 4.21.12 (stand-in file)\n".getBytes(StandardCharsets.UTF_8));
        // One activation file, plus one firmware file parsed from JSON into
        // FirmwareVersionInfoResponse with a null file type.
        List<FirmwareVersionInfo> files = new ArrayList<>(Arrays.asList(
                new FirmwareVersionInfo(new FirmwareVersionInfoResponse("act_se10k_rws.bin"), FirmwareVersionInfo.FirmwareFileType.activation),
                new FirmwareVersionInfo(new Gson().fromJson("{\"type\":\"PORTIA\",\"version\":\"4.21.12\",\"upgradeFile\":\"portia_4_21_12.bin\"}",
                        FirmwareVersionInfoResponse.class), null)));

        AtomicBoolean executed = new AtomicBoolean();
        PortiaManager.ExecuteUploadCallbacks executeCallbacks = new PortiaManager.ExecuteUploadCallbacks() {
            public void onSuccess() { executed.set(true); }
            public void onError() { }
        };
        // onFinished chains the execute step and passes through the uploaded list and the
        // execution settings it receives.
        UploadingFirmwareTask.UploadFirmwareCallbacks uploadCallbacks = new UploadingFirmwareTask.UploadFirmwareCallbacks() {
            public void onProgress(int percent) { }
            public void onFileUploaded(String filename) { }
            public void onFinished(List<FirmwareVersionInfo> uploaded, Description.ExecutionType executionType, Description.PostExecutionAction postExecutionAction) {
                PortiaManager.getInstance().execute(uploaded, executionType, postExecutionAction, executeCallbacks);
            }
            public void onGiveUp() { }
        };
        // The chain runs prepareForUpload, then the upload task from onPrepared, then execute from
        // onFinished. Only execute's onSuccess sets the flag, so an error anywhere leaves await to
        // fail.
        PortiaManager.getInstance().prepareForUpload(files, PART_NUMBER, null, Description.ExecutionType.EXECUTION_TYPE_THIS_DEVICE_ONLY,
                Description.PostExecutionAction.NO_ACTION, new PortiaManager.PrepareUploadCallbacks() {
                    public void onPrepared(List<FirmwareVersionInfo> prepared) {
                        new UploadingFirmwareTask(uploadCallbacks, prepared, Description.ExecutionType.EXECUTION_TYPE_THIS_DEVICE_ONLY,
                                Description.PostExecutionAction.NO_ACTION).startUploads();
                    }
                    public void onError() { }
                });
        await(executed::get);
        // The device received both files, in list order.
        assertEquals(Arrays.asList("act_se10k_rws.bin", "portia_4_21_12.bin"), device.getUploadedFiles());

        // Polled as the processing screen does, until the device is idle again.
        List<StatusSetApp.CurrentState> states = new ArrayList<>();
        StatusSetApp.CurrentState state;
        // Capped at ten reads. The states seen must include ACTIVATION and INSTALLING, and the
        // last state must be IDLE.
        do {
            state = new StatusSetApp(status()).getStatusObject().currentState;
            states.add(state);
        } while (state != StatusSetApp.CurrentState.IDLE && states.size() < 10);
        assertTrue(states.toString(), states.contains(StatusSetApp.CurrentState.ACTIVATION));
        assertTrue(states.toString(), states.contains(StatusSetApp.CurrentState.INSTALLING));
        assertEquals(StatusSetApp.CurrentState.IDLE, state);

        // Cleared before the second identity read, whose result must show the activation and the
        // 4.21.12 version from the device's new state.
        DeviceIdentitySetApp.lastIdentityTime = null;
        DeviceIdentity upgraded = identity();
        assertTrue(upgraded.isActivated);
        assertEquals("4.21.12", com.evnelio.setapp_lib.utils.Utils.versionToString(DeviceIdentitySetApp.portiaVersion));
    }

    @Test
    public void keepAliveAnswersUntilTheConnectionIsLost() throws Exception {
        AtomicReference<Boolean> alive = new AtomicReference<>();
        // keepAlive reports through a Boolean callback, which gives true while the device answers.
        PortiaManager.getInstance().keepAlive(alive::set, false);
        await(() -> alive.get() != null);
        assertTrue(alive.get());

        device.stop();
        // Reset so the wait below sees only the answer to the second call; with the device
        // stopped, that answer is false.
        alive.set(null);
        PortiaManager.getInstance().keepAlive(alive::set, false);
        await(() -> alive.get() != null);
        assertFalse(alive.get());
    }

    @Test
    public void collectsLogsToAFile() throws Exception {
        AtomicReference<Boolean> collected = new AtomicReference<>();
        PortiaManager.getInstance().collectLogs(new PortiaManager.CollectLogsCallbacks() {
            public void onSuccess() { collected.set(true); }
            public void onFailure() { collected.set(false); }
        });
        await(() -> collected.get() != null);
        // Log collection succeeds while the device is running.
        assertTrue(collected.get());
    }

    @Test
    public void setsTheDateAndTimeOfAnInverterThatIsDaysBehind() throws Exception {
        // syncDateAndTime moves the device clock, set three days behind in setUp, to within one
        // minute (60000 ms) of System.currentTimeMillis().
        identity();
        new PortiaDateAndTimeHandler().syncDateAndTime(null);
        await(() -> Math.abs(device.getDeviceTime().getTimeInMillis() - System.currentTimeMillis()) < 60000);
    }

    @Test
    public void setsTheDateAndTimeOfANewerMajorFirmwareWithALowMinor() throws Exception {
        // 5.0 is newer than 4.8 and 4.14, though its minor is lower.
        device.controller(ControllerType.PORTIA, "5.0.3");
        // The version change comes before this read, so the handler sees 5.0.3.
        identity();
        new PortiaDateAndTimeHandler().syncDateAndTime(null);
        await(() -> Math.abs(device.getDeviceTime().getTimeInMillis() - System.currentTimeMillis()) < 60000);
    }

    @Test
    public void enablesJwtWithTheTokenAndItsPublicKey() throws Exception {
        identity();
        // A fresh 2048-bit RSA key pair signs the token built below.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        // Header and payload are base64url without padding, joined by a dot; exp is in seconds,
        // one hour (3600 s) after now.
        String signed = encoder.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(("{\"sub\":\"installer\",\"exp\":" + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        // SHA256withRSA signs the ASCII bytes of the header.payload text, and the encoded
        // signature becomes the token's third part.
        signature.update(signed.getBytes(StandardCharsets.US_ASCII));
        // As AuthTokenManager keeps the backend's token reply.
        context.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit()
                .putString("JWT", signed + "." + encoder.encodeToString(signature.sign()))
                .putString("PUBLIC", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()))
                .commit();
        // Conditions with isJwtEnabledForAll set to true, stored under the keys that the
        // JwtEnabler check reads.
        context.getSharedPreferences("JWT_ENABLER", Context.MODE_PRIVATE).edit()
                .putString("JWT_ENABLER_CONDITIONS", "{\"isJwtEnabledForAll\":true}").commit();

        CountDownLatch done = new CountDownLatch(1);
        // checkAndEnable signals that it has finished through a callback, which counts the latch
        // down.
        new JwtEnabler().checkAndEnable(done::countDown);
        await(done);

        // The device has JWT turned on and has received the public key.
        assertTrue(device.isJwtEnabled());
        assertNotNull(device.getPublicKey());
        // Later calls carry the token, and the device accepts them.
        assertEquals(ACCOUNT, status().serialNumber);
    }

    @Test
    public void turnsTheAccessPointOff() throws Exception {
        identity();
        CountDownLatch finished = new CountDownLatch(1);
        // The call reports that it has finished through the listener; afterwards the device's
        // access point must be off.
        WifiDisconnectionManager.getInstance().startWithListener(true, true, finished::countDown);
        await(finished);
        assertFalse(device.isApOn());
    }

    @Test
    public void anInverterWithAnotherSerialIsNotRegistered() throws Exception {
        // A serial for another account, with its checksum computed the same way; the device's
        // account differs, so identity reports it as not registered.
        scan("AB1219-0" + "7E0A9999" + "-" + Integer.toHexString(Utils.CalculateCheckSum("7E0A9999")).toUpperCase());
        Callbacks callbacks = new Callbacks() {};
        PortiaManager.getInstance().getIdentity(callbacks);
        await(() -> callbacks.outcome.get() != null);
        assertEquals("not registered", callbacks.outcome.get());
    }
}
