/*
 * Lists the agile environments returned by Utils.getMatchingEnvironments as selectable rows and
 * marks the one last stored as succeeded. Tapping a row goes through TesterConfigurationActivity$1
 * to showEnvironmentDialog, which builds a translated dialog naming that environment.
 * settingsDialog holds the latest dialog, so a new tap can close an open one first. Up navigation
 * finishes the activity.
 */
package com.evnelio.apps.activator.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.SelectableItemView;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.customAgileEnvironments.CustomAgileEnvironments;
import com.evnelio.customAgileEnvironments.Environment;

import java.util.ArrayList;
import java.util.List;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class TesterConfigurationActivity extends SetAppBaseActivity {
    //region members
    private ArrayList<Environment> environments = new ArrayList<>();
    /**
     * Most recent environment dialog; kept so that showEnvironmentDialog can dismiss it before
     * showing the next one.
     */
    private SEDialog settingsDialog;
    //endregion

    //region Constants
    public static final int INITIAL_VALUE = 0;
    //endregion

    //region c'tor
    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableDrawer();
        setContentView(R.layout.environment_configuration_layout);

        setToolbarBackButton(true);

        // Cleared before filling so the list holds exactly the matching environments.
        environments.clear();
        final List<Environment> matchingEnvironments = Utils.getMatchingEnvironments();
        environments.addAll(matchingEnvironments);

        AppLogger.logMessage("Available Environments: " + environments.toString());

        final LinearLayout list = findViewById(R.id.test_configuration_list);
        // If the layout has no such list, no rows are built.
        if (list != null) {
            list.removeAllViews();

            for (final Environment env : environments) {
                final SelectableItemView configurationView = new SelectableItemView(this);
                configurationView.setLabel(env.getTranslation());
                // The last succeeded environment is read again for each row, and a row is selected
                // when its env code equals it; TextUtils.equals treats two nulls as equal and a
                // single null as unequal.
                final String lastEnv = CustomAgileEnvironments.Companion.getLastSucceededEnvOnDisk(Utils.isSetAppTester()).getEnv();
                configurationView.setSelected(TextUtils.equals(lastEnv, env.getEnv()));
                // Each row gets its own listener bound to that row's environment.
                configurationView.setOnClickListener(new TesterConfigurationActivity$1(this, env));
                list.addView(configurationView);
            }
        }
    }

    public final void showEnvironmentDialog(final Environment environment) {
        // Dismissing a dialog that is still showing keeps at most one environment dialog on
        // screen.
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }

        final ArrayList<String> additionalBodyArgs = new ArrayList<>();
        // The environment's translated name is passed as the substitution argument for the dialog
        // body.
        additionalBodyArgs.add(environment.getTranslation());

        // The primary action goes to DialogActionCallback with this environment; the secondary
        // dismisses it.
        settingsDialog = com.google.firebase.firestore.d.C("API_Cancel",
                com.google.firebase.firestore.d.z("API_OK",
                        new SEDialog.Builder(this).title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Agile_Environment_Selection_Dialog_Title(), null))
                                .body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Agile_Environment_Selection_Dialog_Body(), additionalBodyArgs)))
        ).onPrimary(new DialogActionCallback(3, this, environment)).onSecondary(SEDialog::dismiss).show();
    }
    //endregion

    //region override
    @Override
    public final boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The up arrow finishes this activity; other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //endregion
}
