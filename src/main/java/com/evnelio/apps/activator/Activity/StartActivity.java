/*
 * Decides what the app shows at launch and then hands off to the login screen. onCreate first
 * checks that the login_background drawable resolves; if it does not, it opens
 * InvalidInstallationActivity. It then records any deep link for QRUtils and either forwards
 * straight to login when a stored non-demo session exists, or shows the start screen and syncs
 * translations for the current locale. Taps on the screen's buttons, and the localization sync
 * callbacks, all end in launchLogin. That method uses the launched flag so that LoginActivity is
 * started at most once per visible period, and this activity finishes when login returns.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.splashscreen.SplashScreen;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.utils.Utils;

import java.util.Locale;

/**
 * Each start-screen view field stays null when onCreate forwards directly to login, so code that
 * can run on that path checks for null before using them.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressBar progressBar;
    private TextView titleLabel;
    private TextView subtitleLabel;
    private Button loginButton;
    private Button signUpButton;
    private Button viewOnlyButton;
    private ImageView backgroundImage;
    
    public static final int NONE = 0;
    /**
     * Set by launchLogin and cleared in onStart; while true, further launchLogin calls do nothing,
     * so a double tap or a late sync callback cannot open a second LoginActivity.
     */
    private boolean launched = false;

    private final LocalizationSyncHelper.LocalizationSyncInterface localizationSyncListener = new LocalizationSyncHelper.LocalizationSyncInterface() {
        // Also used for syncs started in onCreate while view-only mode is off; in that case a
        // failure only hides the progress bar. A toast and a reset of view-only mode happen only
        // when the sync came from a View Only tap.
        @Override
        public void onFailure(String locale, String errorMsg) {
            AppLogger.logMessage("StartActivity: LocalizationSyncInterface onFailure: " + locale + " - " + errorMsg);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            if(SettingsManager.getInstance().isViewOnlyMode()) {
                if (!isFinishing()) {
                    SettingsManager.getInstance().setViewOnlyMode(false);
                    ToastManager.getInstance().showToast(StartActivity.this.getString(com.evnelio.common.R.string.lbl_err_no_connection), Toast.LENGTH_LONG, false);
                }
            }
        }

        // After any successful sync the labels are refreshed. Login opens only when view-only mode
        // is on, which only a View Only tap sets. The first sync from onCreate runs with view-only
        // mode off, so its success just relabels the screen.
        @Override
        public void onSuccess(String localeString) {
            AppLogger.logMessage("StartActivity: LocalizationSyncInterface onSuccess: " + localeString);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);

            StartActivity.this.onSyncComplete();

            // The synced locale is stored as both the current and the view-only locale. The next
            // View Only tap can then match them in onClick and skip the network sync.
            if(SettingsManager.getInstance().isViewOnlyMode()) {
                if (!isFinishing()) {
                    SettingsManager.getInstance().setCurrentLocale(StartActivity.this, localeString);
                    SettingsManager.getInstance().setViewOnlyLocale(localeString);
                    StartActivity.this.launchViewOnlyLogin();
                }
            }
        }
    };
    
    /**
     * The callback ignores the result and finishes this activity, so going back from LoginActivity
     * leaves the app instead of returning to the start screen. It is registered as a field
     * initializer because launchers must be registered before the activity is started.
     */
    private final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> finish()
    );

    /**
     * isFinishing guards against touching views after the activity has begun closing while a sync
     * was still in flight.
     */
    private void onSyncComplete() {
        if (!isFinishing()) {
            updateLabels();
            
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void launchViewOnlyLogin() {
        launchLogin(true);
    }

    /**
     * The splash screen must be installed before super.onCreate. The installation check, the deep
     * link capture and the session check all run before any start-screen view is looked up,
     * because two of them leave the method early.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Handle splash screen transition.
        SplashScreen.installSplashScreen(this);

        super.onCreate(savedInstanceState);
        boolean showStartScreen = true;

        // Check App validation
        try {
            Context ctx = CommonInitializer.getInstance().getApplicationContext();
            // Stays false if getDrawable returns null or throws; both cases are treated as an
            // invalid installation rather than as a failed check.
            boolean drawableDetected = false;

            try {
                Drawable splashDr = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.login_background, null);
                if (splashDr != null) {
                    drawableDetected = true;
                }
            } catch (Exception ignored) { }

            if (!drawableDetected) {
                try {
                    AppLogger.logError("IsValidInstallation: No drawable resources detected inside app");
                } catch (Exception ignored) { }
            }

            // Early return after finish, so no layout, listeners or sync are set up for an install
            // without its branding drawable.
            if (!drawableDetected) {
                Intent intent = new Intent(this, InvalidInstallationActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        } catch (Exception e) {
            // If the check itself fails, proceed normally.
            AppLogger.logMessage("ValidInstallationCheck exception: " + e.getMessage() + " (skipping)");
        }

        setContentView(R.layout.activity_start);

        // Clears view-only mode left over from a previous run, so a sync callback cannot launch
        // view-only login unless the user taps View Only again.
        SettingsManager.getInstance().setViewOnlyMode(false);

        // Handle Firebase dynamic links
        Intent currentIntent = getIntent();
        // Restoring the app from recents replays the original intent. Skipping dynamic link lookup
        // in that case stops an old link from being applied again.
        if (currentIntent == null || ((currentIntent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0)) {
            // Not launched from history (recent apps)
            FirebaseDynamicLinks.getInstance().getDynamicLink(currentIntent)
            .addOnSuccessListener(this, pendingDynamicLinkData -> {
                Uri deepLink = null;
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.getLink();
                    if (deepLink != null) {
                        AppLogger.logMessage("deepLink: " + deepLink);
                        QRUtils.UpdateQRFromLink(deepLink.toString());
                    }
                }
            })
            .addOnFailureListener(this, e -> AppLogger.logMessage(" \"getDynamicLink:onFailure  " + e));
        }

        // Skip the start screen when a logged-in, non-demo session exists.
        if (CookieStoreManager.getInstance().isSessionDataAvailable() && !SettingsManager.getInstance().isDemoAccount(getApplicationContext())) {
            showStartScreen = false;
        }

        // Deep link from the launching intent's data
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null && uri.getPath() != null) {
                QRUtils.UpdateQRFromLink(uri.getPath());
            }
        }

        // The pre-draw listener returns false on the skip path, which holds back drawing of the
        // start layout, so the user sees no flash of it before LoginActivity opens.
        final boolean finalShowStartScreen = showStartScreen;
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Check if the initial data is ready.
                        if (finalShowStartScreen) {
                            // The content is ready. Start drawing.
                            return true;
                        } else {
                            // The content is not ready. Suspend.
                            return false;
                        }
                    }
                });
        }

        // Returns before the views are looked up, which is why those fields can be null elsewhere.
        if(!showStartScreen)
        {
            // Forward to login
            launchLogin(false);
            return;
        }

        progressBar = findViewById(R.id.custom_login_common_progressbar);
        titleLabel = findViewById(R.id.custom_login_common_title);
        subtitleLabel = findViewById(R.id.custom_login_common_subtitle);
        loginButton = findViewById(R.id.custom_login_common_login_button);
        signUpButton = findViewById(R.id.custom_login_common_signup_button);
        viewOnlyButton = findViewById(R.id.custom_login_common_view_only_button);
        backgroundImage = findViewById(R.id.custom_login_common_background);
        
        // Set Image Background if present
        if (backgroundImage != null) {
            try {
                // getIdentifier returns 0 when no drawable of that name is packaged, and the image
                // view is hidden then.
                if (getResources().getIdentifier("login_background", "drawable", getPackageName()) != 0) {
                    backgroundImage.setVisibility(View.VISIBLE);
                    backgroundImage.setImageResource(R.drawable.login_background);
                } else {
                    backgroundImage.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLogger.logError("StartActivity: Failure Loading Background Image");
                com.evnelio.setapp_lib.utils.Utils.logStackTraceError("StartActivity: Failure Loading Background Image",
                        "StartActivity: Failure Loading Background Image",
                        "StartActivity: Failure Loading Background Image",
                        "StartActivity: Failure Loading Background Image");
            }
        }
        
        // Setup Listeners
        loginButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        viewOnlyButton.setOnClickListener(this);
        
        progressBar.setVisibility(View.GONE);

        AppLogger.logMessage("StartActivity: refreshTranslations");
        // Load Translations
        if (LocalizationSyncHelper.getInstance().loadSupportedLocales() != null) {
            // When supported locales are already cached, the stored locale is synced; without one,
            // the device locale is saved first and then synced. With nothing cached, supported
            // locales are fetched first and the device locale is synced in their callback.
            Locale localeToSet = SettingsManager.getInstance().getCurrentLocale(this);
            if (localeToSet != null)
                LocalizationSyncHelper.getInstance().syncTranslationCallback(localeToSet.toString(), localizationSyncListener);
            else {
                SettingsManager.getInstance().setCurrentLocale(this, Utils.getDeviceSupportedLocale());
                LocalizationSyncHelper.getInstance().syncTranslationCallback(Utils.getDeviceSupportedLocale(), localizationSyncListener);
            }
        } else {
            LocalizationSyncHelper.getInstance().syncSupportedLocales(() -> {
                LocalizationSyncHelper.getInstance().syncTranslationCallback(Utils.getDeviceSupportedLocale(), localizationSyncListener);
            });
        }
        
        // Fills the labels with whatever translations are already loaded, before the asynchronous
        // sync finishes and calls updateLabels again.
        updateLabels();
    }

    /**
     * Covers deep links that arrive while this activity already exists; only the URI path is
     * passed on, as in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.logMessage("StartActivity onNewIntent");
        // Deep link from the new intent's data
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null && uri.getPath() != null) {
                QRUtils.UpdateQRFromLink(uri.getPath());
            }
        }
    }


    /**
     * Resetting launched lets a later tap open login again once the activity is visible again
     * without having finished. Clearing view-only mode here undoes a View Only tap whose sync
     * never completed.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Reset launched flag when activity becomes visible again
        launched = false;
        SettingsManager.getInstance().setViewOnlyMode(false);
        updateLabels();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The sign-up button opens a web page in the browser. The View Only button either opens login
     * at once or waits for a translation sync.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.custom_login_common_login_button) {
            launchLogin(false);
        } else if (view.getId() == R.id.custom_login_common_signup_button) {
            Utils.openUrlInBrowser("https://monitoring.example/web/p/createSelfNewInstaller",this);
        } else if (view.getId() == R.id.custom_login_common_view_only_button) {
            AppLogger.logMessage("StartActivity: SetApp View Only Mode Clicked");
            SettingsManager.getInstance().setViewOnlyMode(true);

            String viewOnlyLocale = SettingsManager.getInstance().getViewOnlyLocale();
            String currentLocale = SettingsManager.getInstance().getCurrentLocaleAsString(CommonInitializer.getInstance().getApplicationContext());

            // Load translations for the resolved current locale.
            LocalizationManager.getInstance().loadLocale(CommonInitializer.getInstance().getApplicationContext(), currentLocale);

            // TextUtils.equals treats two nulls as equal. For example, a current locale of en_US
            // with no stored view-only locale does not match, so the else branch syncs the device
            // locale and login opens from the listener's onSuccess.
            if (TextUtils.equals(currentLocale, viewOnlyLocale) &&
                    LocalizationManager.getInstance().containsLocaleAndTranslations())  {
                AppLogger.logMessage("Contains Translations For Locale: " + currentLocale + ", Proceeding..");
                launchLogin(true);
            } else {
                if(viewOnlyLocale == null)
                    viewOnlyLocale = Utils.getDeviceSupportedLocale();

                AppLogger.logMessage("Trying to fetch view only locale translations: " + viewOnlyLocale);
                // The spinner stays visible until the listener hides it on success or failure.
                progressBar.setVisibility(View.VISIBLE);
                LocalizationSyncHelper.getInstance().syncTranslationCallback(viewOnlyLocale, localizationSyncListener);
            }
        }
    }

    
    /**
     * synchronized together with the launched check makes the call idempotent between onStart
     * resets. The VIEW_ONLY_MODE extra is added only when true, so LoginActivity sees it as absent
     * for a normal login.
     */
    private synchronized void launchLogin(boolean viewOnly) {
        if (isFinishing() || launched) {
            return;
        }
        
        launched = true;

        Intent intent = new Intent(StartActivity.this, LoginActivity.class);
        if(viewOnly)
            intent.putExtra("VIEW_ONLY_MODE", true);
        if (loginLauncher != null) {
            loginLauncher.launch(intent);
        }
    }
    
    /**
     * Each label is null-checked because this runs from onStart and from sync callbacks, even when
     * onCreate took the direct-to-login path and never assigned the views.
     */
    private void updateLabels() {
        if (titleLabel != null)
            titleLabel.setText(LocalizationManager.getInstance().getTranslated("API_Activator_Start_Title"));

        if (subtitleLabel != null)
            subtitleLabel.setText(LocalizationManager.getInstance().getTranslated("API_Activator_Start_Subtitle"));

        if (loginButton != null)
            loginButton.setText(LocalizationManager.getInstance().getTranslated("API_Login_Login"));

        if (signUpButton != null)
            signUpButton.setText(LocalizationManager.getInstance().getTranslated("API_SignUp__MAX_20"));

        if (viewOnlyButton != null)
            viewOnlyButton.setText(LocalizationManager.getInstance().getTranslated("API_Activator_View_Only"));
    }
}
