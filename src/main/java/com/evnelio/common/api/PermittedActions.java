/*
 * Holds the process-wide list of action names the user may perform on a site, loaded from the
 * server and queried with contains. updatePermittedActions replaces the list only on a successful
 * response that carries one, cancelling any request still in flight so only the latest answer
 * lands; until a list is stored, contains returns false and isEmpty true.
 */
package com.evnelio.common.api;

import com.evnelio.common.models.response.PermittedActionsResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PermittedActions {

    private static PermittedActions instance;
    private ArrayList<String> mPermittedActions;
    /**
     * Kept so a newer update can cancel it; both callbacks check isCanceled and stay silent for
     * cancelled calls.
     */
    private Call<PermittedActionsResponse> permittedActionsCall;

    private PermittedActions() {
    }

    public static synchronized PermittedActions getInstance() {
        if (instance == null) {
            instance = new PermittedActions();
        }
        return instance;
    }

    /**
     * Empties the stored list in place, so a list handed to setPermittedActions is emptied for its
     * owner too.
     */
    public void clear() {
        if (mPermittedActions != null) {
            mPermittedActions.clear();
        }
    }

    public boolean contains(String actionString) {
        return (mPermittedActions != null && mPermittedActions.contains(actionString));
    }

    public boolean isEmpty() {
        return mPermittedActions == null || mPermittedActions.isEmpty();
    }

    public void setPermittedActions(ArrayList<String> permittedActions) {
        mPermittedActions = permittedActions;
    }


    public interface OnPermissionUpdated{
        void onSuccess();

        void onFailure(Throwable t);

        void onNotSuccessful(Response response);
    }

    public void updatePermittedActions(Long siteId, final OnPermissionUpdated callback) {
        if (permittedActionsCall != null) {
            permittedActionsCall.cancel();
        }

        permittedActionsCall = ServiceClient.getInstance().getSiteJsonDataService().getPermittedActions(siteId);
        APIHelper.enqueueWithRetry(permittedActionsCall, new Callback<PermittedActionsResponse>() {
            @Override
            public void onResponse(Call<PermittedActionsResponse> call, Response<PermittedActionsResponse> response) {
                if (call.isCanceled()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // A successful reply with no list keeps the old list and calls no callback
                    // method.
                    if (response.body().getPermittedActions() != null) {
                        storePermittedActions(PermittedActions.this, response.body().getPermittedActions());
                        callback.onSuccess();
                    }
                } else if (response.code() != 403) {
                    callback.onNotSuccessful(response);
                }
            }

            @Override
            public void onFailure(Call<PermittedActionsResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                t.printStackTrace();
                callback.onFailure(t);
            }
        });
    }

    static void storePermittedActions(PermittedActions permittedActions, ArrayList permittedActionsArr) {
        permittedActions.mPermittedActions = permittedActionsArr;

    }
}
