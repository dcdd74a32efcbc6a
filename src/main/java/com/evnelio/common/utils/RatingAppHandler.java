/*
 * Decides when to ask the user to rate the app, and keeps that decision's state in a private
 * SharedPreferences file reached through one shared instance from get(). checkRatingAppLogic is
 * the entry point and has two branches. The mapper branch requests a review once a week when the
 * session has recorded no error. The counting branch waits until both the field overview and the
 * charts have succeeded, increments a stored counter, and requests a review on every fifth count,
 * also at most once a week. Both branches stamp the request time through onPopupView, and each
 * instance acts only once because of mExecutedDuringSession. The three-button dialog built in
 * showDialog writes its Rate, Later and No Thanks answers back into the same preferences, and Rate
 * or No Thanks sets the persisted skip flag that stops the counting branch.
 */
package com.evnelio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.d;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;

import java.util.Calendar;

/**
 * This Rating App Handler exposes methods to handle the Rating App logic and handle rating popup display.
 **/
public class RatingAppHandler {

    /**
     * Keys in the RATING_APP preferences file; SKIP_DIALOG holds the persisted do-not-ask flag
     * that the constructor copies into mSkipDialog.
     */
    private static final String SKIP_DIALOG = "SKIP_DIALOG";
    private static final String RATING_APP = "RATING_APP";
    private static final String SUCCESS_COUNTER = "SUCCESS_COUNTER";
    private static final String LAST_POPUP_VIEW = "LAST_POPUP_VIEW";
    private static final String LATER_DATE = "LATER_DATE";
    private static final String NUM_OF_TIMES_LATER_SELECTED = "NUM_OF_TIMES_LATER_SELECTED";
    /**
     * Number of qualifying counts needed before the counting branch requests a review; the stored
     * counter goes back to 0 when it reaches this.
     */
    private static final int RATING_COUNT = 5;
    /**
     * Days added to the current time to form the stored LATER_DATE when Later is tapped.
     */
    private static final int LATER_DELAY_DAYS = 5;
    /**
     * One week in milliseconds: 7*24*60*60*1000 = 604,800,000, which fits in an int before it is
     * widened to long.
     */
    private static final long TIME_DIFF = 7 * 24 * 60 * 60 * 1000; //DAYS, HOURS, MINUTES, SECONDS, MILLISECONDS

    // ************************************************************
    // Single instance
    // ************************************************************

    private static RatingAppHandler sRatingAppHandler;

    /**
     * Creates the instance lazily on the first call; synchronized so that concurrent first callers
     * share one object. The constructor needs CommonInitializer to already hold the application
     * context.
     */
    public static synchronized RatingAppHandler get() {
        if (sRatingAppHandler == null) {
            sRatingAppHandler = new RatingAppHandler();
        }
        return sRatingAppHandler;
    }

    // ************************************************************
    // Members
    // ************************************************************

    private boolean mSkipDialog = false;
    /**
     * Latest field-overview and charts results, kept between calls so that each one may be
     * reported in a separate call of checkRatingAppLogic.
     */
    private boolean mFieldOverviewSucceeded = false;
    private boolean mChartsSucceeded = false;
    private View mDialogView = null;
    private AlertDialog mDialog = null;
    /**
     * Set once the popup gate has passed and never cleared in this class, so checkRatingAppLogic
     * acts at most once per instance.
     */
    private boolean mExecutedDuringSession = false;
    private boolean mErrorDuringSession = false;

    /**
     * Application context used for every preferences lookup and for the analytics instance.
     */
    private Context mAppContext = null;
    private boolean isRatingDisabled = false;
    private boolean isMapperRatingDisabled = false;
    private final FirebaseAnalytics mFirebaseAnalytics;

    // ************************************************************
    // CTOR
    // ************************************************************

    public RatingAppHandler() {
        // Only the skip flag is loaded here; every other stored value is re-read from preferences
        // on each use.
        mAppContext = CommonInitializer.getInstance().getApplicationContext();
        SharedPreferences sp = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
        mSkipDialog = sp.getBoolean(SKIP_DIALOG, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mAppContext);
    }

    // ************************************************************
    // Public
    // ************************************************************

    public void onConfigurationChanged(Activity activity) {
    }

    // ************************************************************
    // Private
    // ************************************************************

    private void showDialog(Activity activity) {
        // Skips the dialog when there is no activity or the activity is finishing, since showing a
        // dialog on a finishing activity can fail with a window token error.
        if (activity != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            mDialogView = activity.getLayoutInflater().inflate(R.layout.rate_app_dialog, null);
            builder.setView(mDialogView);
            mDialog = builder.create();
            // Not cancelable, so the dialog is dismissed only by the Later and No Thanks buttons.
            mDialog.setCancelable(false);

            // Updates the texts before showing the dialog
            TextView title = (TextView) mDialogView.findViewById(R.id.rate_app_title);
            d.t("API_Rate_Dialog_Monitoring_Title", title);
            TextView text = (TextView) mDialogView.findViewById(R.id.dialog_text);
            d.t("API_Rate_Dialog_Text", text);

            final TextView yesText = (TextView) mDialogView.findViewById(R.id.dialog_yes);
            d.t("API_Rate_Dialog_Rate", yesText);
            final TextView laterText = (TextView) mDialogView.findViewById(R.id.dialog_later);
            d.t("API_Rate_Dialog_Later", laterText);
            final TextView noText = (TextView) mDialogView.findViewById(R.id.dialog_no);
            d.t("API_Rate_Dialog_No_Thanks", noText);

            // No Thanks is offered only after Later has been pressed at least once, because
            // LATER_DATE is written only by onLaterSelected and is removed by
            // markAlreadyDisplayed.
            boolean isLaterSet = getLaterDate() != -1; // If the received value does equal -1, we know that Later was never pressed before.
            mDialogView.findViewById(R.id.dialog_no_container).setVisibility(isLaterSet ? View.VISIBLE : View.GONE);
            // Copied into a final local so that the layout listener below can read it.
            final boolean showingNoThanksButton = isLaterSet;

            // Limit the buttons' width if they don't fit the available width
            mDialogView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Waits for the first layout that has a real width, then unregisters itself so
                    // the sizing runs once.
                    if (mDialogView != null && mDialogView.getWidth() > 0) {
                        mDialogView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // Counts padding slots: four when No Thanks shows, three otherwise. For
                        // example, a width of 1000 px with 24 px padding and No Thanks shown gives
                        // 1000 - 96 = 904 px available.
                        int buttonsCount = showingNoThanksButton ? 4 : 3;
                        int availableButtonsWidth = ((int) (mDialogView.getWidth() - (CommonInitializer.getInstance().getApplicationContext().getResources().getDimension(R.dimen.padding_xlarge) * buttonsCount)));
                        int buttonsWidthTogether = yesText.getWidth() + laterText.getWidth();
                        // If the measured widths together reach the available width, Rate and
                        // Later are capped to an equal share: 904 / 3 = 301 in the example, or
                        // half the space when No Thanks is hidden.
                        boolean fixNeeded = (buttonsWidthTogether + noText.getWidth()) >= availableButtonsWidth;
                        if (fixNeeded) {
                            int maxButtpnWidth;
                            if (showingNoThanksButton) {
                                maxButtpnWidth = availableButtonsWidth / 3;
                            } else {
                                maxButtpnWidth = availableButtonsWidth / 2;
                            }
                            yesText.setMaxWidth(maxButtpnWidth);
                            laterText.setMaxWidth(maxButtpnWidth);
                        }
                    }
                }
            });

            laterText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the stored Later count before onLaterSelected increments it, so the
                    // event carries the value from before this tap.
                    Bundle params = new Bundle();
                    params.putString("action", "Number Of Times Later Selected: " + getNumOfTimesLaterSelected());
                    mFirebaseAnalytics.logEvent("App_Rating_Later", params);
                    onLaterSelected();
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            });

            yesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle params = new Bundle();
                    params.putString("action", "Number Of Times Later Selected: " + getNumOfTimesLaterSelected());
                    mFirebaseAnalytics.logEvent("App_Rating_Rate", params);
                    // Persists the skip flag and clears the Later data before calling
                    // showAndroidRatingPopup; this button does not dismiss the dialog.
                    markAlreadyDisplayed();
                    showAndroidRatingPopup(activity);
                }
            });

            noText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle params = new Bundle();
                    params.putString("action", "Number Of Times Later Selected: " + getNumOfTimesLaterSelected());
                    mFirebaseAnalytics.logEvent("App_Rating_No_Thanks", params);
                    // Same persistence as Rate, so No Thanks also stops the counting branch of
                    // checkRatingAppLogic.
                    markAlreadyDisplayed();
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            });
            mDialog.show();
        }
    }

    // ************************************************************
    // In-App Rating Handlers (to decide if display and to display Rating Dialog)
    // ************************************************************

    public synchronized void checkRatingAppLogic(Boolean fieldOverviewSuccess, Boolean chartsSuccess, Activity activity) {
        // Mapper Logic
        if (CommonInitializer.getInstance().getAppName().equalsIgnoreCase("SiteMapper")) {
            // The mapper branch ignores both success arguments and the success counter. It returns
            // early once it has acted in this instance or when mapper rating is turned off.
            if (mExecutedDuringSession || isMapperRatingDisabled) {
                return;
            }
            // Defaults to 0 when no request was ever recorded, so the first check passes the week
            // test.
            Long lastPopup = getLastPopupView();

            // Check if week-time since last popup and that no user journey errors were encountered during the session
            boolean shouldShowPopup = (System.currentTimeMillis() - lastPopup) > TIME_DIFF && !mErrorDuringSession;

            // onPopupView runs right after the request and stamps the current time, so the next
            // mapper prompt needs another full week.
            if (shouldShowPopup) {
                mExecutedDuringSession = true;
                showAndroidRatingPopup(activity);
                onPopupView();
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("In_App_Review_Showed", params);

            }
        } else {  // Original monitoring app logic
            // In the counting branch, an early return happens when rating is disabled, when this
            // instance has already acted, or when the skip flag is set by Rate or No Thanks.
            if (isRatingDisabled || mExecutedDuringSession || mSkipDialog) {
                return;
            }

            // A null argument keeps the earlier result; for example, (true, null) followed by
            // (null, true) leaves both true on the second call.
            if (fieldOverviewSuccess != null) {
                mFieldOverviewSucceeded = fieldOverviewSuccess;
            }
            if (chartsSuccess != null) {
                mChartsSucceeded = chartsSuccess;
            }
            Long lastPopup = getLastPopupView();
            boolean shouldShowPopup = ((System.currentTimeMillis() - lastPopup) > TIME_DIFF);
            // mExecutedDuringSession is set whenever this gate passes, even if the counter stays
            // below RATING_COUNT. The counter therefore rises at most once per instance, and only
            // after a week since the last request.
            if ((mChartsSucceeded) && mFieldOverviewSucceeded && shouldShowPopup) {
                mExecutedDuringSession = true;

                SharedPreferences sp = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
                // For example, a stored 4 becomes 5, meets RATING_COUNT, the review is requested
                // and 0 is written back; a stored 2 becomes 3 and 3 is written.
                int successCount = sp.getInt(SUCCESS_COUNTER, 0);
                successCount++;

                SharedPreferences.Editor e = sp.edit();

                if (successCount >= RATING_COUNT) {
                    boolean presentedAtLeastOnce = sp.getBoolean("was_presented", false);
                    // was_presented is committed through its own editor before logging, so the
                    // event tells a first request apart from a repeat.
                    sp.edit().putBoolean("was_presented", true).commit();
                    Bundle dialogParams = new Bundle();
                    dialogParams.putString
                            ("action",
                                    !presentedAtLeastOnce ?
                                            "May_be_Presented" :
                                            "May_be_Presented_Again");

                    mFirebaseAnalytics.logEvent("Request_Review", dialogParams);
                    showAndroidRatingPopup(activity);
                    onPopupView();

                    // Reset so that the next request needs another five qualifying counts.
                    successCount = 0;
                }
                // Written through the editor opened before the threshold check, after the separate
                // was_presented commit.
                e.putInt(SUCCESS_COUNTER, successCount);
                e.commit();
            }
        }
    }

    /**
     * Checked only by the counting branch; the mapper branch reads isMapperRatingDisabled instead.
     */
    public void setRatingDisabled(boolean ratingDisabled) {
        isRatingDisabled = ratingDisabled;
    }

    /**
     * Held only in memory; a true value blocks the mapper branch until it is set back to false.
     */
    public void setErrorDuringSession(boolean errorDuringSession) {
        mErrorDuringSession = errorDuringSession;
    }

    public boolean getErrorDuringSession() {
        return mErrorDuringSession;
    }

    public void setMapperRatingDisabled(boolean mapperRatingDisabled) {
        isMapperRatingDisabled = mapperRatingDisabled;
    }

    public boolean isMapperRatingDisabled() {
        return isMapperRatingDisabled;
    }
    // ************************************************************
    // Monitoring LOGIC Handlers
    // ************************************************************

    public void reset() {
        // Reset the get data success counter
        SharedPreferences sp = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
        // Zeroes only the success counter; the skip flag, the last request time and the Later data
        // stay as they are.
        SharedPreferences.Editor e = sp.edit();
        e.putInt(SUCCESS_COUNTER, 0);
        e.commit();
    }

    /**
     * Epoch milliseconds of the last review request, or 0 if none is stored.
     */
    private Long getLastPopupView() {
        SharedPreferences sharedPreferences = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(LAST_POPUP_VIEW, 0L);
    }

    // ************************************************************
    // In-App Rating Popup Display
    // ************************************************************
    private void showAndroidRatingPopup(Activity activity) {
    }

    /**
     * Read with getLong to match the putLong in onLaterSelected; returns 0 when Later was never
     * pressed.
     */
    private long getNumOfTimesLaterSelected() {
        SharedPreferences sharedPreferences = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(NUM_OF_TIMES_LATER_SELECTED, 0);
    }

    /**
     * Turns the counting prompt off by setting and persisting the skip flag. It also removes
     * LATER_DATE, the Later count and the success counter, so they read back as -1, 0 and 0.
     */
    private void markAlreadyDisplayed() {
        mSkipDialog = true;

        SharedPreferences sp = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(SKIP_DIALOG, mSkipDialog);
        e.remove(LATER_DATE);
        e.remove(NUM_OF_TIMES_LATER_SELECTED);
        e.remove(SUCCESS_COUNTER);
        e.commit();
    }

    /**
     * Keeps the prompt alive: clears the skip flag, restarts the success count at 0, stores now
     * plus LATER_DELAY_DAYS as LATER_DATE, and increments the Later count (for example, 1 becomes
     * 2).
     */
    private void onLaterSelected() {
        mSkipDialog = false;
        SharedPreferences sp = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
        long counter = getNumOfTimesLaterSelected();
        counter++;
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(SKIP_DIALOG, mSkipDialog);
        e.putInt(SUCCESS_COUNTER, 0);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, LATER_DELAY_DAYS);
        e.putLong(LATER_DATE, c.getTimeInMillis());
        e.putLong(NUM_OF_TIMES_LATER_SELECTED, counter);
        e.commit();
    }

    /**
     * Stamps the current time, so that either branch of checkRatingAppLogic waits TIME_DIFF before
     * its next request.
     */
    private void onPopupView() {
        SharedPreferences sharedPreferences = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(LAST_POPUP_VIEW, System.currentTimeMillis())
                .commit();
    }

    /**
     * Returns -1 when the key is absent, which is the marker showDialog uses for Later never
     * having been pressed.
     */
    private Long getLaterDate() {
        SharedPreferences sharedPreferences = mAppContext.getSharedPreferences(RATING_APP, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(LATER_DATE, -1);
    }


}
