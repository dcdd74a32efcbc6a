/*
 * Compound input that inflates a layout with a prefix label, a serial field, a separator, an
 * optional checksum field and an error line, configured from XML attributes in init. Each edit in
 * either field fades out any error, passes the text to the InputChange listener and, at full
 * length, moves on: the serial field moves focus forward, the checksum field closes the keyboard.
 * Callers read the values through getters that join serial and checksum in different string forms,
 * and call isValidFields to check completeness and the checksum, which shows a localized error on
 * failure.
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
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.utils.Utils;

import java.util.Locale;

public class SerialInputView extends LinearLayout {

    /**
     * Text size presets picked by the size XML attribute, whose integer value is used as the
     * ordinal: 0 is SMALL, 1 MEDIUM, 2 BIG.
     */
    private enum ViewSize {
        SMALL,
        MEDIUM,
        BIG
    }

    /**
     * Optional; every text watcher null-checks it, so no callbacks are sent until
     * setInputChangeListener is called.
     */
    private InputChange mInputChangeListener;
    private EditText mSerialET;
    private EditText mChecksumET;
    private TextView mPrefixInputLabelTV;
    private TextView mSeparatorTV;
    private TextView mErrorTV;
    private LinearLayout mSerialWrapperLL;
    /**
     * Character repeated once per allowed digit to build the field hints; init sets it to "X" when
     * the attribute is absent.
     */
    private String mHintSymbol;
    /**
     * Expected serial length, used by the length filter, the hint, auto-advance and the
     * completeness check.
     */
    private int mSerialInputLength;
    /**
     * Expected checksum length; 0 hides the checksum field and separator, and only a value of 2
     * turns on the checksum test.
     */
    private int mChecksumInputLength;
    private ViewSize mViewSize;

    /**
     * Receives the full current text of a field after every edit, including the empty text
     * produced by clear().
     */
    public interface InputChange {
        void onSerialChanged(String serial);

        void onChecksumChanged(String checksum);
    }

    /**
     * the constructor for a programmatically call.
     *
     * @param context the android context the view is used in
     */
    public SerialInputView(Context context) {
        this(context, null);
    }

    /**
     * the constructor that is used by android resources if the view is embedded through xml.
     *
     * @param context the android context the view is used in
     * @param attrs   the xml attributes
     */
    public SerialInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr is passed on to obtainStyledAttributes so a theme style can supply defaults for
     * the custom attributes.
     */
    public SerialInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.serial_input_layout, this);

        mPrefixInputLabelTV = (TextView) v.findViewById(R.id.tv_prefix_input_label);
        mSerialET = (EditText) v.findViewById(R.id.et_serial_input);
        mChecksumET = (EditText) v.findViewById(R.id.et_checksum_input);
        mSeparatorTV = (TextView) v.findViewById(R.id.tv_checksum_separator);
        mErrorTV = (TextView) v.findViewById(R.id.tv_error);
        // The wrapper is the group whose TextViews get resized and whose background shows the
        // error frame.
        mSerialWrapperLL = (LinearLayout) findViewById(R.id.ll_input_wrapper);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SerialInputView, defStyleAttr, 0);

        // Defaults are 8 serial and 2 checksum characters, so a plain XML declaration gets the
        // checksum test.
        mSerialInputLength = typedArray.getInt(R.styleable.SerialInputView_serial_input_length, 8);
        mChecksumInputLength = typedArray.getInt(R.styleable.SerialInputView_checksum_input_length, 2);
        int prefixLabelColor = typedArray.getColor(R.styleable.SerialInputView_prefix_label_color, getResources().getColor(R.color.edittext_gray_label));
        String prefixLabel = typedArray.getString(R.styleable.SerialInputView_prefix_input_label);
        String hintSymbol = typedArray.getString(R.styleable.SerialInputView_hint_symbol);
        String separatorSymbol = typedArray.getString(R.styleable.SerialInputView_separator_symbol);
        boolean clickable = typedArray.getBoolean(R.styleable.SerialInputView_is_clickable, true);
        mViewSize = ViewSize.values()[typedArray.getInt(R.styleable.SerialInputView_size, 0)];

        // A non-clickable view is display only: the fields cannot take focus, the frame is removed
        // and hints use the dark text color, so a hint reads like filled-in text.
        if (!clickable) {
            mSerialET.setClickable(false);
            mSerialET.setFocusable(false);
            mChecksumET.setFocusable(false);
            mChecksumET.setFocusable(false);
            mSerialWrapperLL.setBackground(null);
            mSerialET.setHintTextColor(getResources().getColor(R.color.dark_text));
            mChecksumET.setHintTextColor(getResources().getColor(R.color.dark_text));
        }

        mSerialET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit fades out a shown error, so a message from isValidFields lasts only
                // until the user types again.
                showError(false);

                if (mInputChangeListener != null) {
                    mInputChangeListener.onSerialChanged(mSerialET.getText().toString());
                }
                // The serial field has no editor action listener, so IME_ACTION_NEXT gets the
                // default handling, which moves focus forward, normally to the checksum field.
                if (s.length() == mSerialInputLength) {
                    mSerialET.onEditorAction(EditorInfo.IME_ACTION_NEXT);

                }
            }
        });

        //region Checksum
        if (mChecksumInputLength == 0) {
            disableView(mChecksumET);
            disableView(mSeparatorTV);
        }

        mChecksumET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showError(false);
                if (s.length() == mChecksumInputLength) {
                    // This action reaches the listener set below, which closes the keyboard and
                    // consumes the event, so focus stays put.
                    mChecksumET.onEditorAction(EditorInfo.IME_ACTION_NEXT);
                }
                if (mInputChangeListener != null) {
                    mInputChangeListener.onChecksumChanged(mChecksumET.getText().toString());
                }
                // Emptying the checksum, for example by backspacing to nothing or by clear(),
                // sends focus back to the serial field so deleting can continue there.
                if (s.length() == 0) {
                    SerialInputView.this.mSerialET.requestFocus();
                }
            }
        });
        mChecksumET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //noinspection deprecation
                Utils.CloseKeyboard(SerialInputView.this);
                return true;
            }
        });
        //endregion
        setHintSymbol(hintSymbol);
        setSeparatorSymbol(separatorSymbol);
        setPrefixInputLabelColor(prefixLabelColor);
        setPrefixInputLabelText(prefixLabel);
        // Both max-digit setters replace the whole filter array, so they have to run before
        // setAllCapFilter appends to it; the other order would drop the all-caps filter.
        setSerialInputMaxDigits(mSerialInputLength);
        setChecksumInputMaxDigits(mChecksumInputLength);
        checkAndSetViewSize();

        setHintLength();
        setAllCapFilter(mSerialET);
        setAllCapFilter(mChecksumET);
        // The TypedArray is recycled last because every attribute is read before this point.
        typedArray.recycle();
    }

    /**
     * Changing mViewSize through setViewSize(ViewSize) has no visible effect until this runs
     * again, and init is the only caller.
     */
    private void checkAndSetViewSize() {
        float size = 0;
        switch (mViewSize) {
            case SMALL:
                size = getResources().getDimension(R.dimen.text_xlarge);
                break;

            case MEDIUM:
                size = getResources().getDimension(R.dimen.text_xxlarge);
                break;

            case BIG:
                size = getResources().getDimension(R.dimen.text_xxxlarge);
                break;
        }
        setViewSize(mSerialWrapperLL, size);
    }

    /**
     * Walks the tree depth-first and gives every TextView, EditText included, the size in pixels;
     * getDimension already returns a density-scaled pixel value, so COMPLEX_UNIT_PX avoids scaling
     * it twice.
     */
    private static void setViewSize(View view, float size)
    {
        if (view instanceof ViewGroup)
        {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++)
            {
                setViewSize(viewGroup.getChildAt(i), size);
            }
        } else if (view instanceof TextView)
        {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Copies the current filters and appends AllCaps, so the length filter stays and typed letters
     * are stored in upper case; e.g. "ab12" becomes "AB12".
     */
    private void setAllCapFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter.AllCaps();
        editText.setFilters(newFilters);
    }

    /**
     * One symbol per allowed character: length 8 with "X" gives "XXXXXXXX", checksum length 2
     * gives "XX", and length 0 gives an empty hint.
     */
    private void setHintLength() {
        String hintSerial = "";
        String hintChecksum = "";

        for (int i = 0; i < mSerialInputLength; i++) {
            hintSerial += mHintSymbol;
        }

        setSerialHint(hintSerial);

        for (int i = 0; i < mChecksumInputLength; i++) {
            hintChecksum += mHintSymbol;
        }

        setChecksumHint(hintChecksum);
    }

    private void disableView(View v) {
        v.setVisibility(View.GONE);
    }

    private void setHintSymbol(String hintSymbol) {
        mHintSymbol = hintSymbol == null ? "X" : hintSymbol;
    }

    private void setPrefixInputLabelColor(int color) {
        mPrefixInputLabelTV.setTextColor(color);
    }

    private void setSeparatorSymbol(String symbol) {
        mSeparatorTV.setText(symbol == null ? "" : symbol);
    }

    public void clear() {
        mSerialET.setText(null);
        mChecksumET.setText(null);
        mErrorTV.setText(null);
    }

    public String getChecksumInput() {
        return mChecksumET.getText().toString();
    }

    public int getChecksumInputLength() {
        return mChecksumInputLength;
    }

    public String getHintSymbol() {
        return mHintSymbol;
    }

    public String getSerialInput() {
        // Example: serial "1234ABCD" and checksum "5E" give "SEDG-1234ABCD-5E"; an empty checksum
        // leaves a trailing dash.
        return String.format(Locale.US, "SEDG-%s-%s", mSerialET.getText().toString(), mChecksumET.getText().toString());
    }

    public String getSerialInputForSelreRo() {

        // The label text without the literal "SSID: " becomes the start of the format pattern;
        // e.g. label "SSID: AB-" gives "AB-1234ABCD-5E".
        return String.format(Locale.US, mPrefixInputLabelTV.getText().toString().replace("SSID: ", "")+"%s-%s", mSerialET.getText().toString(), mChecksumET.getText().toString());
    }

    public int getSerialInputLength() {
        return mSerialInputLength;
    }

    public String getSerialNumber() {
        String SN = mSerialET.getText().toString();
        // Keeps only the last eight serial characters, so "001234ABCD" with "5E" gives
        // "1234ABCD-5E"; the serial needs at least eight characters or substring throws
        // StringIndexOutOfBoundsException.
        return SN.substring(SN.length() - 8) + "-" + mChecksumET.getText().toString();
    }

    public ViewSize getViewSize() {
        return mViewSize;
    }

    private boolean isNotComplete() {
        return mSerialET.getText().length() < mSerialInputLength ||
                mChecksumET.getText().length() < mChecksumInputLength;
    }

    /**
     * The completeness check runs first, so a short field reports the blank-field message rather
     * than a checksum mismatch.
     */
    public boolean isValidFields() {
        if (isNotComplete()) {
            setAndShowError(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Validation_Blank_Field__MAX_100"));
            return false;
        }

        if (!isValidChecksum()) {
            setAndShowError(LocalizationManager.getInstance().getString("API_MyEvneLio_SignUp_Validation_Serial_Number__MAX_100"));
            return false;
        }

        return true;
    }

    private boolean isValidChecksum() {
        // Any length other than 2 skips the test and passes, including a hidden checksum.
        if (mChecksumInputLength != 2) {
            // No checksum defined.
            return true;
        }

        try {
            // Check checksum
            int checksum = Utils.CalculateCheckSum(mSerialET.getText().toString());

            // The checksum is read as hexadecimal: "1F" parses to 31 and must equal the value
            // computed from the serial text; non-hex or empty text throws and the catch below
            // returns false.
            long check = Long.parseLong(mChecksumET.getText().toString(), 16);

            if ((int) check != checksum) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public void setAndShowError(String error) {
        mErrorTV.setText(error);
        showError(true);
    }

    public void setChecksumHint(String hintChecksum) {
        mChecksumET.setHint(hintChecksum);
    }

    /**
     * Unlike setChecksumInputMaxDigits, this changes only the stored length used by the watchers
     * and checks, and leaves the field's filter and hint as they are.
     */
    public void setChecksumInputLength(int checksumInputLength) {
        this.mChecksumInputLength = checksumInputLength;
    }

    /**
     * Called after construction, this replaces the all-caps filter added in init along with the
     * old length filter.
     */
    public void setChecksumInputMaxDigits(int numOfDigits) {
        mChecksumInputLength = numOfDigits;
        mChecksumET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(numOfDigits)});
    }

    public void setChecksumText(String checksum) {
        mChecksumET.setText(checksum);
    }

    public void setInputChangeListener(InputChange listener) {
        mInputChangeListener = listener;
    }

    public void setPrefixInputLabelText(String text) {
        mPrefixInputLabelTV.setText(text == null ? "" : text);
    }

    public void setSerialHint(String serialHint) {
        mSerialET.setHint(serialHint);
    }

    /**
     * Changes only the stored length; the serial filter and hint stay as they were.
     */
    public void setSerialInputLength(int serialInputLength) {
        this.mSerialInputLength = serialInputLength;
    }

    public void setSerialInputMaxDigits(int numOfDigits) {
        mSerialInputLength = numOfDigits;
        mSerialET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(numOfDigits)});
    }

    public void setSerialText(String text) {
        mSerialET.setText(text);
    }

    public void setViewSize(ViewSize size) {
        mViewSize = size;
    }

    public void showError(boolean isShow) {
        if (isShow) {
            mSerialWrapperLL.setBackgroundResource(R.drawable.error_input_frame);
            mErrorTV.setVisibility(VISIBLE);
            mErrorTV.setAlpha(0);
            // setListener(null) clears the hide listener, because ViewPropertyAnimator keeps one
            // listener across animations and otherwise the end of this fade-in would make the text
            // invisible again.
            mErrorTV.animate().alpha(1).setDuration(200).setListener(null).start();
        } else {
            // The normal frame comes back and the view becomes INVISIBLE, keeping its layout
            // space, only after the 200 ms fade ends.
            mErrorTV.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mErrorTV.setVisibility(View.INVISIBLE);
                    mSerialWrapperLL.setBackgroundResource(R.drawable.text_input_frame);
                }
            }).start();
        }
    }

}
