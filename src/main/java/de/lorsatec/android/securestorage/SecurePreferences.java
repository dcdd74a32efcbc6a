/*
 * Stores string values under caller-chosen keys in the "SecurePreferences" shared-preferences file
 * after passing them through ReviewCompleteListener.encryptMessage, and reads them back through
 * ReviewCompleteListener.decryptMessage. putSecureString first creates an RSA key pair named
 * "lorsatecKeyPair" in the Android keystore when ReviewCompleteListener.keyPairExists reports
 * none, then encrypts and writes. A read of a key that was never written finds no entry and yields
 * null.
 */
package de.lorsatec.android.securestorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

public class SecurePreferences {
    @Nullable
    public static String getSecureString(@NonNull Context context, @NonNull String key) {
        // Mode 0 is Context.MODE_PRIVATE, the same file and mode putSecureString writes with.
        SharedPreferences sharedPreferences = context.getSharedPreferences("SecurePreferences", 0);
        String string = sharedPreferences.getString(key, null);
        try {
            // A missing or empty entry gives null without calling decryptMessage.
            return !TextUtils.isEmpty(string) ? ReviewCompleteListener.decryptMessage(context, string) : null;
        } catch (CryptoException ignored) {
            // A decryption failure also yields null, so callers get the same result for an absent
            // value and an unreadable one.
            return null;
        }
    }

    @RequiresApi
    public static void putSecureString(@NonNull Context context, @NonNull String key, @NonNull String value) throws CryptoException {
        // Create the RSA key pair in the Android keystore if it does not exist yet
        if (!ReviewCompleteListener.keyPairExists() && !ReviewCompleteListener.keyPairExists()) {
            try {
                Calendar calendar = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                // Field 1 is Calendar.YEAR, so the key is valid from now until 99 years later.
                calendar2.add(1, 99);
                KeyGenParameterSpec build = new KeyGenParameterSpec.Builder("lorsatecKeyPair", 2).setKeySize(1024).setKeyValidityStart(calendar.getTime()).setKeyValidityEnd(calendar2.getTime()).setUserAuthenticationRequired(false).setBlockModes("ECB").setCertificateSerialNumber(BigInteger.TEN).setCertificateSubject(new X500Principal("CN=SecureDeviceStorage, O=Lorsatec, C=Germany")).setDigests("SHA-256", "SHA-512").setEncryptionPaddings("PKCS1Padding").setSignaturePaddings("PKCS1").build();
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                keyPairGenerator.initialize(build);
                // The pair is kept in the keystore under "lorsatecKeyPair", so the returned object
                // is not needed.
                keyPairGenerator.generateKeyPair();
            } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
                // Each of the three checked key-generation exceptions is wrapped with its own
                // message as the cause.
                throw new CryptoException(e.getMessage(), e);
            }
        }
        // Encryption runs on every call, whether the key pair was just generated or already
        // existed.
        String encrypted = ReviewCompleteListener.encryptMessage(context, value);
        if (!TextUtils.isEmpty(encrypted)) {
            // commit writes the edit synchronously before the method returns.
            context.getSharedPreferences("SecurePreferences", 0).edit().putString(key, encrypted).commit();
            return;
        }
        // A null or empty ciphertext is reported with the text of
        // R.string.secure_preferences_encryption_failed and no cause, and nothing is stored.
        throw new CryptoException(context.getString(2131951829), null);
    }
}
