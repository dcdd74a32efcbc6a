/*
 * RecyclerView adapter for notification settings, built over a mixed list of feature and type
 * objects. A feature that has types gets an arrow row that opens
 * NotificationsSettingsInnerActivity; a feature without types, or a type, gets a toggle row. A
 * toggle sends the new state to the server, and the local model changes only when the reply status
 * is PASSED. Each reply or failure redraws the list, so a rejected toggle shows the model value
 * again. Type rows send featureID, so setFeatureID must be called before they are toggled.
 */
package com.evnelio.common.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.common.R;
import com.evnelio.common.api.HomeAutomationBaseServiceClient;
import com.evnelio.common.managers.ConnectionManager;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.HAValidationResult;
import com.evnelio.common.models.NotificationsSettingsFeature;
import com.evnelio.common.models.NotificationsSettingsType;
import com.evnelio.common.models.PostNotificationsSettingRequest;
import com.evnelio.common.ui.activities.NotificationsSettingsInnerActivity;
import com.evnelio.common.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsSettingsAdapter extends RecyclerView.Adapter<NotificationsSettingsAdapter.NotificationsSettingsViewHolder> {

    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder.
     */
    private static final int ITEM_WITH_ARROW = 0;
    private static final int ITEM_WITH_TOGGLE = 1;

    private Context context;
    private final Long siteID;
    private final String applicationName;
    private List<Object> notificationsSettings;
    /**
     * Feature id sent with type toggles; it stays null until setFeatureID is called.
     */
    private String featureID;


    public NotificationsSettingsAdapter(Context context, List<Object> notificationsSettings, Long siteID, String applicationName) {
        this.context = context;
        this.notificationsSettings = notificationsSettings;
        this.siteID = siteID;
        this.applicationName = applicationName;
    }

    @Override
    public NotificationsSettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Unknown codes fall back to an arrow row, though getItemViewType returns only these two
        // codes.
        switch (viewType) {

            case ITEM_WITH_ARROW:
                return onCreateArrowItemViewHolder(parent);

            case ITEM_WITH_TOGGLE:
                return onCreateToggleItemViewHolder(parent);

            default:
                return onCreateArrowItemViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(NotificationsSettingsViewHolder holder, int position) {

        // Each cast matches because the holder was created by onCreateViewHolder for the same view
        // type.
        if (getItemViewType(position) == ITEM_WITH_ARROW) { // row_type_arrow

            onBindArrowItemViewHolder((ArrowItemViewHolder) holder, position);

        } else if (getItemViewType(position) == ITEM_WITH_TOGGLE) { // row_type_toggle

            onBindToggleItemViewHolder((ToggleItemViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return notificationsSettings != null ? notificationsSettings.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Examples: a feature with types [a, b] gives ITEM_WITH_ARROW; a feature with null or
        // empty types gives ITEM_WITH_TOGGLE; a type gives ITEM_WITH_TOGGLE; any other object
        // gives ITEM_WITH_ARROW.
        Object item = notificationsSettings.get(position);

        if (item instanceof NotificationsSettingsFeature) {

            NotificationsSettingsFeature feature = (NotificationsSettingsFeature) item;

            return feature.getTypes() != null && !feature.getTypes().isEmpty()? ITEM_WITH_ARROW : ITEM_WITH_TOGGLE;

        } else if (item instanceof NotificationsSettingsType) {

            return ITEM_WITH_TOGGLE;
        }

        return ITEM_WITH_ARROW;
    }

    public void setFeatureID(String featureID) {
        this.featureID = featureID;
    }

    /**
     * Only the reference is replaced and the RecyclerView is not notified, so callers need to call
     * a notify method themselves.
     */
    public void setNotificationsSettings(List<Object> notificationsSettings) {
        this.notificationsSettings = notificationsSettings;
    }

    // 0
    private ArrowItemViewHolder onCreateArrowItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_settings_notification_with_arrow, parent, false);

        return new ArrowItemViewHolder(view);
    }

    // 1
    private ToggleItemViewHolder onCreateToggleItemViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_settings_notification_with_toggle, parent, false);

        return new ToggleItemViewHolder(view);
    }

    private void onBindArrowItemViewHolder(ArrowItemViewHolder holder, int position) {

        // Only features are bound here. Any other object that falls back to an arrow row is left
        // with whatever the holder already showed.
        if (notificationsSettings.get(position) instanceof NotificationsSettingsFeature) {

            final NotificationsSettingsFeature notificationsSettingsFeature = (NotificationsSettingsFeature) notificationsSettings.get(position);

            holder.featureTitle.setText(LocalizationManager.getInstance().getString(notificationsSettingsFeature.getTitleKey()));
            holder.itemWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The feature is put as an extra, which requires it to be Serializable or
                    // Parcelable. The context must be able to start an activity.
                    Intent intent = new Intent(context, NotificationsSettingsInnerActivity.class);
                    intent.putExtra("site_id", siteID);
                    intent.putExtra("feature", notificationsSettingsFeature);
                    context.startActivity(intent);
                }
            });
        }
    }

    private void onBindToggleItemViewHolder(ToggleItemViewHolder holder, int position) {

        if (notificationsSettings.get(position) instanceof NotificationsSettingsFeature) {

            final NotificationsSettingsFeature notificationsSettingsFeature = (NotificationsSettingsFeature) notificationsSettings.get(position);

            holder.featureTitle.setText(LocalizationManager.getInstance().getString(notificationsSettingsFeature.getTitleKey()));
            // Visibility is set in both branches because a recycled holder may have been hidden or
            // shown by an earlier row.
            if (notificationsSettingsFeature.getDescriptionKey() == null) {
                holder.featureSubtitle.setVisibility(View.GONE);
            } else {
                holder.featureSubtitle.setText(LocalizationManager.getInstance().getString(notificationsSettingsFeature.getDescriptionKey()));
                holder.featureSubtitle.setVisibility(View.VISIBLE);
            }
            // A no-op listener is installed before setChecked. Restoring a recycled holder's state
            // then cannot fire the previous row's listener and send a request for the wrong
            // setting.
            holder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) { }
            });
            holder.toggleButton.setChecked(notificationsSettingsFeature.isAllowNotifications());

            holder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                    // When offline, nothing is sent and the list is not redrawn here.
                    if (!ConnectionManager.getInstance().isConnected(context)) {
                        Utils.handleGeneralCallbackFailure();
                        return;
                    }

                    // Feature-level request: the feature's own id with a null type id.
                    Call<HAValidationResult> call = HomeAutomationBaseServiceClient.getInstance()
                            .getHomeAutomationNotificationsSettings()
                            .updateNotificationsSetting(
                            siteID,
                            new PostNotificationsSettingRequest(
                                    applicationName,
                                    notificationsSettingsFeature.getFeatureId(),
                                    null,
                                    checked));

                    call.enqueue(new Callback<HAValidationResult>() {
                        @Override
                        public void onResponse(Call<HAValidationResult> call, Response<HAValidationResult> response) {

                            // Retrofit on Android delivers these callbacks on the main thread, so
                            // the adapter can be updated here. Only a successful response whose
                            // body status is PASSED writes the new value into the model. Both
                            // branches redraw, so the toggle is rebound from the model and a
                            // refused change flips back.
                            if (response.isSuccessful() && response.body() != null &&
                                    "PASSED".equals(response.body().getStatus())) {

                                notificationsSettingsFeature.setAllowNotifications(checked);

                                notifyDataSetChanged();
                                
                            } else {
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Call<HAValidationResult> call, Throwable t) {
                            // A transport failure also redraws, showing the unchanged model value.
                            notifyDataSetChanged();
                        }
                    });

                }
            });

        } else if (notificationsSettings.get(position) instanceof NotificationsSettingsType) {

            final NotificationsSettingsType notificationsSettingsType = (NotificationsSettingsType) notificationsSettings.get(position);

            holder.featureTitle.setText(LocalizationManager.getInstance().getString(notificationsSettingsType.getTitleKey()));
                // Type rows never show a subtitle.
                holder.featureSubtitle.setVisibility(View.GONE);
            holder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) { }
            });
            holder.toggleButton.setChecked(notificationsSettingsType.isAllowNotifications());

            holder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                    if (!ConnectionManager.getInstance().isConnected(context)) {
                        Utils.handleGeneralCallbackFailure();
                        return;
                    }

                    // Type-level request: featureID from setFeatureID together with this type's
                    // id.
                    Call<HAValidationResult> call = HomeAutomationBaseServiceClient.getInstance()
                            .getHomeAutomationNotificationsSettings()
                            .updateNotificationsSetting(
                            siteID,
                            new PostNotificationsSettingRequest(
                                    applicationName,
                                    featureID,
                                    notificationsSettingsType.getTypeId(),
                                    checked));

                    call.enqueue(new Callback<HAValidationResult>() {
                        @Override
                        public void onResponse(Call<HAValidationResult> call, Response<HAValidationResult> response) {

                            if (response.isSuccessful() && response.body() != null &&
                                    "PASSED".equals(response.body().getStatus())) {

                                notificationsSettingsType.setAllowNotifications(checked);

                                notifyDataSetChanged();

                            } else {
                                notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onFailure(Call<HAValidationResult> call, Throwable t) {
                            notifyDataSetChanged();
                        }
                    });

                }
            });
        }
    }

    /**
     * Common base for both holder kinds. It is non-static, so holders can use the adapter's
     * context.
     */
    abstract class NotificationsSettingsViewHolder extends RecyclerView.ViewHolder {

        NotificationsSettingsViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ArrowItemViewHolder extends NotificationsSettingsViewHolder {

        private final View itemWrapper;
        private final TextView featureTitle;
        private final TextView featureSubtitle;
        private final TextView arrow;

        ArrowItemViewHolder(View itemView) {
            super(itemView);

            itemWrapper = itemView.findViewById(R.id.item_wrapper);
            featureTitle = itemView.findViewById(R.id.feature_title);
            featureSubtitle = itemView.findViewById(R.id.feature_subtitle);
            arrow = itemView.findViewById(R.id.arrow);

            // The arrow label uses an icon font, so its text renders as a glyph.
            arrow.setTypeface(ResourcesCompat.getFont(context, R.font.fontawesome_webfont));
        }
    }

    class ToggleItemViewHolder extends NotificationsSettingsViewHolder {

        private final View itemWrapper;
        private final TextView featureTitle;
        private final TextView featureSubtitle;
        private final ToggleButton toggleButton;

        ToggleItemViewHolder(View itemView) {
            super(itemView);

            itemWrapper = itemView.findViewById(R.id.item_wrapper);
            featureTitle = itemView.findViewById(R.id.feature_title);
            featureSubtitle = itemView.findViewById(R.id.feature_subtitle);
            toggleButton = itemView.findViewById(R.id.toggle_button);
        }
    }
}
