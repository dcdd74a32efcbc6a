/*
 * Validates and parses device identifiers read from QR and Data Matrix codes. It handles
 * WIFI-style key:value payloads, dash-separated serial numbers that carry a week field and a hex
 * checksum, part-number patterns and PV module serials. The serial checks build on one another:
 * the week test and the checksum test feed the inverter check, the EVSA and optimizer checks add a
 * product-code lookup on top of it, and GetDeviceType tries these checks in a fixed order. A saved
 * QR string and an EVSA pre-scanned flag live in one private SharedPreferences file, reached
 * through the CommonInitializer singleton, so that singleton must be ready before those calls.
 */
package com.evnelio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.models.QRData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class QRUtils {

	public static final String EVSA_PRE_SCANNED_QR = "EVSA_PRE_SCANNED_QR";
	/**
	 * Matched against characters 1 and 2 of a serial's middle part by ValidateProductCode; for
	 * example a middle part of "A63......" yields "63".
	 */
	public static final List<String> EVSA_PRODUCT_CODES = new ArrayList<String>(){{ add("63"); }};
	public static final String LAST_QR_INVERTER = "last_qr_inverter";
	public static final List<String> OPTIMIZER_PRODUCT_CODES = new ArrayList<String>(){{ add("00"); add("10"); add("11"); add("20"); add("21"); add("30"); add("B0"); }};
	public static final String QR_TERM = "qr=";
	/**
	 * Key names and the file name of the SharedPreferences store that GetSavedQR, SaveQR,
	 * IsEVSAPreScannedQR and SetEVSAPreScannedQR share.
	 */
	public static final String QR_UTILS_SAVED_QR = "QR_UTILS_SAVED_QR";
	public static final String QR_UTILS_SHARED = "QR_UTILS_SHARED";

	@NonNull
	private static String CleanQR(@NonNull String qrLink) {
		// Keeps the text after the first "qr=" up to the next "&". For example, "x?qr=ABC&y=1"
		// gives "ABC". Without "qr=", the whole input is cut at its first "&".
		int qrIndex = qrLink.indexOf(QR_TERM);
		String startQR;
		if (qrIndex != -1) {
			startQR = qrLink.substring(qrIndex + QR_TERM.length());
		}
		else {
			startQR = qrLink;
		}
		int endQRIndex = startQR.indexOf("&");
		String result;
		if (endQRIndex != -1) {
			result = startQR.substring(0, endQRIndex);
		} else {
			result = startQR;
		}
		return result;
	}

	public static void Clear() {
		// SharedPreferences treats putString with null as removing the key, so GetSavedQR returns
		// null afterwards.
		SaveQR(null);
		SetEVSAPreScannedQR(false);
	}

	@Nullable
	public static byte[] GetActivationHash(String qrHash) {
        if (TextUtils.isEmpty(qrHash)) {
            return null;
        }
        try {
            // Android's Base64.decode throws IllegalArgumentException on malformed input, and the
            // catch below turns that into a null result.
            byte[] decode = Base64.decode(qrHash, Base64.DEFAULT);
            if (decode != null) {
                return decode;
            }
        }catch (Exception e) {
            d.q(e, new StringBuilder("Exception during qr hash decoding: "));
        }
        return null;
	}

	public static DeviceType GetDeviceType(@Nullable String serial) {
		AppLogger.logMessage("GetDeviceType: starting to evaluate serial: " + serial);
		DeviceType result = null;
		if (!TextUtils.isEmpty(serial)) {
			if (IsEVSASerialValid(serial)) { //Must be before the inverter because evsa is actually instance of inverter
				result = DeviceType.evsa;
			}
			else if(IsOptimizerSerialValid(serial)) { //Must be before the inverter because optimizer is actually instance of inverter
				result = DeviceType.optimizer;
			}
			else if (IsInverterSerialValid(serial)) {
				result = DeviceType.inverter;
			}
			else if(IsPvModuleSerialValid(serial)) {
				result = DeviceType.pvmodule;
			}
		}
		AppLogger.logMessage("GetDeviceType: (" + serial + ")  =>  " + result);
		return result;
	}

	public static PortiaType GetPortiaType(@Nullable String partNumber, String serialNumber) {
		// OLD_PHASE is the result when either argument is null, when the part number is not
		// three-phase, when the serial is shorter than 6 characters or its digits are not numeric,
		// and when any exception occurs.
		PortiaType type = PortiaType.OLD_PHASE;
		try {
			if ( (partNumber != null) && (serialNumber != null) ) {
				//Separate display logic for three phase inverters
				if (QRUtils.IsPartNumberThreePhase(partNumber)) {
					AppLogger.logMessage("Part Number Pattern is: SE.*K-.*");
					if (serialNumber.length() >= 6) {
						String WWString = serialNumber.substring(2, 4);
						String YYString = serialNumber.substring(4, 6);
						if (Utils.IsInteger(WWString) && Utils.IsInteger(YYString)) {
							int WW = Integer.valueOf(WWString);
							int YY = Integer.valueOf(YYString);
							AppLogger.logMessage("Serial Number WW is: " + WW + " YY is: " + YY);
							// Characters 2-3 hold the week and 4-5 the year. For example,
							// "AB1219…" gives WW=12, YY=19, which is THREE_PHASE_OLD, while
							// "AB1319…" gives THREE_PHASE_NEW.
							boolean yearIsBelow14 = (YY < 19) || ((YY == 19) && (WW < 13));
							if (yearIsBelow14) {
								type = PortiaType.THREE_PHASE_OLD;
							} else {
								type = PortiaType.THREE_PHASE_NEW;
							}
						}
					}
				}
			}
		}catch (Exception e) {
			d.q(e, d.m(e, "Determining inverter image exception: "));
		}
		return type;
	}

	@Nullable
	public static String GetSavedQR() {
		return CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(QR_UTILS_SHARED, Context.MODE_PRIVATE)
				.getString(QR_UTILS_SAVED_QR, null);
	}

	@Nullable
	public static String GetShortSerialNumber(String serial) {
		if (IsInverterSerialValid(serial)) {
			// For a valid serial, this keeps the last 11 characters. For example, "…-123456789-AB"
			// gives "23456789-AB", the eight checksummed characters plus the dash and the
			// checksum.
			return serial.substring(serial.length() - 11);
		}
		return null;
	}

	@NonNull
	public static String GetShortSerialNumberWithoutChecksum(@Nullable String serial) {
		if (serial == null) {
			return "";
		}
		if (!serial.contains("-")) {
			return serial;
		}
		String shortSN = serial;
		String[] split = serial.split("-");
		// Two parts return the first part and three parts return the middle one, so "A-B-C" gives
		// "B". Any other count, such as "A-B-C-D", returns the input unchanged.
		if (split.length == 2) {
			shortSN = split[0];
		} else if (split.length == 3) {
			shortSN = split[1];
		}
		return shortSN;
	}

	public static boolean IsEVSAPreScannedQR() {
		return CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(QR_UTILS_SHARED, Context.MODE_PRIVATE)
				.getBoolean(EVSA_PRE_SCANNED_QR, false);
	}

	public static boolean IsEVSASerialValid(@Nullable String serial) {
		if (!TextUtils.isEmpty(serial)) {
			String[] split = serial.split("-");
			// The inverter check runs first and requires exactly three parts, so split[1] is only
			// read once that check has passed.
			return IsInverterSerialValid(serial) && ValidateProductCode(split[1], EVSA_PRODUCT_CODES);
		}
		return false;
	}

	public static boolean IsInverterSerialValid(@Nullable String serial) {
		if (!TextUtils.isEmpty(serial)) {
			String[] inverterSerialParts = serial.split("-");
			// A valid inverter serial has a 6-7 character first part with a week at characters
			// 2-3, a 9-character middle part, and a hex checksum of the middle part's last 8
			// characters.
			boolean allThreeParts = inverterSerialParts.length == 3;
			if (allThreeParts) {
				boolean wwyyValid = ValidateWWYY(inverterSerialParts[0]);
				return wwyyValid && ValidateSerialSSID(inverterSerialParts[1], inverterSerialParts[2]);
			}
		}
		return false;
	}

	public static boolean IsOptimizerSerialValid(String serial) {
		if (!TextUtils.isEmpty(serial)) {
			String[] split = serial.split("-");
			return IsInverterSerialValid(serial) && ValidateProductCode(split[1], OPTIMIZER_PRODUCT_CODES);
		}
		return false;
	}

	/**
	 * Checks if part number is Compact
	 *
	 * If part number has the following format: ".?SE.*M-.*" (case insensitive) it is treated as Compact
	 *
	 * @param partNumber part number
	 * @return true if part number is compact
	 */
	public static boolean IsPartNumberCompact(@Nullable String partNumber) {
		boolean match = false;
		if (IsPartNumberValid(partNumber)) {
			// The optional leading character lets one prefix character precede "SE". The whole
			// string must match, and any text may follow "M-".
			Pattern pattern = Pattern.compile(".?SE.*M-.*", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(partNumber);
			if (matcher.matches()) {
				match = true;
			}
		}
		return match;
	}

	private static boolean IsPartNumberEV(String partNumber) {
		// The prefix test is case-insensitive because the input is uppercased first, so "se-ev…"
		// also counts.
		return (partNumber != null) && partNumber.toUpperCase().startsWith("SE-EV");
	}

	/**
	 * Checks if part number is HDWave
	 *
	 * If part number has the following format: ".?SE.*H-.*" (case insensitive) it is treated as HDWave
	 *
	 * @param partNumber part number
	 * @return true if part number is HDWave
	 */
	public static boolean IsPartNumberHDWave(@Nullable String partNumber) {
		boolean match = false;
		if (IsPartNumberValid(partNumber)) {
			Pattern pattern = Pattern.compile(".?SE.*H-.*", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(partNumber);
			if (matcher.matches()) {
				match = true;
			}
		}
		return match;
	}

	/**
	 * This method is used to decide is part number has residential model, this includes HDWave, Compact and the new three phase models
	 * @param partNumber - part number from QR
	 * @return boolean flag, true if part number has residential model, false otherwise
	 */
	public static boolean IsPartNumberResidential(@Nullable String partNumber) {
		return IsPartNumberHDWave(partNumber) || IsPartNumberCompact(partNumber) || IsPartNumberThreePhaseResidential(partNumber);
	}

	public static boolean IsPartNumberST(String partNumber) {
		if (!IsPartNumberValid(partNumber)) {
			return false;
		}
		if (IsPartNumberEV(partNumber)) {
			return false;
		}
		// Reads the fourth character from the end. For example, in "SE7600A-US000BNU4" that is
		// 'B', so the result is false. Strings shorter than 4 characters give "", which yields
		// true.
		String thirdFromEnd = (partNumber.length() < 4) ? "" : partNumber.substring(partNumber.length() - 4, partNumber.length() - 3);
		return !"B".equalsIgnoreCase(thirdFromEnd);
	}

	public static boolean IsPartNumberThreePhase(String partNumber) {
		if (IsPartNumberValid(partNumber)) {
			// Unlike the residential check below, this accepts any text between "SE" and "K-", for
			// example "SE27.6K-…".
			Pattern pattern = Pattern.compile(".?SE.*K-.*", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(partNumber);
			return matcher.matches();
		}
		return false;
	}

	/**
	 * This method is used to decide is part number is a new three phase residential model (SE1K up to SE15K)
	 * @param partNumber - part number from QR
	 * @return boolean flag, true if part number it is a new three phase residential model
	 */
	public static boolean IsPartNumberThreePhaseResidential(@Nullable String partNumber) {
		if (IsPartNumberValid(partNumber)) {
			// Only 1 to 15 may sit between "SE" and "K": "SE10K-…" matches, while "SE17K-…" and
			// "SE0K-…" do not.
			Pattern pattern = Pattern.compile(".?SE(1[0-5]|[1-9])K-.*", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(partNumber);
			return matcher.matches();
		}
		return false;
	}

	public static boolean IsPartNumberValid(@Nullable String partNumber) {
		return !TextUtils.isEmpty(partNumber);
	}

	public static boolean IsPvModuleSerialValid(@Nullable String serialNumber) {
		if (!TextUtils.isEmpty(serialNumber)) {
			// The three module formats are tried in turn and the first match wins. Each match is
			// logged with its serial.
			if (ValidateJinerjiSerial(serialNumber)) {
				d.w("Jinerji Serial: ", serialNumber);
				return true;
			}
			if (ValidateLongiSerial(serialNumber)) {
				d.w("Longi Serial: ", serialNumber);
				return true;
			}

			if (ValidateDmegcSerial(serialNumber)) {
				d.w("DMEGC Serial: ", serialNumber);
				return true;
			}
		}
		return false;
	}

	public static boolean IsValidPassword(@Nullable String password) {
		// Accepts exactly 8 characters, all ASCII letters or digits.
		return !TextUtils.isEmpty(password) && (password.length() == 8) && IsValidPasswordCharacters(password);
	}

	private static boolean IsValidPasswordCharacters(@Nullable String password) {
		//Should consist letters or digits only
		return !TextUtils.isEmpty(password) && Pattern.compile("^[0-9a-zA-Z]+$").matcher(password).matches();
	}

	@NonNull
	public static QRData ParseDataMatrixBarcode(@Nullable String qr) {
		QRData qrData = new QRData();
		// CleanQR is called with qr as given, and CleanQR calls indexOf on it, so a null qr does
		// not reach the parsing below.
		String cleanedQR = CleanQR(qr);
		String codeTobeDecoded = cleanedQR.replace("WIFI:", "");
		// Removes every character outside letters, digits and "-:;._" before the string is split
		// into ';'-separated tokens.
		String filtered = codeTobeDecoded.replaceAll("[^A-Za-z0-9\\-:;._]+","");
		String[] modsp = filtered.split(";");

		for (String aModsp : modsp) {
			if (IsInverterSerialValid(aModsp)) {
				qrData.setSerialNumber(aModsp);
			} else if (IsPartNumberValid(aModsp)) {
				qrData.setPartNumber(aModsp);
			}
		}
		return qrData;
	}

	@NonNull
	public static QRData ParseQR(@Nullable String qr ) {

		QRData qrData = new QRData();

		String cleanedQR = CleanQR(qr == null ? "" : qr);


		String[] dpQr = cleanedQR.replace("WIFI:", "").split(";");

		for (String aDpQr : dpQr) {
			// A segment that does not split into exactly two pieces is skipped. This drops empty
			// segments and any value that itself contains ':'.
			String[] s = aDpQr.split(":");

			if (s.length == 2) {
				// Keys are case-sensitive, and a key that appears again later overwrites the
				// earlier value.
				if ("S".equals(s[0])) {
					qrData.setSSID(s[1]);
				} else if ("P".equals(s[0])) {
					qrData.setPassword(s[1]);
				} else if ("T".equals(s[0])) {
					qrData.setAuthType(s[1]);
				} else if ("SN".equals(s[0])) {
					qrData.setSerialNumber(s[1]);
				} else if ("PN".equals(s[0])) {
					qrData.setPartNumber(s[1]);
				} else {
					if ("M".equals(s[0])) {
						qrData.setActivation(s[1]);
					}
					if ("PT".equals(s[0])) {
						qrData.setProductType(s[1]);
					}
				}
			}
		}
		return qrData;
	}

	public static void SaveQR(String qr) {
		SharedPreferences preferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(QR_UTILS_SHARED, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString(QR_UTILS_SAVED_QR, qr);
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a following GetSavedQR already sees the new value.
		edit.apply();
		d.x(new StringBuilder("SaveQR: "), qr);
	}

	public static void SetEVSAPreScannedQR(boolean value) {
		SharedPreferences preferences = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences(QR_UTILS_SHARED, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(EVSA_PRE_SCANNED_QR, value);
		edit.apply();
		AppLogger.logMessage("SetEVSAPreScannedQR: " + value);
	}

	public static void UpdateQRFromLink(@Nullable String link) {
		if ( (link != null) && link.contains(QR_TERM) ) {
			// The contains check guarantees that CleanQR takes its "qr=" branch here. Links
			// without "qr=" leave the saved QR untouched.
			String qr = CleanQR(link);
			SaveQR(qr);
		}
	}

	public static boolean ValidateDmegcSerial(@NonNull String serialNumber) {
		String ID = "SE";
		return ValidatePvModuleSerial(serialNumber, ID);
	}

	public static boolean ValidateJinerjiSerial(@Nullable String serialNumber) {
		return (!TextUtils.isEmpty(serialNumber)) && (
				((serialNumber.length() == 13) && (serialNumber.charAt(7) == 'S') && (serialNumber.charAt(8) == 'E' || serialNumber.charAt(8) == 'Y'))
						|| ValidatePvModuleSerial(serialNumber, "SG"));
	}

	public static boolean ValidateLongiSerial(@NonNull String serialNumber) {
		String ID = "SL";
		return ValidatePvModuleSerial(serialNumber, ID);
	}

	private static boolean ValidateProductCode(@Nullable String productCode, List<String> optimizerProductCodeList) {
		if (TextUtils.isEmpty(productCode)) {
			return false;
		} else if ((optimizerProductCodeList == null) || (optimizerProductCodeList.isEmpty())) {
			return true;
		} else {
			try {
				// Characters 1-2 of the product code must be numeric and present in the list. A
				// code shorter than 3 characters fails, and a null or empty list accepts any
				// non-empty code.
				if ((!TextUtils.isEmpty(productCode)) && (productCode.length() >= 3)) {
					String substring = productCode.substring(1, 3);
					return (!TextUtils.isEmpty(substring)) && Utils.IsInteger(substring) && (optimizerProductCodeList.contains(substring));
				}
			} catch (Exception e) {
				d.q(e, d.m(e, "ValidateProductCode: "));
			}
			return false;
		}
	}

	private static boolean ValidatePvModuleSerial(String serialNumber, String ID) {
		String[] qrArr;
		// When a comma is present, only the text before the first comma is split on dashes. The
		// length and prefix checks below still use the whole string.
		if (serialNumber.split(",").length > 1) {
			String[] sDataSplit = serialNumber.split(",");
			qrArr = sDataSplit[0].split("-");
		} else {
			qrArr = serialNumber.split("-");
		}
		// A module serial must be 20 or 32 characters long and start with the given two-letter ID
		// in any case. Its first part must also pass the week check, and its 10-character second
		// part must pass the checksum check.
		return ((serialNumber.length() == 20) || (serialNumber.length() == 32))
				&& ID.equalsIgnoreCase(serialNumber.substring(0, 2))
				&& ValidateWWYY(qrArr[0])
				&& qrArr[1].length() == 10
				&& ValidateSSID(qrArr[1], qrArr[2]);
	}

	public static boolean ValidateSSID(String serialData, String checkSum) {
		if ((TextUtils.isEmpty(serialData)) || (serialData.length() < 8)) {
			AppLogger.logMessage("SSID Validation Failure");
			return false;
		}
		// Only the last 8 characters are checksummed. The checksum string is parsed as hex, so
		// "1F" must equal a computed 31.
		String account = serialData.substring(serialData.length() - 8, serialData.length());
		try {
			int genCS = Utils.CalculateCheckSum(account);
			final boolean csValid = (!TextUtils.isEmpty(checkSum)) && Utils.IsHexa(checkSum) && (genCS == Integer.parseInt(checkSum, 16));

			if (!csValid) {
				AppLogger.logMessage("SSID Validation failure: check sum not correct (was expecting: " + genCS + ", but received: " + checkSum + " )");
				return false;
			}
		} catch (Exception e) {
			d.q(e, new StringBuilder("SSID Validation failure:"));
			return false;
		}
		return true;
	}

	public static boolean ValidateSerialSSID(String serialData, String checkSum) {
		// Adds the inverter rule that the middle part is exactly 9 characters long.
		return ValidateSSID(serialData, checkSum) && (serialData.length() == 9);
	}

	private static boolean ValidateWWYY(String serialNumber) {
		// The part must be 6 or 7 characters long. Characters 4-5 only have to be numeric, while
		// the week at characters 2-3 must lie between 1 and 53.
		if (!TextUtils.isEmpty(serialNumber) && (serialNumber.length() >= 6) && (serialNumber.length() <= 7)) {
			String WWString = serialNumber.substring(2, 4);
			String YYString = serialNumber.substring(4, 6);

			if ((Utils.IsInteger(WWString)) && (Utils.IsInteger(YYString))) {
				int WW = Integer.valueOf(WWString);
				if ((WW >= 1) && (WW <= 53)) {  // week of the year
					return true;
				}
				AppLogger.logMessage("ValidateWWYY: Invalid WW: " + WW);
			}
		}
		return false;
	}

	public static String getCleanQRCode(String link){
		Uri uri = Uri.parse(link);
		// The QR value sits two levels deep: the "link" query parameter holds a second URI, and
		// that URI's "qr" parameter is returned.
		String queryLink = uri.getQueryParameter("link");
		Uri moreUri = Uri.parse(queryLink);
		return moreUri.getQueryParameter("qr");
	}

	public static boolean isEVSAStoreQR(String link){

		// The input is lowercased before the fixed store address is searched for, so the match
		// ignores case.
		return link.toLowerCase().contains("https://store-link.example/");
	}

	@Keep
	public enum PortiaType {
		OLD_PHASE,
		THREE_PHASE_OLD,
		THREE_PHASE_NEW,
		EV_SA,
		LINUX_REPLACEMENT_ST
	}

	/**
	 * GetDeviceType returns one of these values, or null when no check matches.
	 */
	public enum DeviceType {
		inverter,
		optimizer,
		evsa,
		pvmodule
	}
}
