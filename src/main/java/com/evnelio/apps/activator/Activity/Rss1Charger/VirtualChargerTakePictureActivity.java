/*
 * Runs a screen where the user photographs a charger with the PictureSelector camera, previews the
 * shot and uploads it. The charger and battery serials arrive as intent extras. The upload url and
 * image uuid are preloaded at creation through VirtualChargerController and cached in
 * mImageUrlInfo. On upload, startUpload checks the image path and the cached info, refetching and
 * re-entering through postUploadDecision when the info is missing. It then uploads the file with
 * VirtualChargerImageUploader, and handleUploadSuccess reports the uuid to the backend, opening
 * the session-ended screen only on a true reply. Each failure branch ends in
 * showUploadFailureDialog, and callback results are posted through mHandler before views are
 * touched.
 */
package com.evnelio.apps.activator.Activity.Rss1Charger;

import Logger.CommonKmmLogger;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.evnelio.apps.activator.Activity.SetAppBaseActivity;
import com.evnelio.apps.activator.R;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.models.BottomSheetPageData;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.SerialHelperDialogFragment;
import com.evnelio.common.views.SEDialog;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerController;
import com.evnelio.kmmsharedmodule.VirtualCharger.VirtualChargerImageUrlModel;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import translations.SetAppKmmTranslationsKeys;
import translations.TranslationKey;
import translations.TranslationManagerKmm;

public class VirtualChargerTakePictureActivity extends SetAppBaseActivity {
    /**
     * Read from the CHARGER_SERIAL extra and null when the extra is absent; used for the image url
     * fetch, the backend notification and the next screen's extras.
     */
    private String mChargerSerial;
    /**
     * Read from the BATTERY_SERIAL extra; used for the session banner check and as the first
     * argument of notifyImageUploaded.
     */
    private String mBatterySerial;
    /**
     * Its measured height sizes the help bottom sheet.
     */
    private LinearLayout mContentLayout;

    private ImageView mPreviewImage;
    private Button mTakePictureButton;
    private Button mUploadButton;
    private ProgressBar mUploadProgressBar;
    private FrameLayout mOverlayLayout;

    /**
     * Kept so a back press while the exit dialog is showing is ignored; both exit handlers reset
     * it to null.
     */
    private SEDialog mWarningDialog;

    private PictureSelector mPictureSelector;
    /**
     * First item of the last camera result; stays set across later captures.
     */
    private LocalMedia mSelectedMedia;
    /**
     * Set only once the captured file exists on disk; startUpload refuses to run while it is null.
     */
    private String mImagePath;

    // Cached upload url and image uuid, used for uploading and for notifying the backend.
    private VirtualChargerImageUrlModel mImageUrlInfo;

    @Override
    protected boolean shouldShowSessionBanner(@Nullable String serial) {
        // The serial argument is ignored; the decision is always made from the battery serial.
        return VirtualChargerController.INSTANCE.shouldShowSessionBanner(mBatterySerial);
    }

    @Override
    protected String getScreenName() {
        return "Virtual Charger Take Picture";
    }

    @Override
    public void onBackPressed() {
        // Prevents a second exit dialog from stacking on top of one that is already visible.
        if (mWarningDialog != null && mWarningDialog.isShowing())
            return;

        CommonKmmLogger.Companion.logEvent("Rss_Take_Pic_Screen_Warning_Exit_Dialog", null);
        AppLogger.logMessage("VirtualChargerTakePictureActivity: ShowWarningExitDialog");

        // The primary button is Back and the secondary is Cancel; the two callback objects differ
        // only by the index 0 or 1 they are built with.
        mWarningDialog = new SEDialog.Builder(this)
                .title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Exit_Warning_Dialog_Title(), null))
                .body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Exit_Warning_Dialog_Body(), null))
                .primaryText(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Back", ""), null))
                .secondaryText(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Cancel", ""), null))
                .onPrimary(new VirtualChargerTakePictureCallback(this, 0))
                .onSecondary(new VirtualChargerTakePictureCallback(this, 1))
                .show();
    }

    /**
     * Clears the dialog reference before finishing, so no stale dialog is left referenced by the
     * activity.
     */
    static void onExitBackClicked(VirtualChargerTakePictureActivity activity) {
        CommonKmmLogger.Companion.logEvent("Rss_Take_Pic_Screen_Warning_Exit_Back", null);
        AppLogger.logMessage("VirtualChargerTakePictureActivity: ShowWarningExitDialog: user clicked on back");
        activity.mWarningDialog = null;
        activity.finish();
    }

    /**
     * Only dismisses the dialog and stays on the screen; clearing the reference lets the next back
     * press build a fresh dialog.
     */
    static void onExitCancelClicked(VirtualChargerTakePictureActivity activity, SEDialog dialog) {
        CommonKmmLogger.Companion.logEvent("Rss_Take_Pic_Screen_Warning_Exit_Cancel", null);
        AppLogger.logMessage("VirtualChargerTakePictureActivity: ShowWarningExitDialog: user clicked on cancel");
        activity.mWarningDialog = null;
        dialog.dismiss();
    }

    /**
     * Initializes Layout, basic attributes, image picker and view logic.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logMessage("Starting VirtualChargerTakePictureActivity");
        setContentView(R.layout.virtual_charger_take_picture_layout);
        // The drawer is hidden so this screen shows only the capture flow.
        getDrawerView().hide();
        CommonKmmLogger.Companion.logEvent("Rss_Charger_Take_Pic_Screen", null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Read charger + battery identifiers passed from the previous activity.
        Intent intent = getIntent();
        // When there is no intent, both serials stay null and later controller calls receive null.
        if (intent != null) {
            mChargerSerial = intent.getStringExtra("CHARGER_SERIAL");
            mBatterySerial = intent.getStringExtra("BATTERY_SERIAL");
        }

        mContentLayout = findViewById(R.id.layout_content);
        mPreviewImage = findViewById(R.id.preview_image);

        TextView title = findViewById(R.id.title);
        title.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Take_Picture_Screen_Title(), null));

        TextView helpButton = findViewById(R.id.help_btn);
        helpButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Take_Picture_Screen_Help_Button(), null));
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonKmmLogger.Companion.logEvent("Rss_Charger_Take_Pic_Screen_Help_Button", null);
                ArrayList<BottomSheetPageData> pages = new ArrayList<>();
                pages.add(new BottomSheetPageData(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Take_Picture_Screen_Help_Info(), null), R.drawable.activator_rss_take_pic_card));

                // The sheet height is the content height minus 50 px, measured at click time when
                // layout has run; for example, a 1200 px content area gives a 1150 px sheet.
                int height = mContentLayout.getHeight() - 50;
                SerialHelperDialogFragment fragment = SerialHelperDialogFragment.newInstance(height, pages);
                fragment.show(getSupportFragmentManager(), "serial_helper_dialog_fragment");
            }
        });

        TextView secondaryText = findViewById(R.id.secondary_text);
        secondaryText.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Take_Picture_Screen_Text(), null));

        // One selector is created per activity instance and reused for every capture and retake.
        mPictureSelector = PictureSelector.create(this);

        mTakePictureButton = findViewById(R.id.primary_btn);
        mTakePictureButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Take_Picture_Screen_Take_Pic_Button(), null));
        mTakePictureButton.setVisibility(View.VISIBLE);
        mTakePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.logMessage("VirtualChargerTakePictureActivity: user clicked on taking a picture");
                // Disabled at once to stop a double tap from opening the camera twice; onStart
                // enables it again when the activity becomes visible.
                mTakePictureButton.setEnabled(false);
                CommonKmmLogger.Companion.logEvent("Rss_Take_Pic_Screen_Take_Pic_Button", null);
                PictureSelectionCameraModel model = mPictureSelector.openCamera(SelectMimeType.ofImage());

                // Photos are written under the app's private files directory in a RssChargerPhotos
                // subfolder, for example <filesDir>/RssChargerPhotos.
                model.setOutputCameraDir(CommonInitializer.getInstance().getApplicationContext().getFilesDir() + File.separator + "RssChargerPhotos");
                model.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                model.forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        try {
                            // Only the first returned item is used; an empty or null result leaves
                            // mSelectedMedia unchanged.
                            if (result != null && result.size() > 0) {
                                mSelectedMedia = result.get(0);
                            }

                            // These early returns leave the preview, the button state and
                            // mImagePath as they were.
                            if (mSelectedMedia == null || mSelectedMedia.getRealPath() == null) {
                                return;
                            }

                            File file = new File(mSelectedMedia.getRealPath());
                            if (!file.exists()) {
                                return;
                            }

                            // Assigned before decoding, so a file that exists but fails to decode
                            // still becomes the upload source.
                            mImagePath = mSelectedMedia.getRealPath();

                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            if (bitmap == null) {
                                AppLogger.logError("VirtualChargerTakePictureActivity: BitmapFactory.decodeFile returned null");
                                return;
                            }

                            // The take button switches to retake styling and the overlay with the
                            // upload button appears before the bitmap is shown.
                            showRetakeState();
                            mPreviewImage.setImageBitmap(bitmap);

                            // A new single-thread executor is created for each capture and is
                            // given the decoded bitmap and its file.
                            ExecutorService bitmapExecutor = Executors.newSingleThreadExecutor();
                            bitmapExecutor.execute(new BitmapCompressTask(bitmap,file));

                            // Portrait is requested again after returning from the camera, which
                            // was also configured for portrait.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            AppLogger.logMessage("VirtualChargerTakePictureActivity: Image ready. Path: " + file.getAbsolutePath());
                        } catch (Exception e) {
                            // Any exception during result handling is logged and swallowed, so the
                            // screen stays usable and the user can retry.
                            AppLogger.logError("VirtualChargerTakePictureActivity: exception taking picture: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onCancel() {
                        AppLogger.logMessage("VirtualChargerTakePictureActivity: user canceled picture selection ");
                    }
                });
            }
        });

        mUploadProgressBar = findViewById(R.id.progress_bar);
        mUploadProgressBar.setVisibility(View.GONE);
        try {
            // The spinner is tinted white; any failure while tinting is ignored because it only
            // affects appearance.
            if (mUploadProgressBar.getIndeterminateDrawable() != null) {
                mUploadProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(com.evnelio.common.R.color.White), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            // Ignore the tint error and continue the flow.
        }

        // Overlay is shown once a preview exists.
        mOverlayLayout = findViewById(R.id.overlay_layout);
        // Hidden until showRetakeState runs after the first successful capture.
        mOverlayLayout.setVisibility(View.GONE);

        mUploadButton = findViewById(R.id.secondary_btn);
        mUploadButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Take_Picture_Screen_Upload_Button(), null));
        mUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.logMessage("VirtualChargerTakePictureActivity: user clicked on uploading a picture");
                CommonKmmLogger.Companion.logEvent("Rss_Take_Pic_Screen_Upload_Button", null);
                startUpload();
            }
        });

        setToolbarBackButton(true);

        // Preload image url information, upload actions still re-check it before notifying the backend.
        fetchImageUrlInformation(null);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (mTakePictureButton != null) {
            // Re-enables capture after the camera screen returns, or after any other restart of
            // the activity.
            mTakePictureButton.setEnabled(true);
        }
    }

    /**
     * Control the upload process and first verify we have the required information.
     * If we are missing the imageUrlInfo then we need to fetch it from the backend.
     * This process involves 3 major steps:
     * 1. Request fetching image information
     * 2. Uploading the image
     * 3. Notify the backend we have finished the upload process
     */
    private void startUpload() {
        // Guards against uploading before a picture has been taken; the user sees a generic error
        // toast and no loading UI is shown.
        if (mImagePath == null) {
            AppLogger.logError("VirtualChargerTakePictureActivity: can't upload, image path null");
            CommonKmmLogger.Companion.logEvent("Rss_Charger_Upload_Pic_General_Error", null);
            ToastManager.getInstance().showToast(TranslationManagerKmm.INSTANCE.getString(new TranslationKey("API_Error_Something_Went_Wrong", ""), null), Toast.LENGTH_LONG);

            return;
        }

        // The button and loading UI are set before any asynchronous work; only
        // showUploadFailureDialog enables the button again, so after success it stays disabled.
        mUploadButton.setEnabled(false);

        mUploadProgressBar.setVisibility(View.VISIBLE);
        showLoadingDialog();

        // The info counts as missing if the model is null or either the url or the uuid is empty;
        // for example, a url with an empty uuid still forces a refetch.
        boolean isMissingImageInfo = mImageUrlInfo == null || TextUtils.isEmpty(mImageUrlInfo.getUrl()) || TextUtils.isEmpty(mImageUrlInfo.getImageUuid());
        if (isMissingImageInfo) {
            AppLogger.logMessage("VirtualChargerTakePictureActivity: we are missing image url information..");
            // On a usable fetch, postUploadDecision calls startUpload again, and that second pass
            // finds the cached info and goes on to the actual upload.
            fetchImageUrlInformation(new ImageHandlerInterface() {
                @Override
                public void onFetched(boolean success) {
                    postUploadDecision(success);
                }
            });

            return;
        }

        // The file at mImagePath is sent to the fetched url; the callback result is moved onto
        // mHandler before any view is changed.
        new VirtualChargerImageUploader().uploadImage(mImagePath , mImageUrlInfo.getUrl(), new VirtualChargerImageUploader.UploadCallback() {
            @Override
            public void onUploadFinished(boolean success) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            handleUploadSuccess();
                            return;
                        }

                        handleUploadFailure();
                    }
                });
            }
        });
    }

    /**
     * Posting through mHandler keeps the UI work on the handler's thread; success reruns
     * startUpload from the top, so the image path and the cached info are both checked again.
     */
    void postUploadDecision(boolean success) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    startUpload();
                    return;
                }

                handleUploadFailure();
            }
        });
    }

    /**
     * Turns the primary button into a secondary-styled retake button with translated text and
     * shows the overlay that holds the upload button.
     */
    private void showRetakeState() {
        if (mTakePictureButton != null) {
            mTakePictureButton.setText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Take_Picture_Screen_Retake_Button(), null));
            mTakePictureButton.setBackground(ContextCompat.getDrawable(CommonInitializer.getInstance().getApplicationContext(), com.evnelio.common.R.drawable.secondary_button));
            mTakePictureButton.setTextColor(ContextCompat.getColor(CommonInitializer.getInstance().getApplicationContext(), com.evnelio.common.R.color.secondary_button_label));
        }

        if (mOverlayLayout != null) {
            mOverlayLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the upload url and image uuid used for uploading and for notifying the backend.
     */
    private void fetchImageUrlInformation(@Nullable ImageHandlerInterface handler) {
        // The router receives this activity and the optional handler; the charger serial
        // identifies which upload slot is requested.
        VirtualChargerController.INSTANCE.getImageUrl(mChargerSerial, new VirtualChargerCallbackRouter(this, handler));
    }

    /**
     * Stores the fetched image url information and reports whether it is usable.
     */
    void onImageUrlFetched(@Nullable ImageHandlerInterface handler, @Nullable VirtualChargerImageUrlModel model) {
        // The result is stored even when it is null or incomplete, so a failed fetch replaces
        // earlier cached info and the next upload refetches.
        mImageUrlInfo = model;

        if (model == null) {
            AppLogger.logError("VirtualChargerTakePictureActivity: fetchImageUrlInformation failure.");
            // When called from the preload, the handler is null and a failure is only logged.
            if (handler != null) handler.onFetched(false);

            return;
        }

        // Both the url and the uuid are checked here; startUpload and handleUploadSuccess
        // check them again.
        if (TextUtils.isEmpty(model.getUrl()) || TextUtils.isEmpty(model.getImageUuid())) {
            AppLogger.logError("VirtualChargerTakePictureActivity: fetchImageUrlInformation succeeded but missing url or uuid. " );
            if (handler != null) handler.onFetched(false);

            return;
        }

        AppLogger.logMessage("VirtualChargerTakePictureActivity: fetchImageUrlInformation succeeded.");
        // Success is reported only when both the url and the uuid are non-empty.
        if (handler != null) handler.onFetched(true);
    }

    /**
     * The image was uploaded successfully. Notify the backend and move to the next step of the flow.
     */
    private void handleUploadSuccess() {
        // The cached info is checked again because it may have been replaced by a later fetch
        // since the upload started.
        boolean isMissingImageInfo = mImageUrlInfo == null || TextUtils.isEmpty(mImageUrlInfo.getUrl()) || TextUtils.isEmpty(mImageUrlInfo.getImageUuid());
        if (isMissingImageInfo) {
            AppLogger.logMessage("VirtualChargerTakePictureActivity: notifyImageUploaded failure.. missing imageUrlInfo: " + mImageUrlInfo);
            handleUploadFailure();

            return;
        }

        // The battery serial, the image uuid and the charger serial are passed in that order; the
        // reply is handled on mHandler.
        VirtualChargerController.INSTANCE.notifyImageUploaded(mBatterySerial, mImageUrlInfo.getImageUuid(), mChargerSerial, new VirtualChargerController.ChargerActionInterface() {
            @Override
            public void onResponse(@Nullable Boolean success) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog and the progress bar are cleared on both outcomes
                        // before branching.
                        VirtualChargerTakePictureActivity.this.dismissLoadingDialog();
                        mUploadProgressBar.setVisibility(View.GONE);

                        // A null or false response is treated as a failure.
                        if (Boolean.TRUE.equals(success)) {
                            VirtualChargerTakePictureActivity.this.onUploadSuccess();
                            return;
                        }

                        handleUploadFailure();
                    }
                });
            }
        });
    }

    private void onUploadSuccess() {
        // The mFinished flag, checked and set under the activity lock, makes a repeated success
        // call do nothing, so the next screen is started at most once.
        synchronized (VirtualChargerTakePictureActivity.this) {
            if (mFinished) {
                return;
            }

            mFinished = true;
            AppLogger.logMessage("VirtualChargerTakePictureActivity: Uploaded Successfully");
            ToastManager.getInstance().showToast(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Take_Picture_Screen_Upload_Success(), null), Toast.LENGTH_LONG);

            // Both serials are forwarded under the same extra keys this screen reads in onCreate.
            Intent intent = new Intent(VirtualChargerTakePictureActivity.this, VirtualChargerSessionEndedActivity.class);
            intent.putExtra("CHARGER_SERIAL", mChargerSerial);
            intent.putExtra("BATTERY_SERIAL", mBatterySerial);

            startActivityFromIntent(intent);
        }
    }

    private void handleUploadFailure() {
        // Every failure path funnels through here, so all of them get the same dialog and UI
        // reset.
        showUploadFailureDialog();
    }

    private void showUploadFailureDialog() {
        // Posted to mHandler so it can be called from any callback; it clears the loading state
        // and enables the upload button again so the user can retry.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                VirtualChargerTakePictureActivity.this.dismissLoadingDialog();
                mUploadButton.setEnabled(true);
                mUploadProgressBar.setVisibility(View.GONE);

                CommonKmmLogger.Companion.logEvent("Rss_Charger_Upload_Pic_Failure_Dialog", null);
                new SEDialog.Builder(VirtualChargerTakePictureActivity.this)
                        .title(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Take_Picture_Screen_Upload_Failure_Dialog_Title(), null))
                        .body(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Take_Picture_Screen_Upload_Failure_Dialog_Body(), null))
                        .primaryText(TranslationManagerKmm.INSTANCE.getString(new SetAppKmmTranslationsKeys().getAPI_Activator_Rss_Charger_Take_Picture_Screen_Upload_Failure_Dialog_Button(), null))
                        .onPrimary(dialog -> {
                        }).show();
            }
        });
    }

    // ------------------- Interfaces ------------------

    /**
     * Callback reporting whether usable image url information was fetched.
     * @param success Fetched image url information from server.
     */
    interface ImageHandlerInterface {
        /**
         * Receives true only when the fetched model has both a non-empty url and a non-empty uuid.
         */
        void onFetched(boolean success);
    }
}
