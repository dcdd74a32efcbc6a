/*
 * Contract for chart data managers: init sets them up with a header click listener, a charts
 * communicator, an account id and a touch flag, and updateUI refreshes them from a
 * MeasurementsResponse.
 */
package com.evnelio.common.charts.interfaces;

import android.view.View;

import com.evnelio.common.charts.utils.ChartsCommunicator;
import com.evnelio.common.models.response.MeasurementsResponse;

public interface LegacyChartDataManager {
    void init(View.OnClickListener topLayoutChartHeaderClickListener, ChartsCommunicator chartsCommunicator, String mAccountId, boolean isTouchableEnabled);
    void updateUI(MeasurementsResponse measurementsResponse);
}
