/*
 * Grid code settings screen that opens the environment picker and the custom mapping screen
 * through two activity result launchers. Each launcher is wired to a GridCodeSettingsResultHandler
 * with its own action type. The environment label is read from CountryTableCodeManager in
 * onCreate, in onStart and when the picker returns RESULT_OK, so it follows the stored value.
 */
package com.evnelio.apps.activator.Activity.GridCodes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.kmmsharedmodule.countryTableCode.CountryTableCodeManager;

public class GridCodeSettingsActivity extends SetAppBaseActivity {
    public static final int REQUEST_CODE = 0;
    private TextView envLabel;

    /**
     * The launchers are field initializers because AndroidX requires registration before the
     * activity is started; a mapping RESULT_OK leads on to FetchingFirmwareActivity.
     */
    private final ActivityResultLauncher<Intent> mappingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new GridCodeSettingsResultHandler(this, GridCodeSettingsResultHandler.ACTION_MAPPING)
    );
    /**
     * Results from GridCodeEnvActivity come back to onEnvResult through the handler's default
     * branch.
     */
    private final ActivityResultLauncher<Intent> envLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new GridCodeSettingsResultHandler(this, GridCodeSettingsResultHandler.ACTION_ENV));

    @Override
    protected String getScreenName() {
        return "Grid Code Settings";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_grid_code_settings);
        getDrawerView().hide();
        setToolbarBackButton(true);
        envLabel = findViewById(R.id.current_grid_code_env);
        TextView envTitle = findViewById(R.id.grid_code_env);
        envTitle.setText("Grid Code Env");
        LinearLayout envlayout = findViewById(R.id.grid_env_container);
        envlayout.setOnClickListener(v -> envLauncher.launch(new Intent(this, GridCodeEnvActivity.class)));

        TextView customMappingTitle = findViewById(R.id.grid_code_custom_mapping);
        customMappingTitle.setText("Grid Code Custom Mapping");
        LinearLayout clearLayout = findViewById(R.id.grid_custom_mapping_container);
        clearLayout.setOnClickListener(v -> mappingLauncher.launch(new Intent(GridCodeSettingsActivity.this, GridCodeCustomMappingActivity.class)));
        envLabel.setText(CountryTableCodeManager.Companion.getEnv().name());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing here also updates the label whenever the activity becomes visible again,
        // whatever screen it returns from.
        envLabel.setText(CountryTableCodeManager.Companion.getEnv().name());
    }

    /**
     * Called by GridCodeSettingsResultHandler; a null result or any code but RESULT_OK leaves the
     * label as it is.
     */
    public void onEnvResult(ActivityResult result) {
        if (result != null) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                envLabel.setText(CountryTableCodeManager.Companion.getEnv().name());
            }
        }
    }

}
