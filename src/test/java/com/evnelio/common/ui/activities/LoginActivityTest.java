/*
 * Drives LoginActivity: logIn builds the screen, fills the user name and password fields and
 * clicks the login button, and each test then waits for the outcome. A good sign-in must store a
 * session cookie, start WelcomeActivity and finish the login screen. A wrong password must show
 * the wrong-credentials text and start nothing. The demo path must store the demo-account flag
 * before moving on.
 */
package com.evnelio.common.ui.activities;

import android.view.View;
import android.widget.TextView;

import com.evnelio.apps.activator.Activity.WelcomeActivity;
import com.evnelio.apps.activator.AppRun;
import com.evnelio.common.R;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRun.prepare();
    }

    private LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_username)).setText(user);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void goodUserKeepsTheSessionAndOpensWelcome() throws Exception {
        LoginActivity login = logIn("installer@installer.test", "Install-2026");

        // Waits until WelcomeActivity has been started before the session and finishing checks,
        // which hold only after that point.
        AppRun.next(login, WelcomeActivity.class);
        assertTrue(CookieStoreManager.getInstance().isSessionDataAvailable());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithAnError() throws Exception {
        LoginActivity login = logIn("installer@installer.test", "wrong");

        TextView error = login.findViewById(R.id.login_error);
        // The error view is filled after the server answers, so the test waits for it to be
        // visible with text.
        assertTrue(AppRun.waitFor(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0));
        assertEquals(login.getString(R.string.lbl_err_wrong_credentials), error.getText().toString());
        assertFalse(CookieStoreManager.getInstance().isSessionDataAvailable());
        // getNextStartedActivity returns null when nothing was started, so a refused login must
        // not move to another screen.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void demoAccountOpensWelcome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // what the demo account button does
        login.login(true);

        AppRun.next(login, WelcomeActivity.class);
        // The demo flag is read back through SettingsManager, with the login activity as the
        // context.
        assertTrue(SettingsManager.getInstance().isDemoAccount(login));
        assertTrue(login.isFinishing());
    }
}
