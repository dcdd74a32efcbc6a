/*
 * Lists named app screens in alphabetical order. Tapping a row opens DummyActivity with the row
 * text as SCREEN_NAME and the current export flag. A long press always requests export for that
 * one screen. The export menu item turns the flag on and clicks every row in turn, and the
 * settings menu item opens SettingsActivity for a result so that the current locale label can be
 * refreshed on return.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.UpdateFirmwareBase;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.utils.Utils;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;

import java.util.ArrayList;
import java.util.Collections;

public class ShowScreensActivity extends AppCompatActivity
{

    /**
     * Reset to false in onStart and set to true by the export menu item. Row taps pass its current
     * value.
     */
    private boolean exportScreens = false;
    private TextView localeLabel;
    private ListView screenList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_screens);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        localeLabel = (TextView)findViewById(R.id.current_locale_label);

        screenList = findViewById(R.id.screens_list_view);
        screenList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Each string is sent unchanged as the SCREEN_NAME extra, so editing an entry changes what
        // DummyActivity receives.
        ArrayList<String> screenNames = new ArrayList<>();
        screenNames.add("WelcomeActivity");
        screenNames.add("FetchingFirmwareActivity - Loading Mode");
        screenNames.add("FetchingFirmwareActivity");
        screenNames.add("UpdatingFirmwareFailureActivity - " + UpdateFirmwareBase.FirmwareSyncError.NO_INTERNET_FIRST_TIME.name());
        screenNames.add("UpdatingFirmwareFailureActivity - " + UpdateFirmwareBase.FirmwareSyncError.NO_INTERNET.name());
        screenNames.add("UpdatingFirmwareFailureActivity - " + UpdateFirmwareBase.FirmwareSyncError.DUE_DATE_PASSED.name());
        screenNames.add("UpdatingFirmwareFailureActivity - " + UpdateFirmwareBase.FirmwareSyncError.FILE_SYSTEM_ERROR_DISK_SPACE.name());
        screenNames.add("UpdatingFirmwareFailureActivity - GENERAL_ERROR");
        screenNames.add("ScanSerialActivity");
        screenNames.add("SearchingWIFIActivity");
        screenNames.add("ConnectToWifiManuallyActivity");
        screenNames.add("WIFIConnectedActivity");
        screenNames.add("AlreadyActivatedActivity");
        screenNames.add("UpdatingSummaryActivity");
        screenNames.add("ProcessingActivity - Uploading");
        screenNames.add("ProcessingActivity - Activating");
        screenNames.add("FailureActivity - LOST_WIFI_FAILURE");
        screenNames.add("FailureActivity - UPGRADING_FAILURE");
        screenNames.add("FailureActivity - SEARCHING_WIFI_FAILURE");
        screenNames.add("FailureActivity - VIEW_ONLY_MODE_NOT_ACTIVATED");
        screenNames.add("FailureActivity - VIEW_ONLY_MODE_NOT_SUPPORTED");
        screenNames.add("WebViewActivity - Loading Mode");
        screenNames.add("AvailableUpdatesActivity");
        screenNames.add("HomeGatewayHowToConnectActivity - " + HomeGatewayManager.DeviceScanType.GATEWAY);
        screenNames.add("HomeGatewayHowToConnectActivity - " + HomeGatewayManager.DeviceScanType.REPEATER);
        screenNames.add("ScanHomeGatewayActivity - " + HomeGatewayManager.DeviceScanType.GATEWAY);
        screenNames.add("ScanHomeGatewayActivity - " + HomeGatewayManager.DeviceScanType.REPEATER);
        screenNames.add("HomeGatewayScannedActivity - " + HomeGatewayManager.DeviceScanType.GATEWAY);
        screenNames.add("HomeGatewayScannedActivity - " + HomeGatewayManager.DeviceScanType.REPEATER);
        screenNames.add("HomeGatewayEnterCredentialsActivity - " + HomeGatewayManager.DeviceScanType.GATEWAY);
        screenNames.add("HomeGatewayEnterCredentialsActivity - " + HomeGatewayManager.DeviceScanType.REPEATER);
        screenNames.add("HomeGatewayReconnectToInverterActivity");

        // Adds one installing entry per ControllerTypeObject value, so the list grows with that
        // enum.
        for (ControllerTypeObject controllerType : ControllerTypeObject.values())
        {
            screenNames.add("ProcessingActivity - Installing " + controllerType.name());
        }

        // After sorting, positions no longer follow the order in which entries were added. Click
        // handlers read the item by position from the list, not from the original order.
        Collections.sort(screenNames);

        ArrayAdapter<String> itemsAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, screenNames);

        screenList.setAdapter(itemsAdapter);
        screenList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                String item = (String) screenList.getItemAtPosition(position);

                Intent intent = new Intent(ShowScreensActivity.this, DummyActivity.class);
                intent.putExtra("SCREEN_NAME", item);
                intent.putExtra("EXPORT_SCREEN", exportScreens);
                startActivity(intent);
            }
        });

        screenList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                String item = (String) screenList.getItemAtPosition(position);

                Intent intent = new Intent(ShowScreensActivity.this, DummyActivity.class);
                intent.putExtra("SCREEN_NAME", item);
                // Exports only this screen, whatever the current value of the export flag.
                intent.putExtra("EXPORT_SCREEN", true);
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Clears any export run left over from before, so ordinary taps after returning do not
        // export.
        exportScreens = false;
        updateLabels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the settings launch, so the label updates only after settings
        // returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 2)
        {
            updateLabels();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_show_screens, menu);

        MenuItem addItem = menu.findItem(R.id.menu_export);
        if (addItem != null)
        {
            addItem.setVisible(true);
        }

        return true;
    }

    private void updateLabels()
    {
        // Shows the translated name of the current locale, looked up as "API_" plus the locale
        // string.
        localeLabel.setText("Current Locale: " + LocalizationManager.getInstance().getString("API_" + SettingsManager.getInstance().getCurrentLocaleAsString(this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        if (id == R.id.menu_export)
        {
            exportScreens = true;
            // Each performItemClick goes through the click listener with exportScreens already
            // true. It starts one DummyActivity per row, so a list of n rows starts n activities.
            for (int i = 0; i < screenList.getCount(); i++)
            {
                // A fresh row view is built for each position, because performItemClick needs a
                // view and rows off screen have none.
                screenList.performItemClick(screenList.getAdapter().getView(i, null, null), i, screenList.getAdapter().getItemId(i));
            }
            return true;
        }

        if (id == R.id.menu_settings)
        {
            // Wi-Fi is checked only outside view-only mode. When the check returns true, the item
            // is consumed without opening settings.
            boolean shouldCheckWifi = !SettingsManager.getInstance().isViewOnlyMode();
            if (Utils.isNotConnectedWithMessage(shouldCheckWifi))
            {
                return true;
            }
            Intent intent = new Intent(ShowScreensActivity.this, SettingsActivity.class);
            startActivityForResult(intent, 2);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
