/*
 * Retrofit callback for the locale update request. A response is ignored, and any failure is
 * passed to the shared general failure handler.
 */
package com.evnelio.apps.activator.Activity;

import com.evnelio.common.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingsActivity$1 implements Callback<Void>
{
    @Override
    public final void onFailure(Call<Void> call, Throwable t)
    {
        t.fillInStackTrace();
        Utils.handleGeneralCallbackFailure();
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response)
    {
    }
}
