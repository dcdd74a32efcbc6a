/*
 * Builds the About screen: localized terms and privacy links with underlines removed, the app
 * version, the selected server host when it is not the production URL, and the date of the last
 * firmware package update read from shared preferences. Accounts whose email passes IsEvneLioEmail
 * see the version with its build and get two hidden gestures. Five quick taps on the version row
 * switch the library to manual mode. A five-second press on the toolbar turns on the API debugger.
 * The tap gesture keeps its state in the clickCount and lastClickTime fields, which the anonymous
 * click listener reads and writes through static accessors.
 */
package com.evnelio.apps.activator.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.setapp_lib.SetAppLibManager;

import java.util.Calendar;

public class AboutActivity extends SetAppBaseActivity {
    /**
     * Taps counted toward the five-tap gesture. It returns to 0 after the fifth tap or after a gap
     * of 1000 ms or more.
     */
    private int clickCount = 0;
    /**
     * Time in ms of the last counted tap. 0 means no streak is in progress, so the next tap always
     * counts.
     */
    private long lastClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        getDrawerView().setDrawerEnabled(false);
        getDrawerView().setBackButtonVisible(true);
        // The settings entry is shown only outside view-only mode.
        if (!SettingsManager.getInstance().isViewOnlyMode()) {
            getDrawerView().setSettingsVisible(true);
        }
        setToolbarBackButton(true);

        TextView termsLink = findViewById(R.id.termsLink);
        // Without LinkMovementMethod, the link spans made from the localized HTML would not
        // respond to taps.
        termsLink.setMovementMethod(LinkMovementMethod.getInstance());
        String rawTerm = LocalizationManager.getInstance().getString("API_About_Terms_Link");
        Spanned termsText = Html.fromHtml(rawTerm);
        termsLink.setText(Utils.stripUnderlineFromLinks(termsText));

        TextView privacyLink = findViewById(R.id.privacyLink);
        privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
        String rawPrivacy = LocalizationManager.getInstance().getString("API_About_Privacy_Link");
        Spanned privacyText = Html.fromHtml(rawPrivacy);
        privacyLink.setText(Utils.stripUnderlineFromLinks(privacyText));
        // Computed once here. It decides both the version format and whether the tap gesture is
        // attached at all.
        boolean isEvneLioEmail = com.evnelio.common.utils.Utils.IsEvneLioEmail(SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext()));
        com.google.firebase.firestore.d.t("API_Version", (TextView) findViewById(R.id.about_api_Version));

        // If reading the version throws, the view keeps its layout text and only the stack trace
        // is printed.
        try {
            TextView version = findViewById(R.id.about_Version);
            String versionText = isEvneLioEmail ? Utils.getVersionWithBuild() : Utils.getShortVersion();
            version.setText(versionText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isEvneLioEmail) {
            LinearLayout autoShow = (LinearLayout) findViewById(R.id.version_container);
            autoShow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Example trace: the first tap counts because lastClickTime is 0 (count 1).
                    // Taps 2 to 5, each within 1000 ms of the one before, raise the count, and at
                    // 5 both fields reset and manual mode is set. A tap 1000 ms or more after the
                    // previous one only resets both fields and is not itself counted, so the next
                    // tap starts a new streak at 1.
                    if (getLastClickTime(AboutActivity.this) == 0L || System.currentTimeMillis() - getLastClickTime(AboutActivity.this) < 1000L) {
                        setClickCount(AboutActivity.this, getClickCount(AboutActivity.this) + 1);
                        setLastClickTime(AboutActivity.this, System.currentTimeMillis());
                        if (getClickCount(AboutActivity.this) == 5) {
                            setClickCount(AboutActivity.this, 0);
                            setLastClickTime(AboutActivity.this, 0L);

                            // Posted through a Handler on the current looper, so the toast shows
                            // after the click handling returns.
                            new Handler().post(new Runnable() {
                                public void run() {
                                    ToastManager.getInstance().showToast(
                                            "Testing Features Enabled!",
                                            Toast.LENGTH_LONG);
                                }
                            });

                            SetAppLibManager.getInstance().setManualMode();
                            // Shows the manual-mode indicator at once instead of waiting for the
                            // next onCreate.
                            refreshToolbarState(AboutActivity.this);

                        }
                    } else {
                        setLastClickTime(AboutActivity.this, 0L);
                        setClickCount(AboutActivity.this, 0);
                    }
                }
            });
        }

        // Display current server URL
        TextView serverUrlTextView = findViewById(R.id.server_url);
        String selectedEnvUrl = ServiceClient.getInstance().mSelectedEnvUrl;

        // Show the URL only when it is set and differs from the production URL
        if (selectedEnvUrl != null && !selectedEnvUrl.equalsIgnoreCase("https://monitoring.vendor.example/vendor-apigw/api/")) {
            serverUrlTextView.setVisibility(View.VISIBLE);
            int index = selectedEnvUrl.indexOf(".com");
            if (index != -1) {
                // If ".com" is found, take everything up to and including it
                selectedEnvUrl = selectedEnvUrl.substring(0, index + 4);
            }

            serverUrlTextView.setText(selectedEnvUrl);
        } else {
            serverUrlTextView.setVisibility(View.GONE);
        }

        // Display last firmware package update date
        TextView lastUpdateValueTextView = findViewById(R.id.last_update_value);
        TextView lastUpdateLabelTextView = findViewById(R.id.tv_last_update);
        SharedPreferences preferences = getSharedPreferences("ACTIVATOR_SHARED", MODE_PRIVATE);
        // -1 is the sentinel for "never recorded". Any other value is treated as epoch
        // milliseconds.
        long lastFirmwareUpdateMillis = preferences.getLong("LAST_FIRMWARE_UPDATE", -1);

        if (lastFirmwareUpdateMillis != -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(lastFirmwareUpdateMillis);
            String formattedDate = DateHelper.formatDate(this, calendar, DateHelper.getLocalizedFullDateFormat(this));
            lastUpdateLabelTextView.setText(LocalizationManager.getInstance().getString("API_Activator_Last_Firmware_Package_Update") + ": ");
            lastUpdateValueTextView.setText(formattedDate);
        } else {
            // Hides the whole row, label included, rather than leaving an empty value.
            findViewById(R.id.last_update_layout).setVisibility(View.GONE);
        }

        // Covers the case where manual mode was already on before this screen opened.
        if (SetAppLibManager.getInstance().isManualMode()) {
            getDrawerView().showManualModeIndicator();
        }

        // API Debugger: 5-second long press on the toolbar to enable it
        findViewById(R.id.toolBar).setOnTouchListener(new View.OnTouchListener() {
            // True while the 5-second callback is posted. It keeps each ACTION_MOVE from posting
            // another one.
            private boolean touchPending = false;
            private final Runnable longPressRunnable = new Runnable() {
                @Override
                public void run() {
                    // Re-checked so that the runnable acts only if the press was not released or
                    // cancelled in the meantime.
                    if (touchPending) {
                        touchPending = false;
                        // Read before activating, so the toast can say whether the debugger was
                        // already on. Saved responses load only on the first activation.
                        boolean wasActive = APIDebuggerInterceptor.IsDebuggerActive;
                        APIDebuggerInterceptor.SetDebuggerActive(true);
                        findViewById(R.id.toolBar).performHapticFeedback(
                                HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING |
                                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                        Toast.makeText(AboutActivity.this,
                                "API Debugger " + (wasActive ? "was already activated" : "now active"),
                                Toast.LENGTH_SHORT).show();
                        if (!wasActive) {
                            APIDebuggerInterceptor.initFirebaseSavedResponses();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The email is checked on every touch event. For other accounts the listener does
                // nothing.
                if (com.evnelio.common.utils.Utils.IsEvneLioEmail(
                        SettingsManager.getInstance().getEmail(AboutActivity.this))) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN ||
                            event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Only the first DOWN or MOVE posts the callback. Later MOVEs leave it
                        // alone, so the 5 seconds count from the first event and are never
                        // restarted.
                        if (!touchPending) {
                            touchPending = true;
                            v.postDelayed(longPressRunnable, 5000);
                        }
                    } else {
                        // Any other action, such as ACTION_UP or ACTION_CANCEL, cancels the
                        // pending activation.
                        v.removeCallbacks(longPressRunnable);
                        touchPending = false;
                    }
                }
                // Returning false leaves the event unconsumed, so the toolbar's normal touch
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Static accessors that the anonymous click listener uses to reach the tap-gesture fields.
     */
    static int getClickCount(AboutActivity aboutActivity) {
        return aboutActivity.clickCount;
    }

    static void setLastClickTime(AboutActivity aboutActivity, long l) {
        aboutActivity.lastClickTime = l;
    }

    static void setClickCount(AboutActivity aboutActivity, int i) {
        aboutActivity.clickCount = i;
    }

    static long getLastClickTime(AboutActivity aboutActivity) {
        return aboutActivity.lastClickTime;
    }

    /**
     * Can only show the indicator. It never hides it when manual mode is off.
     */
    static void refreshToolbarState(AboutActivity aboutActivity) {
        if (SetAppLibManager.getInstance().isManualMode()) {
            aboutActivity.getDrawerView().showManualModeIndicator();
        }
    }
}
