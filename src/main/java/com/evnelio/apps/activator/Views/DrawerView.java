/*
 * Navigation drawer panel that inflates fifteen DrawerItemView rows and routes each tap to the
 * DrawerListener that the constructor's context implements. Screens show, hide or relabel rows
 * through its setters. It also drives the toolbar's menu and back buttons, found inside the
 * DrawerLayout, and the layout's lock mode. A tap sets clickAllowed to false, and only the
 * layout's closed callback sets it back to true, so every tap between the first one and the drawer
 * fully closing is dropped.
 */
package com.evnelio.apps.activator.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class DrawerView extends LinearLayout implements View.OnClickListener {

    private DrawerItemView settingsItem, aboutItem, installerHomeItem, logoutItem, sendLogsItem,
            dashboardItem, activationTestItem, testModeItem, deviceSetupItem, helpItem, supportItem,
            syncFirmwareItem, selreRoTesterItem,toolkitItem,rssChargerItem;
    private DrawerLayout drawerLayout;
    private DrawerListener listener;
    /**
     * If the drawer never reports a close after a tap, every later tap is ignored for the life of
     * this view.
     */
    private boolean clickAllowed = true;

    /**
     * Each method is called for exactly one row, 100 ms after that row is tapped.
     */
    public interface DrawerListener {
        void openSettings();

        void openAbout();

        void openDeviceSetup();

        void logout();

        void sendLogs();

        void openDashboard();

        void openActivationTest();

        void openTestMode();

        void openDeviceSetupItem();

        void openHelp();

        void openSupport();

        void openFirmwareSync();

        void openSelreRoTester();

        void openInstallationToolkit();

        void openRssCharger();
    }

    public DrawerView(Context context, DrawerLayout drawerLayout) {
        super(context, null, 0);
        this.drawerLayout = drawerLayout;
        // The context must implement DrawerListener, or this cast throws ClassCastException.
        listener = (DrawerListener)context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.drawer_view, this);

        settingsItem = view.findViewById(R.id.settings_item);
        aboutItem = view.findViewById(R.id.about_item);
        installerHomeItem = view.findViewById(R.id.installer_home_item);
        logoutItem = view.findViewById(R.id.logout_item);
        sendLogsItem = view.findViewById(R.id.send_logs_item);
        supportItem = view.findViewById(R.id.support_item);
        dashboardItem = view.findViewById(R.id.dashboard_item);
        activationTestItem = view.findViewById(R.id.activation_test_item);
        testModeItem = view.findViewById(R.id.test_mode_item);
        deviceSetupItem = view.findViewById(R.id.device_setup_item);
        helpItem = view.findViewById(R.id.help_item);
        // syncFirmwareItem is bound to appmart_item and selreRoTesterItem to
        // ev_charger_tester_item; onClick matches these same ids.
        syncFirmwareItem = view.findViewById(R.id.appmart_item);
        selreRoTesterItem = view.findViewById(R.id.ev_charger_tester_item);
        toolkitItem =  view.findViewById(R.id.installation_toolkit_item);
        rssChargerItem = view.findViewById(R.id.rss_charger_item);

        settingsItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        installerHomeItem.setOnClickListener(this);
        logoutItem.setOnClickListener(this);
        sendLogsItem.setOnClickListener(this);
        supportItem.setOnClickListener(this);
        dashboardItem.setOnClickListener(this);
        activationTestItem.setOnClickListener(this);
        testModeItem.setOnClickListener(this);
        deviceSetupItem.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        syncFirmwareItem.setOnClickListener(this);
        selreRoTesterItem.setOnClickListener(this);
        toolkitItem.setOnClickListener(this);
        rssChargerItem.setOnClickListener(this);

        // Logout starts hidden, and setAccountOptionsVisible is the only method that changes it.
        logoutItem.setVisibility(GONE);
        // Must run after every row above is bound, since it sets a label on ten of them.
        applyLocalizedLabels();

        // The closed callback clears the click lock that onClick sets.
        this.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                clickAllowed = true;
            }
        });
    }

    /**
     * Hides nine rows. Logout, dashboard, the two test rows, device setup and help are left as
     * they are.
     */
    public void hideOptionalItems() {
        supportItem.setVisibility(GONE);
        sendLogsItem.setVisibility(GONE);
        settingsItem.setVisibility(GONE);
        aboutItem.setVisibility(GONE);
        installerHomeItem.setVisibility(GONE);
        syncFirmwareItem.setVisibility(GONE);
        selreRoTesterItem.setVisibility(GONE);
        toolkitItem.setVisibility(GONE);
        rssChargerItem.setVisibility(GONE);
    }

    /**
     * updateTestItems then shows exactly one of the two test rows, chosen by the current test-mode
     * flag.
     */
    public void showDeviceItems() {
        helpItem.setVisibility(VISIBLE);
        deviceSetupItem.setVisibility(VISIBLE);
        dashboardItem.setVisibility(VISIBLE);
        updateTestItems();
    }

    public void showExitOption() {
        installerHomeItem.setVisibility(VISIBLE);
    }

    public void setAboutVisible(boolean visible) {
        aboutItem.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSettingsVisible(boolean visible) {
        settingsItem.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSendLogsVisible(boolean visible) {
        sendLogsItem.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSupportVisible(boolean visible) {
        supportItem.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSyncFirmwareVisible(boolean visible) {
        syncFirmwareItem.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setInstallationToolkitVisible(boolean visible) {
        toolkitItem.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVirtualChargerVisible(boolean visible) {
        rssChargerItem.setVisibility(visible ? VISIBLE : GONE);
    }

    public void hideSelreRoTester() {
        selreRoTesterItem.setVisibility(GONE);
    }

    public void setAccountOptionsVisible(boolean visible) {
        logoutItem.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSetupVisible(boolean visible) {
        deviceSetupItem.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Despite the name, this toggles helpItem, the same row that showDeviceItems makes visible.
     */
    public void setShowResetDebugTool(boolean visible) {
        helpItem.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * This overlaps setSyncFirmwareVisible and hideSelreRoTester. Whichever of them runs last
     * decides each row's visibility.
     */
    public void setShowExtraOptions(boolean visible) {
        syncFirmwareItem.setVisibility(visible ? VISIBLE : GONE);
        selreRoTesterItem.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The row stays visible. When disabled, taps on it do not reach onClick.
     */
    public void setCanExit(boolean canExit) {
        installerHomeItem.setEnabled(canExit);
    }

    public void showManualModeIndicator() {
        dashboardItem.setVisibility(VISIBLE);
    }

    /**
     * Only reapplies the localized labels to the rows.
     */
    public void updateUserDetails() {
        applyLocalizedLabels();
    }

    /**
     * The toolbar's menu and back buttons sit in the content that the drawer layout wraps.
     */
    private void setToolbarButton(int id, boolean visible, boolean enabled) {
        // Searches the drawer layout's whole subtree. A missing id is skipped without error, so on
        // screens without that button the toolbar setters do nothing.
        View button = drawerLayout.findViewById(id);
        if (button != null) {
            button.setVisibility(visible ? VISIBLE : GONE);
            button.setEnabled(enabled);
        }
    }

    /**
     * Always enables the button, which undoes a setMenuEnabled(false) on the button but not the
     * drawer lock that call set.
     */
    public void setShowMenuButton(boolean visible) {
        setToolbarButton(com.evnelio.setapp_lib.R.id.toolbar_menu_button, visible, true);
    }

    /**
     * The button stays visible either way. Disabling it also locks the drawer closed, so a swipe
     * cannot open it either.
     */
    public void setMenuEnabled(boolean enabled) {
        setToolbarButton(com.evnelio.setapp_lib.R.id.toolbar_menu_button, true, enabled);
        setLocked(!enabled);
    }

    /**
     * Visibility and enabled follow the same flag, so a disabled back button is also GONE.
     */
    public void setBackEnabled(boolean enabled) {
        setToolbarButton(com.evnelio.setapp_lib.R.id.toolbar_back_button, enabled, enabled);
    }

    public void setBackButtonVisible(boolean visible) {
        setBackEnabled(visible);
    }

    /**
     * setDrawerEnabled and setDrawerVisible are aliases. setDrawerVisible changes only the button
     * and, unlike hide(), leaves the lock mode as it is.
     */
    public void setDrawerEnabled(boolean enabled) {
        setMenuEnabled(enabled);
    }

    public void setDrawerVisible(boolean visible) {
        setShowMenuButton(visible);
    }

    /**
     * A locked drawer stays closed and ignores swipes.
     */
    public void setLocked(boolean locked) {
        drawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Shows the menu button, enabled, and unlocks the drawer; this reverses hide().
     */
    public void init() {
        setShowMenuButton(true);
        setLocked(false);
    }

    public void hide() {
        setShowMenuButton(false);
        setLocked(true);
    }

    /**
     * Unlike hide, the menu button stays visible but is disabled, and the drawer is locked closed.
     */
    public void disable() {
        setMenuEnabled(false);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * Reads the test-mode flag from CustomPopupManager at call time. The rows do not follow later
     * changes to the flag unless this method runs again.
     */
    public void updateTestItems() {
        if (CustomPopupManager.getInstance().isTestMode()) {
            activationTestItem.setVisibility(GONE);
            testModeItem.setVisibility(VISIBLE);
        } else {
            activationTestItem.setVisibility(VISIBLE);
            testModeItem.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(final View clickedView) {
        // A second tap, even on the same row, is dropped while the first is pending or the drawer
        // is still open.
        if (!clickAllowed) {
            return;
        }

        clickAllowed = false;
        // The listener call runs 100 ms after the tap. The drawerLayout.closeDrawers() call runs 200 ms after
        // that, about 300 ms after the tap.
        clickedView.postDelayed(new Runnable() {
            @Override
            public void run() {
                d.p(d.f(),"Drawer_Displayed");
                // An id that matches no branch still reaches the delayed drawerLayout.closeDrawers() call
                // below.
                if (clickedView.getId() == R.id.settings_item) {
                    if (listener != null) {
                        listener.openSettings();
                    }
                } else if (clickedView.getId() == R.id.about_item) {
                    if (listener != null) {
                        listener.openAbout();
                    }
                } else if (clickedView.getId() == R.id.installer_home_item) {
                    // installer_home_item calls openDeviceSetup, while device_setup_item below
                    // calls openDeviceSetupItem.
                    if (listener != null) {
                        listener.openDeviceSetup();
                    }
                } else if (clickedView.getId() == R.id.logout_item) {
                    if (listener != null) {
                        listener.logout();
                    }
                } else if (clickedView.getId() == R.id.send_logs_item) {
                    if (listener != null) {
                        listener.sendLogs();
                    }
                } else if (clickedView.getId() == R.id.support_item) {
                    if (listener != null) {
                        listener.openSupport();
                    }
                } else if (clickedView.getId() == R.id.dashboard_item) {
                    if (listener != null) {
                        listener.openDashboard();
                    }
                } else if (clickedView.getId() == R.id.activation_test_item) {
                    if (listener != null) {
                        listener.openActivationTest();
                    }
                } else if (clickedView.getId() == R.id.test_mode_item) {
                    if (listener != null) {
                        listener.openTestMode();
                    }
                } else if (clickedView.getId() == R.id.device_setup_item) {
                    if (listener != null) {
                        listener.openDeviceSetupItem();
                    }
                } else if (clickedView.getId() == R.id.appmart_item) {
                    if (listener != null) {
                        listener.openFirmwareSync();
                    }
                } else if (clickedView.getId() == R.id.ev_charger_tester_item) {
                    if (listener != null) {
                        listener.openSelreRoTester();
                    }
                }else if (clickedView.getId() == R.id.installation_toolkit_item) {
                    if (listener != null) {
                        listener.openInstallationToolkit();
                    }
                }else if (clickedView.getId() == R.id.rss_charger_item) {
                    if (listener != null) {
                        listener.openRssCharger();
                    }
                } else if (clickedView.getId() == R.id.help_item) {
                    if (listener != null) {
                        listener.openHelp();
                    }
                }
                // The close is posted on the DrawerView, not on the tapped row. closeDrawers then
                // leads to onDrawerClosed, which re-allows taps.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawerLayout.closeDrawers();
                    }
                }, 200);
            }
        }, 100);
    }

    /**
     * Eight rows take text from LocalizationManager by key, and toolkit and rssCharger take theirs
     * from TranslationManagerKmm with null as the second argument. Dashboard, both test rows,
     * device setup and help keep the label their DrawerItemView got at inflation.
     */
    public void applyLocalizedLabels(){
        settingsItem.setLabel(LocalizationManager.getInstance().getString("API_Settings"));
        aboutItem.setLabel(LocalizationManager.getInstance().getString("API_About"));
        installerHomeItem.setLabel(LocalizationManager.getInstance().getString("API_Installer_Home"));
        logoutItem.setLabel(LocalizationManager.getInstance().getString("API_Configuration_Logout"));
        sendLogsItem.setLabel(LocalizationManager.getInstance().getString("API_Send_Logs"));
        syncFirmwareItem.setLabel(LocalizationManager.getInstance().getString("API_Activator_Drawer_Sync_Firmware"));
        selreRoTesterItem.setLabel(LocalizationManager.getInstance().
                getString("API_Activator_Ev_Charger_Tester_Drawer_Text"));
        toolkitItem.setLabel(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Installation_ToolKit_Drawer_Title(),null));
        rssChargerItem.setLabel(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Drawer_Title(),null));
        supportItem.setLabel(LocalizationManager.getInstance().getString("API_Activator_Menu_Support_And_Troubleshooting__MAX_40"));
    }

}
