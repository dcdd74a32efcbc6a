/*
 * A bottom bar, inflated from a layout, holding a primary and a secondary button and two text
 * views, with a Mode choosing which of them show. init reads the mode and the starting texts from
 * XML attributes, then routes clicks on all four children to onClick. onClick forwards button
 * clicks and bottom-text clicks to the listener given to setViewListener. Getters expose the
 * children so callers can change them directly.
 */
package com.evnelio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnelio.common.R;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.Utils;

public class BottomActionView extends LinearLayout implements View.OnClickListener {

    // region inner classes
    public enum Mode {

        /**
         * Declaration order matters: init picks a mode by its index in values(), so an XML mode of
         * 0 means PRIMARY_BUTTON.
         */
        PRIMARY_BUTTON,
        PRIMARY_BUTTON_TEXT,
        PRIMARY_BUTTON_SECONDARY_BUTTON,
        TEXT_PRIMARY_BUTTON,
        TEXT_SECONDARY_BUTTON,
        TEXT_TEXT
    }
    // endregion

    // region fields
    private BottomActionViewAdapter viewListener;

    private Button mPrimaryBtn;
    private Button mSecondaryBtn;
    private TextView mTextTV1;
    private TextView mTextTV2;
    private LinearLayout mWrapper;
    // endregion

    // region constructors
    public BottomActionView(Context context) {
        this(context, null);
    }

    public BottomActionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }
    // endregion

    // region private methods
    private void init(Context context, AttributeSet attrs, int defStyle) {

        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below must come after it.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bottom_action_layout, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomActionView, defStyle, 0);

        mPrimaryBtn = view.findViewById(R.id.button_1);
        mSecondaryBtn = view.findViewById(R.id.button_2);
        mTextTV1 = view.findViewById(R.id.tv_text_1);
        mTextTV2 = view.findViewById(R.id.tv_text_2);
        mWrapper = view.findViewById(R.id.ll_root);

        // With no mode attribute this is 0, PRIMARY_BUTTON; any value outside 0 to 5 makes
        // values()[mode] throw ArrayIndexOutOfBoundsException.
        int mode = a.getInt(R.styleable.BottomActionView_mode, 0);
        // Needs the four children found above, since setMode changes their visibility.
        setMode(Mode.values()[mode]);

        setTextOnFields(a);

        mPrimaryBtn.setOnClickListener(this);
        mSecondaryBtn.setOnClickListener(this);
        mTextTV1.setOnClickListener(this);
        mTextTV2.setOnClickListener(this);

        // The TypedArray is read for the mode and by setTextOnFields, so it is recycled only after
        // both.
        a.recycle();
    }

    private void setTextOnFields(TypedArray a) {

        // A missing attribute gives null, which leaves that child with empty text.
        String button1Text = a.getString(R.styleable.BottomActionView_primary_button_text);
        String button2Text = a.getString(R.styleable.BottomActionView_secondary_button_text);
        String topDefaultText = a.getString(R.styleable.BottomActionView_top_default_text);
        String bottomText = a.getString(R.styleable.BottomActionView_bottom_link_text);

        mPrimaryBtn.setText(button1Text);
        mSecondaryBtn.setText(button2Text);
        mTextTV1.setText(topDefaultText);
        mTextTV2.setText(bottomText);
    }
    // endregion

    // region getters/setters
    public void callPrimaryOnClick() {

        // callOnClick runs the attached listener, this view's onClick, without the click sound or
        // accessibility event, and does so whether or not the button is visible or enabled.
        mPrimaryBtn.callOnClick();
    }

    public void callSecondaryOnClick() {

        mSecondaryBtn.callOnClick();
    }

    public TextView getBottomLinkText() {

        return mTextTV2;
    }

    public Button getPrimaryButton() {

        return mPrimaryBtn;
    }

    public Button getSecondaryButton() {

        return mSecondaryBtn;
    }

    public TextView getTopDefaultText() {

        return mTextTV1;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Without a listener, every click is logged and dropped.
        if (viewListener == null) {

            AppLogger.logMessage("BottomActionView: listener is null.");
            return;
        }

        // The ids are checked one by one; a click on tv_text_1 matches none of them, so it reaches
        // no callback.
        if (id == R.id.button_1) {

            viewListener.onPrimaryButtonClick();
        }

        if (id == R.id.button_2) {

            viewListener.onSecondaryButtonClick();
        }

        if (id == R.id.tv_text_2) {

            viewListener.onBottomLinkTextClick();
        }

    }

    public void setBottomLinkText(String text) {
        mTextTV2.setText(text);
    }

    public void setIsVisible(boolean visible) {

        // GONE removes the wrapper from layout entirely, while each child keeps the visibility its
        // mode gave it for when the wrapper shows again.
        mWrapper.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMode(Mode mode) {

        // Each case sets the visibility of all four children, so the result does not depend on the
        // previous mode.
        switch (mode) {

            case PRIMARY_BUTTON:
                mPrimaryBtn.setVisibility(VISIBLE);
                mSecondaryBtn.setVisibility(GONE);
                mTextTV1.setVisibility(GONE);
                mTextTV2.setVisibility(GONE);
                break;
            case PRIMARY_BUTTON_TEXT:
                mPrimaryBtn.setVisibility(VISIBLE);
                mSecondaryBtn.setVisibility(GONE);
                mTextTV1.setVisibility(GONE);
                mTextTV2.setVisibility(VISIBLE);
                break;
            case PRIMARY_BUTTON_SECONDARY_BUTTON:
                mPrimaryBtn.setVisibility(VISIBLE);
                mSecondaryBtn.setVisibility(VISIBLE);
                mTextTV1.setVisibility(GONE);
                mTextTV2.setVisibility(GONE);
                // Only this case sets margins on the secondary button: left and right side
                // margins, top 0 and a bottom margin. No other case resets them, so they remain
                // after a switch to another mode.
                Utils.setMargins(mSecondaryBtn, getResources().getDimensionPixelOffset(R.dimen.left_right_margins), 0,
                        getResources().getDimensionPixelOffset(R.dimen.left_right_margins), getResources().getDimensionPixelOffset(R.dimen.bottom_multiple_buttons_margin));
                break;
            case TEXT_PRIMARY_BUTTON:
                mPrimaryBtn.setVisibility(VISIBLE);
                mSecondaryBtn.setVisibility(GONE);
                mTextTV1.setVisibility(VISIBLE);
                mTextTV2.setVisibility(GONE);
                break;
            case TEXT_SECONDARY_BUTTON:
                mPrimaryBtn.setVisibility(GONE);
                mSecondaryBtn.setVisibility(VISIBLE);
                mTextTV1.setVisibility(VISIBLE);
                mTextTV2.setVisibility(GONE);
                break;
            case TEXT_TEXT:
                mPrimaryBtn.setVisibility(GONE);
                mSecondaryBtn.setVisibility(GONE);
                mTextTV1.setVisibility(VISIBLE);
                mTextTV2.setVisibility(VISIBLE);
                break;

        }
    }

    public void setPrimaryButtonEnabled(boolean isEnabled) {
        mPrimaryBtn.setEnabled(isEnabled);
    }

    public void setPrimaryButtonText(String text) {
        mPrimaryBtn.setText(text);
    }

    public void setSecondaryButtonEnabled(boolean isEnabled) {
        mSecondaryBtn.setEnabled(isEnabled);
    }

    public void setSecondaryButtonText(String text) {
        mSecondaryBtn.setText(text);
    }

    public void setTopDefaultText(String text) {
        mTextTV1.setText(text);
    }

    public void setViewListener(BottomActionViewAdapter viewListener) {

        this.viewListener = viewListener;
    }

    // endregion

}
