/*
 * Runs a screen where the user picks a utility from a sorted dropdown and enters an NMI, then
 * either saves them for the device serial number or skips. Save checks the NMI, disables the
 * controls, sets the process network binding, and one second later calls
 * CsipController.saveNMIUtility. onSaved then either rebinds to Wi-Fi and moves on to
 * ProcessingActivity, or restores the controls so the user can retry. The utilities list and
 * selectedUtility are shared state: findSelectedUtility resolves the selection from the dropdown
 * text each time an item is chosen. Click and dialog callbacks reach back in through the
 * package-visible static helpers.
 */
package com.evnelio.apps.activator.Activity.CsipRegistration;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Activity.ProcessingActivity;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.csip.CsipController;
import com.evnelio.csip.Utility;
import com.evnelio.setapp_lib.ConnectToWifiManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

/**
 * Its views are looked up in onCreate, so the static helpers null-check them before using them.
 */
public class CsipRegistrationActivity extends SetAppBaseActivity {
    // Controls
    private FrameLayout utilityContainer;
    /**
     * Pick-only field whose displayed text is matched back to a Utility by name in
     * findSelectedUtility.
     */
    private AutoCompleteTextView utilityDropdown;
    /**
     * Holds the NMI as typed; Save rejects it when it is empty or when CsipController.isNMIValid
     * returns false.
     */
    private EditText nmiInput;
    private Button skipButton;
    private Button saveButton;
    private ProgressBar progressBar;
    private TextView whereToFindView;

    // General members
    private List<Utility> utilities = new ArrayList<>();
    /**
     * Stays null until a chosen item's text equals a utility name; Save then sends a null utility
     * id.
     */
    private Utility selectedUtility = null;
    /**
     * Toggled by the show-more link; true means text1 currently shows the expanded wording.
     */
    private boolean expanded = false;

    @Override
    protected String getScreenName() {
        return "Csip Registration";
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csip);

        TextView title = findViewById(R.id.csip_header_toolbar);
        TextView text1 = findViewById(R.id.csip_text_1);
        TextView text2 = findViewById(R.id.csip_text_2);
        TextView storedText = findViewById(R.id.csip_data_stored_text);
        progressBar = findViewById(R.id.progress_bar);

        try { // If setColorFilter fails on this device, no biggie
            if (progressBar != null && progressBar.getIndeterminateDrawable() != null)
                progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(com.evnelio.common.R.color.White), PorterDuff.Mode.SRC_IN);
        } catch (Exception ignored) {
        }

        saveButton = findViewById(R.id.csip_save_button);

        d.s("API_Save", saveButton);
        // Both buttons are disabled first, so a second tap cannot start a second request. Every
        // path that does not navigate away has to re-enable them, and the invalid-NMI dialog does
        // this through its callback.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveButton.setEnabled(false);
                skipButton.setEnabled(false);
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Csip_Save_Pressed", new Bundle());
                AppLogger.logMessage("CsipRegistrationActivity: Save button pressed");

                // A missing or empty NMI goes straight to the invalid dialog without the validator
                // being called.
                if (nmiInput == null || nmiInput.getText() == null || TextUtils.isEmpty(nmiInput.getText().toString())) {
                    showInvalidNmiDialog(CsipRegistrationActivity.this);
                } else {
                    // If no dropdown item has been chosen, selectedUtility is null and the save
                    // still goes ahead with only the NMI.
                    String utilityId = (selectedUtility != null) ? selectedUtility.getId() : null;
                    String nmi = nmiInput.getText().toString();
                    // The validator gets the text exactly as typed; a failing NMI shows the same
                    // dialog and stops here.
                    if (!CsipController.INSTANCE.isNMIValid(nmi)) {
                        showInvalidNmiDialog(CsipRegistrationActivity.this);
                        return;
                    }
                    // The serial number comes from the QRManager singleton; bindNetworkAndSave
                    // handles the network switch and the delayed request.
                    String deviceSerialNumber = QRManager.getInstance().getSerialNumber();
                    bindNetworkAndSave(CsipRegistrationActivity.this, deviceSerialNumber, utilityId, nmi);
                }
            }
        });

        // nmiInput is assigned after the Save listener is installed; that works because the
        // listener only reads it when tapped, after onCreate has finished.
        nmiInput = findViewById(R.id.csip_enter_nmi_hint);
        nmiInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Utilities are fetched for the country code from CurrentLocationManager; the field keeps
        // the controller's order.
        utilities = CsipController.INSTANCE.getUtilities(CurrentLocationManager.getInstance().getCountryCode());
        AppLogger.logMessage("CsipRegistrationActivity: Utilities: " + utilities);
        List<String> utilityNames = new ArrayList<>();
        for (Utility u : utilities) {
            utilityNames.add(u.getName());
        }
        // Only the display names are sorted, not utilities, so positions in the dropdown do not
        // match positions in the list; this is why the selection is resolved by name and not by
        // index.
        Collections.sort((List) utilityNames);
        ArrayAdapter<String> utilityAdapter = new ArrayAdapter<>(this, R.layout.drop_down_item, utilityNames);
        utilityContainer = findViewById(R.id.csip_utility_selector_layout);
        utilityDropdown = findViewById(R.id.utility_drop_down);
        utilityDropdown.setThreshold(0);
        // With no key listener the text can't be typed, so it changes only when an item is chosen.
        utilityDropdown.setKeyListener(null);


        utilityDropdown.setAdapter(utilityAdapter);
        utilityDropdown.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.Black));

        // Gaining focus opens the list and losing focus closes it. Nothing happens once the
        // activity is finishing, and any exception is logged and reported instead of leaving the
        // focus callback.
        utilityDropdown.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!isFinishing() && utilityDropdown != null) {
                    try {
                        if (hasFocus)
                            utilityDropdown.showDropDown();
                        else
                            utilityDropdown.dismissDropDown();
                    } catch (Exception ex) {
                        String msg = "onFocusChange exception: " + ex.getMessage();
                        AppLogger.logError(msg);
                        d.u(msg, FirebaseCrashlytics.getInstance());
                    }
                }
            }
        });

        // Id 0 handles taps on the field and id 1 handles taps on the surrounding container, so
        // tapping anywhere in the area opens the list.
        utilityDropdown.setOnClickListener(new CsipClickListener(this, 0));

        utilityContainer.setOnClickListener(new CsipClickListener(this, 1));

        // After a choice the keyboard is closed and selectedUtility is re-resolved from the text
        // the dropdown now shows.
        utilityDropdown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.evnelio.common.utils.Utils.CloseKeyboard(utilityDropdown);
                findSelectedUtility();
            }
        });

        skipButton = findViewById(R.id.csip_skip_button);
        d.s("API_Activator_Skip", skipButton);
        // Skip saves nothing. It rebinds to Wi-Fi, then on a later handler turn goes on to
        // ProcessingActivity only if the phone is still on the inverter network, and otherwise
        // reports a network error. Only Skip disables itself here; onStart turns it back on when
        // the screen returns.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipButton.setEnabled(false);
                AppLogger.logMessage("CsipRegistrationActivity: User Skipped");
                d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Csip_Skip_Pressed");
                bindWifiNetwork();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final boolean connected = Utils.isConnectedToInverterNetwork();
                        if (connected) {
                            Intent newIntent = new Intent(CsipRegistrationActivity.this, ProcessingActivity.class);
                            // The static flag is set before the start call, so it is already true
                            // when ProcessingActivity runs.
                            ProcessingActivity.csipStarted = true;
                            startActivityFromIntent(newIntent);
                        } else {
                            onNetworkError();
                        }
                    }
                });
            }
        });

        whereToFindView = findViewById(R.id.where_to_find_nmi);
        whereToFindView.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Show_Where_To_Find_Nmi_Button(), null));
        whereToFindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link stays disabled while the sheet is open, so repeated taps cannot stack
                // sheets; the dismiss listener turns it back on however the sheet is closed.
                whereToFindView.setEnabled(false); //It is back on onDismiss
                AppLogger.logMessage("CsipRegistrationActivity: Show where to find NMI bottom sheet");
                FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Csip_Show_Where_To_Find_Nmi", new Bundle());
                final BottomSheetDialog bottomSheet = new BottomSheetDialog(CsipRegistrationActivity.this);
                bottomSheet.setContentView(R.layout.where_to_find_nmi);
                bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (whereToFindView != null)
                            whereToFindView.setEnabled(true);
                    }
                });

                // These ids are looked up in the sheet's own layout, not the activity's, even
                // though they share names with views on the screen.
                TextView header = bottomSheet.findViewById(R.id.csip_header_toolbar);
                TextView line1 = bottomSheet.findViewById(R.id.csip_text_1);
                TextView line2 = bottomSheet.findViewById(R.id.csip_text_2);
                TextView line3 = bottomSheet.findViewById(R.id.csip_text_3);


                header.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Find_Nmi_Sheet_Title(), null));
                line1.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Find_Nmi_Sheet_Text1(), null));
                line2.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Find_Nmi_Sheet_Text2(), null));
                line3.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Find_Nmi_Sheet_Text3(), null));

                bottomSheet.show();
            }
        });

        final TextView show_more = findViewById(R.id.show_more);
        show_more.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Show_More(), null));
        show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips expanded and swaps both the link label and text1 between the
                // short and the expanded wording; text2 is left as it is.
                expanded = !expanded;
                if (expanded) {
                    show_more.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Show_Less(), null));
                    text1.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Text1_Expanded(), null));

                } else {
                    show_more.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Show_More(), null));
                    text1.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Text1(), null));
                }
            }
        });

        title.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Title(), null));
        // text1 starts in its short form, which matches expanded starting as false.
        text1.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Text1(), null));
        text2.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Text2(), null));
        storedText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Data_Stored_Text(), null));
        utilityDropdown.setHint(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Select_Utility_Hint(), null));
        nmiInput.setHint(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_Enter_Nmi_Hint(), null));
        setToolbarBackButton(false);

        getIntent();
    }

    /**
     * Called each time the screen becomes visible, so a Skip that navigated away can be used again
     * on return; the other controls are not touched here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (skipButton != null)
            skipButton.setEnabled(true);
    }

    /**
     * Shows the spinner and, when on the inverter Wi-Fi where switching is supported, binds the
     * process to cellular; when not on the inverter network it releases any binding. It then
     * disables all four controls and one second later asks CsipController to save. The result
     * reaches onSaved, which is true only from onSuccess.
     */
    private static void bindNetworkAndSave(final CsipRegistrationActivity activity, final String deviceSerialNumber, final String utilityId, final String nmi) {
        if (activity.progressBar != null)
            activity.progressBar.setVisibility(View.VISIBLE);
        if (Utils.isConnectedToInverterNetwork()) {
            if (ConnectToWifiManager.IsSupported()) {
                NetworkBindingManager.getInstance().bindToCellularNetwork();
            }
        } else { // Not connected to inverter wifi network
            NetworkBindingManager.getInstance().releaseBinding();
        }

        // Disabling the interactable elements before sending the request
        activity.setControlsEnabled(false);
        // The save request runs 1000 ms later on mHandler, after the binding change above.
        activity.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CsipController.INSTANCE.saveNMIUtility(deviceSerialNumber, utilityId, nmi, new CsipController.CsipControllerInterface() {
                    @Override
                    public void onSuccess() {
                        onSaved(activity, true);
                    }

                    @Override
                    public void onFailed() {
                        activity.mHandler.post(() -> onSaved(activity, false));
                    }

                    @Override
                    public void onInvalidNMI() {
                        // An NMI the controller rejects is handled like a failure: the controls
                        // come back so the user can try again.
                        onSaved(activity, false);
                    }
                });
            }
        }, 1000);
    }

    /**
     * On success the process is rebound to Wi-Fi. If the inverter network is still connected,
     * ProcessingActivity starts after 3 * 1000 = 3000 ms with the spinner still showing; otherwise
     * onNetworkError takes over. On failure the spinner is hidden and all four controls are
     * re-enabled.
     */
    private static void onSaved(final CsipRegistrationActivity activity, final boolean success) {
        AppLogger.logMessage("CsipRegistrationActivity: saveNMIUtility result: success = " + success);
        if (success) {
            bindWifiNetwork();

            if (Utils.isConnectedToInverterNetwork()) { //Sanity check that we are connected to the inverter
                activity.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent newIntent = new Intent(activity, ProcessingActivity.class);
                        ProcessingActivity.csipStarted = true;
                        activity.startActivityFromIntent(newIntent);
                    }
                }, 3 * 1000);
            } else {
                activity.onNetworkError();
            }

        } else {
            hideProgressBar(activity);
            activity.setControlsEnabled(true);
        }
    }

    /**
     * Logs an analytics event and shows a one-button dialog. Callback id 1 sends the press to
     * dismissInvalidNmiDialog, which re-enables the buttons Save disabled before it checked the
     * NMI.
     */
    protected static void showInvalidNmiDialog(final CsipRegistrationActivity activity) {
        AppLogger.logMessage("CsipRegistrationActivity: showInvalidNmiDialog");
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Csip_Invalid_NMI_Dialog", new Bundle());

        SEDialog.Builder dialogBuilder = new SEDialog.Builder(activity)
                .title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_NMI_Invalid_Dialog_Title(), null))
                .body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Csip_NMI_Invalid_Dialog_Body(), null));

        d.z("API_Dialog_OK", dialogBuilder).onPrimary(new CsipDialogCallback(activity, 1)).show();
    }

    /**
     * This is the way out of the invalid-NMI dialog; without the first call, Save and Skip would
     * stay disabled after a rejected entry.
     */
    static void dismissInvalidNmiDialog(CsipRegistrationActivity activity, SEDialog dialog) {
        activity.setControlsEnabled(true);
        dialog.dismiss();
    }

    /**
     * Used by callback id 0, which dismisses the dialog itself after calling this.
     */
    static void enableControls(CsipRegistrationActivity activity) {
        activity.setControlsEnabled(true);
    }

    /**
     * Does the same work as showUtilityDropDown; the isFinishing and null checks stop a late click
     * from opening the list on a closing activity.
     */
    protected static void showUtilityDropDownOnClick(CsipRegistrationActivity activity) {
        if (!activity.isFinishing() && activity.utilityDropdown != null) {
            activity.utilityDropdown.showDropDown();
        }
    }

    protected static void showUtilityDropDown(CsipRegistrationActivity activity) {
        if (!activity.isFinishing() && activity.utilityDropdown != null) {
            activity.utilityDropdown.showDropDown();
        }
    }

    protected static void hideProgressBar(CsipRegistrationActivity activity) {
        if (activity.progressBar != null)
            activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * First resets selectedUtility to null, then takes the first utility whose name exactly equals
     * the dropdown text. Empty text or a name with no match leaves it null, and with duplicate
     * names the earlier entry in utilities wins. Example: the text "B" against [A, B] sets B and
     * stops the loop.
     */
    synchronized private void findSelectedUtility() {
        String text = utilityDropdown.getText().toString();
        selectedUtility = null;
        for (Utility utility : utilities) {
            if (!TextUtils.isEmpty(text) && text.equals(utility.getName())) {
                selectedUtility = utility;
                AppLogger.logMessage("CsipRegistrationActivity: Utility Found: " + selectedUtility.getName());
                return;
            }
        }
    }

    /**
     * Enables or disables the NMI field, dropdown, Save and Skip together, skipping any that are
     * not bound; the where-to-find and show-more links are left alone.
     */
    private void setControlsEnabled(boolean isEnabled) {
        if (nmiInput != null)
            nmiInput.setEnabled(isEnabled);
        if (utilityDropdown != null)
            utilityDropdown.setEnabled(isEnabled);
        if (saveButton != null)
            saveButton.setEnabled(isEnabled);
        if (skipButton != null)
            skipButton.setEnabled(isEnabled);
    }

}
