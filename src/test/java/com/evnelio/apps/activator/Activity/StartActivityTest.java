/*
 * Drives the start screen and the screens it leads to, with Robolectric's main looper paused,
 * checking which buttons show and which activity each path opens. Each test builds a fresh
 * StartActivity and uses AppRun.next to move from one activity to the one it opened, getting that
 * next activity back to keep driving it. enterViewOnly is shared by the view-only test and the
 * drawer test. The saved-session test stores a cookie before the start screen exists. The drawer
 * test checks the scan screen's drawer twice, first in view-only mode and then after logIn.
 */
package com.evnelio.apps.activator.Activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from whatever state AppRun.prepare sets up.
        AppRun.prepare();
    }

    @Test
    public void startScreenShowsTranslatedButtonsAndLoginOpensTheLoginScreen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Button login = start.findViewById(R.id.custom_login_common_login_button);
        assertEquals(View.VISIBLE, start.findViewById(R.id.custom_login_common_view_only_button).getVisibility());
        // Uses waitFor rather than a direct assert, so the label only has to become "Log In" at
        // some point after setup, not at the moment setup returns.
        assertTrue(AppRun.waitFor(() -> "Log In".contentEquals(login.getText())));

        login.performClick();
        AppRun.next(start, LoginActivity.class);
    }

    /**
     * The caller must do any keystore or permission setup first, as both callers do. The
     * getBooleanExtra default of false makes a missing VIEW_ONLY_MODE extra fail the check. The
     * helper returns the WelcomeActivity that the login screen opens without any input.
     */
    static Activity enterViewOnly() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.custom_login_common_view_only_button).performClick();

        Activity login = AppRun.next(start, LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra(LoginActivity.VIEW_ONLY_MODE, false));
        return AppRun.next(login, WelcomeActivity.class);
    }

    @Test
    public void viewOnlyEntersWelcomeWithoutASessionAndGoesOnToScan() throws Exception {
        // Both the keystore install and the permission grant come before enterViewOnly, because
        // the login and welcome screens are opened inside that call.
        standin.keystore.AndroidKeyStoreStandIn.install();
        AppRun.grantDevicePermissions();
        WelcomeActivity welcome = (WelcomeActivity) enterViewOnly();
        assertTrue(SettingsManager.getInstance().isViewOnlyMode());
        // View-only mode must leave the cookie store without session data. This is what separates
        // it from the saved-session path.
        assertFalse(CookieStoreManager.getInstance().isSessionDataAvailable());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_welcomeViewOnlyText4).getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.view_only_text).getVisibility());

        welcome.startButton.performClick();
        AppRun.next(welcome, ScanSerialActivity.class);
    }

    @Test
    public void savedSessionGoesStraightToWelcome() throws Exception {
        // The cookie is stored before StartActivity is built, so the start screen already finds a
        // session. It has a one-hour Max-Age, so it is still valid while the test runs.
        CookieStoreManager.getInstance().addCookies(RuntimeEnvironment.getApplication(), Collections.singletonList(
                Cookie.parse(HttpUrl.get("http://127.0.0.1/"), "JSESSIONID=saved; Max-Age=3600")));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        Activity login = AppRun.next(start, LoginActivity.class);
        AppRun.next(login, WelcomeActivity.class);
        // The login screen passes straight on to Welcome and finishes itself, so it is not left in
        // the back stack.
        assertTrue(login.isFinishing());
    }

    /**
     * Builds a new ScanSerialActivity on each call, so the drawer reflects the mode and login
     * state at that moment. The resource entry name is the assertion message, so a failure names
     * the item.
     */
    private static void assertScanDrawerItems(int visibility) {
        ScanSerialActivity scan = Robolectric.buildActivity(ScanSerialActivity.class).setup().get();
        for (int item : new int[]{R.id.logout_item, R.id.device_setup_item, R.id.rss_charger_item}) {
            assertEquals(scan.getResources().getResourceEntryName(item), visibility,
                    scan.getDrawerView().findViewById(item).getVisibility());
        }
    }

    /**
     * The scan screen's drawer by the user: logout, device setup and the virtual charger for the
     * installer whom the backend enables it for, none of them in view-only without a session.
     */
    @Test
    public void scanDrawerShowsAccountSetupAndVirtualChargerToTheInstallerOnly() throws Exception {
        standin.keystore.AndroidKeyStoreStandIn.install();
        AppRun.grantDevicePermissions();
        enterViewOnly();
        // In view-only mode all three items are GONE. After logIn, the wait for isSupportedUser
        // makes sure the backend's answer has arrived before the items are expected to be VISIBLE.
        assertScanDrawerItems(View.GONE);

        FetchingFirmwareActivityTest.logIn();
        assertTrue(AppRun.waitFor(() -> VirtualChargerController.INSTANCE.isSupportedUser("installer@installer.test")));
        assertScanDrawerItems(View.VISIBLE);
    }
}
