/*
 * Draws a percentage bar made of three parts, left, right and unknown, whose sizes are their
 * layout weights. Whole-number percent labels are shown for the left and right parts. Each
 * constructor calls init, which inflates the bar layout into this view and binds the parts and
 * labels that the setters use. The setValues methods give any shortfall below 100 to the unknown
 * part. Disabling the view shows the bar as fully unknown and hides both labels.
 */
package com.evnelio.common.charts.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.common.R;

public class UtilizationMeasuresBarView extends LinearLayout {

    private View leftPart;
    private View rightPart;
    private View unknownPart;
    private TextView leftValuePercTextView;
    private TextView rightValuePercTextView;
    private boolean isEnable = true;

    public UtilizationMeasuresBarView(Context context) {
        super(context);
        init();
    }

    public UtilizationMeasuresBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UtilizationMeasuresBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOrientation(VERTICAL);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the parent attaches the inflated layout to this view, so the lookups
        // below search its new children.
        View view = inflater.inflate(R.layout.um_bar_view, this);

        leftPart = view.findViewById(R.id.left_part);
        rightPart = view.findViewById(R.id.right_part);
        unknownPart = view.findViewById(R.id.unknown_part);
        leftValuePercTextView = (TextView) view.findViewById(R.id.left_value_perc_text_view);
        rightValuePercTextView = (TextView) view.findViewById(R.id.right_value_perc_text_view);
    }

    /**
     * Colors are applied straight to the part views and do not depend on the current values.
     */
    public void setColors(int leftColor, int rightColor, int unknownColor) {
        leftPart.setBackgroundColor(leftColor);
        rightPart.setBackgroundColor(rightColor);
        unknownPart.setBackgroundColor(unknownColor);
    }

    @Override
    public void setEnabled(boolean enabled) {
        isEnable = enabled;
        if (enabled) {
            leftValuePercTextView.setVisibility(VISIBLE);
            rightValuePercTextView.setVisibility(VISIBLE);
        } else {
            // The bar is set to 0, 0, 100, so the whole bar shows as unknown while the labels are
            // hidden.
            setValues(0, 0, 100);
            leftValuePercTextView.setVisibility(GONE);
            rightValuePercTextView.setVisibility(GONE);
        }
    }

    public void setValues(float left, float right) {
        // Example: 30 and 50 sum to 80, so unknown gets 20. 60 and 40 sum to 100, so unknown is 0.
        if ((left + right) < 99.9) {
            this.setValues(left, right, 100 - left - right);
        } else {
            this.setValues(left, right, 0);
        }
    }

    public void setValues(float left, float right, float unknown) {
        // When the parts don't add up to 100%, the rest is shown as unknown
        if ((left + right + unknown) < 99.9) {
            unknown = 100 - left - right;
        }
        ((LinearLayout.LayoutParams) leftPart.getLayoutParams()).weight = left;
        ((LinearLayout.LayoutParams) rightPart.getLayoutParams()).weight = right;
        ((LinearLayout.LayoutParams) unknownPart.getLayoutParams()).weight = unknown;

        // "%.0f" rounds to a whole number, so 33.4 shows as 33% and 66.6 as 67%.
        leftValuePercTextView.setText(String.format("%1$.0f%%", left));
        rightValuePercTextView.setText(String.format("%1$.0f%%", right));
    }
}
