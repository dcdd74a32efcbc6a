/*
 * Results come back through OnReceive: a Gson JsonObject on success, or an error message string on
 * failure.
 */
package com.evnelio.common.utils.interfaces;

import com.google.gson.JsonObject;

/**
 * getEnvironmentBenefits loads the site's environment benefits and hands them to onReceive.
 */
public interface EnvironmentBenefitsProvider {
     void getEnvironmentBenefits(OnReceive onReceive);

     interface OnReceive {
          void onSuccess(JsonObject envBenefits);

          void onFail(String errorMsg);
     }
}
