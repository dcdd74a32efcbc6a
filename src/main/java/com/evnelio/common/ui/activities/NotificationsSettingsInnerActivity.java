/*
 * Shows the notification types within a single feature for one site, using only data handed in,
 * with no network request of its own. The site id and feature come from the intent, where the
 * FEATURE extra carries the feature and its types form the list, or else from the saved bundle; a
 * list that is still missing becomes empty. initUI builds the adapter once and tags it with the
 * feature id, and the toolbar title is the localised string for the feature's own title key.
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
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.NotificationsSettingsFeature;
import com.evnelio.common.models.NotificationsSettingsType;
import com.evnelio.common.ui.adapters.NotificationsSettingsAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationsSettingsInnerActivity extends AppCompatActivity
{

    /**
     * Public key under which callers put the parcelable feature in the launching intent.
     */
    public static final String FEATURE = "feature";
    private static final String NOTIFICATIONS_SETTINGS_LIST = "notification_settings_list";

    private RecyclerView recyclerView;
    private List<NotificationsSettingsType> notificationsSettingsList;
    private NotificationsSettingsAdapter adapter;
    private NotificationsSettingsFeature notificationsSettingsFeature;
    private long siteID;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (this.getPackageName().equalsIgnoreCase("com.evnelio.homeowner"))
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_statusbar_color));
        setContentView(R.layout.activity_notifications_settings);

        // When site_id is present, the FEATURE extra must be present too, because its types are
        // read straight away.
        if (getIntent() != null && getIntent().hasExtra("site_id"))
        {
            siteID = getIntent().getLongExtra("site_id", 0);
            notificationsSettingsFeature = getIntent().getParcelableExtra(FEATURE);
            notificationsSettingsList = notificationsSettingsFeature.getTypes();
        }
        else if (savedInstanceState != null)
        {
            siteID = savedInstanceState.getLong("site_id", 0);
            notificationsSettingsFeature = savedInstanceState.getParcelable(FEATURE);
            notificationsSettingsList = savedInstanceState.getParcelableArrayList(NOTIFICATIONS_SETTINGS_LIST);
        }

        // Ensures a non-null list, so the ArrayList copy in initRecyclerView always has something
        // to copy.
        if (notificationsSettingsList == null)
            notificationsSettingsList = new ArrayList<>();

        initUI();

    }

    private void initUI()
    {
        // initToolbar reads the feature's title key, so the feature must already be set from the
        // intent or the bundle before this runs.
        initToolbar();
        recyclerView = findViewById(R.id.recycler_view);
        initRecyclerView();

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
        // In this activity only the first branch runs, because initRecyclerView is called once
        // from initUI; the else branch would run only on a later call.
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
            adapter = new NotificationsSettingsAdapter(this, new ArrayList<>(notificationsSettingsList), siteID, getApplicationName());
            // Tells the adapter which feature these types belong to, alongside the site id and app
            // label passed to the constructor.
            adapter.setFeatureID(notificationsSettingsFeature.getFeatureId());
            recyclerView.setAdapter(adapter);
        }
        else
        {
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
        // Unlike the list screen's fixed title key, the title here is looked up from the key the
        // feature carries.
        text.setText(LocalizationManager.getInstance().getString(notificationsSettingsFeature.getTitleKey()));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saves the site id, the feature and the list so that the saved-state branch in onCreate
        // can restore all three.
        outState.putLong("site_id", siteID);
        outState.putParcelable(FEATURE, notificationsSettingsFeature);
        outState.putParcelableArrayList(NOTIFICATIONS_SETTINGS_LIST, (ArrayList<? extends Parcelable>) notificationsSettingsList);
        super.onSaveInstanceState(outState);
    }

    /**
     * Same package-to-label mapping as the list screen; any package not listed yields "Unknown".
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
