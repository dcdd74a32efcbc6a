/*
 * Shows a list of locales that the server reports and that this app also lists, and returns the
 * chosen code to the caller. On start it subscribes to network events. If the list is still empty
 * and a connection exists, it asks LocalizationSyncHelper for user details and supported locales,
 * passing itself. onTaskFinished then filters the codes, hides the progress bar and fills the
 * ListView. A tap ends the activity with a result.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.ui.adapters.BasicListAdapter;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.LocaleInfoResponse;
import com.evnelio.common.utils.NetworkHandler;
import com.evnelio.common.utils.NetworkHandlerInterface;
import com.evnelio.common.utils.TaskFinishedInterface;
import com.evnelio.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LocaleListActivity extends SetAppBaseActivity implements AdapterView.OnItemClickListener, NetworkHandlerInterface,
        TaskFinishedInterface {

    /**
     * Server codes missing from this list are dropped in onTaskFinished, so a locale must be added
     * here before it can appear.
     */
    public static final List<String> SUPPORTED_LOCALE_CODES = new ArrayList<String>() {{
        add("en_US");
        add("de_DE");
        add("fr_FR");
        add("it_IT");
        add("ja_JP");
        add("nl_NL");
        add("ko_KR");
        add("es_ES");
        add("mk_MK");
        add("pt_BR");
        add("zh_TW");
        add("pl_PL");
        add("sv_SE");
        add("hu_HU");
        add("hi_IN");
    }};
    private ListView localeListView;
    private ProgressBar progressBar;
    /**
     * Filtered codes in display order. While this is null or empty, both
     * handleSupportedLocaleEmpty and onTaskFinished will act again.
     */
    private String[] supportedLocales;

    @Override
    public final void onConnect() {
        // Retries loading when connectivity returns, but only if the list is still empty.
        handleSupportedLocaleEmpty();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableDrawer();
        this.setContentView(R.layout.activity_locale_list);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        // The progress bar stays visible until onTaskFinished has built the list.
        this.progressBar.setVisibility(View.VISIBLE);
        setToolbarBackButton(true);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterViewObj, View view, int position, long id) {
        // position indexes supportedLocales directly because the adapter was built from this same
        // array.
        if (SettingsManager.getInstance().getCurrentLocaleAsString(this.getApplicationContext()).equals(supportedLocales[position])) {
            // 0 is the value of RESULT_CANCELED, so picking the current locale reports that
            // nothing changed.
            setResult(0);
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("key_chosen_locale", supportedLocales[position]);
            // -1 is the value of RESULT_OK, and the caller reads the new code from the
            // key_chosen_locale extra.
            setResult(-1, returnIntent);
        }
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Subscribing here and unsubscribing in onStop limits onConnect callbacks to the time the
        // activity is started.
        NetworkHandler.getInstance().subscribe(this);
        handleSupportedLocaleEmpty();
    }

    @Override
    public final void onStop() {
        super.onStop();
        NetworkHandler.getInstance().unsubscribe(this);
    }

    @Override
    public final void onTaskFinished() {
        // This guard makes repeated callbacks do nothing once the list has been built.
        if (this.supportedLocales == null || this.supportedLocales.length == 0) {
            int size = LocalizationManager.getInstance().getSupportedLocales().size();
            String[] tempLocales = new String[size];
            for (int i = 0; i < size; i++) {
                tempLocales[i] = ((LocaleInfoResponse) LocalizationManager.getInstance().getSupportedLocales().get(i)).getCode();
            }
            // Keep only the locales this app has translations for
            ArrayList<String> filteredLocales = new ArrayList<>();
            for (String locale : tempLocales) {
                // For example, server codes en_US, ru_RU, de_DE become en_US, de_DE, kept in
                // server order.
                if (SUPPORTED_LOCALE_CODES.contains(locale)) {
                    filteredLocales.add(locale);
                }
            }
            this.supportedLocales = (String[]) filteredLocales.toArray(new String[filteredLocales.size()]);
            this.progressBar.setVisibility(View.GONE);
            LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(this.getApplicationContext());
            BasicListAdapter listAdapter = new BasicListAdapter(this, this.supportedLocales, SettingsManager.getInstance().getCurrentLocaleAsString(this));
            this.localeListView = (ListView) findViewById(R.id.locale_list_view);
            this.localeListView.setAdapter(listAdapter);
            this.localeListView.setOnItemClickListener(this);
        }
    }

    private void handleSupportedLocaleEmpty() {
        // Sync starts only when the list is empty and Utils.isNotConnectedWithMessage returns
        // false. Its argument is true unless view-only mode is on.
        if ((this.supportedLocales == null || this.supportedLocales.length == 0) && !Utils.isNotConnectedWithMessage(!SettingsManager.getInstance().isViewOnlyMode())) {
            LocalizationSyncHelper.getInstance().syncUserDetails();
            LocalizationSyncHelper.getInstance().syncSupportedLocales(this, true);
        }
    }
}
