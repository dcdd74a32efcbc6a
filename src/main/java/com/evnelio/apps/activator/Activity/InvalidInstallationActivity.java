/*
 * Shown when the installation is invalid: the screen logs a fixed error message, offers a button
 * that opens the app in the Play Store, and ignores the back button so the user cannot leave this
 * way.
 */
package com.evnelio.apps.activator.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evnelio.apps.activator.R;
import com.evnelio.setapp_lib.utils.Utils;

public class InvalidInstallationActivity extends AppCompatActivity {
    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invalid_installation);

        String msgStr = "Invalid Installation - Resource not found";

        Utils.logStackTraceError(msgStr, msgStr, msgStr, msgStr);

        Button backToAppBtn = (Button) findViewById(R.id.back_to_app_btn);
        // The click handler is attached only if the layout provides the button.
        if (backToAppBtn != null) {
            backToAppBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.evnelio.common.utils.Utils.OpenAppInPlayStore(InvalidInstallationActivity.this);
                }
            });
        }

    }

    /**
     * super is not called, so the back press is swallowed and the activity stays open.
     */
    @Override
    public final void onBackPressed() {
        // do nothing
    }

}
