/*
 * Each call reloads the Android keystore and looks the entry up by alias, and nothing here creates
 * the key pair, so keyPairExists lets callers check first. Text goes through UTF-8 both ways, and
 * every failure, including a missing entry, is rethrown as CryptoException with the original as
 * its cause.
 */
package de.lorsatec.android.securestorage;

import android.content.Context;
import android.util.Base64;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * Encrypts and decrypts SecurePreferences' values with the "lorsatecKeyPair" RSA key pair of the
 * Android keystore; values are kept Base64 encoded.
 */
public class ReviewCompleteListener {

    private static final String KEY_ALIAS = "lorsatecKeyPair";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static KeyStore getKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        return keyStore;
    }

    public static boolean keyPairExists() {
        try {
            return getKeyStore().containsAlias(KEY_ALIAS);
        } catch (Exception e) {
            // Any keystore error is reported as no key pair rather than thrown.
            return false;
        }
    }

    public static String encryptMessage(Context context, String message) throws CryptoException {
        try {
            PublicKey publicKey = getKeyStore().getCertificate(KEY_ALIAS).getPublicKey();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 padding limits one call's plaintext to the key size in bytes minus 11, so a
            // 2048-bit key takes at most 256 - 11 = 245 UTF-8 bytes and longer messages fail here.
            return Base64.encodeToString(cipher.doFinal(message.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    public static String decryptMessage(Context context, String encrypted) throws CryptoException {
        try {
            PrivateKey privateKey = (PrivateKey) getKeyStore().getKey(KEY_ALIAS, null);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Base64.DEFAULT is used on both sides, so the line breaks it adds on encode are
            // accepted on decode.
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }
}
