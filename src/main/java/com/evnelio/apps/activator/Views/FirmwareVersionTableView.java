/*
 * Renders a table of controller firmware versions inside an inflated container layout.
 * setVersionData is the entry point. It drops null and NONE-typed keys, sorts the rest by
 * controller type and buckets them by controller group. It then appends a column header and one
 * titled section per non-empty group, with dividers between rows and spacers between sections.
 * addInfoRow and addDivider only ever append to the container, so setVersionData clears it first.
 * The inverterActivated flag it stores decides whether rows built after it show their third
 * column.
 */
package com.evnelio.apps.activator.Views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.Modules.ControllerTypeObject;
import com.evnelio.setapp_lib.Modules.ControllerTypeSetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class FirmwareVersionTableView extends LinearLayout {

    /**
     * Inner layout that receives every header, row, divider and spacer; setVersionData empties it
     * before rebuilding.
     */
    private LinearLayout container;

    /**
     * Styling per row: highlight gives a white background instead of the light blue one, and
     * grayed turns both name and version text medium blue.
     */
    public enum CellMode implements Serializable {
        regular, highlight, grayed
    }

    /**
     * Extras passed with each firmware entry. The defaults give "-" in the third column, regular
     * styling, a transparent icon and a version treated as known.
     */
    public static class AdditionalInfo implements Serializable {
        public String valueText = "-";
        public CellMode cellMode = CellMode.regular;
        public int iconResId = R.drawable.transparent_gif;
        public boolean versionUnknown = false;
    }

    /**
     * Read by addInfoRow, so setVersionData stores it before building rows; it also toggles the
     * header's new-versions column.
     */
    private boolean inverterActivated = false;

    /**
     * Inflates the table layout directly into this view and keeps its inner container for the rows
     * added later.
     */
    public FirmwareVersionTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.firmware_version_table_view, this);
        this.container = container.findViewById(R.id.container);
    }

    /**
     * Appends one three-column row plus icon to the container, styled from the row's
     * AdditionalInfo; dividers are added by the caller, not here.
     */
    private void addInfoRow(String label, String value, AdditionalInfo additionalInfo) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            View row = inflater.inflate(R.layout.firmware_version_table_view_row, null);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.firmware_version_table_view_row_height));
            row.setLayoutParams(lp);

            LinearLayout rowContainer = row.findViewById(R.id.rowContainer);
            // Only highlight rows get white; regular and grayed rows both get the light blue
            // background.
            rowContainer.setBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), additionalInfo.cellMode == CellMode.highlight ? R.color.white : R.color.blue_lighter));

            TextView firstLabel = row.findViewById(R.id.firstLabelTextView);
            firstLabel.setText(label);
            firstLabel.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), additionalInfo.cellMode == CellMode.grayed ? R.color.blue_medium : R.color.blue_dark));

            TextView secondLabel = row.findViewById(R.id.secondLabelTextView);
            String versionStr;
            // An empty version, the literal "0" or a row flagged versionUnknown all display as
            // "?". For example, a controller reporting "0" shows "?" rather than zero.
            if(TextUtils.isEmpty(value) || "0".equals(value) || additionalInfo.versionUnknown){
                versionStr = "?";
            } else{
                versionStr = value;
            }
            secondLabel.setText(versionStr);
            secondLabel.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), additionalInfo.cellMode == CellMode.grayed ? R.color.blue_medium : R.color.blue_dark));

            TextView tertiaryLabel = row.findViewById(R.id.tertiaryLabelTextView);
            tertiaryLabel.setText(additionalInfo.valueText);
            tertiaryLabel.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.blue_dark));
            // The third column only appears in inverter-activated mode, matching the header column
            // toggled in setVersionData.
            tertiaryLabel.setVisibility(inverterActivated ? View.VISIBLE : View.GONE);

            GifImageView iconImageView = row.findViewById(R.id.imageView);
            iconImageView.setImageResource(additionalInfo.iconResId);

            if (row.getParent() != null) {
                ((ViewGroup) row.getParent()).removeView(row);
            }

            container.addView(row);
        }
    }

    /**
     * Appends a full-width horizontal divider view to the container.
     */
    private void addDivider() {
        View divider = new View(getContext());
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) d.a(1.0F));
        divider.setLayoutParams(lp);
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099928));
        container.addView(divider);
    }

    /**
     * Rebuilds the whole table from versionMap. Row order comes from the sort and the group enum,
     * not from the map's iteration order.
     */
    public final void setVersionData(Map<FirmwareVersionInfo, AdditionalInfo> versionMap, boolean inverterActivated) {

        // A null map returns before anything is cleared, so the previous table stays on screen.
        if (versionMap == null) {
            d.v("API_Unknown_Error", ToastManager.getInstance(), 1);
            return;
        }

        // Stored before any rows are inflated because addInfoRow reads it.
        this.inverterActivated = inverterActivated;

        if (container != null) {
            container.removeAllViews();
        }

        // An empty map leaves the container blank, without even the column header.
        if (versionMap.isEmpty()) {
            return;
        }

        final ArrayList<Pair<FirmwareVersionInfo, AdditionalInfo>> tempList = new ArrayList<>();
        for (Map.Entry<FirmwareVersionInfo, AdditionalInfo> entry : versionMap.entrySet()) {
            FirmwareVersionInfo info = entry.getKey();

            // Null keys are dropped silently; NONE-typed keys are dropped with a log line.
            if (info != null) {
                if (info.getType() == ControllerTypeObject.NONE) {
                    AppLogger.logMessage("FirmwareVersionTableView skipping invalid controller: " + info.getType() + " , " + info.getUpgradeFile());
                    continue;
                }

                tempList.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
        }

        // Orders entries by controller type. The grouping pass below appends in sequence, so rows
        // inside each group keep this order.
        Collections.sort(tempList, new Comparator<Pair<FirmwareVersionInfo, AdditionalInfo>>() {

            @Override
            public int compare(Pair<FirmwareVersionInfo, AdditionalInfo> o1, Pair<FirmwareVersionInfo, AdditionalInfo> o2) {
                if (o1 != null && o1.first != null && o2 != null && o2.first != null) {
                    return o1.first.getType().compareTo(o2.first.getType());
                } else {
                    return 1;
                }
            }
        });

        // Pre-filled with every ControllerGroup in declaration order, so sections render in that
        // order whichever types arrive first.
        LinkedHashMap<ControllerTypeSetApp.ControllerGroup, List<Pair<FirmwareVersionInfo, AdditionalInfo>>> groupMap = new LinkedHashMap<>();
        for (ControllerTypeSetApp.ControllerGroup group : ControllerTypeSetApp.ControllerGroup.values()) {
            groupMap.put(group, new ArrayList<Pair<FirmwareVersionInfo, AdditionalInfo>>());
        }

        for (Pair<FirmwareVersionInfo, AdditionalInfo> entry : tempList) {
            FirmwareVersionInfo info = entry.first;
            ControllerTypeSetApp.ControllerGroup group = ControllerTypeSetApp.getControllerGroup(info.getType());

            // If getControllerGroup yields a value that is not a pre-filled key, such as null, get
            // returns null and that entry is left out of the table.
            List<Pair<FirmwareVersionInfo, AdditionalInfo>> list = groupMap.get(group);
            if (list != null) {
                list.add(new Pair<>(info, entry.second));
                groupMap.put(group, list);
            }
        }


        // Top divider above the column header.
        addDivider();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View header = inflater.inflate(R.layout.firmware_version_table_view_header, null);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.firmware_version_table_view_header_height));
            header.setLayoutParams(lp);

            TextView controllerTextView = header.findViewById(R.id.controllerTextView);
            controllerTextView.setText(LocalizationManager.getInstance().getString("API_Activator_Controller"));

            TextView firmwareTextView = header.findViewById(R.id.firmwareTextView);
            // In inverter-activated mode the second header column is relabelled, and the third
            // column is shown only then.
            firmwareTextView.setText(inverterActivated ? LocalizationManager.getInstance().getString("API_Activator_Inverter_Activated_Installed_Versions_Header") :
                    LocalizationManager.getInstance().getString("API_Activator_Firmware"));

            TextView newVersionsTextView = header.findViewById(R.id.newVersionTextView);
            d.t("API_Activator_Inverter_Activated_New_Versions_Header", newVersionsTextView);
            newVersionsTextView.setVisibility(inverterActivated ? View.VISIBLE : View.GONE);

            ImageView logoImageView = header.findViewById(R.id.logoImageView);
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }

            container.addView(header);
        }

        // skip the none group and empty groups
        LinkedHashMap<ControllerTypeSetApp.ControllerGroup, List<Pair<FirmwareVersionInfo, AdditionalInfo>>> tempBatteryMap = new LinkedHashMap<>();
        // Copies only the sections that will render, so tempBatteryMap.size() equals the number of
        // visible sections, which the spacer check below relies on.
        for (Map.Entry<ControllerTypeSetApp.ControllerGroup, List<Pair<FirmwareVersionInfo, AdditionalInfo>>> entrySet : groupMap.entrySet()) {
            if (entrySet.getKey() == ControllerTypeSetApp.ControllerGroup.none) {
                continue;
            }

            List<Pair<FirmwareVersionInfo, AdditionalInfo>> list = entrySet.getValue();
            if (list != null && !list.isEmpty()) {

                tempBatteryMap.put(entrySet.getKey(), entrySet.getValue());
            }
        }

        // One-based position of the current section among the visible ones.
        int groupIndex = 0;
        for (Map.Entry<ControllerTypeSetApp.ControllerGroup, List<Pair<FirmwareVersionInfo, AdditionalInfo>>> entrySet : tempBatteryMap.entrySet()) {
            groupIndex++;

            ControllerTypeSetApp.ControllerGroup group = entrySet.getKey();
            List<Pair<FirmwareVersionInfo, AdditionalInfo>> list = entrySet.getValue();
            if (list == null || list.isEmpty()) {
                continue;
            }

            // Each section opens with divider, group title, divider.
            addDivider();

            final String groupTitle = ControllerTypeSetApp.getGroupText(group);

            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View groupHeader = inflater.inflate(R.layout.firmware_version_group_header, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.commissioning_group_header_height));
                groupHeader.setLayoutParams(lp);

                TextView groupTextView = groupHeader.findViewById(R.id.groupTextView);
                groupTextView.setText(groupTitle);

                if (groupHeader.getParent() != null) {
                    ((ViewGroup) groupHeader.getParent()).removeView(groupHeader);
                }

                container.addView(groupHeader);
            }

            addDivider();

            int controllerCount = 0;
            // controllerCount counts only rows actually added in this section; rows skipped for
            // lacking a display name are not counted.
            for (Pair<FirmwareVersionInfo, AdditionalInfo> rowEntry : list) {
                ControllerTypeObject type = rowEntry.first.getType();

                // Battery-group entries that are not EvneLio batteries are labelled
                // "manufacturer hardwareId" instead of a display name. For example, manufacturer
                // "X" with hardware id "12" gives "X 12".
                if (entrySet.getKey() == ControllerTypeSetApp.ControllerGroup.battery &&
                        !ControllerTypeObject.IsEvneLioBattery(type)) {

                    String name = String.format(Locale.getDefault(), "%s %s", rowEntry.first.getManufacturer(), rowEntry.first.getHardwareId());
                    addInfoRow(name, rowEntry.first.getVersion(), rowEntry.second);
                    controllerCount++;
                    if(groupIndex <= tempBatteryMap.size() || controllerCount < list.size()){
                        addDivider();
                    }
                    continue;
                }

                // Non-battery rows and EvneLio batteries use the type's display name; a type with
                // an empty display name produces no row at all.
                String controllerName = ControllerTypeSetApp.getDisplayName(type);
                if (TextUtils.isEmpty(controllerName)) {
                    continue;
                }

                addInfoRow(controllerName, rowEntry.first.getVersion(), rowEntry.second);
                controllerCount++;
                if(groupIndex <= tempBatteryMap.size() || controllerCount < list.size()){
                    addDivider();
                }
            }

            // Adds a spacer between sections but not after the last one. With three visible
            // sections, spacers follow the first and second only.
            if(groupIndex < tempBatteryMap.size()) {
                View extraSpace = new View(getContext());
                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.firmware_version_extra_space_height));
                extraSpace.setLayoutParams(lp);
                extraSpace.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_lightest));
                container.addView(extraSpace);
            }
        }
    }
}
