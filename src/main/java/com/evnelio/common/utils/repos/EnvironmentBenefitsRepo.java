/*
 * Fetches the current site's environmental benefits over the network and hands the result to a
 * callback the caller supplies. getEnvironmentBenefits cancels any request still held in
 * mEnvironmentBenefits, builds a new call for the site id taken from SiteDetailsRepo and enqueues
 * it. The Retrofit callback sends a 2xx response that has a body to onSuccess. Every other outcome
 * goes to onFail and also logs a Firebase Analytics event named Error_Env_Benefits.
 */
package com.evnelio.common.utils.repos;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.models.EnvironmentBenefitsResponse;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.interfaces.EnvironmentBenefitsProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnvironmentBenefitsRepo implements EnvironmentBenefitsProvider {

    /**
     * Created lazily by getInstance, but the constructor is public too, so other instances can
     * exist and each tracks its own pending call.
     */
    private static EnvironmentBenefitsRepo instance;
    /**
     * The latest request, kept so that the next call can cancel it and this field never has more
     * than one request outstanding.
     */
    private Call<EnvironmentBenefitsResponse> mEnvironmentBenefits;

    public EnvironmentBenefitsRepo() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one shared instance.
     */
    public static synchronized EnvironmentBenefitsRepo getInstance() {
        if (instance == null) {
            instance = new EnvironmentBenefitsRepo();
        }
        return instance;
    }

    @Override
    public void getEnvironmentBenefits(final EnvironmentBenefitsProvider.OnReceive onReceive) {
        if (mEnvironmentBenefits != null) {
            mEnvironmentBenefits.cancel();
        }

        // The site id is read at call time, so the request targets whichever site SiteDetailsRepo
        // holds at that moment.
        mEnvironmentBenefits = ServiceClient.getInstance().getSiteJsonDataService().getEnvironmentBenefits(SiteDetailsRepo.getInstance().getSolarField().getSiteId());

        mEnvironmentBenefits.enqueue(new Callback<EnvironmentBenefitsResponse>() {

            @Override
            public void onResponse(Call<EnvironmentBenefitsResponse> call, Response<EnvironmentBenefitsResponse> response) {
                // isSuccessful covers HTTP 200 to 299, and a success with no body, such as 204,
                // falls to the "Body is Null" branch.
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // onReceive may be null, and in the failure branches the analytics event
                        // and logging still run.
                        if (onReceive != null) {
                            onReceive.onSuccess(response.body().getEnvBenefits());
                        }

                    } else {
                        if (onReceive != null) {
                            onReceive.onFail("Body is Null");
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("info", "Body is Null");
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
                        firebaseAnalytics.logEvent("Error_Env_Benefits", bundle);

                        AppLogger.logMessage("unSuccessful: " + response.code());
                    }
                } else {
                    if (onReceive != null) {
                        // The failure reason is the status code as text, for example "404".
                        onReceive.onFail(Integer.toString(response.code()));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("info", Integer.toString(response.code()));
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
                    firebaseAnalytics.logEvent("Error_Env_Benefits", bundle);
                }
            }

            @Override
            public void onFailure(Call<EnvironmentBenefitsResponse> call, Throwable t) {
                if (onReceive != null) {
                    // Transport failures such as a lost connection or a timeout arrive here
                    // instead of in onResponse, and the reason passed on is the throwable's
                    // message, which may be null.
                    onReceive.onFail(t.getMessage());
                }

                Bundle bundle = new Bundle();
                bundle.putString("info", t.getMessage());
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CommonInitializer.getInstance().getApplicationContext());
                firebaseAnalytics.logEvent("Error_Env_Benefits", bundle);

                t.printStackTrace();
            }
        });
    }
}
