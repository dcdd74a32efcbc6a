/*
 * Packs three Consumer callbacks into one class, chosen by the integer b given at construction.
 * Kind 0 passes a ProcessingRequest to the CaptureNode's b method, and kind 1 fails the
 * CaptureNode's current request with an ImageCaptureException. Any other value hands a
 * ProcessingNode input packet to that node's executor. n is cast to CaptureNode or ProcessingNode
 * to match the kind, so the node given to the constructor must fit the kind or accept throws
 * ClassCastException.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.processing.Node;
import androidx.core.util.Consumer;

public final class a_2 implements Consumer {

    // Selects which callback this instance runs.
    public final int b;
    public final Node n;

    public a_2(Node node, int i) {
        this.b = i;
        this.n = node;
    }

    @Override
    public final void accept(Object object) {
        switch (this.b) {
            case 0:
                ((CaptureNode) this.n).b((ProcessingRequest) object);
                return;
            case 1:
                CaptureNode captureNode = (CaptureNode) this.n;
                ImageCaptureException exception = (ImageCaptureException) object;
                Threads.a();
                ProcessingRequest processingRequest = captureNode.b;
                // When the node holds no request, the exception is dropped.
                if (processingRequest != null) {
                    processingRequest.j(exception);
                }
                return;
            default:
                ProcessingNode processingNode = (ProcessingNode) this.n;
                ProcessingNode.InputPacket packet = (ProcessingNode.InputPacket) object;
                // Work is posted only when packet.b().h() is false; otherwise the packet is
                // dropped without being processed.
                if (!packet.b().h()) {
                    // The runnable is this package's class e with kind 0, which calls
                    // ProcessingNode.a with this node and packet on the executor's thread.
                    processingNode.a.execute(
                            new e(
                                    0,
                                    processingNode,
                                    packet));
                    return;
                }
                return;
        }
    }
}
