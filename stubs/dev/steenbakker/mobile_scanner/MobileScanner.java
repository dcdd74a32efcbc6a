// A stand-in for the Flutter host's barcode scanner plug-in (not in this tree or served here),
// written from the app's calls: no scanner stands behind it, so each camera frame is let go.
package dev.steenbakker.mobile_scanner;

import androidx.camera.core.ImageProxy;

public class MobileScanner {
    public static void d(MobileScanner scanner, ImageProxy image) {
        image.close();
    }
}
