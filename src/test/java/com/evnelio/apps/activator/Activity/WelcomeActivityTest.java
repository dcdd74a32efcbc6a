/*
 * Signs in through LoginActivity before every test, then checks what follows sign-in: the global
 * properties and locale topics it stores, the drawer items of the welcome and scan screens and the
 * screens they start, view-only mode and logout. The main looper is paused and no drawing happens,
 * so settleDrawer steps each drawer slide frame by frame. pressDrawerItem opens the drawer, clicks
 * an item and takes the next started screen from Robolectric's record. Singletons such as
 * SettingsManager, CookieStoreManager and QRManager carry state from the sign-in into each test.
 * The static SetAppBaseActivity.exitAction that the host test sets is cleared at that test's end.
 */
package com.evnelio.apps.activator.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.evnelio.apps.activator.Activity.EvTester.EvTesterStartActivity;
import com.evnelio.apps.activator.Activity.Rss1Charger.VirtualChargerListActivity;
import com.evnelio.apps.activator.Activity.Support_Troubleshooting.TroubleshootingOptionsActivity;
import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.installer_app.MainActivity;
import com.evnelio.kmmsharedmodule.InstallationToolkit.InstallationToolkitController;
import com.google.android.material.sidesheet.c_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.Replies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelcomeActivityTest {

    /**
     * The welcome screen reached by signing in, set anew by logIn before each test.
     */
    private WelcomeActivity welcome;

    /**
     * Written into the remote config for the US; the toolkit drawer item must open exactly this
     * link.
     */
    private static final String TOOLKIT_LINK = "http://127.0.0.1/toolkit/us";

    /**
     * From the start: log in with the backend's installer, as a user would, on a phone with a US
     * SIM whose remote config offers the installation toolkit in the US.
     */
    @Before
    public void logIn() throws Exception {
        AppRun.prepare();
        Context app = RuntimeEnvironment.getApplication();
        AppRun.grantDevicePermissions();
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        // The remote config file is written before any screen loads; its JSON nests
        // InstallationToolKitNew, then InstallationToolkit, then LinkData, whose entry pairs the
        // country list with the link.
        Files.write(new File(app.getFilesDir(), FirebaseRemoteConfig.FILE_NAME).toPath(), ("{\"InstallationToolKitNew\":"
                + "{\"InstallationToolkit\":{\"LinkData\":[{\"countries\":[\"US\"],\"link\":\"" + TOOLKIT_LINK + "\"}]}}}").getBytes());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.TextView) login.findViewById(com.evnelio.common.R.id.login_username)).setText("installer@installer.test");
        ((android.widget.TextView) login.findViewById(com.evnelio.common.R.id.login_password)).setText("Install-2026");
        login.findViewById(com.evnelio.common.R.id.btn_login).performClick();
        // AppRun.next takes the screen the login started once sign-in completes; the cast holds
        // only if that screen is the welcome screen.
        welcome = (WelcomeActivity) AppRun.next(login, WelcomeActivity.class);
    }

    @Test
    public void welcomeSyncsGlobalPropertiesAndStartGoesToFirmwareSync() throws Exception {
        SharedPreferences shared = welcome.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        // Global properties arrive in the background, so this waits for the minimum version; the
        // two grace periods are then read without waiting, so they must be stored by the same
        // sync.
        assertTrue(AppRun.waitFor(() -> "1.0.0".equals(shared.getString("MIN_APP_VERSION", null))));
        assertEquals(30, shared.getInt("GRACE_PERIOD", 0));
        assertEquals(3, shared.getInt("SHORT_GRACE_PERIOD", 0));

        welcome.startButton.performClick();
        AppRun.next(welcome, FetchingFirmwareActivity.class);
    }

    /**
     * Runs the drawer's slide frame by frame, as the screen's drawing would (Robolectric draws none).
     */
    private static void settleDrawer(SetAppBaseActivity screen) {
        // The drawer container's parent is the layout that slides the drawer, and computeScroll on
        // it moves the slide on by one step.
        View drawerLayout = (View) screen.findViewById(R.id.drawer_container).getParent();
        // 60 frames of 16 ms, about 960 ms of looper time, each one followed by a scroll step,
        // give a slide time to finish.
        for (int frame = 0; frame < 60; frame++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }

    /**
     * Opens the screen's drawer, presses the item and returns what it starts.
     */
    private static Intent pressDrawerItem(SetAppBaseActivity screen, int id) {
        View item = screen.getDrawerView().findViewById(id);
        // performClick works on a hidden view too, so the item's visibility is asserted first.
        assertEquals(View.VISIBLE, item.getVisibility());
        screen.toggleDrawer();
        // The drawer is settled open before the click, and settled again after it so the work the
        // click queued on the looper has run before the started screen is read.
        settleDrawer(screen);
        item.performClick();
        settleDrawer(screen);
        // getNextStartedActivity removes the intent it returns from the record, so each press
        // reads only what came after earlier presses; it returns null if nothing was started.
        return Shadows.shadowOf(screen).getNextStartedActivity();
    }

    private static void assertDrawerOpens(SetAppBaseActivity screen, Map<Integer, Class<? extends Activity>> screens) {
        for (Map.Entry<Integer, Class<? extends Activity>> next : screens.entrySet()) {
            Intent started = pressDrawerItem(screen, next.getKey());
            // The message names the expected screen, so a press that started nothing says which
            // item failed.
            assertNotNull(next.getValue().getSimpleName(), started);
            assertEquals(next.getValue().getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        // LinkedHashMap keeps insertion order, so the items are pressed one after another in the
        // order listed.
        Map<Integer, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put(R.id.settings_item, SettingsActivity.class);
        screens.put(R.id.about_item, AboutActivity.class);
        screens.put(R.id.help_item, ShowScreensActivity.class);
        screens.put(R.id.support_item, TroubleshootingOptionsActivity.class);
        screens.put(R.id.send_logs_item, SendLogsActivity.class);
        screens.put(R.id.rss_charger_item, VirtualChargerListActivity.class);
        assertDrawerOpens(welcome, screens);
    }

    /**
     * The Flutter host opens the welcome screen: its drawer offers the installer home, which leaves
     * view-only mode, brings the host back to the top and answers the host's call with 2.
     */
    @Test
    public void hostsWelcomeDrawerGoesBackToTheHost() throws Exception {
        // The host is only created, which is enough for it to take the channel call below.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).create().get();
        BinaryMessenger messenger = new BinaryMessenger();
        // The handler is registered on the same messenger and channel name that the call below
        // uses.
        new MethodChannel(messenger, "setApp").setMethodCallHandler(new c_2(host, 5));
        Replies replies = new Replies();
        // replies collects what the handler answers to openSetAppWelcome.
        messenger.invokeMethod("setApp", "openSetAppWelcome", null, replies);
        WelcomeActivity hosted = (WelcomeActivity) AppRun.next(host, WelcomeActivity.class);
        // View-only mode is turned on after the welcome screen opens, so that the drawer press has
        // to turn it off.
        SettingsManager.getInstance().setViewOnlyMode(true);

        Intent back = pressDrawerItem(hosted, R.id.installer_home_item);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP with SINGLE_TOP brings the host that is already running back to the top
        // instead of starting a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        assertFalse(SettingsManager.getInstance().isViewOnlyMode());
        assertEquals(List.of(2), replies.values);
        // exitAction is static, so it is cleared here to keep the host's action out of later
        // tests.
        SetAppBaseActivity.exitAction = null;
    }

    /**
     * The items that the welcome screen's drawer hides, from the scan screen's drawer; the toolkit
     * opens its link in the browser.
     */
    @Test
    public void scanDrawerItemsOpenTheirScreens() throws Exception {
        standin.keystore.AndroidKeyStoreStandIn.install();
        ScanSerialActivity scan = Robolectric.buildActivity(ScanSerialActivity.class).setup().get();
        Map<Integer, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put(R.id.appmart_item, FetchingFirmwareActivity.class);
        screens.put(R.id.ev_charger_tester_item, EvTesterStartActivity.class);
        screens.put(R.id.device_setup_item, TestSettingsActivity.class);
        assertDrawerOpens(scan, screens);

        // The toolkit item needs the country code and the toolkit data, which both load in the
        // background; a new scan screen is then built so that its drawer is set up with them.
        assertTrue(AppRun.waitFor(() -> "US".equals(CurrentLocationManager.getInstance().getCountryCode())
                && InstallationToolkitController.INSTANCE.getInstallationToolkitData() != null));
        scan = Robolectric.buildActivity(ScanSerialActivity.class).setup().get();
        assertEquals(TOOLKIT_LINK, pressDrawerItem(scan, R.id.installation_toolkit_item).getDataString());
    }

    /**
     * The signed-in installer turns the scan screen's toggle to view-only: the view-only bar shows
     * and the drawer drops logout and device setup.
     */
    @Test
    public void scanToggleTurnsViewOnlyOn() throws Exception {
        standin.keystore.AndroidKeyStoreStandIn.install();
        ScanSerialActivity scan = Robolectric.buildActivity(ScanSerialActivity.class).setup().get();
        // The view-only bar isn't in the screen at all until view-only mode is on, so findViewById
        // returns null.
        assertNull(scan.findViewById(R.id.view_only_text));

        scan.findViewById(R.id.viewOnlyLabel).performClick();
        // 500 ms of looper time lets the toggle's work finish before the mode and the views are
        // checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(SettingsManager.getInstance().isViewOnlyMode());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.view_only_text).getVisibility());
        assertEquals(View.GONE, scan.getDrawerView().findViewById(R.id.logout_item).getVisibility());
        assertEquals(View.GONE, scan.getDrawerView().findViewById(R.id.device_setup_item).getVisibility());
    }

    /**
     * The scan screen's drawer Logout asks first: cancelled, the session stays; confirmed, the
     * session goes and the app is back at its start screen.
     */
    @Test
    public void scanDrawerLogoutSignsOut() throws Exception {
        standin.keystore.AndroidKeyStoreStandIn.install();
        ScanSerialActivity scan = Robolectric.buildActivity(ScanSerialActivity.class).setup().get();
        pressDrawerItem(scan, R.id.logout_item);
        // The dialog's secondary button cancels, so the session data stays.
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_secondary).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CookieStoreManager.getInstance().isSessionDataAvailable());

        pressDrawerItem(scan, R.id.logout_item);
        // The primary button confirms: the session goes and the app moves on to StartActivity.
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_primary).performClick();
        Activity start = AppRun.next(scan, StartActivity.class);
        assertFalse(CookieStoreManager.getInstance().isSessionDataAvailable());
        // Signed out, the start screen offers its view-only button.
        assertEquals(View.VISIBLE, start.findViewById(R.id.custom_login_common_view_only_button).getVisibility());
    }

    /**
     * The phone kept German while the installer's account moved to US English: the welcome screen
     * takes the account's locale and drops the German topic that the phone held.
     */
    @Test
    public void welcomeDropsTheStoredLocalesTopicWhenTheAccountsLocaleDiffers() throws Exception {
        SharedPreferences topics = welcome.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        // Waits until the en_US topic that sign-in subscribed to is recorded in the
        // firebase_messaging preferences.
        assertTrue(AppRun.waitFor(() -> topics.getStringSet("topics", Set.of()).contains("en_US")));
        SettingsManager.getInstance().setCurrentLocale(welcome, "de_DE");
        Set<String> held = new HashSet<>(topics.getStringSet("topics", Set.of()));
        held.add("de_DE");
        // commit writes at once, so the new welcome screen built next reads the German topic as
        // held.
        topics.edit().putStringSet("topics", held).commit();

        // A second welcome screen starts and compares the phone's locale with the account's.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Once the locale is back to en_US, the German topic must be gone from the stored set.
        assertTrue(AppRun.waitFor(() -> "en_US".equals(SettingsManager.getInstance().getCurrentLocaleAsString(welcome))));
        assertFalse(topics.getStringSet("topics", Set.of()).contains("de_DE"));
    }
}
