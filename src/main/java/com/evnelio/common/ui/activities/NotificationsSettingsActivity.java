/*
 * Lists the notification-setting features for one site, loaded from the home automation service.
 * The site id comes from the launching intent, or, when the intent lacks it, from saved state
 * together with the last list. Every onResume enqueues a request keyed by the site id and an app
 * label derived from the package name. On a passed response, the list is replaced and
 * initRecyclerView either builds the adapter the first time or pushes a copy of the new list into
 * it.
 */
package com.evnelio.common.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.R;
import com.evnelio.common.api.HomeAutomationBaseServiceClient;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.NotificationsSettingsFeature;
import com.evnelio.common.models.response.NotificationsSettingsResponse;
import com.evnelio.common.ui.adapters.NotificationsSettingsAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsSettingsActivity extends AppCompatActivity
{

    /**
     * Bundle key under which the feature list is kept across recreation.
     */
    private static final String NOTIFICATIONS_SETTINGS_LIST = "notifications_settings_list";

    private RecyclerView recyclerView;
    private List<NotificationsSettingsFeature> notificationsSettingsList;
    private NotificationsSettingsAdapter adapter;
    /**
     * Stays 0 when neither the intent nor the saved state supplies it.
     */
    private long siteID;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (this.getPackageName().equalsIgnoreCase("com.evnelio.homeowner"))
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_statusbar_color));
        setContentView(R.layout.activity_notifications_settings);

        // The intent takes precedence. Because a recreated activity keeps its launching intent,
        // the saved list is read only when that intent has no site_id extra.
        if (getIntent() != null && getIntent().hasExtra("site_id"))
            siteID = getIntent().getLongExtra("site_id", 0);
        else if (savedInstanceState != null)
        {
            siteID = savedInstanceState.getLong("site_id");
            notificationsSettingsList = savedInstanceState.getParcelableArrayList(NOTIFICATIONS_SETTINGS_LIST);
        }
        // No adapter is made here; the list stays empty until the first successful response
        // reaches initRecyclerView.
        initUI();
    }

    private void initUI()
    {
        initToolbar();
        recyclerView = findViewById(R.id.recycler_view);

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initRecyclerView()
    {
        // The first call sets up the layout manager, the divider and the adapter. Later calls
        // reuse the adapter, so the divider decoration is not added again on each refresh.
        if (adapter == null)
        {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration =
                    new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.horizontal_divider);
            dividerItemDecoration.setDrawable(drawable);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setHasFixedSize(false);
            // The adapter gets a copy of the list, so a later reassignment of
            // notificationsSettingsList does not reach it until setNotificationsSettings is
            // called.
            adapter = new NotificationsSettingsAdapter(this, new ArrayList<>(notificationsSettingsList), siteID, getApplicationName());
            recyclerView.setAdapter(adapter);
        }
        else
        {
            // The whole list is replaced, so a full notifyDataSetChanged is used rather than
            // per-item updates.
            adapter.setNotificationsSettings(new ArrayList<>(notificationsSettingsList));
            adapter.notifyDataSetChanged();
        }

    }

    private void initToolbar()
    {
        Toolbar toolbar;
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
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
        TextView text = toolbar.findViewById(R.id.toolbar_title);
        text.setVisibility(View.VISIBLE);
        text.setText(LocalizationManager.getInstance().getString("API_Notifications_Settings_Screen_Title__MAX_30"));
    }

    private void refreshNotificationsSettings()
    {
        // Retrofit's enqueue runs the request off the main thread and, on Android, delivers the
        // callbacks on the main thread, which lets onResponse touch the views directly.
        HomeAutomationBaseServiceClient.getInstance().getHomeAutomationNotificationsSettings()
                .getNotificationsSettings(siteID, getApplicationName())
                .enqueue(new Callback<NotificationsSettingsResponse>()
                {
                    @Override
                    public void onResponse(Call<NotificationsSettingsResponse> call, Response<NotificationsSettingsResponse> response)
                    {
                        // Only a successful HTTP response with a body whose status is "PASSED"
                        // updates the screen; anything else leaves the current list and adapter as
                        // they are.
                        if (response.isSuccessful() && response.body() != null && "PASSED".equals(response.body().getStatus()))
                        {
                            notificationsSettingsList = response.body().getFeatures();
                            initRecyclerView();
                        }
                    }

                    // A failed request leaves the current list on screen; the next onResume
                    // requests it again.
                    @Override
                    public void onFailure(Call<NotificationsSettingsResponse> call, Throwable t)
                    {

                    }
                });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Settings are fetched again on every resume, so changes made while this screen was in the
        // background appear when the user returns.
        refreshNotificationsSettings();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // The site id and list are written before super; the list is whatever the last passed
        // response set, or the restored list.
        outState.putLong("site_id", siteID);
        outState.putParcelableArrayList(NOTIFICATIONS_SETTINGS_LIST, (ArrayList<? extends Parcelable>) notificationsSettingsList);
        super.onSaveInstanceState(outState);
    }

    /**
     * Maps the package name to the label sent with the request and given to the adapter; any
     * package not listed yields "Unknown".
     */
    private String getApplicationName()
    {
        String appName;
        switch (getPackageName())
        {
            case "com.evnelio.homeowner":
                appName = "MyEvneLio";
                break;
            case "com.developica.evnelio.mapper":
                appName = "Mapper";
                break;
            case "com.evnelio.apps.activator":
                appName = "SetApp";
                break;
            case "com.solaregde.apps.monitoring":
                appName = "Monitoring";
                break;
            default:
                appName = "Unknown";
                break;
        }

        return appName;
    }


}
