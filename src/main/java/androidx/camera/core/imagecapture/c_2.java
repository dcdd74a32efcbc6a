/*
 * Image-available listener for a CaptureNode: it takes the latest image from the reader and gives
 * it to the node. If no image comes back, or the reader throws IllegalStateException, it instead
 * fails the node's current ProcessingRequest with an ImageCaptureException.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.Threads;

public final class c_2 implements ImageReaderProxy.OnImageAvailableListener {

    public final CaptureNode a;

    public c_2(CaptureNode captureNode) {
        a = captureNode;
    }

    @Override
    public final void a(ImageReaderProxy imageReaderProxy) {
        CaptureNode captureNode = this.a;
        try {
            ImageProxy imageProxy = imageReaderProxy.acquireLatestImage();
            if (imageProxy != null) {
                captureNode.a(imageProxy);
            } else {
                ImageCaptureException exception = new ImageCaptureException("Failed to acquire latest image", null);
                Threads.a();
                ProcessingRequest processingRequest = captureNode.b;
                if (processingRequest != null) {
                    processingRequest.j(exception);
                }
            }
        } catch (IllegalStateException e) {
            ImageCaptureException failure = new ImageCaptureException("Failed to acquire latest image", e);
            Threads.a();
            ProcessingRequest processingRequest2 = captureNode.b;
            // If the node has no request in flight, the failure is dropped.
            if (processingRequest2 != null) {
                processingRequest2.j(failure);
            }
        }
    }
}
