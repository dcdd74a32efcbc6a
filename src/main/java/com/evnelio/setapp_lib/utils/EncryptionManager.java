/*
 * Encrypts and decrypts a mapping string with AES/CBC/PKCS7Padding and keeps the key and IV
 * Base64-encoded in secure preferences. encryptMapping makes a fresh random key and IV on every
 * call, stores them under ENC_KEY_TEMP and ENC_IV_TEMP, and returns Base64 ciphertext.
 * decryptMapping reads only ENC_KEY and ENC_IV, which updateEncryptionKey and updateEncryptionIv
 * write when isNew is false. A ciphertext can therefore be decrypted only after its key and IV are
 * stored under those names. Failures are logged, and the encrypt path reports them to Crashlytics;
 * they come back as null or false.
 */
package com.evnelio.setapp_lib.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;

import de.lorsatec.android.securestorage.SecurePreferences;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionManager {

    /**
     * The IV length equals the cipher block size, which is 16 bytes for AES. The IV is stored in
     * the temp slot before it is returned, so null means the cipher lookup or the store failed.
     */
    private static byte[] generateEncryptedIv() {
        AppLogger.logMessage("GenerateEncryptedIV: generating a new random IV .");
        try {
            SecureRandom random = new SecureRandom();
            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[mCipher.getBlockSize()];
            random.nextBytes(iv);
            boolean updateRes = updateEncryptionIv(true, iv);
            if (!updateRes) {return null;}
            return iv;
        }
        catch (Exception e)
        {
            String msg = d.m(e, "GenerateEncryptedIV failure:").append(e.getMessage()).toString();
            AppLogger.logError(msg);
            d.u(msg, FirebaseCrashlytics.getInstance());
            return null;
        }
    }

    /**
     * The key size is the block size times eight: 16 × 8 = 128, which gives a 128-bit AES key. The
     * method returns null when the key cannot be stored.
     */
    private static byte[] generateEncryptedKey() {
        AppLogger.logMessage("GenerateEncryptedKey: generating a new random Key .");
        try {
            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(mCipher.getBlockSize() * 8);
            Key key = kgen.generateKey();
            boolean updateRes = updateEncryptionKey(true, key.getEncoded());
            if (!updateRes) {return null;}
            return key.getEncoded();
        }
        catch (Exception e)
        {
            String msg = d.m(e, "GenerateEncryptedKey failure:").append(e.getMessage()).toString();
            AppLogger.logError(msg);
            d.u(msg, FirebaseCrashlytics.getInstance());
            return null;
        }
    }

    /**
     * isNew picks the slot: true writes ENC_IV_TEMP and false writes ENC_IV, the entry that
     * decryptMapping reads. Base64.DEFAULT inserts line breaks, which Base64.decode accepts on
     * read.
     */
    public static boolean updateEncryptionIv(boolean isNew, byte[] iv) {
        try {
            byte[] encIv = Base64.encode(iv, Base64.DEFAULT);
            String ivStr = new String(encIv, "UTF-8");
            SecurePreferences.putSecureString(CommonInitializer.getInstance().getApplicationContext(), isNew ? "ENC_IV_TEMP" : "ENC_IV", ivStr);
            return true;
        } catch (Exception e) {
            String msg = d.m(e, "UpdateEncryptionIV failure:").append(e.getMessage()).toString();
            AppLogger.logError(msg);
            d.u(msg, FirebaseCrashlytics.getInstance());
            return false;
        }
    }

    /**
     * This works like updateEncryptionIv: isNew true writes ENC_KEY_TEMP and false writes ENC_KEY,
     * the entry that decryptMapping reads.
     */
    public static boolean updateEncryptionKey(boolean isNew, byte[] bKey) {
        try {
            byte[] encKey = Base64.encode(bKey, Base64.DEFAULT);
            String keyStr = new String(encKey, "UTF-8");
            SecurePreferences.putSecureString(CommonInitializer.getInstance().getApplicationContext(), isNew ? "ENC_KEY_TEMP" : "ENC_KEY", keyStr);
            return true;
        } catch (Exception e) {
            String msg = d.m(e, "UpdateEncryptionKey failure:").append(e.getMessage()).toString();
            AppLogger.logError(msg);
            d.u(msg, FirebaseCrashlytics.getInstance());
            return false;
        }
    }

    /**
     * Expects the Base64 ciphertext that encryptMapping produces. It returns null for null or
     * empty input, for a missing key or IV, and for any decryption error, such as a padding
     * failure when the wrong key or IV is stored.
     */
    public static String decryptMapping(String plainText)
    {
        try
        {
            if (TextUtils.isEmpty(plainText))
            {
                return null;
            }

            String encKeyStr = SecurePreferences.getSecureString(CommonInitializer.getInstance().getApplicationContext(), "ENC_KEY");
            // An absent entry gives null, while malformed Base64 throws IllegalArgumentException,
            // which the catch below turns into null.
            byte[] encKey = (encKeyStr == null) ? null : Base64.decode(encKeyStr, Base64.DEFAULT);
            if (encKey == null) {
                AppLogger.logMessage("GetEncryptionKey failed. key returned is null");
                return null;
            }

            String encIvStr = SecurePreferences.getSecureString(CommonInitializer.getInstance().getApplicationContext(), "ENC_IV");
            byte[] encodedIv = (encIvStr == null) ? null : Base64.decode(encIvStr, Base64.DEFAULT);
            if (encodedIv == null) {
                AppLogger.logMessage("GetEncryptionIV failed. iv returned is null");
                return null;
            }

            SecretKeySpec keyspec = new SecretKeySpec(encKey, "CBC");
            IvParameterSpec ivspec = new IvParameterSpec(encodedIv);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            byte[] decodedEncryptedData = Base64.decode(plainText, Base64.DEFAULT);
            byte[] decodedData = cipher.doFinal(decodedEncryptedData);
            return new String(decodedData, "UTF-8");
        }
        catch (Exception ex)
        {
            AppLogger.logError("decryptMapping message failed: " + ex.getMessage());
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Each call overwrites the temp key and IV, so only the latest ciphertext matches them. A null
     * plainText throws at getBytes, and the catch turns that into null.
     */
    public static String encryptMapping(String plainText) {
        try {

            byte[] encKey = generateEncryptedKey();
            if (encKey == null) {
                AppLogger.logMessage("GenerateEncryptedKey failed. key returned is null");
                return null;
            }
            // The key is generated and stored before the IV, so if this step fails the temp key
            // has already been replaced.
            byte[] encodedIv = generateEncryptedIv();
            if (encodedIv == null) {
                AppLogger.logMessage("GenerateEncryptedIV failed. iv returned is null");
                return null;
            }

            SecretKeySpec keyspec = new SecretKeySpec(encKey, "CBC");
            IvParameterSpec ivspec = new IvParameterSpec(encodedIv);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

            // getBytes uses the platform default charset, which is UTF-8 on Android, and
            // decryptMapping decodes as UTF-8, so the text survives the round trip.
            byte[] encodedData = cipher.doFinal(plainText.getBytes());
            return Base64.encodeToString(encodedData, Base64.DEFAULT);
        } catch (Exception ex) {
            String msg = "encryptMapping failed: " + ex.getMessage();
            AppLogger.logError(msg);
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }

        return null;
    }

}
