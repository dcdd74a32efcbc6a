/*
 * Checks LocalizationManager's lookups: built-in English strings, synced translations taking their
 * place, entries without a value, and the locale and translations reloaded from preferences by a
 * new manager. setUp gives CommonInitializer the application context before any manager is made,
 * and the preferences that one test writes are read back by a second manager, as on the next app
 * start.
 */
package com.evnelio.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.models.Translation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalizationManagerTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        CommonInitializer.getInstance().setApplicationContext(context);
    }

    @Test
    public void syncedTranslationWinsOverBuiltInEnglish() {
        LocalizationManager manager = new LocalizationManager();
        // With no translations set, the built-in English text is returned.
        assertEquals("Additional Information", manager.getTranslated("API_Send_Logs_Dialog_Input_Hint"));
        // For an unknown key, getString returns the key without its API_ prefix: API_Unknown_Key
        // gives Unknown_Key.
        assertEquals("Unknown_Key", manager.getString("API_Unknown_Key"));

        manager.setTranslations(Arrays.asList(new Translation("API_Send_Logs_Dialog_Input_Hint", "Weitere Angaben")));
        assertEquals("Weitere Angaben", manager.getTranslated("API_Send_Logs_Dialog_Input_Hint"));
        // After setTranslations, a key the synced list lacks still falls back to its built-in
        // English.
        assertEquals("Split Graphs", manager.getString("API_MyEvneLio_Dashboard_Split_Graphs_Toggle__MAX_20"));
    }

    @Test
    public void seasonEssentialsKeepTheirOwnEnglishLabels() {
        LocalizationManager manager = new LocalizationManager();
        assertEquals("Winter Essentials", manager.getString(LocalizationManager.KEY_Essential_Devices_Winter_Essentials__MAX_20));
        assertEquals("Summer Essentials", manager.getString(LocalizationManager.KEY_Essential_Devices_Summer_Essentials__MAX_20));
    }

    @Test
    public void translationsMapKeepsAnEntryWithoutValue() {
        LocalizationManager manager = new LocalizationManager();
        // The second entry has a null value.
        manager.setTranslations(Arrays.asList(new Translation("API_Login_Login", "Anmelden"), new Translation("API_Login_Email__MAX_40", null)));

        Map<String, String> map = manager.getTranslationsMap();
        assertEquals("Anmelden", map.get("API_Login_Login"));
        // containsKey is needed because get returns null both for a missing key and for one stored
        // without a value.
        assertTrue(map.containsKey("API_Login_Email__MAX_40"));
    }

    @Test
    public void localeAndTranslationsReloadFromPreferences() {
        SettingsManager.getInstance().setCurrentLocale(context, "de_DE");
        // This manager stores the translations; only the new manager below reads them back.
        new LocalizationManager().setTranslations(Arrays.asList(new Translation("API_Login_Login", "Anmelden")));

        // as on the next start: a new manager reads what the last run stored
        LocalizationManager reloaded = new LocalizationManager();
        // A new manager holds no locale or translations until it reloads them.
        assertFalse(reloaded.containsLocaleAndTranslations());
        reloaded.reloadCurrentLocaleFromSP(context);
        assertEquals("Anmelden", reloaded.getTranslated("API_Login_Login"));
        assertEquals(Locale.GERMANY, reloaded.getCurrentLocale());
        assertTrue(reloaded.containsLocaleAndTranslations());
        // A separate SettingsManager reads the same stored locale, with de_DE parsed to
        // Locale.GERMANY.
        assertEquals(Locale.GERMANY, new SettingsManager().getCurrentLocale(context));
    }
}
