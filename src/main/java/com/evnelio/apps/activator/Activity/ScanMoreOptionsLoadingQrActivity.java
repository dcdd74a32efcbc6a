/*
 * Offers two ways to supply a device code: reading a barcode from a picked image, or typing the
 * details by hand. The image path runs launchImagePicker, and onActivityResult then downsamples
 * the picked image and decodes it with ZXing's MultiFormatReader. The decoded text and format go
 * back to the caller through setResult, and the screen finishes. Both rows are disabled by their
 * click handlers, $1 and $2, and enabled again in onStart, which also refreshes the labels. The
 * manual-entry texts switch while SupportHelper is flagged.
 */
package com.evnelio.apps.activator.Activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.firestore.d;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.evnelio.apps.activator.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.managers.ToastManager;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.setapp_lib.SupportHelper;

import java.io.InputStream;

public class ScanMoreOptionsLoadingQrActivity extends SetAppBaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    private int REQUEST_PICK_IMAGE = 100;

    private TextView titleView, fromImageTitleView, fromImageTextView, typeManuallyTitleView, typeManuallyTextView;
    private LinearLayout loadQrLayout, typeManuallyLayout;

    @Override
    protected final String getScreenName() { return "Scan More Options To Load QR Activity"; }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scan_more_options_loading_qr_activity);

        AppLogger.logMessage("ScanMoreOptionsLoadingQrActivity");

        setToolbarBackButton(true);

        titleView = (TextView) findViewById(R.id.scan_more_options_loading_qr_title_view);
        fromImageTitleView = (TextView) findViewById(R.id.scan_more_options_loading_qr_from_image_title_view);
        fromImageTextView = (TextView) findViewById(R.id.scan_more_options_loading_qr_from_image_text_view);
        loadQrLayout = (LinearLayout) findViewById(R.id.scan_more_options_loading_qr_from_image_layout);
        loadQrLayout.setOnClickListener(new ScanMoreOptionsLoadingQrActivity$1(this));
        typeManuallyTitleView = (TextView) findViewById(R.id.scan_more_options_loading_qr_type_manually_title_view);
        typeManuallyTextView = (TextView) findViewById(R.id.scan_more_options_loading_qr_type_manually_text_view);
        typeManuallyLayout = (LinearLayout) findViewById(R.id.scan_more_options_loading_qr_type_manually_layout);
        typeManuallyLayout.setOnClickListener(new ScanMoreOptionsLoadingQrActivity$2(this));
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // When mLastIntent is set, onStart returns early and leaves the rows and labels as they
        // are.
        if (mLastIntent != null)
            return;

        if (loadQrLayout != null)
            loadQrLayout.setEnabled(true);

        if (typeManuallyLayout != null)
            typeManuallyLayout.setEnabled(true);

        updateLabels();
    }

    /**
     * Opens a chooser for any image type. The pick comes back to onActivityResult under
     * REQUEST_PICK_IMAGE.
     */
    public void launchImagePicker() {
        Intent imagePickerIntent = new Intent();
        imagePickerIntent.setType("image/*");
        imagePickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(imagePickerIntent, "Select Picture"), REQUEST_PICK_IMAGE);
        // Re-enables the row right after the chooser starts, undoing the disable done by
        // ScanMoreOptionsLoadingQrActivity$1.
        loadQrLayout.setEnabled(true);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A different request code or a cancelled pick is ignored, and no toast is shown.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            Uri filePath = data.getData();
            // Stays null on every failure path, and the check after the try turns a null result
            // into the error toast.
            Result result = null;
            try {
                ContentResolver resolver = getContentResolver();
                if (filePath != null && resolver != null) {

                    InputStream inputStream = resolver.openInputStream(filePath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first decode fills options.outWidth and outHeight, which size the loop
                    // below.
                    Bitmap origBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    // Halve the sample size until both sides drop below the minimum
                    int scale = 1;
                    int MIN = 1000;
                    // Example for a 4000 x 3000 image: at scale 1, 2000 and 1500 both reach 1000,
                    // so scale becomes 2. At scale 2, 1000 passes but 750 does not, so scale stays
                    // 2 and the second decode yields 2000 x 1500. The result is always a power of
                    // two.
                    while (options.outWidth / scale / 2 >= MIN && options.outHeight / scale / 2 >= MIN) {
                        scale *= 2;
                    }
                    // Fresh options, so the second decode uses only the computed sample size.
                    options = new BitmapFactory.Options();
                    options.inSampleSize = scale;

                    origBitmap.recycle();

                    // The stream is opened again because the first decode has already read the
                    // first one.
                    inputStream = resolver.openInputStream(filePath);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    if (bitmap == null) {
                        AppLogger.logMessage("error: unable to load bitmap from file :" + filePath.toString());
                    } else {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // One int per pixel, the packed ARGB layout that RGBLuminanceSource reads.
                        int[] pixels = new int[width * height];

                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        // The pixels have been copied into the array, so the bitmap can be
                        // recycled before decoding.
                        bitmap.recycle();

                        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                        BinaryBitmap bitmapNew = new BinaryBitmap(new HybridBinarizer(source));

                        MultiFormatReader reader = new MultiFormatReader();
                        // decode throws when no barcode is found, and the catch below then leaves
                        // result null.
                        result = reader.decode(bitmapNew);
                    }
                }
            } catch (Exception e) {
                // An exception from opening the stream, decoding the bitmap or reading the barcode
                // lands here and leaves result null.
                d.q(e, new StringBuilder("exception while loading image: "));
            }

            // A decoded result with empty text is handled the same way as no result.
            if (result == null || TextUtils.isEmpty(result.getText())) {
                ToastManager.getInstance().showToast(LocalizationManager.getInstance().getString("API_Activator_Scan_More_Options_Load_QR_From_Image_Error"), Toast.LENGTH_LONG, false);
            } else {
                Intent data2 = new Intent();
                String code = result.getText();
                BarcodeFormat format = result.getBarcodeFormat();

                data2.putExtra("MORE_OPTIONS_BARCODE", code);
                data2.putExtra("MORE_OPTIONS_BARCODE_FORMAT", format);
                // True only when a format and a non-empty code both came back. In this branch the
                // code is already known to be non-empty.
                data2.putExtra("LOAD_QR_FROM_IMAGE_ARG", (format != null && !TextUtils.isEmpty(code)));

                // Hands the barcode back to the caller and closes this screen.
                setResult(RESULT_OK, data2);
                finish();
            }
        }
    }

    /**
     * Refreshes the fixed texts and, while SupportHelper is flagged, switches the manual-entry
     * title and text to their support-mode keys.
     */
    @Override
    protected final void updateLabels() {

        super.updateLabels();

        if (titleView != null)
            d.t("API_Activator_Scan_More_Options_Load_QR_Title__MAX_40", titleView);

        if (fromImageTitleView != null)
            d.t("API_Activator_Scan_More_Options_Load_QR_From_Image_Title__MAX_30", fromImageTitleView);

        if (fromImageTextView != null)
            d.t("API_Activator_Scan_More_Options_Load_QR_From_Image_Text__MAX_80", fromImageTextView);

        if (typeManuallyTitleView != null)
            typeManuallyTitleView.setText(SupportHelper.getInstance().isFlagged() ?
                    LocalizationManager.getInstance().getString("API_Activator_Scan_More_Options_Support_Mode_Type_Manually_Title__MAX_30")
                    : LocalizationManager.getInstance().getString("API_Activator_Scan_More_Options_Type_Manually_Title__MAX_30"));

        if (typeManuallyTextView != null)
            typeManuallyTextView.setText(SupportHelper.getInstance().isFlagged() ?
                    LocalizationManager.getInstance().getString("API_Activator_Scan_More_Options_Support_Mode_Type_Manually_Text__MAX_80")
                    : LocalizationManager.getInstance().getString("API_Activator_Scan_More_Options_Type_Manually_Text__MAX_80"));
    }

    /**
     * Static accessors let the click handlers $1 and $2 reach the private row fields.
     */
    static LinearLayout getLoadQrLayout(ScanMoreOptionsLoadingQrActivity activity) { return activity.loadQrLayout; }

    static LinearLayout getTypeManuallyLayout(ScanMoreOptionsLoadingQrActivity activity) { return activity.typeManuallyLayout; }
}
