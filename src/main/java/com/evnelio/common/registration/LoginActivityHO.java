/*
 * Runs the login screen: it validates the typed email and password, sends them through the auth
 * service, and on success stores user details, role flags and locale before passing control to
 * LoginHandler's login listener. At startup the Credential Manager is asked for a saved password;
 * if one is returned, it fills the form and submits it, while a manual login offers the password
 * for saving afterwards, and both paths end in continueToLogin. Guest logins first register for
 * TranslationUpdatedEvent and retry the translation sync. A hidden environment list, reached by
 * rapid title taps, rewrites the service clients' base URLs and stores them in activity
 * preferences, which onCreate reads back on the next start.
 */
package com.evnelio.common.registration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CreatePasswordRequest;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialManagerImpl;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.GetPasswordOption;
import androidx.credentials.PasswordCredential;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException;
import androidx.credentials.exceptions.GetCredentialUnsupportedException;

import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.LoginHandler;
import com.evnelio.common.R;
import com.evnelio.common.api.APIDebuggerInterceptor;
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
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.common.ui.api_debugger.APIDebuggerBottomSheetFragment;
import com.evnelio.common.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivityHO extends AppCompatActivity
						implements ISimpleDialogListener, IListDialogListener, View.OnClickListener {

	/**
	 * Maximum gap in milliseconds between the last volume-down and volume-up event times for
	 * onKeyDown to open the API debugger screen.
	 */
	public static final int VOLUME_PRESSED__INTERVAL = 500;
	/**
	 * These three are read once from LoginHandler when the class loads, and onCreate uses them as
	 * the preference keys it reads saved base URLs from.
	 */
	public static String SERVER_URL = LoginHandler.getInstance().getServerURL();
	public static String HA_SERVER_URL = LoginHandler.getInstance().getHAServerURL();
	public static String SERVICES_URL = LoginHandler.getInstance().getServicesServerURL();
	
	/**
	 * Preference file name and key for the welcome-screen flag shared by isFromEVSAWelcomeScreen
	 * and setFromEVSAWelcomeScreen.
	 */
	private static final String IS_FROM_WELCOME_SCREEN = "is_from_welcome_screen";
	private static final String EV_WELCOME_SCREEN = "ev_welcome_screen";
	/**
	 * Intent extra that onCreate reads into isFromEVWelcomeScreen; login() later persists it
	 * through setFromEVSAWelcomeScreen.
	 */
	public static final String IS_FROM_EV_WELCOME_SCREEN = "is_from_ev_welcome_screen";


	/**
	 * Kept so each new countdown toast in onLogoClick cancels the previous one instead of queuing
	 * behind it.
	 */
	private Toast toast;
	/**
	 * Tap counter and time of the last counted tap for onLogoClick; both return to 0 whenever a
	 * sequence breaks or completes.
	 */
	private int mNumofLogoClicks = 0;
	private long mLastClick = 0;

	private	EditText		mEmailET;
	private	EditText		mPasswordET;
	private	TextView		mForgotPasswordTV;
	private TextView		mErrorTV;

	/**
	 * Application context taken when the instance is constructed and used for the settings,
	 * connection and locale calls.
	 */
	private Context mAppContext = CommonInitializer.getInstance().getApplicationContext();
	/**
	 * Counts failed translation syncs in onEvent; after the fourth failure it stops retrying.
	 */
	private	int mTranslationSyncCount = 0;
	private	ProgressBar		mLoadingPB;
	private TextInputLayout mEmailTIL;
	private TextInputLayout mPasswordTIL;
	private TextView		mLoginTitleTV;
	private Button			mSignUpBTN;
	private Button			mLoginBTN;
	private String			mErrorMessage;
	/**
	 * Filled in onCreate from the platform short animation time and used by every fade in setError
	 * and onLoginStarted.
	 */
	private	int mShortAnimationDuration;
	/**
	 * When true, onLoginSuccsess skips registerPassword; it is set when the Credential Manager is
	 * unusable or when the credential was just read from it.
	 */
	private boolean isSkipSaveCredential = false;
	private boolean isFromEVWelcomeScreen = false;
	/**
	 * Created in onCreate before initUI, because initUI ends by calling checkCredentials, which
	 * uses it.
	 */
	private CredentialManager mCredentialManager;

	/**
	 * True only while a guest login waits for translations; continueToLogin clears it.
	 */
	private boolean mAskForDemo = false;

	// We use upKeyEventTime and downKeyEventTime in order to keep track of the time the each key was raised
	// in order to keep track of them for the API debugger functionality
	private	long	upKeyEventTime = 0;
	private long	downKeyEventTime = 0;

	@Override
	protected void onStop () {
		// A guest login still waiting for TranslationUpdatedEvent stops receiving it once the
		// activity stops, because the subscription is dropped here.
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/**
	 * Binds the views, wires the listeners and sets the localized texts, then calls
	 * checkCredentials last, so that a retrieved credential finds the email and password fields
	 * already bound.
	 */
	private void initUI() {
		
		// Set up the login form.
		mEmailET = (EditText) findViewById(R.id.et_email);
		mEmailTIL = (TextInputLayout) findViewById(R.id.til_email);
		mPasswordTIL = (TextInputLayout) findViewById(R.id.til_password);
		mPasswordET = (EditText) findViewById(R.id.et_password);
		mLoginBTN = (Button) findViewById(R.id.btn_login);
		mSignUpBTN = (Button) findViewById(R.id.btn_sign_up);
		mLoadingPB = (ProgressBar) findViewById(R.id.pb_loading);
		mForgotPasswordTV = (TextView) findViewById(R.id.tv_forget_password);
		mLoginTitleTV = (TextView) findViewById(R.id.tv_title);
		mErrorTV = (TextView) findViewById(R.id.login_error);
		TextView mTermsAndConditionsTV = (TextView) findViewById(R.id.txt_terms_and_conditions);
		TextView mPrivacyPolicyTV = (TextView) findViewById(R.id.txt_privacy_policy);
		TextView allRightsReserved = (TextView) findViewById(R.id.txt_all_right_reserved);

		// The input type alone does not mask characters here, so the transformation method is set
		// as well to show dots.
		mPasswordET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		PasswordTransformationMethod passwordTransformationMethod = new PasswordTransformationMethod();
		mPasswordET.setTransformationMethod(passwordTransformationMethod);

		// Prefills the email last stored by SettingsManager, so a returning user types only the
		// password.
		mEmailET.setText(SettingsManager.getInstance().getEmail(getApplicationContext()));
		mEmailET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An error set by login() stays on the field until the user types at least one
				// character into it.
				if (s.length() > 0) {
					mEmailTIL.setError(null);
				}
			}
		});
		mPasswordET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same rule as the email field: the password error clears on the first typed
				// character.
				if (s.length() > 0) {
					mPasswordTIL.setError(null);
				}
			}
		});
		mPasswordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				// IME action buttons deliver a null event, and hardware Enter delivers a down and
				// an up event; accepting only null or ACTION_DOWN submits once per press.
				if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					login();
					return true;
				}
				return false;
			}
		});
		
		// All three views share onClick, which dispatches on the view id.
		mLoginBTN.setOnClickListener(this);
		mLoginTitleTV.setOnClickListener(this);
		mForgotPasswordTV.setOnClickListener(this);
		
		// The current year is passed as the format argument of the localized rights string.
		allRightsReserved.setText(LocalizationManager.getInstance().getString("API_Evnelio_Base_rights__MAX_60", String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
		
		// Each link text is wrapped in a grey font tag, and the movement methods set below make
		// the links inside it clickable.
		mTermsAndConditionsTV.setText(Utils.fromHtml("<font color='#808080'>"
				+ LocalizationManager.getInstance().getString("API_MyEvneLio_Terms_Link__MAX_40") + "</font>"));
		mPrivacyPolicyTV.setText(Utils.fromHtml("<font color='#808080'>"
				+ LocalizationManager.getInstance().getString("API_MyEvneLio_Privacy_Link__MAX_40") + "</font>"));
		
		mTermsAndConditionsTV.setMovementMethod(LinkMovementMethod.getInstance());
		mPrivacyPolicyTV.setMovementMethod(LinkMovementMethod.getInstance());

		mEmailTIL.setHint(LocalizationManager.getInstance().getString("API_Login_Email__MAX_40"));
		mPasswordTIL.setHint(LocalizationManager.getInstance().getString("API_Login_Password"));
		d.t("API_Login_Forgot_Password", mForgotPasswordTV);
		d.s("API_Login_Login", mLoginBTN);
		mLoginTitleTV.setText(LocalizationManager.getInstance().getString("API_MyEvneLio_Login_Screen_Title__MAX_30"));
		// Starts the asynchronous lookup of a saved password; if it succeeds,
		// onCredentialRetrieved logs in without user input.
		checkCredentials();

	}

	/**
	 * Returns false when setFromEVSAWelcomeScreen has never written the flag.
	 */
	public static boolean isFromEVSAWelcomeScreen() {
		Context context = CommonInitializer.getInstance().getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(EV_WELCOME_SCREEN, MODE_PRIVATE);
		return sp.getBoolean(IS_FROM_WELCOME_SCREEN, false);
	}

	/**
	 * Restores the role flags that saveAccountRoleOnSP persisted after an earlier login; each
	 * defaults to false.
	 */
	private void loadUserLimitationsFromSP(){
		SharedPreferences sp = getSharedPreferences("AccountLimitation", MODE_PRIVATE);
		LoginHandler.getInstance().setShouldDisplayLimitedAccountMessage(sp.getBoolean("limitedAccount",false));
		LoginHandler.getInstance().setShouldDisplayPendingApprovalAccountMessage(sp.getBoolean("pendingApprovalAccount",false));
	}

	/**
	 * Validates the form, clears the old session state and sends the credentials; the reply goes
	 * to onLoginSuccsess, and a transport failure goes to setError or just resets the controls.
	 */
	private void login() {

		// Reset errors.
		mEmailTIL.setError(null);
		mPasswordTIL.setError(null);
		
		// Captured before the cookies are deleted on the next line, so it reflects the session as
		// it stood when the attempt began.
		final boolean sessionDataAvailable = CookieStoreManager.getInstance().isSessionDataAvailable() && !SettingsManager.getInstance().isDemoAccount(LoginActivityHO.this);
		
		// Store values at the time of the login attempt.
		CookieStoreManager.getInstance().deleteAllCookies(CommonInitializer.getInstance().getApplicationContext());
		final String final_username = mEmailET.getText().toString();
		final String final_password = mPasswordET.getText().toString();
		
		// Both fields are checked before returning, so an empty email and an empty password show
		// their two errors at once.
		boolean cancel = false;
		
		// Check that the email and the password are not empty.
		if (final_username.length() == 0) {
			mEmailTIL.setError(LocalizationManager.getInstance().getString("API_Login_Email_Empty__MAX_60"));
			cancel = true;
		} else
			SettingsManager.getInstance().setIsDemoAccount(mAppContext, false);
		
		if (final_password.length() == 0) {
			mPasswordTIL.setError(LocalizationManager.getInstance().getString("API_Login_Password_Empty"));
			cancel = true;
		} else
			SettingsManager.getInstance().setIsDemoAccount(mAppContext, false);
		
		if (!cancel) {
			// Stored data is cleared only when a non-demo session existed and a clear-data
			// listener is registered.
			if (sessionDataAvailable && LoginHandler.getInstance().getOnClearAllDataListener() != null)
				LoginHandler.getInstance().getOnClearAllDataListener().clear(this);
			
			// Cookie acceptance is switched on before the request so the new session's cookies are
			// stored.
			CookieStoreManager.getInstance().setAcceptCookies(true);

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard so the progress bar and any error text are visible.
			imm.hideSoftInputFromWindow(mPasswordET.getWindowToken(), 0);

			setFromEVSAWelcomeScreen(isFromEVWelcomeScreen);
			
			// When offline, only a toast appears: no request is sent and the progress bar is never
			// shown.
			if (ConnectionManager.getInstance().isConnected(mAppContext)) {
				onLoginStarted();
				
				// The auth call receives the typed username and password exactly as entered,
				// without trimming.
				Call<UserResponse> mLoginCallback = ServiceClient.getInstance().getAuthService().signUp(final_username, final_password);
				
				mLoginCallback.enqueue(new Callback<UserResponse>() {

					@Override
					public void onFailure(Call<UserResponse> retrofitError, Throwable error) {
						error.fillInStackTrace();
						Log.e("Login", "mLoginCallback - onFailure: " + error.getMessage());
						
						// Connectivity and host-resolution failures only restore the button and
						// hide the progress bar, while any other failure shows the localized
						// auth-failed message through setError.
						if (Utils.isNotConnectedWithMessage(false) || Utils.IsUnableToResolveHost(error.getMessage(), false)) {
							mLoadingPB.setVisibility(View.GONE);
							mLoginBTN.setClickable(true);
							
						} else {
							setError(LocalizationManager.getInstance().getString("API_MyEvneLio_Login_Auth_Failed__MAX_100"));
							
						}
					}

					@Override
					public void onResponse(Call<UserResponse> userResponse, Response<UserResponse> response) {
						// Every HTTP response, including error statuses, arrives here;
						// onLoginSuccsess checks isSuccessful itself.
						onLoginSuccsess(response, final_username, final_password);
					}
				});

			} else {
				Toast.makeText(this, R.string.lbl_err_no_connection, Toast.LENGTH_LONG).show();
			}
		}
	}


	/**
	 * Handles a completed login reply. On success it either rejects a user whose services list
	 * lacks this app, or stores the user data and moves on through the demo or normal path; a
	 * failed status shows the auth-failed error.
	 */
	private void onLoginSuccsess(Response<UserResponse> response, String username, String password) {
		
		if (response.isSuccessful()) {
			
			boolean isDemoAccount = false;
			
			// The username "guest", in any letter case, marks a demo login, which changes the
			// locale source and the continuation path below.
			if (username != null && username.equalsIgnoreCase("guest")) { 
				SettingsManager.getInstance().setIsDemoAccount(getApplicationContext(), true);
				isDemoAccount = true;
			}
			
			UserResponse mLogin = response.body();
			
			// If the body is null or its locale is empty, nothing further runs: the progress bar
			// stays visible and the button stays unclickable.
			if (mLogin != null && !TextUtils.isEmpty(mLogin.locale)) {
				
				// The first name goes into its own preference file, separate from SettingsManager.
				getSharedPreferences("sp_user_details", Context.MODE_PRIVATE).edit().putString("user_name", mLogin.firstName).commit();

				// The user's services must include this app's service name; otherwise the user is
				// logged out through the listener and the screen closes.
				if (!mLogin.services.contains(CommonInitializer.getInstance().getServiceName()) ) {
					ToastManager.getInstance().showToast("User not allowed to use " + CommonInitializer.getInstance().getAppName(), Toast.LENGTH_LONG);
					LoginHandler.getInstance().getLoginListener().onLogout(false);
					finish();
				} else {
					LocalizationSyncHelper.getInstance().setEvneLioUser(getApplicationContext(), mLogin);

					SettingsManager.getInstance().setEmailAndUsername(mAppContext, mLogin.email, mLogin.firstName + " " + mLogin.lastName);
					// A null account maps to "Owner", account id 32 to the fixed first label, and
					// any other id to "Installer"; for example, id 7 gives "Installer".
					SettingsManager.getInstance().setAccount(mAppContext, mLogin.account != null ? mLogin.account.getAccountId() == 32 ? "Evnelio" : "Installer" : "Owner");
					SettingsManager.getInstance().setMetrics(mAppContext, mLogin.metrics);
					// A demo session uses a locale the device supports instead of the one in the
					// server reply.
					if (isDemoAccount) {
						SettingsManager.getInstance().setCurrentLocale( mAppContext, Utils.reloadDeviceSupportedLocale() );
					} else {
						SettingsManager.getInstance().setCurrentLocale(mAppContext, mLogin.locale);
					}

					// When a role is returned, these flags are set from it. Values loaded from
					// preferences at creation are therefore replaced in what
					// saveAccountRoleOnSP stores.
					if(mLogin.accountRole != null){
						// Matching ignores case: a role of "limitedaccount" sets the first flag
						// true and the second false, and any other role clears both.
						LoginHandler.getInstance().setShouldDisplayLimitedAccountMessage(mLogin.accountRole.equalsIgnoreCase("LimitedAccount"));
						LoginHandler.getInstance().setShouldDisplayPendingApprovalAccountMessage(mLogin.accountRole.equalsIgnoreCase("PendingApprovalAccount"));
						saveAccountRoleOnSP();
					}
					
					// A guest waits for translations first: onEvent receives the sync result and
					// calls continueToLogin on success.
					if (isDemoAccount) {
						mAskForDemo = true;
						if (!EventBus.getDefault().isRegistered(this))
							EventBus.getDefault().register(this);
						
						LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(mAppContext));
					} else {
						mAskForDemo = false;
						
						// The password is offered for saving only when it was typed by hand and
						// the Credential Manager is usable; both branches end in continueToLogin.
						if (isSkipSaveCredential) {
							continueToLogin();
						} else {
							registerPassword(mLogin.email, password);
						}
					}
				}
			}
		} else {
			// Reached for any unsuccessful HTTP status; the server's error body is not read.
			Log.e("Login", "mLoginCallback - onResponse");
			setError(LocalizationManager.getInstance().getString("API_MyEvneLio_Login_Auth_Failed__MAX_100"));
		}

	}
	

	/**
	 * A non-empty message fades the progress bar out and the error text in, and the button becomes
	 * clickable only when the fade ends; null or empty hides everything immediately.
	 */
	private void setError(String error) {
		
		mErrorMessage = error;
		
		if (!TextUtils.isEmpty(mErrorMessage)) {
			mErrorTV.setText(mErrorMessage);
			// This listener stays on the progress bar's animator until onLoginStarted replaces it
			// with null.
			mLoadingPB.animate().alpha(0f).setDuration(mShortAnimationDuration).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					mLoadingPB.setVisibility(View.GONE);
					mLoginBTN.setClickable(true);
				}
			});

			mErrorTV.setVisibility(View.VISIBLE);
			// Alpha is reset to 0 first so the text fades in from invisible, even after
			// onLoginStarted left it at 0 but VISIBLE.
			mErrorTV.setAlpha(0f);
			mErrorTV.animate().alpha(1f).setDuration(mShortAnimationDuration).start();
		} else {
			
			 mErrorTV.setText("");
			 mErrorTV.setVisibility(View.GONE);
			 mLoadingPB.setVisibility(View.GONE);
			 mLoginBTN.setClickable(true);
		}
	}

	/**
	 * Shows the progress bar and disables the button so a second tap cannot send a second request
	 * while the first is pending.
	 */
	private void onLoginStarted() {
		mLoadingPB.setVisibility(View.VISIBLE);
		mLoadingPB.setAlpha(0f);

		// The null listener removes setError's end listener, which would otherwise hide the bar
		// again when this fade-in finishes.
		mLoadingPB.animate()
	        .alpha(1f)
	        .setDuration(mShortAnimationDuration)
	        .setListener(null)
	        .start();
		
		mLoginBTN.setClickable(false);
		if (mErrorTV.getVisibility() == View.VISIBLE) {
			// The error text fades to alpha 0 but keeps VISIBLE, and setError resets its alpha
			// before fading it back in.
			mErrorTV.animate().alpha(0f).setDuration(mShortAnimationDuration).setListener(new AnimatorListenerAdapter() {
			                @Override
			                public void onAnimationEnd(Animator animation) {

			                }
			            });
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_login) {
			login();
		}
		
		if (id == R.id.tv_forget_password) {
			// Forgot-password opens a fixed web page in the browser instead of a screen in the
			// app.
			String url = "https://monitoring.vendor.example/vendor-web/p/login?sendMail=true";
			if (!TextUtils.isEmpty(url))
				Utils.openUrlInBrowser(url, this);
		}
		
		if (id == R.id.tv_title) {
			onLogoClick();
		}
	}

	/**
	 * Opens the environment list after 8 taps on the title, each less than 1000 ms after the
	 * previous one, and only while the email ends in a fixed domain. Taps 5 to 7 show "3", "2" and
	 * "1 more clicks...". A slow tap or another email resets the count without counting that tap.
	 */
	private void onLogoClick() {
		if (mEmailET.getText().toString().endsWith("@vendor.example")) {
			// mLastClick of 0 marks the start of a sequence, so the first tap is always counted.
			if (mLastClick == 0 || System.currentTimeMillis() - mLastClick < 1000) {
	            mNumofLogoClicks++;
				mLastClick = System.currentTimeMillis();

				if (mNumofLogoClicks > 4 && mNumofLogoClicks < 8) {
					if (toast != null)
						toast.cancel();
					toast = Toast.makeText(this, (8-mNumofLogoClicks) + " more clicks...", Toast.LENGTH_SHORT);
					toast.show();
				}

	            if (mNumofLogoClicks == 8) {
	            	// Both counters are reset before the dialog opens, so the next sequence starts
	            	// from zero.
	            	mNumofLogoClicks = 0;
	            	mLastClick = 0;
					ListDialogFragment.SimpleListDialogBuilder lb = new ListDialogFragment.SimpleListDialogBuilder(this, getSupportFragmentManager());
					lb.b();
					lb.c();
					lb.g();
					lb.e(LocalizationManager.getInstance().getString("API_Cancel"));

					// These labels must match the case strings in onListItemSelected exactly; a
					// label without a matching case changes no URL.
					lb.f("Production", "Monitoringprod", "Esh", "Esh beta", "Beta", "R&D+HA_Develop", "Home Automation QA", "Home Automation DEV1", "Home Automation DEV2", "Test", "NT", "R&D01", "R&D02", "Monitoring_STG+HA_STG",
							"Dig", "Custom", "Custom HA", "Custom HA Prod", "Autotest02", "PROD+HA_STG", "Monitoring_STG+HA_Prod");
					ListDialogFragment ldf = (ListDialogFragment) lb.d();
	            }

	        } else {
	        	mLastClick = 0;
	        	mNumofLogoClicks = 0;
	        }
	    } else {
	    	mLastClick = 0;
	    	mNumofLogoClicks = 0;
	    }
	}

	/**
	 * Asks for one host, saved from the last use; on confirm it builds the main base URL from that
	 * host with a fixed port and path, stores the host, and rebuilds the clients through
	 * updateSelectedEnvironment.
	 */
	private void showCustomEnvironmentDialog() {
		String savedIP  = getPreferences(MODE_PRIVATE).getString(LoginActivity.CUSTOM_ENVIRONMENT_IP, null );
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		View customDialogView = getLayoutInflater().inflate ( R.layout.custom_environment, null );
		
		build.setView(customDialogView);
		final EditText input = (EditText) customDialogView.findViewById(R.id.dialog_input);
		
		// On first use nothing is saved, so the field starts empty.
		if (savedIP != null)
			input.setText(savedIP);
		
		final LinearLayout yesBTN = (LinearLayout) customDialogView.findViewById(R.id.dialog_yes);
		final LinearLayout noBTN = (LinearLayout) customDialogView.findViewById(R.id.dialog_no);
		final AlertDialog dialog = build.create();
		
		// The dialog can only be closed with its own buttons. Rejected input leaves it open with a
		// toast.
		dialog.setCancelable(false);
		
		noBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		yesBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String ip = input.getText().toString().trim();
				// isValidHost rejects any colon, so a port cannot be typed; the fixed port always
				// comes from the format string.
				if (isValidHost(ip)) {
					String baseUrl = String.format("http://%s:8080/vendor-apigw/api/", ip);
					ServiceClient.getInstance().updateEnvironment(baseUrl);
					
					SharedPreferences.Editor servers = getPreferences(MODE_PRIVATE).edit();
					servers.putString(LoginActivity.CUSTOM_ENVIRONMENT_IP, ip);
					// The host is committed before updateSelectedEnvironment, so the field shows
					// it again next time even though the URLs are stored under separate keys.
					servers.commit();
					updateSelectedEnvironment();
					
					dialog.dismiss();
					
					ToastManager.getInstance().showToast("Custom Environment updated to: " + ip, Toast.LENGTH_LONG, false);
				} else
					ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
			};
		});
		
		dialog.show();
	}

	/**
	 * Like the single-host dialog, but takes a monitoring host, a home-automation host and a
	 * refresh duration, and updates both ServiceClient URLs together.
	 */
	private void showHACustomEnvironmentDialog() {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		String savedMonitorIP  = preferences.getString(LoginActivity.CUSTOM_HA_MONITOR_ENVIRONMENT_IP, null );
		String savedHAIP  = preferences.getString(LoginActivity.CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, null );
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		View customDialogView = getLayoutInflater().inflate ( R.layout.custom_ha_environment, null );
		
		build.setView(customDialogView);
		final EditText monitorInput = (EditText) customDialogView.findViewById(R.id.dialog_monitor_input);
		final EditText HAInput = (EditText) customDialogView.findViewById(R.id.dialog_ha_input);
		final EditText customRefreshDurationInput = (EditText) customDialogView.findViewById(R.id.dialog_ha_custom_refresh_duration);
		// The duration field always starts at "200"; the value saved last time is not read back.
		customRefreshDurationInput.setText("200");

		if (savedMonitorIP != null)
			monitorInput.setText(savedMonitorIP);
		
		if (savedHAIP != null)
			HAInput.setText(savedHAIP);
		
		final LinearLayout yesBTN = (LinearLayout) customDialogView.findViewById(R.id.dialog_yes);
		final LinearLayout noBTN = (LinearLayout) customDialogView.findViewById(R.id.dialog_no);
		final AlertDialog dialog = build.create();
		
		dialog.setCancelable(false);
		
		noBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		yesBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String monitorEnvIP = monitorInput.getText().toString().trim();
				String HAEnvIP = HAInput.getText().toString().trim();
				// Both addresses must be valid hosts before anything is changed or
				// stored.
				if (isValidHost(monitorEnvIP) && isValidHost(HAEnvIP)) {
					String monitorBaseUrl = String.format("http://%s:8080/vendor-apigw/api/", monitorEnvIP);
					String monitorHABaseUrl = String.format("http://%s:8083/api/homeautomation/", HAEnvIP);
					int customHaRefreshDuration;
					try {
						// Empty or non-numeric text such as "" or "2s" throws here, so a toast
						// appears and nothing is changed or saved, with the dialog left open. A
						// value such as "-5" parses and is stored.
						customHaRefreshDuration = Integer.valueOf(customRefreshDurationInput.getText().toString());
					} catch (NumberFormatException e) {
						ToastManager.getInstance().showToast("Please insert a valid refresh duration", Toast.LENGTH_LONG, false);
						return;
					}

					// The clients are updated before the preferences are committed;
					// updateSelectedEnvironment then persists the resulting URLs.
					ServiceClient.getInstance().updateEnvironments(monitorBaseUrl, monitorHABaseUrl);
					
					SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
					editor.putString(LoginActivity.CUSTOM_HA_MONITOR_ENVIRONMENT_IP, monitorEnvIP);
					editor.putString(LoginActivity.CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, HAEnvIP);

					// The refresh duration goes to the default shared preferences, not to this
					// activity's preferences like the hosts.
					SharedPreferences.Editor defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(LoginActivityHO.this).edit();
					defaultSharedPref.putInt("custom_ha_refresh_duration", customHaRefreshDuration);

					editor.commit();
					defaultSharedPref.commit();

					updateSelectedEnvironment();
					
					dialog.dismiss();
					
					ToastManager.getInstance().showToast("Custom Monitor Environment updated to: " + monitorEnvIP + "\n" +
							"Custom Home Automation Environment updated to: " + HAEnvIP, Toast.LENGTH_LONG, false);
				} else
					ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
			};
		});
		
		dialog.show();
	}

	/**
	 * Production variant of the home-automation dialog: the monitoring field shows "PROD", is
	 * disabled and never read, and only the home-automation host and the duration are taken from
	 * input.
	 */
	private void showHAProdCustomEnvironmentDialog() {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		String savedHAIP  = preferences.getString(LoginActivity.CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, null );
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		View customDialogView = getLayoutInflater().inflate ( R.layout.custom_ha_environment, null );

		build.setView(customDialogView);
		final EditText monitorInput = (EditText) customDialogView.findViewById(R.id.dialog_monitor_input);
		final EditText HAInput = (EditText) customDialogView.findViewById(R.id.dialog_ha_input);
		final EditText customRefreshDurationInput = (EditText) customDialogView.findViewById(R.id.dialog_ha_custom_refresh_duration);
		customRefreshDurationInput.setText("200");

		monitorInput.setText("PROD");
		monitorInput.setEnabled(false);

		if (savedHAIP != null)
			HAInput.setText(savedHAIP);

		final LinearLayout yesBTN = (LinearLayout) customDialogView.findViewById(R.id.dialog_yes);
		final LinearLayout noBTN = (LinearLayout) customDialogView.findViewById(R.id.dialog_no);
		final AlertDialog dialog = build.create();

		dialog.setCancelable(false);

		noBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		yesBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String HAEnvIP = HAInput.getText().toString().trim();
				if (isValidHost(HAEnvIP)) {
					// A fixed production monitoring URL is used, and only the home-automation host
					// is stored; the saved monitoring host key is left as it was.
					String monitorBaseUrl = "https://monitoring.vendor.example/vendor-apigw/api/";
					String monitorHABaseUrl = String.format("http://%s:8083/api/homeautomation/", HAEnvIP);
					int customHaRefreshDuration;
					try {
						// Same parsing rule as the other dialog: invalid text shows a toast and
						// returns before anything is changed.
						customHaRefreshDuration = Integer.valueOf(customRefreshDurationInput.getText().toString());
					} catch (NumberFormatException e) {
						ToastManager.getInstance().showToast("Please insert a valid refresh duration", Toast.LENGTH_LONG, false);
						return;
					}

					ServiceClient.getInstance().updateEnvironments(monitorBaseUrl, monitorHABaseUrl);

					SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
					editor.putString(LoginActivity.CUSTOM_HA_HOME_AUTOMATION_ENVIRONMENT_IP, HAEnvIP);

					SharedPreferences.Editor defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(LoginActivityHO.this).edit();
					defaultSharedPref.putInt("custom_ha_refresh_duration", customHaRefreshDuration);

					editor.commit();
					defaultSharedPref.commit();

					updateSelectedEnvironment();

					dialog.dismiss();

					ToastManager.getInstance().showToast("Custom Home Automation Environment updated to: " + HAEnvIP, Toast.LENGTH_LONG, false);
				} else
					ToastManager.getInstance().showToast("Please insert a valid IP address", Toast.LENGTH_LONG, false);
			};
		});

		dialog.show();
	}

	/**
	 * Every environment change path ends here. It persists the clients' current main,
	 * home-automation and services URLs under LoginActivity's keys, then rebuilds the REST
	 * adapters and endpoints of both clients from those URLs.
	 */
	private void updateSelectedEnvironment() {
		SharedPreferences.Editor preferences = getPreferences(MODE_PRIVATE).edit();
		preferences.putString(LoginActivity.SERVER_URL, ServiceClient.getInstance().mSelectedEnvUrl);
		preferences.putString(LoginActivity.HA_SERVER_URL, ServiceClient.getInstance().homeAutomationUrl);
		preferences.putString(LoginActivity.SERVICES_URL, ServicesServiceClient.getInstance().mSelectedEnvUrl);
		preferences.commit();

		// The adapters are rebuilt from the URLs just stored, and the endpoints are created after
		// them.
		ServiceClient.getInstance().initRestAdapter(ServiceClient.getInstance().mSelectedEnvUrl);
		ServicesServiceClient.getInstance().initRestAdapter(ServicesServiceClient.getInstance().mSelectedEnvUrl);
		ServiceClient.getInstance().initServiceEndpoints();
		ServicesServiceClient.getInstance().initServiceEndpoints();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_ho);

		Intent intent = getIntent();
		// Defaults to false when the caller did not set the extra.
		isFromEVWelcomeScreen = intent.getBooleanExtra(IS_FROM_EV_WELCOME_SCREEN, false);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().show();

		SharedPreferences savedEnvironments = getPreferences(MODE_PRIVATE);
		// Missing entries fall back to fixed production URLs.
		String server_url = savedEnvironments.getString(SERVER_URL, "https://monitoring.vendor.example/vendor-apigw/api/");
		String ha_server_url = savedEnvironments.getString(HA_SERVER_URL, "https://ha.monitoring.vendor.example/api/homeautomation/");
		String services_server_url = savedEnvironments.getString(SERVICES_URL, "https://monitoring.vendor.example/services/");

		// A saved value lacking the "/api/" suffix has it appended; for example, a value ending in
		// "gw" becomes one ending in "gw/api/".
		if(!server_url.endsWith("/api/")) {
			server_url += "/api/";
		}

		// Only ServiceClient's endpoints are initialized here; ServicesServiceClient keeps the URL
		// set on the line above.
		ServiceClient.getInstance().updateEnvironments(server_url, ha_server_url);
		ServicesServiceClient.getInstance().updateEnvironment(services_server_url);
		ServiceClient.getInstance().initServiceEndpoints();

		// Retrieve and cache the system's default "short" animation time.
		mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

		//Initialized the CredentialManager which exposes all the Credential Manager APIs.
		mCredentialManager  = new CredentialManagerImpl(this);

		initUI();

		// Runs after initUI, so the restored role flags are in LoginHandler before any login reply
		// can replace them.
		loadUserLimitationsFromSP();
	}

	/**
	 * Delivery of the translation sync result for a guest login. Success unsubscribes and
	 * continues, and failure retries unless view-only mode is on. Failures 1 to 3 each start a new
	 * sync, and the fourth shows "error" and stops.
	 */
	public void onEvent(TranslationUpdatedEvent event) {
		// The event is removed as sticky so a later registration does not receive this stale
		// result again.
		EventBus.getDefault().removeStickyEvent(event);
		
		if (event.isSuccessful()) {
			if (EventBus.getDefault().isRegistered(this))
				EventBus.getDefault().unregister(this);
			
			continueToLogin();
		} else {
			// In view-only mode the failure is treated as a lost connection: the mode is switched
			// off, a toast is shown and no retry is made.
			if (SettingsManager.getInstance().isViewOnlyMode()) {
				SettingsManager.getInstance().setViewOnlyMode(false);
				ToastManager.getInstance().showToast(getString(R.string.lbl_err_no_connection), Toast.LENGTH_LONG, false);
			} else {
				mTranslationSyncCount++;
				if (mTranslationSyncCount > 3) {
					ToastManager.getInstance().showToast("error", Toast.LENGTH_LONG);
				} else { 
					LocalizationSyncHelper.getInstance().syncTranslation(SettingsManager.getInstance().getCurrentLocaleAsString(mAppContext));
				}
			}
		}
	}
	
	/**
	 * Both volume-key timestamps persist across presses. Down at 10 000 ms and up at 10 300 ms
	 * differ by 300, which is within 500, so the debugger opens; a key pressed long after the
	 * other's last press does not open it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
//		only when API debugger
		if (!APIDebuggerInterceptor.IsDebuggerActive)
			return super.onKeyDown(keyCode, event);
		
		// Show the debugger screen when both volume keys are pressed within the interval
		if((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
			if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				downKeyEventTime = event.getEventTime();
			} else {
				upKeyEventTime = event.getEventTime();		
			} 
			
			if(Math.abs(upKeyEventTime - downKeyEventTime) <= VOLUME_PRESSED__INTERVAL) {
				APIDebuggerBottomSheetFragment.ShowLastDebuggerScreen(getSupportFragmentManager());
				
				// Returning false reports the key as not handled by this activity once the
				// debugger screen is shown.
				return false;
			}
		} 
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The toolbar's up arrow behaves like the back button.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * These three button callbacks from ISimpleDialogListener are required by the interface and do
	 * nothing.
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}


	@Override
	public void onListItemSelected(CharSequence value, int number, int requestCode) {

		switch (value.toString()) {

			case "Autotest02":
				ServiceClient.getInstance().updateEnvironment("http://autotest02-fe.example:8080/vendor-apigw/api/");
				break;
			case "Production":
				ServiceClient.getInstance().updateEnvironments("https://monitoring.vendor.example/vendor-apigw/api/",
						"https://ha.monitoring.vendor.example/api/homeautomation/");
				ServicesServiceClient.getInstance().updateEnvironment("https://monitoring.vendor.example/services/");
				break;
			case "Monitoringprod":
				ServiceClient.getInstance().updateEnvironment("https://monitoringprod.vendor.example/vendor-apigw/api/");
				break;
			case "Monitoring_STG+HA_STG":
				ServiceClient.getInstance().updateEnvironments("https://monitoringstg.vendor.example/vendor-apigw/api/",
						"https://ha-esh-stg.monitoring.vendor.example/api/homeautomation/");
				ServicesServiceClient.getInstance().updateEnvironment("https://monitoringstg.vendor.example/services/");
				break;
			case "Monitoring_STG+HA_Prod":
				ServiceClient.getInstance().updateEnvironments("https://monitoringstg.vendor.example/vendor-apigw/api/",
						"https://ha.monitoring.vendor.example/api/homeautomation/");
				ServicesServiceClient.getInstance().updateEnvironment("https://monitoringstg.vendor.example/services/");
				break;

			case "R&D+HA_Develop":
				ServiceClient.getInstance().updateEnvironments("https://rnd.vendor.example/vendor-apigw/api/",
						"http://frontend.home-automation.develop.vendor.example:80/api/homeautomation/");
				ServicesServiceClient.getInstance().updateEnvironment("https://rnd.vendor.example/services/");
				break;
			case "Home Automation QA":
				ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.vendor.example/vendor-apigw/api/",
						"http://10.50.50.100:8083/api/homeautomation/");
				break;
			case "Home Automation DEV1":
				ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.vendor.example/vendor-apigw/api/",
						"http://10.50.50.110:8083/api/homeautomation/");
				break;
			case "Home Automation DEV2":
				ServiceClient.getInstance().updateEnvironments("https://hamonitoring01.vendor.example/vendor-apigw/api/",
						"http://10.50.50.134:8083/api/homeautomation/");
				break;
			case "PROD+HA_STG":
				ServiceClient.getInstance().updateEnvironments("https://monitoring.vendor.example/vendor-apigw/api/",
						"https://ha-esh-stg.monitoring.vendor.example/api/homeautomation/");
				ServicesServiceClient.getInstance().updateEnvironment("https://monitoring.vendor.example/services/");
				break;
			case "Esh":
				ServiceClient.getInstance().updateEnvironments("https://esh.vendor.example/vendor-apigw/api/",
						"https://ha.monitoring.vendor.example/api/homeautomation/");
				break;
			case "Esh beta":
				ServiceClient.getInstance().updateEnvironment("https://esh-monitoringbeta.vendor.example/vendor-apigw/api/");
				break;
			case "Beta":
				ServiceClient.getInstance().updateEnvironments("https://monitoringbeta.vendor.example/vendor-apigw/api/",
						"https://ha.monitoringbeta.vendor.example/api/homeautomation/");
				break;

			case "Custom HA Prod":
				showHAProdCustomEnvironmentDialog();
				break;
			case "Custom HA":
				showHACustomEnvironmentDialog();
				break;
			case "Custom":
				showCustomEnvironmentDialog();
				break;
			case "Test":
				ServiceClient.getInstance().updateEnvironment("http://autotest03-fe.vendor.example:8080/vendor-apigw/api/");
				break;
			case "NT":
				ServiceClient.getInstance().updateEnvironment("https://nt1.vendor.example/vendor-apigw/api/");
				break;
			case "Dig":
				ServiceClient.getInstance().updateEnvironment("https://dig.vendor.example/vendor-apigw/api/");
				ServicesServiceClient.getInstance().updateEnvironment("https://dig.vendor.example/services/");
				break;

			case "R&D01":
				ServiceClient.getInstance().updateEnvironment("http://rnd01-fe.example:8080/vendor-apigw/api/");
				break;

			case "R&D02":
				ServiceClient.getInstance().updateEnvironment("http://rnd02-fe.example:8080/vendor-apigw/api/");
				break;
		}
		
		// For the custom entries this runs right away with the unchanged URLs, and runs again when
		// the dialog is confirmed.
		updateSelectedEnvironment();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 5 is handled, and it goes straight on to continueToLogin whatever the
		// result code.
		if (requestCode == 5) {
			continueToLogin();
		}
	}

	/**
	 * Offers the typed password for saving through the Credential Manager. Success and failure
	 * both call continueToLogin, so the save step never stops the login. Callbacks run on the main
	 * thread through the main executor.
	 */
	void registerPassword(String username, String password) {
		CreatePasswordRequest request = new CreatePasswordRequest(username,password);

		Executor executor = ContextCompat.getMainExecutor(this);
		mCredentialManager.createCredentialAsync(
				this,
				request,
				new CancellationSignal(),
				executor,
				new CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>() {
					@Override
					public void onError(@NonNull CreateCredentialException e) {
						Log.w(
								"LoginActivityHO",
								"Unexpected CreateCredentialException exception: " + e.getClass().getName());
						continueToLogin();
					}

					@Override
					public void onResult( CreateCredentialResponse response) {
						continueToLogin();
					}
				});
	}

	/**
	 * Both branches notify the login listener the same way; the demo branch also clears
	 * mAskForDemo.
	 */
	void continueToLogin(){
		if(mAskForDemo) {
			mAskForDemo = false;
			LoginHandler.getInstance().getLoginListener().onLoginSucceeded(this);
		}
		else {
			LoginHandler.getInstance().getLoginListener().onLoginSucceeded(this);
		}
	}

	/**
	 * An unsupported device or an unconfigured provider sets the skip flag, so a later manual
	 * login does not try to save the password. Other errors, such as no saved credential or a
	 * cancelled picker, leave the flag false. Every case is logged.
	 */
	private void resolveResult(GetCredentialException e) {
		if (e instanceof GetCredentialUnsupportedException) {
			// The device doesn't support Credential Manager.
			isSkipSaveCredential = true;
		} else if (e instanceof GetCredentialProviderConfigurationException) {
			// The provider isn't configured on the device.
			isSkipSaveCredential = true;
		}
		Log.w("LoginActivityHO", "Unexpected GetCredentialException exception: " + e.getClass().getName());
	}

	/**
	 * Uses apply, which writes in the background, unlike the commit calls elsewhere in this class.
	 */
	public static void setFromEVSAWelcomeScreen(boolean isFromWelcomeScreen) {
		Context context = CommonInitializer.getInstance().getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(EV_WELCOME_SCREEN, MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(IS_FROM_WELCOME_SCREEN, isFromWelcomeScreen);
		editor.apply();
	}

	/**
	 * Only password credentials are handled; any other credential type is ignored and the form
	 * stays empty.
	 */
	private void onCredentialRetrieved(Credential credential) {
		if (credential instanceof PasswordCredential) {
			String username = ((PasswordCredential) credential).getId();
			String password = ((PasswordCredential) credential).getPassword();
			// sign-in
			mEmailET.setText(username);
			mPasswordET.setText(password);
			// Set before login() so the password just read is not offered for saving again.
			isSkipSaveCredential = true;
			login();
		}
	}

	/**
	 * A bare host or IP address: the base URLs add the scheme and port themselves.
	 */
	private static boolean isValidHost(String host) {
		// "myhost" passes, "myhost:9000" and any IPv6 address fail the colon check, and text with
		// a space, or an empty string, fails to parse and is rejected.
		return !host.contains(":") && HttpUrl.parse("http://" + host + "/") != null;
	}

	/**
	 * Persists the role flags currently held by LoginHandler so that loadUserLimitationsFromSP
	 * restores them on the next onCreate; commit writes synchronously.
	 */
	private void saveAccountRoleOnSP(){
		SharedPreferences sp = getSharedPreferences("AccountLimitation", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("limitedAccount",LoginHandler.getInstance().getShouldDisplayLimitedAccountMessage());
		edit.putBoolean("pendingApprovalAccount",LoginHandler.getInstance().getShouldDisplayPendingApprovalAccountMessage());
		edit.commit();
	}

	/**
	 * Requests a saved password only, with no other credential types. The result arrives on the
	 * main executor: a credential leads to an automatic login in onCredentialRetrieved, and an
	 * error goes to resolveResult.
	 */
	public void checkCredentials(){
		GetPasswordOption getPasswordOption = new GetPasswordOption();

		final GetCredentialRequest getCredRequest = new GetCredentialRequest.Builder().addCredentialOption(getPasswordOption).build();

		Executor executor = ContextCompat.getMainExecutor(this);
		mCredentialManager.getCredentialAsync(
				this,
				getCredRequest,
				new CancellationSignal(),
				executor,
				new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
					@Override
					public void onError(@NonNull GetCredentialException e) {
						resolveResult(e);
					}

					@Override
					public void onResult( GetCredentialResponse response) {
						onCredentialRetrieved(response.getCredential());
					}
				});
	}

}
