/*
 * Compound text-entry widget that inflates a layout into itself: a framed text field with an error
 * line beneath it. Callers read or set the text, show a message with showError, mask the
 * characters, or dim the field with disableInput. The error state swaps the frame's background
 * drawable and fades the error text in or out over 200 ms. Typing into the field so that it is
 * non-empty starts the hide path.
 */
package com.evnelio.apps.activator.Views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.common.R;

public class ActivationHashInputView extends LinearLayout {
    private EditText inputField;
    private LinearLayout inputFrame;
    private TextView errorText;

    public ActivationHashInputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Because the root is this layout, the inflated views are attached as its children, and
        // the returned view is this layout itself.
        View view = inflater.inflate(R.layout.activation_hash_input_view, this);

        TextView labelText = view.findViewById(R.id.label_text);
        inputFrame = view.findViewById(R.id.input_frame);
        inputField = view.findViewById(R.id.input_field);
        errorText = view.findViewById(R.id.error_text);

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty result hides the error, so clearing the field or setting it to
                // null leaves a shown error in place.
                if (s.length() > 0) {
                    setErrorShown(false);
                }
            }
        });
    }

    /**
     * Empties the message and the field but leaves visibility and the frame background as they
     * were, so a shown error keeps its error frame with no text.
     */
    public void clear() {
        errorText.setText(null);
        inputField.setText(null);
    }

    public String getInputText() {
        return inputField.getText().toString();
    }

    public void showError(String errorMessage) {
        errorText.setText(errorMessage);
        setErrorShown(true);
    }

    public void setInputText(String text) {
        inputField.setText(text);
    }

    /**
     * Hides the error text at once without a fade and dims the whole frame to half opacity; no
     * method here re-enables the field.
     */
    public void disableInput() {
        errorText.setVisibility(View.INVISIBLE);
        inputField.setEnabled(false);
        inputFrame.setAlpha(0.5f);
    }

    /**
     * Showing starts at alpha 0 so the fade always begins from invisible. setListener(null) clears
     * the end listener that an earlier hide left on the view's shared animator, so that listener
     * does not run when this fade ends.
     */
    public void setErrorShown(boolean errorShown) {
        if (errorShown) {
            inputFrame.setBackgroundResource(R.drawable.error_input_frame);
            errorText.setVisibility(View.VISIBLE);
            errorText.setAlpha(0f);
            errorText.animate().alpha(1).setDuration(200).setListener(null).start();

        } else {
            // The text becomes INVISIBLE and the frame switches back only when the 200 ms fade
            // ends, so the error keeps its space and its frame during the fade.
            errorText.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    errorText.setVisibility(View.INVISIBLE);
                    inputFrame.setBackgroundResource(R.drawable.text_input_frame);
                }
            }).start();
        }
    }

    /**
     * Only the display is masked; getInputText still returns the plain text.
     */
    public void maskInput() {
        inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
