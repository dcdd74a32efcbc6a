/*
 * Stores one string through SecurePreferences and reads it back under the same key. The keystore
 * is installed first.
 */
package de.lorsatec.android.securestorage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.keystore.AndroidKeyStoreStandIn;

/**
 * Naming plain Application keeps the app's own Application class from starting in this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurePreferencesTest {

    @Test
    public void storedValueReadsBack() throws Exception {
        // This must run before the first put or get.
        AndroidKeyStoreStandIn.install();
        Context context = RuntimeEnvironment.getApplication();
        SecurePreferences.putSecureString(context, "ENC_KEY", "0123456789abcdef");
        assertEquals("0123456789abcdef", SecurePreferences.getSecureString(context, "ENC_KEY"));
    }
}
