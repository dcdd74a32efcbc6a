/*
 * Runs the shared sign-in screen: it picks a layout from the configured app name, restores the
 * last chosen server environment, and either enters the app when a non-demo session cookie exists
 * or shows the form. A login (typed, demo, or filled from a credential returned by the Google
 * Credentials API) clears cookies, sends an asynchronous Retrofit call, checks the returned user,
 * stores its locale and starts a translation sync. The sync answers through a
 * TranslationUpdatedEvent on EventBus, and onEvent then hands control to LoginHandler's listener.
 * An eight-click gesture on the logo opens a list that switches ServiceClient's base URLs.
 */
package com.evnelio.common.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.R;
import com.evnelio.common.api.API;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.events.TranslationUpdatedEvent;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.response.UserResponse;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for the list dialog opened by the logo gesture and for the
 * GoogleApiClient connection that drives credential retrieval, so those callbacks arrive on this
 * instance and share its fields.
 */
public class LoginActivity extends AppCompatActivity
        implements
        ISimpleDialogListener,
        IListDialogListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String ACTIVITY_NAME = "Login";
    /**
     * Intent extra; when true, onBackPressed sends the task to the background instead of
     * finishing, and onConnected deletes the stored credential for the shown username instead of
     * requesting one.
     */
    public static final String ARG_CLOSE_ON_BACK = "arg_close_on_back";

    /**
     * Request code passed to startResolutionForResult when saving a credential needs user
     * confirmation; onActivityResult matches it to resume the translation sync.
     */
    public static final int SMARTLOCK_SAVE = 5;
    public static final String SP_USER_DETAILS = "sp_user_details";
    public static final String SSO_REALM = "sso_realm";
    public static final String SSO_BASE_URL = "sso_base_url";
    public static final String USER_DETAILS_ACCOUNT_ID = "USER_DETAILS_ACCOUNT_ID";
    public static final String USER_DETAILS_TRUSTED_INSTALLER = "USER_DETAILS_TRUSTED_INSTALLER";
    /**
     * These three strings are keys in this activity's private preferences holding the last host
     * typed into each custom environment dialog, so the dialogs can prefill them.
     */
    public static String CUSTOM_ENVIRONMENT_IP = "CUSTOM_ENVIRONMENT_IP";
    public static String CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP = "CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP";
    public static String CUSTOM_HA_MONITOR_ENVIRONMENT_IP = "CUSTOM_HA_MONITOR_ENVIRONMENT_IP";

    public static final String USER_NAME = "user_name";
    /**
     * Counts failed translation syncs for this activity instance; it is never reset here, so at
     * most three retries happen in total before the error is shown.
     */
    private int mTranslationSyncCount = 0;
    private EditText mUserName;
    private EditText mPassword;
    private Button mBtnLogin;
    private View mFieldsView;
    private TextView mError;
    private ProgressBar mLoadingIndicator;
    /**
     * Read from the system's short animation time in onCreate and used for every fade, so it is
     * zero if an animation starts before onCreate sets it.
     */
    private int mShortAnimationDuration;
    private View mLoadingWrapper;
    private ImageView mLoginLogo;

    /**
     * Copied from the ARG_CLOSE_ON_BACK intent extra in onCreate; false when the extra is absent.
     */
    private boolean mCloseOnBack;
    private View mBtnDemoLogin;
    private TextView mbtnForgotPassword;
    private View mbtnPublicSites;
    private TextView mbtnInstallerSignUp;
    private TextInputLayout mtilUsername;
    private TextInputLayout mtilPassword;

    private String mErrorMessage;

    /**
     * Together with mLastClick this is the state of the hidden logo gesture; a click counts only
     * if it follows the previous counted click within one second.
     */
    private int mNumofLogoClicks = 0;
    private long mLastClick = 0;
    /**
     * Taken from CommonInitializer when the activity object is constructed, before onCreate runs,
     * so it is the application context rather than this activity.
     */
    private Context mAppContext = CommonInitializer.getInstance().getApplicationContext();
    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Each qualifying click increments the counter. Example: five quick clicks show "3 more
     * clicks...", the seventh shows "1 more clicks...", and the eighth resets both fields and
     * opens the environment list. Any click more than a second after the last one, or made while
     * the username fails the Utils email check, resets the count to zero.
     */
    private View.OnClickListener mLogoClickedListener = new View.OnClickListener() {
        // Kept across clicks so the previous countdown toast can be cancelled before a new one is
        // shown, which avoids stacking toasts.
        Toast toast = null;

        @Override
        public void onClick(View v) {
            // mLastClick == 0 lets the first click of a sequence count without a time check; the
            // reset branch also sets mLastClick to 0, so the click after a reset starts a new
            // sequence.
            if (Utils.IsEvneLioEmail(mUserName.getText().toString()) && (mLastClick == 0 || System.currentTimeMillis() - mLastClick < 1000)) {
                mNumofLogoClicks++;
                mLastClick = System.currentTimeMillis();

                if (mNumofLogoClicks > 4 && mNumofLogoClicks < 8) {
                    if (toast != null) {
                        toast.cancel();
                    }

                    toast = Toast.makeText(LoginActivity.this, (8 - mNumofLogoClicks) + " more clicks...", Toast.LENGTH_SHORT);
                    toast.show();
                }

                if (mNumofLogoClicks == 8) {
                    mNumofLogoClicks = 0;
                    mLastClick = 0;

                    ListDialogFragment.SimpleListDialogBuilder builder = new ListDialogFragment.SimpleListDialogBuilder(LoginActivity.this, getSupportFragmentManager());
                    builder.b();
                    builder.c();
                    builder.g();
                    builder.e(LocalizationManager.getInstance().getString("API_Cancel"));
                    // The labels here are matched by text in onListItemSelected's switch, so
                    // renaming a label also needs the matching case renamed.
                    builder.f(new String[]{"Production", "Monitoringprod", "Esh", "Esh beta", "Beta",
                            "R&D", "R&D+HA_Develop", "Home Automation QA", "Home Automation DEV2",
                            "Home Automation STAGING", "Test", "NT", "R&D01", "R&D02", "Custom", "Custom HA", "Custom HA Prod", "monitoring stg", "Autotest10", "Autotest02"});
                    builder.d();
                }
            } else {
                mLastClick = 0;
                mNumofLogoClicks = 0;
            }
        }
    };

    /**
     * Shared by the login and demo buttons; the demo button's view id alone decides whether login
     * runs in demo mode.
     */
    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            login(view.getId() == R.id.btn_demo_account);
        }
    };
    /**
     * Built at the end of onCreate with auto-manage, so it connects and disconnects with the
     * activity lifecycle and is used both for requesting a stored credential and for saving one
     * after a login.
     */
    private GoogleApiClient mCredentialsApiClient;
    /**
     * Set in onCreate before initUI, which reads it to show the public sites and installer sign-up
     * views.
     */
    private boolean mIsMonitoring = false;
    /**
     * True when the activator layout was inflated; it gates initActivatorUI, the sign-up label,
     * and skips dynamic link handling.
     */
    private boolean mIsSetapp = false;
    /**
     * Filled from the VIEW_ONLY_MODE extra in initActivatorUI and checked in onCreate after
     * initUI, so it stays false for non-activator apps.
     */
    private boolean mActivatorViewOnly;

    /**
     * Picks a browser target by comparing the clicked view's id with each known view; views
     * missing from the layout are null and skipped, and a click that matches none opens nothing.
     */
    private final View.OnClickListener mExternalURLClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String externalUrl = null;

            if ((mbtnForgotPassword != null) && (v.getId() == mbtnForgotPassword.getId())) {
                externalUrl = "https://monitoring.vendor.example/vendor-web/p/login?sendMail=true";
            } else if ((mbtnPublicSites != null) && (v.getId() == mbtnPublicSites.getId())) {
                externalUrl = "https://monitoringpublic.vendor.example/vendor-web/p/home/public";
            } else if ((mbtnInstallerSignUp != null) && (v.getId() == mbtnInstallerSignUp.getId())) {
                externalUrl = "https://monitoringpublic.vendor.example/vendor-web/p/createSelfNewInstaller";
            }

            if (!TextUtils.isEmpty(externalUrl)) {
                Utils.openUrlInBrowser(externalUrl, LoginActivity.this);
            }
        }
    };

    /**
     * These are read from LoginHandler once, when the class is first initialized, and their values
     * then serve as the preference keys under which updateSelectedEnvironment stores the chosen
     * URLs and onCreate reads them back.
     */
    public static String SERVER_URL = LoginHandler.getInstance().getServerURL();
    public static String HA_SERVER_URL = LoginHandler.getInstance().getHAServerURL();
    public static String SERVICES_URL = LoginHandler.getInstance().getServicesServerURL();

    private CredentialRequest mCredentialRequest;
    /**
     * Intent extra read only for the activator layout; when true, onCreate calls onLoginSucceeded
     * without a session check or a form.
     */
    public static final String VIEW_ONLY_MODE = "VIEW_ONLY_MODE";
    /**
     * Boolean keys in the ACCOUNT_LIMITATION preferences file that loadUserLimitationsFromSP
     * copies into LoginHandler, defaulting to false.
     */
    public static final String LIMITED_ACCOUNT = "limitedAccount";
    public static final String ACCOUNT_LIMITATION = "AccountLimitation";
    public static final String PENDING_APPROVAL_ACCOUNT = "pendingApprovalAccount";
    /**
     * Compared case-insensitively with CommonInitializer's app name to choose the layout and the
     * demo login endpoint.
     */
    public static final String MONITORING_APP_NAME = "MonitoringApplication";
    public static final String MAPPER_APP_NAME = "SiteMapper";
    public static final String SETAPP_APP_NAME = "SetApp";
    /**
     * Key in the default shared preferences, so the refresh duration from the custom HA dialogs is
     * readable outside this activity.
     */
    public static final String CUSTOM_HA_REFRESH_DURATION = "custom_ha_refresh_duration";

    /**
     * Finds the login views and sets up their listeners.
     */
    private void initUI() {
        // Views listed in LoginHandler.disableViewsList are hidden first, before listeners are
        // attached, so each listed id must exist in the inflated layout or findViewById returns
        // null here.
        for (int i = 0; i < LoginHandler.disableViewsList.size(); i++) {
            findViewById(LoginHandler.disableViewsList.get(i)).setVisibility(View.GONE);
        }

        mUserName = (EditText) findViewById(R.id.login_username);
        mtilUsername = (TextInputLayout) findViewById(R.id.til_username);
        mtilPassword = (TextInputLayout) findViewById(R.id.til_password);
        mPassword = (EditText) findViewById(R.id.login_password);
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mBtnDemoLogin = findViewById(R.id.btn_demo_account);
        mError = (TextView) findViewById(R.id.login_error);
        mLoadingIndicator = (ProgressBar) findViewById(R.id.login_loading);
        mbtnForgotPassword = (TextView) findViewById(R.id.forgot_password);
        mbtnPublicSites = findViewById(R.id.btn_public_sites);
        mbtnInstallerSignUp = (TextView) findViewById(R.id.installer_signup);
        mLoadingWrapper = findViewById(R.id.login_loading_wrapper);
        mLoginLogo = (ImageView) findViewById(R.id.login_evnelio_logo);
        mFieldsView = findViewById(R.id.fieldsWrapper);

        // Runs after the lookups above because it relabels mBtnLogin and mbtnForgotPassword, which
        // would still be null earlier.
        initActivatorUI();

        // Optional views are checked for null because either layout can be inflated; mUserName and
        // mPassword are used without checks, so both layouts must contain them.
        if (mBtnLogin != null) {
            mBtnLogin.setOnClickListener(mButtonClickListener);
        }

        if (mBtnDemoLogin != null) {
            mBtnDemoLogin.setOnClickListener(mButtonClickListener);
        }

        if (mbtnForgotPassword != null) {
            mbtnForgotPassword.setOnClickListener(mExternalURLClickListener);
        }

        if (mbtnPublicSites != null) {
            mbtnPublicSites.setVisibility(mIsMonitoring ? View.VISIBLE : View.GONE);

            mbtnPublicSites.setOnClickListener(mExternalURLClickListener);
        }

        if (mbtnInstallerSignUp != null) {
            mbtnInstallerSignUp.setVisibility(mIsMonitoring || mIsSetapp ? View.VISIBLE : View.GONE);
            if (mIsSetapp) {
                d.t("API_SignUp__MAX_20", mbtnInstallerSignUp);
            }

            mbtnInstallerSignUp.setOnClickListener(mExternalURLClickListener);
        }

        // Prefills the username with the email SettingsManager stored for this device.
        mUserName.setText(SettingsManager.getInstance().getEmail(getApplicationContext()));
        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the username error once any text is present, so the message set by login
                // disappears as soon as the user types.
                if (s.length() > 0) {
                    mtilUsername.setError(null);

                }
            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mtilPassword.setError(null);
                }
            }
        });

        // Every editor action from the password field, whatever its actionId, starts a normal
        // login, and returning true consumes the action.
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                login(false);
                return true;
            }
        });

        if (mLoginLogo != null) {
            mLoginLogo.setOnClickListener(mLogoClickedListener);
        }
    }

    /**
     * Initializes the activator layout and the clicklistener on several items
     */
    private void initActivatorUI() {
        // Only the activator layout has the title and footer views below; other apps skip this
        // block entirely.
        if (mIsSetapp) {
            Intent intent = getIntent();
            if (intent != null) {
                mActivatorViewOnly = intent.getBooleanExtra(VIEW_ONLY_MODE, false);
            }

            TextView activatorLogoTextView = (TextView) findViewById(R.id.login_activator_title);
            if (activatorLogoTextView != null) {
                activatorLogoTextView.setOnClickListener(mLogoClickedListener);
            }

            TextView txtAllRightsReserved = (TextView) findViewById(R.id.txt_all_right_reserved);
            TextView txtTermsAndConditions = (TextView) findViewById(R.id.txt_terms_and_conditions);
            TextView txtPrivacyPolicy = (TextView) findViewById(R.id.txt_privacy_policy);

            if ((txtAllRightsReserved != null) && (txtTermsAndConditions != null) && (txtPrivacyPolicy != null)) {
                // The current year is passed into the localized rights string.
                txtAllRightsReserved.setText(LocalizationManager.getInstance().getString("API_Evnelio_Base_rights__MAX_60", String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
                // The localized terms and privacy strings are wrapped in a grey font tag and
                // parsed as HTML; LinkMovementMethod is what makes links inside them respond to
                // taps.
                txtTermsAndConditions.setText(Utils.fromHtml("<font color='#808080'>" + LocalizationManager.getInstance().getString("API_MyEvneLio_Terms_Link__MAX_40") + "</font>"));
                txtPrivacyPolicy.setText(Utils.fromHtml("<font color='#808080'>" + LocalizationManager.getInstance().getString("API_MyEvneLio_Privacy_Link__MAX_40") + "</font>"));
                txtTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
                txtPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

                // These labels are set only when all three footer views exist.
                if (mBtnLogin != null) {
                    d.s("API_Login_Login", mBtnLogin);
                }

                if (mbtnForgotPassword != null) {
                    d.t("API_Login_Forgot_Password", mbtnForgotPassword);
                }
            }
        }
    }

    /**
     * Called first in onCreate so the Play Services security provider is updated before any
     * network client is configured; when Play Services is absent only a log line is written and
     * startup continues.
     */
    private void updateAndroidSecurityProvider(Activity callingActivity) {
        try {
            ProviderInstaller.installIfNeeded(callingActivity);
        } catch (GooglePlayServicesRepairableException e) {
            // Thrown when Google Play Services is not installed, up-to-date, or enabled
            GooglePlayServicesUtil.getErrorDialog(e.getConnectionStatusCode(), callingActivity, 0);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("SecurityException", "Google Play Services not available.");
        }
    }
    /**
     * Flow: clear field errors, reset cookies, validate input unless demo, then check
     * connectivity, show loading, and enqueue the auth call whose result reaches onLoginSuccess.
     * Nothing is sent when a field is empty or the device is offline.
     */
    public void login(boolean isDemo) {
        mtilUsername.setError(null);
        mtilPassword.setError(null);

        // Allow cookies to store normally
        CookieStoreManager.getInstance().setAcceptCookies(true);
        // Clearing cookies before the request means a previous session cannot be reused; the new
        // session cookie from this response is what onEvent later checks with
        // isSessionDataAvailable.
        CookieStoreManager.getInstance().deleteAllCookies(CommonInitializer.getInstance().getApplicationContext()); // Delete existing cookies

        String userNameStr = "";
        String passwordStr = "";
        boolean fieldsOk = true;
        if (!isDemo) {
            userNameStr = mUserName.getText().toString();
            passwordStr = mPassword.getText().toString();

            // Both fields are checked independently, so an empty username and an empty password
            // each show their own error in one pass.
            if (userNameStr.length() == 0) {
                fieldsOk = false;
                mtilUsername.setError(getString(R.string.lbl_err_empty_username));
            } else {
                SettingsManager.getInstance().setIsDemoAccount(mAppContext, false);
            }

            if (passwordStr.length() == 0) {
                fieldsOk = false;
                mtilPassword.setError(getString(R.string.lbl_err_empty_password));
            } else {
                SettingsManager.getInstance().setIsDemoAccount(mAppContext, false);
            }
        }else{
            if (isDemo) {
                // Marking the demo flag here matters at the next start: onCreate skips the
                // automatic entry with stored cookies when this flag is set.
                SettingsManager.getInstance().setIsDemoAccount(mAppContext, true);
                Bundle bundle = new Bundle();
                bundle.putString("action", "Demo Button");
                mFirebaseAnalytics.logEvent("Ui_Button_Press", bundle);
            }
        }

        if (fieldsOk) {
            // The keyboard is hidden before the request so the loading overlay and any error text
            // are not covered.
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);

            if (ConnectionManager.getInstance().isConnected(mAppContext)) {

                // Captured so the asynchronous callback can save the typed password as a
                // credential; it stays empty for demo logins.
                final String finalPasswordStr = passwordStr;

                // Shows the overlay and makes the login button unclickable until setError or the
                // failure path re-enables it.
                onLoginStarted();

                API.AuthService authService = ServiceClient.getInstance().getAuthService();
                Call<UserResponse> call;
                if (isDemo) {
                    // Have to check if it's monitoring
                    if (CommonInitializer.getInstance().getAppName().equalsIgnoreCase(MONITORING_APP_NAME)) {
                        // Monitoring
                        call = authService.monitorDemoLogin(Locale.getDefault().toString());
                    } else {
                        // The locale is sent as Java's default locale string, for example "en_US".
                        call = authService.demoLogin(Locale.getDefault().toString());
                    }
                } else {
                    // Typed logins call authService.signUp with the username and password.
                    call = authService.signUp(userNameStr, passwordStr);
                }

                // Retrofit on Android delivers these callbacks on the main thread, so the view
                // updates inside them are made on the UI thread.
                call.enqueue(new Callback<UserResponse>() {


                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                        onLoginSuccess(call, response, finalPasswordStr);

                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        t.fillInStackTrace();
                        Log.e("Login", "mLoginCallback - onFailure: " + t.getMessage());
                        // Connectivity and DNS failures only hide the overlay and re-enable the
                        // button without an error text; any other failure shows the
                        // wrong-credentials message.
                        if (Utils.isNotConnectedWithMessage(false) || Utils.IsUnableToResolveHost(t.getMessage(), false)){
                            mLoadingWrapper.setVisibility(View.GONE);
                            mBtnLogin.setClickable(true);
                        } else{
                            setError(getString(R.string.lbl_err_wrong_credentials));
                        }
                    }
                });



            } else {
                Toast.makeText(this, R.string.lbl_err_no_connection, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles the HTTP response: a non-2xx status shows the wrong-credentials error, while a 2xx
     * body is checked, persisted and followed by a translation sync that eventually lets onEvent
     * finish the login.
     */
    private void onLoginSuccess(Call<UserResponse> call, Response<UserResponse> response, String finalPasswordStr) {
        if (response.isSuccessful()) {
            final UserResponse user = response.body();

            // A missing body or an empty locale ends processing here without an error message.
            if (user == null || TextUtils.isEmpty(user.locale)) {
                return;
            }

            // Don't let the user in unless this app's service is in the user's services list
            if (user.services != null && !user.services.contains(CommonInitializer.getInstance().getServiceName())) {
                ToastManager.getInstance().showToast("User not allowed to use " + CommonInitializer.getInstance().getAppName(), Toast.LENGTH_LONG);
                LoginHandler.getInstance().getLoginListener().onLogout(false);
                return;
            }

            LocalizationSyncHelper.PersistUserResponse(user);

            // Demo mode is derived from the request URL containing "demologin", not from login's
            // isDemo flag, so this depends on the demo endpoint paths.
            final boolean isDemoAccount = call.request().url().toString().contains("demologin");

            if (isDemoAccount) {
                // For DEMO keep the current locale, don't change it to user's locale
                SettingsManager.getInstance().setCurrentLocale(mAppContext, SettingsManager.getInstance().getCurrentLocaleAsString(LoginActivity.this));

            } else {
                SettingsManager.getInstance().setCurrentLocale(mAppContext, user.locale);
            }


            if (!isDemoAccount) {

                // Try to save login details to smartlock, then sync the translation

                if (mCredentialsApiClient.isConnected()) {
                    Credential credential = new Credential.Builder(user.email).setPassword(finalPasswordStr).build();

                    Auth.CredentialsApi.save(
                            mCredentialsApiClient,
                            credential).setResultCallback(new ResultCallback() {
                        @Override
                        public void onResult(@NonNull Result result) {
                            Status status = result.getStatus();

                            // Every outcome ends in a translation sync, either directly or, when
                            // the save needs confirmation, after onActivityResult receives
                            // SMARTLOCK_SAVE.
                            if (status.isSuccess()) {
                                // the user account has been saved
                                LocalizationSyncHelper.getInstance().syncTranslation(user.locale);
                            } else if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(LoginActivity.this, SMARTLOCK_SAVE);
                                } catch (IntentSender.SendIntentException e) {
                                    LocalizationSyncHelper.getInstance().syncTranslation(user.locale);
                                }
                            } else {
                                LocalizationSyncHelper.getInstance().syncTranslation(user.locale);
                            }
                        }
                    });
                } else {
                    LocalizationSyncHelper.getInstance().syncTranslation(user.locale);
                }
            } else {
                // Demo accounts sync the locale kept on the device, matching the setCurrentLocale
                // choice above.
                LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(mAppContext));
            }
        } else {
            Log.e("Login", "mLoginCallback - onResponse");
            setError(getString(R.string.lbl_err_wrong_credentials));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is ignored: whether the user accepted or declined saving, the sync
        // starts with the locale that onLoginSuccess already stored.
        if (requestCode == SMARTLOCK_SAVE) {
            LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(getApplicationContext()));
        }
    }

    /**
     * Fills both fields from the retrieved credential and logs in immediately, so a successful
     * credential request signs the user in without a tap.
     */
    private void onCredentialRetrieved(Credential credential) {
        mUserName.setText(credential.getId());
        mPassword.setText(credential.getPassword());
        login(false);
    }

    private void onLoginStarted() {
        Log.e("loginFragment", "onLoginStarted");

        // Visibility is set before the alpha of 0 so the fade-in starts from fully transparent.
        mLoadingWrapper.setVisibility(View.VISIBLE);
        mLoadingWrapper.setAlpha(0f);

        // Fade in the loading indicator
        mLoadingWrapper.animate()
                .alpha(1f)
                .setDuration(mShortAnimationDuration)
                .setListener(null)
                .start();

        mBtnLogin.setClickable(false);
        // A visible error is faded to transparent but stays VISIBLE, which is why setError resets
        // its alpha before fading it in again.
        if (mError.getVisibility() == View.VISIBLE) {
            mError.animate()
                    .alpha(0f)
                    .setDuration(mShortAnimationDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
        }
    }

    /**
     * Copies the limited-account and pending-approval flags from the ACCOUNT_LIMITATION
     * preferences file into LoginHandler, both false when never stored.
     */
    private void loadUserLimitationsFromSP() {

        SharedPreferences accountLimitationsPrefs = getSharedPreferences( ACCOUNT_LIMITATION , 0);
        LoginHandler.getInstance().setShouldDisplayLimitedAccountMessage(accountLimitationsPrefs.getBoolean(LIMITED_ACCOUNT, false));
        LoginHandler.getInstance().setShouldDisplayPendingApprovalAccountMessage(accountLimitationsPrefs.getBoolean(PENDING_APPROVAL_ACCOUNT, false));
    }

    private void resolveResult(Status status) {
    }

    @Override
    public void onStart() {
        super.onStart();

        // The isRegistered guard is needed because onEvent may already have unregistered this
        // activity, and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering in onStop means translation events posted while the activity is stopped
        // are not delivered here unless posted as sticky.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onStop();
    }

    public void onEvent(TranslationUpdatedEvent event) {
        // Removing the sticky event stops it from being delivered again when the activity
        // re-registers in onStart.
        EventBus.getDefault().removeStickyEvent(event);

        if (event.isSuccessful()) {
            // Proceed only if session data is available
            if (CookieStoreManager.getInstance().isSessionDataAvailable()) {
                AppLogger.logMessage("LoginActivity: TranslationUpdatedEvent: onLoginSucceeded");
                // Unregistering before handing off keeps later translation events from calling
                // onLoginSucceeded a second time.
                if ( EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }

                // Everything is set, proceed to the app:
                LoginHandler.getInstance().getLoginListener().onLoginSucceeded(this);
            } else {
                // Unexpected error
                AppLogger.logMessage("LoginActivity: TranslationUpdatedEvent Successful, but no session data available -> can't proceed.");
                // Without session data the overlay is hidden and the user stays on the login
                // screen.
                if (mLoadingWrapper != null) {
                    mLoadingWrapper.setVisibility(View.GONE);
                }
            }
        } else {
            // Try again 3 times:
            if (++mTranslationSyncCount <= 3) {
                LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(mAppContext));
            } else {
                setError(getString(R.string.lbl_err_translation_sync));
            }
        }
    }

    /**
     * Lets a tester point the main gateway at a typed host. The dialog is not cancelable, so only
     * its own yes and no views close it.
     */
    private void showCustomEnvironmentDialog() {
        // getPreferences(0) is this activity's private preferences file, the same file that holds
        // the saved server URLs.
        final SharedPreferences prefs = getPreferences(0);
        final String ip = prefs.getString(CUSTOM_ENVIRONMENT_IP, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        final View linearLayout = getLayoutInflater().inflate(R.layout.custom_environment, null);
        alertDialogBuilder.setView(linearLayout);

        final EditText editText = (EditText) linearLayout.findViewById(R.id.dialog_input);
        if (ip != null) {
            editText.setText(ip);
        }

        final LinearLayout buttonYes = (LinearLayout) linearLayout.findViewById(R.id.dialog_yes);
        final LinearLayout buttonNo = (LinearLayout) linearLayout.findViewById(R.id.dialog_no);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is inserted as the host into a plain HTTP gateway URL on port
                // 8080, then stored so the dialog can prefill it next time.
                String ip = editText.getText().toString().trim();
                if(isValidUrl(ip)) {
                    String mSelectedEnvUrl = String.format("http://%s:8080/vendor-apigw/api/", ip);
                    ServiceClient.getInstance().updateEnvironment(mSelectedEnvUrl);
                    SharedPreferences.Editor editor = getPreferences(0).edit();
                    editor.putString(CUSTOM_ENVIRONMENT_IP, ip);
                    // commit writes synchronously, so the host is stored before
                    // updateSelectedEnvironment rebuilds the client.
                    editor.commit();
                    updateSelectedEnvironment();
                    alertDialog.dismiss();
                    ToastManager.getInstance().showToast("Custom Environment updated to: " + ip, Toast.LENGTH_LONG, false);
                } else {
                    ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Rejects any input containing a colon, because the callers append their own port through the
     * format string and a second port would produce a malformed URL.
     */
    private boolean isValidUrl(String ip) {
        if (ip.contains(":")) {
            return false;
        }
        return true;
    }

    /**
     * Keeps the main gateway fixed on production and only lets the home automation host vary; the
     * monitor field shows "PROD" and is disabled.
     */
    private void showHAProdCustomEnvironmentDialog() {
        final SharedPreferences prefs = getPreferences(0);
        final String HAip = prefs.getString(CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        final View linearLayout = getLayoutInflater().inflate(R.layout.custom_ha_environment, null);
        alertDialogBuilder.setView(linearLayout);

        final EditText HAeditText = (EditText) linearLayout.findViewById(R.id.dialog_monitor_input);
        final EditText edittextforip = (EditText) linearLayout.findViewById(R.id.dialog_ha_input);
        final EditText HAcustomRefreshDuration = (EditText) linearLayout.findViewById(R.id.dialog_ha_custom_refresh_duration);

        // The refresh duration field starts at "200" each time the dialog opens; the previously
        // stored value is not loaded back.
        HAcustomRefreshDuration.setText("200");

        HAeditText.setText("PROD");
        HAeditText.setEnabled(false);

        if (HAip != null) {
            edittextforip.setText(HAip);
        }

        final LinearLayout buttonYes = (LinearLayout) linearLayout.findViewById(R.id.dialog_yes);
        final LinearLayout buttonNo = (LinearLayout) linearLayout.findViewById(R.id.dialog_no);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String HAip = edittextforip.getText().toString().trim();
                if (isValidUrl(HAip)) {
                    String hamSelectedEnvUrl = String.format("http://%s:8083/api/homeautomation/", HAip);
                    final String DIGIPROD = "https://monitoring.vendor.example/vendor-apigw/api/";
                    StringBuilder strBuild;

                    int customHARefreshDuration;
                    try {
                        // A non-numeric or empty duration returns before anything is stored or
                        // applied, leaving the dialog open for correction.
                        customHARefreshDuration = Integer.valueOf(HAcustomRefreshDuration.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastManager.getInstance().showToast("Please insert a valid refresh duration", Toast.LENGTH_LONG, false);
                        return;
                    }

                    // The home automation URL uses plain HTTP on port 8083, while the main gateway
                    // is the fixed production value.
                    ServiceClient.getInstance().updateEnvironments(DIGIPROD, hamSelectedEnvUrl);
                    SharedPreferences.Editor editor = getPreferences(0).edit();
                    editor.putString(CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, HAip);

                    // The host goes to this activity's preferences, but the refresh duration goes
                    // to the default shared preferences under CUSTOM_HA_REFRESH_DURATION.
                    SharedPreferences.Editor preferenceEditor = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
                    preferenceEditor.putInt(CUSTOM_HA_REFRESH_DURATION, customHARefreshDuration);

                    editor.commit();
                    preferenceEditor.commit();

                    updateSelectedEnvironment();
                    alertDialog.dismiss();
                    strBuild = new StringBuilder();
                    strBuild.append("Custom Home Automation Environment updated to: ").append(HAip);
                    ToastManager.getInstance().showToast(strBuild.toString(), Toast.LENGTH_LONG, false);

                } else {
                    ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Like the production variant but both hosts are editable: the monitor host builds a port 8080
     * gateway URL and the home automation host a port 8083 URL, and both are prefilled from their
     * saved keys.
     */
    private void showHACustomEnvironmentDialog() {
        final SharedPreferences prefs = getPreferences(0);
        final String HAip = prefs.getString(CUSTOM_HA_MONITOR_ENVIRONMENT_IP, null);
        final String Haleip = prefs.getString(CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        final View linearLayout = getLayoutInflater().inflate(R.layout.custom_ha_environment, null);
        alertDialogBuilder.setView(linearLayout);

        final EditText edittextformip = (EditText) linearLayout.findViewById(R.id.dialog_monitor_input);
        final EditText edittextforleip = (EditText) linearLayout.findViewById(R.id.dialog_ha_input);
        final EditText edittextforcustomRefresh = (EditText) linearLayout.findViewById(R.id.dialog_ha_custom_refresh_duration);
        edittextforcustomRefresh.setText("200");
        if (HAip != null) {
            edittextformip.setText(HAip);
        }
        if (Haleip != null) {
            edittextforleip.setText(Haleip);
        }

        final LinearLayout buttonYes = (LinearLayout) linearLayout.findViewById(R.id.dialog_yes);
        final LinearLayout buttonNo = (LinearLayout) linearLayout.findViewById(R.id.dialog_no);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String HAip = edittextformip.getText().toString().trim();
                String HalIp = edittextforleip.getText().toString().trim();
                // Both hosts must pass isValidUrl; if either fails, nothing is stored and the
                // dialog stays open.
                if (isValidUrl(HAip) && isValidUrl(HalIp)) {

                    String mSelectedEnvUrl = String.format("http://%s:8080/vendor-apigw/api/", HAip);
                    String HamSelectedEnvUrl = String.format("http://%s:8083/api/homeautomation/", HalIp);

                    StringBuilder strBuild;

                    int customHARefreshDuration;
                    try {
                        customHARefreshDuration = Integer.valueOf(edittextforcustomRefresh.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastManager.getInstance().showToast("Please insert a valid refresh duration", Toast.LENGTH_LONG, false);
                        return;
                    }
                    ServiceClient.getInstance().updateEnvironments(mSelectedEnvUrl, HamSelectedEnvUrl);
                    SharedPreferences.Editor editor = getPreferences(0).edit();
                    editor.putString(CUSTOM_HA_MONITOR_ENVIRONMENT_IP, HAip);
                    editor.putString(CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, HalIp);

                    SharedPreferences.Editor preferenceEditor = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
                    preferenceEditor.putInt(CUSTOM_HA_REFRESH_DURATION, customHARefreshDuration);

                    editor.commit();
                    preferenceEditor.commit();

                    updateSelectedEnvironment();
                    alertDialog.dismiss();
                    strBuild = new StringBuilder();
                    strBuild.append("Custom Monitor Environment updated to: ").append(HAip).append("\n")
                            .append("Custom Home Automation Environment updated to: ").append(HalIp);
                    ToastManager.getInstance().showToast(strBuild.toString(), Toast.LENGTH_LONG, false);
                } else {
                    ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Switches on the chosen label's text; the number and requestCode are ignored. Each case sets
     * either the main URL alone with updateEnvironment or the main and home automation pair with
     * updateEnvironments.
     */
    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        switch (value.toString()) {
            case "Dig":
                ServiceClient.getInstance().updateEnvironment("https://dig.vendor.example/vendor-apigw/api/");
                ServicesServiceClient.getInstance().updateEnvironment("https://dig.vendor.example/services/");
                break;
            case "Production":
                // Production
                ServiceClient.getInstance().updateEnvironments("https://monitoring.vendor.example/vendor-apigw/api/",
                 "https://ha.monitoring.vendor.example/api/homeautomation/");
                break;
            case "Esh":
                ServiceClient.getInstance().updateEnvironments("https://esh.vendor.example/vendor-apigw/api/",
                        "https://ha.monitoring.vendor.example/api/homeautomation/");
                break;
            case "R&D":
                // R&D
                ServiceClient.getInstance().updateEnvironment("https://rnd.vendor.example/vendor-apigw/api/");
                break;
            case "R&D+HA_Develop":
                ServiceClient.getInstance().updateEnvironments("https://rnd.vendor.example/vendor-apigw/api/",
                        "http://frontend.home-automation.develop.lab.vendor.example:80/api/homeautomation/");
                break;
            case "Beta":
                // Beta
                ServiceClient.getInstance().updateEnvironments("https://monitoringbeta.vendor.example/vendor-apigw/api/",
                        "https://ha.monitoringbeta.vendor.example/api/homeautomation/");
                break;
            case "Test":
                // Test environment
                ServiceClient.getInstance().updateEnvironment("http://autotest03-fe.lab.vendor.example:8080/vendor-apigw/api/");
                break;
            case "NT":
                // NT
                ServiceClient.getInstance().updateEnvironment("https://nt1.vendor.example/vendor-apigw/api/");
                break;
            case "Esh beta":
                //Esh Beta
                ServiceClient.getInstance().updateEnvironment("https://esh-monitoringbeta.vendor.example/vendor-apigw/api/");
                break;
            case "R&D01":
                //R&D01
                ServiceClient.getInstance().updateEnvironment("http://rnd01-fe.lab.vendor.example:8080/vendor-apigw/api/");
                break;
            case "R&D02":
                //R&D02
                ServiceClient.getInstance().updateEnvironment("http://rnd02-fe.lab.vendor.example:8080/vendor-apigw/api/");
                break;
            case "Autotest10":
                //Autotest10
                ServiceClient.getInstance().updateEnvironment("http://autotest10-fe.lab.vendor.example:8080/vendor-apigw/api/");
                break;
            case "Autotest02":
                //Autotest02
                ServiceClient.getInstance().updateEnvironment("http://autotest02-fe.lab.vendor.example:8080/vendor-apigw/api/");
                break;
            case "Home Automation QA":
                ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.lab.vendor.example/vendor-apigw/api/",
                        "http://203.0.113.100:8083/api/homeautomation/");
                break;
            case "Home Automation DEV1":
                ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.lab.vendor.example/vendor-apigw/api/",
                        "http://203.0.113.110:8083/api/homeautomation/");
                break;
            case "Home Automation DEV2":
                ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.lab.vendor.example/vendor-apigw/api/",
                        "http://203.0.113.134:8083/api/homeautomation/");
                break;
            case "BetaCharts+HA_STG":
                ServiceClient.getInstance().updateEnvironments("https://monitoringstg.vendor.example/vendor-apigw/api/",
                        "https://ha-esh-stg.monitoring.vendor.example/api/homeautomation/");
                ServicesServiceClient.getInstance().updateEnvironment("https://monitoringstg.vendor.example/services/");
                break;
            case "PROD+HA_STG":
                // Production Data+Charts+HA from staging
                ServiceClient.getInstance().updateEnvironments("https://monitoring.vendor.example/vendor-apigw/api/",
                        "https://ha-esh-stg.monitoring.vendor.example/api/homeautomation/");
                break;
            case "Custom":
                // Custom
                showCustomEnvironmentDialog();
                break;
            case "Custom HA":
                //Custom HA
                showHACustomEnvironmentDialog();
                break;
            case "Custom HA Prod":
                //Custom HA Prod
                showHAProdCustomEnvironmentDialog();
                break;
            case "monitoring stg":
                //Monitoring STG
                ServiceClient.getInstance().updateEnvironment("https://monitoringstg.vendor.example/vendor-apigw/api/");
                break;
            case "Monitoringprod":
                //Monitoringprod
                ServiceClient.getInstance().updateEnvironment("https://monitoringprod.vendor.example/vendor-apigw/api/");
                break;
        }

        // Runs for every selection, including labels without a case, so the current ServiceClient
        // URLs are always persisted and the adapter rebuilt.
        updateSelectedEnvironment();
    }

    /**
     * Persists ServiceClient's main and home automation URLs under the SERVER_URL and
     * HA_SERVER_URL keys, which onCreate reads at the next start, then rebuilds the rest adapter
     * from the stored main URL and the service endpoints.
     */
    private void updateSelectedEnvironment() {
        SharedPreferences.Editor editor = getPreferences(0).edit();
        editor.putString(SERVER_URL, ServiceClient.getInstance().mSelectedEnvUrl);
        editor.putString(HA_SERVER_URL, ServiceClient.getInstance().homeAutomationUrl);
        editor.commit();
        ServiceClient.getInstance().initRestAdapter(ServiceClient.getInstance().mSelectedEnvUrl);
        ServiceClient.getInstance().initServiceEndpoints();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        // Nothing needs to be handled here
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
        // Nothing needs to be handled here
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Nothing needs to be handled here
    }

    /**
     * Order matters here: the security provider first, then a deep link exit, layout and mode
     * flags, environment restore, UI setup, routing to the listener, and finally the credentials
     * client.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateAndroidSecurityProvider(this);

        // A "link" extra holding an http or https URL is handed to a viewer and the activity
        // finishes before any layout, environment or credentials client is set up.
        if ((getIntent().getExtras() != null) && (getIntent().getExtras().get("link") != null)) {
            String deepLink = (String) getIntent().getExtras().get("link");
            if (URLUtil.isNetworkUrl(deepLink)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)));
                finish();
                return;
            }
        }

        if (LoginHandler.isOnlyPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The app name decides both the layout and the mode flags, and initUI reads those flags,
        // so this must run before it.
        if(CommonInitializer.getInstance().getAppName().equalsIgnoreCase(SETAPP_APP_NAME)) {
            setContentView(R.layout.activity_login_activator);

            mIsSetapp = true;
        } else {
            setContentView(R.layout.activity_login);

            mIsMonitoring = CommonInitializer.getInstance().getAppName().equalsIgnoreCase(MONITORING_APP_NAME);
        }

        // Analytics is created before initUI because the demo path in login logs an event through
        // it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(mAppContext);

        SharedPreferences prefs = getPreferences(0);
        SharedPreferences hamPrefs = getPreferences(0);


        // Falls back to the production URLs when nothing was stored; a saved main URL not ending
        // in "/api/" gets it appended, so a value ending in "/gw" becomes ".../gw/api/". The home
        // automation URL is used as stored.
        String savedServerURL = prefs.getString(SERVER_URL, "https://monitoring.vendor.example/vendor-apigw/api/");
        String savedHAMServerURL = hamPrefs.getString(HA_SERVER_URL, "https://ha.monitoring.vendor.example/api/homeautomation/");
        if (!savedServerURL.endsWith("/api/")) {
            savedServerURL += "/api/";
        }
        ServiceClient.getInstance().updateEnvironments(savedServerURL,savedHAMServerURL);
        // Writes the restored URLs back and rebuilds the rest adapter, so the client uses the
        // saved environment before any login call.
        updateSelectedEnvironment();
        ServiceClient.getInstance().initServiceEndpoints();

        mCloseOnBack = getIntent().getBooleanExtra(ARG_CLOSE_ON_BACK, false);

        // Retrieve and cache the system's default "short" animation time.
        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Set up the views
        initUI();

        // Load user limitations from SP
        loadUserLimitationsFromSP();

        if(!mIsSetapp) {
            initFirebaseDynamicLinks();
        }

        // In SetApp's view-only mode go straight to the app
        if(mIsSetapp && mActivatorViewOnly) {
            LoginHandler.getInstance().getLoginListener().onLoginSucceeded(this);
        } else if (CookieStoreManager.getInstance().isSessionDataAvailable() && !SettingsManager.getInstance().isDemoAccount(getApplicationContext())) {
            // We have a cookie / sessionID, go straight to the app
            LoginHandler.getInstance().getLoginListener().onLoginSucceeded(this);
            // Sync localization data:
            LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(this));
            // TranslationUpdatedEvent will notify once translation is set up

        } else {
            // No session: LoginHandler's listener is told the user is not signed in, and the form
            // stays for input.
            LoginHandler.getInstance().getLoginListener().onLoginNotSignIn(this);
        }

        // Try to auto-sign in using smartlock:
        mCredentialsApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    /**
     * Looks up the FirebaseDynamicLinks component from the default FirebaseApp while holding the
     * class lock, then asks it for the dynamic link in the launching intent.
     */
    private void initFirebaseDynamicLinks() {

        FirebaseDynamicLinks dynamicLinks;
        synchronized (FirebaseDynamicLinks.class) {
            FirebaseApp app = FirebaseApp.getInstance();
            synchronized (FirebaseDynamicLinks.class) {
                dynamicLinks = app.get(FirebaseDynamicLinks.class);
            }
        }

        dynamicLinks
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if(pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            if (deepLink != null) {
                                AppLogger.logMessage("deepLink: " + deepLink);
                                QRUtils.UpdateQRFromLink(deepLink.toString());
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        d.q(e, new StringBuilder(" \"getDynamicLink:onFailure  "));
                    }
                });
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // When closing on back, delete the saved credential instead of requesting one
        if (mCloseOnBack && mUserName != null && !TextUtils.isEmpty(mUserName.getText())) {
            Credential credential = new Credential.Builder(mUserName.getText().toString())
                    .build();
            Auth.CredentialsApi.delete(mCredentialsApiClient, credential).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(@NonNull Result result) {
                    result.getStatus().isSuccess();
                }
            });
        }else {

            // Requests a stored username and password credential; on success onCredentialRetrieved
            // fills the form and logs in, and any other status goes to resolveResult.
            mCredentialRequest = new CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .build();

            Auth.CredentialsApi.request(mCredentialsApiClient, mCredentialRequest).setResultCallback(
                    new ResultCallback<CredentialRequestResult>() {
                        @Override
                        public void onResult(CredentialRequestResult credentialRequestResult) {
                            Status status = credentialRequestResult.getStatus();
                            if (status.isSuccess()) {
                                onCredentialRetrieved(credentialRequestResult.getCredential());
                            } else {
                                resolveResult(status);
                            }
                        }
                    });
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Requests a 32-bit RGBA surface for this window once it is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onBackPressed() {
        if (mCloseOnBack) {
            // moveTaskToBack(true) sends the whole task to the background and keeps this activity
            // alive instead of finishing it.
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A non-empty message fades the loading overlay out, hides it and re-enables the login button
     * when the fade ends, then fades the error text in from transparent. A null or empty message
     * clears the text and hides both views at once, without animation.
     */
    public void setError(String errorMessage) {
        mErrorMessage = errorMessage;

        if (!TextUtils.isEmpty(mErrorMessage)) {
            mError.setText(mErrorMessage);

            mLoadingWrapper.animate()
                    .alpha(0f)
                    .setDuration(mShortAnimationDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mLoadingWrapper.setVisibility(View.GONE);
                            mBtnLogin.setClickable(true);
                        }
                    });

            mError.setVisibility(View.VISIBLE);
            // The alpha reset is needed because onLoginStarted may have left the error view
            // visible but fully transparent.
            mError.setAlpha(0f);
            mError.animate()
                    .alpha(1f)
                    .setDuration(mShortAnimationDuration)
                    .start();
        } else {
            mError.setText("");
            mError.setVisibility(View.INVISIBLE);
            mLoadingWrapper.setVisibility(View.GONE);
            mBtnLogin.setClickable(true);
        }
    }
}
