/*
 * Builds a screen of single-choice questions that BrileVelController supplies for the serial
 * number held by QRManager, and stores each question's default option in the answers map. Every
 * selection change runs onAnswerChanged, which rebuilds the Answer list from the whole map and
 * asks the controller to check it; the result enables or greys out the skip button. Skip opens a
 * confirmation dialog backed by two ConfirmationDialogCallback objects, while upgrade-now sets
 * static flags on ProcessingActivity and starts it. Tapped buttons are disabled and enabled again
 * in onStart.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import Logger.CommonKmmLogger;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.firestore.d;
import com.evnelio.apps.activator.Activity.ProcessingActivity;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.views.SEDialog;
import com.evnelio.setapp_lib.QRManager;

import brileVel.Answer;
import brileVel.BrileVelController;
import brileVel.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationManagerKmm;

/**
 * Displays all questions for the {@link BrileVelController}.
 * Built based on the questions data from the controller.
 * The selected answers are checked by the controller, which decides whether the upgrade may be skipped.
 */
public class BrileVelQuestionsActivity extends SetAppBaseActivity {

    private List<Question> questions;
    private Button skipUpgradeButton;
    private Button upgradeNowButton;
    /**
     * Maps each question id to its currently chosen option text, one entry per question because
     * put replaces. It is created in the constructor so onCreate can store defaults into it before
     * any answer changes.
     */
    private HashMap<String, String> answers;
    /**
     * Starting index for walking a question's options, and the checked position when none of them
     * is a default.
     */
    public static final int DEFAULT_INDEX = 0;

    public BrileVelQuestionsActivity() {
        super();
        answers = new HashMap<>();
    }


    /**
     * Swallowing the back press keeps the hardware back key from leaving this screen.
     */
    @Override
    public void onBackPressed() {
        //Do nothing
    }

    @Override
    protected String getScreenName() {
        return "Commissioning Before Upgrade Questions";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commissioning_before_upgrade_questions_screen);
        questions = BrileVelController.INSTANCE.getQuestions(QRManager.getInstance().getSerialNumber());

        setToolbarBackButton(false);
        ((LinearLayout) findViewById(R.id.root_screen_data)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.le_progress_bar)).setVisibility(View.GONE);

        String title = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Questions_Title(), null);
        ((TextView) findViewById(R.id.view_title)).setText(title);


        if (questions != null) {
            for (Question q : questions) {
                // Copies the options in order and finds the default. For options [A, B, C] with
                // default selection [B], answers gets questionId to B and defaultSelection becomes
                // 1. If several options are defaults, the last one wins in both places. If none
                // is, defaultSelection stays 0 and no answer is stored for that question.
                ArrayList options = new ArrayList();
                int index = DEFAULT_INDEX;
                int defaultSelection = DEFAULT_INDEX;
                Iterator it = q.getOptions().iterator();
                while (it.hasNext()) {
                    String option = (String) it.next();
                    options.add(option);
                    if (q.getDefaultSelection().contains(option)) {
                        answers.put(q.getQuestionId(), option);
                        defaultSelection = index;
                    }
                    index++;
                }

                LinearLayout container = findViewById(R.id.questions_container);
                // The question id is passed as the view's question text, and that text is what the
                // view hands back to onItemSelected, so onAnswerChanged receives ids that match
                // the keys stored above.
                SingleChoiceView selectedView = new SingleChoiceView(this, q.getQuestionId(), options, defaultSelection, new SingleChoiceView.ItemSelectedInterface() {
                    @Override
                    public final void onItemSelected(String question, String answer) {
                        BrileVelQuestionsActivity.onAnswerChanged(BrileVelQuestionsActivity.this, question, answer);
                    }
                });
                ViewParent parent = selectedView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(selectedView);
                }

                selectedView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                container.addView(selectedView);
            }
        }


        // The controller's check is first applied to this button on the first answer change, not
        // here.
        skipUpgradeButton = (Button) findViewById(R.id.continue_btn);
        d.s("API_Activator_Continue", skipUpgradeButton);
        skipUpgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Disabled at once so repeated taps cannot stack dialogs; the dialog's back path
                // and onStart enable it again.
                skipUpgradeButton.setEnabled(false);
                String dialogTitle = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Confirmation_Dialog_Title(), null);
                String dialogBody = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Confirmation_Dialog_Body(), null);
                String dialogOkButton = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Confirmation_Dialog_Ok_Button(), null);
                String dialogBackButton = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Confirmation_Dialog_Back_Button(), null);

                CommonKmmLogger.logEvent("CBU_Question_Confirmation_Dialog_Show", null);

                // The primary button carries the back label and callback choice 0, and the
                // secondary carries the OK label and choice 1, so labels and choices must stay
                // paired this way.
                new SEDialog.Builder(BrileVelQuestionsActivity.this)
                    .title(dialogTitle)
                    .body(dialogBody)
                    .primaryText(dialogBackButton)
                    .secondaryText(dialogOkButton)
                    .onPrimary(new ConfirmationDialogCallback(BrileVelQuestionsActivity.this, 0))
                    .onSecondary(new ConfirmationDialogCallback(BrileVelQuestionsActivity.this, 1)).show();
                CommonKmmLogger.logEvent("CBU_Question_Screen_Skip_Upgrade_Button", null);
            }
        });

        upgradeNowButton = (Button) findViewById(R.id.upgrade_now_btn);
        upgradeNowButton.setBackgroundColor(CommonInitializer.getInstance().getApplicationContext().getResources().getColor(com.evnelio.common.R.color.go_blue_button));
        upgradeNowButton.setTextColor(Color.WHITE);

        d.s("API_Activator_Continue", upgradeNowButton);

        upgradeNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Disabled so repeated taps cannot launch ProcessingActivity twice; onStart
                // enables it again.
                upgradeNowButton.setEnabled(false);
                CommonKmmLogger.logEvent("CBU_Question_Screen_Upgrade_Now_Button", null);
                Intent processingActivity = new Intent(BrileVelQuestionsActivity.this, ProcessingActivity.class);
                // Upgrade-now stores eligible false and not-required true, the reverse of the
                // confirmed skip path. Because the flags are static, they are set before the
                // activity starts.
                ProcessingActivity.cbuEligible = false;
                ProcessingActivity.cbuNotRequired = true;
                startActivityFromIntent(processingActivity);
            }
        });

        String skipButtonText = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Questions_Skip_Upgrade_Button(), null);
        String nowButtonText = TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_CBU_Upgrade_Now_Button(), null);
        skipUpgradeButton.setText(skipButtonText);
        upgradeNowButton.setText(nowButtonText);


        setToolbarBackButton(false);
    }

    /**
     * Re-enables the buttons disabled on tap each time the screen becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (skipUpgradeButton != null) {
            skipUpgradeButton.setEnabled(true);
        }
        if (upgradeNowButton != null) {
            upgradeNowButton.setEnabled(true);
        }
    }

    /**
     * Static helper that is given the activity explicitly. It stores the new choice, then builds
     * one Answer with a one-item list per map entry, in HashMap order rather than screen order.
     * For example, with {q1: Yes, q2: No}, choosing Yes for q2 sends Answer(q1, [Yes]) and
     * Answer(q2, [Yes]).
     */
    static void onAnswerChanged(BrileVelQuestionsActivity activity, String questionID, String selectedAnswer) {
        String serialNumber = QRManager.getInstance().getSerialNumber();
        activity.answers.remove(questionID);
        activity.answers.put(questionID, selectedAnswer);
        List<Answer> answerList = new ArrayList<>();
        for (String key : activity.answers.keySet()) {
            List list = new ArrayList();
            list.add(activity.answers.get(key));
            String key2 = key;
            Answer newAnswer = new Answer(key2, list);
            answerList.add(newAnswer);
        }

        // A failed check disables the skip button with a gray background and black text. A passing
        // check enables it in the same blue and white style as upgrade-now.
        if (!BrileVelController.INSTANCE.checkAnswers(serialNumber, answerList)) {
            activity.skipUpgradeButton.setEnabled(false);
            activity.skipUpgradeButton.setBackgroundColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), R.color.go_gray_button));
            activity.skipUpgradeButton.setTextColor(Color.BLACK);
        } else {
            activity.skipUpgradeButton.setEnabled(true);
            activity.skipUpgradeButton.setBackgroundColor(CommonInitializer.getInstance().getApplicationContext().getResources().getColor(com.evnelio.common.R.color.go_blue_button));
            activity.skipUpgradeButton.setTextColor(Color.WHITE);
        }
    }

    /**
     * Called by the choice 0 dialog callback. It re-enables the skip button that was disabled when
     * the dialog opened, then dismisses the dialog.
     */
    public static void onConfirmationBackTapped(BrileVelQuestionsActivity activity, SEDialog dialog) {
        activity.skipUpgradeButton.setEnabled(true);
        AppLogger.logMessage("cbu Confirmation Dialog back button tapped");
        CommonKmmLogger.logEvent("CBU_Question_Confirmation_Dialog_Back", null);
        dialog.dismiss();
    }
}
