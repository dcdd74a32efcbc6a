// A stand-in for sephiroth's tooltip library (not served here), written from the app's calls: the
// text is shown in a PopupWindow below its anchor view, and closes on a touch inside or outside it
// as the close policy says. Arrows, overlays and animations are not drawn.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {
    private Tooltip() {
    }

    public static TooltipView a(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public enum Gravity {
        /**
         * Only BOTTOM exists here, while the library's Gravity also has LEFT, RIGHT, TOP and
         * CENTER; the value given to the builder is never read, because TooltipView always opens
         * below the anchor.
         */
        BOTTOM
    }

    public static class ClosePolicy {
        boolean closeOnTouchInside;
        boolean closeOnTouchOutside;

        /** Closes the tooltip on a touch inside it. */
        public ClosePolicy b() {
            closeOnTouchInside = true;
            return this;
        }

        /** Closes the tooltip on a touch outside it. */
        public ClosePolicy c() {
            closeOnTouchOutside = true;
            return this;
        }
    }

    public static class Builder {
        final int id;
        View anchor;
        Gravity gravity;
        ClosePolicy closePolicy = new ClosePolicy();
        CharSequence text;
        Typeface typeface;
        int maxWidth;
        int styleRes;

        public Builder(int id) {
            this.id = id;
        }

        /** Sets the view to show the tooltip at, and on which side. */
        public Builder a(View anchor, Gravity gravity) {
            this.anchor = anchor;
            this.gravity = gravity;
            return this;
        }

        public Builder c(ClosePolicy closePolicy) {
            this.closePolicy = closePolicy;
            return this;
        }

        /** Sets the text. */
        public Builder f(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Sets the typeface of the text. */
        public Builder h(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /** Sets the maximum width in pixels. */
        public Builder e(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** Sets the style that the text view is themed with. */
        public Builder k(int styleRes) {
            this.styleRes = styleRes;
            return this;
        }

        /** One of the library's drawing options (arrow, overlay, animation): not drawn here. */
        public Builder i() {
            return this;
        }

        /** One of the library's drawing options (arrow, overlay, animation): not drawn here. */
        public Builder j() {
            return this;
        }

        /** One of the library's drawing options (arrow, overlay, animation): not drawn here. */
        public Builder d() {
            return this;
        }

        /** Ends the building. */
        public Builder b() {
            return this;
        }
    }

    public static class TooltipView {
        private final PopupWindow popup;
        private final View anchor;

        TooltipView(Context context, Builder builder) {
            anchor = builder.anchor;
            TextView textView = new TextView(builder.styleRes != 0 ? new ContextThemeWrapper(context, builder.styleRes) : context);
            textView.setText(builder.text);
            if (builder.typeface != null) {
                textView.setTypeface(builder.typeface);
            }
            if (builder.maxWidth > 0) {
                textView.setMaxWidth(builder.maxWidth);
            }
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Transparent, so no balloon is drawn around the text, unlike the library, which
            // paints a filled rounded background; a drawable is still set because older Android
            // versions dismiss a PopupWindow on outside touches only when it has one.
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(builder.closePolicy.closeOnTouchOutside);
            if (builder.closePolicy.closeOnTouchInside) {
                textView.setOnClickListener(v -> popup.dismiss());
            }
        }

        /** Shows the tooltip below its anchor once the anchor is laid out. */
        public void a() {
            anchor.post(() -> {
                if (anchor.getWindowToken() != null) {
                    popup.showAsDropDown(anchor);
                }
            });
        }
    }
}
