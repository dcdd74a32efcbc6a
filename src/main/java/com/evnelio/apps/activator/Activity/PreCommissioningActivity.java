/*
 * Shows a waiting screen whose progress bar is animated linearly while the automatic procedure
 * runs. On idle, a device that is in pre-commissioning and explicitly not activated gets a custom
 * popup, as long as SupportHelper is not flagged. Dismissing that popup reads the device mode and
 * either opens the ZENNERIO URL or uploads the activation firmware for the part number.
 * PreCommissioningActivity$1 carries the upload result back into execute. Any other state goes
 * straight to the processing screen, and startPreCommissioningIfNeeded applies the same test for
 * other screens before opening this one.
 */
package com.evnelio.apps.activator.Activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;

import com.evnelio.apps.activator.R;
import com.evnelio.apps.activator.Views.ProcessUpdateTopView;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.CustomPopup.CompletionHandlerCallBack;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupManager;
import com.evnelio.setapp_lib.CustomPopup.CustomPopupScreenId;
import com.evnelio.setapp_lib.CustomPopup.SetAppPopupConditions;
import com.evnelio.setapp_lib.Modules.DeviceIdentitySetApp;
import com.evnelio.setapp_lib.Modules.FirmwareVersionInfo;
import com.evnelio.setapp_lib.Modules.StatusSetApp;
import com.evnelio.setapp_lib.QRManager;
import com.evnelio.setapp_lib.SupportHelper;
import com.evnelio.setapp_lib.utils.UpdateFirmwareUtils;

import commissioning.Status;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class PreCommissioningActivity extends ProcessingBaseActivity {

    public static final int INITIAL_PROGRESS = 0;

    private ProcessUpdateTopView topView;
    /**
     * Running progress animation. PreCommissioningActivity$4 sets this back to null through
     * clearProgressAnimator when the animation ends.
     */
    private ValueAnimator progressAnimator;
    // False while the pre-commissioning popup is open; its dismissal sets it again.
    boolean allowStatusUpdates = true;

    /**
     * Back is ignored, so the user cannot leave this screen with the Back key.
     */
    @Override
    public final void onBackPressed() {
        // Do nothing
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.logMessage("- Starting PreCommissioning Activity -");
        setContentView(R.layout.layout_precommissioning_activity);
        topView = findViewById(R.id.precommissioning_top_view);
        topView.setProgressState(INITIAL_PROGRESS, false);
        topView.setSubtitleVisible(false);
        topView.hidePercent();
        topView.showMessage(LocalizationManager.getInstance().getString("API_Please_Wait__MAX_30"));
        topView.setTitle(LocalizationManager.getInstance().getString(
                "API_Activator_PreCommissioning_Processing_Text__MAX_60"
        ));

        MaterialProgressBar progressBar = topView.getProgressBar();
        // Cancels any earlier animator before the reference is replaced by the new one.
        if (progressAnimator != null)
            progressAnimator.cancel();

        // Ends at 90 rather than 100, so the bar stops short of full. With the 90-second duration
        // set below, it advances about 1 percent per second.
        progressAnimator = ValueAnimator.ofFloat(0.0f, 90.0f);
        progressAnimator.addListener(new PreCommissioningActivity$4(this));

        progressAnimator.addUpdateListener(new PreCommissioningActivity$5(progressBar));
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(1000 * 90);
        progressAnimator.start();
        startAutoProcedure(true);
    }

    @Override
    protected final String getScreenName() {
        return "PreCommissioning";
    }

    /**
     * The decision reads the activity's identity status. The status argument is only passed on to
     * handlePreCommissioningIfNecessary.
     */
    @Override
    public final void onIdle(final StatusSetApp.StatusObject status) {
        // The identity flag is a Boolean that can be null. Null counts as not ready, so no popup
        // is shown and the flow falls through to openProcessingScreen.
        boolean isCommissioning = mIdentityStatusSetApp.isPreCommissioning();
        Boolean isActivated = mIdentityStatusSetApp.getIdentityFlag();

        // All four must hold. For example, a flagged SupportHelper or an identity flag of true
        // sends the flow to openProcessingScreen instead.
        boolean startPreCommissioning = !SupportHelper.getInstance().isFlagged() && isActivated != null && !isActivated && isCommissioning;
        if (startPreCommissioning) {
            // Pre-commissioning work is deferred until the popup is dismissed, and the status
            // captured now is the one handlePreCommissioningIfNecessary receives then.
            final CompletionHandlerCallBack completionHandlerCallBack = new CompletionHandlerCallBack() {
                @Override
                public void completionHandler() {
                    handlePreCommissioningIfNecessary(status);
                }
            };

            // Held false until PreCommissioningActivity$2.onDismiss sets it back, after the
            // handler has run.
            allowStatusUpdates = false;
            SetAppPopupConditions conditions = new SetAppPopupConditions(null, CustomPopupScreenId.Processing_Screen_ZenneRio, mIdentityStatusSetApp.identity.getIdentity());
            CustomPopupManager.getInstance().showCustomPopUpIfNeeded(conditions, this, new PreCommissioningActivity$2(this, completionHandlerCallBack));
        } else {
            openProcessingScreen();
        }
    }

    private void handlePreCommissioningIfNecessary(StatusSetApp.StatusObject status) {
        // The mode comes from the activity's own status, not from the status argument, which only
        // travels on to handleRepetitiveUploadIfNecessary. A mode other than the two ZENNERIO ones
        // does nothing here.
        Status.DeviceMode deviceMode = mIdentityStatusSetApp.status.getDeviceMode();
        AppLogger.logMessage("handlePreCommissioningIfNecessary. DeviceMode:" + deviceMode.name());
        if (deviceMode == Status.DeviceMode.ZENNERIO_ACTIVATED) {

            mFirebaseAnalytics.logEvent("ZenneRio_Activated", new Bundle());

            DeviceIdentitySetApp.UrlData surlCode = DeviceIdentitySetApp.fetchUrl("ZENNERIO");
            openPortiaUrl(surlCode);
        } else if (deviceMode == Status.DeviceMode.ZENNERIO_NOT_ACTIVATED) {

            mFirebaseAnalytics.logEvent("ZenneRio_Not_Activated", new Bundle());

            String partNumber = QRManager.getInstance().getPartNumber();
            // Activation firmware chosen for the part number currently held by QRManager.
            ArrayList<FirmwareVersionInfo> firmwareList = UpdateFirmwareUtils.getActivationFirmware(partNumber);

            // The upload below starts only when this check returns false. A true result leaves the
            // flow to that check.
            boolean needToUpgrade = handleRepetitiveUploadIfNecessary(firmwareList, mIdentityStatusSetApp.getIdentityFlag(), status);
            if (!needToUpgrade) {
                startUploadingProcess(firmwareList, new PreCommissioningActivity$1(this));
            }
        }
    }

    /**
     * Applies the same four-part test as onIdle to the caller's values and opens this activity
     * when the test passes. Returns whether it did.
     */
    public static boolean startPreCommissioningIfNeeded(SetAppBaseActivity activity, boolean isCommissioning, Boolean isActivated) {
        boolean startPreCommissioning = !SupportHelper.getInstance().isFlagged() && isActivated != null && !isActivated && isCommissioning;
        if (startPreCommissioning) {
            Intent intent = new Intent(activity, PreCommissioningActivity.class);
            activity.startActivityFromIntent(intent);
        }
        return startPreCommissioning;
    }

    /**
     * Static hook so that PreCommissioningActivity$4 can clear the private animator field.
     */
    static void clearProgressAnimator(PreCommissioningActivity activity) {
        activity.progressAnimator = null;
    }
}
