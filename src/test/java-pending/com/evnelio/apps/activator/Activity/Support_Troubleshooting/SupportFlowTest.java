package com.evnelio.apps.activator.Activity.Support_Troubleshooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evnelio.apps.activator.Activity.CollectDataActivity;
import com.evnelio.apps.activator.Activity.ProcessingActivity;
import com.evnelio.apps.activator.Activity.ScanSerialActivity;
import com.evnelio.apps.activator.Activity.SearchingWIFIActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.setapp_lib.QRManager;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupportFlowTest {

    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void supportHubOptionsOpenWhatTheyName() {
        QRManager.getInstance().clearData();
        SupportOptionsActivity options = Robolectric.buildActivity(SupportOptionsActivity.class).setup().get();
        // No device known: its option is hidden.
        assertEquals(View.GONE, options.findViewById(R.id.ll_current_device).getVisibility());

        press(options, R.id.ll_scan_serial);
        assertEquals(ScanSerialActivity.class.getName(), started().getComponent().getClassName());

        press(options, R.id.ll_other_issues);
        assertEquals(TroubleshootingOptionsActivity.class.getName(), started().getComponent().getClassName());
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
    }

    @Test
    public void typedSerialOpensASupportCaseForThatDevice() {
        SupportTypeSerialActivity typeSerial = Robolectric.buildActivity(SupportTypeSerialActivity.class).setup().get();
        EditText serial = typeSerial.findViewById(R.id.et_serial);
        TextInputLayout serialLayout = typeSerial.findViewById(R.id.til_serial);

        // An empty serial is refused on the screen.
        press(typeSerial, R.id.btn_submit);
        assertNotNull(serialLayout.getError());
        assertNull(started());

        serial.setText("7E1234567-8A");
        press(typeSerial, R.id.btn_submit);
        assertNull(serialLayout.getError());
        assertEquals(TroubleshootingOptionsActivity.class.getName(), started().getComponent().getClassName());
        String caseUrl = started().getData().toString();
        assertTrue(caseUrl, caseUrl.contains("serial=7E1234567-8A") && caseUrl.contains("type=inverter"));
    }

    @Test
    public void devicePathsLeadToConnectingCheckingAndCollecting() {
        SupportConnectToDeviceActivity connect = Robolectric.buildActivity(SupportConnectToDeviceActivity.class).setup().get();
        press(connect, R.id.connect_button);
        assertEquals(SearchingWIFIActivity.class.getName(), started().getComponent().getClassName());

        SupportCheckForUpdatesActivity check = Robolectric.buildActivity(SupportCheckForUpdatesActivity.class).setup().get();
        press(check, R.id.check_updates_button);
        assertEquals(ProcessingActivity.class.getName(), started().getComponent().getClassName());

        SupportNoUpdatesFoundActivity noUpdates = Robolectric.buildActivity(SupportNoUpdatesFoundActivity.class).setup().get();
        press(noUpdates, R.id.btn_continue);
        assertEquals(CollectDataActivity.class.getName(), started().getComponent().getClassName());
    }
}
