/*
 * Consumer that takes a ProcessingRequest and passes it first to the CaptureNode's b method and
 * then to the NoMetadataImageReader's a method, always in that order.
 */
package androidx.camera.core.imagecapture;

import androidx.core.util.Consumer;

public final class b_2 implements Consumer {

    public final CaptureNode b;
    public final NoMetadataImageReader n;

    public b_2(CaptureNode captureNode, NoMetadataImageReader imageReader) {
        b = captureNode;
        n = imageReader;
    }

    @Override
    public final void accept(Object obj) {
        ProcessingRequest processingRequest = (ProcessingRequest) obj;
        b.b(processingRequest);
        n.a(processingRequest);
    }
}
