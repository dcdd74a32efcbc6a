/*
 * Lets a user type or scan a part number, pick a controller type or a file category from a
 * spinner, and see which firmware, activation or configuration files the loaded mapping lists for
 * it, in black when the file exists locally and red when it does not. The check button validates
 * the part number against the mapping, reveals the options panel and installs the spinner
 * listener. From then on each spinner selection rebuilds the results through showFirmwareList. The
 * optional version field and the mandatory checkbox narrow the controller results. The listeners
 * write partNumber, version, selectedIndex and options, and showFirmwareList reads them, so
 * nothing is shown until a check has succeeded.
 */
package com.evnelio.apps.activator.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.QRData;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfoResponse;
import com.evnelio.setapp_lib.Modules.MappingObject;
import com.evnelio.setapp_lib.SetAppLibManager;
import com.evnelio.setapp_lib.Views.ScanSerialView;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;
import com.evnelio.setapp_lib.utils.Utils;

import commissioning.FileType;

import zenvidor.Controller;
import zenvidor.ControllerType;
import zenvidor.DeviceConnectionType;
import zenvidor.Version;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ManualModeMoreOptionsActivity extends AppCompatActivity
{

    /**
     * Disabled while the scan dialog is open and re-enabled by the dialog's dismiss listener, so
     * only one scanner dialog exists at a time.
     */
    private ImageView scanButton;
    /**
     * Kept so the barcode callback can close the dialog once a valid part number has been read.
     */
    private AlertDialog scanDialog;
    /**
     * Starts as an empty mapping from the constructor and is replaced at the end of onCreate by
     * the loaded internal mapping, or by a fresh empty one if loading returns null, so lookups
     * never see null.
     */
    private MappingObject mapping;
    private LinearLayout optionsLayout;
    private CheckBox mandatoryCheckBox;
    private LinearLayout formLayout;
    private Spinner controllerSpinner;
    private LinearLayout resultsContainer;
    private EditText partNumberEdit, versionEdit;
    private Button checkButton, parseVersionButton;
    /**
     * Last spinner position chosen by the user; populateSpinner restores it after rebuilding the
     * adapter, and the check button uses it to show results for the current choice.
     */
    private int selectedIndex = 0;
    /**
     * Spinner labels in adapter order, rebuilt by every populateSpinner call; a spinner position
     * indexes directly into this list.
     */
    private ArrayList options = new ArrayList<String>();
    /**
     * Written only by the check button, so results always refer to the last checked value, not to
     * whatever is currently typed in the field.
     */
    private String partNumber = "";
    /**
     * Null means no version filter; otherwise it holds the value parsed from versionEdit and is
     * used as the placeholder controller's version.
     */
    private Version version;

    public ManualModeMoreOptionsActivity()
    {
        mapping = new MappingObject();
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_mode_more_options);

        androidx.appcompat.widget.Toolbar toolBar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.setModeSettingsToolbar);
        setSupportActionBar(toolBar);

        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        scanButton = (ImageView) findViewById(R.id.scan_button_more_lite);
        scanButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The activity reference is needed both for the dialog builder and for
                // initialising the scanner view.
                final Activity activity = ManualModeMoreOptionsActivity.this;

                // Disabling immediately blocks a second tap from building another dialog before
                // this one is shown.
                scanButton.setEnabled(false);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView = getLayoutInflater().inflate(R.layout.scan_serial_view, null);
                builder.setView(dialogView);

                ScanSerialView scanSerialView = (ScanSerialView) dialogView.findViewById(R.id.scanSerialView);

                scanSerialView.initialize(activity, getIntent(), savedInstanceState, new ScanSerialView.ScanSerialListener()
                {
                    @Override
                    public final void onBarcodeDetected(String barcode, BarcodeFormat format)
                    {
                        QRData data;
                        // The scanner is restricted to QR and DataMatrix formats, so any non-QR
                        // result is handed to the DataMatrix parser.
                        if (format == BarcodeFormat.QR_CODE)
                        {
                            data = QRUtils.ParseQR(barcode);
                        }
                        else
                        {
                            data = QRUtils.ParseDataMatrixBarcode(barcode);
                        }

                        // A readable part number is copied into the field and the check handler is
                        // invoked as if tapped, so scanned and typed numbers follow the same
                        // validation path; dismissing then triggers the scanner cleanup below.
                        if (QRUtils.IsPartNumberValid(data.getPartNumber()))
                        {
                            partNumberEdit.setText(data.getPartNumber());

                            checkButton.callOnClick();

                            if (scanDialog != null)
                            {
                                scanDialog.dismiss();
                            }
                        }
                        else
                        {
                            ToastManager.getInstance().showToast("Can't Find Part Number", Toast.LENGTH_LONG);
                            // Scanning resumes so the user can try another code without reopening
                            // the dialog.
                            scanSerialView.resumeScanner();
                        }
                    }
                }, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX));

                scanSerialView.resumeScanner();

                // Runs however the dialog closes (after a valid scan, on back, or on an outside
                // touch), stopping and releasing the scanner and re-enabling the scan button.
                builder.setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public final void onDismiss(DialogInterface dialog)
                    {
                        scanSerialView.pauseScanner();
                        scanSerialView.destroyScanner();
                        scanButton.setEnabled(true);
                    }
                });

                scanDialog = builder.create();
                scanDialog.setCanceledOnTouchOutside(true);
                scanDialog.setCancelable(true);
                if (!scanDialog.isShowing())
                {
                    scanDialog.show();
                }
            }
        });

        optionsLayout = (LinearLayout) findViewById(R.id.options_more_lite);
        // The options panel stays hidden until a part number passes both checks in the check
        // handler.
        optionsLayout.setVisibility(View.GONE);
        formLayout = (LinearLayout) findViewById(R.id.formLayout);
        mandatoryCheckBox = (CheckBox) findViewById(R.id.mandatoryCheckBox);
        // showFirmwareList reads the checkbox state; toggling it rebuilds the spinner while
        // keeping the same selected position.
        mandatoryCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                populateSpinner();
            }
        });
        controllerSpinner = (Spinner) findViewById(R.id.controllerSpinner);
        // Must run after controllerSpinner is found, because populateSpinner sets its adapter;
        // selectedIndex is still 0 here.
        populateSpinner();
        resultsContainer = (LinearLayout) findViewById(R.id.resultsContainer);
        partNumberEdit = (EditText) findViewById(R.id.part_number_edit_text_version_lite);
        checkButton = (Button) findViewById(R.id.check_button_version_lite);

        versionEdit = (EditText) findViewById(R.id.version_edit_text_version_lite);
        parseVersionButton = (Button) findViewById(R.id.version_button_activation_lite);

        parseVersionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                // Clearing first means an empty field removes the version filter; an unparseable
                // entry also leaves version null and only shows a toast.
                version = null;
                if (TextUtils.isEmpty(versionEdit.getText()))
                {
                    populateSpinner();
                    return;
                }

                // This local shadows the field, which is why the assignment below qualifies it
                // with the activity instance.
                Version version = Utils.parseVersion(versionEdit.getText().toString());

                if (version != null)
                {
                    ManualModeMoreOptionsActivity.this.version = version;

                    populateSpinner();
                }
                else
                {
                    ToastManager.getInstance().showToast("Invalid version", Toast.LENGTH_LONG);
                }
            }
        });

        checkButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                /* Check if part number is valid and exists in the mapping */
                partNumber = partNumberEdit.getText().toString();

                // The mapping lookup runs before the format check, but its result is only used
                // when the format is valid.
                boolean validPN = SetAppLibManager.hasMappingEntry(mapping, partNumber);
                if (QRUtils.IsPartNumberValid(partNumber))
                {
                    if (!validPN)
                    {
                        ToastManager.getInstance().showToast("Part Number Not Found In Mapping", Toast.LENGTH_LONG);
                        optionsLayout.setVisibility(View.GONE);
                        if (resultsContainer != null)
                        {
                            resultsContainer.removeAllViews();
                        }
                    }
                    else
                    {
                        optionsLayout.setVisibility(View.VISIBLE);

                        //Show the matching files when a spinner option is selected
                        ManualModeMoreOptionsActivity.this.controllerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                        {
                            @Override
                            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                            {
                                selectedIndex = position;
                                String option = (String) options.get(position);
                                showFirmwareList(option);
                            }

                            @Override
                            public final void onNothingSelected(AdapterView<?> parent)
                            {
                            }
                        });
                        // Shows results for the current selection straight away, without waiting
                        // for the user to touch the spinner.
                        showFirmwareList((String) options.get(selectedIndex));
                    }
                }
                else
                {
                    ToastManager.getInstance().showToast("Invalid Part Number", Toast.LENGTH_LONG);
                    optionsLayout.setVisibility(View.GONE);
                    if (resultsContainer != null)
                    {
                        resultsContainer.removeAllViews();
                    }
                }
            }
        });

        // Loaded after all views are wired, and falls back to an empty mapping so later lookups
        // can assume a non-null object.
        mapping = SetAppLibManager.loadInternalMapping();
        if (mapping == null)
        {
            mapping = new MappingObject();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow reports android.R.id.home and is treated exactly like the back
        // button.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * option is either a FileType name (ACTIVATION or CONFIGURATION), which lists files for the
     * part number, or a ControllerTypeObject name, which lists firmware entries. The container is
     * cleared first so each call fully replaces the previous results.
     */
    private void showFirmwareList(String option)
    {
        resultsContainer.removeAllViews();

        if ((FileType.ACTIVATION.name().equals(option) || FileType.CONFIGURATION.name().equals(option)))
        {
            // Version and mandatory filters play no part in the file-category lists, so the form
            // is dimmed and disabled for them.
            setFormEnabled(false);
            List files = new ArrayList();
            if (FileType.ACTIVATION.name().equals(option))
            {
                // ACTIVATION reads the part number's data list, and CONFIGURATION reads its
                // secondary list; both hold file names as strings.
                files = SetAppLibManager.getInstance().getPartNumberDataList(partNumber);
            }
            else if (FileType.CONFIGURATION.name().equals(option))
            {
                files = SetAppLibManager.getInstance().getPartNumberSecondaryList(partNumber);
            }

            for (Object file : files)
            {
                String fileString = (String) file;
                boolean exists = UpdateFirmwareUtils.isUpgradeFileExists(fileString);
                View itemView = getLayoutInflater().inflate(R.layout.activation_info_item, null);

                // Inflating with a null root returns an unattached view, so this only guards
                // against adding a view that already has a parent.
                if (itemView.getParent() != null)
                {
                    ((ViewGroup) itemView.getParent()).removeView(itemView);
                }

                TextView fileText = (TextView) itemView.findViewById(R.id.fileText);
                if (fileText != null)
                {
                    fileText.setText(fileString);
                    fileText.setTextColor(exists ? Color.BLACK : Color.RED);
                }

                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                resultsContainer.addView(itemView);
            }
        }
        else
        {
            List<FirmwareVersionInfo> filteredList = new ArrayList<FirmwareVersionInfo>();
            // Maps the spinner label to a ControllerType: DSP1 and DSP2 map to the VENUS3
            // variants, and any other value maps by identical enum name. For example, "DSP1" gives
            // VENUS3_DSP1. A name with no matching ControllerType is logged and leaves
            // controllerType null.
            ControllerTypeObject controllerTypeObject = ControllerTypeObject.Parse(option);
            ControllerType controllerType = null;

            // NONE and unparseable labels leave controllerType null, so filteredList stays empty
            // and nothing is drawn.
            if (controllerTypeObject != null && controllerTypeObject != ControllerTypeObject.NONE)
            {
                if (controllerTypeObject == ControllerTypeObject.DSP1)
                {
                    controllerType = ControllerType.VENUS3_DSP1;
                }
                else if (controllerTypeObject == ControllerTypeObject.DSP2)
                {
                    controllerType = ControllerType.VENUS3_DSP2;
                }
                else
                {
                    try
                    {
                        controllerType = ControllerType.valueOf(controllerTypeObject.name());
                    }
                    catch (Exception e)
                    {
                        AppLogger.logError("GetRelevantControllerType: error unable to parse controller: " + option);
                    }
                }
            }

            if (controllerType != null)
            {
                // Builds a placeholder controller of the selected type, with id 0, an empty serial
                // and an RF connection, at the entered version or 0.0.0.0. Wrapping it as
                // FirmwareVersionInfo gives a type to compare against and an input for the upgrade
                // lookup.
                Controller.Builder builder = new Controller.Builder();
                Version v = version == null ? new Version(0, 0, 0, 0) : version;
                builder.type = controllerType;
                builder.id = 0;
                builder.version = v;
                builder.serialNumber = "";
                builder.connectionType = DeviceConnectionType.RF_CONNECTION_TYPE;

                Controller controller = builder.build();

                FirmwareVersionInfo info = new FirmwareVersionInfo(new FirmwareVersionInfoResponse(controller), null);

                List<FirmwareVersionInfo> response = new ArrayList<>();
                // With a version, the upgrade lookup for the placeholder and part number supplies
                // the candidates; when the mandatory box is ticked, entries not marked mandatory
                // are dropped.
                if (version != null)
                {
                    List<FirmwareVersionInfo> list = new ArrayList<>();
                    list.add(info);
                    list = UpdateFirmwareUtils.getUpgradeFirmware(partNumber, list, mapping);
                    for (FirmwareVersionInfo data : list)
                    {
                        if (mandatoryCheckBox.isChecked() && !data.isMandatory())
                        {
                            continue;
                        }
                        response.add(data);
                    }
                }
                else
                {
                    // Without a version, every software package named for the part number is
                    // looked up in the mapping's firmware versions. Names missing from that map
                    // are skipped. An entry is kept when its type is not NONE and equals the
                    // placeholder's type. The mandatory checkbox is not consulted in this branch.
                    HashSet swPackageList = UpdateFirmwareUtils.getSwPackageNames(mapping, partNumber);
                    Map<String, FirmwareVersionInfoResponse> firmwareVersions = mapping.getFirmwareVersions();
                    if (firmwareVersions != null)
                    {
                        // collect the mapped files whose type matches the selected controller
                        for (String swPackage : (HashSet<String>) swPackageList)
                        {
                            FirmwareVersionInfoResponse versionInfoResponse = firmwareVersions.get(swPackage);
                            if (versionInfoResponse == null)
                            {
                                continue;
                            }

                            FirmwareVersionInfo firnwareInfo = new FirmwareVersionInfo(versionInfoResponse, null);

                            if (firnwareInfo.getType() != ControllerTypeObject.NONE && info.getType() == firnwareInfo.getType())
                            {
                                response.add(firnwareInfo);
                            }
                        }
                    }
                }

                if (!response.isEmpty())
                {
                    // Entries are ordered by Utils.compareVersions on their version strings before
                    // being drawn.
                    Collections.sort(response, new Comparator<FirmwareVersionInfo>()
                    {
                        @Override
                        public int compare(final FirmwareVersionInfo o1, final FirmwareVersionInfo o2)
                        {
                            return Utils.compareVersions(o1.getVersion(), o2.getVersion());
                        }
                    });
                }

                // Reached only when a controller type was resolved; otherwise filteredList remains
                // empty.
                filteredList.clear();
                filteredList.addAll(response);
            }

            // Controller options use the version and mandatory filters, so the form is re-enabled
            // after the disabled state set for file categories.
            setFormEnabled(true);

            if (!filteredList.isEmpty())
            {
                for (FirmwareVersionInfo fileInfo : filteredList)
                {
                    // One existence check on the upgrade file decides the colour of all five text
                    // fields of this row, black when present and red when absent.
                    boolean exists = UpdateFirmwareUtils.isUpgradeFileExists(fileInfo.getUpgradeFile());
                    View itemView = getLayoutInflater().inflate(R.layout.fileitem_info_item, null);

                    if (itemView.getParent() != null)
                    {
                        ((ViewGroup) itemView.getParent()).removeView(itemView);
                    }

                    TextView versionText = (TextView) itemView.findViewById(R.id.versionText);
                    if (versionText != null)
                    {
                        versionText.setText("Version: " + fileInfo.getVersion());
                        versionText.setTextColor(exists ? Color.BLACK : Color.RED);
                    }

                    TextView fileText = (TextView) itemView.findViewById(R.id.fileText);
                    if (fileText != null)
                    {
                        fileText.setText("FileName: " + fileInfo.getUpgradeFile());
                        fileText.setTextColor(exists ? Color.BLACK : Color.RED);
                    }

                    TextView minVersionText = (TextView) itemView.findViewById(R.id.minVersionText);
                    if (minVersionText != null)
                    {
                        minVersionText.setText("MinVersion: " + fileInfo.getMinVersion());
                        minVersionText.setTextColor(exists ? Color.BLACK : Color.RED);
                    }

                    TextView maxVersionText = (TextView) itemView.findViewById(R.id.maxVersionText);
                    if (maxVersionText != null)
                    {
                        maxVersionText.setText("MaxVersion: " + fileInfo.getMaxVersion());
                        maxVersionText.setTextColor(exists ? Color.BLACK : Color.RED);
                    }

                    TextView mandatoryText = (TextView) itemView.findViewById(R.id.mandatoryText);
                    if (mandatoryText != null)
                    {
                        mandatoryText.setText("Mandatory: " + fileInfo.isMandatory());
                        mandatoryText.setTextColor(exists ? Color.BLACK : Color.RED);
                    }

                    itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    resultsContainer.addView(itemView);
                }
            }
        }
    }

    private void setFormEnabled(boolean enabled)
    {
        // Dimming to 0.3 alpha signals the disabled state; the part number field and check button
        // are outside this set and stay usable.
        formLayout.setAlpha(enabled ? 1.0f : 0.3f);
        mandatoryCheckBox.setEnabled(enabled);
        versionEdit.setEnabled(enabled);
        parseVersionButton.setEnabled(enabled);
    }

    private void populateSpinner()
    {
        // Every ControllerTypeObject except NONE and battery types is added in enum order,
        // followed by ACTIVATION and CONFIGURATION, so the list's content is the same on every
        // call.
        options = new ArrayList();

        for (ControllerTypeObject controllerTypeObject : ControllerTypeObject.values())
        {
            if (controllerTypeObject == ControllerTypeObject.NONE || ControllerTypeObject.IsBattery(controllerTypeObject))
            {
                continue;
            }

            options.add(controllerTypeObject.name());
        }

        options.add(FileType.ACTIVATION.name());
        options.add(FileType.CONFIGURATION.name());

        // ArrayAdapter is given a typed String array, so the raw list is copied into one of
        // matching size.
        String[] spinnerArray = new String[options.size()];
        spinnerArray = (String[]) options.toArray(spinnerArray);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        controllerSpinner.setAdapter(adapter);
        // Because the list is rebuilt identically each time, the restored index points at the same
        // label as before.
        controllerSpinner.setSelection(selectedIndex);
    }
}
