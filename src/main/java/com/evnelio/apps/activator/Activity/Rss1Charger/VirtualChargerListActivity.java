/*
 * Shows the virtual chargers returned by VirtualChargerController and opens a status screen for
 * the one the user taps. onCreate starts in a loading state and asks the controller for the list.
 * The posted callback ends in one of three states: an error with nothing listed, an empty message,
 * or a RecyclerView backed by ChargersAdapter. The activity and adapter share one list object, so
 * the row position given to onChargerSelected indexes the same entry the row displays. Static
 * accessors let the anonymous callbacks reach the private fields.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerListModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

public class VirtualChargerListActivity extends SetAppBaseActivity {
    private ChargersAdapter adapter;
    private TextView emptyView;
    /**
     * Starts as an empty list, so clear() in onCreate and in the error branch never meets null.
     * After a successful fetch it is replaced by a new list holding only valid chargers.
     */
    private List<VirtualChargerListModel> chargers = new ArrayList<>();
    private LinearLayout loadingView;
    private RecyclerView recyclerView;

    static TextView getEmptyView(VirtualChargerListActivity activity) {
        return activity.emptyView;
    }

    static RecyclerView getRecyclerView(VirtualChargerListActivity activity) {
        return activity.recyclerView;
    }

    static ChargersAdapter getAdapter(VirtualChargerListActivity activity) {
        return activity.adapter;
    }

    static List<VirtualChargerListModel> getChargers(VirtualChargerListActivity activity) {
        return activity.chargers;
    }

    static LinearLayout getLoadingView(VirtualChargerListActivity activity) {
        return activity.loadingView;
    }

    static void setAdapter(VirtualChargerListActivity activity, ChargersAdapter adapter) {
        activity.adapter = adapter;
    }

    static void setChargers(VirtualChargerListActivity activity, ArrayList<VirtualChargerListModel> chargers) {
        activity.chargers = chargers;
    }

    @Override
    protected final String getScreenName() {
        return "Virtual Charger List";
    }

    @Override
    protected final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        AppLogger.logMessage("Starting VirtualChargerListActivity");
        FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()).logEvent("Rss_Charger_List_Screen", new Bundle());
        setContentView(R.layout.virtual_charger_list_activity);
        getDrawerView().hide();
        setToolbarBackButton(true);
        TextView textView =  findViewById(R.id.tv_title);
        textView.setText( TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_List_Screen_Title(),null));
        this.emptyView   = findViewById(R.id.tv_empty_view);
        emptyView.setText( TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Charger_List_Screen_No_Charger_Defined(),null));
        // Initial state: loading is shown, and the empty message and list stay hidden until the
        // fetch answers.
        this.emptyView.setVisibility(View.GONE);
        this.loadingView   = findViewById(R.id.ll_loading);
        this.loadingView.setVisibility(View.VISIBLE);
        this.recyclerView   = findViewById(R.id.recycler_view);
        this.recyclerView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setNestedScrollingEnabled(false);

        // Empties any earlier entries before fetching; the success path replaces the list with a
        // new one anyway.
        this.chargers.clear();
        VirtualChargerController.INSTANCE.fetchChargersList(new VirtualChargerController.ChargersListInterface() {
            public void chargersList(@Nullable final List<VirtualChargerListModel> list) {
                // View changes are posted through the activity's mHandler rather than run on
                // whichever thread delivers the callback.
                VirtualChargerListActivity.this.mHandler.post(new Runnable() {

                    public void run() {
                        AppLogger.logMessage("Chargers: " + list);
                        VirtualChargerListActivity.getLoadingView(VirtualChargerListActivity.this).setVisibility(View.GONE);
                        // A null list is treated as a failed fetch. Loading is hidden, the list is
                        // emptied, and neither the recycler nor the empty message is shown; only
                        // the d.v call with ToastManager follows.
                        if (list == null) {
                            d.v("API_Error_Something_Went_Wrong", ToastManager.getInstance(), 1);
                            getChargers(VirtualChargerListActivity.this).clear();
                            return;
                        }
                        VirtualChargerListActivity.getRecyclerView(VirtualChargerListActivity.this).setVisibility(View.VISIBLE);
                        // A fresh list replaces the field, so nothing from an earlier response can
                        // remain. For example, a response of 3 chargers with 1 failing isValid
                        // leaves 2, and getItemCount later returns 2.
                        setChargers(VirtualChargerListActivity.this, new ArrayList<VirtualChargerListModel>());
                        for (VirtualChargerListModel next : list) {
                            if (next.isValid()) {
                                VirtualChargerListActivity.getChargers(VirtualChargerListActivity.this).add(next);
                            }
                        }
                        // When no charger passes isValid, or the response is empty, the empty
                        // message appears over a visible RecyclerView and no adapter is set.
                        if (VirtualChargerListActivity.getChargers(VirtualChargerListActivity.this).isEmpty()) {
                            VirtualChargerListActivity.getEmptyView(VirtualChargerListActivity.this).setVisibility(View.VISIBLE);
                            d.p(FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext()), "Rss_Charger_List_Screen_Empty");
                            return;
                        }
                        // The adapter receives the activity's list itself rather than a copy, so
                        // its positions match getChargers in onChargerSelected.
                        ChargersAdapter adapter = new ChargersAdapter(VirtualChargerListActivity.getChargers(VirtualChargerListActivity.this), new ChargersAdapter.OnChargerSelectedInterface() {
                            public void onChargerSelected(int i) {
                                VirtualChargerListModel model = getChargers(VirtualChargerListActivity.this).get(i);
                                d.f().logEvent("Rss_List_Screen_Selected_Charger", new Bundle());
                                Intent intent = new Intent(VirtualChargerListActivity.this, VirtualChargerStatusActivity.class);
                                // Serial and name go to the status screen as CHARGER_SERIAL and
                                // CHARGER_NAME extras. The name can be empty for a row that
                                // displays its serial instead.
                                intent.putExtra("CHARGER_SERIAL", model.getSerial());
                                intent.putExtra("CHARGER_NAME", model.getName());
                                VirtualChargerListActivity.this.startActivityFromIntent(intent, false);
                            }
                        });
                        setAdapter(VirtualChargerListActivity.this, adapter);
                        getRecyclerView(VirtualChargerListActivity.this).setAdapter(getAdapter(VirtualChargerListActivity.this));
                    }
                });
            }
        });
    }


    public static class ChargersAdapter extends RecyclerView.Adapter {
        private List<VirtualChargerListModel> chargers = new ArrayList<>();
        private OnChargerSelectedInterface selectionListener;

        public interface OnChargerSelectedInterface {
            void onChargerSelected(int i);
        }

        public static class ChargersViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView serialView;

            public ChargersViewHolder(View view) {
                super(view);
                this.nameView =  view.findViewById(R.id.tv_name);
                this.serialView =  view.findViewById(R.id.tv_serial);
            }
        }

        /**
         * Keeps the list reference it is given, replacing the empty default on the field.
         */
        public ChargersAdapter(List<VirtualChargerListModel> list, OnChargerSelectedInterface onChargerSelectedInterface) {
            this.chargers = list;
            this.selectionListener = onChargerSelectedInterface;
        }

        @Override
        @NotNull
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the row's layout params are resolved.
            return new ChargersViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.charger_list_item, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            ChargersViewHolder chargersViewHolder = (ChargersViewHolder) viewHolder;
            VirtualChargerListModel virtualChargerListModel = this.chargers.get(i);
            chargersViewHolder.nameView.setText(virtualChargerListModel.getName());
            chargersViewHolder.serialView.setText(virtualChargerListModel.getSerial());
            // Visibility is reset to VISIBLE on every bind because holders are reused. Without
            // this, a holder last bound to a nameless charger would keep its serial hidden.
            chargersViewHolder.serialView.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats null and the empty string alike. Such a charger shows its
            // serial in the name slot, and the serial line turns INVISIBLE, which still keeps its
            // space.
            if (TextUtils.isEmpty(virtualChargerListModel.getName())) {
                chargersViewHolder.serialView.setVisibility(View.INVISIBLE);
                chargersViewHolder.nameView.setText(virtualChargerListModel.getSerial());
            }
            final OnChargerSelectedInterface onChargerSelectedInterface = this.selectionListener;
            // A new listener is set on each bind and captures that bind's position, which the
            // activity uses to index its own list.
            chargersViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onChargerSelectedInterface.onChargerSelected(i);
                }
            });
        }

        @Override
        public final int getItemCount() {
            return this.chargers.size();
        }
    }
}
