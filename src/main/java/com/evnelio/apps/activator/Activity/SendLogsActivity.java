/*
 * Collects a free-text issue description and the date and time the issue happened, then starts log
 * collection. onCreate marks ActivatorManager active and clears its token. Collect writes the
 * description, the chosen date and the shown time into that token. The app then opens
 * CollectDataActivity when a serial number is known and the device is on the inverter network, and
 * the serial scan screen otherwise. The calendar field is shared by both picker dialogs and is the
 * source of the date and time text.
 */
package com.evnelio.apps.activator.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.BottomActionView;
import com.evnelio.common.views.BottomActionViewAdapter;
import com.evnelio.kmmsharedmodule.WebViewJsonDataOnDisk;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SendLogsActivity extends SetAppBaseActivity {
    private LinearLayout timeContainer;
    private TextView titleView;
    private TextView timeView;
    private TextView subtitleView;
    private TextView issueHeaderView;
    private EditText issueDescriptionInput;
    private TextView dateTimeTitleView;
    private TextView dateView;
    private TextView disconnectDisclaimerView;
    private BottomActionView bottomActions;

    /**
     * Starts at the current moment; the date and time pickers change it in place, and the Collect
     * action reads it when building the token text.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected String getScreenName() {
        return "Send Logs";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Active is cleared here after the normal back action, so the Cancel button, which calls
        // this method, clears it too.
        ActivatorManager.getInstance().setActive(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_senddatatoolcover);
        getDrawerView().hide();

        String email = SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext());
        String info = new WebViewJsonDataOnDisk().getSavedData(email);
        // Saved data is looked up under the stored email and logged only if some exists.
        if(null!=info) {
            AppLogger.webLogSavedData(info);
        }
        ActivatorManager.getInstance().setActive(true);
        // The token is cleared on each visit so text from an earlier visit is not reused before
        // Collect sets it again.
        ActivatorManager.getInstance().setCsrfToken("");

        setToolbarBackButton(true);

        titleView = (TextView) findViewById(R.id.title_text);
        subtitleView = (TextView) findViewById(R.id.top_subtitle_text);
        issueHeaderView = (TextView) findViewById(R.id.send_logs_issue_title);
        issueDescriptionInput = (EditText) findViewById(R.id.send_logs_issue_edit_text);
        dateTimeTitleView = (TextView) findViewById(R.id.title_date_time_text);

        ((LinearLayout) findViewById(R.id.button_date)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(SendLogsActivity.this);
            }
        });

        dateView = (TextView) findViewById(R.id.date_text);
        // MEDIUM date and SHORT time use the default locale, so the display format depends on the
        // device.
        dateView.setText(java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(calendar.getTime()));

        timeContainer = (LinearLayout) findViewById(R.id.button_time);
        timeView = (TextView) findViewById(R.id.time_text);
        timeView.setText(java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(calendar.getTime()));

        timeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(SendLogsActivity.this);
            }
        });

        disconnectDisclaimerView = (TextView) findViewById(R.id.disk_disclamer_text);
        // This condition is read once here, while the Collect action checks it again at click
        // time, so the disclaimer can be out of date if the connection changes while the screen is
        // open.
        boolean showDisconnectDisclaimer = !TextUtils.isEmpty(QRManager.getInstance().getSerialNumber()) && Utils.isConnectedToInverterNetwork();
        disconnectDisclaimerView.setVisibility(showDisconnectDisclaimer ? View.VISIBLE : View.GONE);
        bottomActions = (BottomActionView) findViewById(R.id.bottomActionsView);
        bottomActions.setViewListener(new BottomActionViewAdapter() {
            @Override
            public void onPrimaryButtonClick() {
                // Both buttons are disabled on click so a double tap cannot start collection
                // twice; onStart enables them again when the screen returns.
                bottomActions.setPrimaryButtonEnabled(false);
                AppLogger.logMessage("Collect Logs button pressed");
                mFirebaseAnalytics.logEvent("Send_Long_Collect_Pressed", new Bundle());
                SupportHelper.getInstance().setFlagged(false);
                // Builds the description, a newline, the date as day/month/year in a fixed US
                // pattern, two spaces, and then the time exactly as shown in timeView, which
                // follows the device's 12 or 24 hour format.
                String csrfToken = String.format(Locale.US, "%s\n%s  %s",
                        getIssueDescriptionInput().getText().toString(),
                        new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(getCalendar().getTime()),
                        getTimeView().getText());
                ActivatorManager.getInstance().setCsrfToken(csrfToken);
                // The same serial-number and network check as the disclaimer decides whether logs
                // can be collected now or a device must be scanned first.
                if (!TextUtils.isEmpty(QRManager.getInstance().getSerialNumber()) && Utils.isConnectedToInverterNetwork()) {
                    AppLogger.logMessage( "   we are connected to portia so we'll continue to collecting logs.");
                    Intent i = new Intent(SendLogsActivity.this, CollectDataActivity.class);
                    startActivityFromIntent(i);
                }
                else {
                    AppLogger.logMessage( "   we are not connected to portia so we'll start the scan screen");
                    openScanSerial(false,false, false);
                }
            }

            @Override
            public void onSecondaryButtonClick() {
                com.google.firebase.firestore.d.p(mFirebaseAnalytics,"Send_Long_Cancel_Pressed");
                // The button is disabled before going back so repeated taps do not call
                // onBackPressed again.
                bottomActions.setSecondaryButtonEnabled(false);
                onBackPressed();
            }
        });

        if(titleView != null) {
            com.google.firebase.firestore.d.t("API_Activator_Send_Logs_Title__MAX_40", titleView);
        }

        if(subtitleView != null) {
            com.google.firebase.firestore.d.t("API_Activator_Send_Logs_SubTitle__MAX_40", subtitleView);
        }
        if(issueHeaderView != null) {
            com.google.firebase.firestore.d.t("API_Activator_Send_Logs_Issue_Description_Title__MAX_40", issueHeaderView);
        }
        if(dateTimeTitleView != null) {
            com.google.firebase.firestore.d.t("API_Activator_Send_Logs_Date_Time_Title__MAX_40", dateTimeTitleView);
        }
        if(disconnectDisclaimerView != null) {
            com.google.firebase.firestore.d.t("API_Activator_Send_Logs_Disconnect_Disclaimer__MAX_100", disconnectDisclaimerView);
        }
        if(bottomActions != null) {
            bottomActions.setPrimaryButtonText(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Collect_Logs_Button__MAX_40"));
            bottomActions.setSecondaryButtonText(LocalizationManager.getInstance().getString("API_Cancel"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Enabling both buttons on every start undoes the disabling done by their click handlers
        // when the user comes back to this screen.
        bottomActions.setPrimaryButtonEnabled(true);
        bottomActions.setSecondaryButtonEnabled(true);
    }

    EditText getIssueDescriptionInput() {
        return issueDescriptionInput;
    }

    Calendar getCalendar() {
        return calendar;
    }

    TextView getDateView() {
        return dateView;
    }

    TextView getTimeView() {
        return timeView;
    }

    /**
     * Static and given the activity explicitly; the dialog opens on the calendar's current date,
     * and the listener writes the result back to the same calendar.
     */
    static void showDatePicker(final SendLogsActivity activity) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // The picker gives a zero-based month, as Calendar.MONTH uses, so the value is
                // stored unchanged; hour and minute are left as they were.
                activity.getCalendar().set(Calendar.YEAR, year);
                activity.getCalendar().set(Calendar.MONTH,monthOfYear);
                activity.getCalendar().set(Calendar.DAY_OF_MONTH,dayOfMonth);
                activity.getDateView().setText(java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(activity.getCalendar().getTime()));
            }

        }, activity.calendar.get(Calendar.YEAR),
                activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
        // The maximum date is the present moment, so a future day cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Opens on the calendar's hour and minute and uses the device's 24-hour setting for the
     * dialog.
     */
    static void showTimePicker(final SendLogsActivity activity) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Only hour and minute change, so the date chosen earlier is kept, and timeView is
                // rebuilt from the calendar in the same SHORT format used in onCreate.
                activity.getCalendar().set(Calendar.HOUR_OF_DAY, hourOfDay);
                activity.getCalendar().set(Calendar.MINUTE,minute);
                activity.getTimeView().setText(java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(activity.getCalendar().getTime()));
            }

        },
        activity.calendar.get(Calendar.HOUR_OF_DAY), activity.calendar.get(Calendar.MINUTE),
        DateFormat.is24HourFormat(CommonInitializer.getInstance().getApplicationContext()));

        timePickerDialog.show();
    }
}
