/*
 * Combines a HintSpinner and a text label from the floating_label_spinner layout into one control.
 * The label fades in when it first gets text. Enable, alpha and clickable changes go to the
 * spinner and the label instead of the container, and adapter, listener and selection calls are
 * forwarded to the spinner.
 */
package com.evnelio.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnelio.common.R;

public class FloatingLabelInSpinner extends LinearLayout {

    private LinearLayout mInputTextLayout;
    private HintSpinner mHintSpinner;
    private TextView mLabel;

    public FloatingLabelInSpinner(Context context) {
        this(context, null);
    }

    public FloatingLabelInSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLabelInSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.floating_label_spinner, this);

        mHintSpinner = view.findViewById(R.id.spinner);
        mLabel = view.findViewById(R.id.label);

        mInputTextLayout = view.findViewById(R.id.floating_label_spinner_layout);
        // Starts with an empty label so that the first non-empty setLabel call triggers the
        // fade-in.
        setLabel("");
    }

    /**
     * label must not be null. The fade-in runs only when the text changes from empty to non-empty,
     * for example "" to "Country". A change from "Country" to "Region", or back to "", swaps the
     * text without animation.
     */
    public void setLabel(String label) {
        if (!label.isEmpty() && mLabel.getText().toString().isEmpty()) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            anim.setRepeatCount(0);
            mLabel.setAnimation(anim);
        }
        mLabel.setText(label);
    }

    /**
     * Does not call super, so the container keeps its own enabled flag and only the two children
     * change.
     */
    public void setEnabled(boolean enabled) {
        mHintSpinner.setEnabled(enabled);
        mLabel.setEnabled(enabled);
    }

    public void setSpinnerState(boolean enabled) {
        setEnabled(enabled);
        // The disabled state is shown at half opacity (0.5) and the enabled state at full opacity
        // (1.0).
        setAlpha(enabled ? 1.0f : 0.5f);
        setClickable(enabled);
    }

    /**
     * Applied to the children instead of the container, so the container's own alpha is left
     * untouched; setClickable below does the same.
     */
    @Override
    public void setAlpha(float alpha) {
        mHintSpinner.setAlpha(alpha);
        mLabel.setAlpha(alpha);
    }

    @Override
    public void setClickable(boolean clickable) {
        mHintSpinner.setClickable(clickable);
        mLabel.setClickable(clickable);
    }

    public void setHintSpinnerAdapter(SpinnerAdapter adapter) {
        // If the layout has no spinner view, this and the two forwarding methods below are
        // ignored.
        if (mHintSpinner != null) {
            mHintSpinner.setAdapter(adapter);
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        if (mHintSpinner != null) {
            mHintSpinner.setOnItemSelectedListener(listener);
        }
    }

    public void setSelection(int pos) {
        if (mHintSpinner != null) {
            mHintSpinner.setSelection(pos);
        }
    }
}
