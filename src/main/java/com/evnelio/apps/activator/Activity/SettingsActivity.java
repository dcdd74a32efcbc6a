/*
 * Settings screen for language, tester environment, grid code settings and background sync mode.
 * Each row opens another activity, and onActivityResult reacts by request code: 10 for locale, 20
 * for tester configuration, 555 for background sync. A locale change updates the server (unless in
 * view-only mode) and starts a translation sync, whose outcome arrives as a
 * TranslationUpdatedEvent over EventBus while the activity is started. A failed sync is retried up
 * to three times. Back returns RESULT_OK with a flag telling the caller whether a locale change
 * was started.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import baseApiClient.SetAppBaseApiClient;

import com.evnelio.apps.activator.InverterActivator;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.APIHelper;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.events.TranslationUpdatedEvent;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.Utils;
import com.evnelio.customAgileEnvironments.CustomAgileEnvironments;
import com.evnelio.customAgileEnvironments.Environment;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;

import de.greenrobot.event.EventBus;

import retrofit2.Callback;

import translations.CommonSupportedLocales;
import translations.TranslationManagerKmm;

public class SettingsActivity extends SetAppBaseActivity
{
    /**
     * Becomes true once a locale change is started. It survives recreation through the saved state
     * and is returned as SETTINGS_CHANGED on back.
     */
    private boolean settingsChanged2 = false;

    private TextView languageLabel;
    private TextView environmentText;
    private LinearLayout testerConfigLayout;
    private TextView localeText;
    private LinearLayout progressLayout;
    private Typeface typeface;

    /**
     * Locale picked in the list. It is reverted to the old one when there is no connection, and it
     * is reused for sync retries and for the translation sync after success.
     */
    private String chosenLocale;

    /**
     * Counts translation sync retries for this instance. It is never reset and is not saved across
     * recreation.
     */
    private int syncAttempts = 0;

    @Override
    protected String getScreenName()
    {
        return "Settings";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        disableDrawer();
        setContentView(R.layout.activity_settings);
        typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto_Regular.ttf");
        int deviceOrientation = this.getResources().getConfiguration().orientation;
        setSupportActionBar((Toolbar) findViewById(com.evnelio.common.R.id.toolbar));
        setToolbarBackButton(true);
        // Restores the pending locale and the changed flag after recreation, so a change started
        // before a rotation is still reported on back.
        if (savedInstanceState != null)
        {
            if (savedInstanceState.containsKey("ARG_CHOSEN_LOCALE"))
                chosenLocale = savedInstanceState.getString("ARG_CHOSEN_LOCALE");
            if (savedInstanceState.containsKey("ARG_SETTINGS_CHANGED"))
                settingsChanged2 = savedInstanceState.getBoolean("ARG_SETTINGS_CHANGED");
        }

        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(InverterActivator.getInstance());
        languageLabel = findViewById(R.id.tvLanguage);
        localeText = findViewById(R.id.tvLocale);
        progressLayout = findViewById(R.id.lLoaded);
        languageLabel.setTypeface(typeface);
        localeText.setTypeface(typeface);
        localeText.setText(LocalizationManager.getInstance().getString("API_" + SettingsManager.getInstance().getCurrentLocaleAsString(CommonInitializer.getInstance().getApplicationContext())));
        TextView firmwareLabel = findViewById(R.id.tvGridCodeSettingsEntry);
        environmentText = findViewById(R.id.setAppEnvironment);
        firmwareLabel.setText(LocalizationManager.getInstance().getString("API_Activator_Firmware_Package"));
        testerConfigLayout = findViewById(R.id.lTesterConfig);
        // The tester configuration row is shown only outside view-only mode and only when more
        // than one environment matches. With one match there is nothing to choose.
        boolean shouldShowTesterConfiguration = SettingsManager.getInstance().isViewOnlyMode()? false : (com.evnelio.apps.activator.utils.Utils.getMatchingEnvironments().size() > 1);
        testerConfigLayout.setVisibility(shouldShowTesterConfiguration? View.VISIBLE : View.GONE);
       // The label shows the last environment that succeeded on disk, read for the user's current
       // tester status.
       Environment currentEnv =  CustomAgileEnvironments.Companion.getLastSucceededEnvOnDisk(com.evnelio.apps.activator.utils.Utils.isSetAppTester());
        environmentText.setText(currentEnv.getTranslation());
        LinearLayout gridCodeSettings = findViewById(R.id.lGridCodeSettings);
        // Grid code settings need both the feature flag and a EvneLio user.
        gridCodeSettings.setVisibility(CountryTableCodeManager.Companion.isFeatureEnabled() && com.evnelio.common.utils.Utils.IsEvneLioUser() ? View.VISIBLE : View.GONE);
        gridCodeSettings.setOnClickListener(new SettingsActivity$4(this));
        // Also called again after a background sync mode change and after a successful
        // translation, so the label and value text stay current.
        refreshBackgroundSyncItem();
        languageLabel.setText(LocalizationManager.getInstance().getString("API_Language"));
        ((LinearLayout) findViewById(R.id.lLocale)).setOnClickListener(new SettingsActivity$2(this));

        testerConfigLayout.setOnClickListener(new SettingsActivity$3(this));
    }

    private void refreshBackgroundSyncItem()
    {
        boolean viewOnlyMode = SettingsManager.getInstance().isViewOnlyMode();
        LinearLayout lBackgroundSync = findViewById(R.id.lBackgroundSync);
        lBackgroundSync.setVisibility(viewOnlyMode ? View.GONE : View.VISIBLE);

        TextView tvBackgroundSyncLabel = findViewById(R.id.tvBackgroundSyncLabel);
        tvBackgroundSyncLabel.setText(LocalizationManager.getInstance().getString("API_Activator_Background_Sync_Notification_Channel_Id"));

        TextView tvBackgroundSyncModeValue = findViewById(R.id.tvBackgroundSyncModeValue);
        tvBackgroundSyncModeValue.setText(BackgroundSyncModeActivity.getModeLabel(BackgroundSyncModeActivity.loadSyncMode()));

        // Request code 555 is matched in onActivityResult to refresh this row when the mode screen
        // returns RESULT_OK.
        lBackgroundSync.setOnClickListener(view ->
        {
            Intent intent = new Intent(SettingsActivity.this, BackgroundSyncModeActivity.class);
            startActivityForResult(intent, 555);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, for any request code, are ignored.
        if (resultCode == RESULT_OK && requestCode == 10)
        {
            String oldLang = SettingsManager.getInstance().getCurrentLocaleAsString(this);
            chosenLocale = data.getStringExtra("key_chosen_locale");
            // A null choice, or the locale already in use, changes nothing.
            if (chosenLocale != null && !oldLang.equals(chosenLocale))
            {
                if (!Utils.isNotConnectedWithMessage())
                {
                    // The network binding is released before the server call and translation sync,
                    // which need network access.
                    NetworkBindingManager.getInstance().releaseBinding();
                    settingsChanged2 = true;
                    localeText.setText(LocalizationManager.getInstance().getString("API_" + chosenLocale));
                    progressLayout.setVisibility(View.VISIBLE);
                    // The server-side locale is updated only outside view-only mode. The
                    // translation sync below runs in both modes.
                    if (!SettingsManager.getInstance().isViewOnlyMode())
                    {
                        APIHelper.enqueueWithRetry(ServiceClient.getInstance().getUserOperationsService().updateLocale(chosenLocale, chosenLocale), localeUpdateCallback);
                    }

                    // The outcome arrives later in onEvent, which hides the progress layout or
                    // retries.
                    LocalizationSyncHelper.getInstance().syncTranslation(chosenLocale);
                }
                else
                {
                    // Without a connection the choice is dropped, so saved state and retries do
                    // not carry a locale that was never applied.
                    chosenLocale = oldLang;
                }
            }
        }
        else if (resultCode == RESULT_OK && requestCode == 555)
        {
            refreshBackgroundSyncItem();
        }
        else if (resultCode == RESULT_OK && requestCode == 20)
        {
            Environment currentEnv = CustomAgileEnvironments.Companion.getLastSucceededEnvOnDisk(com.evnelio.apps.activator.utils.Utils.isSetAppTester());
            environmentText.setText(currentEnv.getTranslation());
        }
    }

    /**
     * Shared by every locale update request started from this screen.
     */
    private Callback<Void> localeUpdateCallback = new SettingsActivity$1();

    /**
     * Always returns RESULT_OK, even when nothing changed, and carries the change flag for the
     * caller to check.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent();
        intent.putExtra("SETTINGS_CHANGED", settingsChanged2);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called by EventBus only while registered, from onStart to onStop. The sticky event is
     * removed first, so it is not delivered again on the next registration.
     */
    public void onEvent(TranslationUpdatedEvent updatedEvent)
    {
        EventBus.getDefault().removeStickyEvent(updatedEvent);
        if (updatedEvent.isSuccessful())
        {
            // On success the locale is stored, and in view-only mode it is also kept as the
            // view-only locale. Then the progress layout is hidden and the background sync row is
            // refreshed.
            SettingsManager.getInstance().setCurrentLocale(InverterActivator.getInstance(), updatedEvent.getCurrentLocale());
            if(SettingsManager.getInstance().isViewOnlyMode())
            {
                SettingsManager.getInstance().setViewOnlyLocale(updatedEvent.getCurrentLocale());
            }
            com.google.firebase.firestore.d.t("API_Language", languageLabel);
            progressLayout.setVisibility(View.GONE);
            refreshBackgroundSyncItem();
            // chosenLocale is null only when no locale was picked in this instance or restored
            // from saved state.
            if(chosenLocale != null)
            {
                TranslationManagerKmm.INSTANCE.syncTranslations(new SetAppBaseApiClient(), CommonSupportedLocales.Companion.stringToLocale(chosenLocale), null);
            }
        }
        else if (syncAttempts + 1 <= 3)
        {
            syncAttempts++;
            LocalizationSyncHelper.getInstance().syncTranslation(chosenLocale);
        }
        else
        {
            ToastManager.getInstance().showToast(getResources().getString(com.evnelio.common.R.string.lbl_err_translation_sync), Toast.LENGTH_SHORT);
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // chosenLocale may be null here, and on restore it is read back only if the key is
        // present.
        outState.putString("ARG_CHOSEN_LOCALE", chosenLocale);
        outState.putBoolean("ARG_SETTINGS_CHANGED", settingsChanged2);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The guard prevents a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
