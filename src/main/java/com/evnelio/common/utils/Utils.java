/*
 * Static helpers for an Android app that cover unit and screen conversion, permission checks and
 * requests, intent launching, locale-aware number formatting, input validation, hex checksums and
 * serial generation, bitmap capture and saving through FileProvider, and building an email-only
 * chooser. The shared state is small: a counter for view ids and three cached NumberFormat
 * instances, two of them paired with the locale they were built for so they can be rebuilt when it
 * changes. Many methods take the application context and current locale from the CommonInitializer
 * and SettingsManager singletons, so those must be ready before these helpers are called.
 * User-facing text comes from LocalizationManager keys and is shown through ToastManager.
 */
package com.evnelio.common.utils;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import okio.Buffer;

public class Utils
{
	/**
	 * Formatter used by get2DecPointFormattedFloat. It is built lazily and rebuilt only when a
	 * caller passes refresh, so it does not notice a locale change by itself.
	 */
	public static NumberFormat sFormatter;
	private static int WATCH_SIGNIFICANT_FIGURES = 3;


	/**
	 * Shared by formatWatchMaxDigits and formatMaxThreeDigits. Each call resets its fraction
	 * digits for the value at hand, so only the locale is effectively cached, and alternating
	 * calls with different locales rebuild it each time.
	 */
	public static NumberFormat threeDigitFormatter;

	public static NumberFormat environmentMinOneDigitFormatter;

	/**
	 * Locale the matching formatter was last built with. Each call compares it with equals to
	 * decide whether to rebuild.
	 */
	private static Locale threeDigitFormatterLastAppLocale;
	private static Locale environmentMinOneDigitFormatterLastAppLocale;

	private static Map<Integer, String> monthMap;

	/**
	 * Next id handed out by generateViewId. It starts at 1 and stays within 1..0x00FFFFFF.
	 */
	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);



	// region CallableIntent
	public static boolean isCallable(Intent intent, Context context)
	{
		// MATCH_DEFAULT_ONLY limits the query to activities accepting CATEGORY_DEFAULT, which is
		// what an implicit startActivity resolves to. A true result therefore means a handler
		// exists for this intent.
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}
	// endregion CallableIntent


	// region isATablet
	public static boolean isTablet(Context context)
	{
		// Reads a boolean resource, so the answer follows the resource qualifiers of the current
		// configuration. A null context or null resources gives false instead of throwing.
		return context != null && context.getResources() != null
				&& context.getResources().getBoolean(R.bool.isTablet);
	}
	// endregion isATablet

	// region isSmallScreen
	public static boolean isSmallScreen(Context context)
	{
		return context != null && context.getResources() != null
				&& context.getResources().getBoolean(R.bool.isSmallScreen);
	}
	// endregion isSmallScreen

	// region convertDpToPixel
	public static float convertDpToPixel(float dp, Context context)
	{
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi divided by DENSITY_DEFAULT (160) gives the scale, so on a 480 dpi screen 16
		// dp becomes 16 * 3 = 48 px. The float cast keeps fractional scales such as 1.5.
		float px = dp * ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
		return px;
	}
	// endregion convertDpToPixel

	// region convertSpToPixel
	public static float convertSpToPixel(float sp, Context context)
	{
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// scaledDensity includes the user's font-size setting, so the same sp value grows when the
		// user enlarges text, unlike convertDpToPixel.
		float px = sp * metrics.scaledDensity;
		return px;
	}
	// endregion convertSpToPixel

	// region setMargins
	public static void setMargins(View p_View, int p_Left, int p_Top, int p_Right, int p_Bottom)
	{
		// Only layout params that support margins are changed; any other view is left untouched
		// without notice. requestLayout applies the new margins on the next layout pass.
		if (p_View.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
		{
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) p_View.getLayoutParams();
			p.setMargins(p_Left, p_Top, p_Right, p_Bottom);
			p_View.requestLayout();
		}
	}
	// endregion setMargins

	// region getDeviceSupportedLocale
	public static String getDeviceSupportedLocale()
	{
		CommonInitializer commonInitializer = CommonInitializer.getInstance();
		// The device locale is the value cached in CommonInitializer, which
		// reloadDeviceSupportedLocale refreshes. A missing supported list, or a locale not in it,
		// falls back to en_US.
		String deviceLocaleName = commonInitializer.getDeviceLocale();

		List<String> supportedLocaleList = LocalizationSyncHelper.getInstance().loadSupportedLocales();
		return (supportedLocaleList == null || !supportedLocaleList.contains(deviceLocaleName)) ? "en_US" : deviceLocaleName;
	}
	// endregion getDeviceSupportedLocale

	// region backToDashboard
	public static void backToDashboard(Activity activity, Class<? extends Activity> newActivity)
	{
		Intent intent = new Intent(activity, newActivity);
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target, removes the
		// activities above it and delivers the intent to onNewIntent instead of recreating it. The
		// caller then finishes itself.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
	// endregion backToDashboard

	// region openUrlInBrowser
	public static void openUrlInBrowser(final String p_Url)
	{
		// Passes the application context, which is why the overload below adds NEW_TASK.
		openUrlInBrowser(p_Url, CommonInitializer.getInstance().getApplicationContext());
	}

	public static void openUrlInBrowser(final String p_Url, Context p_Application)
	{
		try
		{
			// Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
			// Any failure, such as no app handling the URI, is caught and logged with the URL, so
			// callers get no signal that nothing opened.
			Uri uri = Uri.parse(p_Url);
			Intent urlIntent = new Intent(Intent.ACTION_VIEW, uri);
			urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			p_Application.startActivity(urlIntent);
		}
		catch (Exception e)
		{
			String logMessage = "openUrlInBrowser failure: " + e.getMessage() + " (URL: " + p_Url + ").";
			D.e(logMessage);
			d.u(logMessage, FirebaseCrashlytics.getInstance());
		}
	}
	// endregion openUrlInBrowser

	// region OpenAppInPlayStore
	public static void OpenAppInPlayStore(Activity p_Activity)
	{
		// Does nothing for a null or finishing activity. The market scheme targets an installed
		// store app. NO_HISTORY, NEW_DOCUMENT and MULTIPLE_TASK open the store in its own task, so
		// the store page is not kept in this app's back stack.
		if (p_Activity != null && !p_Activity.isFinishing())
		{
			Uri uri = Uri.parse("market://details?id="
					+ CommonInitializer.getInstance().getApplicationContext().getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try
			{
				p_Activity.startActivity(goToMarket);
			}
			catch (ActivityNotFoundException e)
			{
				// No store app installed, fall back to the web page
				p_Activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ CommonInitializer.getInstance().getApplicationContext().getPackageName())));
			}
		}
	}
	// endregion OpenAppInPlayStore

	// region generateViewId
	public static int generateViewId()
	{
		for (;;)
		{
			// The compare-and-set loop gives concurrent callers distinct ids. If another thread
			// moves the counter between get and compareAndSet, the set fails and the loop retries
			// with the new value.
			final int result = sNextGeneratedId.get();
			// aapt-generated IDs have the high byte nonzero; clamp to the range under that.
			int newValue = result + 1;
			if (newValue > 0x00FFFFFF)
			{
				newValue = 1; // Roll over to 1, not 0.
			}
			if (sNextGeneratedId.compareAndSet(result, newValue))
			{
				return result;
			}
		}
	}
	// endregion generateViewId

	// region CheckAndRequestPermissions
	public static boolean CheckAndRequestPermissions(Activity p_Activity)
	{
		// Returns true only when all five permissions are already granted. Otherwise it asks for
		// just the missing ones under request code 55 and returns false at once; the user's answer
		// arrives later in the activity's onRequestPermissionsResult, so callers must check again
		// there. A null activity also gives false.
		boolean success = true;

		if (p_Activity != null)
		{
			int perm_Camera = ContextCompat.checkSelfPermission(p_Activity, Manifest.permission.CAMERA);
			int perm_Coarse_Location = ContextCompat.checkSelfPermission(p_Activity, Manifest.permission.ACCESS_COARSE_LOCATION);
			int perm_Fine_Location = ContextCompat.checkSelfPermission(p_Activity,
					Manifest.permission.ACCESS_FINE_LOCATION);
			int perm_Access_Wifi_State = ContextCompat.checkSelfPermission(p_Activity,
					Manifest.permission.ACCESS_WIFI_STATE);
			int perm_Access_Change_Wifi_State = ContextCompat.checkSelfPermission(p_Activity,
					Manifest.permission.CHANGE_WIFI_STATE);

			List<String> permissionsList = new ArrayList<String>();

			if (perm_Access_Change_Wifi_State != PackageManager.PERMISSION_GRANTED)
			{
				permissionsList.add(Manifest.permission.CHANGE_WIFI_STATE);
			}

			if (perm_Coarse_Location != PackageManager.PERMISSION_GRANTED)
			{
				permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			}

			if (perm_Fine_Location != PackageManager.PERMISSION_GRANTED)
			{
				permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}

			if (perm_Camera != PackageManager.PERMISSION_GRANTED)
			{
				permissionsList.add(Manifest.permission.CAMERA);
			}

			if (perm_Access_Wifi_State != PackageManager.PERMISSION_GRANTED)
			{
				permissionsList.add(Manifest.permission.ACCESS_WIFI_STATE);
			}

			if (!permissionsList.isEmpty())
			{
				int PERMISSIONS_REQUEST_CODE = 55;
				ActivityCompat.requestPermissions(p_Activity,
						permissionsList.toArray(new String[permissionsList.size()]),
						PERMISSIONS_REQUEST_CODE);
				success = false;
			}
		}
		else
		{
			success = false;
		}

		return success;
	}
	// endregion

	public static boolean CheckAndRequestCameraPermissions(Activity p_Activity)
	{
		// Same pattern for the camera alone. Request code 56 lets the result callback tell this
		// request apart from the broader one.
		boolean success = true;

		if (p_Activity != null)
		{
			int perm_Camera = ContextCompat.checkSelfPermission(p_Activity, Manifest.permission.CAMERA);

			List<String> permissionsList = new ArrayList<String>();

			if (perm_Camera != PackageManager.PERMISSION_GRANTED)
			{
				permissionsList.add(Manifest.permission.CAMERA);
			}

			if (!permissionsList.isEmpty())
			{
				int PERMISSIONS_REQUEST_CODE = 56;
				ActivityCompat.requestPermissions(p_Activity,
						permissionsList.toArray(new String[permissionsList.size()]),
						PERMISSIONS_REQUEST_CODE);
				success = false;
			}
		}
		else
		{
			success = false;
		}

		return success;
	}

	// region CheckLocationPermissions
	public static boolean CheckLocationPermissions(Activity p_Activity)
	{
		// Only checks and never prompts; use RequestLocationPermissions when this returns false.
		// Coarse location, fine location and wifi state must all be granted for true, and a null
		// activity gives false.
		boolean success = true;

		if (p_Activity != null)
		{
			int perm_Coarse_Location = ContextCompat.checkSelfPermission(p_Activity, Manifest.permission.ACCESS_COARSE_LOCATION);
			int perm_Fine_Location = ContextCompat.checkSelfPermission(p_Activity, Manifest.permission.ACCESS_FINE_LOCATION);
			int perm_Access_Wifi = ContextCompat.checkSelfPermission(p_Activity, Manifest.permission.ACCESS_WIFI_STATE);

			List<String> permissionsList = new ArrayList<String>();

			if (perm_Coarse_Location != PackageManager.PERMISSION_GRANTED)
			{
				permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			}

			if (perm_Fine_Location != PackageManager.PERMISSION_GRANTED)
			{
				permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}

			if (perm_Access_Wifi != PackageManager.PERMISSION_GRANTED)
			{
				permissionsList.add(Manifest.permission.ACCESS_WIFI_STATE);
			}

			if (!permissionsList.isEmpty())
			{
				success = false;
			}
		}
		else
		{
			success = false;
		}

		return success;
	}
	// endregion

	// region RequestLocationPermissions
	public static void RequestLocationPermissions(Activity p_Activity)
	{
		// The activity must not be null. Only permissions not yet granted go into the request,
		// which is issued under code 57 so onRequestPermissionsResult can recognise it.
		int perm_Coarse_Location = ContextCompat.checkSelfPermission(p_Activity, Manifest.permission.ACCESS_COARSE_LOCATION);
		int perm_Fine_Location = ContextCompat.checkSelfPermission(p_Activity, Manifest.permission.ACCESS_FINE_LOCATION);
		int perm_Access_Wifi = ContextCompat.checkSelfPermission(p_Activity, Manifest.permission.ACCESS_WIFI_STATE);

		List<String> permissionsList = new ArrayList<String>();

		if (perm_Coarse_Location != PackageManager.PERMISSION_GRANTED)
		{
			permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		}

		if (perm_Fine_Location != PackageManager.PERMISSION_GRANTED)
		{
			permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}

		if (perm_Access_Wifi != PackageManager.PERMISSION_GRANTED)
		{
			permissionsList.add(Manifest.permission.ACCESS_WIFI_STATE);
		}

		int PERMISSIONS_REQUEST_CODE = 57;
		ActivityCompat.requestPermissions(p_Activity,
				permissionsList.toArray(new String[permissionsList.size()]),
				PERMISSIONS_REQUEST_CODE);
	}
	// endregion

	// region setAllCapFilter
	public static void SetAllCapFilter(EditText editText)
	{
		// Appends instead of replacing, so existing filters such as a length limit keep working.
		// Each call adds one more AllCaps filter.
		InputFilter[] filters = editText.getFilters();
		InputFilter[] newFilters = new InputFilter[filters.length + 1];
		System.arraycopy(filters, 0, newFilters, 0, filters.length);
		newFilters[filters.length] = new InputFilter.AllCaps();
		editText.setFilters(newFilters);
	}
	// endregion setAllCapFilter

	public static Boolean IsOnline()
	{
		Runtime runtime = Runtime.getRuntime();
		try
		{
			// Spawns a ping process and blocks until it exits, so it must run off the main thread.
			// Exit code 0 means a reply came back; a failure to start or an interrupt counts as
			// offline.
			Process ipProcess = runtime.exec("ping -c 1 www.google.com");
			int     exitValue = ipProcess.waitFor();
			return (exitValue == 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public static boolean IsHexa(String p_Val)
	{
		if (!TextUtils.isEmpty(p_Val))
		{
			// The pattern is anchored, so every character must be a hex digit. Null or empty input
			// returns false before the regex is reached.
			String Hexa = "^[0-9a-fA-F]+$";
			Pattern pattern = Pattern.compile(Hexa);
			Matcher matcher = pattern.matcher(p_Val);
			return matcher.matches();
		}

		return false;
	}

	public static boolean HexaEquals(String p_HexaVal1, String p_HexaVal2)
	{
		boolean areEquals = false;

		if (!TextUtils.isEmpty(p_HexaVal1) && IsHexa(p_HexaVal1))
		{
			if (!TextUtils.isEmpty(p_HexaVal2) && IsHexa(p_HexaVal2))
			{
				try
				{
					// Compares by numeric value, so "00ff" equals "FF". A value above
					// Integer.MAX_VALUE, such as "FFFFFFFF", makes parseInt throw; the exception
					// is caught and the result stays false.
					int val1 = Integer.parseInt(p_HexaVal1, 16);
					int val2 = Integer.parseInt(p_HexaVal2, 16);

					areEquals = val1 == val2;
				}
				catch (Exception e)
				{
					D.m("HexaEquals Exception: " + e.toString());
				}
			}
		}

		return areEquals;
	}

	public static int getScreenWidthSize(Context context)
	{
		int width = 0;

		if (context != null)
		{
			// Pixel width of the window manager's default display, or 0 for a null context.
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = (int) (size.x);
		}

		return width;
	}

	public static int getScreenHeightSize(Context context)
	{
		int height = 0;

		if (context != null)
		{
			// Same lookup as getScreenWidthSize but takes the y extent; 0 for a null context.
			Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			height = (int) (size.y);
		}

		return height;
	}

	public static int getTempAccordingToUserMetrics(float tempInCelsius)
	{
		// Without the Imperial setting the Celsius value is rounded half-up. With it, conversion
		// happens before rounding, so 21.5 becomes 21.5 * 1.8 + 32 = 70.7 and then 71. The
		// "Imperial" comparison is exact and case-sensitive.
		int roundedTemp = Math.round(tempInCelsius);
		Context context = CommonInitializer.getInstance().getApplicationContext();
		if (SettingsManager.getInstance().getMetrics(context).equals("Imperial"))
		{
			roundedTemp = (int)Math.round((tempInCelsius * 1.8 + 32));
		}
		return roundedTemp;
	}

	public static boolean IsEvneLioUser()
	{
		boolean isUserEvneLio = false;

		CommonInitializer c = CommonInitializer.getInstance();
		Context applicationContext = c.getApplicationContext();
		// False when no email is stored; otherwise the domain test is left to IsEvneLioEmail.
		String username = SettingsManager.getInstance().getEmail(applicationContext);

		if (!TextUtils.isEmpty(username))
		{
			isUserEvneLio = IsEvneLioEmail(username);
		}

		return isUserEvneLio;
	}

	public static boolean IsEvneLioEmail(String email)
	{
		boolean isUserEvneLio = false;

		if (!TextUtils.isEmpty(email))
		{
			Locale currentLoc = Locale.US;
			// Lower-casing with Locale.US keeps the suffix check independent of the device
			// language, since a locale such as Turkish maps 'I' to a different lower-case letter.
			isUserEvneLio = email.toLowerCase(currentLoc).endsWith("@company.example");
		}

		return isUserEvneLio;
	}

	public static void hideKeyboard(Activity p_Activity)
	{
		// Does nothing when the activity, its window or its decor view is missing.
		if (p_Activity != null && p_Activity.getWindow() != null && p_Activity.getWindow().getDecorView() != null)
		{
			InputMethodManager imm = (InputMethodManager) p_Activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Use the decor view to get the window token.
			View view = p_Activity.getWindow().getDecorView();
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static boolean isEuUser(Context p_Context)
	{
		boolean isEu = false;
		String userCountry = null;

		// The SIM country is preferred. With no telephony service or no SIM country, the country
		// of the configured locale is used.
		TelephonyManager tm = (TelephonyManager) p_Context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
		{
			userCountry = tm.getSimCountryIso();
		}

		// A null or empty code falls back to the configured locale's country. Codes are upper-cased before
		// lookup, so "de" matches "DE".
		if (TextUtils.isEmpty(userCountry))
		{
			userCountry = p_Context.getResources().getConfiguration().locale.getCountry();
		}

		// Membership is an exact match against this fixed list of two-letter codes after
		// upper-casing. An empty locale country matches nothing and gives false.
		final String[] euCountries = {"BE", "GR", "LT", "PT", "BG", "ES", "LU", "RO",
				"CZ", "FR", "HU", "SI", "DK", "HR", "MT", "SK", "DE", "IT", "NL", "FI",
				"EE", "CY", "AT", "SE", "IE", "LV", "PL", "GB", "CH", "NO", "IS", "LI"};
		List<String> euList = Arrays.asList(euCountries);
		if (euList.contains(userCountry.toUpperCase()))
		{
			isEu = true;
		}

		return isEu;
	}

	public static boolean isValidEmailAddress(String p_Email)
	{
		String regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}";
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(p_Email);
		return matcher.matches();
	}

	public static boolean isValidPhoneNumber(final String p_PhoneNumber)
	{
		// Accepts forms such as "555-123-4567" and "+1 555 123 4567", using a hyphen or single
		// space as separator, plus an optional " x" or " ext" extension of up to five digits. The
		// whole string must match.
		final String PHONE_NUM_PATTERN = "^((\\+\\d{1,3}(-| )?\\d(-| )?\\d{1,3})|(\\d{2,3}))(-| )?(\\d{3,4})(-| )?(\\d{4})(( x| ext)\\d{1,5}){0,1}$";
		Pattern pattern = Pattern.compile(PHONE_NUM_PATTERN,
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(p_PhoneNumber);
		return matcher.matches();
	}

	public static void ShowConfirmationDialog(String p_Message, DialogInterface.OnClickListener p_OnYesClickListener, Activity p_Activity)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(p_Activity);
		// The dialog is not cancelable, so back or an outside tap can't dismiss it. Both buttons
		// call the same listener, which tells them apart by its which argument (BUTTON_POSITIVE or
		// BUTTON_NEGATIVE).
		alertDialogBuilder.setCancelable(false);

		alertDialogBuilder.setMessage(p_Message);
		alertDialogBuilder.setPositiveButton(LocalizationManager.getInstance().getString("API_OK"),
				p_OnYesClickListener);
		alertDialogBuilder.setNegativeButton(LocalizationManager.getInstance().getString("API_Cancel"),
				p_OnYesClickListener);

		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
	}

	public static void CloseKeyboard(View view)
	{
		// The view's window token picks the window whose keyboard is hidden. The input manager
		// comes from the application context, so no activity is needed.
		InputMethodManager inputManager = (InputMethodManager) CommonInitializer.getInstance().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	// region get Utils
	public static void handleGeneralCallbackFailure()
	{
		boolean displayToast = !Utils.isNotConnectedWithMessage(); // Only show the error message if we are connected to the network.
		if (displayToast)
		{
			d.v("API_Unknown_Error", ToastManager.getInstance(), Toast.LENGTH_SHORT);
		}
	}

	/**
	 *
	 * @param p_Message - the error message to check
	 * @param p_DisplayMessage  - whether the no connection toast is displayed
	 * @return true if the message reports an unresolvable host
	 */
	public static boolean IsUnableToResolveHost(String p_Message, boolean p_DisplayMessage)
	{
		// Matches by prefix on the exception text produced for a failed host lookup; a null
		// message gives false. p_DisplayMessage only decides whether the toast appears and does
		// not change the return value.
		boolean hasError = p_Message != null && p_Message.startsWith("Unable to resolve host");
		if (hasError)
		{
			String message = LocalizationManager.getInstance().getStringSafe("API_List_No_Internet_Connection");
			ToastManager.getInstance().showToast(message, Toast.LENGTH_SHORT, p_DisplayMessage);
		}
		return hasError;
	}

	public static boolean isNotConnectedWithMessage()
	{
		return Utils.isNotConnectedWithMessage(true);
	}

	public static boolean isNotConnectedWithMessage(boolean p_DisplayMessage)
	{
		CommonInitializer commonInitializer = CommonInitializer.getInstance();
		// Returns true when offline. The no-connection toast goes through showToast with
		// p_DisplayMessage, so callers can pass false to test silently.
		boolean networkNotAvailable = !ConnectionManager.getInstance().isConnected(commonInitializer.getApplicationContext());
		if (networkNotAvailable)
		{
			String message = LocalizationManager.getInstance().getString("API_List_No_Internet_Connection");
			ToastManager.getInstance().showToast(message, Toast.LENGTH_SHORT, p_DisplayMessage);
		}

		return networkNotAvailable;
	}

	public static String get2DecPointFormattedFloat(float value, boolean refresh)
	{
		// Uses the current app locale with at most two fraction digits, so 3.14159 formats as
		// "3.14" and 2.5 as "2.5" in en_US. Pass refresh after the locale changes.
		if (sFormatter == null || refresh)
		{
			android.content.Context context = CommonInitializer.getInstance().getApplicationContext();
			sFormatter = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(context));
			sFormatter.setMaximumFractionDigits(2);
		}

		return sFormatter.format(value);
	}

	// region CalculateCheckSum
	public static int CalculateCheckSum(String packet)
	{
		int crc = 0;

		try
		{
			// The packet is read as hex into a long and narrowed to int, keeping its low 32 bits.
			// Only the array's length of 4 is used: the loop adds the four bytes of num, lowest
			// first, so "0102" gives 0x02 + 0x01 = 3. The final mask keeps the sum within 0..255,
			// and a parse failure yields 0.
			int num = (int) Long.parseLong(packet, 16);
			byte[] bArr = Utils.intToByteArray(num);
			for (int i = 0; i < bArr.length; i++)
			{
				crc += (num >> (i * 8)) & 255;
			}
		}
		catch (Exception e)
		{
			d.q(e, new StringBuilder("CalculateCheckSum failure: "));
			crc = 0;
		}

		return crc & 255;
	}

	public static byte[] intToByteArray(int a)
	{
		// Big-endian order: 0x01020304 becomes {1, 2, 3, 4}.
		byte[] ret = new byte[4];
		ret[0] = (byte) (a >> 24);
		ret[1] = (byte) (a >> 16);
		ret[2] = (byte) (a >> 8);
		ret[3] = (byte) (a);
		return ret;
	}
	// endregion CalculateCheckSum

	// region GetVersionValue
	/**
	 * @param p_Version String of the version to parse
	 * @return Long value of the converted version, 0 if empty.
	 */
	public static long GetVersionLong(String p_Version)
	{
		long result = 0;

		if (!TextUtils.isEmpty(p_Version))
		{
			// Needs at least three dot-separated integer parts; fewer parts, or a non-numeric
			// part, makes the parse throw out of this method. A fourth part is ignored.
			String[] vals = p_Version.split("\\.");

			int major = Integer.parseInt(vals[0]);
			int minor = Integer.parseInt(vals[1]);
			int patch = Integer.parseInt(vals[2]);

			result = GetVersionLong(major, minor, patch);
		}

		return result;
	}

	private static long GetVersionLong(Integer major, Integer minor, Integer patch)
	{

		// Packs the parts into one comparable number: "1.2.3" becomes 1 * 10^10 + 2 * 10^5 + 3 =
		// 10000200003. The ordering holds while minor and patch stay below 100000.
		double major_ver = Math.pow(10, 10) * major;
		double minor_ver = Math.pow(10, 5) * minor;

		return (long) (major_ver + minor_ver + patch);
	}
	// endregion GetVersionValue

	// region getStateCode for API
	public static String getStateCode(String p_CountryCode, String p_Value, Context p_Context)
	{
		String value = p_Value;
		List<String> fullNamesList;
		List<String> codeList;
		// Country matching ignores case. For AU, CA and US the full name is looked up in the names
		// array and the code at the same index is returned, so each pair of arrays must stay in
		// the same order. An unknown country or name returns p_Value unchanged, and a null country
		// code throws.
		if (p_CountryCode.equalsIgnoreCase("AU"))
		{
			fullNamesList = Arrays.asList(p_Context.getApplicationContext().getResources().getStringArray(R.array.austrialian_state_names));
			codeList = Arrays.asList(p_Context.getApplicationContext().getResources().getStringArray(R.array.austrialian_state_codes));
			int index = fullNamesList.indexOf(p_Value);
			if (index != -1)
			{
				value = codeList.get(index);
			}
		}
		else if (p_CountryCode.equalsIgnoreCase("CA"))
		{
			fullNamesList = Arrays.asList(p_Context.getApplicationContext().getResources().getStringArray(R.array.canadian_state_names));
			codeList = Arrays.asList(p_Context.getApplicationContext().getResources().getStringArray(R.array.canadian_state_codes));
			int index = fullNamesList.indexOf(p_Value);
			if (index != -1)
			{
				value = codeList.get(index);
			}
		}
		else if (p_CountryCode.equalsIgnoreCase("US"))
		{
			fullNamesList = Arrays.asList(p_Context.getApplicationContext().getResources().getStringArray(R.array.usa_state_names));
			codeList = Arrays.asList(p_Context.getApplicationContext().getResources().getStringArray(R.array.usa_state_codes));
			int index = fullNamesList.indexOf(p_Value);
			if (index != -1)
			{
				value = codeList.get(index);
			}
		}

		return value;
	}
	// endregion getStateCode for API

	public static boolean compareLists(List<String> list1, List<String> list2)
	{
		if (list1 == null && list2 == null)
		{
			return true;
		}
		// Compares as sets, ignoring order and duplicate counts, so [a, a, b] equals [b, a]. Two
		// nulls are equal; one null is not.
		return list1 != null && list2 != null && (list1.containsAll(list2) && list2.containsAll(list1));
	}

	public static boolean compareObjects(Object object1, Object object2)
	{
		if (object1 == null && object2 == null)
		{
			return true;
		}
		// Equality that tolerates null: two nulls are equal, a single null is not, and otherwise
		// equals decides.
		return object1 != null && object2 != null && object1.equals(object2);
	}

	public static boolean equalsByNChars(String string1, String string2, int nErrorsAllowed)
	{
		// string1 must not be null. Strings of different length are never equal here, whatever the
		// allowance. Same-length strings are equal when they differ in at most nErrorsAllowed
		// positions, so "abc" and "abd" pass with 1 but fail with 0.
		if (string1.equals(string2))
		{
			return true;
		}
		if (string1.length() == string2.length())
		{
			for (int i = 0; i < string1.length(); i++)
			{
				if (string1.charAt(i) != string2.charAt(i))
				{
					nErrorsAllowed--;
					if (nErrorsAllowed < 0)
					{
						return false;
					}
				}
			}
		}
		return string1.length() == string2.length();
	}

	public static boolean IsValidIp(String p_Ip)
	{
		String regexPattern = "^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}" +
				"(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
		Pattern patt = Pattern.compile(regexPattern);
		Matcher matcher = patt.matcher(p_Ip);
		return matcher.find();
	}

	public static boolean hasOneLetterAndOneCharacter(String s)
	{
		// True when the string, after optional leading symbols, has at least one digit and one
		// ASCII letter in either order: "#a1" and "1a" pass, "123" and "abc" fail. An underscore
		// counts as a word character, so a leading one is not skipped and "_a1" fails.
		Pattern pattern = Pattern.compile("[^\\w\\d]*(([0-9]+.*[A-Za-z]+.*)|[A-Za-z]+.*([0-9]+.*))",
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(s);
		return matcher.matches();
	}

	public static int SetDefaultPendingIntentFlags(int flags)
	{
		// Android 12 and later require every PendingIntent to declare mutability. This adds
		// FLAG_IMMUTABLE to whatever flags the caller passes.
		flags = flags | PendingIntent.FLAG_IMMUTABLE;

		return flags;
	}

	public static int SetMutablePendingIntentFlags(int flags)
	{
		// The mutable counterpart, for pending intents whose contents the receiving side must be
		// able to fill in.
		flags = flags | PendingIntent.FLAG_MUTABLE;

		return flags;
	}

	/**
	 * Converts an html string to a Spanned, treating new lines as line breaks.
	 */
	public static Spanned fromHtml(String html)
	{
		Spanned result = null;
		// HTML collapses raw newlines into spaces, so each one becomes a <br /> first. Flag 0
		// selects the legacy parsing mode, and a null html throws.
		html = html.replaceAll("\n", "<br />");
		result = Html.fromHtml(html, 0);

		return result;
	}

	public static Bitmap loadBitmapFromView(View v)
	{
		// The view must already be laid out with non-zero width and height, because createBitmap
		// rejects zero sizes. Re-applying the current bounds before drawing renders the view in
		// place.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		v.draw(c);
		return b;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setBackgroundDrawable(View view, Drawable drawable)
	{
		view.setBackground(drawable);
	}

	public static void expand(final View v, final int MAX_HEIGHT, final int initDuration, final AnimatorListenerAdapter animationListener)
	{
		// Width is fixed to the current width and height is capped at MAX_HEIGHT, so the measured
		// height is the content height up to that cap. The animation grows the layout height from
		// 0 to it, and the fixed pixel height remains after the animation ends.
		v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(MAX_HEIGHT, View.MeasureSpec.AT_MOST));

		ValueAnimator animator = slideAnimator(0, v.getMeasuredHeight(), v, initDuration);
		if (animationListener != null)
		{
			animator.addListener(animationListener);

		}
		animator.start();
	}

	public static void collapse(final View v, int initDuration, final AnimatorListenerAdapter animationListener)
	{
		// Shrinks from the current laid-out height to 0 over initDuration. The listener is
		// attached before start, so its callbacks, such as onAnimationEnd, fire for this run.
		final int initialHeight = v.getHeight();
		v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(initialHeight, View.MeasureSpec.AT_MOST));

		ValueAnimator animator = slideAnimator(initialHeight, 0, v, initDuration);
		if (animationListener != null)
		{
			animator.addListener(animationListener);
		}
		animator.start();
	}

	private static ValueAnimator slideAnimator(int start, int end, final View view, int duration)
	{
		// Each frame writes the animated value into the layout params and reapplies them, which
		// triggers a relayout. The decelerate interpolator slows the motion toward the end.
		ValueAnimator animator = ValueAnimator.ofInt(start, end);

		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator)
			{
				// Update Height
				int value = (Integer) valueAnimator.getAnimatedValue();
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				layoutParams.height = value;
				view.setLayoutParams(layoutParams);
			}
		});
		animator.setInterpolator(new DecelerateInterpolator());
		return animator;
	}

	public static boolean hasFlash(Context p_Context)
	{
		boolean result = false;

		if (p_Context != null)
		{
			PackageManager packageManager = p_Context.getPackageManager();
			// False for a null context or package manager; otherwise reports whether the device
			// declares a camera flash.
			result = packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		}

		return result;
	}

	public static String writeToFile(String p_FileForWriting, Context p_Context)
	{
		// The one-argument overload always writes report.txt, replacing the previous report.
		return writeToFile("report", p_FileForWriting, p_Context);
	}

	public static String writeToFile(String fileName, String p_FileForWriting, Context p_Context)
	{
		String filePath = null;

		// Writes fileName plus ".txt" in the app-specific external files directory, deleting any
		// existing file first so the new content replaces it. The writer uses the platform default
		// charset. Returns the absolute path, or null after a log entry and a toast when writing
		// fails.
		File file = new File(p_Context.getExternalFilesDir(null).toString(), fileName + ".txt");
		file.getParentFile().mkdirs();

		if (file.exists())
		{
			file.delete();
		}

		try
		{
			FileOutputStream fos = new FileOutputStream(file);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
			outputStreamWriter.write(p_FileForWriting);
			outputStreamWriter.close();
			fos.close();

			filePath = file.getAbsolutePath();
		}
		catch (IOException e)
		{
			Log.e("Exception", "File write failed: " + e.toString());
			Toast.makeText(p_Context, LocalizationManager.getInstance().getString("API_Unknown_Error"), Toast.LENGTH_SHORT).show();
		}

		return filePath;
	}

	public static boolean isActivityAvailable(final Fragment p_Fragment)
	{
		// True only while the fragment is added and its activity exists and isn't finishing, so UI
		// work is only done against a live activity.
		return p_Fragment != null && p_Fragment.isAdded() && p_Fragment.getActivity() != null && !p_Fragment.getActivity().isFinishing();
	}

	public static Bitmap loadBitmapFromView(LinearLayout p_Layout)
	{
		Bitmap returnedBitmap = null;

		// Captures the layout at its own width but only at the height of its first child, so
		// anything below that child is cut off. Returns null when the layout has zero width or no
		// child of positive height.
		if (p_Layout.getWidth() > 0 && p_Layout.getChildAt(0) != null && p_Layout.getChildAt(0).getHeight() > 0)
		{
			returnedBitmap = Bitmap.createBitmap(p_Layout.getWidth(), p_Layout.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);

			Canvas c = new Canvas(returnedBitmap);
			p_Layout.layout(p_Layout.getLeft(), p_Layout.getTop(), p_Layout.getRight(), p_Layout.getBottom());
			p_Layout.draw(c);
		}

		return returnedBitmap;
	}

	/**
	 * Formats with the caller's locale instead of the app setting. The shared formatter is rebuilt
	 * only when that locale differs from the last one used, and setThreeDigitsFormatter then sets
	 * the fraction digits for this value.
	 */
	@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
	public static String formatWatchMaxDigits(Float p_Number, Locale p_Locale)
	{
		if (threeDigitFormatter == null || !p_Locale.equals(threeDigitFormatterLastAppLocale))
		{
			threeDigitFormatter = NumberFormat.getInstance(p_Locale);
			threeDigitFormatterLastAppLocale = p_Locale;
		}

		setThreeDigitsFormatter(threeDigitFormatter, p_Number);

		return threeDigitFormatter.format(p_Number);
	}

	public static String formatMaxThreeDigits(String value)
	{
		String returnValue = "";

		Locale userLocale = new Locale("en", "US");
		// Keep the instance, but replace the formatter if the locale changed.
		SettingsManager sm = SettingsManager.getInstance();
		Context context = CommonInitializer.getInstance().getApplicationContext();
		Locale currentLocale = sm.getCurrentLocale(context);
		// The current app locale is read on every call, so a formatter left by
		// formatWatchMaxDigits with another locale is replaced here.
		if (threeDigitFormatter == null || !currentLocale.equals(threeDigitFormatterLastAppLocale))
		{
			threeDigitFormatter = NumberFormat.getInstance(currentLocale);
			threeDigitFormatterLastAppLocale = SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext());
		}

		// Input is always parsed as en_US, with a dot decimal and comma grouping, while output
		// uses the app locale. For example, "1234.5" rounds half-even to 1234 and shows as "1,234"
		// in en_US or "1.234" in German. Unparseable input gives "".
		NumberFormat inputValueFormatter = NumberFormat.getInstance(userLocale);
		try
		{
			Number value1 = inputValueFormatter.parse(value);
			setThreeDigitsFormatter(threeDigitFormatter, value1.doubleValue());
			returnValue = threeDigitFormatter.format(value1);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return returnValue;
	}

	public static String formatEnvironmentOneDigit(String value)
	{
		String returnValue = "";

		Locale userLocale = new Locale("en", "US");
		// Same caching scheme as formatMaxThreeDigits but with its own formatter and last-locale
		// field, and fraction digits set by setEnvironmentFormatter.
		if (environmentMinOneDigitFormatter == null || !SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()).equals(environmentMinOneDigitFormatterLastAppLocale))
		{
			environmentMinOneDigitFormatter = NumberFormat.getInstance(SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext()));
			environmentMinOneDigitFormatterLastAppLocale = SettingsManager.getInstance().getCurrentLocale(CommonInitializer.getInstance().getApplicationContext());
		}

		NumberFormat inputValueFormatter = NumberFormat.getInstance(userLocale);
		try
		{
			Number value1 = inputValueFormatter.parse(value);
			setEnvironmentFormatter(environmentMinOneDigitFormatter, value1.doubleValue());
			returnValue = environmentMinOneDigitFormatter.format(value1);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return returnValue;
	}

	public static void setEnvironmentFormatter(NumberFormat formatter, double value)
	{
		// Zero shows no decimals, magnitudes below 10 up to two, and all others up to one. With
		// half-even rounding, 123.25 shows as "123.2". A maximum only trims digits, so 5.0 still
		// shows as "5".
		formatter.setRoundingMode(RoundingMode.HALF_EVEN);
		if (value == 0)
		{
			formatter.setMaximumFractionDigits(0);
		}
		else
		{
			if (Math.abs(value) < 10)
			{
				formatter.setMaximumFractionDigits(2);
			}
			else
			{
				formatter.setMaximumFractionDigits(1);
			}
		}
	}

	public static void setThreeDigitsFormatter(NumberFormat formatter, double value)
	{
		// Aims at about three significant figures: 3.14159 gives "3.14", 31.4159 gives "31.4" and
		// 314.159 gives "314". Half-even rounding sends an exact tie to the even digit, so 12.25
		// gives "12.2".
		formatter.setRoundingMode(RoundingMode.HALF_EVEN);
		if (value == 0)
		{
			formatter.setMaximumFractionDigits(0);
		}
		else
		{
			if (Math.abs(value) < 10)
			{
				formatter.setMaximumFractionDigits(2);
			}
			else
			{
				if (Math.abs(value) < 100)
				{
					formatter.setMaximumFractionDigits(1);
				}
				else
				{
					formatter.setMaximumFractionDigits(0);
				}
			}
		}
	}

	public static int generateRandomNumber()
	{
		// Creates a fresh Random seeded from nanoTime on each call; the result lies in
		// 0..999999999.
		return new Random(System.nanoTime()).nextInt(1000000000);
	}

	public static String getIPAddress(boolean useIPv4)
	{
		try
		{
			// Returns the first non-loopback address of the requested family, in interface order;
			// an address with no colon counts as IPv4. IPv6 results are upper-cased, so
			// "fe80::1%wlan0" becomes "FE80::1". Any failure, or no match, gives "".
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

			for (NetworkInterface intf : interfaces)
			{
				List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
				for (InetAddress addr : addrs)
				{
					if (!addr.isLoopbackAddress())
					{
						String sAddr = addr.getHostAddress();

						boolean isIPv4 = sAddr.indexOf(':') < 0;

						if (useIPv4)
						{
							if (isIPv4)
							{
								return sAddr;
							}
						}
						else
						{
							if (!isIPv4)
							{
								int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
								return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
							}
						}
					}
				}
			}
		} // exceptions are ignored
		catch (Exception ignored)
		{
		}
		return "";
	}

	// region ShowLoadingProgress
	public static void showLoadingProgress(boolean show, final ProgressBar bar, final View wrapper)
	{
		if (show)
		{
			// Showing dims the wrapper to 60% and fades the bar in over 200 ms. The view's
			// animator keeps the listener from the last hide, so setListener(null) is needed or
			// this fade-in's end would make the bar invisible again.
			wrapper.setAlpha(0.6f);
			bar.setVisibility(View.VISIBLE);
			bar.setAlpha(0f);
			bar.animate().alpha(1.0f).setDuration(200).setListener(null).start();
		}
		else
		{
			// Hiding fades the bar out and only then makes it INVISIBLE, which keeps its layout
			// space, and restores the wrapper's full opacity.
			bar.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter()
			{
				@Override
				public void onAnimationEnd(Animator animation)
				{
					bar.setVisibility(View.INVISIBLE);
					wrapper.setAlpha(1);
				}
			}).start();
		}
	}
	// endregion ShowLoadingProgress

	public static float formatFloatMaxThreeDigits(float value)
	{
		// Follows the same three-significant-figure scheme as setThreeDigitsFormatter but returns
		// a float and rounds half-up: 3.14159 gives 3.14 and 314.6 gives 315.
		float returnValue = value;

		if (value == 0)
		{
			returnValue = 0;
		}
		else
		{
			if (Math.abs(value) < 10)
			{
				returnValue = Math.round(value * 100) / 100f;
			}
			else
			{
				if (Math.abs(value) < 100)
				{
					returnValue = Math.round(value * 10) / 10f;
				}
				else
				{
					returnValue = (float) Math.round(value);
				}
			}

		}
		return returnValue;
	}


	/**
	 * Converts an input stream to a string, joining its lines.
	 *
	 * @param p_Inputstream InputStream to read
	 * @return String value of the input stream, null if reading failed.
	 */
	public static String inputStreamToString(InputStream p_Inputstream)
	{
		String result = null;

		try
		{
			// readLine drops line terminators and the lines are appended with no separator, so
			// "a\nb" comes back as "ab". Decoding uses the platform default charset, and closing
			// the reader also closes the stream.
			BufferedReader bReader = new BufferedReader(new InputStreamReader(p_Inputstream));
			String line;
			StringBuilder sb = new StringBuilder();

			while ((line = bReader.readLine()) != null)
			{
				sb.append(line);
			}

			bReader.close();

			result = sb.toString();

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return result;
	}

	public static String requestBodyToString(RequestBody p_Body)
	{
		try
		{
			// Serialises the body into an okio buffer and decodes it as UTF-8. A null body or a
			// write error gives "".
			Buffer buffer = new Buffer();
			if (p_Body != null)
			{
				p_Body.writeTo(buffer);
				return buffer.readUtf8();
			}
		}
		catch (IOException ignored)
		{
		}
		return "";
	}

	public static Uri saveBitmapToDisk(Context context, Bitmap bitmap, String fileName, boolean addTimeStamp, String p_AppPackage) throws IOException
	{
		Date now = new Date();
		// The optional suffix is formatted in the default locale, so month abbreviations follow
		// the device language. Without the suffix, a file of the same name is overwritten.
		SimpleDateFormat sdf = new SimpleDateFormat("__dd_MMM_yyyy__HH-mm-ss");

		String newFileName = fileName;

		if (addTimeStamp)
		{
			newFileName = fileName + sdf.format(now);
		}


		// Files go to the app-specific external directory. p_AppPackage is passed as the
		// FileProvider authority, which must match a provider declared in the manifest whose paths
		// cover this directory, or getUriForFile throws. The stream is closed after compress has
		// written the image.
		String filesPath = context.getExternalFilesDir(null).toString();
		File softwareUpdatesPathFile = new File(filesPath, newFileName + ".png");

		if (softwareUpdatesPathFile.exists())
		{
			softwareUpdatesPathFile.delete();
		}

		FileOutputStream out = new FileOutputStream(softwareUpdatesPathFile);
		Uri file = FileProvider.getUriForFile(context,
				p_AppPackage,
				softwareUpdatesPathFile);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();

		return file;
	}

	@NonNull
	public static Uri saveBitmapToDisk(Context context, Bitmap bitmap, String fileName, String p_AppPackage) throws IOException
	{
		// Always adds the timestamp, so each call writes a new file.
		return saveBitmapToDisk(context, bitmap, fileName, true, p_AppPackage);
	}

	public static File loadBitmapFromDisk(Context p_Context, String p_FileName)
	{
		// Only builds the path with a ".jpg" suffix in the app's external files directory; nothing
		// is read or checked for existence.
		return new File(p_Context.getExternalFilesDir(null), p_FileName + ".jpg");
	}

	public static Bitmap loadBitmapFromView(NestedScrollView page)
	{
		Bitmap bitmap = null;

		// Captures the scroll view's first child at its full size, so content scrolled out of view
		// is included. RGB_565 drops alpha and uses two bytes per pixel. Returns null when the
		// page has no width or no child of positive height.
		if (page.getWidth() > 0 && page.getChildAt(0) != null && page.getChildAt(0).getHeight() > 0)
		{
			View view = page.getChildAt(0);
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache(true);
			Bitmap b = Bitmap.createBitmap(view.getWidth(),
					view.getHeight(),
					Bitmap.Config.RGB_565);
			final Canvas c = new Canvas(b);
			view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			view.draw(c);
			view.setDrawingCacheEnabled(false);
			view.buildDrawingCache(false);

			bitmap = b;
		}

		return bitmap;
	}

	public static boolean IsInteger(String str)
	{
		// Decimal shortcut for the overload below.
		return IsInteger(str, 10);
	}

	public static boolean IsInteger(String str, int radix)
	{
		// Accepts an optional leading minus followed by digits valid in the radix, with no length
		// limit, so "99999999999" is true even though it overflows int. "-", "" and "+5" are
		// false, and null throws.
		if (str.isEmpty()) return false;

		for (int i = 0; i < str.length(); i++)
		{
			if (i == 0 && str.charAt(i) == '-')
			{
				if (str.length() == 1) return false;
				else continue;
			}

			if (Character.digit(str.charAt(i), radix) < 0) return false;
		}

		return true;
	}

	public static String replaceLast(String text, String regex, String replacement)
	{
		// The last occurrence is located with lastIndexOf and the tail from there is rewritten
		// with replaceFirst, so replaceLast("a,b,c", ",", " and ") gives "a,b and c". When there
		// is no occurrence, text is returned unchanged.
		int lastindex = text.lastIndexOf(regex);
		if (lastindex < 0)
		{
			return text;
		}
		String last = text.substring(lastindex).replaceFirst(regex, replacement);
		StringBuilder sb = new StringBuilder(text.substring(0, lastindex));
		sb.append(last);
		return sb.toString();
	}

	public static boolean containsEmojiCharacters(String source)
	{
		int len = source.length();

		for (int i = 0; i < len; i++)
		{
			char hs = source.charAt(i);
			if (0xd800 <= hs && hs <= 0xdbff)
			{
				char ls = source.charAt(i + 1);
				int uc = ((hs - 0xd800) * 0x400) + (ls - 0xdc00) + 0x10000;
				if (0x1d000 <= uc && uc <= 0x1f77f)
				{
					return true;
				}
			}
			else
			{
				if (Character.isHighSurrogate(hs))
				{
					char nextChar = source.charAt(i + 1);
					if (nextChar == 0x20e3)
					{
						return true;
					}
				}
				else
				{
					// non surrogate
					if (0x2100 <= hs && hs <= 0x27ff)
					{
						return true;
					}
					if (0x2b05 <= hs && hs <= 0x2b07)
					{
						return true;
					}
					if (0x2934 <= hs && hs <= 0x2935)
					{
						return true;
					}
					if (0x3297 <= hs && hs <= 0x3299)
					{
						return true;
					}
					if (hs == 0xa9 || hs == 0xae || hs == 0x303d || hs == 0x3030
							|| hs == 0x2b55 || hs == 0x2b1c || hs == 0x2b1b
							|| hs == 0x2b50)
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	public static String getHrefLinkFromHtml(String htmlString)
	{
		String hrefLink = null;

		// The match is non-greedy, so only the first double-quoted href is returned: '<a
		// href="x">a</a><a href="y">' gives "x". Returns null when no href is present.
		String regex = "href=\"(.*?)\"";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(htmlString);

		if (matcher.find() && 1 <= matcher.groupCount())
		{
			hrefLink = matcher.group(1);
		}

		return hrefLink;
	}

	// region support link
	public static void openSupportLink(Context p_Context)
	{
		LocalizationManager localizationManager = LocalizationManager.getInstance();
		// The support text is a localized string with an embedded link. Only its first href is
		// opened, and nothing happens when the string has none.
		String contactSupportMessage = localizationManager.getString("API_MyEvneLio_Support_Link__MAX_30");
		String contactSupportLink = Utils.getHrefLinkFromHtml(contactSupportMessage);
		if (!TextUtils.isEmpty(contactSupportLink))
		{
			Utils.openUrlInBrowser(contactSupportLink, p_Context);
		}
	}
	// endregion support link

	// region general Creating matcher instance for parsing formatted terms and privacy string
	public static Matcher parseTermsAndPrivacyString()
	{
		LocalizationManager localizationManager = LocalizationManager.getInstance();
		String termsAndConditionsString = localizationManager.getString("API_MyEvneLio_SignUp_Agree_To_License__MAX_80");

		// On success the eight groups are: the text before, then the color, URL and label of the
		// first link; the text in between, then the color, URL and label of the second link. Text
		// after the second link is not captured. The matcher is returned after find so its groups
		// can be read, or null when the string lacks this two-link shape.
		Pattern formattedTextPattern = Pattern.compile("(.+)<a style=\"color:#(.+)\"; href=\"(.+)\">(.+)</a>(.+)<a style=\"color:#(.+)\"; href=\"(.+)\">(.+)</a>");
		Matcher matcher = formattedTextPattern.matcher(termsAndConditionsString);

		if (!matcher.find())
		{
			matcher = null;
		}

		return matcher;
	}
	// endregion general Creating matcher instance for parsing formatted terms and privacy string

	public static String reloadDeviceSupportedLocale()
	{
		// Reads the system configuration rather than this app's, updates the locale cached in
		// CommonInitializer, then applies the same en_US fallback as getDeviceSupportedLocale.
		String deviceLocaleName = Resources.getSystem().getConfiguration().locale.toString();
		CommonInitializer commonInitializer = CommonInitializer.getInstance();
		commonInitializer.setDeviceLocale(deviceLocaleName);

		List<String> supportedLocaleList = LocalizationSyncHelper.getInstance().loadSupportedLocales();
		return (supportedLocaleList == null || !supportedLocaleList.contains(deviceLocaleName)) ? "en_US" : deviceLocaleName;
	}

	public static void displayActionNotPermittedErrorMessage()
	{
		d.v("API_LoadControl_Action_Not_Permitted", ToastManager.getInstance(), Toast.LENGTH_SHORT);
	}

	public static void displayNoPermissionToViewContent()
	{
		d.v("API_LoadControl_No_Permission_To_View", ToastManager.getInstance(), Toast.LENGTH_SHORT);
	}

	public static void displayNeedToUpgradeApplicationMessage()
	{
		// Uses the long toast duration, unlike the two methods above.
		d.v("API_Error_Message_498", ToastManager.getInstance(), Toast.LENGTH_LONG);
	}


	public static String generateModuleSerial()
	{
		// Four random bytes in 0x00..0xFE, each as two hex digits, then a hyphen and the low byte
		// of their sum. For bytes 12, 34, 56 and 78 (hex) the sum is 0x114, giving "12345678-14".
		// A serial starting with 7 is regenerated by recursion.
		Random r = new Random();

		int checkSum = 0;

		String serialNum = "";

		for (int i = 0; i < 4; i++)
		{
			int rand = r.nextInt(0xff) + 0;

			String mid = Integer.toHexString(rand);
			if (mid.length() == 1) mid = "0" + mid;
			serialNum += mid;
			checkSum += Integer.parseInt(mid, 16);

		}

		serialNum += "-";
		String fifthDigit = Integer.toHexString(checkSum);
		if (fifthDigit.length() == 1) fifthDigit = "0" + fifthDigit;
		serialNum += fifthDigit.substring(fifthDigit.length() - 2); // Take checksum of 2 nibbles

		serialNum = serialNum.toUpperCase(); // We want uppercased serial numbers

		// Don't want to start with 7 so try again
		if (serialNum.startsWith("7"))
		{
			serialNum = generateModuleSerial();
		}

		return serialNum;
	}

	public static String generateInverterSerial()
	{
		Random r = new Random();

		int checkSum = 0;

		String serialNum = "";

		// The prefix is 7D, 7E or 7F, and its value joins the checksum. With 7D and bytes 01, 02,
		// 03 the sum is 0x7D + 6 = 0x83, giving "7D010203-83".
		int whichChar = r.nextInt(3) + 0; // Get a random number between 0 and 2 inclusive

		switch (whichChar)
		{
			case 0:
				serialNum = "7D";
				break;
			case 1:
				serialNum = "7E";
				break;
			case 2:
				serialNum = "7F";
				break;
			default:
				serialNum = "7";
		}

		checkSum += Integer.parseInt(serialNum, 16);

		for (int i = 0; i < 3; i++)
		{
			int rand = r.nextInt(0xff) + 0;

			String mid = Integer.toHexString(rand);
			if (mid.length() == 1) mid = "0" + mid;
			serialNum += mid;
			checkSum += Integer.parseInt(mid, 16);
		}

		serialNum += "-";
		String fifthDigit = Integer.toHexString(checkSum);
		if (fifthDigit.length() == 1) fifthDigit = "0" + fifthDigit;
		serialNum += fifthDigit.substring(fifthDigit.length() - 2);

		serialNum = serialNum.toUpperCase();

		return serialNum;
	}

	public static String generateDualModuleSerial()
	{
		Random r = new Random();

		// Starts with "30", then appends 30 or 31 as decimal text but adds it to the sum as hex
		// (0x30 or 0x31), then two random bytes and the two-digit checksum. With 31, 01 and 02 the
		// sum is 0x30 + 0x31 + 3 = 0x64, giving "30310102-64".
		String serialNum = "30";
		int checkSum = Integer.valueOf(serialNum, 16);

		int rand = r.nextInt(0x02) + 30;

		serialNum += rand;
		checkSum += Integer.valueOf(String.valueOf(rand), 16);

		for (int i = 0; i < 2; i++)
		{
			int rand2 = r.nextInt(0xff);
			String mid = Integer.toHexString(rand2);
			if (mid.length() == 1) mid = "0" + mid;
			serialNum += mid;
			checkSum += Integer.parseInt(mid, 16);
		}

		serialNum += "-";
		String fifthDigit = Integer.toHexString(checkSum);
		if (fifthDigit.length() == 1) fifthDigit = "0" + fifthDigit;
		serialNum += fifthDigit.substring(fifthDigit.length() - 2);

		serialNum = serialNum.toUpperCase();

		// Don't want to start with 7 so try again
		if (serialNum.startsWith("7"))
		{
			serialNum = generateDualModuleSerial();
		}

		return serialNum;
	}

	public static Uri getLocalBitmapUri(Context context, Bitmap bitmap, String name, String p_AppPackage)
	{
		Uri bmpUri = null;
		try
		{
			// No timestamp is added, so each call with the same name overwrites the previous file.
			// An IOException is printed and null is returned.
			bmpUri = Utils.saveBitmapToDisk(context, bitmap, name, false, p_AppPackage);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return bmpUri;
	}

	public static boolean ContainsIgnoreCase(List<String> p_List, String p_Value)
	{
		// A null list gives false; the loop stops at the first case-insensitive match.
		boolean containsValue = false;

		if (p_List != null)
		{
			for (String currentSite : p_List)
			{
				if (currentSite.equalsIgnoreCase(p_Value))
				{
					containsValue = true;
					break;
				}
			}
		}

		return containsValue;
	}

	public static void EnableDisableTouchScreen(View mainView, boolean p_Enable)
	{
		// Sets enabled on the view and, depth first, on every descendant. Enabling re-enables all
		// of them, including views that were disabled on their own before.
		mainView.setEnabled(p_Enable);

		if (mainView instanceof ViewGroup)
		{
			ViewGroup parentViewGroup = ((ViewGroup) mainView);

			for (int i = 0; i < parentViewGroup.getChildCount(); i++)
			{
				EnableDisableTouchScreen(parentViewGroup.getChildAt(i), p_Enable);
			}
		}
	}

	public static boolean IsUnableToResolveHost(String p_Message)
	{
		return IsUnableToResolveHost(p_Message, true);
	}

	public static void UploadFileToStorage(final String zipFileName, String p_AppPackage, String p_StoragePath, String p_Description)
	{
		// p_StoragePath is resolved under the storage root, and the local file is exposed through
		// FileProvider with p_AppPackage as authority. The upload runs asynchronously and this
		// method returns at once; the listeners only pass a message and the file name to d.x.
		StorageReference storageReference = FirebaseStorage.getInstance().getReference().child(p_StoragePath);
		Uri fileUri = FileProvider.getUriForFile(CommonInitializer.getInstance().getApplicationContext(), p_AppPackage,
				new File(zipFileName));
		StorageMetadata.Builder metadataBuilder = new StorageMetadata.Builder();
		metadataBuilder.setCustomMetadata("Description", p_Description);
		UploadTask uploadTask = storageReference.putFile(fileUri, metadataBuilder.build());
		uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>()
		{
			@Override
			public void onSuccess(UploadTask.TaskSnapshot taskSnapshot)
			{
				d.x(new StringBuilder("UploadFileToStorage: Success uploading file : "), zipFileName);
			}
		});
		uploadTask.addOnFailureListener(new OnFailureListener()
		{
			@Override
			public void onFailure(@NonNull Exception e)
			{
				d.x(new StringBuilder("UploadFileToStorage: Error uploading file : "), zipFileName);
			}
		});
	}

	public static void createEmailOnlyChooserIntent(String to, String filesPathString, String subject, String p_AppPackage)
	{
		// Both shorter overloads lead into the list version; an empty body adds no EXTRA_TEXT.
		createEmailOnlyChooserIntent(to, filesPathString, subject, "", p_AppPackage);
	}

	public static void createEmailOnlyChooserIntent(String to, String filesPathString, String subject, String body, String p_AppPackage)
	{
		ArrayList<String> filePaths = new ArrayList<>();
		filePaths.add(filesPathString);

		createEmailOnlyChooserIntent(to, filePaths, subject, body, p_AppPackage);
	}

	public static void createEmailOnlyChooserIntent(String to, List<String> filesPathString, String subject, String body, String p_AppPackage)
	{
		// Each attachment path becomes a FileProvider content URI under p_AppPackage, and all are
		// sent together with ACTION_SEND_MULTIPLE.
		Intent multipleFilesIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		multipleFilesIntent.setType("text/plain");
		Context applicationContext = CommonInitializer.getInstance().getApplicationContext();
		ArrayList<Uri> attachmentUris = new ArrayList<>();

		for (String currentPath : filesPathString)
		{
			Uri currentPathUri = FileProvider.getUriForFile(applicationContext,
					p_AppPackage,
					new File(currentPath));
			attachmentUris.add(currentPathUri);
		}

		multipleFilesIntent.putExtra(android.content.Intent.EXTRA_STREAM, attachmentUris);
		multipleFilesIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{to});
		multipleFilesIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

		if (!TextUtils.isEmpty(body))
		{
			multipleFilesIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		}

		PackageManager packageManager = applicationContext.getPackageManager();
		Stack<Intent> emailIntents = new Stack<Intent>();
		ResolveInfo defaultEmailClient = null;

		// Apps that handle a mailto URI count as email clients. Each one gets its own copy of the
		// send intent restricted to its package, so only those apps are offered.
		Intent justEmailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", to, null));
		justEmailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		for (final ResolveInfo info : packageManager.queryIntentActivities(justEmailIntent, 0))
		{
			defaultEmailClient = info;
			final Intent emailIntent = new Intent(multipleFilesIntent);
			emailIntent.setPackage(info.activityInfo.packageName);
			emailIntents.add(emailIntent);
		}

		ComponentName componentName = justEmailIntent.resolveActivity(packageManager);
		// When nothing handles mailto, resolution can return the platform's fallback placeholder,
		// so that result counts as having no default client.
		ComponentName fallbackComponentName = ComponentName.unflattenFromString("com.android.fallback/.Fallback");
		boolean hasDefaultEmailClient = (componentName != null && !componentName.equals(fallbackComponentName));

		Intent chooserIntent = null;

		// With exactly one client the send intent goes straight to it. With several, the first
		// copy becomes the chooser target and the rest are added as initial intents.
		if (hasDefaultEmailClient == false || emailIntents.empty())
		{
			// No usable email client: notify the user and start nothing.
			ToastManager.getInstance().showToast("No email client found", Toast.LENGTH_SHORT);
		}
		else if (emailIntents.size() == 1 && defaultEmailClient != null)
		{
			multipleFilesIntent.setComponent(new ComponentName(defaultEmailClient.activityInfo.packageName, defaultEmailClient.activityInfo.name));
			chooserIntent = multipleFilesIntent;
		}
		else
		{
			chooserIntent = Intent.createChooser(emailIntents.remove(0), "");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, emailIntents.toArray(new Parcelable[emailIntents.size()]));
		}

		if (chooserIntent != null)
		{
			// Starting from the application context needs NEW_TASK.
			chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			applicationContext.startActivity(chooserIntent);
		}
	}
}
