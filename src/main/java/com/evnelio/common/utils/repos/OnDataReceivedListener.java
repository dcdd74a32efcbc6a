/*
 * Implementers get one of three outcomes; only onReceive carries data, a FieldOverviewResponse,
 * while the other two carry none.
 */
package com.evnelio.common.utils.repos;

import com.evnelio.common.models.fieldOverview.FieldOverviewResponse;

/**
 * Delivers the site's field overview once a round of site requests is done, or reports that the
 * round failed or was forbidden.
 */
public interface OnDataReceivedListener {

    void onReceive(FieldOverviewResponse response);

    void onFailed();

    void onAccessForbidden();

}
