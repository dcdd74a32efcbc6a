/*
 * Holds one shared set of device credentials (network name, password, serial, part number, product
 * type, activation) and the mode they were accepted under, and decides whether new input may
 * replace them. Scanned codes come in through processScannedCode and typed values through
 * validateCredentials. Each checks its input and, only on success, calls replaceData, sets mode,
 * logs the part number and then reports through a callback interface. Replacement kits store their
 * network QR first, then take serial and part number from a Data Matrix through
 * updatePortiaReplacementFromBarcode. The static helpers all read and write the getInstance()
 * object, so callers see whatever was last accepted.
 */
package com.evnelio.setapp_lib;

import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifImageView;

public class QRManager {
    /**
     * Created lazily by getInstance; the static helpers always go through it, never through an
     * object a caller builds with the public constructor.
     */
    private static QRManager instance = null;
    /**
     * Starts as an empty QRData and is swapped whole by replaceData; the setters below change its
     * fields in place without validation.
     */
    private QRData data;
    /**
     * Defaults to SETAPP and changes only when input is accepted or through
     * updatePortiaReplacement.
     */
    private QRMode mode;
    /**
     * Product types that processScannedCode reports as a wireless gateway before any mode rule is
     * tried.
     */
    public final static List<String> wirelessGatewayTypes = new ArrayList<String>(){
        {
            add("0");
            add("1");
        }
    };
    /**
     * These count as a replacement kit, and isStProductType uses them to pick the ST image in
     * setPortiaIcon.
     */
    public final static List<String> stProductTypes = new ArrayList<String>(){
        {
            add("8");
            add("9");
        }
    };
    public final static List<String> linuxReplacementTypes = new ArrayList<String>(){
        {
            add("10");
        }
    };

    // Qr data product types that represent the linux replacement kit
    public static boolean isLinuxReplacementProductType(String productType){
        // Both lists count, so "8", "9" and "10" give true; null gives false because neither list
        // holds null.
        return linuxReplacementTypes.contains(productType) || stProductTypes.contains(productType);
    }

    public enum QRMode {
        HO,         // Must be an inverter
        EV,         // Must be EVSA
        SETAPP      // Inverter or EVSA
    }

    /**
     * True when text contains wanted, ignoring case; the first argument is the text looked for.
     * Pattern.quote makes it match literally, so dots or brackets in a serial are not regex
     * syntax. A null on either side gives false.
     */
    public static boolean containsIgnoreCase(String wanted, String text) {
        if (wanted == null || text == null) return false;

        Pattern p = Pattern.compile(Pattern.quote(wanted), Pattern.CASE_INSENSITIVE);
        return p.matcher(text).find();
    }

    /**
     * Null data, an empty SSID, or a password or part number that QRUtils rejects gives false
     * before the mode is looked at. SETAPP then needs only an inverter serial. HO also rejects
     * product type "4" (the one isEvsa tests) and any serial that passes the EVSA check. EV needs
     * an EVSA serial and product type exactly "4". Example: HO with a valid inverter serial but
     * product type "4" gives false. A null mode gives false.
     */
    public static boolean isValidForMode(QRManager.QRMode mode, QRData data){
        if(data == null){
            return false;
        }
        // Global SSID, Password & PN validation.
        if(TextUtils.isEmpty(data.getSsid()) || !QRUtils.IsValidPassword(data.getPassword()) || !QRUtils.IsPartNumberValid(data.getPartNumber())){
            return false;
        }
        // Now mode validation all are true.
        if (mode == QRMode.SETAPP) {
            return QRUtils.IsInverterSerialValid(data.getSerialNumber());
        } else if (mode == QRMode.HO) {
            return (!"4".equals(data.getProductType()) && !QRUtils.IsEVSASerialValid(data.getSerialNumber())) && QRUtils.IsInverterSerialValid(data.getSerialNumber());
        } else if (mode == QRMode.EV) {
            return QRUtils.IsEVSASerialValid(data.getSerialNumber()) && !TextUtils.isEmpty(data.getProductType()) &&  "4".equals(data.getProductType());
        } else {
            return false;
        }
    }


    /**
     * An empty or null string is rejected before parsing; otherwise both serial and part number
     * must parse non-empty.
     */
    public static boolean isValidDataMatrixBarcode(String barcode){
        if (TextUtils.isEmpty(barcode)){
            return false;
        }
        QRData barcodeData = QRUtils.ParseDataMatrixBarcode(barcode);
        return (!TextUtils.isEmpty(barcodeData.getSerialNumber()) && !TextUtils.isEmpty(barcodeData.getPartNumber()));
    }

    /**
     * The given serial is searched for inside the stored one, so a partial value matches: with
     * stored "ABC123-45", an argument of "abc123" gives true. A null argument or no stored serial
     * gives false.
     */
    public static boolean matchesSerialNumber(String serialNumber){
        return containsIgnoreCase(serialNumber, QRManager.getInstance().getSerialNumber());
    }

    /** Utils **/
    private static void logScan(QRData data, String barcode){
        if(!TextUtils.isEmpty(barcode)){
            FirebaseCrashlytics.getInstance().setCustomKey("Barcode", barcode);
        }
        boolean somethingEntered = (!TextUtils.isEmpty(data.getPartNumber()));
        if(somethingEntered){
            FirebaseCrashlytics.getInstance().setCustomKey("PN", data.getPartNumber());
            FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext())
                    .setUserProperty("PN", data.getPartNumber());
        }
    }

    /**
     * The type comes from the shared instance, not from an argument. A null view leaves everything
     * unchanged, though the type is still worked out.
     */
    public static void setPortiaIcon(GifImageView portiaIcon){
        QRUtils.PortiaType type = QRManager.getInstance().getPortiaType();
        // Drawable resource ids
        int drawableToSet;
        switch (type){
            case OLD_PHASE:
                drawableToSet = 2131231286;
                break;
            case THREE_PHASE_OLD:
                drawableToSet = 2131231291;
                break;
            case THREE_PHASE_NEW:
                drawableToSet = 2131231289;
                break;
            case LINUX_REPLACEMENT_ST:
                // The literals equal values of R.drawable fields: ST product types "8" and "9" get
                // ic_portia_replacement_st's value and "10" gets ic_portia_replacement's. Types
                // with no case of their own, EV_SA included, fall to ic_portia_default's value.
                drawableToSet = QRManager.getInstance().isStProductType() ? 2131231279 : 2131231277;
                break;
            default:
                drawableToSet = 2131231285;
        }
        if(portiaIcon != null){
            portiaIcon.setImageResource(drawableToSet);
        }
    }

    /**
     * Writes serial and part number into the caller's own scannedQRData before storing it, so the
     * caller's object changes too. The mode is set directly, with no isValidForMode check.
     */
    public static void updatePortiaReplacement(QRMode mode, QRData scannedQRData, String serialNumber, String partNumber){
        AppLogger.logMessage("UpdatePortiaReplacement: serial: "+serialNumber+" , pn: "+partNumber);
        scannedQRData.setSerialNumber(serialNumber);
        scannedQRData.setPartNumber(partNumber);
        // Only the serial and part number are replaced; the rest of the scanned data is kept.
        QRManager.getInstance().replaceData(scannedQRData);
        QRManager.getInstance().mode = mode;
    }

    /**
     * Parse Data matrix barcode and update the scanned QR with serialNumber and PN
     * @return true if the barcode was parsed, false otherwise
     */
    public static boolean updatePortiaReplacementFromBarcode(QRMode mode, QRData scannedQRData, String barcode){
        String debugMsg = "UpdatePortiaReplacementBarcode: Barcode scanned: " + barcode;
        AppLogger.logMessage(debugMsg);
        // When this check fails, the shared state and the caller's scannedQRData are left as they
        // were.
        if (isValidDataMatrixBarcode(barcode)) {
            QRData barcodeData = QRUtils.ParseDataMatrixBarcode(barcode);
            // The key holds the log message, which contains the whole barcode text.
            FirebaseCrashlytics.getInstance().setCustomKey("2D_Barcode", debugMsg);
            QRManager.updatePortiaReplacement(mode, scannedQRData, barcodeData.getSerialNumber(), barcodeData.getPartNumber());
            return true;
        }
        return false;
    }

    /**
     * For a QR_CODE or DATA_MATRIX format, processScannedCode calls exactly one of these; for any
     * other format it calls none.
     */
    public interface ScannedQRValidation {
        void onSuccess(); // success
        void onLinuxReplacementKit(); // linux replacement kit
        void onPartNumberST();  // PN-ST
        void onError(); // general error
        void onInvalid(InvalidType invalidType);
    }

    /**
     * The three success methods are final no-ops, so a subclass can react only to onError and
     * onInvalid. Accepted scans still update the shared data, but the subclass is not told.
     */
    public static abstract class ScannedQRValidationAdapter implements QRManager.ScannedQRValidation {
        public final void onSuccess(){}
        public final void onLinuxReplacementKit(){}
        public final void onPartNumberST(){}
        public void onError(){}
        public void onInvalid(InvalidType invalidType){}
    }

    public interface PortiaStBarcodeValidation {
        void onInvalidBarcode();
        void onValidData(QRData qrData);
    }

    /**
     * A replacement kit's QR must carry the network to join; its serial and part number come
     * later from the 2D Data Matrix.
     */
    public static void validatePortiaReplacementBarcode(String barcode, PortiaStBarcodeValidation validation) {
        QRData qrData = QRUtils.ParseQR(barcode);
        // A null parse, an empty SSID or a rejected password goes to onInvalidBarcode. Serial and
        // part number are not checked, and nothing is stored either way.
        if (qrData == null || TextUtils.isEmpty(qrData.getSsid()) || !QRUtils.IsValidPassword(qrData.getPassword())) {
            validation.onInvalidBarcode();
        } else {
            validation.onValidData(qrData);
        }
    }

    /**
     * validateCredentials may call several of these in one run, one per failed check, and calls
     * onValid only when none failed.
     */
    public interface CredentialsEnteredValidation {
        void onValid();
        void onInvalidPassword();
        void onInvalidSerial();
        void onInvalidActivation();
        void onInvalidPartNumber();
        void onPartNumberNotSupported();
    }

    /**
     * Synchronized so two threads cannot each create an instance on first use.
     */
    public static synchronized QRManager getInstance() {
        if(instance == null) {
            instance = new QRManager();
        }
        return instance;
    }

    public QRManager() {
        this.data = new QRData();
        this.mode = QRMode.SETAPP;
    }

    /**
     * Clears the shared instance's data first, then stores a QRData built from newValue in this
     * object.
     */
    public void replaceData(QRData newValue) {
        QRManager.getInstance().clearData();
        this.data = new QRData(newValue);
    }

    /**
     * No validation; mode and the other fields stay as they are.
     */
    public void setSerialNumber(String value) {
        this.data.setSerialNumber(value);
    }

    /**
     * Every check runs without stopping at the first failure, so one call may fire several
     * callbacks before returning.
     */
    public void validateCredentials(QRMode mode, String serialNumber, String ssid, String password, String partNumber, String activationString, CredentialsEnteredValidation credentialsEnteredValidation) {
        QRData newData = new QRData();
        newData.setSerialNumber(serialNumber);
        newData.setSSID(ssid);
        newData.setPassword(password);
        newData.setPartNumber(partNumber);
        // EV entries get product type "4" from the start, so isEvsa holds for them once stored.
        newData.setProductType(mode == QRMode.EV ? "4" : null);
        boolean isValid = true;
        // An empty SSID fails with no callback, so the caller hears nothing unless another check
        // also fails.
        if(TextUtils.isEmpty(newData.getSsid())){
            isValid = false;
        }
        if(!QRUtils.IsValidPassword(newData.getPassword())) {
            isValid =  false;
            AppLogger.logMessage("Invalid password");
            credentialsEnteredValidation.onInvalidPassword();
        }
        if(!QRUtils.IsPartNumberValid(newData.getPartNumber())){
            isValid = false;
            AppLogger.logMessage("Invalid partNumber: " +newData.getPartNumber());
            credentialsEnteredValidation.onInvalidPartNumber();
        }
        // A part number can pass IsPartNumberValid and still be turned away here when QRUtils
        // classes it as ST.
        if(QRUtils.IsPartNumberST(newData.getPartNumber())){
            isValid = false;
            AppLogger.logMessage("part number not supported.  PN: " +newData.getPartNumber());
            credentialsEnteredValidation.onPartNumberNotSupported();
        }
        if (mode == QRMode.SETAPP) {
            if(!QRUtils.IsInverterSerialValid(newData.getSerialNumber())) {
                isValid = false;
                AppLogger.logMessage("Invalid serial: " +newData.getSerialNumber());
                credentialsEnteredValidation.onInvalidSerial();
            }
            // An EVSA serial marks the entry as product type "4" and skips activation. Otherwise
            // the activation is stored and, if non-empty, must produce a hash; an empty activation
            // passes.
            if(QRUtils.IsEVSASerialValid(newData.getSerialNumber())){
                newData.setProductType("4");
            } else {
                newData.setActivation(activationString);
                if(!TextUtils.isEmpty(newData.getActivationString()) && (QRUtils.GetActivationHash(newData.getActivationString()) == null)) {
                    isValid = false;
                    credentialsEnteredValidation.onInvalidActivation();
                }
            }
        } else if (mode == QRMode.HO) {
            // Any serial the EVSA check accepts is rejected, even one that also passes the
            // inverter check.
            if(!QRUtils.IsInverterSerialValid(newData.getSerialNumber())||QRUtils.IsEVSASerialValid(newData.getSerialNumber())){
                isValid = false;
                AppLogger.logMessage("Invalid serial: " +newData.getSerialNumber());
                credentialsEnteredValidation.onInvalidSerial();
            }
        } else if (mode == QRMode.EV) {
            if(!QRUtils.IsEVSASerialValid(newData.getSerialNumber())){
                isValid = false;
                AppLogger.logMessage("Invalid EVSA serial: " +newData.getSerialNumber());
                credentialsEnteredValidation.onInvalidSerial();
            }
        } else {
            // A null mode fails with no callback.
            isValid = false;
        }
        // Only here does shared state change; any failure leaves the stored data and mode as they
        // were.
        if(isValid) {
            QRManager.this.replaceData(newData);
            QRManager.this.mode = mode;
            QRManager.logScan(newData, null);
            AppLogger.logMessage("Credentials entered are valid.");
            credentialsEnteredValidation.onValid();
        }
    }

    /**
     * Reasons passed to onInvalid: a gateway product type, or a QR that no rule accepts.
     */
    public enum InvalidType{
        WIRELESS_GATEWAY,
        NOT_RECOGNIZED
    }

    /**
     * Product type "0" or "1" reports a wireless gateway. "8", "9" or "10" is stored as a
     * replacement kit without the SSID, password or serial rules of isValidForMode. Anything else
     * must pass isValidForMode for the given mode. Example: a QR with product type "10" scanned in
     * HO mode is accepted, and mode becomes HO.
     */
    public void processScannedCode(QRManager.QRMode mode, String qr, BarcodeFormat barcodeFormat, QRManager.ScannedQRValidation scannedQRValidation){
        // Parsed before the format is checked; the QR_CODE branch reads its product type from this
        // result.
        QRData scannedQRData = QRUtils.ParseQR(qr);
        String debugMsg = "Barcode scanned, Barcode format: " + barcodeFormat;
        AppLogger.logMessage(debugMsg);
        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            // The wireless gateway check comes before the mode validation.
            String productType = scannedQRData.getProductType();
            if (wirelessGatewayTypes.contains(productType) && !TextUtils.isEmpty(productType)) {
                //Scanned a wireless gateway ccc
                scannedQRValidation.onInvalid(InvalidType.WIRELESS_GATEWAY);
            } else if (QRManager.isLinuxReplacementProductType(QRUtils.ParseQR(qr).getProductType())) {
                QRManager.this.replaceData(scannedQRData);
                QRManager.this.mode = mode;
                QRManager.logScan(scannedQRData, debugMsg);
                AppLogger.logMessage("Scanned linux replacement kit barcode, product type: " + productType);
                scannedQRValidation.onLinuxReplacementKit();
            } else if (QRManager.isValidForMode(mode, scannedQRData)) {
                QRManager.this.replaceData(scannedQRData);
                QRManager.this.mode = mode;
                QRManager.logScan(scannedQRData, debugMsg);
                scannedQRValidation.onSuccess();
            } else {
                scannedQRValidation.onInvalid(InvalidType.NOT_RECOGNIZED);
            }
        } else if (barcodeFormat == BarcodeFormat.DATA_MATRIX) {

            // A Data Matrix is never stored here. It only reports whether its part number is ST,
            // and an empty text or part number goes to onError.
            boolean isValidST = false;
            if (!TextUtils.isEmpty(qr)) {
                QRData barcodeData = QRUtils.ParseDataMatrixBarcode(qr);
                if (!TextUtils.isEmpty(barcodeData.getPartNumber())) {
                    isValidST = QRUtils.IsPartNumberST(barcodeData.getPartNumber());
                }
            }

            if (isValidST) {
                scannedQRValidation.onPartNumberST();
            } else {
                scannedQRValidation.onError();
            }
        }
    }

    public void clearData() {
        this.data.clear();
    }

    public byte[] getActivationHash() {
        return QRUtils.GetActivationHash(this.data.getActivationString());
    }

    public String getActivationString() {
        return this.data.getActivationString();
    }

    public QRMode getMode() {
        return this.mode;
    }

    public String getPartNumber() {
        return this.data.getPartNumber();
    }

    public String getPassword() {
        return this.data.getPassword();
    }

    /**
     * An EVSA product type wins over a replacement-kit one; only when neither matches is the type
     * worked out from part and serial number.
     */
    public QRUtils.PortiaType getPortiaType() {
        if (isEvsa()) {
            return QRUtils.PortiaType.EV_SA;
        }else if(isLinuxReplacement()){
            return QRUtils.PortiaType.LINUX_REPLACEMENT_ST;
        } else {
            return QRUtils.GetPortiaType(this.data.getPartNumber(), this.data.getSerialNumber());
        }
    }

    public String getProductType2() {
        return this.data.getProductType();
    }

    /**
     * Returns the stored object itself, so changes made through it alter the shared data.
     */
    public QRData getQRData() {
        return this.data;
    }

    public String getSerialNumber() {
        return this.data.getSerialNumber();
    }

    public String getSsid() {
        return this.data.getSsid();
    }

    public boolean isEvsa() {
        return "4".equals(getProductType2());
    }

    /**
     * True for "8", "9" and "10"; isStProductType narrows this to "8" and "9".
     */
    public boolean isLinuxReplacement(){
        return isLinuxReplacementProductType(getProductType2());
    }

    public boolean isStProductType(){
        String producttType = getProductType2();
        return stProductTypes.contains(producttType);

    }

    /**
     * Reruns the mode rules on the stored data; a replacement kit accepted without those rules may
     * give false.
     */
    public boolean isValid() {
        return QRManager.isValidForMode(this.mode, this.data);
    }

    public void setActivation(String activation){
        this.data.setActivation(activation);
    }
}
