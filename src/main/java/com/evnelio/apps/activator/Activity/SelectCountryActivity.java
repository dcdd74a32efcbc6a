/*
 * Offers a country list built from the platform's available locales, named in the app's current
 * locale, and lets the user confirm one country code. The list leaves out codes in
 * BLOCKED_COUNTRY_CODES and all-digit region codes, then removes duplicates and sorts. Each text
 * change runs onCountryInputChanged, which matches the typed text to a country code and enables
 * the store checkbox and confirm button only for a code that is not blocked. Confirming passes the
 * code and a timestamp to CurrentLocationManager, saves them to shared preferences if the checkbox
 * is ticked, logs an analytics event and finishes.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SelectCountryActivity extends SetAppBaseActivity {
    private TextView titleView;
    private TextView subtitleView;
    private TextView headerView;
    private TextView checkboxLabel;
    private AutoCompleteTextView countryInput;
    /**
     * Written only by onCountryInputChanged; it stays null until the typed text equals a country's
     * display name, and the confirm handler does nothing while it is null or empty.
     */
    private String selectedCountryCode = null;
    private Button confirmButton;
    private CheckBox storeCountryCheckBox;
    private LinearLayout checkboxContainer;
    /**
     * Read from the BACK_TO_START_ON_CANCEL intent extra in onCreate and true if the extra is
     * absent; onBackPressed uses it to choose between the welcome screen and the normal back
     * action.
     */
    private boolean backToStartOnCancel = true;


    /**
     * Two-letter region codes that are left out of the dropdown list; onCountryInputChanged also
     * rejects a typed match on one of them.
     */
    static final List<String> BLOCKED_COUNTRY_CODES = new ArrayList<String>() {
        {
            add("IR");
            add("SY");
            add("KP");
            add("LB");
            add("CU");
        }
    };

    public static final int DEFAULT_FLAG = 0;

    @Override
    protected String getScreenName() {
        return "Select Country";
    }

    @Override
    public void onBackPressed() {
        if(backToStartOnCancel) {
            openWelcomeScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_country);
        getDrawerView().setLocked(true);

        setToolbarBackButton(true);

        Intent i = getIntent();
        if(i != null) {
            // A launch with no intent, or without this extra, keeps the default of true, so back
            // returns to the welcome screen.
            backToStartOnCancel = i.getBooleanExtra("BACK_TO_START_ON_CANCEL", true);
        }

        com.google.firebase.firestore.d.f().logEvent("Select_Country_Display", new Bundle());

        titleView = (TextView) findViewById(R.id.title_text);
        subtitleView = (TextView) findViewById(R.id.title_subtext);
        headerView = (TextView) findViewById(R.id.dropdown_header_text);
        checkboxLabel = (TextView) findViewById(R.id.country_checkbox_label_text);
        storeCountryCheckBox = (CheckBox) findViewById(R.id.country_checkbox);
        checkboxContainer = (LinearLayout) findViewById(R.id.country_checkbox_container);
        // The checkbox starts disabled and dimmed to match the state onCountryInputChanged sets
        // when no country is matched.
        storeCountryCheckBox.setEnabled(false);
        checkboxContainer.setAlpha(0.5f);

        //Locale Build
        List<String> languages = BLOCKED_COUNTRY_CODES;
        // Country names are shown in the app's selected locale rather than the device locale, so
        // the list and the matching in onCountryInputChanged must both use this same locale.
        Locale currentLocale = LocalizationManager.getInstance().getCurrentLocale();
        // The platform gives one entry per language and region pair, so one country appears many
        // times, and some entries have an empty country code.
        Locale[] list = Locale.getAvailableLocales();
        Set<String> countries = new HashSet<String>();

        for (Locale locale : list) {
            try {
                String countryCode = locale.getCountry();
                // All-digit codes are numeric region codes such as "419", not countries, so they
                // are skipped along with the blocked codes.
                if(languages.contains(countryCode) || countryCode.matches("\\d+")) {
                    continue;
                }
            } catch (Exception e) {

            }
            String name = locale.getDisplayCountry(currentLocale);
            // Locales with no country give an empty display name and are dropped here; the set
            // keeps only one entry for a country shared by several locales.
            if(name.trim().length() > 0 && !countries.contains(name)) {
                countries.add(name);
            }
        }
        List<String> countriesList = new ArrayList<>(countries);

        // Sorted in String's natural, case-sensitive order, not by locale-aware collation.
        Collections.sort(countriesList);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.view_text_dropdown_menu_popup_item, countriesList);

        countryInput = (AutoCompleteTextView) findViewById(R.id.dropdown_complete);
        countryInput.setThreshold(0);
        countryInput.setAdapter(adapter);
        countryInput.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.tertiary_black));

        // Opening the dropdown on focus lets the user browse the whole list without typing; the
        // checks skip the call while the activity is finishing.
        countryInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isFinishing() || getCountryInput() == null) {
                    return;
                }
                try {
                    if(hasFocus) {
                        getCountryInput().showDropDown();
                    } else {
                        getCountryInput().dismissDropDown();
                    }
                } catch (Exception e) {
                    String logErrorMessage = "SelectCountryActivity onFocusChange exception: " + e.getMessage();
                    AppLogger.logError(logErrorMessage);
                    com.google.firebase.firestore.d.u(logErrorMessage, FirebaseCrashlytics.getInstance());
                }
            }
        });

        // A tap on a field that already has focus fires no focus change, so the click listener
        // also opens the dropdown.
        countryInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinishing() || getCountryInput() == null) {
                    return;
                }
                getCountryInput().showDropDown();
            }
        });

        // Picking an item only hides the keyboard; the chosen text then reaches
        // onCountryInputChanged through the text watcher.
        countryInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.CloseKeyboard(getCountryInput());
            }
        });
        countryInput.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        countryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text changes during teardown are ignored so the button and checkbox are not
                // updated while the activity is finishing.
                if(isFinishing()) return;
                onCountryInputChanged();
            }
        });

        confirmButton = (Button) findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code means no typed text has matched a country yet, so the tap is
                // ignored.
                if(!TextUtils.isEmpty(selectedCountryCode)) {
                    // The button is disabled at once so a second tap before finish() cannot record
                    // the selection twice.
                    disableConfirmButton();

                    // The same timestamp goes to shared preferences and to CurrentLocationManager,
                    // so both record the same selection time.
                    Long currentDate = System.currentTimeMillis();
                    if (getStoreCountryCheckBox().isChecked()) {
                        // Keep the chosen country until logout
                        String countryCode = selectedCountryCode;
                        // Mode 0 is Context.MODE_PRIVATE; apply() writes the values to disk in the
                        // background.
                        SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext()
                                .getSharedPreferences("ACTIVATOR_SHARED", 0).edit();
                        editor.putString("STORED_COUNTRY_CODE", countryCode);
                        editor.putLong("STORED_COUNTRY_CODE_DATE", currentDate);
                        AppLogger.logMessage("CurrentLocationManager: StoreCountryCode: " + countryCode + " (will be saved until logout)");
                        editor.apply();
                    }
                    AppLogger.logMessage("Country code selected: " + selectedCountryCode);
                    // The manager receives the selection whether or not the checkbox is ticked;
                    // the checkbox only decides whether it is also written to shared preferences.
                    CurrentLocationManager.getInstance().setSelectedCountry(currentDate, selectedCountryCode);

                    Bundle bundle = new Bundle();
                    // Reports whether the country was saved, read from the same checkbox that
                    // decided the write above.
                    bundle.putBoolean("location_stored", getStoreCountryCheckBox().isChecked());
                    FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Select_Country_Confirm", bundle);
                    finish();
                }
            }
        });
        // Labels are set once the views are bound, and again in each onStart.
        updateLabels();
    }

    @Override
    protected void onStart() {

        super.onStart();
        updateLabels();
    }

    @Override
    protected void updateLabels() {
        // Each view is null-checked, so this does not throw when it runs before onCreate has bound
        // the views.
        super.updateLabels();

        if(countryInput != null) {
            countryInput.setHint(LocalizationManager.getInstance().getString("API_Activator_Project_Panda_Select_Country_Selection_Hint"));
        }

        if(titleView != null) {
            com.google.firebase.firestore.d.t("API_Activator_Project_Panda_Select_Country_Title", titleView);
        }

        if(headerView != null) {
            com.google.firebase.firestore.d.t("API_Activator_Project_Panda_Select_Country_Selection_Header", headerView);
        }

        if(confirmButton != null) {
            com.google.firebase.firestore.d.s("API_Confirm", confirmButton);
        }

        if(checkboxLabel != null) {
            com.google.firebase.firestore.d.t("API_Activator_Project_Panda_Select_Country_Checkbox_Text", checkboxLabel);
        }

        if(subtitleView != null) {
            com.google.firebase.firestore.d.t("API_Activator_Project_Panda_Select_Country_SubTitle", subtitleView);
        }
    }

    AutoCompleteTextView getCountryInput() {
        return countryInput;
    }

    CheckBox getStoreCountryCheckBox() {
        return storeCountryCheckBox;
    }

    /**
     * Enabled means the primary_button drawable at full opacity; disabled means the
     * button_disabled drawable at half opacity.
     */
    private void setConfirmButtonState(boolean enableButton) {
        confirmButton.setEnabled(enableButton);
        confirmButton.setBackground(enableButton ? ContextCompat.getDrawable(CommonInitializer.getInstance().getApplicationContext(), com.evnelio.common.R.drawable.primary_button) : ContextCompat.getDrawable(CommonInitializer.getInstance().getApplicationContext(), com.evnelio.common.R.drawable.button_disabled));
        confirmButton.setAlpha(enableButton ? 1.0f : 0.5f);
    }

    void disableConfirmButton() {
        setConfirmButtonState(false);
    }

    /**
     * Runs after every text change and decides the country from the whole text, so the result does
     * not depend on how the text was entered.
     */
    synchronized void onCountryInputChanged() {
        String enteredCountryName = countryInput.getText().toString();
        Locale currentLocale = LocalizationManager.getInstance().getCurrentLocale();

        Locale matchedCountry = null;
        // Empty text skips the search, so it can never match the empty display name of a locale
        // with no country.
        if (!TextUtils.isEmpty(enteredCountryName)) {
            for (Locale country : Locale.getAvailableLocales()) {
                Locale locale = country;
                // Matching checks all locales, including blocked codes; the blocked codes are
                // rejected later through isCountrySelected.
                if (locale.getCountry().matches("\\d+")) {
                    continue;
                }
                String countryName = locale.getDisplayCountry(currentLocale);
                // Case is ignored, so typing "germany" with an English app locale matches
                // "Germany" and gives the code "DE". The first match is enough because every
                // locale for a country returns the same code.
                if (enteredCountryName != null && enteredCountryName.equalsIgnoreCase(countryName)) {
                    matchedCountry = locale;
                    break;
                }
            }
        }
        // Partial text such as "Germ" matches nothing, so the code resets to null and the button
        // turns off again.
        selectedCountryCode = matchedCountry != null ? matchedCountry.getCountry() : null;

        // A blocked code is still stored in selectedCountryCode, but the checkbox and confirm
        // button stay disabled for it.
        boolean isCountrySelected = selectedCountryCode != null && !BLOCKED_COUNTRY_CODES.contains(selectedCountryCode);
        getStoreCountryCheckBox().setEnabled(isCountrySelected);
        checkboxContainer.setAlpha(isCountrySelected ? 1.0f : 0.5f);
        setConfirmButtonState(isCountrySelected);
    }
}
