/*
 * Checks that CentralCommissioningHelper's commissioning state survives the loss of its singleton
 * and is read back by restoreState, and that recording one follower twice keeps a single entry
 * with the latest result. setUp gives the common module the application context and drops the
 * singleton, so each test starts from a new instance. slave builds follower entries from the
 * message types, with empty unknown-field bytes.
 */
package com.evnelio.apps.activator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evnelio.common.CommonInitializer;
import com.evnelio.common.models.QRData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import commissioning.CentralCommissioning;
import okio.ByteString;
import types.Bool;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CentralCommissioningHelperTest {

    /**
     * The master's QR data; only its serial number is set.
     */
    private QRData master;

    @Before
    public void setUp() {
        CommonInitializer.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        // reset drops the in-memory instance; the first test shows that state saved before a reset
        // can still be restored after it.
        CentralCommissioningHelper.reset();
        master = new QRData();
        master.setSerialNumber("7E100000-01");
    }

    private static CentralCommissioning.Slave slave(String sn, boolean scanOnly) {
        // The Bool is the follower's scan-only flag; each ByteString.EMPTY is an empty
        // unknown-fields value.
        return new CentralCommissioning.Slave(new types.String(sn, false, ByteString.EMPTY),
                new Bool(scanOnly, false, ByteString.EMPTY), ByteString.EMPTY);
    }

    @Test
    public void aSessionStartedByTheMasterIsSavedAndResumedAfterTheAppRestarts() {
        CentralCommissioning commissioning = new CentralCommissioning(
                Arrays.asList(slave("7E200000-02", false), slave("7E300000-03", true)),
                new types.String("#/central/scanning_end", false, ByteString.EMPTY), ByteString.EMPTY);
        // The base path "/web/v1/app/" joined with the route "#/central/scanning_end" gives the
        // full path asserted below.
        CentralCommissioningHelper.getInstance().startCommissioning(commissioning, master, "/web/v1/app/");
        CentralCommissioningHelper.getInstance().activate();
        // The serial is recorded in lower case, yet the upper-case lookups below match it, so
        // serials compare regardless of case.
        CentralCommissioningHelper.getInstance().recordSerial("7e200000-02", true);

        CentralCommissioningHelper.reset();
        CentralCommissioningHelper resumed = CentralCommissioningHelper.getInstance();
        // A new instance reports inactive until activate and restoreState are called.
        assertFalse(resumed.isActive());
        resumed.activate();
        resumed.restoreState();

        assertTrue(resumed.isCommissioningActive());
        assertEquals("/web/v1/app/#/central/scanning_end", resumed.getFullPath());
        assertEquals(2, resumed.getSlaveCount());
        assertEquals(1, resumed.getSucceededSlaveCount());
        // The master matches in lower case and is not counted among the followers.
        assertTrue(resumed.isMasterSerial("7e100000-01"));
        assertTrue(resumed.hasSlaveSerial("7E300000-03"));
        assertFalse(resumed.hasSlaveSerial("7E100000-01"));
        // The scan-only follower reads as succeeded without ever being recorded, while the
        // succeeded count stays at 1 and only one serial is processed.
        assertTrue(resumed.isSlaveSucceeded("7E300000-03"));
        assertTrue(resumed.isSerialSucceeded("7E200000-02"));
        assertEquals(1, resumed.getProcessedSerials().size());
    }

    @Test
    public void aFollowerProcessedAgainCountsOnceWithItsLatestResult() {
        CentralCommissioning commissioning = new CentralCommissioning(
                Arrays.asList(slave("7E200000-02", false)), null, ByteString.EMPTY);
        CentralCommissioningHelper helper = CentralCommissioningHelper.getInstance();
        helper.startCommissioning(commissioning, master, "/web/v1/app/");
        helper.activate();

        helper.recordSerial("7E200000-02", true);
        // The second result replaces the first: one processed serial, and none succeeded.
        helper.recordSerial("7E200000-02", false);
        assertEquals(1, helper.getProcessedSerials().size());
        assertEquals(0, helper.getSucceededSerials().size());
        assertEquals("/web/v1/app/", helper.getFullPath());

        // clearState is static, yet the instance already held afterwards reports inactive, not
        // commissioning, and no followers.
        CentralCommissioningHelper.clearState();
        assertFalse(helper.isActive());
        assertFalse(helper.isCommissioningActive());
        assertEquals(0, helper.getSlaveCount());
    }
}
