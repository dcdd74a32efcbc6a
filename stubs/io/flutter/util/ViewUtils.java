// A stand-in for Flutter's ViewUtils (Flutter's engine is not served here), written from the app's
// calls: only the visitor type that the app implements.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public interface ViewVisitor {
        boolean run(View view);
    }
}
