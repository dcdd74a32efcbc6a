/*
 * Writes app log messages to logcat and, once Init enables logging, appends them to dated text
 * files in separate folders under the app's files directory: regular, error, per-serial, web data
 * and downloaded archives. The m and e methods are the main entry points. Setting a serial with
 * SetCurrentInverterSerial adds a copy of each message to a per-serial file. Before any new log
 * file is created, its folder is pruned, by age for per-serial files and by count for the rest.
 * The send methods zip the log folder, open an email chooser unless in debug mode, and upload the
 * zip to a storage path built from username, version code and time.
 */
package com.evnelio.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.managers.ToastManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import okhttp3.ResponseBody;

public class D {
	/**
	 * Starts false, so nothing reaches the log files until Init(true, ...) is called; logcat
	 * output does not depend on it.
	 */
	private static boolean sIsLogging;
	/**
	 * Count limit applied by removeOldFilesIfNecessary; Init replaces it.
	 */
	private static int sMaxLogFiles = 20;

	/**
	 * Computed once at class load and becomes the empty string when no context exists yet, which
	 * makes every derived path relative. initLogsBATH recomputes BASE_PATH, but the zip path and
	 * the folder paths below were built from it at load time and keep that value.
	 */
	private static String BASE_PATH = CommonInitializer.getInstance().getApplicationContext() != null ? CommonInitializer.getInstance().getApplicationContext().getFilesDir().getPath() + File.separator : "";
	/**
	 * Sits beside the log folder rather than inside it, so zipping the log folder never includes
	 * this archive itself.
	 */
	private static final String LOGS_ZIP_FILE_PATH = BASE_PATH + "SetAppLogs.zip";

	public static String BASE_LOG_PATH = BASE_PATH + "SetAppLogs" + File.separator;
	private static String REGULAR_LOGS_PATH = BASE_LOG_PATH + "RegularLogs";
	private static String WEB_APP_LOG_DIR_PATH = BASE_LOG_PATH + "WebApp_Logs";
	private static String WEB_SAVED_DATA_FILE_NAME = "Web_Data_On_Disk";
	private static String PORTIA_LOGS_DIR_PATH = BASE_LOG_PATH + "Portia_Logs";
	private static String PER_INVERTER_LOGS_DIR_PATH = BASE_LOG_PATH + "Logs_Per_Inverter";
	private static String ERROR_LOGS_DIR_PATH = BASE_LOG_PATH + "Error_Logs";

	/**
	 * sDF stamps each line; sDF_Short produces the dd-MM-yyyy prefix that names daily error and
	 * per-serial files and that removePerInverterOldFilesIfNecessary parses back.
	 */
	private static SimpleDateFormat sDF = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.US);
	private static SimpleDateFormat sDF_Short = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
	/**
	 * Set by the first two-argument LogToFile call and not reset by any code here, so regular logs
	 * and web logs both go to files with this same name in their own folders for the life of the
	 * process.
	 */
	private static String sFileTimeStamp;

	private static String sCurrentInverterSerial = null;
	/**
	 * Cache-directory paths used only by SendAvailableHttpLogs for a second, password-protected
	 * archive of the cache logs folder; initLogsBATH refreshes them.
	 */
	public static String logDirToWriteToZip = CommonInitializer.getInstance().getApplicationContext() != null  ? CommonInitializer.getInstance().getApplicationContext().getCacheDir() + "/zips/myEvneLioAppLogs.zip" : "";
	public static String logDirToWriteTo = CommonInitializer.getInstance().getApplicationContext() != null  ? CommonInitializer.getInstance().getApplicationContext().getCacheDir() + "/logs/" : "";


	private static String GetInverterLogFileName() {
		// Produces "<dd-MM-yyyy>__<serial>", one file per serial per day; the "__" separator is
		// what the per-serial pruning uses to cut the date back out.
		return String.format(Locale.US, "%s__%s", sDF_Short.format(Calendar.getInstance().getTime()), sCurrentInverterSerial);
	}

	public static String GetLogsZippedPath() {
		return LOGS_ZIP_FILE_PATH;
	}

	/**
	 * Sets both the on/off switch and the file limit; it takes effect for later calls only.
	 */
	public static void Init(boolean isLogging, int maxLogFiles) {
		sIsLogging = isLogging;
		sMaxLogFiles = maxLogFiles;
	}

	public static boolean IsLogging() {
		return sIsLogging;
	}

	private static void LogCurrentInverterToFile(String msg) {
		if (TextUtils.isEmpty(sCurrentInverterSerial)) {
			return;
		}

		// Same line format as the regular log, written to the per-serial folder.
		WriteToFile(String.format("%s  :  %s", sDF.format(Calendar.getInstance().getTime()), msg), PER_INVERTER_LOGS_DIR_PATH, GetInverterLogFileName());
	}

	/**
	 * Goes through m, so the details reach a file only while logging is enabled.
	 */
	public static void LogDeviceInfo() {
		StringBuilder deviceInfo = new StringBuilder();
		deviceInfo.append("OS VERSION: ").append(System.getProperty("os.version"));
		deviceInfo.append("\nAndroid Version Code: ").append(Build.VERSION.RELEASE);
		deviceInfo.append("\nManufacture: ").append(Build.MANUFACTURER);
		deviceInfo.append("\nBrand: ").append(Build.BRAND);
		deviceInfo.append("\nMODEL: ").append(Build.MODEL);
		deviceInfo.append("\nSDK:  ").append(Build.VERSION.SDK_INT);
		deviceInfo.append("\nDEVICE: ").append(Build.DEVICE);
		deviceInfo.append("\nPRODUCT: ").append(Build.PRODUCT);
		deviceInfo.append("\nBOARD: ").append(Build.BOARD);
		m(deviceInfo.toString());
	}

	/**
	 * Error lines go to one file per day, named by date alone, and carry the current serial
	 * between the timestamp and the message when one is set.
	 */
	private static void LogErrorToFile(String msg) {
		String formatDate = sDF.format(Calendar.getInstance().getTime());
		StringBuilder fullMsg = new StringBuilder(formatDate);
		fullMsg.append("  :  ");

		if (!TextUtils.isEmpty(sCurrentInverterSerial)) {
			fullMsg.append(sCurrentInverterSerial).append("  :  ");
		}

		fullMsg.append(msg);
		WriteToFile(fullMsg.toString(), ERROR_LOGS_DIR_PATH, sDF_Short.format(Calendar.getInstance().getTime()));
	}

	// Regular logs share one file, named after the timestamp of the first message written.
	private static void LogToFile(String msg, String filePath) {
		String timeStamp = sDF.format(Calendar.getInstance().getTime());
		if (sFileTimeStamp == null)
			sFileTimeStamp = timeStamp;

		WriteToFile(String.format("%s  :  %s", timeStamp, msg), filePath, sFileTimeStamp);
	}

	/**
	 * Takes a fixed file name instead of the shared timestamp, so every call with the same name
	 * appends to one file.
	 */
	private static void LogToFile(String msg, String filePath, String fileName) {
		WriteToFile(String.format("%s  :  %s", sDF.format(Calendar.getInstance().getTime()), msg), filePath, fileName);
	}

	public static void LogUserInfo() {
		if (CommonInitializer.getInstance().getApplicationContext() == null)
			return;

		m("Username: " + SettingsManager.getInstance().getUsername(CommonInitializer.getInstance().getApplicationContext()));
		m("Email: " + SettingsManager.getInstance().getEmail(CommonInitializer.getInstance().getApplicationContext()));
	}

	public static void LogVersionInfo() {
		if (CommonInitializer.getInstance().getApplicationContext() == null)
			return;

		Context context = CommonInitializer.getInstance().getApplicationContext();

		try {
			// A missing package only prints a stack trace, and neither version line is logged.
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			int version_code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			m("Version Name: " + version);
			m("Version Code: " + Integer.toString(version_code));
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves a downloaded response body under a new name built from the current milliseconds, so
	 * the exists check is normally false and the folder is pruned before every save. Returns the
	 * result of FileManager's write; any exception is reported and returns false.
	 */
	public static boolean PortiaLogToFile(ResponseBody body) {
		try {
			String filePath = PORTIA_LOGS_DIR_PATH + File.separator + System.currentTimeMillis() + ".tar.gz.ct";
			m("getPortiaLogs Collecting to: " + filePath);

			File portiaLogFile = new File(filePath);
			if (portiaLogFile.getParentFile() != null)
				portiaLogFile.getParentFile().mkdirs();
			// For this folder, pruning also deletes the loose files at the root of the base log
			// folder (see removeAllOldFiles).
			if (!portiaLogFile.exists())
				D.removeOldFilesIfNecessary(PORTIA_LOGS_DIR_PATH);

			boolean isSuccess = FileManager.getInstance().writeToFile(body, filePath);
			m("getPortiaLogs Success = " + isSuccess);
			return isSuccess;

		}
		catch (Exception ex) {
			d.q(ex, new StringBuilder("PortiaLogToFile Exception: "));
		}

		return false;
	}

	/**
	 * Differs from SendAvailableLogs in zipping inline and, when logDirToWriteTo is set, building
	 * a second encrypted archive of the cache logs folder and attaching both files to the email.
	 * Returns silently when logging is off or there is no context.
	 */
	public static void SendAvailableHttpLogs(final String authority, final String path, boolean isForDebug, String message, String subject) {
		if (!IsLogging())
			return;

		final Context context = CommonInitializer.getInstance().getApplicationContext();
		if (context == null)
			return;
		CharSequence logFileTime = DateFormat.format("dd-MM-yyyy__hh:mm", Calendar.getInstance().getTime());

		ZipHelper zipHelper = new ZipHelper();
		m("SendAvailableLogs..");
		File baseLogFile = new File(BASE_LOG_PATH);

		File[] baseLogFolder = baseLogFile.listFiles();

		// listFiles returns null when the folder is missing; both that and an empty folder lead to
		// the "empty" message.
		if (baseLogFolder != null && baseLogFolder.length > 0) {
			ArrayList<File> listOfFiles = new ArrayList<>(Arrays.asList(baseLogFolder));
			String zipFileName = LOGS_ZIP_FILE_PATH;
			File zipFile = new File(zipFileName);

			zipFile.getParentFile().mkdirs();
			// Removes the previous archive so each send builds a fresh one.
			if (zipFile.exists())
				zipFile.delete();

			boolean isZipped = zipHelper.zip(listOfFiles, zipFileName);
			if (isZipped) {
				if (CommonInitializer.getInstance().getApplicationContext() == null)
					return;
				if (!isForDebug) {
					if (logDirToWriteTo != null) {
						ZipParameters zipParameters = new ZipParameters();
						zipParameters.setEncryptFiles(true);
						zipParameters.setCompressionLevel(CompressionLevel.HIGHER);
						zipParameters.setEncryptionMethod(EncryptionMethod.AES);

                        File file = new File(logDirToWriteToZip);
                        // Parent folders are created and any earlier archive deleted so addFolder
                        // starts from a new file.
                        file.getParentFile().mkdirs();
                        if (file.exists())
                        	file.delete();

                        char[] dummypwd= "ZIP_PASSWORD_PLACEHOLDER".toCharArray();
                        ZipFile zipFile1 = new ZipFile(logDirToWriteToZip, dummypwd);
                        File file2 = new File(logDirToWriteTo);
                        try {
                            zipFile1.addFolder(file2,  zipParameters);
                        } catch (ZipException e) {
                            // A ZipException is rethrown unchecked, so neither the email nor the
                            // upload below runs in that case.
                            throw new RuntimeException(e);
                        }

						ArrayList<String> filesToSend = new ArrayList<String>();
						filesToSend.add(zipFileName);
						filesToSend.add(logDirToWriteToZip);
						Utils.createEmailOnlyChooserIntent(CommonInitializer.getInstance().getSupportEmail(), filesToSend, subject, "", authority);
						d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Send_Logs");
					} else {
						Utils.createEmailOnlyChooserIntent(CommonInitializer.getInstance().getSupportEmail(), zipFileName, subject, message, authority);
						d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Send_Logs");
					}
				}
				// The upload runs in debug mode too; only the email step is skipped. With username
				// "u" and version code 42 the target is path + "u_42_" + logFileTime + ".zip".
				try {
					int version_code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					Utils.UploadFileToStorage(zipFileName, authority, path + SettingsManager.getInstance().getUsername(context) + "_" + Integer.toString(version_code) + "_" + logFileTime + ".zip", message);
				}
				catch (Exception ex) {
					FirebaseCrashlytics.d().recordException(ex);
					d.q(ex, new StringBuilder("Upload File To Storage Exception: "));
				}
			}
			else {
				// The zip step failed; in debug mode the result is only logged, with no toast.
				m(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Error"));
				if (!isForDebug)
					ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Error"), Toast.LENGTH_LONG);
			}
		}
		else {
			m(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Empty"));
			if (!isForDebug)
				ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Empty"), Toast.LENGTH_LONG);
		}
	}

	/**
	 * Defaults to an empty message and the subject "Logs".
	 */
	public static void SendAvailableLogs(final String authority, final String path, boolean isForDebug) {
		SendAvailableLogs(authority, path, isForDebug, "", "Logs");
	}

	/**
	 * Same flow as SendAvailableHttpLogs but with one archive from createZipFileFromLogs. Because
	 * that method returns false for both a failed zip and an empty folder, both cases show the
	 * "empty" message here.
	 */
	public static void SendAvailableLogs(final String authority, final String path, boolean isForDebug, String message, String subject) {
		if (!IsLogging())
			return;

		if (CommonInitializer.getInstance().getApplicationContext() == null)
			return;

		final Context context = CommonInitializer.getInstance().getApplicationContext();
		CharSequence logFileTime = DateFormat.format("dd-MM-yyyy__hh:mm", Calendar.getInstance().getTime());
		m("SendAvailableLogs..");

		if (createZipFileFromLogs()) {
			String zipFileName = LOGS_ZIP_FILE_PATH;
			if (!isForDebug) {
				Utils.createEmailOnlyChooserIntent(CommonInitializer.getInstance().getSupportEmail(), zipFileName, subject, message, authority);
				d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Send_Logs");
			}
			try {
				int version_code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				Utils.UploadFileToStorage(zipFileName, authority, path + SettingsManager.getInstance().getUsername(context) + "_" + Integer.toString(version_code) + "_" + logFileTime + ".zip", message);
			}
			catch (Exception ex) {
				FirebaseCrashlytics.d().recordException(ex);
				d.q(ex, new StringBuilder("Upload File To Storage Exception: "));
			}
		}
		else {
			m(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Empty"));
			if (!isForDebug)
				ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Send_Logs_Empty"), Toast.LENGTH_LONG);
		}
	}

	/**
	 * Deletes only plain files lying directly in the base log folder; subfolders and their
	 * contents are kept.
	 */
	private static void removeAllOldFiles() {
		File mainDir = new File(BASE_LOG_PATH);

		if (!mainDir.exists())
			return;

		File[] files = mainDir.listFiles();

		if (files == null) {
			return;
		}

		for (File file : files) {
			if (file != null && file.exists() && file.isFile())
				file.delete();
		}

	}

	/**
	 * Per-serial logs are pruned by age. Every other folder is pruned by count, and this also
	 * clears the loose files in the base folder first.
	 */
	private static void removeOldFilesIfNecessary(String filePath) {
		if (PER_INVERTER_LOGS_DIR_PATH.equals(filePath)) {
			removePerInverterOldFilesIfNecessary();
		}
		else {
			removeAllOldFiles();
			try {
				File path = new File(filePath);
				if (!path.exists())
					return;
				// If the path is not a directory, listFiles gives null, and the exception that
				// follows is caught below.
				File[] files = path.listFiles();

				// The count includes the saved web data file, but that file is never a candidate
				// for deletion.
				if (files.length >= sMaxLogFiles) {
					ArrayList<String> names = new ArrayList<String>();
					for (File file : files) {
						String fileName = file.getName();
						if (!fileName.equals(WEB_SAVED_DATA_FILE_NAME))
							names.add(file.getName());
					}

					if (names.isEmpty())
						return;

					// Files are deleted in sorted order, so the names that sort first are removed
					// first. Regular log names start with yyyy-MM-dd, so for those, name order is
					// time order. Names starting with dd-MM-yyyy are compared by year, month, then day.
					Collections.sort(names, new Comparator<String>() {
						@Override
						public int compare(String a, String b) {
							return dateSortKey(a).compareTo(dateSortKey(b));
						}
					});

					// Deletes index + 1 names so the file about to be created keeps the folder
					// within the limit: with limit 20 and 20 files, one is removed, leaving 19
					// plus the new file.
					int index = files.length - sMaxLogFiles;
					for (int i = 0; i < index + 1; i++) {
						File deleteFile = new File(filePath, names.get(i));
						if (deleteFile.exists())
							deleteFile.delete();
					}
				}
			}
			catch (Exception ex) {
				d.q(ex, d.m(ex, "removeOldFilesIfNecessary Exception: "));
			}
		}
	}

	/**
	 * Reorders a name starting with dd-MM-yyyy into yyyyMMdd followed by the rest of the name, so
	 * plain string order matches date order. Any other name is returned unchanged.
	 */
	private static String dateSortKey(String name) {
		if (name.matches("\\d{2}-\\d{2}-\\d{4}.*"))
			return name.substring(6, 10) + name.substring(3, 5) + name.substring(0, 2) + name.substring(10);
		return name;
	}

	/**
	 * Deletes each per-serial file whose date, plus one month, is earlier than now. The date is
	 * parsed from the name as midnight local time, so a file dated the 10th goes once the current
	 * time passes midnight on the 10th of the next month.
	 */
	public static void removePerInverterOldFilesIfNecessary() {
		try {
			Date currentDate = Calendar.getInstance().getTime();
			File path = new File(PER_INVERTER_LOGS_DIR_PATH);
			if (!path.exists())
				return;
			File[] files = path.listFiles();

			ArrayList<File> deleteList = new ArrayList<File>();
			for (File file : files) {
				String fileFullName = file.getName();
				// A name without "__" makes substring throw. The catch below then ends the whole
				// pass, and nothing is deleted because deletion waits for the loop to finish.
				String dateStr = fileFullName.substring(0, fileFullName.indexOf("__"));
				Calendar logDateCal = Calendar.getInstance();
				logDateCal.setTime(sDF_Short.parse(dateStr));
				logDateCal.add(Calendar.MONTH, 1);

				if (currentDate.after(logDateCal.getTime()))
					deleteList.add(file);
			}

			if (deleteList.isEmpty())
				return;

			for (File deleteFile : deleteList) {
				deleteFile.delete();
			}
		}
		catch (Exception ex) {
			d.q(ex, d.m(ex, "removePerInverterOldFilesIfNecessary Exception: "));
		}
	}

	/**
	 * A null or empty value turns off per-serial logging and the serial prefix on error lines.
	 */
	public static void SetCurrentInverterSerial(String currentInverterSerial) {
		sCurrentInverterSerial = currentInverterSerial;
	}

	/**
	 * Builds the send-logs dialog from a layout. The send button passes the typed text as the
	 * message to one of the two send flows, and the cancel button only closes the dialog. Returns
	 * without showing anything when the activity is null or finishing.
	 */
	public static void ShowSendLogsDialog(final Activity activity, final String fireBasePath, final String providerId, final String subject) {
		if(activity == null || activity.isFinishing())
			return;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View viewDialog = activity.getLayoutInflater().inflate(R.layout.send_logs_dialog, null);

		builder.setView(viewDialog);

		TextView title = (TextView) viewDialog.findViewById(R.id.dialog_title);
		d.t("API_Send_Logs_Dialog_Title", title);

		final TextView editText = (TextView) viewDialog.findViewById(R.id.dialog_edit_text);
		editText.setText("");
		editText.setHint(LocalizationManager.getInstance().getString("API_Send_Logs_Input_Hint"));
		editText.requestFocus();

		final Button firstBtn = (Button) viewDialog.findViewById(R.id.first_button);
		firstBtn.setVisibility(View.VISIBLE);
		firstBtn.setText(LocalizationManager.getInstance().getString("API_Send_Logs_Dialog_Send_Button_Text"));

		Button secondBtn = (Button) viewDialog.findViewById(R.id.second_button);
		secondBtn.setVisibility(View.VISIBLE);
		secondBtn.setText(LocalizationManager.getInstance().getString("API_Cancel"));

		final Dialog dialog = builder.create();
		// Touching outside the dialog does not close it; only the two buttons do.
		dialog.setCanceledOnTouchOutside(false);

		Window window = dialog.getWindow();
		if(window != null) {
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}

		firstBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before sending, because the send path may open an email
				// chooser.
				if(dialog.isShowing()) {
					dialog.dismiss();
				}
				if (CommonInitializer.getInstance().getApplicationContext() == null)
					return;

				// One exact package name selects the two-archive flow; every other app uses the
				// single-archive one.
				if (CommonInitializer.getInstance().getApplicationContext().getPackageName().equalsIgnoreCase("com.evnelio.homeowner")) {
					sendHttpLogs(editText.getText().toString(), fireBasePath);
				}
				else
					sendLogs(editText.getText().toString(), fireBasePath);
			}

			private void sendHttpLogs(String message, String path) {
				try {
					Calendar cal = Calendar.getInstance(TimeZone.getDefault());
					if (cal != null)
						path = path + String.valueOf(cal.get(Calendar.MONTH) + 1) + "_" + String.valueOf(cal.get(Calendar.YEAR)) + File.separator;
					// The authority passed on is providerId with ".provider" appended.
					D.SendAvailableHttpLogs(providerId + ".provider", path, false, message, subject);
				}
				catch (Exception ex) {
					FirebaseCrashlytics.d().recordException(ex);
					d.q(ex, new StringBuilder("Send Logs Exception: "));
				}
			}

			private void sendLogs(String message, String path) {
				try {
					Calendar cal = Calendar.getInstance(TimeZone.getDefault());
					if (cal != null)
						path = path + String.valueOf(cal.get(Calendar.MONTH) + 1) + "_" + String.valueOf(cal.get(Calendar.YEAR)) + File.separator;

					D.SendAvailableLogs(providerId + ".provider", path, false, message, subject);
				}
				catch (Exception ex) {
					FirebaseCrashlytics.d().recordException(ex);
					d.q(ex, new StringBuilder("Send Logs Exception: "));
				}
			}
		});

		secondBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null)
					dialog.cancel();
			}
		});

		dialog.show();
	}

	/**
	 * Shows a long toast; the context is only checked for null and is not otherwise used. t below
	 * does the same with a short toast.
	 */
	public static void T(Context c, String message) {
		if (c == null)
			return;
		ToastManager.getInstance().showToast(message, Toast.LENGTH_LONG);
	}

	/**
	 * ".txt" is appended to the name. Pruning runs only when the file does not exist yet, so once
	 * per new file rather than once per line. The writer is opened in append mode and closed for
	 * each message; an IOException is logged to logcat only.
	 */
	private static void WriteToFile(String msg, String filePath, String fileName) {
		File file = new File(filePath, fileName + ".txt");
		file.getParentFile().mkdirs();
		if (!file.exists())
			D.removeOldFilesIfNecessary(filePath);

		try {
			BufferedWriter buf = new BufferedWriter(new FileWriter(file, true));
			buf.write(msg + "\n");
			buf.close();
		}
		catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	/**
	 * Zips the top-level entries of the base log folder into the shared zip path.
	 */
	public static boolean ZipLogs() {
		return ZipLogs(BASE_LOG_PATH, LOGS_ZIP_FILE_PATH);
	}

	/**
	 * Returns true only when the base log folder has entries and ZipHelper reports success; a
	 * missing or empty folder and a failed zip both return false.
	 */
	public static boolean createZipFileFromLogs() {
		ZipHelper zipHelper = new ZipHelper();
		m("SendAvailableLogs..");


		File baseLogFile = new File(BASE_LOG_PATH);

		File[] baseLogFolder = baseLogFile.listFiles();

		m("BASE_LOG_PATH " + baseLogFile.getAbsolutePath());
		m("SendAvailableLogs ");

		if (baseLogFolder != null && baseLogFolder.length > 0) {
			m("files.length " + baseLogFolder.length);
			ArrayList<File> listOfFiles = new ArrayList<>(Arrays.asList(baseLogFolder));
			m("listOfFiles " + listOfFiles);
			String zipFileName = LOGS_ZIP_FILE_PATH;
			File zipFile = new File(zipFileName);

			zipFile.getParentFile().mkdirs();
			if (zipFile.exists()) {
				m("zipFileName " + zipFile);
				zipFile.delete();
			}

			boolean isZipped = zipHelper.zip(listOfFiles, zipFileName);
			if (isZipped) {
				d.w("zipFileName ", zipFileName);
				return true;

			}		}
		return false;
	}

	/**
	 * Like m, but it also writes the message to the daily error file, and it does not call
	 * initLogsBATH.
	 */
	public static void e(String msg) {
		Log.e("LOG: ", msg);
		if (IsLogging()) {
			FirebaseCrashlytics.d().f(msg);
			LogToFile(msg, REGULAR_LOGS_PATH);
			if (!TextUtils.isEmpty(sCurrentInverterSerial))
				LogCurrentInverterToFile(msg);

			LogErrorToFile(msg);
		}
	}

	/**
	 * Refreshes only BASE_PATH and the two cache paths from the current context; the folder paths
	 * derived at class load are not rebuilt.
	 */
	public static void initLogsBATH(){
		BASE_PATH = CommonInitializer.getInstance().getApplicationContext() != null ? CommonInitializer.getInstance().getApplicationContext().getFilesDir().getPath() + File.separator : "";
		logDirToWriteToZip = CommonInitializer.getInstance().getApplicationContext() != null  ? CommonInitializer.getInstance().getApplicationContext().getCacheDir() + "/zips/myEvneLioAppLogs.zip" : "";
		logDirToWriteTo = CommonInitializer.getInstance().getApplicationContext() != null  ? CommonInitializer.getInstance().getApplicationContext().getCacheDir() + "/logs/" : "";
	}

	public static void m(String msg) {
		Log.d("SetAppLogs: ", msg);
		// Runs on every m call, so the cache paths pick up the context once it becomes available.
		initLogsBATH();
		if (IsLogging()) {
			FirebaseCrashlytics.d().f(msg);
			LogToFile(msg, REGULAR_LOGS_PATH);

			if (!TextUtils.isEmpty(sCurrentInverterSerial))
				LogCurrentInverterToFile(msg);
		}
	}

	/**
	 * Picks the web log folder or the regular log flow from the flag.
	 */
	public static void m(String msg, boolean isWebLogs) {
		if (isWebLogs)
			D.webLog(msg);
		else
			D.m(msg);
	}

	private static boolean ZipLogs(String directoryPath, String zipFilePath) {
		boolean toReturn = false;
		File directory = new File(directoryPath);

		// Returns false when the folder is missing or not a directory, before any zip file is
		// touched.
		if (!directory.isDirectory() || !directory.exists())
			return toReturn;

		File[] files = directory.listFiles();

		File zipFile = new File(zipFilePath);
		zipFile.getParentFile().mkdirs();

		// Delete old zip before creating a new one
		if (zipFile.exists())
			zipFile.delete();

		// At this point any old zip has already been deleted, even though an empty folder returns
		// false.
		if (files == null || files.length <= 0)
			return false;
		if (new ZipHelper().zip(files, zipFilePath)) {
			m("Logs Zipped Successfully: " + zipFile.getName());
			toReturn = true;
		}
		else {
			m("Failed Zipping: " + zipFile.getName());
		}

		return toReturn;
	}

	public static void t(Context context, String message) {
		if (context == null)
			return;
		ToastManager.getInstance().showToast(message, Toast.LENGTH_SHORT);
	}

	/**
	 * Uses the same shared timestamp file name as the regular log, but in the web folder.
	 */
	public static void webLog(String msg) {
		if (IsLogging())
			LogToFile(msg, WEB_APP_LOG_DIR_PATH);
	}

	/**
	 * Appends to one fixed-name file, which count-based pruning never deletes.
	 */
	public static void webLogSavedData(String data) {
		if (IsLogging())
			LogToFile(data, WEB_APP_LOG_DIR_PATH, WEB_SAVED_DATA_FILE_NAME);
	}

	/**
	 * These aliases all log through m, with no difference in level.
	 */
	public static void logMessage(String msg) {
		m(msg);
	}

	public static void log(String msg) {
		m(msg);
	}

	public static void logInfo(String msg) {
		m(msg);
	}

	public static void i(String msg) {
		m(msg);
	}

	public static void d(String msg) {
		m(msg);
	}

	public static void logError(String msg) {
		e(msg);
	}

	/**
	 * Logs "msg: " followed by the exception's toString, through e.
	 */
	public static void logError(Exception exception, String msg) {
		e(msg + ": " + exception);
	}

	public static void showShortToast(AppCompatActivity activity, String message) {
		t(activity, message);
	}
}
