/*
 * Shows a support menu that offers either a knowledge-base card or a country-specific chat link,
 * plus a collapsible "more options" section for opening a case, requesting an RMA, or viewing
 * existing cases. onCreate binds the views, applies their texts, measures the collapsible section
 * and then resolves the country. If a country is already known it goes straight to
 * showCountryLinks; otherwise it launches a country picker whose result arrives in
 * refreshCountryLinks. The SupportHelper singleton holds the shared state: a flag that is set
 * while this screen is in use and cleared on back, and a support type that startSupportFlow sets
 * and onActivityResult clears.
 */
package com.evnelio.apps.activator.Activity.Support_Troubleshooting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.SelectCountryActivity;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.CurrentLocationManager;
import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.utils.Utils;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.AuthTokenManager;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SupportHelper;

public class TroubleshootingOptionsActivity extends SetAppBaseActivity {
    private TextView titleText;

    // Knowledge Base Card
    private TextView knowledgeBaseTitle;
    private TextView knowledgeBaseText;
    private View supportOptionsDivider;
    private LinearLayout knowledgeBaseButton;

    private TextView linkTitle;
    private TextView linkDescription;
    private View linkFooter;
    private LinearLayout chatBotCard;

    // More Options Expandable Section
    private TextView moreOptionsText;
    private View expandToggle;
    private LinearLayout expandableContent;
    private ImageView expandIcon;
    /**
     * Natural height of the collapsed section, measured once in onCreate and used as the target
     * height whenever the section expands.
     */
    private int expandedHeight;

    // Options
    private TextView openCaseText;
    private TextView requestRmaText;
    private TextView viewCasesText;

    /**
     * True only when QRManager holds a non-empty serial number; together with
     * shouldKeepConnectionAlive it decides whether the keep-alive starts.
     */
    private boolean hasQrToken = false;

    @Override
    protected String getScreenName() {
        return "Troubleshooting Options";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the flag is set again after a child screen
        // has been shown; onBackPressed is where it is cleared.
        SupportHelper.getInstance().setFlagged(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code startSupportFlow uses, so returning from
        // SupportOptionsActivity clears the type it set, whatever the resultCode is.
        switch (requestCode) {
            case 1:
                SupportHelper.getInstance().clearSupportType();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is built, so every new instance starts with the flag set and no
        // support type left over from an earlier flow.
        SupportHelper.getInstance().markFlaggedAndResetType();
        setContentView(R.layout.activity_troubleshooting_options);
        getDrawerView().setSupportVisible(false);
        setToolbarBackButton(true);
        AppLogger.logMessage("TroubleshootingOptionsActivity");
        SharedPreferences sp = CommonInitializer.getInstance().getApplicationContext().getSharedPreferences("sp_user_details", Activity.MODE_PRIVATE);
        // The flag defaults to false when it was never stored, so the RMA option stays hidden
        // unless the stored value is true.
        boolean isTrustedInstaller = sp.getBoolean("USER_DETAILS_TRUSTED_INSTALLER", false);

        // An empty or null serial both count as no token.
        hasQrToken = !TextUtils.isEmpty(QRManager.getInstance().getSerialNumber());

        setToolbarBackButton(true);
        titleText = findViewById(R.id.troubleshooting_options_title);

        // Knowledge Base Card
        knowledgeBaseTitle = findViewById(R.id.troubleshooting_options_knowledge_base_title);
        knowledgeBaseText = findViewById(R.id.troubleshooting_options_knowledge_base_text);
        knowledgeBaseText.setVisibility(View.VISIBLE);
        supportOptionsDivider = findViewById(R.id.troubleshooting_support_divider);
        knowledgeBaseButton = findViewById(R.id.troubleshooting_options_knowledge_base_button);
        knowledgeBaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.logMessage("KnowledgeBase Selected.");
                mFirebaseAnalytics.logEvent("Open_KnowledgeBase_URL", new Bundle());
                SupportHelper.getInstance().openKnowledgeBase();
            }
        });

        linkTitle = findViewById(R.id.troubleshooting_options_link_title);
        linkDescription = findViewById(R.id.troubleshooting_options_link_description);
        linkFooter = findViewById(R.id.troubleshooting_options_link_footer);
        chatBotCard = findViewById(R.id.troubleshooting_options_ai_chat_card);

        moreOptionsText = findViewById(R.id.troubleshooting_options_more_options_text);
        configureMoreOptionsButton();

        openCaseText = findViewById(R.id.troubleshooting_options_open_case_text);
        LinearLayout openCaseButton = findViewById(R.id.troubleshooting_more_options_open_case_button);
        // Opening a case and requesting an RMA share one guarded entry point, which differs only
        // in the support type it records.
        openCaseButton.setOnClickListener(view -> startSupportFlow(SupportHelper.SUPPORT_TYPE.SUPPORT_CASE));

        requestRmaText = findViewById(R.id.troubleshooting_options_request_rma_text);
        LinearLayout requestRmaButton = findViewById(R.id.troubleshooting_more_options_request_rma_button);
        // Only trusted installers see the RMA row; for everyone else it is GONE and takes no space
        // in the measured section.
        requestRmaButton.setVisibility(isTrustedInstaller ? View.VISIBLE : View.GONE);
        requestRmaButton.setOnClickListener(view -> startSupportFlow(SupportHelper.SUPPORT_TYPE.RMA));

        viewCasesText = findViewById(R.id.troubleshooting_options_view_support_cases_text);
        LinearLayout viewCasesButton = findViewById(R.id.troubleshooting_more_options_view_support_cases_button);
        viewCasesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.logMessage("View Support Cases Selected.");
                mFirebaseAnalytics.logEvent("View_Support_Cases_Pressed", new Bundle());
                SupportHelper.getInstance().openCasesPage();
            }
        });

        // Each view is null-checked before its text is applied, so a layout without one of these
        // ids still loads.
        if (titleText != null) {
            d.t("API_Activator_Troubleshooting_Options_Title__MAX_40", titleText);
        }
        if (knowledgeBaseTitle != null) {
            d.t("API_Activator_Troubleshooting_Options_KnowledgeBase_Title__MAX_60", knowledgeBaseTitle);
        }
        if (knowledgeBaseText != null) {
            d.t("API_Activator_Troubleshooting_Options_KnowledgeBase_Text__MAX_150", knowledgeBaseText);
        }
        if (moreOptionsText != null) {
            d.t("API_Activator_Troubleshooting_Options_More_Options__MAX_40", moreOptionsText);
        }
        if (openCaseText != null) {
            d.t("API_Activator_Troubleshooting_Options_Open_Support_Case__MAX_80", openCaseText);
        }
        if (requestRmaText != null) {
            d.t("API_Activator_Troubleshooting_Options_Request_RMA__MAX_80", requestRmaText);
        }
        if (viewCasesText != null) {
            d.t("API_Activator_Troubleshooting_Options_View_Support_Cases__MAX_80", viewCasesText);
        }

        // The section is measured with a height capped at the screen height to get its full
        // content height before it is ever expanded. This requires configureMoreOptionsButton to
        // have assigned expandableContent first.
        expandableContent.measure(View.MeasureSpec.makeMeasureSpec(expandableContent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(com.evnelio.common.utils.Utils.getScreenHeightSize(this), View.MeasureSpec.AT_MOST));
        expandedHeight = expandableContent.getMeasuredHeight();

        if (hasQrToken && com.evnelio.setapp_lib.utils.Utils.shouldKeepConnectionAlive()) {
            initKeepAlive(true);
        }

        // Any exception while reading the country or launching the picker is logged, and the cards
        // keep their layout defaults.
        try {
            String selectedCountry = CurrentLocationManager.getInstance().getCountryCode();
            if (selectedCountry != null) {
                showCountryLinks(selectedCountry);
            } else {
                Intent intent = new Intent(this, SelectCountryActivity.class);
                intent.putExtra("BACK_TO_START_ON_CANCEL", false);
                // The launcher is registered here during onCreate, because AndroidX only accepts
                // registration before the activity reaches STARTED. Its result is handled by
                // refreshCountryLinks.
                ActivityResultLauncher<Intent> refreshCityListLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::refreshCountryLinks);
                refreshCityListLauncher.launch(intent);
            }
        } catch (Exception exception) {
            String message = "TroubleshootingOptionsActivity: startModifyingLinkInfoBasedOnCountry exception: " + exception.getMessage();
            AppLogger.logError(message);
            com.evnelio.setapp_lib.utils.Utils.logStackTraceError(message, message, message, message);
        }
    }

    /**
     * The result code is ignored, and the country is read again from CurrentLocationManager. If it
     * is still null (for example, the picker was cancelled), the screen leaves through the same
     * routing as a user back press.
     */
    public void refreshCountryLinks(ActivityResult activityResult) {
        String selectedCountry = CurrentLocationManager.getInstance().getCountryCode();
        if (selectedCountry != null) {
            showCountryLinks(selectedCountry);
        } else {
            AppLogger.logMessage("TroubleshootingOptionsActivity: No country was selected");
            onBackPressed();
        }
    }

    /**
     * Switches between two mutually exclusive states. If findLinkData returns a mapping, the chat
     * card and footer are shown and the knowledge-base button and divider are hidden. If it
     * returns null, the reverse applies.
     */
    private void showCountryLinks(String selectedCountry) {
        SupportHelper.SupportOptionsLinkData.LinkData linkData = SupportHelper.findLinkData(selectedCountry);
        if (linkData != null) {
            // Show chat and hide knowledge base
            knowledgeBaseButton.setVisibility(View.GONE);
            supportOptionsDivider.setVisibility(View.GONE);
            chatBotCard.setVisibility(View.VISIBLE);
            linkFooter.setVisibility(View.VISIBLE);

            if (linkTitle != null) {
                String title = linkData.linkTitle;
                // A null title is shown as blank text rather than the word "null".
                linkTitle.setText(title == null ? "" : title);
            }
            if (linkDescription != null) {
                String url = linkData.linkSubtitle;
                // The subtitle row is hidden when the subtitle is null or empty, so no blank line
                // is left under the title.
                boolean hasUrl = !TextUtils.isEmpty(url);
                linkDescription.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
                linkDescription.setText(hasUrl ? url : "");
            }
            if (chatBotCard != null) {
                // The listener captures this call's country and linkData, so a later call with
                // another country replaces it. A null link is passed to openUrl as an empty
                // string.
                chatBotCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppLogger.logMessage("ChatBot Selected.");
                        Bundle bundle = new Bundle();
                        bundle.putString("country", selectedCountry);
                        mFirebaseAnalytics.logEvent("Open_Chat_Bot_URL", bundle);
                        String linkUrl = linkData.link;
                        linkUrl = (linkUrl == null) ? "" : linkUrl;
                        SupportHelper.getInstance().openUrl(linkUrl);
                    }
                });
            }
        } else {
            // Fallback to knowledge base when no link mapping exists
            knowledgeBaseButton.setVisibility(View.VISIBLE);
            supportOptionsDivider.setVisibility(View.VISIBLE);
            chatBotCard.setVisibility(View.GONE);
            linkFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the collapsible section and its controls, sets equal side margins on both option rows,
     * and installs the toggle handler. It must run before the measurement in onCreate, which reads
     * expandableContent.
     */
    private void configureMoreOptionsButton() {
        LinearLayout moreOptionsButton = findViewById(R.id.troubleshooting_options_more_options_button);
        expandIcon = findViewById(R.id.more_options_expand_icon);
        expandToggle = findViewById(R.id.more_options_toggle);
        expandableContent = findViewById(R.id.more_options_content);

        int spaceSize = (int) d.a(20);

        View firstRow = findViewById(R.id.more_options_first_row);
        LinearLayout.LayoutParams firstRowLayoutParams = (LinearLayout.LayoutParams) firstRow.getLayoutParams();
        firstRowLayoutParams.setMargins(spaceSize, 0, spaceSize, 0);
        firstRow.setLayoutParams(firstRowLayoutParams);

        View secondRow = findViewById(R.id.more_options_second_row);
        LinearLayout.LayoutParams secondRowLayoutParams = (LinearLayout.LayoutParams) secondRow.getLayoutParams();
        secondRowLayoutParams.setMargins(spaceSize, 0, spaceSize, 0);
        secondRow.setLayoutParams(secondRowLayoutParams);

        moreOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A height of 0 is treated as collapsed. Expanding sets side margins on the
                // toggle, grows the section to expandedHeight over 200 ms and turns the arrow 180
                // degrees. Collapsing removes the margins, shrinks the section over 200 ms and
                // turns the arrow back to 0 degrees.
                if (expandableContent.getHeight() == 0) {
                    LinearLayout.LayoutParams expandToggleLayoutParams = (LinearLayout.LayoutParams) expandToggle.getLayoutParams();
                    expandToggleLayoutParams.setMargins(spaceSize, 0, spaceSize, 0);
                    expandToggle.setLayoutParams(expandToggleLayoutParams);
                    com.evnelio.common.utils.Utils.expand(expandableContent, expandedHeight, 200, null);
                    ViewPropertyAnimator animator = expandIcon.animate();
                    animator.rotation(180f);
                } else {
                    LinearLayout.LayoutParams expandToggleLayoutParams = (LinearLayout.LayoutParams) expandToggle.getLayoutParams();
                    expandToggleLayoutParams.setMargins(0, 0, 0, 0);
                    expandToggle.setLayoutParams(expandToggleLayoutParams);
                    com.evnelio.common.utils.Utils.collapse(expandableContent, 200, null);
                    ViewPropertyAnimator animator = expandIcon.animate();
                    animator.rotation(0f);
                }
            }
        });
    }

    /**
     * Both option buttons call this method. Because it is synchronized and sets mFinished, once
     * one flow has started any further taps return early instead of stacking a second
     * SupportOptionsActivity.
     */
    private synchronized void startSupportFlow(SupportHelper.SUPPORT_TYPE requestType) {
        if (isFinishing() || mFinished) return;
        mFinished = true;

        // The type is stored in the singleton before the next screen starts, so
        // SupportOptionsActivity can read it there; onActivityResult clears it afterwards.
        SupportHelper.getInstance().setSupportType(requestType);
        Intent intent = new Intent(TroubleshootingOptionsActivity.this, SupportOptionsActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared on every exit path, before the routing below is decided.
        SupportHelper.getInstance().setFlagged(false);
        // If a binding is pending, the user returns to the screen that started support. Otherwise
        // a valid JWT and an active app lead to the scan screen, and anything else leads to the
        // welcome screen.
        if (SupportHelper.getInstance().isBindingPending()) {
            AppLogger.logMessage("TroubleshootingOptionsActivity onBackPressed: we can return to the previous activity which started the support process");
            super.onBackPressed();
        } else {
            if (AuthTokenManager.isJwtValid() && Utils.isSetAppActive()) { // Go to scan screen
                openScanSerialDefault();
                AppLogger.logMessage("TroubleshootingOptionsActivity onBackPressed: relevant mapping exists but there's no serial number saved => opening scan screen");
            } else {
                openWelcomeScreen();
                AppLogger.logMessage("TroubleshootingOptionsActivity onBackPressed: no relevant mapping exists, starting welcome screen");
            }
        }
    }
}
