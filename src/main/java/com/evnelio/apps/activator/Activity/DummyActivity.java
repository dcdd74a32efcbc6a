/*
 * Renders one screen of the activator flow, chosen by the SCREEN_NAME intent extra, and fills it
 * with localized labels and fixed sample values instead of live data. It can also save that screen
 * as an image and close. The constructor builds two sample controllers, PORTIA and METER, which
 * several screens reuse as firmware table rows. onCreate matches the screen name against a chain
 * of exact and substring tests, inflates the matching layout and sets its labels, calling
 * showFetchingState or populateFirmwareTable for the shared pieces. If EXPORT_SCREEN is set, a
 * capture is scheduled 500 ms after a screen is built. Below Android Q the capture first needs
 * WRITE_EXTERNAL_STORAGE; when that is missing, the flow continues in onRequestPermissionsResult
 * under request code 999. An unknown or missing screen name shows a toast and finishes the
 * activity.
 */
package com.evnelio.apps.activator.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.evnelio.apps.activator.UpdateFirmwareBase;
import com.evnelio.apps.activator.Views.FirmwareVersionTableView;
import com.evnelio.apps.activator.Views.ProcessUpdateTopView;
import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.BottomSheetPageData;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.SerialHelperDialogFragment;
import com.evnelio.setapp_lib.Activity.HomeGateway.HomeGatewayEnterCredentialsActivity;
import com.evnelio.setapp_lib.Activity.HomeGateway.HomeGatewayHowToConnectActivity;
import com.evnelio.setapp_lib.Activity.HomeGateway.HomeGatewayReconnectToInverterActivity;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.ControllerTypeSetApp;
import com.evnelio.setapp_lib.Modules.ControllerTypeSetApp.ControllerGroup;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfoResponse;
import com.evnelio.setapp_lib.Modules.HomeGatewayManager;
import com.evnelio.setapp_lib.utils.Utils;

import zenvidor.Battery;
import zenvidor.Controller;
import zenvidor.ControllerType;
import zenvidor.DeviceConnectionType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each screen is built directly in onCreate: it inflates a layout, fills labels from
 * LocalizationManager keys and puts literal values such as "11111111", "XXXXXXX" and "99.99.99"
 * where the screen shows serials, SSIDs or versions. Apart from the scanner help sheets, no click
 * handling or navigation is wired here.
 */
public class DummyActivity extends AppCompatActivity {

    /**
     * Sample METER controller, built once per instance in the constructor. It is added as a
     * highlighted row on the Uploading and AvailableUpdates screens.
     */
    private final Controller meterController;

    /**
     * Sample PORTIA controller, built once per instance. It is a highlighted row on the Uploading
     * and AvailableUpdates screens, and the fallback row on the Installing screen when the
     * requested type name is not a ControllerType constant.
     */
    private final Controller portiaController;

    /**
     * Set from the EXPORT_SCREEN extra at the start of onCreate. When true and a screen was built,
     * the activity schedules a screenshot and finishes itself afterwards. When false, the screen
     * stays up until the user leaves.
     */
    private boolean exportScreen = false;

    /**
     * Android creates activities through this no-argument constructor before onCreate, so both
     * sample controllers exist by the time any screen branch uses them. The two controllers share
     * id 0, the version Utils.parseVersion gives for "11.11.11", the serial "11111111" and
     * RF_CONNECTION_TYPE; they differ only in type.
     */
    public DummyActivity() {
        Controller.Builder portiaBuilder = new Controller.Builder();
        portiaBuilder.type = ControllerType.PORTIA;
        portiaBuilder.id = 0;
        portiaBuilder.version = Utils.parseVersion("11.11.11");
        portiaBuilder.serialNumber = "11111111";
        portiaBuilder.connectionType = DeviceConnectionType.RF_CONNECTION_TYPE;
        portiaController = portiaBuilder.build();

        Controller.Builder meterBuilder = new Controller.Builder();
        meterBuilder.type = ControllerType.METER;
        meterBuilder.id = 0;
        meterBuilder.version = Utils.parseVersion("11.11.11");
        meterBuilder.serialNumber = "11111111";
        meterBuilder.connectionType = DeviceConnectionType.RF_CONNECTION_TYPE;
        meterController = meterBuilder.build();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContent stays false when there is no intent or no screen name. It becomes true as
        // soon as a non-empty name is seen, and goes back to false only in the final catch-all
        // branch, so any unrecognised name ends in the toast-and-finish path below.
        boolean setContent = false;
        Intent serviceIntent = getIntent();
        if (serviceIntent != null) {
            // getBooleanExtra returns the supplied default, false, when the extra is absent, so
            // export happens only when a caller explicitly sets it.
            exportScreen = serviceIntent.getBooleanExtra("EXPORT_SCREEN", false);
            String sn = serviceIntent.getStringExtra("SCREEN_NAME");
            // TextUtils.isEmpty is true for both null and "", so a missing SCREEN_NAME extra and
            // an empty one both skip every branch and leave setContent false.
            if (!TextUtils.isEmpty(sn)) {
                setContent = true;
                // Exact, case-insensitive match: "welcomeactivity" is accepted, but a name with
                // extra text such as "WelcomeActivity 2" fails here. No later branch tests for
                // that token, so it lands in the unknown-name path.
                if ("WelcomeActivity".equalsIgnoreCase(sn)) {
                    setContentView(2131558522);
                    TextView title = findViewById(2131363442);
                    TextView description = findViewById(2131363437);
                    TextView subDescription = findViewById(2131363440);
                    TextView warning = findViewById(2131363441);
                    Button okBtn = findViewById(2131363136);
                    TextView dontShowCheckBoxText = findViewById(2131362096);
                    okBtn.setText(LocalizationManager.getInstance().getString("API_Activator_Welcome_Start_Button"));
                    dontShowCheckBoxText.setText(LocalizationManager.getInstance().getString("API_Activator_Welcome_Do_Not_Show_Again"));
                    subDescription.setText(LocalizationManager.getInstance().getString("API_Activator_Welcome_Text2"));
                    warning.setText(LocalizationManager.getInstance().getString("API_Activator_Welcome_Text3"));
                    warning.setTextColor(ContextCompat.getColor(this, R.color.warning_text));
                    description.setText(LocalizationManager.getInstance().getString("API_Activator_Welcome_Text1"));
                    title.setText(LocalizationManager.getInstance().getString("API_Activator_Welcome_Title"));
                } else if ("FetchingFirmwareActivity".equalsIgnoreCase(sn)) {
                    // Only the bare name reaches this branch and gets the determinate fetching
                    // state with a fixed 50 percent. The exact test comes first; the bare name
                    // also lacks "Loading Mode", so it could never reach the next test anyway.
                    showFetchingState(false);
                } else if (sn.contains("FetchingFirmwareActivity") && sn.contains("Loading Mode")) {
                    // A name holding both tokens, for example "FetchingFirmwareActivity Loading
                    // Mode", gets the indeterminate variant of the same layout.
                    showFetchingState(true);
                } else if (sn.contains("UpdatingFirmwareFailureActivity")) {
                    // This test sits before the generic "FailureActivity" test further down, so
                    // names containing "UpdatingFirmwareFailureActivity" always get this layout,
                    // never the generic failure screen. The error variant is read from the rest of
                    // the name using FirmwareSyncError constant names, for example
                    // "UpdatingFirmwareFailureActivity NO_INTERNET".
                    setContentView(2131558515);
                    TextView title = findViewById(2131362374);
                    TextView outOfDate = findViewById(2131363389);
                    TextView description1 = findViewById(2131363390);
                    TextView description2 = findViewById(2131363391);
                    Button updateButton = findViewById(2131362926);
                    com.google.firebase.firestore.d.s("API_Activator_Force_Update_Update_Version", updateButton);
                    // Enum name() returns the constant's identifier, and "NO_INTERNET_FIRST_TIME"
                    // contains "NO_INTERNET". Testing the longer name first is what sends
                    // first-launch names here rather than to the next branch. Only this variant
                    // hides the out-of-date label. If no token matches, both description views
                    // keep whatever text the layout inflated with.
                    if (sn.contains(UpdateFirmwareBase.FirmwareSyncError.NO_INTERNET_FIRST_TIME.name())) {
                        outOfDate.setVisibility(View.GONE);
                        description1.setText(LocalizationManager.getInstance().getString("API_Activator_Force_Update_Require_Internet_First_Launch_Message__MAX_120"));
                        description2.setText(LocalizationManager.getInstance().getString("API_Activator_Force_Update_Verify_Connected_To_Internet"));
                    } else if (sn.contains(UpdateFirmwareBase.FirmwareSyncError.NO_INTERNET.name())) {
                        description1.setText(LocalizationManager.getInstance().getString("API_Activator_Force_Update_Require_Internet_Message"));
                        description2.setText(LocalizationManager.getInstance().getString("API_Activator_Force_Update_Verify_Connected_To_Internet"));
                    } else if (sn.contains(UpdateFirmwareBase.FirmwareSyncError.DUE_DATE_PASSED.name())) {
                        description1.setText(LocalizationManager.getInstance().getString("API_Activator_Force_Update_Require_Internet_Message"));
                        description2.setText(LocalizationManager.getInstance().getString("API_Activator_Force_Update_Verify_Connected_To_Internet"));
                    } else if (sn.contains(UpdateFirmwareBase.FirmwareSyncError.FILE_SYSTEM_ERROR_DISK_SPACE.name())) {
                        description1.setText(LocalizationManager.getInstance().getString("API_Activator_Force_Update_Error_While_Updating"));
                        description2.setText(LocalizationManager.getInstance().getString("API_Activator_Force_Update_Error_Insufficient_Space"));
                    } else if (sn.contains("GENERAL_ERROR")) {
                        description1.setText(LocalizationManager.getInstance().getString("API_Activator_Force_Update_Error_While_Updating"));
                        description2.setText(LocalizationManager.getInstance().getString("API_Activator_Force_Update_Error_Try_Again_Contact_Support"));
                    }
                    // These labels are set after the variant chain, so every failure variant,
                    // including one with no matching token, gets the same title, out-of-date text
                    // and button label.
                    title.setText(LocalizationManager.getInstance().getString("API_Activator_Welcome_Title"));
                    outOfDate.setText(LocalizationManager.getInstance().getString("API_Activator_Force_Update_Out_Of_Date"));
                    String updateString = LocalizationManager.getInstance().getString("API_Activator_Force_Update_Update_Version");
                    updateButton.setText(updateString);
                } else if ("ScanSerialActivity".equalsIgnoreCase(sn)) {
                    // Serial-scan screen. Its help sentence ends in a clickable phrase that opens
                    // a bottom sheet with two example pages.
                    setContentView(2131558491);
                    TextView title = findViewById(2131362956);
                    TextView helpTv = findViewById(2131362955);
                    DecoratedBarcodeView scannerView = findViewById(R.id.decorated_view);
                    TextView skipSerialTv = findViewById(2131362699);
                    FrameLayout scannerLayout = findViewById(2131362958);
                    LinearLayout parentLayout = findViewById(2131363283);
                    // If the help view is missing from the layout, only the clickable help text is
                    // skipped; the title, skip label and scanner setup below still run.
                    if (helpTv != null) {
                        // The trailing space is counted in the split point. If the scan text is 20
                        // characters, helpFirstStringLength is 21, and the span set below covers
                        // index 21 to the end, so only the appended help phrase is clickable, not
                        // the space before it.
                        String helpFullText = LocalizationManager.getInstance().getString("API_Activator_Scan_Serial_Text") + " ";
                        int helpFirstStringLength = helpFullText.length();
                        String finalString = helpFullText + LocalizationManager.getInstance().getString("API_Activator_Scan_Serial_Help_Text");
                        SpannableString spannableString = new SpannableString(finalString);
                        // The span's click handler builds the two-page sheet when tapped, and its
                        // updateDrawState controls how the phrase looks.
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View textView) {
                                ArrayList<BottomSheetPageData> bottomSheetPageData = new ArrayList<>();
                                BottomSheetPageData nonLcdInverterPage = new BottomSheetPageData(LocalizationManager.getInstance().getString("API_Show_Me_What_To_Scan_Non_Lcd_Inverter__MAX_40"), 2131231280);
                                BottomSheetPageData selreRoPage = new BottomSheetPageData(LocalizationManager.getInstance().getString("API_Show_Me_What_To_Scan_EV_Charger__MAX_40"), 2131231004);
                                bottomSheetPageData.add(nonLcdInverterPage);
                                bottomSheetPageData.add(selreRoPage);
                                // The sheet height is parentLayout's height minus helpTv's bottom
                                // edge, which getBottom measures in its parent's coordinates. Both
                                // values are read at click time, after layout, so they are real
                                // sizes rather than zero. The pages show in the order they were
                                // added.
                                SerialHelperDialogFragment fragment = SerialHelperDialogFragment.newInstance((parentLayout.getHeight() - helpTv.getBottom()), bottomSheetPageData, R.drawable.ic_close_blue);
                                fragment.show(getSupportFragmentManager(), "serial_helper_dialog_fragment");
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // The phrase takes the paint's link colour, so it looks like a
                                // link without the default underline.
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false); // remove underline under link
                            }
                        };
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the phrase
                        // from joining the span.
                        spannableString.setSpan(clickableSpan, helpFirstStringLength, finalString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helpTv.setText(spannableString);
                        // A ClickableSpan only gets taps when the TextView uses
                        // LinkMovementMethod. The transparent highlight stops a coloured
                        // background from being painted over the phrase while it is pressed.
                        helpTv.setMovementMethod(LinkMovementMethod.getInstance());
                        helpTv.setHighlightColor(Color.TRANSPARENT);
                    }
                    title.setText(LocalizationManager.getInstance().getString("API_Activator_Scan_Serial_Title"));
                    skipSerialTv.setText(LocalizationManager.getInstance().getString("API_Activator_Scan_Serial_More_Options__MAX_50"));
                    // Clearing the status text and hiding the status view leaves the barcode view
                    // with no overlay caption.
                    scannerView.setStatusText("");
                    scannerView.getStatusView().setVisibility(View.GONE);
                } else if ("SearchingWIFIActivity".equalsIgnoreCase(sn)) {
                    // Wi-Fi search screen. The SSID line gets a fixed sample string, and each
                    // label is set only if its view was found.
                    setContentView(2131558492);
                    TextView title = findViewById(2131363000);
                    TextView subTitle = findViewById(2131362999);
                    TextView description = findViewById(2131362998);
                    TextView wifiName = findViewById(2131363448);

                    wifiName.setText("Wi-Fi-SSID: SZ0816-07318000C-97");

                    if (title != null)
                        com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_Title", title);

                    if (subTitle != null)
                        com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_Text", subTitle);

                    if (description != null)
                        com.google.firebase.firestore.d.t("API_Activator_Searching_For_Wifi_Move_And_Release", description);
                } else if ("ConnectToWifiManuallyActivity".equalsIgnoreCase(sn)) {
                    // Manual Wi-Fi connection screen, with a fixed "SSID" / "1234567" pair in the
                    // network fields.
                    setContentView(2131558480);
                    TextView titleTv = findViewById(2131362139);
                    TextView paragraphTv1 = findViewById(2131362137);
                    TextView paragraphTv2 = findViewById(2131362138);
                    TextView continueTv = findViewById(2131362781);
                    TextView copyTv = findViewById(2131362167);
                    TextView ssidTitleTv = findViewById(2131362738);
                    TextView ssidValueTv = findViewById(2131362801);
                    String ssidTitle = "SSID";
                    String ssidValue = "1234567";
                    ssidTitleTv.setText(ssidTitle);
                    ssidValueTv.setText(ssidValue);
                    String copyString = LocalizationManager.getInstance().getString("API_Activator_Manual_Connecting_To_Wifi_Copy");
                    copyTv.setText(copyString);

                    String para2String = LocalizationManager.getInstance().getString("API_Activator_Manual_Connecting_To_Wifi_Paragraph2_With_Wifi_Settings");
                    paragraphTv2.setText(para2String);
                    String para1String = LocalizationManager.getInstance().getString("API_Activator_Manual_Connecting_To_Wifi_Paragraph1");
                    paragraphTv1.setText(para1String);
                    String titleString = LocalizationManager.getInstance().getString("API_Activator_Manual_Connecting_To_Wifi_Title");
                    titleTv.setText(titleString);
                    String contString = LocalizationManager.getInstance().getString("API_Activator_Continue");
                    continueTv.setText(contString);
                } else if ("WIFIConnectedActivity".equalsIgnoreCase(sn)) {
                    // Wi-Fi connected screen, using the same fixed SSID line as the search screen
                    // and null-guarded labels.
                    setContentView(2131558523);
                    TextView title = findViewById(2131363447);
                    TextView connectingTV = findViewById(2131363446);
                    TextView btnContinue = findViewById(2131362156);
                    TextView wifiName = findViewById(2131363130);

                    wifiName.setText("Wi-Fi-SSID: SZ0816-07318000C-97");
                    if (title != null)
                        com.google.firebase.firestore.d.t("API_Activator_Wifi_Connected_Title", title);
                    if (connectingTV != null)
                        com.google.firebase.firestore.d.t("API_Activator_Wifi_Connected_Text", connectingTV);
                    if (btnContinue != null)
                        com.google.firebase.firestore.d.t("API_Activator_Continue", btnContinue);
                } else if ("AlreadyActivatedActivity".equalsIgnoreCase(sn)) {
                    // Passing an empty list to populateFirmwareTable puts it in non-update mode:
                    // every controller type whose group is not none is listed as a regular cell
                    // with no new version text.
                    setContentView(2131558624);
                    TextView title = findViewById(2131363154);
                    TextView disconnectButton = findViewById(2131362253);
                    TextView btnContinue = findViewById(2131362156);
                    FirmwareVersionTableView firmwareTableView = findViewById(2131362389);
                    String deviceIsReady = LocalizationManager.getInstance().getString("API_Activator_Device_Is_Ready__MAX_40");
                    title.setText(deviceIsReady);
                    String contString = LocalizationManager.getInstance().getString("API_Activator_Continue");
                    btnContinue.setText(contString);
                    disconnectButton.setText(LocalizationManager.getInstance().getString("API_Activator_Disconnect_From_Inverter"));
                    populateFirmwareTable(firmwareTableView, new ArrayList<>());
                } else if ("ProcessingActivity".equalsIgnoreCase(sn)) {
                    // Only the bare name gets this simple indeterminate processing screen. Names
                    // that add a stage word fall through to the compound ProcessingActivity branch
                    // in the final else.
                    setContentView(2131558486);
                    ProcessUpdateTopView processUpdateTopView = findViewById(2131362852);
                    processUpdateTopView.setProgressState(0, true);
                    processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Processing"));
                    processUpdateTopView.showMessage(LocalizationManager.getInstance().getString("API_Activator_Updating_Please_Wait"));
                } else if ("UpdatingSummaryActivity".equalsIgnoreCase(sn)) {
                    // Same firmware table as the already-activated screen, with regular cells, but
                    // under the activation-complete title.
                    setContentView(2131558840);
                    TextView disconnectButton = findViewById(2131362253);
                    TextView continueButton = findViewById(2131362156);
                    FirmwareVersionTableView firmwareTableView = findViewById(2131362389);
                    TextView title = findViewById(2131363154);
                    String s = LocalizationManager.getInstance().getString("API_Activator_Activation_Complete");
                    title.setText(s);
                    String contString = LocalizationManager.getInstance().getString("API_Activator_Continue");
                    continueButton.setText(contString);
                    disconnectButton.setText(LocalizationManager.getInstance().getString("API_Activator_Disconnect_From_Inverter"));
                    populateFirmwareTable(firmwareTableView, new ArrayList<>());
                } else {
                    // Compound names carry a stage word after the token, such as
                    // "ProcessingActivity Uploading". The stage words are tested in the order
                    // Uploading, Installing, Activating. A name with none of them still counts as
                    // handled: it shows the inflated layout with only the activate-another labels
                    // set.
                    if (sn.contains("ProcessingActivity")) {
                        //show processing screen
                        setContentView(2131558486);
                        ProcessUpdateTopView processUpdateTopView = findViewById(2131362852);
                        FirmwareVersionTableView firmwareTableView = findViewById(2131362389);
                        TextView timeLeft = findViewById(2131362866);
                        LinearLayout openAppLayout = findViewById(2131361987);
                        TextView activateAnotherInverterTv = findViewById(2131361878);
                        Button activateAnotherInverterButton = findViewById(2131361877);

                        activateAnotherInverterTv.setText(LocalizationManager.getInstance().getString("API_Activator_Activate_Another_Inverter_Text"));
                        activateAnotherInverterButton.setText(LocalizationManager.getInstance().getString("API_Activator_Activate_Another_Inverter_Button"));
                        if (sn.contains("Uploading")) {

                            // Upload stage: determinate progress fixed at 65 and the uploading
                            // title. Time-left text is shown and the open-app section is hidden.
                            processUpdateTopView.setProgressState(65, false);
                            processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Uploading_Firmware"));
                            timeLeft.setVisibility(View.VISIBLE);
                            openAppLayout.setVisibility(View.GONE);
                            processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Uploading_Firmware"));
                            timeLeft.setText(LocalizationManager.getInstance().getString("API_Activator_Uploading_Firmware_Waiting_Text"));

                            // One AdditionalInfo instance is shared by both pairs.
                            // populateFirmwareTable only reads its iconResId and valueText and
                            // copies them into each matching row's own AdditionalInfo. With two
                            // entries the table is in update mode: the PORTIA and METER rows are
                            // highlighted with "99.99.99", and all other listed types are grayed.
                            ArrayList<Pair<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo>> firmwareTableData = new ArrayList<>();
                            FirmwareVersionTableView.AdditionalInfo ai = new FirmwareVersionTableView.AdditionalInfo();
                            ai.iconResId = 2131231196;
                            ai.valueText = "99.99.99";
                            firmwareTableData.add(new Pair<>(new FirmwareVersionInfo(new FirmwareVersionInfoResponse(portiaController), null), ai));
                            firmwareTableData.add(new Pair<>(new FirmwareVersionInfo(new FirmwareVersionInfoResponse(meterController), null), ai));

                            populateFirmwareTable(firmwareTableView, firmwareTableData);


                        } else if (sn.contains("Installing")) {
                            processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Processing_Installing_Firmware"));

                            String part = "Installing";
                            // The type name is whatever follows the first "Installing", trimmed.
                            // "ProcessingActivity Installing METER" gives "METER"; a name ending
                            // in "Installing" gives "".
                            String ctrlTypeStr = sn.substring(sn.indexOf(part) + part.length()).trim();

                            ArrayList<Pair<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo>> firmwareTableData = new ArrayList<>();
                            FirmwareVersionTableView.AdditionalInfo ai = new FirmwareVersionTableView.AdditionalInfo();
                            ai.iconResId = 2131231196;
                            ai.valueText = "99.99.99";

                            // When ControllerTypeObject.Parse yields NONE, nothing below runs: the
                            // subtitle, progress state, time-left text and firmware table keep
                            // their inflated state, and only the title set above applies.
                            ControllerTypeObject ctrlType = ControllerTypeObject.Parse(ctrlTypeStr);
                            if (ctrlType != ControllerTypeObject.NONE) {
                                // The subtitle comes from the group text of the parsed type's
                                // group. An empty group text hides the subtitle instead of showing
                                // a blank line.
                                ControllerGroup ctrlGrp = ControllerTypeSetApp.getControllerGroup(ctrlType);
                                String subtitleVal = ControllerTypeSetApp.getGroupText(ctrlGrp);
                                if (TextUtils.isEmpty(subtitleVal)) {
                                    processUpdateTopView.setSubtitleVisible(false);
                                } else {
                                    processUpdateTopView.showSubtitle(subtitleVal);
                                }

                                // Types for which ShouldShowProgress is true get a determinate bar
                                // with the fixed values 100 and 50. All other types get an
                                // indeterminate bar.
                                if (ControllerTypeObject.ShouldShowProgress(ctrlType)) {
                                    processUpdateTopView.setProgressState(100, false);
                                    processUpdateTopView.setPercent(50);
                                } else {
                                    processUpdateTopView.setProgressState(0, true);
                                }
                                // PROCESSING_MAX_TIME is passed as the string "5" into the
                                // localized time-left text.
                                timeLeft.setText(LocalizationManager.getInstance().getString("API_Activator_Processing_Time_Left_Text", String.valueOf(PROCESSING_MAX_TIME)));
                                timeLeft.setVisibility(View.VISIBLE);
                                openAppLayout.setVisibility(View.VISIBLE);
                                // ControllerType.valueOf needs the exact, case-sensitive constant
                                // name and throws IllegalArgumentException otherwise. The catch
                                // then adds the PORTIA sample instead, so the table still shows
                                // one highlighted row, with every other row grayed.
                                try {
                                    Controller.Builder builder = new Controller.Builder();
                                    builder.type = ControllerType.valueOf(ctrlTypeStr);
                                    builder.id = 0;
                                    builder.version = Utils.parseVersion("11.11.11");
                                    builder.serialNumber = "11111111";
                                    builder.connectionType = DeviceConnectionType.RF_CONNECTION_TYPE;
                                    Controller ctrl = builder.build();
                                    firmwareTableData.add(new Pair<>(new FirmwareVersionInfo(new FirmwareVersionInfoResponse(ctrl), null), ai));
                                } catch (Exception e) {
                                    firmwareTableData.add(new Pair<>(new FirmwareVersionInfo(new FirmwareVersionInfoResponse(portiaController), null), ai));
                                }
                                populateFirmwareTable(firmwareTableView, firmwareTableData);
                            }


                        } else if (sn.contains("Activating")) {
                            // Activation stage: indeterminate progress and a time-left text whose
                            // last value uses ACTIVATING_MAX_TIME ("1"). The activate-another
                            // controls are shown, and the table is filled with no update entries,
                            // so its cells are regular.
                            processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Activating_Inverter"));
                            timeLeft.setText(LocalizationManager.getInstance().getString("API_Activator_Processing_Time_Left_Text", "1"));
                            processUpdateTopView.setProgressState(0, true);
                            timeLeft.setText(LocalizationManager.getInstance().getString("API_Activator_Processing_Time_Left_Text", String.valueOf(ACTIVATING_MAX_TIME)));
                            timeLeft.setVisibility(View.VISIBLE);
                            activateAnotherInverterTv.setVisibility(View.VISIBLE);
                            activateAnotherInverterButton.setVisibility(View.VISIBLE);
                            populateFirmwareTable(firmwareTableView, new ArrayList<>());

                        }
                    } else if (sn.contains("FailureActivity")) {
                        // Generic failure screen. The shared reset instructions and the "try
                        // again" button label are set first, so the variant branches below can
                        // override the title and button text. Only UPGRADING_FAILURE and
                        // SEARCHING_WIFI_FAILURE make failureIconLayout visible. With no
                        // recognised token, the title keeps its inflated text and the icon
                        // sections keep their layout visibility.
                        setContentView(2131558462);
                        TextView title = findViewById(2131363154);
                        TextView description = findViewById(2131362830);
                        TextView sectionTitleLabel = findViewById(2131362512);
                        TextView bullet1 = findViewById(2131362505);
                        TextView bullet2 = findViewById(2131362506);
                        TextView bullet3 = findViewById(2131362507);
                        TextView bullet4 = findViewById(2131362508);
                        TextView secondaryButton = findViewById(2131362847);
                        TextView activateAnotherInverterTv = findViewById(2131362369);

                        description.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Please_Reset_Inverter"));
                        sectionTitleLabel.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Instructions_Title"));
                        bullet1.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Instructions_1"));
                        bullet2.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Instructions_2"));
                        bullet3.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Instructions_3"));
                        bullet4.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Instructions_4"));
                        secondaryButton.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Try_Again"));

                        LinearLayout failureIconLayout = findViewById(2131362925);
                        GifImageView failureIconImageView = findViewById(2131362370);
                        TextView failureIconDescriptionTxt = findViewById(2131362454);
                        LinearLayout failureIconDescriptionLayout = findViewById(2131362371);

                        if (sn.contains("UPGRADING_FAILURE")) {
                            title.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_FW_Update_Failed"));
                            failureIconLayout.setVisibility(View.VISIBLE);
                            failureIconDescriptionLayout.setVisibility(View.VISIBLE);
                            failureIconImageView.setImageResource(2131231217);
                            failureIconDescriptionTxt.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_FW_Update_Failed_Icon_Descriptive_Text"));
                        } else if (sn.contains("SEARCHING_WIFI_FAILURE")) {
                            title.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Network_Not_Found"));
                            failureIconLayout.setVisibility(View.VISIBLE);
                            failureIconDescriptionLayout.setVisibility(View.VISIBLE);
                            failureIconImageView.setImageResource(2131231249);
                            failureIconDescriptionTxt.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Network_Not_Found_Icon_Descriptive_Text"));
                        } else if (sn.contains("LOST_WIFI_FAILURE")) {
                            title.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Network_Lost"));
                            // Setting this after the shared labels replaces the "try again" text
                            // with the reconnect label for this variant only.
                            secondaryButton.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Reconnect"));
                            failureIconDescriptionLayout.setVisibility(View.VISIBLE);
                            failureIconImageView.setImageResource(2131231249);
                            failureIconDescriptionTxt.setText(LocalizationManager.getInstance().getString("API_Activator_Failure_Network_Lost_Icon_Descriptive_Text"));
                        } else if (sn.contains("VIEW_ONLY_MODE_NOT_ACTIVATED")) {
                            title.setText(LocalizationManager.getInstance().getString("API_Activator_View_Only_Inverter_Not_Activated_Title"));
                            secondaryButton.setText(LocalizationManager.getInstance().getString("API_OK"));
                            failureIconDescriptionLayout.setVisibility(View.VISIBLE);
                            failureIconImageView.setImageResource(2131231117);
                            failureIconDescriptionTxt.setText(LocalizationManager.getInstance().getString("API_Activator_View_Only_Inverter_Not_Activated_Body"));
                        } else if (sn.contains("VIEW_ONLY_MODE_NOT_SUPPORTED")) {
                            failureIconDescriptionLayout.setVisibility(View.VISIBLE);
                            failureIconImageView.setImageResource(2131231117);
                            failureIconDescriptionTxt.setText(LocalizationManager.getInstance().getString("API_Activator_View_Only_Inverter_Not_Supported_Body"));
                            title.setText(LocalizationManager.getInstance().getString("API_Activator_View_Only_Inverter_Not_Supported_Title"));
                            secondaryButton.setText(LocalizationManager.getInstance().getString("API_OK"));
                        }
                    } else if (sn.contains("AvailableUpdatesActivity")) {
                        // Available-updates screen. PORTIA and METER are highlighted with
                        // "99.99.99" and a different icon from the upload stage; every other
                        // listed type is grayed because the list is non-empty.
                        setContentView(2131558529);
                        FirmwareVersionTableView firmwareTableView = findViewById(2131362389);
                        TextView availableUpdatesTitle = findViewById(2131363246);
                        TextView updateVersionCta = findViewById(2131363387);
                        TextView skipCta = findViewById(2131363096);
                        ArrayList<Pair<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo>> firmwareTableData = new ArrayList<>();
                        FirmwareVersionTableView.AdditionalInfo ai = new FirmwareVersionTableView.AdditionalInfo();
                        ai.valueText = "99.99.99";
                        ai.iconResId = 2131231220;
                        firmwareTableData.add(new Pair<>(new FirmwareVersionInfo(new FirmwareVersionInfoResponse(portiaController), null), ai));
                        firmwareTableData.add(new Pair<>(new FirmwareVersionInfo(new FirmwareVersionInfoResponse(meterController), null), ai));

                        populateFirmwareTable(firmwareTableView, firmwareTableData);
                        availableUpdatesTitle.setText(LocalizationManager.getInstance().getString("API_Activator_Available_Updates_Screen_New_Firmware_Available"));
                        updateVersionCta.setText(LocalizationManager.getInstance().getString("API_Activator_Available_Updates_Screen_Update_Button"));
                        skipCta.setText(LocalizationManager.getInstance().getString("API_Activator_Available_Updates_Screen_Skip_Button"));
                    } else if (sn.contains("WebViewActivity")) {
                        // Web view loading state: indeterminate progress with a loading message.
                        setContentView(2131558846);
                        ProcessUpdateTopView processUpdateTopView = findViewById(2131362879);
                        processUpdateTopView.setProgressState(0, true);
                        processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Processing"));
                        processUpdateTopView.showMessage(LocalizationManager.getInstance().getString("API_Activator_WebView_Loading_Text"));

                    } else if (sn.contains("HomeGatewayHowToConnectActivity")) {
                        setContentView(2131558471);
                        TextView title = findViewById(2131363246);
                        TextView description = findViewById(2131363199);
                        TextView directions = findViewById(2131363200);
                        Button okButton = findViewById(2131361864);

                        okButton.setText(LocalizationManager.getInstance().getString("API_Dialog_OK"));
                        title.setText(LocalizationManager.getInstance().getString("API_Activator_Gateway_How_To_Connect__MAX_40"));

                        // The check is a case-sensitive endsWith on the enum name.
                        // "HomeGatewayHowToConnectActivity GATEWAY" selects HOME_GATEWAY, while
                        // any other ending, including the bare name (which ends in "Activity"),
                        // selects HOME_GATEWAY_AND_REPEATERS. Label text is then set by the static
                        // HomeGatewayHowToConnectActivity.UpdateLabels.
                        boolean isGateway = sn.endsWith(HomeGatewayManager.DeviceScanType.GATEWAY.name());
                        HomeGatewayManager.ScanMode scanMode;
                        if (isGateway) {
                            scanMode = HomeGatewayManager.ScanMode.HOME_GATEWAY;
                        } else {
                            scanMode = HomeGatewayManager.ScanMode.HOME_GATEWAY_AND_REPEATERS;
                        }
                        HomeGatewayHowToConnectActivity.UpdateLabels(scanMode, okButton, title, description, directions);


                    } else if (sn.contains("ScanHomeGatewayActivity")) {
                        setContentView(2131558472);
                        // Same endsWith rule as the how-to-connect screen. It picks between the
                        // gateway and repeater title and description below.
                        boolean isGateway = sn.endsWith(HomeGatewayManager.DeviceScanType.GATEWAY.name());

                        TextView title = findViewById(2131363246);
                        TextView description = findViewById(2131363199);
                        TextView or = findViewById(2131363372);
                        TextView connectManuallyTv = findViewById(2131363368);
                        TextView helpTv = findViewById(2131362441);
                        DecoratedBarcodeView scannerView = findViewById(R.id.decorated_view);
                        FrameLayout scannerLayout = findViewById(2131362958);

                        // Here the whole help view is the tap target, unlike the span on the
                        // serial-scan screen. The sheet has one page with an empty title, and its
                        // height is the scanner layout's height, read at click time.
                        helpTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<BottomSheetPageData> bottomSheetPageData = new ArrayList<>();
                                bottomSheetPageData.add(new BottomSheetPageData("", 2131231496));

                                SerialHelperDialogFragment fragment = SerialHelperDialogFragment.newInstance(scannerLayout.getHeight(), bottomSheetPageData, R.drawable.ic_close_blue);
                                fragment.show(getSupportFragmentManager(), "serial_helper_dialog_fragment");

                            }
                        });

                        if (isGateway) {
                            title.setText(LocalizationManager.getInstance().getString("API_Activator_Gateway_Scan_Title__MAX_40"));
                            description.setText(LocalizationManager.getInstance().getString("API_Activator_Gateway_Scan_Text"));
                        } else {
                            title.setText(LocalizationManager.getInstance().getString("API_Activator_Repeater_Scan_Title__MAX_40"));
                            description.setText(LocalizationManager.getInstance().getString("API_Activator_Repeater_Scan_Text"));
                        }
                        helpTv.setText(LocalizationManager.getInstance().getString("API_Activator_Scan_Serial_Help_Text"));
                        or.setText(LocalizationManager.getInstance().getString("API_OR"));
                        connectManuallyTv.setText(LocalizationManager.getInstance().getString("API_Activator_Scan_Gateway_Screen_Type_Manually_Text"));

                        // Hides the barcode view's status caption, as on the serial-scan screen.
                        scannerView.setStatusText("");
                        scannerView.getStatusView().setVisibility(View.GONE);

                    } else if (sn.contains("HomeGatewayScannedActivity")) {
                        // Scanned-device screen. The retry button is hidden, and the SN and SSID
                        // lines are filled with placeholder values using String.format with the
                        // default locale.
                        setContentView(2131558466);
                        TextView title = findViewById(2131362413);
                        Button continueTv = findViewById(2131362156);
                        Button retryBtn = findViewById(2131362950);
                        retryBtn.setVisibility(View.GONE);
                        TextView description = findViewById(2131363099);
                        TextView ssidTv = findViewById(2131363127);
                        GifImageView deviceIcon = findViewById(2131362227);
                        description.setVisibility(View.VISIBLE);
                        description.setText(String.format(Locale.getDefault(), "SN: %s", "XXXXXXX"));
                        ssidTv.setVisibility(View.VISIBLE);
                        ssidTv.setText(String.format(Locale.getDefault(), "SSID: %s", "YYYYYYY"));

                        boolean isGateway = sn.endsWith(HomeGatewayManager.DeviceScanType.GATEWAY.name());
                        deviceIcon.setImageResource(2131231123);
                        // The gateway or repeater title key is picked by the same endsWith GATEWAY
                        // test.
                        String titleString = LocalizationManager.getInstance().getString(isGateway ? "API_Activator_Gateway_Scanned__MAX_40" : "API_Activator_Repeater_Scanned__MAX_40");
                        title.setText(titleString);

                        String contButtonText = LocalizationManager.getInstance().getString("API_Activator_Continue");
                        continueTv.setText(contButtonText);
                    } else if (sn.contains("HomeGatewayEnterCredentialsActivity")) {
                        setContentView(2131558513);
                        ImageView deviceIcon = findViewById(2131363156);
                        TextView title = findViewById(2131363246);
                        Button btnContinue = findViewById(2131362944);
                        TextInputLayout usernameLayout = findViewById(2131363129);
                        TextInputLayout passwordLayout = findViewById(2131362800);
                        EditText passwordEt = findViewById(2131362799);

                        EditText usernameEt = findViewById(2131363128);
                        // Both credential fields start empty. The device icon follows the gateway
                        // suffix, and the remaining labels come from
                        // HomeGatewayEnterCredentialsActivity.UpdateLabels.
                        usernameEt.setText("");
                        passwordEt.setText("");

                        int resourceId = sn.endsWith(HomeGatewayManager.DeviceScanType.GATEWAY.name()) ? 2131231018 : 2131231497;
                        deviceIcon.setImageResource(resourceId);
                        HomeGatewayEnterCredentialsActivity.UpdateLabels(title, btnContinue, passwordLayout, usernameLayout);

                    } else if (sn.contains("HomeGatewayReconnectToInverterActivity")) {
                        setContentView(2131558487);

                        TextView titleTv = findViewById(2131363246);
                        TextView reconnectTv = findViewById(2131363199);
                        TextView infoTv = findViewById(2131363200);
                        Button goToWebsiteTv = findViewById(2131363305);
                        TextView serialNumberTv = findViewById(2131363201);

                        // The sample serial is a non-empty literal, so the serial view is always
                        // made visible on this screen.
                        String devSerialNumber = "XXXXXXX";
                        if (!TextUtils.isEmpty(devSerialNumber)) {
                            serialNumberTv.setVisibility(View.VISIBLE);
                            serialNumberTv.setText(devSerialNumber);
                        }
                        HomeGatewayReconnectToInverterActivity.UpdateLabels(titleTv, reconnectTv, infoTv, goToWebsiteTv);

                    } else {
                        // No test matched, so the flag goes back to false and the activity takes
                        // the error path below.
                        setContent = false;
                    }

                }
            }
        }

        if (!setContent) {
            // Reached for a missing intent, an empty name or an unrecognised name. The user sees a
            // localized error toast and the activity closes before anything else runs.
            ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Unknown_Error"), Toast.LENGTH_LONG);
            // no reason to be here
            finish();
        } else {
            // Export runs only when a screen was actually built and EXPORT_SCREEN was set.
            if (exportScreen) {
                // From Android Q onward, the capture is scheduled without checking storage
                // permission. Below Q, WRITE_EXTERNAL_STORAGE must already be granted or is
                // requested first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The Handler is created on the main thread during onCreate, so it posts to
                    // the main looper. The 500 ms delay makes the capture run after onCreate
                    // returns and the new content view has had time to be laid out and drawn.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DummyActivity activity = DummyActivity.this;

                            // The name is the current local time in the "yyyyMMdd-hhmm-ss"
                            // pattern, where "hh" is a 12-hour field, followed by ".jpeg". Only
                            // this name is passed to Utils.saveScreenshot, which decides where the
                            // file goes.
                            String mPath = String.format(Locale.US, "%s.jpeg", DateFormat.format("yyyyMMdd-hhmm-ss", Calendar.getInstance().getTime()));
                            // create bitmap screen capture
                            try {
                                Utils.saveScreenshot(activity, mPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppLogger.logError("failed exporting screenshots");
                            } finally {
                                // finish runs in finally, so the activity closes whether the save
                                // succeeded or threw. A failure is only printed and logged.
                                activity.finish();
                            }
                        }
                    }, 500);
                } else {
                    // On these older versions the permission is checked at runtime. When it is
                    // granted, the capture is scheduled exactly as on newer versions.
                    int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWritePermission == PackageManager.PERMISSION_GRANTED) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DummyActivity activity = DummyActivity.this;

                                String mPath = String.format(Locale.US, "%s.jpeg", DateFormat.format("yyyyMMdd-hhmm-ss", Calendar.getInstance().getTime()));
                                // create bitmap screen capture
                                try {
                                    Utils.saveScreenshot(activity, mPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLogger.logError("failed exporting screenshots");
                                } finally {
                                    activity.finish();
                                }
                            }
                        }, 500);
                    } else {
                        // Request code 999 is the value onRequestPermissionsResult checks. Until
                        // the user answers, the activity stays open showing the built screen.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 999);
                    }
                }
            }
        }
    }

    /**
     * Shared by the two fetching-firmware branches of onCreate. Both modes use the same layout.
     * true gives an indeterminate bar with the processing title and message. false gives a
     * determinate bar with the fetching title, the time-estimate message and a fixed 50 percent.
     */
    private void showFetchingState(boolean showProgress) {
        setContentView(2131558465);
        ProcessUpdateTopView processUpdateTopView = findViewById(2131363388);
        if (showProgress) {
            processUpdateTopView.setIndeterminate(true);
            processUpdateTopView.showMessage(LocalizationManager.getInstance().getString("API_Activator_Updating_Please_Wait"));
            processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Processing"));
        } else {
            processUpdateTopView.setIndeterminate(false);
            processUpdateTopView.setTitle(LocalizationManager.getInstance().getString("API_Activator_Fetching_FW_Updating_Firmware_Versions"));
            processUpdateTopView.showMessage(LocalizationManager.getInstance().getString("API_Activator_Fetching_FW_Time_Estimate"));

            processUpdateTopView.setPercent(50);
        }
    }

    /**
     * @param newFirmwareInfo value text should contain the new firmware version, iconResId indicates which icon should be displayed
     */
    private static void populateFirmwareTable(@NonNull FirmwareVersionTableView tableView, @NonNull ArrayList<Pair<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo>> newFirmwareInfo) {
        // A LinkedHashMap keeps insertion order, so the table lists types in
        // ControllerType.values() declaration order, minus those dropped below.
        Map<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo> firmwareTableData = new LinkedHashMap<>();
        ArrayList<Pair<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo>> defaultFirmwareData = new ArrayList<>();
        // A default row is built for every ControllerType constant before any filtering, so each
        // type the enum declares can appear in the table.
        ControllerType[] allControllerTypes = ControllerType.values();
        for (ControllerType type : allControllerTypes) {

            // Each enum constant is mapped to a ControllerTypeObject through its name. That object
            // decides the group, and with it whether the row is built from a Battery or a
            // Controller.
            ControllerTypeObject ctrlTypeObj = ControllerTypeObject.Parse(type.name());
            FirmwareVersionInfoResponse fwVerInfoResp;
            // Battery-group types for which IsEvneLioBattery is false are modelled as Battery.
            // Every other type is built as a Controller.
            if (ControllerTypeSetApp.getControllerGroup(ctrlTypeObj) == ControllerGroup.battery && !ControllerTypeObject.IsEvneLioBattery(ctrlTypeObj)) {
                // The Battery sample uses fixed literal serial and version values and carries the
                // enum constant as its type, so it can later match an update entry of the same
                // type.
                Battery battery = new Battery("11111111", "1111", "11.11.11", "LG", true, type);
                fwVerInfoResp = new FirmwareVersionInfoResponse(battery);
            } else {
                Controller.Builder builder = new Controller.Builder();
                builder.type = type;
                builder.id = 0;
                builder.version = Utils.parseVersion("11.11.11");
                builder.serialNumber = "11111111";
                builder.connectionType = DeviceConnectionType.RF_CONNECTION_TYPE;
                Controller ctrl = builder.build();
                fwVerInfoResp = new FirmwareVersionInfoResponse(ctrl);
            }
            // The wrapper receives null as its second argument; only the response built above
            // identifies the row.
            FirmwareVersionInfo fwVerInfo = new FirmwareVersionInfo(fwVerInfoResp, null);

            // Each default row gets its own fresh AdditionalInfo, so the mode, icon and value
            // changes made below touch only that row and never the caller's entries.
            FirmwareVersionTableView.AdditionalInfo ai = new FirmwareVersionTableView.AdditionalInfo();
            defaultFirmwareData.add(new Pair<>(fwVerInfo, ai));

        }

        // A non-empty list switches to update mode: unmatched rows are grayed, matched rows are
        // highlighted, and the same flag is passed to setVersionData. An empty list leaves every
        // row regular.
        boolean isUpdateMode = !newFirmwareInfo.isEmpty();
        for (Pair<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo> item : defaultFirmwareData) {
            //ignore unknown controllers
            ControllerTypeObject ctrlType = item.first.getType();
            ControllerGroup ctrlGrp = ControllerTypeSetApp.getControllerGroup(ctrlType);
            // Types whose group is none are left out of the map entirely, even if the caller
            // passed an entry for them.
            if (ctrlGrp == ControllerGroup.none) {
                continue;
            }
            FirmwareVersionTableView.AdditionalInfo ai = item.second;
            ai.cellMode = isUpdateMode ? FirmwareVersionTableView.CellMode.grayed : FirmwareVersionTableView.CellMode.regular;
            // The icon follows the cell mode: one icon for grayed cells, another for regular ones.
            // A match below can still replace it.
            ai.iconResId = ai.cellMode == FirmwareVersionTableView.CellMode.grayed ? 2131231222 : 2131231221;

            // Every caller entry is compared with the row, with no early exit, so if several
            // entries match, the last one's icon and value are used. Example: with PORTIA and
            // METER entries, the PORTIA row becomes highlight with the caller's icon and
            // "99.99.99", and a type with no entry stays grayed.
            for (Pair<FirmwareVersionInfo, FirmwareVersionTableView.AdditionalInfo> newInfo : newFirmwareInfo) {
                if (FirmwareVersionInfo.isSameFirmware(newInfo.first, item.first)) {
                    ai.iconResId = newInfo.second.iconResId;
                    ai.cellMode = FirmwareVersionTableView.CellMode.highlight;
                    ai.valueText = newInfo.second.valueText;
                }
            }

            // The row's own AdditionalInfo, updated in place above, is what gets stored for the
            // table.
            firmwareTableData.put(item.first, item.second);
        }

        // The map carries every surviving row, and the flag carries whether the table was given
        // any update entries.
        tableView.setVersionData(firmwareTableData, isUpdateMode);

    }

    /**
     * Both values are turned into strings with String.valueOf and passed as the argument of the
     * localized time-left text: "1" on the Activating stage and "5" on the Installing stage.
     */
    private static final long ACTIVATING_MAX_TIME = 1L;
    private static final long PROCESSING_MAX_TIME = 5L;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is routed to onBackPressed and reported as handled. Every other
        // item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 999) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Same delayed capture as in onCreate. It runs only after the user grants storage
                // permission, and the activity finishes afterwards whether or not the save worked.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DummyActivity activity = DummyActivity.this;

                        String mPath = String.format(Locale.US, "%s.jpeg", DateFormat.format("yyyyMMdd-hhmm-ss", Calendar.getInstance().getTime()));
                        // create bitmap screen capture
                        try {
                            Utils.saveScreenshot(activity, mPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLogger.logError("failed exporting screenshots");
                        } finally {
                            activity.finish();
                        }
                    }
                }, 500);
            }
        }
    }

}
