package de.lorsatec.android.securestorage;

/**
 * This exception wraps a cause exception
 */
public class CryptoException extends Exception {

    /**
     * @param message the error message
     * @param cause   the cause exception
     */
    public CryptoException(String message, Exception cause) {
        // The cause may be null when no underlying exception exists.
        super(message, cause);
    }
}
