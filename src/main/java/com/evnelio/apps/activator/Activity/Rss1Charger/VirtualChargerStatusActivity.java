/*
 * Drives a single charger's status screen: it shows the charger's current flow stage, lets the
 * user start or abort a charging session or request battery removal, and lists past sessions.
 * onCreate reads the serial from the intent, init fetches the flow status, and handleFlowStatus
 * routes it: image upload opens another activity, removal shows the removal view, and idle or
 * awaiting-session stages fetch the charger status and render it. A self-rescheduling
 * refreshRunnable on mHandler polls every 30 s, shortened to 10 s while a battery status is
 * invalid or a removal is pending, and it is cancelled in onStop and while dialogs are shown. The
 * fields batteryStatus, invalidBatterySince, removalStartTime, forceRefreshed and dialog carry
 * state between polls. Each controller callback that touches views is posted onto mHandler first.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import Logger.CommonKmmLogger;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerFlowStatusModel;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerSessionModel;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerStatusModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

import pl.droidsonroids.gif.GifImageView;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationKey;
import translations.TranslationManagerKmm;

/**
 * Relies on the base activity for mHandler, the drawer, toolbar, banner and scan helpers; it
 * overrides getScreenName and shouldShowSessionBanner as hooks for that base.
 */
public class VirtualChargerStatusActivity extends SetAppBaseActivity {
    /**
     * Required input read from the CHARGER_SERIAL extra; when it is empty the screen closes in
     * onCreate. Every fetch uses this value, and abortSession uses it rather than the serial in
     * the last status.
     */
    private String chargerSerial;
    private String chargerName;

    private GifImageView gifImage;
    private TextView statusText;
    private TextView chargerLabel;
    private TextView batteryLabel;
    private Button actionButton;
    private ProgressBar loadingSpinner;

    /**
     * Last battery status parsed from a charger status; null until the first one arrives.
     * onBackPressed and the sessions highlight both read it.
     */
    private VirtualChargerController.BatteryStatus batteryStatus = null;
    /**
     * Time the current battery-removal request was accepted; null means no removal wait is
     * running. A charger status response or the five-minute give-up clears it.
     */
    private Long removalStartTime = null;

    /**
     * Start of the current run of invalid battery statuses (multiple, none or not connected); null
     * when the last status was valid or the window was reset.
     */
    private Long invalidBatterySince = null;
    /**
     * Becomes true after one successful forced refresh; nothing in this class sets it back, so at
     * most one successful force refresh is made per activity instance.
     */
    private boolean forceRefreshed = false;
    /**
     * Length of the invalid-battery window; the give-up test uses a strict greater-than, so
     * exactly 60,000 ms still polls.
     */
    private static final long INVALID_BATTERY_GIVEUP_MS = 60_000;

    /**
     * The dialog currently tracked as showing, so the show methods that check it do not stack a
     * second one; the button handlers null it again.
     */
    private SEDialog dialog;

    private ProgressBar sessionsLoading;
    private RecyclerView sessionsList;
    private LinearLayout activeLayout;
    private LinearLayout idleLayout;
    private ImageView statusIcon;
    private LinearLayout sessionsContainer;
    /**
     * Replaced, not refilled, each time sessions arrive; the adapter built in loadSessions holds
     * the list it was given.
     */
    private List<VirtualChargerSessionModel> sessions = new ArrayList<>();
    private SessionsAdapter sessionsAdapter;

    /**
     * Chosen per status: start and abort each configure the action button, while none leaves it as
     * it was, which is invisible after a status render.
     */
    enum ButtonState {
        start,
        abort,
        none
    }


    @Override
    protected String getScreenName() {
        return "Virtual Charger Status";
    }

    @Override
    public void onBackPressed() {
        // Leaving is free only before any status has arrived or when the battery is
        // ready_for_session; any other known status asks first.
        if (batteryStatus != null && batteryStatus != VirtualChargerController.BatteryStatus.ready_for_session) {
            // Stops polling while the warning is up; both dialog buttons end the pause, Back by
            // finishing and Cancel by re-arming the 30 s poll.
            cancelStatusRefresh();
            // A second back press while the warning is showing only repeats the cancel above and
            // opens no second dialog.
            if (dialog == null || !dialog.isShowing()) {
                CommonKmmLogger.Companion.logEvent("Rss_Charger_Status_Warning_Exit_Dialog", null);
                AppLogger.logMessage("VirtualChargerStatusActivity: ShowWarningExitDialog");
                dialog = new SEDialog.Builder(this)
                        .title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Exit_Warning_Dialog_Title(), null))
                        .body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Exit_Warning_Dialog_Body(), null))
                        .primaryText(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Cancel", ""), null))
                        .onPrimary(this::onExitWarningCancel)
                        .secondaryText(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Back", ""), null))
                        .onSecondary(this::onExitBackPressed)
                        .show();
            }
        } else {
            // No warning is needed, so the default back handling applies.
            super.onBackPressed();
        }
    }

    /**
     * Back in the exit warning closes the screen without re-arming polling.
     */
    void onExitBackPressed(SEDialog dialog) {
        CommonKmmLogger.Companion.logEvent("Rss_Charger_Status_Warning_Exit_Back", null);
        AppLogger.logMessage("VirtualChargerStatusActivity: ShowWarningExitDialog: user clicked on back");
        this.dialog = null;
        finish();
    }

    /**
     * The parameter shadows the field, so nulling this.dialog does not affect the dismiss call,
     * which acts on the dialog passed in.
     */
    void onExitWarningCancel(SEDialog dialog) {
        CommonKmmLogger.Companion.logEvent("Rss_Charger_Status_Warning_Exit_Cancel", null);
        AppLogger.logMessage("VirtualChargerStatusActivity: ShowWarningExitDialog: user clicked on cancel");
        // Resumes the poll that onBackPressed cancelled, with the normal 30 s delay.
        scheduleFlowRefresh(false);
        this.dialog = null;
        dialog.dismiss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_charger_status);
        AppLogger.logMessage("Starting VirtualChargerStatusActivity");

        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext())
                .logEvent("Rss_Charger_Status_Screen", new Bundle());

        getDrawerView().disable();
        setToolbarBackButton(true);

        Intent intent = getIntent();
        if (intent != null) {
            chargerSerial = intent.getStringExtra("CHARGER_SERIAL");
            chargerName = intent.getStringExtra("CHARGER_NAME");
        }

        AppLogger.logMessage("VirtualChargerStatusActivity Serial:" + chargerSerial);

        // A missing or empty serial toasts an error and finishes before init, so the view fields
        // stay unset.
        if (TextUtils.isEmpty(chargerSerial)) {
            showGenericError();
            return;
        }

        // Runs only with a serial, after the layout is set, since it looks up views from that
        // layout.
        init();
    }

    /**
     * Binds views, sets the title and starts the first flow-status fetch; the handlers below
     * assume these view fields are set.
     */
    private void init() {
        gifImage = findViewById(R.id.gifImage);
        statusIcon = findViewById(R.id.status_icon);
        sessionsContainer = findViewById(R.id.sessions_container);
        sessionsLoading = findViewById(R.id.loadingSpinnerSessions);
        TextView sessionsHeader = findViewById(R.id.sessions_header);
        activeLayout = findViewById(R.id.active_layout);
        idleLayout = findViewById(R.id.idle_layout);

        actionButton = findViewById(R.id.action_button);
        // Kept invisible, yet still taking its space, until a status render picks a button state.
        actionButton.setVisibility(View.INVISIBLE);

        loadingSpinner = findViewById(R.id.loadingSpinner);
        loadingSpinner.setVisibility(View.INVISIBLE);
        // Tints the spinner white; any failure here is swallowed so it cannot stop setup.
        try {
            if (loadingSpinner.getIndeterminateDrawable() != null) {
                loadingSpinner.getIndeterminateDrawable().setColorFilter(
                        getResources().getColor(R.color.White), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception ex) {
        }

        sessionsList = findViewById(R.id.sessions_list);
        LinearLayoutManager sessionsManager = new LinearLayoutManager(this);
        sessionsList.setLayoutManager(sessionsManager);
        sessionsList.setNestedScrollingEnabled(false);

        TextView title = findViewById(R.id.main_header);
        // Shows the charger name when one was passed, otherwise the serial.
        title.setText(!TextUtils.isEmpty(chargerName) ? chargerName : chargerSerial);
        sessionsHeader.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Sessions_Header(), null));

        statusText = findViewById(R.id.status_text);
        chargerLabel = findViewById(R.id.charger_label);
        batteryLabel = findViewById(R.id.battery_label);

        // Shows the loading arrangement until the first response is handled.
        setLoadingLayout(true);
        // The first fetch is immediate; later ones come from refreshRunnable, which onStart first
        // schedules 30 s out.
        VirtualChargerController.INSTANCE.fetchChargerFlowStatus(chargerSerial, flowStatus -> mHandler.post(() -> {
            // A missing response or flow status closes the screen through showGenericError.
            if (flowStatus == null || flowStatus.getFlowStatus() == null) {
                onFlowStatusError();
                return;
            }
            handleFlowStatus(flowStatus);
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        scheduleFlowRefresh(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (refreshRunnable != null) {
            mHandler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Schedules the next refreshRunnable run, skipping when there is no serial; at most one run is
     * pending because earlier ones are removed first.
     */
    private void scheduleFlowRefresh(boolean immediate) {
        if (TextUtils.isEmpty(chargerSerial) || refreshRunnable == null)
            return;
        // Immediate means 0 ms, used by the invalid-battery retry; otherwise 30 s.
        long delay = immediate ? 0L : 30000L;
        if (mHandler != null) {
            mHandler.removeCallbacks(refreshRunnable);
            mHandler.postDelayed(refreshRunnable, delay);
        }
    }

    /**
     * Same fetch and dispatch as the one in init, started from the poll.
     */
    private void refreshFlowStatus() {
        VirtualChargerController.INSTANCE.fetchChargerFlowStatus(chargerSerial, flowStatus -> mHandler.post(() -> {
            if (flowStatus == null || flowStatus.getFlowStatus() == null) {
                onFlowStatusError();
                return;
            }
            handleFlowStatus(flowStatus);
        }));
    }

    /**
     * Each run fetches the flow status and re-arms itself 30 s later, so polling continues until a
     * callback is removed; a finishing activity stops the chain.
     */
    private final Runnable refreshRunnable = () -> {
        if (isFinishing()) {
            return;
        }
        refreshFlowStatus();
        // The 30 s re-arm happens before the response arrives, so a response that calls
        // scheduleStatusPoll replaces it with a 10 s run.
        scheduleDefaultFlowRefresh();
    };

    private void scheduleDefaultFlowRefresh() {
        scheduleFlowRefresh(false);
    }

    /**
     * Brings the next poll forward to 10 s, used while an invalid battery status is being waited
     * out.
     */
    private void scheduleStatusPoll() {
        if (mHandler != null) {
            mHandler.removeCallbacks(refreshRunnable);
            mHandler.postDelayed(refreshRunnable, 10000L);
        }
    }

    /**
     * Maps the server flow stage to an enum and picks a view; stages outside the four handled, or
     * text that matches no constant, end the screen.
     */
    private void handleFlowStatus(VirtualChargerFlowStatusModel flowStatus) {
        // Server values use hyphens while enum constants use underscores, e.g.
        // waiting-for-remove-battery becomes waiting_for_remove_battery before valueOf.
        String flowStatusString = flowStatus.getFlowStatus().replace("-", "_");

        AppLogger.logMessage("VirtualChargerStatusActivity: Current Flow Status: " + flowStatusString
                + "( Charger: " + flowStatus + " , Battery: " + flowStatus.getBatterySerial() + ")");

        try {
            // valueOf throws for unknown text, which the outer catch turns into showGenericError.
            VirtualChargerController.BatteryFlowStatus currentFlowStatus = VirtualChargerController.BatteryFlowStatus.valueOf(flowStatusString);
            if (currentFlowStatus == VirtualChargerController.BatteryFlowStatus.waiting_for_image_upload) {
                openTurnOffBatteryInfo(flowStatus);
                return;
            }
            if (currentFlowStatus == VirtualChargerController.BatteryFlowStatus.waiting_for_remove_battery) {
                showWaitingForBatteryRemoval(flowStatus);
                return;
            }
            // Both stages render the live charger status; this block and checkChargerStatus hold
            // the same rendering, so a change to one should be made in both.
            if (currentFlowStatus == VirtualChargerController.BatteryFlowStatus.no_active_flow || currentFlowStatus == VirtualChargerController.BatteryFlowStatus.waiting_for_successful_charge_session) {
                setLoadingLayout(true);
                VirtualChargerController.INSTANCE.fetchChargersStatus(chargerSerial, chargerStatus -> mHandler.post(() -> {
                    // A null status only toasts and drops the loading layout; the screen stays
                    // open and the already scheduled poll tries again.
                    if (chargerStatus == null) {
                        AppLogger.logError("VirtualChargerStatusActivity: Status null");
                        showLoading(false);
                        ToastManager.getInstance().showToast(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Error_Something_Went_Wrong", ""), null), Toast.LENGTH_LONG);
                        return;
                    }

                    idleLayout.setVisibility(View.GONE);
                    activeLayout.setVisibility(View.VISIBLE);

                    // Any charger status clears a running removal wait, so a later removal starts
                    // its five-minute count afresh.
                    removalStartTime = null;
                    addRssChargerBanner(chargerStatus.getConnectedBatterySerial());

                    // Normalised the same way as the flow stage before valueOf; a null status
                    // reaches valueOf unchanged and is handled by the catch below.
                    String status = chargerStatus.getBatteryStatusType();
                    if (status != null) {
                        status = status.replace("-", "_");
                    }
                    AppLogger.logMessage("VirtualChargerStatusActivity: Current Status: " + status);
                    // Hidden first so that only a status which picks a button state shows it
                    // again.
                    actionButton.setVisibility(View.INVISIBLE);
                    ButtonState buttonState = ButtonState.none;

                    batteryLabel.setText(String.format("%s %s", TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Battery(), null), chargerStatus.getConnectedBatterySerial()));
                    chargerLabel.setText(String.format("%s %s", TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Charger(), null), chargerStatus.getChargerSerial()));

                    // Reset to white on every render; only session_running turns it green, so a
                    // stale green does not survive a change of status.
                    sessionsContainer.setBackgroundColor(getResources().getColor(R.color.White));

                    try {
                        VirtualChargerController.BatteryStatus currentStatus = VirtualChargerController.BatteryStatus.valueOf(status);
                        batteryStatus = currentStatus;
                        // Both images start hidden and each valid branch shows what it needs.
                        gifImage.setVisibility(View.GONE);
                        statusIcon.setVisibility(View.GONE);

                        // Invalid battery states hide the details and keep polling instead of
                        // offering an action.
                        if (currentStatus == VirtualChargerController.BatteryStatus.multiple_batteries
                                || currentStatus == VirtualChargerController.BatteryStatus.no_battery
                                || currentStatus == VirtualChargerController.BatteryStatus.not_connected) {
                            statusText.setVisibility(View.GONE);
                            batteryLabel.setVisibility(View.GONE);
                            gifImage.setVisibility(View.GONE);
                            statusIcon.setVisibility(View.GONE);
                            // loadSessions below makes the container visible again once a
                            // non-empty list arrives.
                            sessionsContainer.setVisibility(View.GONE);

                            // Only the first invalid status of a run starts the window and may ask
                            // the controller to force a refresh; later polls reuse the start time.
                            if (invalidBatterySince == null) {
                                invalidBatterySince = System.currentTimeMillis();
                                if (!forceRefreshed) {
                                    String serial = chargerStatus.getChargerSerial();
                                    // This callback sets only the flag and is not posted to
                                    // mHandler.
                                    VirtualChargerController.INSTANCE.forceRefreshStatus(serial, success -> {
                                        if (Boolean.TRUE.equals(success)) {
                                            forceRefreshed = true;
                                        }
                                    });
                                }
                            }

                            AppLogger.logMessage("VirtualChargerStatusActivity: invalid battery status: " + currentStatus
                                    + "(time passed: " + (System.currentTimeMillis() - invalidBatterySince) / 1000
                                    + " seconds.  Will give up after: " + INVALID_BATTERY_GIVEUP_MS / 1000 + " seconds)");
                            showLoading(true);
                            // keep polling until the give-up time has passed, then ask the user
                            if (System.currentTimeMillis() - invalidBatterySince > INVALID_BATTERY_GIVEUP_MS) {
                                // Clearing the start time means that, after the dialog, a new
                                // invalid status opens a fresh 60 s window.
                                invalidBatterySince = null;
                                showInvalidBatteryDialog(currentStatus);
                            } else {
                                // Example: first invalid at t=0 s, polls roughly every 10 s; one
                                // at 60 s keeps polling, one at 61 s or later shows the dialog.
                                scheduleStatusPoll();
                            }
                            loadSessions(chargerStatus);
                            return;
                        }

                        // A valid status ends any invalid window, so a later invalid status starts
                        // counting from zero.
                        invalidBatterySince = null;
                        statusText.setVisibility(View.VISIBLE);
                        batteryLabel.setVisibility(View.VISIBLE);

                        // Ready and terminating sessions both render as connected and offer Start.
                        if (currentStatus == VirtualChargerController.BatteryStatus.ready_for_session
                                || currentStatus == VirtualChargerController.BatteryStatus.session_terminating) {
                            gifImage.setVisibility(View.VISIBLE);
                            gifImage.setImageResource(R.drawable.triplicate_no_growing);
                            statusIcon.setVisibility(View.VISIBLE);
                            statusIcon.setImageResource(R.drawable.status_off_icon);
                            buttonState = ButtonState.start;
                            statusText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Connected(), null));
                        } else if (currentStatus == VirtualChargerController.BatteryStatus.session_ended) {
                            gifImage.setVisibility(View.VISIBLE);
                            gifImage.setImageResource(R.drawable.triplicate_no_growing);
                            statusIcon.setVisibility(View.VISIBLE);
                            statusIcon.setImageResource(R.drawable.status_off_icon);
                            statusText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Session_Ended(), null));
                            buttonState = ButtonState.start;
                        } else if (currentStatus == VirtualChargerController.BatteryStatus.session_running) {
                            // Only a running session offers Abort and turns the sessions area
                            // green.
                            buttonState = ButtonState.abort;
                            statusText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Session_Running(), null));
                            gifImage.setVisibility(View.VISIBLE);
                            gifImage.setImageResource(R.drawable.triplicate_growing);
                            statusIcon.setVisibility(View.VISIBLE);
                            statusIcon.setImageResource(R.drawable.status_on_icon);
                            sessionsContainer.setBackgroundColor(getResources().getColor(R.color.semi_transparent_solar_edge_green));
                        } else {
                            AppLogger.logMessage("VirtualChargerStatusActivity: initBatteryStatus failure. state not defined");
                            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"), Toast.LENGTH_LONG);
                            loadSessions(chargerStatus);
                            return;
                        }
                    } catch (Exception e) {
                        AppLogger.logError("VirtualChargerStatusActivity: Battery Status exception: " + e.getMessage());
                    }

                    // The button acts on the serials from this status, not on the activity's own
                    // field.
                    setupActionButton(buttonState, chargerStatus.getChargerSerial(), chargerStatus.getConnectedBatterySerial());
                    loadSessions(chargerStatus);
                }));
                return;
            }
            // Reached for the two other stages not handled above.
            showGenericError();
        } catch (Exception e) {
            AppLogger.logError("VirtualChargerStatusActivity: Battery Flow Status exception: " + e.getMessage());
            showGenericError();
        }
    }

    /**
     * Logs, toasts and finishes; used for every unrecoverable flow-status problem.
     */
    private void showGenericError() {
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext())
                .logEvent("Rss_Charger_Status_Error", new Bundle());
        AppLogger.logMessage("VirtualChargerStatusActivity: onError Aborting");
        ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"), Toast.LENGTH_LONG);
        finish();
    }

    private void onFlowStatusError() {
        showGenericError();
    }

    /**
     * Posted so the activity is started after the current handler message returns; the extras
     * carry the flow's serials to the next screen.
     */
    private void openTurnOffBatteryInfo(VirtualChargerFlowStatusModel flowStatus) {
        mHandler.post(() -> {
            Intent intent = new Intent(this, VirtualChargerTurnOffBatteryInfoActivity.class);
            intent.putExtra("CHARGER_SERIAL", flowStatus.getChargerSerial());
            intent.putExtra("BATTERY_SERIAL", flowStatus.getBatterySerial());
            startActivityFromIntent(intent);
        });
    }

    /**
     * Configures text, style and click action for start or abort; none changes nothing.
     */
    private void setupActionButton(ButtonState buttonState, String chargerSerial, String batterySerial) {
        if (buttonState == ButtonState.start) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Start_Session_Button(), null));
            actionButton.setBackground(ContextCompat.getDrawable(CommonInitializer.getInstance().getApplicationContext(), R.drawable.primary_button));
            actionButton.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.White));

            actionButton.setOnClickListener(v -> startSession(chargerSerial, batterySerial));
        } else if (buttonState == ButtonState.abort) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Abort_Session_Button(), null));
            actionButton.setBackground(ContextCompat.getDrawable(CommonInitializer.getInstance().getApplicationContext(), R.drawable.secondary_button));
            actionButton.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.secondary_button_label));

            actionButton.setOnClickListener(v -> showAbortWarningDialog(batterySerial));
        }
    }

    /**
     * Disables the button against repeat taps until the controller answers, then re-enables it
     * either way.
     */
    private void startSession(String chargerSerial, String batterySerial) {
        actionButton.setEnabled(false);
        setLoadingLayout(true);

        // A zero delay queues the result like post; only Boolean.TRUE counts as success, so a null
        // response goes to the failure dialog.
        VirtualChargerController.INSTANCE.startSession(chargerSerial, batterySerial, response -> mHandler.postDelayed(() -> {
            actionButton.setEnabled(true);
            if (Boolean.TRUE.equals(response)) {
                // Success re-reads the charger status after a short delay to show the new session
                // state.
                scheduleBatteryCheck();
            } else {
                showLoading(false);
                showStartFailureDialog();
            }
        }, 0));
    }

    /**
     * Confirms before aborting; polling is paused while the question is open.
     */
    private void showAbortWarningDialog(String batterySerial) {
        if (dialog == null || !dialog.isShowing()) {
            CommonKmmLogger.Companion.logEvent("Rss_Status_Abort_Session_Warning_Dialog", null);
            AppLogger.logMessage("VirtualChargerStatusActivity: showAbortWarningDialog");
            // Each exit from this dialog re-arms polling: Cancel through onAbortWarningCancel and
            // Abort through abortSession.
            cancelStatusRefresh();
            dialog = new SEDialog.Builder(this)
                    .title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Title(), null))
                    .body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Body(), null))
                    .primaryText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Cancel(), null))
                    .onPrimary(this::onAbortWarningCancel)
                    .secondaryText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Abort_Warning_Dialog_Abort(), null))
                    .onSecondary(new VirtualChargerCallbackRouter(this, batterySerial))
                    .show();
        }
    }

    /**
     * Static entry point taking the activity explicitly; it clears the tracked dialog and starts
     * the abort for the given battery.
     */
    static void onDialogButtonClick(VirtualChargerStatusActivity activity, String batterySerial) {
        CommonKmmLogger.Companion.logEvent("Rss_Status_Abort_Session_Warning_Abort", null);
        activity.dialog = null;
        AppLogger.logMessage("VirtualChargerStatusActivity: showAbortWarningDialog pressed abort");
        activity.abortSession(batterySerial);
    }

    /**
     * Cancel dismisses the warning and resumes the 30 s poll.
     */
    void onAbortWarningCancel(SEDialog dismissDialog) {
        CommonKmmLogger.Companion.logEvent("Rss_Status_Abort_Session_Warning_Cancel", null);
        dialog = null;
        AppLogger.logMessage("VirtualChargerStatusActivity: showAbortWarningDialog pressed Cancel");
        dismissDialog.dismiss();
        scheduleFlowRefresh(false);
    }

    private void abortSession(String batterySerial) {
        // Uses the activity's serial, while the battery serial comes from the status shown when
        // the button was set up.
        String chargerSerial = this.chargerSerial;
        actionButton.setEnabled(false);
        setLoadingLayout(true);

        // As with start, only Boolean.TRUE is success; success refreshes the banner for that
        // battery and then checks the status.
        VirtualChargerController.INSTANCE.abortSession(chargerSerial, batterySerial, response -> mHandler.postDelayed(() -> {
            actionButton.setEnabled(true);
            if (Boolean.TRUE.equals(response)) {
                addRssChargerBanner(batterySerial);
                scheduleBatteryCheck();
            } else {
                showLoading(false);
                showAbortFailureDialog();
            }
        }, 0));

        // Re-arms the poll paused by the abort warning right away, without waiting for the abort
        // response.
        scheduleFlowRefresh(false);
    }

    /**
     * Half a second later, reads the charger status and re-renders.
     */
    private void scheduleBatteryCheck() {
        mHandler.postDelayed(() -> checkChargerStatus(), 500);
    }

    /**
     * Renders the live charger status exactly as the idle branch of handleFlowStatus does,
     * including the invalid-battery window and the sessions reload.
     */
    private void checkChargerStatus() {
        setLoadingLayout(true);

        VirtualChargerController.INSTANCE.fetchChargersStatus(chargerSerial, status -> mHandler.post(() -> {
            if (status == null) {
                AppLogger.logError("VirtualChargerStatusActivity: Status null");
                showLoading(false);
                ToastManager.getInstance().showToast(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Error_Something_Went_Wrong", ""), null), Toast.LENGTH_LONG);
                return;
            }

            idleLayout.setVisibility(View.GONE);
            activeLayout.setVisibility(View.VISIBLE);

            removalStartTime = null;
            addRssChargerBanner(status.getConnectedBatterySerial());

            String chargerStatusType = status.getBatteryStatusType();
            if (chargerStatusType != null) {
                chargerStatusType = chargerStatusType.replace("-", "_");
            }
            AppLogger.logMessage("VirtualChargerStatusActivity: Current Status: " + chargerStatusType);
            actionButton.setVisibility(View.INVISIBLE);
            ButtonState buttonState = ButtonState.none;

            batteryLabel.setText(String.format("%s %s", TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Battery(), null), status.getConnectedBatterySerial()));
            chargerLabel.setText(String.format("%s %s", TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Charger(), null), status.getChargerSerial()));

            sessionsContainer.setBackgroundColor(getResources().getColor(R.color.White));

            try {
                VirtualChargerController.BatteryStatus currentStatus = VirtualChargerController.BatteryStatus.valueOf(chargerStatusType);
                batteryStatus = currentStatus;
                gifImage.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);

                // Same invalid-battery handling as in handleFlowStatus, sharing
                // invalidBatterySince and forceRefreshed with it.
                if (currentStatus == VirtualChargerController.BatteryStatus.multiple_batteries
                        || currentStatus == VirtualChargerController.BatteryStatus.no_battery
                        || currentStatus == VirtualChargerController.BatteryStatus.not_connected) {
                    statusText.setVisibility(View.GONE);
                    batteryLabel.setVisibility(View.GONE);
                    gifImage.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.GONE);
                    sessionsContainer.setVisibility(View.GONE);

                    if (invalidBatterySince == null) {
                        invalidBatterySince = System.currentTimeMillis();
                        if (!forceRefreshed) {
                            String requestSerial = status.getChargerSerial();
                            VirtualChargerController.INSTANCE.forceRefreshStatus(requestSerial, success -> {
                                if (Boolean.TRUE.equals(success)) {
                                    forceRefreshed = true;
                                }
                            });
                        }
                    }

                    AppLogger.logMessage("VirtualChargerStatusActivity: invalid battery status: " + currentStatus
                            + "(time passed: " + (System.currentTimeMillis() - invalidBatterySince) / 1000
                            + " seconds.  Will give up after: " + INVALID_BATTERY_GIVEUP_MS / 1000 + " seconds)");
                    showLoading(true);
                    // keep polling until the give-up time has passed, then ask the user
                    if (System.currentTimeMillis() - invalidBatterySince > INVALID_BATTERY_GIVEUP_MS) {
                        invalidBatterySince = null;
                        showInvalidBatteryDialog(currentStatus);
                    } else {
                        // Brings the next poll forward to 10 s while the 60 s window is still
                        // open.
                        scheduleStatusPoll();
                    }
                    loadSessions(status);
                    return;
                }

                invalidBatterySince = null;
                statusText.setVisibility(View.VISIBLE);
                batteryLabel.setVisibility(View.VISIBLE);

                if (currentStatus == VirtualChargerController.BatteryStatus.ready_for_session
                        || currentStatus == VirtualChargerController.BatteryStatus.session_terminating) {
                    gifImage.setVisibility(View.VISIBLE);
                    gifImage.setImageResource(R.drawable.triplicate_no_growing);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.status_off_icon);
                    buttonState = ButtonState.start;
                    statusText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Connected(), null));
                } else if (currentStatus == VirtualChargerController.BatteryStatus.session_ended) {
                    gifImage.setVisibility(View.VISIBLE);
                    gifImage.setImageResource(R.drawable.triplicate_no_growing);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.status_off_icon);
                    statusText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Session_Ended(), null));
                    buttonState = ButtonState.start;
                } else if (currentStatus == VirtualChargerController.BatteryStatus.session_running) {
                    buttonState = ButtonState.abort;
                    statusText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Session_Running(), null));
                    gifImage.setVisibility(View.VISIBLE);
                    gifImage.setImageResource(R.drawable.triplicate_growing);
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.status_on_icon);
                    sessionsContainer.setBackgroundColor(getResources().getColor(R.color.semi_transparent_solar_edge_green));
                } else {
                    AppLogger.logMessage("VirtualChargerStatusActivity: initBatteryStatus failure. state not defined");
                    ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Error_Something_Went_Wrong"), Toast.LENGTH_LONG);
                    loadSessions(status);
                    return;
                }
            } catch (Exception e) {
                AppLogger.logError("VirtualChargerStatusActivity: Battery Status exception: " + e.getMessage());
            }

            setupActionButton(buttonState, status.getChargerSerial(), status.getConnectedBatterySerial());
            loadSessions(status);
        }));
    }

    /**
     * Give up dismisses the dialog and hands off to openScanSerialDefault without re-arming
     * polling.
     */
    void onInvalidBatteryGiveUp(SEDialog dialog) {
        AppLogger.logMessage("VirtualChargerStatusActivity: onInvalidConnectedBattery Dialog giveup pressed.");
        CommonKmmLogger.Companion.logEvent("Rss_Status_Invalid_Con_Battery_Give_Up", null);
        dialog.dismiss();
        openScanSerialDefault();
    }

    /**
     * Retry restarts the invalid-battery window and polls at once instead of waiting 30 s.
     */
    void onInvalidBatteryRetry(SEDialog dialog) {
        AppLogger.logMessage("VirtualChargerStatusActivity: onInvalidConnectedBattery Dialog retry pressed.");
        CommonKmmLogger.Companion.logEvent("Rss_Status_Invalid_Con_Battery_retry", null);
        dialog.dismiss();
        invalidBatterySince = null;
        setLoadingLayout(true);
        scheduleFlowRefresh(true);
    }

    private void showLoading(boolean isLoading) {
        setLoadingLayout(isLoading);
    }

    /**
     * Loading shows activeLayout and hides idleLayout, the sessions spinner and the list; not
     * loading shows the opposite set.
     */
    private void setLoadingLayout(boolean isLoading) {
        activeLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        idleLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        sessionsLoading.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        sessionsList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }


    /**
     * Tells the user removal did not complete; it is skipped while another tracked dialog is
     * showing, and polling pauses until its button is pressed.
     */
    private void showBatteryRemovedFailure() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        CommonKmmLogger.Companion.logEvent("Rss_Remove_Battery_Failure_Dialog", null);
        AppLogger.logMessage("VirtualChargerStatusActivity: onBatteryRemovedFailure Dialog");
        cancelStatusRefresh();

        dialog = new SEDialog.Builder(this)
                .title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Remove_Battery_Failure_Dialog_Title(), null))
                .body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Remove_Battery_Failure_Dialog_Body(), null))
                .primaryText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Remove_Battery_Failure_Dialog_Button(), null))
                .onPrimary(this::onBatteryRemovedFailureDismiss)
                .show();
    }

    /**
     * Clears the tracked dialog, dismisses the one passed in and resumes the 30 s poll.
     */
    void onBatteryRemovedFailureDismiss(SEDialog dialog) {
        AppLogger.logMessage("VirtualChargerStatusActivity: onBatteryRemovedFailure Dialog button pressed.");
        this.dialog = null;
        dialog.dismiss();
        scheduleFlowRefresh(false);
    }

    /**
     * Shown when starting a session fails; polling pauses until its button re-arms it.
     */
    private void showStartFailureDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        AppLogger.logMessage("VirtualChargerStatusActivity: showStartFailureDialog");
        cancelStatusRefresh();
        CommonKmmLogger.Companion.logEvent("Rss_Status_Start_Session_Failure_Dialog", null);

        dialog = new SEDialog.Builder(this)
                .title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Start_Failure_Dialog_Title(), null))
                .body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Start_Failure_Dialog_Body(), null))
                .primaryText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Start_Failure_Dialog_Button(), null))
                .onPrimary(this::onStartFailureDismiss)
                .show();
    }

    void onStartFailureDismiss(SEDialog dialog) {
        AppLogger.logMessage("VirtualChargerStatusActivity: showStartFailureDialog Dialog button pressed.");
        this.dialog = null;
        scheduleFlowRefresh(false);
        dialog.dismiss();
    }

    private void showAbortFailureDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        AppLogger.logMessage("VirtualChargerStatusActivity: showAbortFailureDialog");
        cancelStatusRefresh();
        CommonKmmLogger.Companion.logEvent("Rss_Status_Abort_Session_Failure_Dialog", null);

        new SEDialog.Builder(this)
                .title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Abort_Failure_Dialog_Title(), null))
                .body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Abort_Failure_Dialog_Body(), null))
                .primaryText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Abort_Failure_Dialog_Button(), null))
                .onPrimary(this::onAbortFailureDismiss)
                .show();
    }

    /**
     * Resumes the 30 s poll and closes the abort-failure dialog.
     */
    void onAbortFailureDismiss(SEDialog dialog) {
        AppLogger.logMessage("VirtualChargerStatusActivity: showAbortFailureDialog Dialog button pressed.");
        this.dialog = null;
        scheduleFlowRefresh(false);
        dialog.dismiss();
    }

    /**
     * Asks the user to retry or give up once the invalid-battery window has run out; polling stays
     * cancelled until one is chosen.
     */
    private void showInvalidBatteryDialog(VirtualChargerController.BatteryStatus status) {
        AppLogger.logMessage("VirtualChargerStatusActivity: onInvalidConnectedBattery Dialog: " + status);
        CommonKmmLogger.Companion.logEvent("Rss_Remove_Battery_Failure_Dialog", null);

        cancelStatusRefresh();
        new SEDialog.Builder(this)
                .title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Title(), null))
                .body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Body(), null))
                .primaryText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Retry(), null))
                .onPrimary(this::onInvalidBatteryRetry)
                .secondaryText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Invalid_Connected_Battery_Dialog_Giveup(), null))
                .onSecondary(this::onInvalidBatteryGiveUp)
                .show();
    }

    /**
     * Removes any pending poll; the chain stays stopped until something schedules refreshRunnable
     * again.
     */
    private void cancelStatusRefresh() {
        mHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * Asks the controller to remove the battery, showing the spinner and disabling the button
     * while it waits.
     */
    private void onRemoveBatteryClicked(VirtualChargerFlowStatusModel flowStatus) {
        actionButton.setEnabled(false);
        loadingSpinner.setVisibility(View.VISIBLE);

        String batteryStatusChangeChargerSerial = flowStatus.getChargerSerial();
        VirtualChargerController.INSTANCE.removeBattery(batteryStatusChangeChargerSerial, removeSuccess -> mHandler.post(() -> {
            // Only an explicit false counts as failure; true or null both go on to start the
            // removal wait.
            if (Boolean.FALSE.equals(removeSuccess)) {
                loadingSpinner.setVisibility(View.GONE);
                actionButton.setEnabled(true);
                onBatteryRemoveFailed();
            } else {
                onBatteryRemovalStarted();
            }
        }));
    }

    /**
     * Renders the removal stage with a Disconnect button, and on each poll checks how long the
     * accepted removal has been pending.
     */
    private void showWaitingForBatteryRemoval(VirtualChargerFlowStatusModel flowStatus) {
        setLoadingLayout(false);
        addRssChargerBanner(flowStatus.getBatterySerial());
        batteryLabel.setText(String.format("%s %s", TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Battery(), null), flowStatus.getBatterySerial()));
        chargerLabel.setText(String.format("%s %s", TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Charger(), null), flowStatus.getChargerSerial()));
        gifImage.setVisibility(View.VISIBLE);
        gifImage.setImageResource(R.drawable.triplicate_no_growing);
        statusIcon.setVisibility(View.VISIBLE);
        statusIcon.setImageResource(R.drawable.status_on_icon);
        statusText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Session_Ended(), null));
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_Status_Disconnect_Battery_Button(), null));
        actionButton.setBackground(ContextCompat.getDrawable(CommonInitializer.getInstance().getApplicationContext(), R.drawable.primary_button));
        actionButton.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.White));
        actionButton.setOnClickListener(v -> onRemoveBatteryClicked(flowStatus));
        sessionsContainer.setVisibility(View.GONE);

        // Null means no removal was accepted yet, so there is nothing to time out.
        if (removalStartTime != null) {
            long elapsed = System.currentTimeMillis() - removalStartTime;
            long giveUpAfter = 300000L;// 5 minutes
            // Example: a poll 290 s after acceptance logs 290 seconds and 5 min; one at 310 s
            // exceeds 300,000 ms and shows the failure dialog.
            if (elapsed > giveUpAfter) {
                AppLogger.logMessage("VirtualChargerStatusActivity: Giving up on battery removal.");
                loadingSpinner.setVisibility(View.GONE);
                actionButton.setEnabled(true);
                removalStartTime = null;
                showBatteryRemovedFailure();
            } else {
                AppLogger.logMessage("VirtualChargerStatusActivity: waiting for battery to be removed for " + (elapsed / 1000)
                        + " seconds.. will give up after " + (giveUpAfter / 1000 / 60) + " min");
            }
        } else {
            AppLogger.logMessage("VirtualChargerStatusActivity: startWaitingForBatteryRemovalFlow.");
        }
    }

    private void onBatteryRemoveFailed() {
        showBatteryRemovedFailure();
    }

    /**
     * Starts the five-minute timer and brings the next poll forward to 10 s; after that run, the
     * normal 30 s cadence applies.
     */
    private void onBatteryRemovalStarted() {
        removalStartTime = System.currentTimeMillis();
        Handler handler = mHandler;
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 10000L);
        }
    }

    /**
     * Clears the shown rows at once so stale sessions are not shown during the fetch, then builds
     * a new adapter from the response.
     */
    private void loadSessions(VirtualChargerStatusModel status) {
        sessionsLoading.setVisibility(View.VISIBLE);
        sessions.clear();
        if (sessionsAdapter != null) {
            sessionsAdapter.notifyDataSetChanged();
        }

        // Fetches by the activity's serial; the status argument is used only for its last session
        // id.
        VirtualChargerController.INSTANCE.fetchChargersSessions(chargerSerial, sessionList -> mHandler.post(() -> {
            sessionsLoading.setVisibility(View.GONE);
            sessionsList.setVisibility(View.VISIBLE);
            // A null response leaves an empty list, which leaves the container's visibility as it
            // was and shows no rows.
            sessions = new ArrayList<>();
            if (sessionList != null) {
                for (VirtualChargerSessionModel session : sessionList) {
                    sessions.add(session);
                }
            }

            if (!sessions.isEmpty()) {
                sessionsContainer.setVisibility(View.VISIBLE);
                for (VirtualChargerSessionModel session : sessions) {
                    if (status.getLastSessionId() != null && status.getLastSessionId().equals(session.getSessionUuid())) {
                        AppLogger.logMessage("VirtualChargerStatusActivity Current session:" + session.toString());
                    }
                }
            }

            String lastSessionId = status.getLastSessionId();
            // Read when the response arrives, so it reflects the status rendered just before.
            boolean sessionRunning = batteryStatus == VirtualChargerController.BatteryStatus.session_running;
            sessionsAdapter = new SessionsAdapter(lastSessionId, sessionRunning, sessions);
            sessionsList.setAdapter(sessionsAdapter);
        }));
    }

    /**
     * Formats a UTC timestamp for display in the device zone; empty input or any failure returns
     * an empty string.
     */
    private static String convertUtcToLocal(String utcDateStr) {
        String localDate = "";
        if (TextUtils.isEmpty(utcDateStr)) {
            return localDate;
        }

        try {
            SimpleDateFormat inLocalFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.getDefault());
            inLocalFormat.setTimeZone(TimeZone.getDefault());
            // A null from parseUtcToMillis makes format throw, which the catch turns into an empty
            // result; a Long is formatted through the Number path. Example: 12:00:00 UTC shows as
            // 14:00:00 on a device at UTC+2.
            localDate = inLocalFormat.format(parseUtcToMillis(utcDateStr));
        } catch (Exception ex) {
            AppLogger.logError("convertUtc2Local failure: " + utcDateStr + "( " + ex.getMessage() + " )");
        }
        return localDate;
    }

    /**
     * Parses an ISO-style timestamp without zone as UTC and returns epoch milliseconds, or null
     * for null or unparseable input.
     */
    private static Long parseUtcToMillis(String utcDateStr) {
        try {
            if (utcDateStr != null) {
                DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
                utcFormat.setTimeZone(utcTimeZone);
                Date date = null;
                try {
                    // parse only needs the leading part to match, so trailing text such as
                    // fractional seconds or a zone suffix is ignored.
                    date = utcFormat.parse(utcDateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return date != null ? date.getTime() : null;
            }
        } catch (Exception ex) {
            AppLogger.logError("convertUtc2Local failure: " + utcDateStr + "( " + ex.getMessage() + " )");
        }
        return null;
    }

    /**
     * Binds each session to a detail row; rows whose value is missing are hidden field by field.
     */
    public static class SessionsAdapter extends RecyclerView.Adapter {
        private boolean sessionRunning;
        private String lastSessionId;
        private List<VirtualChargerSessionModel> sessions = new ArrayList<>();

        /**
         * Keeps the list it is given rather than copying it.
         */
        public SessionsAdapter(String lastSessionId, boolean sessionRunning, List<VirtualChargerSessionModel> sessions) {
            this.sessions = sessions;
            this.lastSessionId = lastSessionId;
            this.sessionRunning = sessionRunning;
        }

        @Override
        public int getItemCount() {
            return sessions.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
            SessionsAdapter.SessionsViewHolder holder = (SessionsAdapter.SessionsViewHolder) holder2;
            VirtualChargerSessionModel session = sessions.get(position);
            try {
                // Rows are gray unless a session is running and either no last session id is known
                // or it matches case-insensitively. Example: running with id A, row a is green and
                // row B gray; when nothing is running, every row is gray.
                if ((!TextUtils.isEmpty(lastSessionId) && !lastSessionId.equalsIgnoreCase(session.getSessionUuid()))
                        || !sessionRunning) {
                    holder.itemLayout.setBackgroundColor(CommonInitializer.getInstance().getApplicationContext().getResources().getColor(R.color.semi_transparent_gray));
                } else {
                    holder.itemLayout.setBackgroundColor(CommonInitializer.getInstance().getApplicationContext().getResources().getColor(R.color.semi_transparent_solar_edge_green));
                }
            } catch (Exception e) {

            }

            // Renders as the translated battery word followed by the serial in parentheses; the
            // row is hidden below when the serial is null.
            holder.batteryText.setText(String.format("%s (%s)", TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Battery(), null), session.getBatterySerial()));
            holder.endTimeText.setText(convertUtcToLocal(session.getSessionEndTime()));
            // Null durations would print as text, but their layouts are hidden below in that case.
            holder.durationText.setText(String.format("%s %s", session.getSessionDurationSeconds(), TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Seconds(), null)));
            holder.chargingTimeText.setText(String.format("%s %s", session.getActualChargingTimeSeconds(), TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Seconds(), null)));

            // A recycled row may have had any of these hidden for an earlier session.
            holder.batteryText.setVisibility(View.VISIBLE);
            holder.endReasonLayout.setVisibility(View.VISIBLE);
            holder.chargingTimeLayout.setVisibility(View.VISIBLE);
            holder.endTimeLayout.setVisibility(View.VISIBLE);
            holder.durationLayout.setVisibility(View.VISIBLE);
            holder.soeOnStartLayout.setVisibility(View.VISIBLE);
            holder.soeOnEndLayout.setVisibility(View.VISIBLE);
            holder.voltageOnStartLayout.setVisibility(View.VISIBLE);
            holder.voltageOnEndLayout.setVisibility(View.VISIBLE);
            if (session.getBatterySerial() == null) {
                holder.batteryText.setVisibility(View.GONE);
            }
            if (session.getSessionEndReason() == null) {
                holder.endReasonLayout.setVisibility(View.GONE);
            } else {
                String reason = session.getSessionEndReason();
                // Example: user_stopped-early becomes USER STOPPED EARLY; an empty reason shows as
                // empty text while its row stays visible.
                String formattedReason = TextUtils.isEmpty(reason) ? ""
                        : reason.toUpperCase(Locale.US).replace("_", " ").replace("-", " ");
                holder.endReasonText.setText(formattedReason);
            }
            if (session.getActualChargingTimeSeconds() == null) {
                holder.chargingTimeLayout.setVisibility(View.GONE);
            }

            if (session.getSessionEndTime() == null) {
                holder.endTimeLayout.setVisibility(View.GONE);
            }
            if (session.getSessionDurationSeconds() == null) {
                holder.durationLayout.setVisibility(View.GONE);
            }
            // Each numeric field is hidden when null, otherwise written with String.valueOf; write
            // errors are swallowed so one field cannot stop the rest.
            if (session.getSoeOnStart() == null) {
                holder.soeOnStartLayout.setVisibility(View.GONE);
            } else {
                try {
                    holder.soeOnStartText.setText(String.valueOf(session.getSoeOnStart()));
                } catch (Exception e) {
                }
            }
            if (session.getSoeOnEnd() == null) {
                holder.soeOnEndLayout.setVisibility(View.GONE);
            } else {
                try {
                    holder.soeOnEndText.setText(String.valueOf(session.getSoeOnEnd()));
                } catch (Exception e) {
                }
            }
            if (session.getVoltageOnStart() == null) {
                holder.voltageOnStartLayout.setVisibility(View.GONE);
            } else {
                try {
                    holder.voltageOnStartText.setText(String.valueOf(session.getVoltageOnStart()));
                } catch (Exception e) {
                }
            }
            if (session.getVoltageOnEnd() == null) {
                holder.voltageOnEndLayout.setVisibility(View.GONE);
            } else {
                try {
                    holder.voltageOnEndText.setText(String.valueOf(session.getVoltageOnEnd()));
                } catch (Exception e) {
                }
            }
        }

        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.virtual_charger_full_item_layout, parent, false);
            return new SessionsAdapter.SessionsViewHolder(item);
        }

        /**
         * Looks up every row view once at creation so binding does not repeat findViewById.
         */
        public static class SessionsViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout itemLayout;
            public TextView batteryText;
            public TextView endReasonText;
            public LinearLayout endReasonLayout;
            public TextView endTimeText;
            public LinearLayout endTimeLayout;
            public TextView durationText;
            public LinearLayout durationLayout;
            public TextView chargingTimeText;
            public LinearLayout chargingTimeLayout;
            public TextView soeOnStartText;
            public LinearLayout soeOnStartLayout;
            public TextView soeOnEndText;
            public LinearLayout soeOnEndLayout;
            public TextView voltageOnStartText;
            public LinearLayout voltageOnStartLayout;
            public TextView voltageOnEndText;
            public LinearLayout voltageOnEndLayout;

            public SessionsViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.charging_item_layout);
                batteryText = itemView.findViewById(R.id.battery_label);
                endReasonText = itemView.findViewById(R.id.txt_end_reason);
                endReasonLayout = itemView.findViewById(R.id.end_reason_layout);
                endTimeText = itemView.findViewById(R.id.txt_end_time);
                endTimeLayout = itemView.findViewById(R.id.end_time_layout);
                durationText = itemView.findViewById(R.id.txt_duration);
                durationLayout = itemView.findViewById(R.id.duration_layout);
                chargingTimeText = itemView.findViewById(R.id.txt_charging_duration);
                chargingTimeLayout = itemView.findViewById(R.id.charging_duration_layout);
                soeOnStartText = itemView.findViewById(R.id.txt_soe_on_start);
                soeOnStartLayout = itemView.findViewById(R.id.soe_on_start_layout);
                soeOnEndText = itemView.findViewById(R.id.txt_soe_on_end);
                soeOnEndLayout = itemView.findViewById(R.id.soe_on_end_layout);
                voltageOnStartText = itemView.findViewById(R.id.txt_voltage_on_start);
                voltageOnStartLayout = itemView.findViewById(R.id.voltage_on_start_layout);
                voltageOnEndText = itemView.findViewById(R.id.txt_voltage_on_end);
                voltageOnEndLayout = itemView.findViewById(R.id.voltage_on_end_layout);
            }
        }
    }

    /**
     * Delegates the banner decision for the given battery serial to the controller.
     */
    @Override
    protected boolean shouldShowSessionBanner(String readBatterySerial) {
        return VirtualChargerController.INSTANCE.shouldShowSessionBanner(readBatterySerial);
    }
}
