/*
 * Each test starts from AppRun.prepare and builds the screens it needs directly. Access to
 * internal tools depends on the stored account: in each check the first account set is refused and
 * the second is allowed, both for the About gestures and the grid-code entry. State kept in
 * singletons such as SettingsManager, SetAppLibManager and APIDebuggerInterceptor carries over
 * between steps and is read back for the assertions. The debugger flag is static, so the last test
 * clears it both before and after its run.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnelio.apps.activator.Activity.GridCodes.GridCodeEnvActivity;
import com.evnelio.apps.activator.Activity.GridCodes.GridCodeSettingsActivity;
import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.R;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.inverter.InverterStandIn;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings, About and the tester tools, each from its screen: the language, the grid-code settings,
 * the hidden gestures of About, the test settings that point the device flows at a simulation
 * server, the screens preview and the release notes.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the prepared app state.
        AppRun.prepare();
    }

    @Test
    public void chosenLanguageIsStoredAndItsTextsLoaded() throws Exception {
        assertTrue(ServiceClient.getInstance().getAuthService().signUp("installer@installer.test", "Install-2026").execute().isSuccessful());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.lLocale).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(LocaleListActivity.class.getName(), pick.intent.getComponent().getClassName());

        LocaleListActivity list = Robolectric.buildActivity(LocaleListActivity.class, pick.intent).setup().get();
        ListView locales = list.findViewById(R.id.locale_list_view);
        // Waits until the list is filled before searching it for de_DE.
        assertTrue(AppRun.waitFor(() -> locales.getAdapter() != null && locales.getAdapter().getCount() > 1));
        int german = 0;
        // Items are locale codes; if de_DE were missing, the loop would run past the end and
        // getItem would fail.
        while (!"de_DE".equals(locales.getAdapter().getItem(german))) {
            german++;
        }
        // performItemClick needs a view, so the adapter's own view for that row is passed.
        locales.performItemClick(locales.getAdapter().getView(german, null, locales), german, german);
        assertTrue(AppRun.waitFor(() -> shadowOf(list).getResultIntent() != null));
        assertEquals("de_DE", shadowOf(list).getResultIntent().getStringExtra("key_chosen_locale"));

        // The chosen code goes back to the settings screen as the system would; storing it and
        // loading its texts happen asynchronously, hence the wait.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertTrue(AppRun.waitFor(() -> "de_DE".equals(SettingsManager.getInstance().getCurrentLocaleAsString(app))));
        // Once the German texts are loaded, API_de_DE resolves to the language's own name.
        assertEquals("Deutsch", LocalizationManager.getInstance().getString("API_de_DE"));
    }

    @Test
    public void aboutGesturesWorkForAnInternalAccountOnly() {
        SettingsManager.getInstance().setEmailAndUsername(app, "someone@installer.test", "someone@installer.test");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertFalse(((TextView) about.findViewById(R.id.about_Version)).getText().toString().isEmpty());
        // Five taps on the version are the About gesture; for this account manual mode stays off.
        tapFiveTimes(about.findViewById(R.id.version_container));
        assertFalse(SetAppLibManager.getInstance().isManualMode());

        SettingsManager.getInstance().setEmailAndUsername(app, "tester@company.example", "tester@company.example");
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tapFiveTimes(about.findViewById(R.id.version_container));
        assertTrue(SetAppLibManager.getInstance().isManualMode());

        // the team's saved responses, as the database holds them; the debugger loads them when it turns on
        Map<String, Object> saved = new HashMap<>();
        // The saved entry names a response by pathNameAndroid and holds the data to return; the
        // debugger is expected to key it as getUserDetails.
        saved.put("pathNameAndroid", "getUserDetails");
        saved.put("data", Collections.singletonMap("email", "saved@installer.test"));
        FirebaseDatabase.a().b().j("ApiDebugger").j("Installers").j("Signed in").setValue(saved);
        View toolBar = about.findViewById(R.id.toolBar);
        // A single touch-down on the toolbar turns the debugger on; five seconds of looper time
        // let it load the saved responses.
        toolBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(APIDebuggerInterceptor.IsDebuggerActive);
        assertTrue(APIDebuggerInterceptor.getFirebaseSavedResponses().containsKey("getUserDetails"));
    }

    @Test
    public void testSettingsPointTheDeviceFlowsAtTheSimulationServer() throws Exception {
        // Started only to give the test settings a real address to enter; stopped at the end of
        // the test.
        InverterStandIn inverter = new InverterStandIn("7E100000-01", "SE10K-RWS48BEN4", false);
        inverter.start();
        TestSettingsActivity testSettings = Robolectric.buildActivity(TestSettingsActivity.class).setup().get();
        ((EditText) testSettings.findViewById(R.id.edit_text)).setText(inverter.address());
        // The address is saved before the checkbox is ticked; both the stored preference and the
        // simulation flag are checked afterwards.
        testSettings.findViewById(R.id.save_simulation_ip).performClick();
        ((CheckBox) testSettings.findViewById(R.id.activity_test_settings_use_simulation_checkbox)).setChecked(true);

        // ACTIVATOR_SHARED is the preferences file the test settings write; SIMULATION_SERVER_IP
        // holds the saved address.
        SharedPreferences prefs = app.getSharedPreferences("ACTIVATOR_SHARED", Context.MODE_PRIVATE);
        assertEquals(inverter.address(), prefs.getString("SIMULATION_SERVER_IP", ""));
        assertTrue(SetAppLibManager.getInstance().isSimulationServer());
        inverter.stop();
    }

    @Test
    public void screensPreviewShowsAndExportsAScreen() {
        ShowScreensActivity screens = Robolectric.buildActivity(ShowScreensActivity.class).setup().get();
        ListView list = screens.findViewById(R.id.screens_list_view);
        int welcome = 0;
        // Items are screen names; the loop finds the position of WelcomeActivity.
        while (!"WelcomeActivity".equals(list.getAdapter().getItem(welcome))) {
            welcome++;
        }
        // A long click, not a plain one, is what opens the preview.
        list.getOnItemLongClickListener().onItemLongClick(list, null, welcome, welcome);
        Intent preview = shadowOf(screens).getNextStartedActivity();
        assertEquals("WelcomeActivity", preview.getStringExtra("SCREEN_NAME"));

        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, preview).setup().get();
        // Half a second of looper time lets the preview show the screen, save its picture and
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(dummy.isFinishing());
        // The exported picture is the first insert into the shared images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void gridCodeSettingsOpenForAnInternalUserOnly() {
        SettingsManager.getInstance().setEmailAndUsername(app, "someone@installer.test", "someone@installer.test");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The grid-code entry is hidden for the first account.
        assertEquals(View.GONE, settings.findViewById(R.id.lGridCodeSettings).getVisibility());

        SettingsManager.getInstance().setEmailAndUsername(app, "tester@company.example", "tester@company.example");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.lGridCodeSettings).performClick();
        GridCodeSettingsActivity gridCodes = Robolectric.buildActivity(GridCodeSettingsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        gridCodes.findViewById(R.id.grid_env_container).performClick();
        Intent pick = shadowOf(gridCodes).getNextStartedActivityForResult().intent;
        GridCodeEnvActivity environments = Robolectric.buildActivity(GridCodeEnvActivity.class, pick).setup().get();
        environments.findViewById(R.id.dev_env).performClick();
        // Choosing the dev environment asks for confirmation, which the primary button gives.
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_primary).performClick();

        shadowOf(gridCodes).receiveResult(pick, shadowOf(environments).getResultCode(), shadowOf(environments).getResultIntent());
        // After the result comes back, the settings screen shows the chosen environment.
        assertEquals("DEV", ((TextView) gridCodes.findViewById(R.id.current_grid_code_env)).getText().toString());
    }

    @Test
    public void releaseNotesShowTheirDescription() {
        ReleaseNotesActivity notes = Robolectric.buildActivity(ReleaseNotesActivity.class,
                new Intent(app, ReleaseNotesActivity.class).putExtra("DESCRIPTION_ARG", "Fixes")).setup().get();
        assertEquals("Fixes", ((TextView) notes.findViewById(R.id.release_notes_description)).getText().toString());
        notes.findViewById(R.id.next_button).performClick();
        // The next button closes the release notes.
        assertTrue(notes.isFinishing());
    }

    private static void tapFiveTimes(View view) {
        // Taps run at once; idling afterwards runs whatever the fifth tap posted.
        for (int i = 0; i < 5; i++) {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void debuggerTurnsOnWhenNoResponsesAreSaved() {
        // Starts with the flag off and the saved responses cleared, so turning on must not depend
        // on any saved response.
        APIDebuggerInterceptor.SetDebuggerActive(false);
        FirebaseDatabase.a().b().j("ApiDebugger").setValue(null);
        SettingsManager.getInstance().setEmailAndUsername(app, "tester@company.example", "tester@company.example");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.toolBar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(APIDebuggerInterceptor.IsDebuggerActive);
        assertTrue(APIDebuggerInterceptor.getFirebaseSavedResponses().isEmpty());
        // The flag is static, so it is reset to keep it from carrying into later tests.
        APIDebuggerInterceptor.SetDebuggerActive(false);
    }
}
