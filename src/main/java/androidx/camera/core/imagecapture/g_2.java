/*
 * Pairs two Consumer callbacks for a SingleBundlingNode, chosen by b. Kind 0 passes an arriving
 * ImageProxy to SingleBundlingNode.a. Any other value records a new ProcessingRequest in the
 * node's field a, after both of its conditions have been passed to Preconditions.h. It then
 * attaches a SingleBundlingNode$1 callback to the request's future i on the executor from
 * CameraXExecutors.a.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.core.util.Consumer;
import androidx.core.util.Preconditions;

import java.util.concurrent.Executor;

public final class g_2 implements Consumer {
    // Selects which callback this instance runs.
    public final int b;
    public final SingleBundlingNode n;

    public g_2(SingleBundlingNode node, int i) {
        this.b = i;
        this.n = node;
    }

    @Override
    public final void accept(Object object) {
        switch (this.b) {
            case 0:
                SingleBundlingNode.a(this.n, (ImageProxy) object);
                return;
            default:
                SingleBundlingNode singleBundlingNode = this.n;
                ProcessingRequest processingRequest = (ProcessingRequest) object;
                Threads.a();
                // Example: a request whose f() list holds two entries makes singleImage false, and
                // that false value goes to Preconditions.h with the multi-image message.
                int size = processingRequest.f().size();
                boolean singleImage = size == 1;
                Preconditions.h("Cannot handle multi-image capture.", singleImage);
                boolean noPendingRequest = singleBundlingNode.a == null;
                Preconditions.h("Already has an existing request.", noPendingRequest);
                // The field is set before Futures.b receives the callback, so the node already
                // holds this request when that call is made.
                singleBundlingNode.a = processingRequest;
                SingleBundlingNode$1 callback = new SingleBundlingNode$1(singleBundlingNode, processingRequest);
                Executor executor = CameraXExecutors.a();
                Futures.b(processingRequest.i, callback, executor);
        }
    }
}
