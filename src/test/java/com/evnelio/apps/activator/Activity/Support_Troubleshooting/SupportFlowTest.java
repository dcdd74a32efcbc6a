/*
 * Checks that each screen of the support and troubleshooting flow starts the activity or browser
 * page it names. Screens are built one at a time and pressed through press. started then reads
 * what the application started. started first idles the main looper so that starts posted by a
 * click are recorded. It then returns the intents in order, passing over any that have neither a
 * component nor ACTION_VIEW. Where one press opens both a browser page and a screen, the two
 * intents are told apart by whether they carry a component.
 */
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

    /**
     * Returns null when nothing more was started. The empty-serial check relies on this.
     */
    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        do {
            // The base activity's permission and settings requests are not screens of the flow.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null && !Intent.ACTION_VIEW.equals(intent.getAction()));
        return intent;
    }

    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void supportHubOptionsOpenWhatTheyName() {
        // QRManager's data is cleared first, so the hidden current-device option does not depend
        // on what an earlier test left there.
        QRManager.getInstance().clearData();
        SupportOptionsActivity options = Robolectric.buildActivity(SupportOptionsActivity.class).setup().get();
        // No device known: its option is hidden.
        assertEquals(View.GONE, options.findViewById(R.id.ll_current_device).getVisibility());

        press(options, R.id.ll_scan_serial);
        assertEquals(ScanSerialActivity.class.getName(), started().getComponent().getClassName());

        press(options, R.id.ll_other_issues);
        // The two starts can come in either order. The intent without a component is the browser
        // one, and started lets it through only because it is ACTION_VIEW.
        Intent[] opened = {started(), started()};
        Intent browser = opened[0].getComponent() == null ? opened[0] : opened[1];
        Intent troubleshooting = opened[0].getComponent() == null ? opened[1] : opened[0];
        assertEquals(TroubleshootingOptionsActivity.class.getName(), troubleshooting.getComponent().getClassName());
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
        // A refused serial shows an error and starts nothing, so started() finds an empty queue.
        assertNull(started());

        String account = "12345678";
        // The serial is built as "SE1226-7", the account, "-", and the checksum as two uppercase
        // hex digits. For example, a checksum of 10 formats as "0A", giving "SE1226-712345678-0A".
        String valid = "SE1226-7" + account + "-" + String.format("%02X", com.evnelio.common.utils.Utils.CalculateCheckSum(account));
        serial.setText(valid);
        press(typeSerial, R.id.btn_submit);
        assertNull(serialLayout.getError());
        Intent[] opened = {started(), started()};
        Intent browser = opened[0].getComponent() == null ? opened[0] : opened[1];
        Intent troubleshooting = opened[0].getComponent() == null ? opened[1] : opened[0];
        assertEquals(TroubleshootingOptionsActivity.class.getName(), troubleshooting.getComponent().getClassName());
        String caseUrl = browser.getData().toString();
        // The URL is the failure message, so a mismatch shows the whole case link. It must carry
        // the typed serial and the inverter type.
        assertTrue(caseUrl, caseUrl.contains("serial=" + valid) && caseUrl.contains("type=inverter"));
    }

    @Test
    public void devicePathsLeadToConnectingCheckingAndCollecting() {
        // Each screen is built just before its press, so the next started intent belongs to that
        // press alone.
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
