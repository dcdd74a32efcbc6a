/*
 * Click listener for one environment row; it holds the activity and that row's environment and, on
 * click, asks the activity to show the selection dialog for it.
 */
package com.evnelio.apps.activator.Activity;

import android.view.View;

import com.evnelio.customAgileEnvironments.Environment;

class TesterConfigurationActivity$1 implements View.OnClickListener {
    TesterConfigurationActivity$1(final TesterConfigurationActivity activity, final Environment env) {
        this.activity = activity;
        this.environment = env;
    }

    @Override public final void onClick(final View v) {
        activity.showEnvironmentDialog(environment);
    }

    private final TesterConfigurationActivity activity;
    private final Environment environment;
}
