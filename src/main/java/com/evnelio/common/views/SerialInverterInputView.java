/*
 * Serial-number input split into up to three upper-cased parts: a prefix, a serial body and a
 * checksum, each sized by styled attributes read once in init. Text watchers move focus forward as
 * each part fills, clear the error state while typing, and report serial and checksum text to an
 * optional InputChange listener. isValidFields first checks that every part is complete. Then,
 * only for a two-character checksum, it compares the hex checksum with one computed from the
 * serial body, and shows a localized error that fades in and out. The getters join the parts into
 * formatted serial strings.
 */
package com.evnelio.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.Utils;

public class SerialInverterInputView extends LinearLayout {

    private TextView mPrefixInputLabelTV;
    private EditText mPrefixSerialInputET;
    private EditText mSerialET;
    private EditText mChecksumET;
    private TextView mSeparatorTV;
    private TextView mErrorTV;
    private OnTextChangeListener onTextChangeListener;
    /**
     * These lengths come from the styled attributes in init. isFilled compares against them, while
     * isNotComplete and the watchers use the m-prefixed copies set by the length setters, which
     * init fills with the same values.
     */
    private int
            prefixSerialInputLength,
            serialInputLength,
            checksumInputLength;

    private int mPrefixSerialInputLength, mSerialInputLength, mChecksumInputLength;

    private LinearLayout mSerialWrapperLL;

    public void setInputChangeListener(SerialInputView.InputChange inputChangeListener) {
        mInputChangeListener = inputChangeListener;
    }

    /**
     * Optional; when null, the watchers skip reporting serial and checksum changes.
     */
    private SerialInputView.InputChange mInputChangeListener;

    public SerialInverterInputView(Context context) {
        this(context, null);
    }

    public SerialInverterInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SerialInverterInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    /**
     * Builds a placeholder hint of one X per expected character, e.g. length 4 gives "XXXX".
     */
    private String getXString(int length) {
        String prefixHintX = "";
        for (int i = 0; i < length; i++) {
            prefixHintX += "X";
        }
        return prefixHintX;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View V = inflater.inflate(R.layout.serial_inverter_input_layout, this);
        mPrefixInputLabelTV = V.findViewById(R.id.tv_prefix_input_label);
        mPrefixSerialInputET = V.findViewById(R.id.et_serial_prefix_input);
        mSerialET = V.findViewById(R.id.et_serial_input);
        mChecksumET = V.findViewById(R.id.et_checksum_input);
        mSeparatorTV = V.findViewById(R.id.tv_checksum_separator);
        mErrorTV = V.findViewById(R.id.tv_error);
        // inflate with this as root attaches the layout and returns this view, so V and this
        // search the same tree.
        mSerialWrapperLL = findViewById(R.id.ll_input_wrapper);

        // Each length defaults to 0 when its attribute is absent, which hides that field. The
        // array is recycled at the end of init.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SerialInverterInputView, defStyleAttr, 0);
        prefixSerialInputLength = a.getInt(R.styleable.SerialInverterInputView_prefix_serial_input_length, 0);
        serialInputLength = a.getInt(R.styleable.SerialInverterInputView_serial_inverter_input_length, 0);
        checksumInputLength = a.getInt(R.styleable.SerialInverterInputView_checksum_inverter_input_length, 0);
        boolean isClickable = a.getBoolean(R.styleable.SerialInverterInputView_is_clickable_component, false);
        String prefixLabel = a.getString(R.styleable.SerialInverterInputView_prefix_label);

        // The length setters replace each field's filter array with a single LengthFilter, so they
        // must run before setAllCapFilter below, which appends to the filters already present; in
        // the other order the AllCaps filter would be dropped.
        setPrefixSerialInputLength(prefixSerialInputLength);
        setSerialInputLength(serialInputLength);
        setChecksumInputLength(checksumInputLength);
        setPrefixInputLabel(prefixLabel);

        // Display-only mode: the fields take no clicks or focus, the frame background is removed,
        // and hints use the dark text colour so the X placeholders read like text.
        if (!isClickable) {
            mPrefixSerialInputET.setClickable(false);
            mPrefixSerialInputET.setFocusable(false);
            mSerialET.setClickable(false);
            mSerialET.setFocusable(false);
            mChecksumET.setClickable(false);
            mChecksumET.setFocusable(false);
            mSerialWrapperLL.setBackground(null);
            mPrefixSerialInputET.setHintTextColor(getResources().getColor(R.color.dark_text));
            mSerialET.setHintTextColor(getResources().getColor(R.color.dark_text));
            mChecksumET.setHintTextColor(getResources().getColor(R.color.dark_text));
        }

        mPrefixSerialInputET.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showError(false);
                }
                // When the prefix reaches its length, IME_ACTION_NEXT by default makes the
                // TextView move focus to the next focusable view, so typing carries on in the
                // serial field.
                if (s.length() == mPrefixSerialInputLength) {
                    mPrefixSerialInputET.onEditorAction(EditorInfo.IME_ACTION_NEXT);
                }
            }
        });

        mSerialET.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showError(false);
                }

                // The listener receives the full serial text on every change, deletions down to an
                // empty string included.
                if (mInputChangeListener != null) {
                    mInputChangeListener.onSerialChanged(mSerialET.getText().toString());
                }

                if (s.length() == mSerialInputLength) {
                    mSerialET.onEditorAction(EditorInfo.IME_ACTION_NEXT);
                }
            }
        });

        // The length setter already hides the checksum field at length 0; the separator is hidden
        // only here.
        if (checksumInputLength == 0) {
            mChecksumET.setVisibility(GONE);
            mSeparatorTV.setVisibility(GONE);
        }

        mChecksumET.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void afterTextChanged(Editable s) {

                // Unlike the other watchers, this one clears the error on every change, deletions
                // included.
                showError(false);
                // On completion, IME_ACTION_NEXT is consumed by the editor action listener below,
                // which closes the keyboard instead of moving focus.
                if (s.length() == mChecksumInputLength) {
                    mChecksumET.onEditorAction(EditorInfo.IME_ACTION_NEXT);
                }

                if (mInputChangeListener != null) {
                    mInputChangeListener.onChecksumChanged(mChecksumET.getText().toString());
                }

                // Deleting the last checksum character sends focus back to the serial field, so
                // backspacing can continue there.
                if (s.length() == 0) {
                    mSerialET.requestFocus();
                }
            }
        });

        mChecksumET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returns true for every action, so the default focus move for IME_ACTION_NEXT
                // never happens on this field.
                Utils.CloseKeyboard(SerialInverterInputView.this);
                return true;
            }
        });

        setAllCapFilter(mPrefixSerialInputET);
        setAllCapFilter(mSerialET);
        setAllCapFilter(mChecksumET);

        a.recycle();
    }

    /**
     * Copies the existing filters into an array one element longer and puts AllCaps last, keeping
     * the LengthFilter; e.g. [LengthFilter(6)] becomes [LengthFilter(6), AllCaps].
     */
    private void setAllCapFilter(EditText editText) {
        InputFilter[] currentFilters = editText.getFilters();

        InputFilter[] newFilters = new InputFilter[currentFilters.length + 1];
        System.arraycopy(currentFilters, 0, newFilters, 0, currentFilters.length);
        newFilters[currentFilters.length] = new InputFilter.AllCaps();

        editText.setFilters(newFilters);
    }

    /**
     * Each setText(null) runs that field's watcher. The serial listener then receives an empty
     * string, and the checksum watcher fades out the error and moves focus to the serial field.
     */
    public void clear() {
        mPrefixSerialInputET.setText(null);
        mSerialET.setText(null);
        mChecksumET.setText(null);
        mErrorTV.setText(null);
    }

    /**
     * Completeness is checked before the checksum, so a blank or short field reports the
     * blank-field message and never reaches the hex parse.
     */
    public boolean isValidFields() {
        if (isNotComplete()) {
            setAndShowError(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Validation_Blank_Field__MAX_100"));
            return false;
        }  else if (!isValidChecksum()) {
            setAndShowError(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100"));
            return false;
        }

        return true;
    }

    private boolean isNotComplete() {
        // A field of configured length 0 is never short, since no text length is below 0.
        return  (mPrefixSerialInputET.getText().length() < mPrefixSerialInputLength) ||
                (mSerialET.getText().length() < mSerialInputLength) ||
                (mChecksumET.getText().length() < mChecksumInputLength);
    }

    // Only a two-digit hexadecimal checksum is verified against the serial
    private boolean isValidChecksum() {
        // Any other length, 0 included, skips verification and passes.
        if (mChecksumInputLength != 2) {
            return true;
        }

        try {
            int calculatedChecksum = Utils.CalculateCheckSum(mSerialET.getText().toString());
            // Parses the checksum as hexadecimal, e.g. "5F" gives 95, then narrows it to int to
            // compare with the value from Utils.CalculateCheckSum.
            int serialChecksum = (int) Long.parseLong(mChecksumET.getText().toString(), 16);

            if (serialChecksum != calculatedChecksum) {
                return false;
            }

        } catch (Exception e) {
            // Any exception, such as a non-hex character in the checksum, counts as invalid rather
            // than propagating.
            return false;
        }

        return true;
    }

    /**
     * Joins the parts with hyphens after fixed leading characters, e.g. prefix "AB", serial "1234"
     * and checksum "5F" give "SJAB-1234-5F"; empty parts still keep their hyphens.
     */
    public String getSerialNumber() {
        return "SJ" + mPrefixSerialInputET.getText() + "-" + mSerialET.getText() + "-" + mChecksumET.getText();
    }

    /**
     * Here the prefix and serial are joined without a hyphen after a fixed leading block, so the
     * same parts give "SJ2519-AB1234-5F".
     */
    public String getSerialNumberForSelreRo() {
        return "SJ2519-" + mPrefixSerialInputET.getText() + mSerialET.getText() + "-" + mChecksumET.getText();
    }

    public String getSimpleInput() {
        return mSerialET.getText().toString();
    }

    public String getSimpleChecksumInput() {
        return mChecksumET.getText().toString();
    }

    public void setAndShowError(String errorText) {
        mErrorTV.setText(errorText);
        showError(true);
    }

    /**
     * Hides at once with no fade and leaves the error frame in place, whereas showError(false)
     * fades and restores the normal frame.
     */
    public void hideError() {
        mErrorTV.setVisibility(INVISIBLE);
    }

    public void showError(boolean showError) {
        // The fade-in clears the animator's listener, which otherwise stays from the last fade-out
        // and would hide the text and reset the frame when this animation ends.
        if(showError) {
            mSerialWrapperLL.setBackgroundResource(R.drawable.error_input_frame);
            mErrorTV.setVisibility(View.VISIBLE);
            mErrorTV.setAlpha(0f);
            mErrorTV.animate().alpha(1f).setDuration(200).setListener(null).start();
        } else {
            // The normal frame comes back only when the 200 ms fade finishes, so the error frame
            // stays during the fade.
            mErrorTV.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mErrorTV.setVisibility(View.INVISIBLE);
                    mSerialWrapperLL.setBackgroundResource(R.drawable.text_input_frame);
                }
            }).start();
        }
    }

    public void invalidSerial(){

    }

    public void setSerialInput(String serialInput){
        mSerialET.setText(serialInput);
    }

    public void setPrefixSerialInput(String serialInput){
        mPrefixSerialInputET.setText(serialInput);
    }

    /**
     * isFilled and isEmpty key off isClickable, so making the prefix non-clickable also exempts it
     * from those checks.
     */
    public void setPrefixSerialInputClickable(boolean isClickable){
        mPrefixSerialInputET.setClickable(isClickable);
        mPrefixSerialInputET.setFocusable(isClickable);
    }

    public void setChecksumInput(String checksumInput){
        mChecksumET.setText(checksumInput);
    }

    public void setSerialText(String text) {
        mSerialET.setText(text);
    }

    public void setChecksumText(String text) {
        mChecksumET.setText(text);
    }

    private void setPrefixInputLabel(String prefixLabel) {
        mPrefixInputLabelTV.setText(prefixLabel);
    }

    /**
     * Stores the length used by isNotComplete and the watchers, sets the X hint, caps input with a
     * LengthFilter that replaces any earlier filters, and hides the field at length 0.
     */
    private void setPrefixSerialInputLength(int inputLength) {
        mPrefixSerialInputLength = inputLength;
        mPrefixSerialInputET.setHint(getXString(inputLength));
        mPrefixSerialInputET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
        mPrefixSerialInputET.setVisibility(inputLength == 0 ? GONE : VISIBLE);
    }

    private void setSerialInputLength(int inputLength) {
        mSerialInputLength = inputLength;
        mSerialET.setHint(getXString(inputLength));
        mSerialET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
        mSerialET.setVisibility(inputLength == 0 ? GONE : VISIBLE);
    }

    private void setChecksumInputLength(int inputLength) {
        mChecksumInputLength = inputLength;
        mChecksumET.setHint(getXString(inputLength));
        mChecksumET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
        mChecksumET.setVisibility(inputLength == 0 ? GONE : VISIBLE);
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public boolean isFilled() {
        // A non-clickable field counts as complete whatever it holds. A clickable field must match
        // its length exactly, so at length 0 it is complete only when empty.
        boolean isPrefixComplete = !mPrefixSerialInputET.isClickable() || (mPrefixSerialInputET.isClickable() && mPrefixSerialInputET.getText().toString().length() == prefixSerialInputLength);
        boolean isSerialComplete = !mSerialET.isClickable() || (mSerialET.isClickable() && mSerialET.getText().toString().length() == serialInputLength);
        boolean isChecksumComplete = !mChecksumET.isClickable() || (mChecksumET.isClickable() && mChecksumET.getText().toString().length() == checksumInputLength);

        return isPrefixComplete && isSerialComplete && isChecksumComplete;
    }

    public boolean isEmpty() {
        // True when any clickable field is empty. Non-clickable fields and fields of length 0 are
        // ignored.
        return  (mPrefixSerialInputET.isClickable() && mPrefixSerialInputLength > 0 &&
                    (!mPrefixSerialInputET.isClickable() || mPrefixSerialInputET.getText().toString().isEmpty())) ||
                (mSerialET.isClickable() && mSerialInputLength > 0 &&
                    (!mSerialET.isClickable() || mSerialET.getText().toString().isEmpty())) ||
                (mChecksumET.isClickable() && mChecksumInputLength > 0 &&
                    (!mChecksumET.isClickable() || mChecksumET.getText().toString().isEmpty()));
    }

    public interface OnTextChangeListener {
        void onChange(String serialNumber,
                      String checksumInput);
    }
}
