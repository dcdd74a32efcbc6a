/*
 * One object serves two callbacks: an image-URL response and an SEDialog button click. Which
 * callback is usable depends on what was passed to the constructor, because each method casts both
 * fields to the types its target expects.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.common.views.SEDialog;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerImageUrlModel;

/**
 * Forwards image URL responses to VirtualChargerTakePictureActivity and
 * dialog button clicks to VirtualChargerStatusActivity.
 */
public final class VirtualChargerCallbackRouter
        implements VirtualChargerController.ChargerImageUrlInformation, SEDialog.ButtonCallback {

    public final SetAppBaseActivity activity;
    public final Object outcomeListener;

    /**
     * For onResponse, activity must be a VirtualChargerTakePictureActivity and outcomeListener an
     * ImageHandlerInterface. For onClick, they must be a VirtualChargerStatusActivity and a
     * String; null casts to String without error. A mismatch throws ClassCastException when the
     * callback fires, not at construction.
     */
    public VirtualChargerCallbackRouter(SetAppBaseActivity activity, Object outcomeListener) {
        this.activity = activity;
        this.outcomeListener = outcomeListener;
    }

    @Override
    public void onResponse(VirtualChargerImageUrlModel imageUrl) {
        VirtualChargerTakePictureActivity self = (VirtualChargerTakePictureActivity) activity;
        VirtualChargerTakePictureActivity.ImageHandlerInterface handler =
                (VirtualChargerTakePictureActivity.ImageHandlerInterface) outcomeListener;
        self.onImageUrlFetched(handler, imageUrl);
    }

    @Override
    public void onClick(SEDialog dialog) {
        VirtualChargerStatusActivity.onDialogButtonClick((VirtualChargerStatusActivity) activity, (String) outcomeListener);
    }
}
