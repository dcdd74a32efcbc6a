/*
 * Static facade over one shared RateUsController. Each setter records a single event or value on
 * it, and requestReview asks the controller whether to prompt and, if so, starts the Play in-app
 * review flow. The controller is created only inside getInstance, so getInstance must run before
 * any other static method here, otherwise those methods dereference a null controller.
 */
package com.evnelio.apps.activator;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import com.evnelio.common.CommonInitializer;
import com.evnelio.kmmsharedmodule.RateUs.RateUsController;

public class RateUsHelper {
    private static RateUsHelper instance;
    private static RateUsController rateUsController;

    public static synchronized RateUsHelper getInstance() {
        if (instance == null) {
            instance = new RateUsHelper();
            // The controller is created with an empty string, once, together with the singleton.
            rateUsController = new RateUsController("");
        }
        return instance;
    }

    public static void setReachTroubleshootingScreen() {
        rateUsController.setReachTroubleshootingScreen(true);
    }

    public static void setCommunicationBeforeActivation() {
        rateUsController.setCommunicationBeforeActivation(true);
    }

    public static void setDownloadMappingFailure() {
        rateUsController.setDownloadMappingFailure(true);
    }

    public static void setKeepAliveDisconnections() {
        rateUsController.setKeepAliveDisconnections(true);
    }

    public static void setReachFailureScreenSignalLost() {
        rateUsController.setReachFailureScreenSignalLost(true);
    }

    public static void setReachFailureScreenStatusError() {
        rateUsController.setReachFailureScreenStatusError(true);
    }

    public static void setFailureDuringUpgrade() {
        rateUsController.setFailureDuringUpgrade(true);
    }

    public static void setActivationSucceeded(boolean activationSucceeded) {
        rateUsController.setActivationSucceeded(activationSucceeded);
    }

    public static void clearPortiaFlags() {
        rateUsController.clearPortiaFlagsOnly();
    }

    public static void notifyNetworkDisconnection() {
        rateUsController.notifyNetworkDisconnection();
    }

    public static void setCommissioningFailedToOpenSuccessfully() {
        rateUsController.setCommissioningFailedToOpenSuccessfully(false);
    }

    public static void setConnectingDuration(long connectingDuration) {
        rateUsController.setConnectingDuration(connectingDuration);
    }

    public static void setConditions(String conditions) {
        rateUsController.setConditions(conditions);
    }

    public static void requestReview(AppCompatActivity activity) {
        // The review flow starts only when the controller's recorded state allows the pop-up.
        // Otherwise the call does nothing.
        if (rateUsController.shouldShowRateUsPopUp()) {
            ReviewManager reviewManager = ReviewManagerFactory.create(CommonInitializer.getInstance().getApplicationContext());
            // ReviewManager is built from the application context, while the activity is passed to
            // ReviewCompleteListener together with the manager.
            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(activity, reviewManager));
        }
    }
}
