package com.evnelio.apps.activator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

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
 * and manual mode turns on with it. Its own class, as the fetched files' paths are static.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualModeRemoteMappingActivityTest {

    @Test
    public void remoteMappingTurnsManualModeOn() throws Exception {
        AppRun.prepare();
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's file provider, which the app's run leaves out for its path cache
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .resolveContentProvider(app.getPackageName() + ".provider", PackageManager.GET_META_DATA));
        ManualModeActivity manualMode = Robolectric.buildActivity(ManualModeActivity.class).setup().get();
        manualMode.findViewById(R.id.manual_mode_mapping_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.evnelio.common.R.id.b_secondary).performClick();
        Intent remote = shadowOf(manualMode).getNextStartedActivityForResult().intent;
        ManualModeRemoteMappingActivity mapping = Robolectric.buildActivity(ManualModeRemoteMappingActivity.class, remote).setup().get();
        ((EditText) mapping.findViewById(R.id.mapping_url_et)).setText(
                SetAppServiceClient.getInstance().getSelectedEnvironment() + "agileIntegration/mapping?env=testing");
        mapping.findViewById(R.id.submit_btn).performClick();
        assertTrue(AppRun.waitFor(mapping::isFinishing));

        shadowOf(manualMode).receiveResult(remote, shadowOf(mapping).getResultCode(), shadowOf(mapping).getResultIntent());
        assertEquals(View.VISIBLE, manualMode.findViewById(R.id.manual_mode_on_layout).getVisibility());
        assertTrue(SetAppLibManager.hasManualModeUri());
    }
}
