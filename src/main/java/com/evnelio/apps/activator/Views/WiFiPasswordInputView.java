/*
 * Compound password input that inflates its own layout into this LinearLayout and offers methods
 * to read, set, mask, disable and flag errors on the field. Typing any non-empty text hides a
 * shown error, and tapping the eye icon switches between masked and plain display. The error state
 * drives both the error label and the frame background. Showing an error fades the label in and
 * swaps in the error frame at once, while hiding restores the normal frame only after the fade-out
 * ends.
 */
package com.evnelio.apps.activator.Views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.common.R;

public class WiFiPasswordInputView extends LinearLayout {
    private EditText passwordField;
    private ImageView visibilityToggle;
    private LinearLayout inputFrame;
    private TextView errorText;
    /**
     * Tracks only the eye toggle's state; it starts false, so the first tap shows the text.
     */
    private boolean passwordVisible = false;

    public WiFiPasswordInputView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet, 0);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root adds the layout's views as children, so the lookups below
        // find them under this view.
        View view = layoutInflater.inflate(R.layout.wifi_password_input_layout, this);
        inputFrame = view.findViewById(R.id.password_input_frame);
        passwordField = view.findViewById(R.id.wifiPassword);
        errorText = view.findViewById(R.id.password_error);

        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text clears the error; deleting everything leaves a shown error
                // in place.
                if(s.length() > 0){
                    setErrorVisible(false);
                }
            }
        });

        visibilityToggle = findViewById(R.id.password_visibility_toggle);
        visibilityToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, then both the icon and the transformation are chosen
                // from its new value, so they stay in step.
                passwordVisible = !passwordVisible;
                visibilityToggle.setImageResource(passwordVisible ? R.drawable.svg_eye_show : R.drawable.svg_eye_hidden);
                // HideReturnsTransformationMethod shows the characters as typed, while
                // PasswordTransformationMethod masks them.
                passwordField.setTransformationMethod(passwordVisible ?
                        HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());
            }
        });
    }

    public final void clearFields()
    {
        // Clears the message and the field but leaves the label's visibility and the frame
        // background as they are.
        errorText.setText(null);
        passwordField.setText(null);
    }

    public final void resetInput()
    {
        // Hides the eye icon and switches the field to plain text input with an empty hint.
        visibilityToggle.setVisibility(View.GONE);
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
        passwordField.setHint("");
    }

    public final String getPassword()
    {
        return passwordField.getText().toString();
    }

    public final void showError(String errorMessage)
    {
        // The text is set before the fade-in so the label appears with the new message.
        errorText.setText(errorMessage);
        setErrorVisible(true);
    }

    public final void setPassword(String password)
    {
        passwordField.setText(password);
    }

    public final void disableInput()
    {
        // INVISIBLE keeps the label's space in the layout, so the frame does not shift.
        errorText.setVisibility(INVISIBLE);
        passwordField.setEnabled(false);
        // Half alpha dims the whole frame, eye icon included, as the disabled cue.
        inputFrame.setAlpha((float) 0.5);
    }

    public final void setErrorVisible(boolean errorVisible)
    {
        if(errorVisible)
        {
            inputFrame.setBackgroundResource(R.drawable.error_input_frame);
            errorText.setVisibility(VISIBLE);
            // Alpha is reset to 0 first, so repeated calls restart the fade from fully
            // transparent.
            errorText.setAlpha(0.0f);
            // Clearing the listener stops a hide listener left over from an earlier fade-out from
            // firing at the end and undoing this show.
            errorText.animate()
                    .alpha(1.0f)
                    .setDuration(200)
                    .setListener(null)
                    .start();
        }
        else
        {
            // Visibility and the frame background change only in onAnimationEnd, so the label
            // fades for 200 ms before the frame reverts.
            errorText.animate()
                    .alpha(0.0f)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation){
                            errorText.setVisibility(INVISIBLE);
                            inputFrame.setBackgroundResource(R.drawable.text_input_frame);
                        }})
                    .start();
        }
    }

    public final void maskPassword()
    {
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public final void setEnabled(boolean enabled)
    {
        // Toggles only the text field; the view itself, the eye icon and the frame alpha are
        // unchanged.
        passwordField.setEnabled(enabled);
    }
}
