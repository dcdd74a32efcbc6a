/*
 * The caller asks getEnergyBalance for data and receives the answer later through OnReceive: a
 * model on success, or an error text.
 */
package com.evnelio.common.charts.interfaces;

import com.evnelio.common.charts.models.EnergyBalanceModel;

/**
 * Hands the energy balance chart its data when it loads.
 */
public interface EnergyBalanceProvider {
    void getEnergyBalance(OnReceive onReceive);

    interface OnReceive {
        void onSuccess(EnergyBalanceModel energyBalanceModel);

        void onFail(String errorMsg);
    }
}
