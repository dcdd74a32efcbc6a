/*
 * Shows the activator's start screen, prepares shared services when it is created, and sends the
 * user onward once location is on and permissions are held. onCreate logs device and version
 * details and connects the multiplatform modules to the app's translations, logging, toasts,
 * cookies and base URL. It restores the saved "do not show again" choice for the current mode and
 * advances on its own after the welcome popup is dismissed if that choice was saved. The start
 * button and onPermissionsGranted both lead into proceedToNextScreen. The pendingPermissionFlow
 * flag connects a button press to a permission grant that arrives later.
 */
package com.evnelio.apps.activator.Activity;

import Logger.CommonKmmLogger;
import Logger.KmmLoggerParam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import baseApiClient.BaseAPiClient;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evnelio.apps.activator.ActivatorManager;
import com.evnelio.apps.activator.CollectLogsHelper;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.GlobalPropertiesHandler;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.SetAppBIManager;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.APIDebuggerInterceptor;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.managers.CookieStoreManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.ui.api_debugger.APIDebuggerBottomSheetFragment;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.kmmsharedmodule.ApiClient.SetAppAPiClient;
import com.evnelio.kmmsharedmodule.InstallationToolkit.InstallationToolkitController;
import com.evnelio.kmmsharedmodule.KmmLogger.KmmToastManager;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;
import com.evnelio.setapp_lib.AuthTokenManager;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.utils.NetworkBindingManager;

import initControllers.InitControllers;
import initControllers.SetAppLoggerParam;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

import translations.TranslationManagerKmm;

public class WelcomeActivity extends SetAppBaseActivity {
	public Button startButton;
	private ImageView welcomeImage;
	private TextView viewOnlyText4;
	private TextView welcomeText1;
	private TextView welcomeText2;
	private TextView welcomeText3;
	private TextView titleText;
	private CheckBox doNotShowCheckBox;
	private TextView doNotShowLabel;
	/**
	 * Stamped with the current time only when onCreate runs outside view-only mode. Because it is
	 * static, one value is shared by all instances, and it stays null until the first stamp.
	 */
	public static Long welcomeStartTime;
	/**
	 * Keeps the saved "do not show" value read at creation so the popup-dismiss callback can
	 * decide whether to skip ahead. It is false whenever IGNORE_SKIP was set.
	 */
	private boolean doNotShowInitiallyChecked = false;

	/**
	 * Set when the user presses the start button.
	 * Once permissions are granted, the flow continues to the next screen.
	 */
	private boolean pendingPermissionFlow = false;

	/* Using it in order to invoke last error log screen */
	private long volumeUpTime = 0, volumeDownTime = 0;

	@Override
	protected String getScreenName() {
		return "Welcome";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_screen);
		this.setToolbarBackButton(true);

		LocalizationManager.getInstance().getTranslationsMap();
		// User info is logged only outside view-only mode, while version and device info are
		// logged in both modes.
		if (!mIsViewOnly) {
			AppLogger.LogUserInfo();
		}
		AppLogger.LogVersionInfo();
		AppLogger.LogDeviceInfo();
		try {
			// Log Wifi concurrency support (STA + local-only concurrency)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				WifiManager wm = (WifiManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				boolean concurrency = wm.isStaConcurrencyForLocalOnlyConnectionsSupported();
				AppLogger.logMessage("Wifi Concurrency: " + concurrency);
			}
		} catch (Exception e) {
			// ignore
		}

		CollectLogsHelper.pruneExpired();

		LocalizationSyncHelper.getInstance().syncUserDetails();

		CurrentLocationManager.getInstance().initialize();
		// This runs before the CommonKmmLogger.logEvent call below, so that event goes through the
		// logger interface installed here.
		initKmmInterfaces();
		CommonKmmLogger.logEvent("Start_Welcome_Screen", null);


		SetAppBIManager.getInstance().sendData();

		Utils.syncEnvironments();

		FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Welcome_Screen_Init", new Bundle());

		if (!SettingsManager.getInstance().isViewOnlyMode()) {
			VirtualChargerController.INSTANCE.updateSupportedUserFromServer(SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext()), null);
		}

		CustomPopupManager.getInstance().fetchData();

		// In view-only mode the token is refreshed with no callback, and proceedToNextScreen
		// checks its validity again later. Otherwise manual mode is restored, the start time is
		// stamped and the internal mapping file, if one exists, is reloaded.
		if (mIsViewOnly) {
			Bundle bundle = new Bundle();
			mFirebaseAnalytics.logEvent("View_Only_Started", bundle);
			AuthTokenManager.getInstance().updateAuthToken(AuthTokenManager.APP_NAME.SETAPP, null);

		} else {
			SetAppLibManager.getInstance().restoreManualMode();
			welcomeStartTime = System.currentTimeMillis();
			if (SetAppLibManager.hasInternalMappingFile()) {
				SetAppLibManager.getInstance().reloadMappingAsync(null);
			}
		}
		
		SetAppLibManager.getInstance().enableManualModeIfNeeded();

		// IGNORE_SKIP set to true in the launching intent makes the screen ignore the saved
		// choice, so the checkbox starts unchecked and the screen does not advance on its own.
		boolean bIgnoreSkip = false;

		Intent intent = getIntent();
		if (intent != null) {
			bIgnoreSkip = intent.getBooleanExtra("IGNORE_SKIP", false);
		}

		//Disable ask for permission on start in the activator process
		mShouldAskForPermissionsOnStart = false;

		//Deactivate the network binding
		NetworkBindingManager.getInstance().releaseBinding();

		FirebaseCrashlytics.getInstance().setCustomKey("Email", SettingsManager.getInstance().getEmail(WelcomeActivity.this));
		FirebaseCrashlytics.getInstance().setCustomKey("Username", SettingsManager.getInstance().getUsername(WelcomeActivity.this));

		titleText = (TextView) findViewById(R.id.welcome_titleText);
		welcomeText1 = (TextView) findViewById(R.id.welcome_welcomeText1);
		welcomeText2 = (TextView) findViewById(R.id.welcome_welcomeText2);
		welcomeText3 = (TextView) findViewById(R.id.welcome_welcomeText3);
		viewOnlyText4 = (TextView) findViewById(R.id.welcome_welcomeViewOnlyText4);
		welcomeImage = (ImageView) findViewById(R.id.welcome_image);
		startButton = (Button) findViewById(R.id.welcome_startButton);
		startButton.requestFocus();
		doNotShowCheckBox = findViewById(R.id.welcome_doNotShowCheckBox);
		doNotShowLabel = findViewById(R.id.welcome_doNotShowText);

		// Separate keys keep the choice apart for view-only and normal modes, and a missing key
		// reads as false.
		SharedPreferences mSharedPrefs = getSharedPreferences("ACTIVATOR_SHARED", MODE_PRIVATE);
		boolean isChecked = false;

		if (!bIgnoreSkip) {
			isChecked = mSharedPrefs.getBoolean(mIsViewOnly ? "DO_NOT_SHOW_CHECK_BOX_VIEW_ONLY" : "DO_NOT_SHOW_CHECK_BOX", false);

		}
		this.doNotShowInitiallyChecked = isChecked;
		doNotShowCheckBox.setChecked(isChecked);

		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Check location first, then permissions
				if (!com.evnelio.setapp_lib.utils.Utils.isLocationEnabled()) {
					showLocationNeededDialog();
					return;
				}

				// The flag is set before permissions are requested so that onPermissionsGranted
				// knows to continue after the user grants them. When CheckAndRequestPermissions
				// already returns true, the flow continues at once.
				pendingPermissionFlow = true;
				if (com.evnelio.common.utils.Utils.CheckAndRequestPermissions(WelcomeActivity.this)) {
					proceedToNextScreen();
				}
				// Otherwise the flow continues in onPermissionsGranted
			}
		});

		GlobalPropertiesHandler.getInstance().updateGlobalProperties();

		// Runs when the welcome popup is dismissed and advances only if the saved choice was
		// checked. Here permissions are checked before location, the reverse of the button's
		// order. pendingPermissionFlow is not set on this path, so onPermissionsGranted alone does
		// not continue it.
		CompletionHandlerCallBack popupCallback = () -> {
			//If user checked the checkbox before, continue automatically
			if (doNotShowInitiallyChecked) {
				if (com.evnelio.common.utils.Utils.CheckAndRequestPermissions(WelcomeActivity.this)) {
					if (!com.evnelio.setapp_lib.utils.Utils.isLocationEnabled()) {
						showLocationNeededDialog();
					} else {
						proceedToNextScreen();
					}
				}
			}
		};

		SetAppPopupConditions conditions = new SetAppPopupConditions(null, CustomPopupScreenId.WELCOME_SCREEN, null);

		// Advancing without a button press happens only from this onDismiss callback.
		CustomPopupManager.getInstance().showCustomPopUpIfNeeded(conditions, this, new CustomPopupManager.CustomPopupManagerInterface() {
			@Override
			public void onDismiss() {
				if (popupCallback != null) {
					popupCallback.completionHandler();
				}
			}
		});
	}

	/**
	 * Writes the current checkbox state under the current mode's key with apply(), which queues
	 * the disk write without waiting for it. The next onCreate reads the same key.
	 */
	private void saveDoNotShowPreference() {
		SharedPreferences mSharedPrefs = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("ACTIVATOR_SHARED", MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPrefs.edit();

		editor.putBoolean(mIsViewOnly ? "DO_NOT_SHOW_CHECK_BOX_VIEW_ONLY" : "DO_NOT_SHOW_CHECK_BOX",
						   doNotShowCheckBox.isChecked());
		editor.apply();
	}

	/**
	 * In view-only mode, a JWT that is still valid goes straight to the serial scan. Otherwise a
	 * loading dialog covers a token refresh, and the flow continues only if a valid JWT exists
	 * afterwards, even when the refresh itself failed. Outside view-only mode the choice is saved
	 * and FetchingFirmwareActivity is started with the checked state.
	 */
	private void proceedToNextScreen() {
		if (mIsViewOnly) {
			if (AuthTokenManager.isJwtValid()) {
				AppLogger.logMessage("Current token is valid so we can proceed.");
				saveDoNotShowPreference();
				openScanSerial(false, doNotShowCheckBox.isChecked(), false);
			} else {
				showLoadingDialog();
				AuthTokenManager.getInstance().updateAuthToken(AuthTokenManager.APP_NAME.SETAPP, new AuthTokenManager.AuthTokenInterface() {
					@Override
					public void onSuccess() {
						dismissLoadingDialog();

						boolean hasValidJwt = AuthTokenManager.isJwtValid();
						AppLogger.logMessage("updateAuthenticationToken onSuccess, hasValidJwt: " + hasValidJwt);
						if (hasValidJwt) {
							saveAndProceed();
						} else {
							// A refresh that reports success but leaves no valid JWT shows a
							// general error and stays on this screen, so the user can press start
							// again.
							ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_General_Error"), Toast.LENGTH_SHORT, false);
						}
					}

					@Override
					public void onTokenUpdateFailed(boolean hasValidJwt) {
						dismissLoadingDialog();
						// A failed refresh still proceeds if an earlier token is still valid.
						// Without one, the no-connection message is shown.
						if (hasValidJwt) {
							saveAndProceed();
						} else {
							ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_List_No_Internet_Connection"), Toast.LENGTH_SHORT, false);
						}
					}
				});
			}
		} else {
			saveDoNotShowPreference();
			boolean isChecked = doNotShowCheckBox.isChecked();
			Intent intent = new Intent(this, FetchingFirmwareActivity.class);
			startActivityFromIntent(intent, isChecked);
		}
	}

	/**
	 * Same save-then-open sequence as the valid-token branch, shared by both auth callbacks.
	 */
	private void saveAndProceed() {
		saveDoNotShowPreference();
		openScanSerial(false, doNotShowCheckBox.isChecked(), false);
	}

	/**
	 * Override onPermissionsGranted to resume the deferred permission flow.
	 * After the user grants permissions, proceed to the next screen.
	 */
	@Override
	public void onPermissionsGranted() {
		super.onPermissionsGranted();
		// Proceeds only when CheckAndRequestPermissions returns true again and the start button
		// has set pendingPermissionFlow.
		if (com.evnelio.common.utils.Utils.CheckAndRequestPermissions(this) && pendingPermissionFlow) {
			proceedToNextScreen();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This reset runs every time the screen becomes visible, not only at creation, so coming
		// back here from a later screen also marks the activator inactive and releases any
		// binding.
		ActivatorManager.getInstance().setActive(false);

		//Deactivate the network binding
		NetworkBindingManager.getInstance().releaseBinding();
		updateLabels();

	        try {
        	    SharedPreferences shared = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", MODE_PRIVATE);
           	 	// The stored account id defaults to 0 when none is saved and is passed as a string
           	 	// to the toolkit check.
           	 	long userAccountMarker = (shared.getLong("USER_DETAILS_ACCOUNT_ID", 0));
			// Drawer setup is skipped while the activity is finishing or when there is no drawer
			// view. The exit option is shown only when exitAction is set.
			if(!this.isFinishing() && getDrawerView()!=null) {
				if (exitAction != null) {
					getDrawerView().showExitOption();
				}

				getDrawerView().setShowResetDebugTool(true);

				getDrawerView().setCanExit(true);
				getDrawerView().setShowMenuButton(false);

				getDrawerView().setShowExtraOptions(false);
				// The toolkit entry's visibility comes from the controller, based on country code,
				// email, account id, view-only mode and the support flag.
				getDrawerView().setInstallationToolkitVisible(InstallationToolkitController.INSTANCE.shouldShowInstallationToolkit(CurrentLocationManager.getInstance().getCountryCode(), SettingsManager.getInstance().getEmail(this), String.valueOf(userAccountMarker), SettingsManager.getInstance().isViewOnlyMode(), SupportHelper.getInstance().isFlagged()));
			}
		}catch(Exception e){}
	}

	@Override
	protected void updateLabels() {
		super.updateLabels();

		com.google.firebase.firestore.d.s("API_Activator_Welcome_Start_Button",startButton);

		com.google.firebase.firestore.d.t("API_Activator_Welcome_Do_Not_Show_Again",doNotShowLabel);
		
		com.google.firebase.firestore.d.t("API_Activator_Welcome_Title",titleText);

		// Each text chooses either the view-only or the normal translation key. Text 3 uses the
		// warning color outside view-only mode, and text 4 is shown only in view-only mode, which
		// also hides the welcome image.
		welcomeText1.setText(mIsViewOnly ? LocalizationManager.getInstance().getString("API_Activator_View_Only_Welcome_Text1") : LocalizationManager.getInstance().getString("API_Activator_Welcome_Text1"));
		welcomeText2.setText(mIsViewOnly ? LocalizationManager.getInstance().getString("API_Activator_View_Only_Welcome_Text2") : LocalizationManager.getInstance().getString("API_Activator_Welcome_Text2"));
		welcomeText3.setText(mIsViewOnly ? LocalizationManager.getInstance().getString("API_Activator_View_Only_Welcome_Text3") : LocalizationManager.getInstance().getString("API_Activator_Welcome_Text3"));
		welcomeText3.setTextColor(mIsViewOnly ? ContextCompat.getColor(this, R.color.font_1c) : ContextCompat.getColor(this, com.evnelio.common.R.color.warning_text));
		viewOnlyText4.setVisibility(mIsViewOnly ? View.VISIBLE : View.GONE);

		if(mIsViewOnly) {

			com.google.firebase.firestore.d.t("API_Activator_View_Only_Welcome_Text4",viewOnlyText4);
			welcomeImage.setVisibility(View.GONE);
			
		}

	}
	
	@Override
	public void onBackPressed() {
		// if from welcome screen we click back - we want to reset activator manager singleton
		ActivatorManager.getInstance().reset();
		// View-only mode is turned off and the activator is marked inactive before the default
		// back handling runs.
		SettingsManager.getInstance().setViewOnlyMode(false);
		ActivatorManager.getInstance().setActive(false);
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only while the API debugger is active, pressing volume up and volume down within 500 ms
		// of each other, in either order, opens the last debugger screen. For example, down at
		// 10000 ms and up at 10300 ms gives a 300 ms gap and opens it, while a 700 ms gap goes on
		// to super. On a match the method returns false without calling super.
		if(APIDebuggerInterceptor.IsDebuggerActive){
			if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
					volumeDownTime = event.getEventTime();
				} else
					volumeUpTime = event.getEventTime();

				long diff = Math.abs(volumeUpTime - volumeDownTime);
				if (diff <= 500) {
					APIDebuggerBottomSheetFragment.ShowLastDebuggerScreen(getSupportFragmentManager());
					return false;
				}
			}
		}
		return super.onKeyDown(keyCode,event);
	}

	/**
	 * Installs the app-side implementations that the multiplatform singletons call: translations
	 * from LocalizationManager, plain logs to AppLogger, error events to recordCrashlyticsError,
	 * analytics to logToFirebase and toasts to ToastManager. It then passes the stored cookies and
	 * the selected environment URL to both API clients.
	 */
	static void initKmmInterfaces() {
		TranslationManagerKmm.INSTANCE.setInterface(new TranslationManagerKmm.TranslationManagerInterface() {
			@NonNull
			@Override
			public String getString(@NonNull String stringKey) {
				return LocalizationManager.getInstance().getString(stringKey);
			}
		});

		CommonKmmLogger.setLoggerInterface(new CommonKmmLogger.LoggerInterface() {
			/**
			 * Use this method only for Non sensitive data
			 */
			@Override
			public void logMessage(@NonNull String message) {
				AppLogger.logMessage(message);
			}

			/**
			 * Send a Crashlytics event with error message.
			 *
			 * @param message - Message to be logged as error message in Crashlytics
			 * @param params  - Details appended to the message
			 */
			@Override
			public void logEvent(@NonNull String message, @Nullable String params) {
				recordCrashlyticsError(message, params);
			}

			/**
			 * Send a Firebase event with Bundle.
			 * @param eventName  - Firebase Event name
			 * @param eventParams - Firebase event parameters
			 */
			@Override
			public void logEventWithParams(@NonNull String eventName, @Nullable List<? extends KmmLoggerParam> eventParams) {
				logToFirebase(eventName,(List<KmmLoggerParam>) eventParams);
			}
		});

		InitControllers.init(new InitControllers.SetAppKmmInterface() {
			/**
			 * Use this method only for Non sensitive data
			 */
			@Override
			public void logMessage(@NonNull String message) {
				AppLogger.logMessage(message);
			}

			/**
			 * Send a Crashlytics event with error message.
			 *
			 * @param message - Message to be logged as error message in Crashlytics
			 * @param params  - Details appended to the message
			 */
			@Override
			public void logEvent(@NonNull String message, @Nullable String params) {
				recordCrashlyticsError(message, params);
			}

			/**
			 * Send a Firebase event with Bundle.
			 * @param eventName  - Firebase Event name
			 * @param eventParams - Firebase event parameters
			 */
			@Override
			public void logEventWithParams(@NonNull String eventName, @Nullable ArrayList<SetAppLoggerParam> eventParams) {

				// SetAppLoggerParam entries are copied field by field into KmmLoggerParam so that
				// both interfaces share logToFirebase. A null list becomes an empty one, and the
				// event is then logged with no parameters.
				ArrayList<KmmLoggerParam> setParams = new ArrayList<>();

				if (eventParams != null) {
					for (SetAppLoggerParam param: eventParams) {
						KmmLoggerParam setAppParam = new KmmLoggerParam();
						setAppParam.setKey(param.getKey());
						setAppParam.setNumberValue(param.getNumberValue());
						setAppParam.setStringValue(param.getStringValue());
						setParams.add(setAppParam);
					}
				}
				logToFirebase(eventName,setParams);
			}

			/**
			 * Return the translation of key by the current localization.
			 *
			 * @param stringKey - String key
			 */
			@Override
			@NonNull
			public String getString(@NonNull String stringKey) {
				return LocalizationManager.getInstance().getString(stringKey);
			}
		});

		KmmToastManager.INSTANCE.setInterface(new KmmToastManager.KmmToastManagerInterface() {
			@Override
			public void showToast(@NonNull final String toastMessage) {
				ToastManager.getInstance().showToast(toastMessage, Toast.LENGTH_SHORT);
			}
		});

		//Pass the stored cookies and the selected environment URL to the KMM API clients

		String cookiesString = "";
		List<Cookie> cookies = CookieStoreManager.getInstance().getCookies(CommonInitializer.getInstance().getApplicationContext());
		for (Cookie cookie : cookies) {
			cookiesString += cookie.name() + "=" + cookie.value() + "; ";
		}

		String baseUrl = ServiceClient.getInstance().mSelectedEnvUrl;
		new BaseAPiClient().setCookies(cookiesString);
		new BaseAPiClient().setBaseUrl(baseUrl);

		new SetAppAPiClient().setCookies(cookiesString);
		new SetAppAPiClient().setBaseUrl(baseUrl);
	}

	/**
	 * Builds a Bundle from the parameters and skips null entries. An entry with both values set
	 * stores the string and then the int under the same key, so the int replaces the string.
	 */
	static void logToFirebase (@NonNull String eventName, @Nullable List<KmmLoggerParam> eventParams) {

		Bundle bundle = new Bundle();

		if (eventParams != null && !eventParams.isEmpty()) {
			for (KmmLoggerParam ele: eventParams
				 ) {
				if (ele != null) {
					if (ele.getStringValue() != null){
						bundle.putString(ele.getKey(),ele.getStringValue());
					}

					if (ele.getNumberValue() != null) {
						bundle.putInt(ele.getKey(),ele.getNumberValue());
					}
				}
			}
		}

		com.google.firebase.firestore.d.o(bundle, eventName);
	}

	static void recordCrashlyticsError(String message, String params) {
		// Message and params are joined with a space, for example "Sync failed" and "timeout" give
		// "Sync failed timeout". When params is null, the message is sent alone.
		String outputString = params != null ? message + " " + params : message;

		if (params != null) {
			// Events whose params start with "Unable to resolve host" are dropped and never
			// reported.
			if (params.startsWith("Unable to resolve host")) {
				return;
			}
		}

		com.google.firebase.firestore.d.u(outputString, FirebaseCrashlytics.getInstance());
	}
}
