/*
 * Input field for a part number with a prefix label, an error line and a framed wrapper, inflated
 * from part_number_input_layout. Input passes through Utils.SetAllCapFilter. isValidFields checks
 * for blank input and then QRUtils.IsPartNumberValid. Errors fade in the error text and switch the
 * wrapper to an error frame, and typing any text fades them out again.
 */
package com.evnelio.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.QRUtils;
import com.evnelio.common.utils.Utils;

public class PartNumberInputView extends LinearLayout {

    private TextView mPrefixTV;
    private LinearLayout mWrapper;
    private EditText mInputET1;
    private TextView mErrorTV;

    public PartNumberInputView(Context context) {
        this(context, null);
    }

    public PartNumberInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartNumberInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.part_number_input_layout, this);

        mPrefixTV = view.findViewById(R.id.tv_prefix);
        mWrapper = view.findViewById(R.id.ll_input_wrapper);
        mInputET1 = view.findViewById(R.id.et_input_1);
        mErrorTV = view.findViewById(R.id.tv_error);

        mInputET1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text hides the error, so clearing the field keeps a shown error
                // visible.
                if (s.length() > 0)
                    showError(false);
            }
        });

        Utils.SetAllCapFilter(mInputET1);
    }

    public void clear() {
        // Clears the error text and the input; the error line's visibility and the wrapper frame
        // are left as they are.
        mErrorTV.setText(null);;
        mInputET1.setText(null);
    }

    public String getPartNumber() {
        return mInputET1.getText().toString();
    }

    /**
     * Removes every "PN: " from the prefix text and appends the input. For example, prefix "PN:
     * 12" and input "AB" give "12AB".
     */
    public String getPartNumberForSelreRo() {
        return mPrefixTV.getText().toString().replace("PN: ","") + mInputET1.getText().toString();
    }

    public String getSimpleInput() {
        return mInputET1.getText().toString();
    }

    /**
     * Hides the error line at once, without animation and without restoring the normal frame,
     * unlike showError(false).
     */
    public void hideError() {
        mErrorTV.setVisibility(INVISIBLE);
    }

    public boolean isEmpty() {
        // Equivalent to clickable and empty: returns true only when the field is clickable and has
        // no text, so a non-clickable field counts as not empty.
        return mInputET1.isClickable() && (!mInputET1.isClickable() || mInputET1.getText().toString().isEmpty());
    }

    /**
     * Checks run in order and stop at the first failure, so blank input shows only the blank-field
     * message and never reaches QRUtils.IsPartNumberValid.
     */
    public boolean isValidFields() {
        boolean isValid = true;
        if (TextUtils.isEmpty(mInputET1.getText())) {
            setAndShowError(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Validation_Blank_Field__MAX_100"));
            isValid = false;
        } else if (!QRUtils.IsPartNumberValid(mInputET1.getText().toString())) {
            setAndShowError(LocalizationManager.getInstance().getString("API_Invalid_part_Number__Max_100"));
            isValid = false;
        }
        return isValid;
    }

    public void setAndShowError(String error) {
        mErrorTV.setText(error);
        showError(true);
    }

    public void setInput(String input) {
        mInputET1.setText(input);
    }

    /**
     * Hides the error, disables the input and dims the wrapper to half opacity.
     */
    public void setNonEditable() {
        mErrorTV.setVisibility(INVISIBLE);
        mInputET1.setEnabled(false);
        mWrapper.setAlpha(0.5f);
    }

    public void setPrefixInput(String input) {
        mPrefixTV.setText(input);
    }

    public void showError(boolean enable) {
        if (enable) {
            mWrapper.setBackgroundResource(R.drawable.error_input_frame);
            mErrorTV.setVisibility(VISIBLE);
            mErrorTV.setAlpha(0);
            // setListener(null) removes an end listener left by an earlier hide on the view's
            // shared animator, so that listener cannot make the error invisible after this 200 ms
            // fade from 0 to 1 starts.
            mErrorTV.animate().alpha(1).setDuration(200).setListener(null).start();
        } else {
            // The error frame stays until the 200 ms fade-out ends; then the error line is hidden
            // and the normal frame is restored.
            mErrorTV.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mErrorTV.setVisibility(INVISIBLE);
                    mWrapper.setBackgroundResource(R.drawable.text_input_frame);
                }
            }).start();
        }
    }

    public void showHiddenInputText() {
        // Applies password masking, so the typed characters are displayed as dots.
        mInputET1.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
