/*
 * Drives the activator app's screens end to end under Robolectric against an InverterStandIn that
 * the app reaches through its shared preferences, with a mapping and firmware files laid on disk
 * as a firmware sync would leave them. Each test scans a label, or enters a flow another way, and
 * then builds each screen from the intent the previous one started, acting on its views and
 * asserting on the next intent and on the device's recorded state. The static helpers scan, next
 * and await are shared with other test classes, and await's polling is the only way the tests move
 * the main looper's clock while the device's answers arrive on other threads. Only one device runs
 * at a time: connect stops the last one, and tearDown stops whichever is current.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.apps.activator.Activity.CsipRegistration.CsipRegistrationActivity;
import com.evnelio.apps.activator.Activity.Ira.IraSelectModelActivity;
import com.evnelio.apps.activator.Activity.Ira.IraSetMoudleManager;
import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.Utils;
import com.evnelio.csip.CsipController;
import com.evnelio.setapp_lib.PortiaManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.utils.ActivatorConstants;
import com.evnelio.setapp_lib.utils.EncryptionManager;
import com.google.firebase.database.FirebaseDatabase;
import com.google.zxing.BarcodeFormat;

import de.lorsatec.android.securestorage.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import baseApiClient.BaseAPiClient;
import baseApiClient.SignedInBackend;

import standin.backend.BackendServer;
import standin.inverter.InverterStandIn;
import standin.keystore.AndroidKeyStoreStandIn;

import zenvidor.ControllerType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Joining the inverter's Wi-Fi, choosing the country and the model, and activating, from the screens the app starts,
 * against the inverter stand-in (the simulation-server setting) and a synced mapping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.evnelio.apps.activator.Activity.CentralCommissioning.ShadowGifViewUtils.class)
public class ConnectAndActivateTest {
    /**
     * Account part of the scanned label, used both to build the serial in scan and as the suffix
     * of the Wi-Fi network name in the view-only test's QR code.
     */
    private static final String ACCOUNT = "7E0A1234";
    /**
     * Default part number for scans and for the devices the tests create; one test gives the
     * device another family to provoke a refusal.
     */
    private static final String PART_NUMBER = "SE10K-RWS48BEN4";

    /**
     * The device that currently answers the app; replaced by connect and stopped after every test,
     * so each test starts against a fresh one.
     */
    private InverterStandIn device;

    @Before
    public void setUp() throws Exception {
        // Must run before connect, because the device is pointed at an app whose mapping and
        // firmware are already in place.
        prepareSyncedApp();
        // Default device: the scanned label's account and part number, PORTIA at 4.20.36, which
        // the activation test later finds raised to 4.21.12.
        connect(new InverterStandIn(ACCOUNT, PART_NUMBER, false).controller(ControllerType.PORTIA, "4.20.36"));
    }

    /** The app with its device permissions, after a firmware sync: the mapping and the firmware files on the phone. */
    static void prepareSyncedApp() throws Exception {
        // AppRun's preparation comes first, ahead of the startup initializer, the permissions and
        // the files that the rest of this method sets up.
        AppRun.prepare();
        Context context = RuntimeEnvironment.getApplication();
        // What the manifest's startup provider does on a device.
        androidx.startup.AppInitializer.getInstance(context).initializeComponent(androidx.work.WorkManagerInitializer.class);
        // Without the device permissions the Wi-Fi and location screens would stop at permission
        // requests instead of moving on.
        AppRun.grantDevicePermissions();
        File data = new File("stubs/standin/backend/data");
        File mapping = new File(ActivatorConstants.mappingFilePath);
        // The mapping's directory may not exist yet in a fresh test sandbox, so it is created
        // before the write.
        mapping.getParentFile().mkdirs();
        // The mapping as a sync leaves it: encrypted on disk, its key and IV stored.
        AndroidKeyStoreStandIn.install();
        CommonInitializer.getInstance().setApplicationContext(context);
        // Encrypts the plain testing mapping with the app's own EncryptionManager and writes the
        // result as UTF-8 text to the path the app reads the mapping from.
        Files.write(mapping.toPath(), EncryptionManager.encryptMapping(new String(Files.readAllBytes(new File(data, "mapping/testing.json").toPath()), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        // Reads back the Base64 key kept under this secure-preference name and installs it,
        // together with the IV on the next line, so the reload below can decrypt the file just
        // written.
        EncryptionManager.updateEncryptionKey(false, Base64.decode(SecurePreferences.getSecureString(context, "ENC_KEY_TEMP"), Base64.DEFAULT));
        EncryptionManager.updateEncryptionIv(false, Base64.decode(SecurePreferences.getSecureString(context, "ENC_IV_TEMP"), Base64.DEFAULT));
        CountDownLatch loaded = new CountDownLatch(1);
        // Both callbacks release the latch, so setup moves on whether the reload succeeded or
        // failed; a failed reload shows up later as screens that lack the mapping.
        SetAppLibManager.getInstance().reloadMappingAsync(new SetAppLibManager.ReloadMappingInterface() {
            public void onSuccess() { loaded.countDown(); }
            public void onFailure() { loaded.countDown(); }
        });
        // The await result is ignored: after 5 seconds setup continues even if the reload never
        // called back.
        loaded.await(5, TimeUnit.SECONDS);
        File setapp = new File(ActivatorConstants.setappDir);
        setapp.mkdirs();
        // listFiles needs the firmware directory to exist; every file is copied under its own
        // name, and REPLACE_EXISTING lets a second setup in the same run overwrite the first one's
        // copies.
        for (File f : new File(data, "firmware").listFiles()) {
            Files.copy(f.toPath(), new File(setapp, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @After
    public void tearDown() {
        // Stops whichever device is current, including one that connect swapped in during the
        // test.
        device.stop();
    }

    /** The phone on this device's network: the app's simulation-server setting points at it. */
    private void connect(InverterStandIn inverter) throws Exception {
        // Only one device may answer at the shared address, so the previous one is stopped before
        // the new one starts.
        if (device != null) {
            device.stop();
        }
        device = inverter;
        device.start();
        // Writes the device's address into the app's settings, which is what puts the phone on
        // this device's network as far as the app is concerned.
        device.pointApp(RuntimeEnvironment.getApplication());
        // Drops any connection the manager kept to the previous device, so the next screen talks
        // to the new one.
        PortiaManager.getInstance().resetConnection();
    }

    /** Processing this device after its label was scanned: the screen that processing opens. */
    private Intent process(InverterStandIn inverter, Class<? extends Activity> expected) throws Exception {
        connect(inverter);
        // The scan comes after connect, so the label the app holds belongs to the device that now
        // answers.
        scan(ACCOUNT);
        // ProcessingActivity is built with no intent, as it is when opened after a scan, and its
        // first started screen is returned once the device has answered.
        Intent intent = next(Robolectric.buildActivity(ProcessingActivity.class).setup().get());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void scan(String account) {
        scan(account, PART_NUMBER);
    }

    static void scan(String account, String partNumber) {
        // IraSetMoudleManager.instance is shared across tests, so a model chosen in an earlier
        // test would otherwise carry into this scan.
        IraSetMoudleManager.instance.clearSelection();   // as the scan screen does on each code
        // The serial is a fixed prefix, the account, a dash and the account's checksum in
        // upper-case hex; a checksum of 0x3f, for example, would end the serial in "3F".
        String serial = "AB1219-0" + account + "-" + Integer.toHexString(Utils.CalculateCheckSum(account)).toUpperCase();
        AppRun.enterCredentials(serial, account, partNumber);
    }

    /** The next screen that the activity starts, while the device answers and the screen's timers run. */
    static Intent next(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda below keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to next sees only
        // screens started since the last one; if nothing starts within await's rounds, next
        // returns null.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 600 rounds of 100 ms give the screens up to 60 seconds of looper time, with about 30
        // seconds of real sleeping between them.
        for (int i = 0; i < 600; i++) {
            // The screens' timers run at about the pace of the wall clock, which the app reads too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep lets the device's server threads and the app's background work
            // answer, which the looper's clock alone does not move.
            Thread.sleep(50);
        }
        // Callers that ignore false go on with whatever state they find, so a timeout surfaces as
        // a failed assertion afterwards.
        return false;
    }

    @Test
    public void joinsTheInvertersWifiAndAsksForTheCountryBeforeProcessing() throws Exception {
        scan(ACCOUNT);
        // With no country chosen, the connected screen has to open the country screen before
        // processing can start.
        CurrentLocationManager.getInstance().setSelectedCountry(null, null);
        SearchingWIFIActivity searching = Robolectric.buildActivity(SearchingWIFIActivity.class).setup().get();
        Intent intent = next(searching);
        assertEquals(WIFIConnectedActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<WIFIConnectedActivity> connected = Robolectric.buildActivity(WIFIConnectedActivity.class, intent).setup();
        intent = next(connected.get());
        assertEquals(SelectCountryActivity.class.getName(), intent.getComponent().getClassName());
        // The connected screen is paused while the country screen is on top, as Android does, and
        // resumed at its return so it can carry on.
        connected.pause();
        SelectCountryActivity country = Robolectric.buildActivity(SelectCountryActivity.class, intent).setup().get();
        ((TextView) country.findViewById(R.id.dropdown_complete)).setText("Germany");
        country.findViewById(R.id.confirmButton).performClick();
        // Confirming a valid country finishes the country screen and stores its code, here "DE"
        // for the text "Germany".
        assertTrue(country.isFinishing());
        assertEquals("DE", CurrentLocationManager.getInstance().getCountryCode());

        // Resuming is what lets the connected screen see the new country and go on to processing.
        connected.resume();
        intent = next(connected.get());
        assertEquals(ProcessingActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aNetworkThatIsNotFoundLeadsToTroubleshootingAndTheManualConnectionGoesOn() throws Exception {
        scan(ACCOUNT);
        // A country chosen now keeps the country screen out of this flow.
        CurrentLocationManager.getInstance().setSelectedCountry(System.currentTimeMillis(), "DE");
        // The phone is not on the inverter's network and sees no such network: the app handles its Wi-Fi itself.
        Context context = RuntimeEnvironment.getApplication();
        // With the simulation-server setting off, the app searches for the inverter's network
        // itself and, finding none, cannot go on.
        context.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit().putBoolean("SIMULATION_SERVER", false).commit();
        SearchingWIFIActivity searching = Robolectric.buildActivity(SearchingWIFIActivity.class).setup().get();
        searching.findViewById(R.id.continue_button).performClick();
        // One 31-second step of the looper clock lets the fruitless search run out, so that next
        // then finds the troubleshooting screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Intent intent = next(searching);
        assertEquals(SearchingWifiTroubleShootingActivity.class.getName(), intent.getComponent().getClassName());

        SearchingWifiTroubleShootingActivity troubleshooting = Robolectric.buildActivity(SearchingWifiTroubleShootingActivity.class, intent).setup().get();
        // The secondary troubleshooting button leads to the manual connection screen.
        troubleshooting.findViewById(R.id.troubleshooting_secondary_button).performClick();
        intent = next(troubleshooting);
        assertEquals(ConnectToWifiManuallyActivity.class.getName(), intent.getComponent().getClassName());

        ConnectToWifiManuallyActivity manually = Robolectric.buildActivity(ConnectToWifiManuallyActivity.class, intent).setup().get();
        // Ten seconds with no new screen shows that the manual screen waits as long as the phone
        // is off the device's network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(null, shadowOf(manually).getNextStartedActivity());
        // The installer joins the inverter's network in the phone's settings.
        device.pointApp(context);
        intent = next(manually);
        assertEquals(WIFIConnectedActivity.class.getName(), intent.getComponent().getClassName());
        // The country was set at the start, so the connected screen goes straight to processing.
        intent = next(Robolectric.buildActivity(WIFIConnectedActivity.class, intent).setup().get());
        assertEquals(ProcessingActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void wifiSwitchedOffShowsItsScreenUntilItIsOnAgainAndTheSearchGoesOn() throws Exception {
        scan(ACCOUNT);
        CurrentLocationManager.getInstance().setSelectedCountry(System.currentTimeMillis(), "DE");
        Context context = RuntimeEnvironment.getApplication();
        // As in the previous test, the app handles the Wi-Fi itself, so the Wi-Fi switch state
        // matters.
        context.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).edit().putBoolean("SIMULATION_SERVER", false).commit();
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off, the searching screen opens the Wi-Fi-disabled screen instead of
        // searching.
        wifi.setWifiEnabled(false);
        Intent intent = next(Robolectric.buildActivity(SearchingWIFIActivity.class).setup().get());
        assertEquals(WifiDisabledActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<WifiDisabledActivity> disabled = Robolectric.buildActivity(WifiDisabledActivity.class, intent).setup();
        disabled.get().findViewById(R.id.wifi_settings_button).performClick();
        // The settings button opens the system's Wi-Fi picker; next also removes that intent so it
        // is not mistaken for the following screen.
        assertEquals(android.net.wifi.WifiManager.ACTION_PICK_WIFI_NETWORK, next(disabled.get()).getAction());
        // The installer switches Wi-Fi on in the settings panel and comes back.
        wifi.setWifiEnabled(true);
        // Pausing and resuming plays the return from the settings panel; the screen checks Wi-Fi
        // again on resume and goes back to searching.
        disabled.pause().resume();
        intent = next(disabled.get());
        assertEquals(SearchingWIFIActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void activatesTheDeviceWithTheChosenModelUpToTheSummary() throws Exception {
        scan(ACCOUNT);
        ProcessingActivity processing = Robolectric.buildActivity(ProcessingActivity.class).setup().get();
        // The default device has no model set, so processing first asks for one.
        Intent intent = next(processing);
        assertEquals(IraSelectModelActivity.class.getName(), intent.getComponent().getClassName());

        IraSelectModelActivity ira = Robolectric.buildActivity(IraSelectModelActivity.class, intent).setup().get();
        LinearLayout models = ira.findViewById(R.id.ll_models_container);
        // The testing mapping offers exactly one model for this part number.
        assertEquals(1, models.getChildCount());
        models.getChildAt(0).performClick();
        ira.findViewById(R.id.button_set).performClick();
        // The confirmation dialog's primary button accepts the chosen model and lets the model
        // screen hand back to processing.
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_primary).performClick();
        intent = next(ira);
        assertEquals(ProcessingActivity.class.getName(), intent.getComponent().getClassName());
        // The choice survives on the shared IraSetMoudleManager, which is where processing reads
        // it.
        assertEquals("SE10K", IraSetMoudleManager.instance.getSelectedModel().getName());

        processing = Robolectric.buildActivity(ProcessingActivity.class, intent).setup().get();
        intent = next(processing);
        assertEquals(UpdatingSummaryActivity.class.getName(), intent.getComponent().getClassName());
        // Activation raises PORTIA from the 4.20.36 set in setUp to 4.21.12, besides activating
        // and configuring the device.
        assertTrue(device.isActivated() && device.isConfigured());
        assertEquals("SE10K", device.getInverterModel());
        assertEquals("4.21.12", com.evnelio.setapp_lib.utils.Utils.versionToString(device.getVersion(ControllerType.PORTIA)));

        UpdatingSummaryActivity summary = Robolectric.buildActivity(UpdatingSummaryActivity.class, intent).setup().get();
        assertEquals(LocalizationManager.getInstance().getString("API_Activator_Inverter_Activated"),
                ((TextView) summary.findViewById(R.id.text_view_title)).getText().toString());
        // A hidden try-again button confirms that the summary shows success rather than a failure.
        assertEquals(View.GONE, summary.findViewById(R.id.btn_try_again).getVisibility());
        // The mandatory sync after activation: the phone's location, the app's information, the features.
        for (String api : new String[]{"location", "setapp_info", "features"}) {
            // Each call is polled separately, because the post-activation sync runs in the
            // background after the summary opens; the API name is the failure message.
            assertTrue(api, await(() -> device.getReceived("/mobile/commissioning/v1/" + api) != null));
        }
        // The audit trail's Firestore upload: one work for this serial, that runs once the phone has a network.
        String serial = QRManager.getInstance().getSerialNumber();
        assertTrue(await(() -> {
            try {
                // The upload is enqueued as unique work named after the serial, so exactly one
                // entry with the worker's class name among its tags is expected.
                java.util.List<androidx.work.WorkInfo> work = androidx.work.WorkManager.getInstance(summary).getWorkInfosForUniqueWork(serial).get();
                return work.size() == 1 && work.get(0).getTags().contains(com.evnelio.apps.activator.FirebaseFireStoreHelper.FireBaseWorker.class.getName());
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failed lookup is rethrown
                // as an assertion failure.
                throw new AssertionError(e);
            }
        }));
    }

    @Test
    public void viewOnlyInspectionOfAnActivatedDeviceOpensItsWebAppWithTheInspectorsToken() throws Exception {
        // An activated device with its model and current PORTIA firmware, so view-only inspection
        // has nothing to activate or update.
        connect(new InverterStandIn(ACCOUNT, PART_NUMBER, true).inverterModel("SE10K").controller(ControllerType.PORTIA, "4.21.12"));
        CurrentLocationManager.getInstance().setSelectedCountry(System.currentTimeMillis(), "DE");
        WelcomeActivity welcome = (WelcomeActivity) StartActivityTest.enterViewOnly();
        // The welcome screen's start button leads to the scan screen in view-only mode.
        welcome.startButton.performClick();
        Activity screen = AppRun.next(welcome, ScanSerialActivity.class);
        String serial = "AB1219-0" + ACCOUNT + "-" + Integer.toHexString(Utils.CalculateCheckSum(ACCOUNT)).toUpperCase();
        ((ScanSerialActivity) screen).onBarcodeDetected("WIFI:S:SEDG-" + ACCOUNT + ";T:WPA2;P:Abcd1234;SN:" + serial + ";PN:" + PART_NUMBER + ";;", BarcodeFormat.QR_CODE);
        // Each screen must start the next one in this order before the loop moves on, ending on
        // the web view.
        for (Class<? extends Activity> expected : java.util.Arrays.asList(SearchingWIFIActivity.class, WIFIConnectedActivity.class, ProcessingActivity.class, WebViewActivity.class)) {
            screen = RateUsFlowTest.next(screen, expected);
        }
        // The WebView is the first child the screen adds to its frame layout.
        WebView page = (WebView) ((FrameLayout) screen.findViewById(R.id.main_web_view_layout)).getChildAt(0);
        // The view-only page is loaded from the device's own address, under its web app path.
        assertEquals("http://" + device.address() + InverterStandIn.WEB_APP + "view_only/", shadowOf(page).getLastLoadedUrl());
        String inspectorToken = RuntimeEnvironment.getApplication().getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE).getString("INSPECTOR_JWT", null);
        // The inspector's token stored in the app's preferences must be non-null and sent as the
        // access_token header with the page.
        assertTrue(inspectorToken != null && inspectorToken.equals(shadowOf(page).getLastAdditionalHttpHeaders().get("access_token")));
    }

    @Test
    public void anActivatedDeviceWithOlderFirmwareOffersTheUpdateAndUpgradesWithProgressToTheSummary() throws Exception {
        // The testing mapping's ORION_PWR 1.5.7 is no mandatory update: the app offers it.
        Intent intent = process(new InverterStandIn(ACCOUNT, PART_NUMBER, true).inverterModel("SE10K").controller(ControllerType.PORTIA, "4.21.12").controller(ControllerType.ORION_PWR, "1.5.0"), AvailableUpdatesActivity.class);
        AvailableUpdatesActivity updates = Robolectric.buildActivity(AvailableUpdatesActivity.class, intent).setup().get();
        updates.findViewById(R.id.update).performClick();
        intent = next(updates);
        assertEquals(ProcessingActivity.class.getName(), intent.getComponent().getClassName());

        ProcessingActivity processing = Robolectric.buildActivity(ProcessingActivity.class, intent).setup().get();
        android.widget.ProgressBar bar = ((com.evnelio.apps.activator.Views.ProcessUpdateTopView) processing.findViewById(R.id.processUpdateView)).getProgressBar();
        // A TreeSet keeps each distinct progress value seen while polling, sorted, so a failure
        // message shows how far the bar moved.
        java.util.Set<Integer> progress = new java.util.TreeSet<>();
        Intent[] done = new Intent[1];
        await(() -> {
            // Sampled once every polling round, so short-lived values between rounds may be
            // missed, but the final 100 is held until the next screen opens.
            progress.add(bar.getProgress());
            return (done[0] = shadowOf(processing).getNextStartedActivity()) != null;
        });
        assertEquals(UpdatingSummaryActivity.class.getName(), done[0].getComponent().getClassName());
        assertTrue(progress.toString(), progress.contains(100));
        // Only the ORION_PWR file is uploaded; PORTIA is left as it is.
        assertEquals(java.util.Collections.singletonList("orion_pwr_1_5_7.bin"), device.getUploadedFiles());
        assertEquals("1.5.7", com.evnelio.setapp_lib.utils.Utils.versionToString(device.getVersion(ControllerType.ORION_PWR)));
    }

    @Test
    public void anActivatedDeviceShowsAlreadyActivatedAndItsAuditTrailReachesTheBackendAtTheNextScan() throws Exception {
        // A signed-in backend must be running for the audit trail to have somewhere to go.
        BackendServer backend = SignedInBackend.INSTANCE.start();
        Intent intent = process(new InverterStandIn(ACCOUNT, PART_NUMBER, true).inverterModel("SE10K").controller(ControllerType.PORTIA, "4.21.12"), AlreadyActivatedActivity.class);
        // An already activated device with current firmware gets no files at all.
        assertTrue(device.getUploadedFiles().isEmpty());
        AlreadyActivatedActivity done = Robolectric.buildActivity(AlreadyActivatedActivity.class, intent).setup().get();
        // Reads the record stored under the serial in upper case and checks that it mentions the
        // device's PORTIA version.
        Object record = FirebaseDatabase.getInstance().getReference("serials/" + QRManager.getInstance().getSerialNumber().toUpperCase()).c().getResult().e();
        assertTrue(String.valueOf(record), String.valueOf(record).contains("4.21.12"));

        done.findViewById(R.id.disconnect_button).performClick();
        intent = next(done);
        assertEquals(ScanSerialActivity.class.getName(), intent.getComponent().getClassName());
        // Opening the scan screen again is what sends the pending audit trail to the backend.
        Robolectric.buildActivity(ScanSerialActivity.class, intent).setup();
        // The audit log is polled until it names the account; while the request fails, auditLog
        // returns empty text and polling goes on.
        assertTrue(await(() -> auditLog(backend).contains(ACCOUNT)));
    }

    @Test
    public void aPhoneThatLostTheInvertersWifiToAnotherDeviceEndsInTheFailureScreen() throws Exception {
        Intent intent = process(new InverterStandIn(ACCOUNT, PART_NUMBER, true).inverterModel("SE10K").controller(ControllerType.PORTIA, "4.21.12"), AlreadyActivatedActivity.class);
        AlreadyActivatedActivity done = Robolectric.buildActivity(AlreadyActivatedActivity.class, intent).setup().get();
        // The phone dropped off this inverter's network and joined a neighbour's, which answers at the same address.
        connect(new InverterStandIn("7E0A5555", PART_NUMBER, true).controller(ControllerType.PORTIA, "4.21.12"));
        intent = next(done);
        assertEquals(FailureActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("LOST_WIFI_FAILURE", intent.getStringExtra("ON_FAILURE"));
    }

    /** The BI audit log that the backend keeps for the signed-in installer. */
    private static String auditLog(BackendServer backend) {
        try {
            // The BI audit log endpoint under the backend's base URL.
            java.net.URLConnection connection = new java.net.URL(backend.baseUrl() + "services/m/setapp/bi/audit-log").openConnection();
            // The cookies saved at sign-in identify the installer whose log is read.
            connection.setRequestProperty("Cookie", new BaseAPiClient().getSavedCookies());
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Any I/O failure becomes empty text, which never contains the account, so callers
            // keep waiting instead of failing at once.
            return "";
        }
    }

    @Test
    public void aBlacklistedFirmwareIsReplacedBeforeActivation() throws Exception {
        // The testing mapping blacklists PORTIA 4.19.8; the model was set on the device before.
        Intent intent = process(new InverterStandIn(ACCOUNT, PART_NUMBER, false).inverterModel("SE10K").controller(ControllerType.PORTIA, "4.19.8"), BlackListActivity.class);

        BlackListActivity blackList = Robolectric.buildActivity(BlackListActivity.class, intent).setup().get();
        intent = next(blackList);
        assertEquals(ProcessingActivity.class.getName(), intent.getComponent().getClassName());
        // The replacement is the mapping's PORTIA 4.21.12 file and nothing else.
        assertEquals(java.util.Collections.singletonList("portia_4_21_12.bin"), device.getUploadedFiles());
        assertEquals("4.21.12", com.evnelio.setapp_lib.utils.Utils.versionToString(device.getVersion(ControllerType.PORTIA)));
        // The blacklist screen only replaces the firmware; activation is left to the processing
        // screen it starts.
        assertTrue(!device.isActivated());
    }

    @Test
    public void aPreCommissioningDeviceIsActivatedOnItsOwnScreen() throws Exception {
        Intent intent = process(new InverterStandIn(ACCOUNT, PART_NUMBER, false).inverterModel("SE10K").preCommissioning().controller(ControllerType.PORTIA, "4.21.12"), PreCommissioningActivity.class);

        // Its 90 s progress animation runs frame by frame with the clock, not all at once as the host's frames would have it.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        PreCommissioningActivity preCommissioning = Robolectric.buildActivity(PreCommissioningActivity.class, intent).setup().get();
        intent = next(preCommissioning);
        assertEquals(ProcessingActivity.class.getName(), intent.getComponent().getClassName());
        // The activation file uploaded is the one the mapping gives for this part number.
        assertEquals(java.util.Collections.singletonList("act_se10k_rws.bin"), device.getUploadedFiles());
        assertTrue(device.isActivated());
    }

    @Test
    public void anActivationFileThatTheDeviceRefusesEndsInTheFailureScreen() throws Exception {
        // The label's part number is another family than the device's own: the device refuses its activation file.
        Intent intent = process(new InverterStandIn(ACCOUNT, "SE10K-USR48BEN4", false).inverterModel("SE10K").controller(ControllerType.PORTIA, "4.21.12"), FailureActivity.class);
        // ON_FAILURE names the failure kind, and BODY_INPUT carries the device's error text, which
        // here includes ERR_WRONG_PN.
        assertEquals("STATUS_ERROR_FAILURE", intent.getStringExtra("ON_FAILURE"));
        assertTrue(intent.getStringExtra("BODY_INPUT").contains("ERR_WRONG_PN"));
        assertTrue(!device.isActivated() && !device.isConfigured());
    }

    @Test
    public void csipRegistrationSavesTheNmiAndProcessingGoesOn() throws Exception {
        SignedInBackend.INSTANCE.start();
        // The utilities list comes from the backend, so it is fetched here and awaited before
        // processing could ask for a CSIP registration.
        CsipController.INSTANCE.sync();   // as the firmware sync does
        assertTrue(await(() -> !CsipController.INSTANCE.getUtilities("AU").isEmpty()));
        // With country AU and utilities available, processing opens the CSIP registration screen.
        CurrentLocationManager.getInstance().setSelectedCountry(System.currentTimeMillis(), "AU");
        Intent intent = process(new InverterStandIn(ACCOUNT, PART_NUMBER, false).inverterModel("SE10K").controller(ControllerType.PORTIA, "4.21.12"), CsipRegistrationActivity.class);

        CsipRegistrationActivity csip = Robolectric.buildActivity(CsipRegistrationActivity.class, intent).setup().get();
        ((TextView) csip.findViewById(R.id.csip_enter_nmi_hint)).setText("4102345678");
        csip.findViewById(R.id.csip_save_button).performClick();
        intent = next(csip);
        assertEquals(ProcessingActivity.class.getName(), intent.getComponent().getClassName());
        // Once saved for this serial, CSIP registration is no longer due in AU.
        assertTrue(!CsipController.INSTANCE.shouldStartCsip(QRManager.getInstance().getSerialNumber(), false, "AU"));
    }

    @Test
    public void manualModeUpgradesWithTheChosenMappingAndFirmware() throws Exception {
        File data = new File("stubs/standin/backend/data").getAbsoluteFile();
        // Removing the synced copy means the file found later can only have come from the manual
        // pick.
        new File(ActivatorConstants.setappDir, "portia_4_20_36.bin").delete();
        ManualModeActivity manual = Robolectric.buildActivity(ManualModeActivity.class).setup().get();
        manual.findViewById(R.id.manual_mode_mapping_button).performClick();
        // The dialog's primary button opens the document picker; its secondary button opens the
        // remote mapping screen, as the last test shows.
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_primary).performClick();
        choose(manual, new File(data, "mapping/production.json"));
        manual.findViewById(R.id.manual_mode_fw_button).performClick();
        choose(manual, new File(data, "firmware/portia_4_20_36.bin"));
        // The manual-mode layout shows once a mapping and a firmware have been chosen.
        assertEquals(View.VISIBLE, manual.findViewById(R.id.manual_mode_on_layout).getVisibility());
        // The picked firmware is copied into the setapp directory in the background, so its
        // arrival is awaited.
        assertTrue(await(() -> new File(ActivatorConstants.setappDir, "portia_4_20_36.bin").exists()));

        // The device's PORTIA 4.20.1 is upgraded to the manually picked 4.20.36 under the
        // production mapping, ending at the summary.
        Intent intent = process(new InverterStandIn(ACCOUNT, PART_NUMBER, true).inverterModel("SE10K").controller(ControllerType.PORTIA, "4.20.1"), UpdatingSummaryActivity.class);
        assertEquals(java.util.Collections.singletonList("portia_4_20_36.bin"), device.getUploadedFiles());
        assertEquals("4.20.36", com.evnelio.setapp_lib.utils.Utils.versionToString(device.getVersion(ControllerType.PORTIA)));
    }

    /** The file that the user picks in the document picker that the screen opened. */
    private static void choose(Activity activity, File file) {
        // getNextStartedActivityForResult takes the picker off the for-result list of started
        // screens.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The same start is also recorded in the plain list, and draining it here keeps next from
        // returning the picker later.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Returns the file's URI as the picker's result, as the user choosing that document would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    @Test
    public void aDeviceOtherThanTheScannedOneSendsBackToTheScan() throws Exception {
        // The label names an account other than the running device's, so processing sends the user
        // back to scan and uploads nothing.
        scan("7E0A9999");
        ProcessingActivity processing = Robolectric.buildActivity(ProcessingActivity.class).setup().get();
        Intent intent = next(processing);
        assertEquals(ScanSerialActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(device.getUploadedFiles().isEmpty());
    }

    @Test
    public void backInTheActivateAnotherDialogLeavesItsButtonUsable() throws Exception {
        scan(ACCOUNT);
        ProcessingActivity processing = Robolectric.buildActivity(ProcessingActivity.class).setup().get();
        View button = processing.findViewById(R.id.activate_another_inverter_btn);
        button.performClick();
        // Confirming the dialog is expected to leave the button enabled.
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_primary).performClick();
        assertTrue(button.isEnabled());
    }

    @Test
    public void aRemoteMappingAfterABackedOutFirmwarePickIsNoFirmwareAndMoreOptionsFollowsTheNextPartNumber() throws Exception {
        ManualModeActivity manual = Robolectric.buildActivity(ManualModeActivity.class).setup().get();
        // Opening the firmware picker and draining both of its records without sending a result
        // plays the user backing out of it.
        manual.findViewById(R.id.manual_mode_fw_button).performClick();
        shadowOf(manual).getNextStartedActivityForResult();
        shadowOf(manual).getNextStartedActivity();
        manual.findViewById(R.id.manual_mode_mapping_button).performClick();
        // The secondary button leads to the remote mapping screen rather than the local picker.
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_secondary).performClick();
        Intent remote = shadowOf(manual).getNextStartedActivityForResult().intent;
        // what the remote mapping screen returns for a mapping without files
        shadowOf(manual).receiveResult(remote, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new File("stubs/standin/backend/data/mapping/testing.json").getAbsoluteFile())));
        assertEquals(View.VISIBLE, manual.findViewById(R.id.manual_mode_on_layout).getVisibility());
        // A mapping taken this way leaves the manual mode with an empty firmware list.
        assertTrue(ManualModeActivity.getFwFiles(manual).isEmpty());

        IraSetMoudleManager.instance.clearSelection();   // no inverter model chosen before
        ManualModeMoreOptionsActivity more = Robolectric.buildActivity(ManualModeMoreOptionsActivity.class).setup().get();
        android.widget.Spinner controllers = more.findViewById(R.id.controllerSpinner);
        LinearLayout results = more.findViewById(R.id.resultsContainer);
        // Each pair is a part number entered in turn and the activation file expected as the only
        // result for it.
        String[][] activationFiles = {{"SE10K-RWS48BEN4", "act_se10k_rws.bin"}, {"SE5000H-US000BNC4", "act_se5000h_us_cbu.bin"}};
        for (String[] partNumber : activationFiles) {
            ((TextView) more.findViewById(R.id.part_number_edit_text_version_lite)).setText(partNumber[0]);
            more.findViewById(R.id.check_button_version_lite).performClick();
            // Reference equality singles out the first pair; only for it is the controller picked.
            if (partNumber == activationFiles[0]) {
                // ACTIVATION sits second from the end of the spinner's items; the second pair
                // relies on that choice staying while the part number changes.
                int activation = controllers.getCount() - 2;   // ACTIVATION
                controllers.getOnItemSelectedListener().onItemSelected(controllers, null, activation, activation);
            }
            // Each check shows exactly one result row, naming the activation file for the part
            // number just entered.
            assertEquals(1, results.getChildCount());
            assertEquals(partNumber[1], ((TextView) results.getChildAt(0).findViewById(R.id.fileText)).getText().toString());
        }
    }
}
