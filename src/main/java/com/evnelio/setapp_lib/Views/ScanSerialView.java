/*
 * A compound view that wraps a zxing DecoratedBarcodeView with flash and camera-flip buttons and
 * forwards detected barcodes to a listener. The constructor inflates the layout and wires the
 * buttons. initialize must be called next with the host activity, intent and formats: it creates
 * the CameraCaptureManager that the pause, resume, save and destroy methods use, and those methods
 * do nothing until then. Flipping the camera reruns initialize with the stored arguments and
 * restarts the scanner.
 */
package com.evnelio.setapp_lib.Views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.firestore.d;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.evnelio.common.R;
import com.evnelio.common.barcodescanning.BarcodeDetected;
import com.evnelio.common.zxing.CameraCaptureManager;
import com.evnelio.setapp_lib.utils.Utils;

import java.util.Collection;

public class ScanSerialView extends LinearLayout implements BarcodeDetected {

    /**
     * The ordinal is used as the requested camera id, so back is 0 and front is 1.
     */
    public enum CameraMode {
        back,
        front
    }

    public interface ScanSerialListener{
        void onBarcodeDetected(String barcode, BarcodeFormat format);
    }

    private CameraCaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;
    private ImageView flashButton;
    private ScanSerialListener listener;
    /**
     * Local record of the torch state, flipped on each click and used to choose the button icon.
     */
    private boolean flashOn = false;
    private CameraMode cameraMode = CameraMode.back;

    /**
     * Kept so a camera flip can rerun initialize with the same arguments.
     */
    private Intent scanIntent;
    private Bundle scanBundle;
    private Activity activity;
    private Collection<BarcodeFormat> formats;

    public ScanSerialView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewInflate = inflater.inflate(R.layout.zxing_scan_qr_serial_view, this);
        barcodeView = viewInflate.findViewById(R.id.barcodeView);
        barcodeView.setStatusText("");
        barcodeView.getStatusView().setVisibility(View.GONE);

        flashButton = viewInflate.findViewById(R.id.flashButton);
        // The button is hidden on devices without a flash.
        flashButton.setVisibility(Utils.hasCameraFlash() ? View.VISIBLE : View.GONE);
        flashButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles only when the permission check on the stored activity passes and a flash
                // exists. flashOn flips before setTorch, so the icon matches the requested state.
                if(Utils.requestRequiredPermissions(activity)) {
                    if (Utils.hasCameraFlash()) {
                        if (barcodeView != null && barcodeView.getBarcodeView() != null) {
                            flashOn = !flashOn;
                            barcodeView.getBarcodeView().setTorch(flashOn);

                            if (flashButton != null) {
                                flashButton.setImageResource(flashOn ? R.drawable.ic_flashlight_on : R.drawable.ic_flashlight_off);
                            }
                        }
                    }
                }
            }
        });

        ImageView flipCamera = viewInflate.findViewById(R.id.flip_camera);
        flipCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The mode flips even when the inner barcode view is missing.
                    cameraMode = cameraMode == CameraMode.back ? CameraMode.front : CameraMode.back;

                    if (barcodeView.getBarcodeView() != null) {
                        CameraSettings settings = new CameraSettings();
                        settings.setRequestedCameraId(cameraMode.ordinal());
                        barcodeView.getBarcodeView().setCameraSettings(settings);

                        if(activity != null && scanIntent != null) {
                            // Builds a new capture manager that replaces the old one, keeping the
                            // stored listener. The flash button is then shown only for the back
                            // camera, and pausing then resuming restarts decoding on the new
                            // camera.
                            initialize(activity, scanIntent, scanBundle, listener, formats);

                            flashButton.setVisibility(cameraMode == CameraMode.back ? View.VISIBLE : View.GONE);
                            pauseScanner();
                            resumeScanner();
                        }
                    }
                }catch(Exception e){
                    // Any failure during the flip is caught and passed with a message to d.A;
                    // cameraMode stays toggled.
                    d.A(e, new StringBuilder("Failed flipping camera: "));
                }
            }
        });
    }

    /**
     * The decoder factory limits decoding to the given formats. Each call builds a new capture
     * manager from the intent and saved state, and a null listener keeps the one set before.
     */
    public void initialize(Activity activity, Intent intent, Bundle savedInstanceState, ScanSerialListener listener, Collection<BarcodeFormat> formats) {
        if (barcodeView.getBarcodeView() != null) {
            barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        }

        this.activity = activity;
        scanBundle = savedInstanceState;
        scanIntent = intent;
        this.formats = formats;

        captureManager = new CameraCaptureManager(activity, barcodeView, this);
        captureManager.initializeFromIntent(intent, savedInstanceState);

        if (listener != null) {
            this.listener = listener;
        }
    }

    public void destroyScanner() {
        if (captureManager != null){
            captureManager.onDestroy();
        }
    }

    public void saveScannerState(Bundle bundle) {
        if (captureManager != null) {
            captureManager.onSaveInstanceState(bundle);
        }
    }

    public void pauseScanner() {
        if (captureManager != null){
            captureManager.onPause();
        }
    }

    /**
     * Resume also starts decoding again, which is why the flip sequence calls it after pause.
     */
    public void resumeScanner() {
        if (captureManager != null) {
            captureManager.onResume();
            captureManager.decode();
        }
    }

    @Override
    public void onBarcodeDetected(String text, BarcodeFormat format) {
        if(listener != null){
            listener.onBarcodeDetected(text, format);
        }
    }
}
