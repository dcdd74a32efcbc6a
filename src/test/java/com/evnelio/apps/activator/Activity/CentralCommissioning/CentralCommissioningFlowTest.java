package com.evnelio.apps.activator.Activity.CentralCommissioning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.R;
import com.evnelio.common.models.QRData;
import com.evnelio.setapp_lib.PortiaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import commissioning.CentralCommissioning;
import okio.ByteString;
import standin.inverter.InverterStandIn;
import types.Bool;
import zenvidor.ControllerType;

/** Central commissioning: a saved session is resumed, and the summary counts the followers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class CentralCommissioningFlowTest {

    private static CentralCommissioning.Slave follower(String sn) {
        return new CentralCommissioning.Slave(new types.String(sn, false), new Bool(false, false, ByteString.EMPTY), ByteString.EMPTY);
    }

    @Test
    public void anInterruptedSessionIsResumedAndItsSummaryCountsTheFollowers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InverterStandIn inverter = new InverterStandIn("7E300000-03", "SE10K-RWS48BEN4", true).controller(ControllerType.PORTIA, "4.20.36");
        inverter.start();
        inverter.pointApp(app);
        PortiaManager.getInstance().resetConnection();
        QRData master = new QRData();
        master.setSerialNumber("7E100000-01");
        CentralCommissioningHelper.getInstance().startCommissioning(new CentralCommissioning(
                Arrays.asList(follower("7E200000-02"), follower("7E300000-03")), new types.String("#/central/end", false), ByteString.EMPTY),
                master, "/web/v1/app/");
        CentralCommissioningHelper.getInstance().recordSerial("7E200000-02", true);
        CentralCommissioningHelper.getInstance().recordSerial("7E300000-03", false);
        CentralCommissioningHelper.reset();

        ContinuePreviousSessionDialogActivity dialog = Robolectric.buildActivity(ContinuePreviousSessionDialogActivity.class).setup().get();
        dialog.findViewById(R.id.button_ok).performClick();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(CentralCommissioningScanActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(dialog.isFinishing());
        assertTrue(CentralCommissioningHelper.getInstance().isActive());
        assertEquals(2, CentralCommissioningHelper.getInstance().getProcessedSerials().size());

        Intent summaryIntent = new Intent(app, CentralCommissioningProcessingSummaryActivity.class).putExtra(
                CentralCommissioningProcessingSummaryActivity.SummaryState.class.getName(),
                CentralCommissioningProcessingSummaryActivity.SummaryState.FINISHED_LAST_SLAVE_FAILED);
        CentralCommissioningProcessingSummaryActivity summary = Robolectric.buildActivity(CentralCommissioningProcessingSummaryActivity.class, summaryIntent).setup().get();
        assertEquals(View.VISIBLE, summary.findViewById(R.id.succeededLabelTextView).getVisibility());
        assertEquals(View.VISIBLE, summary.findViewById(R.id.failedLabelTextView).getVisibility());
        inverter.stop();
    }
}
