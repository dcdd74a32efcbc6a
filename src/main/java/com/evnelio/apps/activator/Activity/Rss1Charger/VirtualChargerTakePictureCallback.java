/*
 * Acts for VirtualChargerTakePictureActivity in two roles. As the image-fetch result handler it
 * always forwards to postUploadDecision; as a dialog button callback its target is picked by
 * index.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import com.evnelio.common.views.SEDialog;

/**
 * Image handler and dialog button callback for VirtualChargerTakePictureActivity.
 * `index` selects the handler that is invoked on click.
 */
public final class VirtualChargerTakePictureCallback implements VirtualChargerTakePictureActivity.ImageHandlerInterface, SEDialog.ButtonCallback {

    public final VirtualChargerTakePictureActivity activity;
    public final int index;

    public VirtualChargerTakePictureCallback(VirtualChargerTakePictureActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFetched(boolean isFetchSuccessful) {
        activity.postUploadDecision(isFetchSuccessful);
    }

    @Override
    public void onClick(SEDialog dialog) {
        // Only index 1 reaches onExitCancelClicked, which gets the dialog. Any other value calls
        // onExitBackClicked, which gets no dialog. onFetched ignores index.
        switch (index) {
            case 1:
                VirtualChargerTakePictureActivity.onExitCancelClicked(activity, dialog);
                break;
            default:
                VirtualChargerTakePictureActivity.onExitBackClicked(activity);
        }
    }
}
