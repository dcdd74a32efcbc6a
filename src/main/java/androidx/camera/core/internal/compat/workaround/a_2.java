/*
 * Comparator whose behavior depends on b. Kind 0 orders two session output configurations with
 * SurfaceSorter.a, and kind 1 orders two DocumentViewChange values with View.a. Any other value
 * orders Documents by the comparator held in n and breaks ties with Document.a.
 */
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;

import com.google.firebase.firestore.core.DocumentViewChange;
import com.google.firebase.firestore.core.View;
import com.google.firebase.firestore.model.Document;

import java.util.Comparator;

public final class a_2 implements Comparator {
    // Selects which comparison this instance performs.
    public final int b;
    public final Object n;
    /**
     * n is the object the chosen comparison uses, a SurfaceSorter, a View or a Comparator, and it
     * must match b.
     */
    public a_2(Object target, int i) {
        this.n = target;
        this.b = i;
    }

    @Override
    public int compare(Object o1, Object o2) {
        int kind = this.b;
        Object target = this.n;

        switch (kind) {
            case 0:
                return SurfaceSorter.a((SurfaceSorter) target,
                        (SessionConfig.OutputConfig) o1,
                        (SessionConfig.OutputConfig) o2);
            case 1:
                return View.a((View) target,
                        (DocumentViewChange) o1,
                        (DocumentViewChange) o2);
            default:
                Document document = (Document) o1;
                Document document2 = (Document) o2;
                // Example: if the comparator in n returns 0 for two documents, the answer comes
                // from Document.a; a nonzero result such as -1 is returned unchanged.
                int result = ((Comparator) target).compare(document, document2);
                // Ties fall back to the document comparator.
                return result != 0 ? result :  Document.a.compare(document, document2);
        }
    }
}
