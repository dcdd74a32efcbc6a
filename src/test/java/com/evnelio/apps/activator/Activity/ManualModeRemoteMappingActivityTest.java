/*
 * Turns manual mode on from a remote mapping, then uses that mapping for a lookup. From the manual
 * mode screen, the mapping dialog's secondary button opens the remote mapping screen for a result.
 * A URL on the selected environment is submitted there. Once that screen finishes, its result is
 * handed back to manual mode, which must show its on layout and hold a manual mode URI. A separate
 * more-options screen then checks a part number against the stored mapping and lists one version
 * for the first controller.
 */
package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.evnelio.apps.activator.AppRun;
import com.evnelio.apps.activator.R;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.SetAppServiceClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Manual mode's remote mapping: the mapping button's remote choice fetches a mapping from a URL,
 * and manual mode turns on with it; more options then looks a part number up in that mapping. Its
 * own class, and one run, as the fetched files' paths are static.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualModeRemoteMappingActivityTest {

    @Test
    public void remoteMappingTurnsManualModeOnAndMoreOptionsLooksItUp() throws Exception {
        AppRun.prepare();
        standin.keystore.AndroidKeyStoreStandIn.install();   // the phone's key store, which keeps the mapping's key
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's file provider, which the app's run leaves out for its path cache
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .resolveContentProvider(app.getPackageName() + ".provider", PackageManager.GET_META_DATA));
        ManualModeActivity manualMode = Robolectric.buildActivity(ManualModeActivity.class).setup().get();
        manualMode.findViewById(R.id.manual_mode_mapping_button).performClick();
        // The secondary button of the latest dialog is the remote choice. It starts the mapping
        // screen for a result, which the next line reads.
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_secondary).performClick();
        Intent remote = shadowOf(manualMode).getNextStartedActivityForResult().intent;
        ManualModeRemoteMappingActivity mapping = Robolectric.buildActivity(ManualModeRemoteMappingActivity.class, remote).setup().get();
        ((EditText) mapping.findViewById(R.id.mapping_url_et)).setText(
                SetAppServiceClient.getInstance().getSelectedEnvironment() + "agileIntegration/mapping?env=testing");
        mapping.findViewById(R.id.submit_btn).performClick();
        // The mapping screen finishes itself once the fetch is done, so the test waits for that
        // before reading its result.
        assertTrue(AppRun.waitFor(mapping::isFinishing));

        // Robolectric does not return results by itself, so the mapping screen's result code and
        // intent are delivered to manual mode, with the same request intent used to start it.
        shadowOf(manualMode).receiveResult(remote, shadowOf(mapping).getResultCode(), shadowOf(mapping).getResultIntent());
        assertEquals(View.VISIBLE, manualMode.findViewById(R.id.manual_mode_on_layout).getVisibility());
        assertTrue(SetAppLibManager.hasManualModeUri());

        // more options looks a part number up in the mapping now stored
        ManualModeMoreOptionsActivity more = Robolectric.buildActivity(ManualModeMoreOptionsActivity.class).setup().get();
        ((EditText) more.findViewById(R.id.part_number_edit_text_version_lite)).setText("SE10K-RWS48BEN4");
        // The check must show the options area before the controller spinner is used.
        more.findViewById(R.id.check_button_version_lite).performClick();
        assertEquals(View.VISIBLE, more.findViewById(R.id.options_more_lite).getVisibility());
        Spinner controllers = more.findViewById(R.id.controllerSpinner);
        // The listener is called directly at position 0, because setting a selection would not
        // call it until layout runs.
        controllers.getOnItemSelectedListener().onItemSelected(controllers, null, 0, 0);   // PORTIA
        LinearLayout results = more.findViewById(R.id.resultsContainer);
        // The selected controller must give exactly one result row, whose version text is checked
        // next.
        assertEquals(1, results.getChildCount());
        assertEquals("Version: 4.21.12", ((TextView) results.getChildAt(0).findViewById(R.id.versionText)).getText().toString());
    }
}
