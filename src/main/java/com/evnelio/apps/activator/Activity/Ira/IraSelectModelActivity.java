/*
 * Lets the user pick one inverter model for the part number from QRManager and then confirm it.
 * onCreate looks up the models for that part number, adds one IraModelView row per named model and
 * leaves the set button disabled. Tapping a row restyles every row, enables the button and stores
 * the model in the shared IraSetMoudleManager.instance, which the set button and confirmSelection
 * later read. The set button disables itself and opens a confirmation dialog. Cancel re-enables
 * it, while confirm records the model name and moves on to central commissioning processing or the
 * processing screen.
 */
package com.evnelio.apps.activator.Activity.Ira;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.CentralCommissioning.CentralCommissioningProcessingActivity;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.CentralCommissioningHelper;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.SetAppBIManager;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.Modules.InverterModel;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SetAppLibManager;

import java.util.ArrayList;
import java.util.function.Consumer;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class IraSelectModelActivity extends SetAppBaseActivity {
    private Button setButton;

    /**
     * Stays null when there is no part number. The row listener searches it, ignoring case, for
     * the tapped name.
     */
    private ArrayList<InverterModel> models;

    LinearLayout modelsContainer;
    private TextView title,subtitle;

    /**
     * Cancel path of the confirmation dialog. It re-enables the set button that the click handler
     * disabled so the user can choose again, then dismisses the dialog.
     */
    public static void onDialogCancel(IraSelectModelActivity iraSelectModelActivity,SEDialog dialog) {
        d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Ira_Set_Dialog_Cancel_Button");
        iraSelectModelActivity.setButton.setEnabled(true);
        AppLogger.logMessage("Inverter Model Dialog cancel button tapped");
        dialog.dismiss();
    }

    public static void confirmModelDialog(IraSelectModelActivity iraSelectModelActivity,String inverterModel,SEDialog dialog) {
        iraSelectModelActivity.confirmSelection(inverterModel,dialog);
    }

    /**
     * These static accessors give the anonymous listeners in onCreate an explicit route to the
     * activity's private state.
     */
    static ArrayList getModels(IraSelectModelActivity iraSelectModelActivity) {
        return iraSelectModelActivity.models;
    }

    static Button getSetButton(IraSelectModelActivity iraSelectModelActivity) {
        return iraSelectModelActivity.setButton;
    }

    static void enableSetButton(IraSelectModelActivity iraSelectModelActivity) {
        iraSelectModelActivity.updateSetButton(true);
    }


    /**
     * Runs after the dialog's primary button. The model argument is only logged; the name actually
     * recorded is read again from IraSetMoudleManager.instance and passed to SetAppBIManager only
     * when it is non-null and non-empty. Navigation then branches on whether
     * CentralCommissioningHelper is active.
     */
    private void confirmSelection(String model,SEDialog dialog) {
        Bundle bundle = new Bundle();
        d.f().logEvent("Ira_Set_Dialog_Set_Button", bundle);
        AppLogger.logMessage("Inverter Model Dialog set button tapped with:" + model);
        dialog.dismiss();
        final String selectedModel = IraSetMoudleManager.instance.getSelectedModel().getName();
        if (selectedModel != null) {
            if (!selectedModel.isEmpty()) {
                SetAppBIManager.getInstance().setInverterModel(selectedModel);
            }
        }

        if (CentralCommissioningHelper.getInstance().isActive()) {
            startActivityFromIntent(new Intent(this, CentralCommissioningProcessingActivity.class));
        } else {
            openProcessingScreen();
        }
    }

    /**
     * Fetches the button by id again before styling it, so it also works when onCreate's models
     * branch never assigned setButton. Enabled means the dark red background with white text;
     * disabled means the secondary color with black text.
     */
    private void updateSetButton(boolean z) {
        Button button = findViewById(R.id.button_set);
        this.setButton = button;
        button.setEnabled(z);
        if (z) {
            this.setButton.setBackgroundColor(getResources().getColor(com.evnelio.common.R.color.activator_dark_red));
            // -1 is the packed ARGB value 0xFFFFFFFF, opaque white.
            this.setButton.setTextColor(-1);
            return;
        }
        this.setButton.setBackgroundColor(getResources().getColor(com.evnelio.common.R.color.secondary_button_color));
        // -16777216 is the packed ARGB value 0xFF000000, opaque black.
        this.setButton.setTextColor(-16777216);
    }


    @Override
    protected final String getScreenName() {
        return "ira  select model screen";
    }

    /**
     * The empty body makes the system back action do nothing on this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_model);
        setToolbarBackButton(false);
        String partNumber = QRManager.getInstance().getPartNumber();
        // Without a part number no lookup happens and models stays null. The branch below is then
        // skipped: no rows are added, ll_top is never made visible, and only the disabled button
        // styling at the end runs.
        if (partNumber != null) {
            this.models = SetAppLibManager.getInstance().getMappingObject().getInverterModels(partNumber);
        }
        if (this.models != null && !this.models.isEmpty()) {
            this.setButton =findViewById(R.id.button_set);
            this.title = findViewById(R.id.tv_title);
            this.subtitle = findViewById(R.id.tv_second_title);
            findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
            setButton.setText  (TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Ira_Dialog_Set_Button(),null));
            title.setText(  TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Ira_Model_Screen_Title(),null));
            subtitle.setText(  TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Ira_Model_Screen_Second_Title(),null));
            modelsContainer = this.findViewById(R.id.ll_models_container);

            // Rows are added in list order. Null entries and models with an empty name get no row.
            for (final InverterModel inverterModel : this.models) {
                if (inverterModel != null && !inverterModel.getName().isEmpty()) {
                    IraModelView iraModelView = new IraModelView(this, inverterModel.getName(), new IraModelView.ItemSelectedInterface() {
                        public final void onItemSelected(String str) {
                                // Highlight the view of the selected model and remember the selection
                             ArrayList<InverterModel> inverterModels =getModels(IraSelectModelActivity.this);
                            // Every model whose name equals the tapped name, ignoring case,
                            // triggers a full restyle, the button enable and a store. If two
                            // models match, the last match is the one left selected.
                            inverterModels.forEach(new Consumer<InverterModel>() {
                                public void accept(InverterModel inverterModel) {
                                    if (inverterModel.getName().equalsIgnoreCase(str)) {
                                        if (modelsContainer != null) {
                                            // All rows are restyled, not only the tapped one, so a
                                            // row highlighted earlier is reset to the default icon
                                            // and a white background.
                                            for (int i = 0; i < modelsContainer.getChildCount(); i++) {
                                                AppLogger.logMessage("modelsContainer.getChildCount() " + i);
                                                View modelContainerView = modelsContainer.getChildAt(i);
                                                if (modelContainerView instanceof IraModelView){
                                                    AppLogger.logMessage("IraModelView at" + i);
                                                    IraModelView iraModelView = (IraModelView)modelContainerView;
                                                    if (iraModelView.imageView != null && str != null){
                                                        // Each row is matched by the modelName it kept,
                                                        // again ignoring case. The matching row gets the
                                                        // selected drawable and the fixed highlight color.
                                                        if (str.equalsIgnoreCase(iraModelView.modelName)){
                                                            iraModelView.imageView.setImageDrawable(ResourcesCompat.getDrawable(CommonInitializer.getInstance().getApplicationContext().getResources(),R.drawable.selected,null));
                                                            iraModelView.rootView.setBackgroundColor(Color.parseColor("#EEF6FF"));
                                                        }
                                                        else{
                                                            iraModelView.imageView.setImageDrawable(ResourcesCompat.getDrawable(CommonInitializer.getInstance().getApplicationContext().getResources(),R.drawable.ic_select_model_dark,null));
                                                            iraModelView.rootView.setBackgroundColor(Color.WHITE);
                                                        }

                                                    }
                                                }
                                            }
                                        }

                                        // The button is enabled only inside the match branch, so a
                                        // tap enables it only when the tapped name is found in
                                        // models.
                                        IraSelectModelActivity.enableSetButton(IraSelectModelActivity.this);
                                        IraSetMoudleManager.instance.setSelectedModel(inverterModel);
                                    }
                                }
                            });

                        }
                    });
                    modelsContainer.addView(iraModelView);
                    }
                }

                this.setButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Disabled at once so repeated taps cannot stack dialogs. The dialog's
                        // cancel path, or another row tap, turns it back on; the confirm path does
                        // not.
                        IraSelectModelActivity.getSetButton(IraSelectModelActivity.this).setEnabled(false);
                        // The name comes from the shared manager, so it reflects the last row tap,
                        // not anything held by this listener.
                        final String inverterModel = IraSetMoudleManager.instance.getSelectedModel().getName();
                        if (inverterModel == null) {
                            AppLogger.logMessage("Inverter Model Dialog model in null");
                        }
                        else{
                            ArrayList<String> list = new ArrayList<String>();
                            list.add(inverterModel);
                            // The model name is the single argument passed to the title
                            // translation.
                            String title = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Ira_Dialog_Title(),list);
                            TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Ira_Dialog_Body(),null);
                            String button = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Ira_Dialog_Set_Button(),null);

                            SEDialog.Builder builder = new SEDialog.Builder(IraSelectModelActivity.this)
                                    .header(R.drawable.blue_exclamation_mark)
                                    .title(title)
                                    .body(title)
                                    .primaryText(button);

                            // The builder goes through d.C with the API_Cancel key before the
                            // callbacks are attached. Primary calls confirmModelDialog with the
                            // name captured above; secondary calls onDialogCancel.
                            d.C("API_Cancel",builder).onPrimary( dialog -> confirmModelDialog(IraSelectModelActivity.this, inverterModel, dialog) ).onSecondary( dialog -> onDialogCancel(IraSelectModelActivity.this, dialog) ).show();

                        }
                    }
                });
            }
        // Runs on every path after the models branch, so the button always starts disabled, in the
        // secondary color, until a row is tapped.
        updateSetButton(false);
    }
}
