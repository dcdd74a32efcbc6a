/*
 * Shows a release notes screen with a localized title and a description taken from the
 * DESCRIPTION_ARG extra of the launching intent. The OK button acts as Back, and keep-alive is
 * started once the views are set up.
 */
package com.evnelio.apps.activator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;

public class ReleaseNotesActivity extends SetAppBaseActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_release_notes_activity);

        setToolbarBackButton(true);

        TextView title = (TextView) findViewById(R.id.release_notes_title);
        title.setText(LocalizationManager.getInstance().getString("API_Activator_Release_Notes_Title__MAX_45"));

        final TextView description = (TextView) findViewById(R.id.release_notes_description);

        // The OK button runs the same path as the Back key rather than calling finish directly.
        final Button okButton = (Button) findViewById(R.id.next_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        // With no intent, or a null or empty extra, the description keeps whatever text the layout
        // gives it.
        if (intent != null) {
            String descriptionMessage = intent.getStringExtra("DESCRIPTION_ARG");
            if (!TextUtils.isEmpty(descriptionMessage))
                description.setText(descriptionMessage);
        }
        initKeepAlive();
    }
}
