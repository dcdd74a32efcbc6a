/*
 * Routes results from the grid code settings launchers back to GridCodeSettingsActivity, choosing
 * the handling by the action type fixed at construction.
 */
package com.evnelio.apps.activator.Activity.GridCodes;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.evnelio.apps.activator.Activity.FetchingFirmwareActivity;

/**
 * Implemented as a raw ActivityResultCallback, so the result arrives as Object and each branch
 * casts it to ActivityResult.
 */
public final class GridCodeSettingsResultHandler implements ActivityResultCallback {
    public static final int ACTION_MAPPING = 0;
    public static final int ACTION_ENV = 1;

    public final int actionType;
    public final GridCodeSettingsActivity activity;

    public GridCodeSettingsResultHandler(GridCodeSettingsActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (actionType) {
            // A mapping RESULT_OK opens FetchingFirmwareActivity from the settings screen; any
            // other code does nothing.
            case ACTION_MAPPING:
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult != null) {
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        activity.startActivityFromIntent(new Intent(activity, FetchingFirmwareActivity.class));
                    }
                }
                break;
            // Every action type other than ACTION_MAPPING lands here, not only ACTION_ENV.
            default:
                activity.onEnvResult((ActivityResult) result);
                break;
        }
    }
}
