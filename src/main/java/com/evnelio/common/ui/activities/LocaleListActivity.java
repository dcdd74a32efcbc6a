/*
 * Shows a picker of the supported locales and hands the user's pick back to the caller as the
 * activity result. onCreate builds the list from the locales LocalizationManager already holds. If
 * that list is empty, onStart starts a sync through LocalizationSyncHelper and shows a progress
 * bar; onConnect does the same when the network comes back. onTaskFinished then rebuilds the
 * adapter from the refreshed list. The network subscription lasts only from onStart to onStop, and
 * both back and the toolbar's up arrow end in onBackPressed, which chooses between RESULT_OK with
 * the chosen locale string and RESULT_CANCELED.
 */
package com.evnelio.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.LocalizationSyncHelper;
import com.evnelio.common.managers.SettingsManager;
import com.evnelio.common.models.LocaleInfoResponse;
import com.evnelio.common.ui.adapters.LocalesListAdapter;
import com.evnelio.common.utils.NetworkHandler;
import com.evnelio.common.utils.NetworkHandlerInterface;
import com.evnelio.common.utils.TaskFinishedInterface;
import com.evnelio.common.utils.Utils;

import java.util.List;

public class LocaleListActivity extends AppCompatActivity implements NetworkHandlerInterface, TaskFinishedInterface
{

    /**
     * Intent extra key used both ways: on input it names the locale to preselect, and on output it
     * carries the locale picked in the list.
     */
    public static final String KEY_CHOSEN_LOCALE = "key_chosen_locale";
    /**
     * Intent extra that defaults to true; when true, an OK result is returned only if the pick
     * differs from the app's current locale.
     */
    public static final String KEY_IS_SET_APP_LOCALE = "key_is_set_app_locale";
    private ListView mLocaleListView;
    private List<LocaleInfoResponse> mSupportedLocales;
    private LocalesListAdapter adapter;
    /**
     * Initial selection passed to every adapter this screen builds, including the one rebuilt in
     * onTaskFinished.
     */
    private String selectedLocale;
    private boolean isSetAppLocale = true;
    private ProgressBar mProgressBar;
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The status bar is recoloured only for one specific package; initToolbar uses the same
        // check to choose between the two toolbars.
        if (this.getPackageName().equalsIgnoreCase("com.evnelio.homeowner"))
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_statusbar_color));

        setContentView(R.layout.activity_locale_list);

        initToolbar();

        mProgressBar = findViewById(R.id.locale_list_progress_bar);

        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());
        mSupportedLocales = LocalizationManager.getInstance().getSupportedLocales();

        selectedLocale = getIntent().getStringExtra(KEY_CHOSEN_LOCALE);
        isSetAppLocale = getIntent().getBooleanExtra(KEY_IS_SET_APP_LOCALE, true);
        // With no preselection in the intent, the app's current locale as stored by
        // SettingsManager is highlighted.
        if (selectedLocale == null)
            selectedLocale = SettingsManager.getInstance().getCurrentLocaleAsString(this);
        // The list may be null or empty at this point; onStart then starts a fetch, and
        // onTaskFinished replaces this adapter.
        adapter = new LocalesListAdapter(this, selectedLocale, mSupportedLocales);
        mLocaleListView = findViewById(R.id.locale_list);
        mLocaleListView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed()
    {
        // The adapter is set in onCreate; if it is still null, the default back handling runs
        // instead.
        if (adapter != null)
        {
            // Example: with isSetAppLocale true, a current locale of "en" and a selection of "fr",
            // the strings differ, so RESULT_OK carries "fr". If the selection is still "en",
            // RESULT_CANCELED is set. With isSetAppLocale false, OK is returned even when nothing
            // changed.
            if (!isSetAppLocale || (isSetAppLocale && !SettingsManager.getInstance().getCurrentLocaleAsString(getApplicationContext()).equals(adapter.getSelectedLocaleAsString())))
            {
                Intent intent = new Intent();
                intent.putExtra(KEY_CHOSEN_LOCALE, adapter.getSelectedLocaleAsString());
                setResult(RESULT_OK, intent);
            }
            else
                setResult(RESULT_CANCELED);
            finish();
        }
        else
            super.onBackPressed();
    }

    /**
     * This activity is passed to the locale sync as its listener, which is how onTaskFinished gets
     * called.
     */
    private void fetchLocales()
    {
        LocalizationSyncHelper.getInstance().syncUserDetails();
        LocalizationSyncHelper.getInstance().syncSupportedLocales(this);
    }

    private boolean isSupportedLocalesEmpty()
    {
        // Null and empty are treated alike, so either one triggers a fetch.
        return (mSupportedLocales == null || mSupportedLocales.size() == 0);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // The subscription is made before the emptiness check, so if the check finds the device
        // offline, a later reconnect still reaches onConnect.
        NetworkHandler.getInstance().subscribe(this);

        handleSupportedLocaleEmpty();
    }

    private void handleSupportedLocaleEmpty()
    {
        if (isSupportedLocalesEmpty())
        {
            // When there is no connection, the spinner is hidden and no fetch starts; onConnect
            // retries once the network returns.
            if (Utils.isNotConnectedWithMessage())
                mProgressBar.setVisibility(View.GONE);
            else
            {
                mProgressBar.setVisibility(View.VISIBLE);
                fetchLocales();
            }
        }
    }


    @Override
    public void onStop()
    {
        super.onStop();

        NetworkHandler.getInstance().unsubscribe(this);
    }

    @Override
    public void onConnect()
    {

        // Does nothing until the views exist, and does nothing once locales are loaded, so
        // repeated reconnects do not refetch.
        if (mLocaleListView != null && isSupportedLocalesEmpty())
        {
            mProgressBar.setVisibility(View.VISIBLE);
            fetchLocales();
        }
    }

    @Override
    public void onTaskFinished()
    {
        // The list is read again after the sync, and the spinner is hidden whether or not the list
        // is now non-empty.
        mSupportedLocales = LocalizationManager.getInstance().getSupportedLocales();

        mProgressBar.setVisibility(View.GONE);

        LocalizationManager.getInstance().reloadCurrentLocaleIfEmpty(getApplicationContext());
        // The new adapter starts from the original selectedLocale, so a row picked in the old
        // adapter before this point is not carried over.
        adapter = new LocalesListAdapter(this, selectedLocale, mSupportedLocales);
        mLocaleListView = findViewById(R.id.locale_list);
        mLocaleListView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // The up arrow goes through onBackPressed so that it sets the same result as the back
        // button.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();

            return (true);
        }

        return (super.onOptionsItemSelected(item));
    }

    private void initToolbar()
    {
        // The layout holds two toolbars; one is shown and the other hidden, and on the first
        // branch the logo is hidden as well.
        if (getPackageName().equalsIgnoreCase("com.evnelio.homeowner"))
        {
            toolbar = findViewById(R.id.myse_toolbar);
            toolbar.setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbar_logo).setVisibility(View.GONE);
        }
        else
        {
            toolbar = findViewById(R.id.toolbar);
            toolbar.setVisibility(View.VISIBLE);
            findViewById(R.id.myse_toolbar).setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);
        // The built-in title is turned off; the localised text goes into the toolbar_title view
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        TextView text = toolbar.findViewById(R.id.toolbar_title);
        text.setVisibility(View.VISIBLE);
        text.setText(LocalizationManager.getInstance().getString("API_Language"));
    }
}
