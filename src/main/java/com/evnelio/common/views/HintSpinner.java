/*
 * Spinner that hides the soft keyboard when a click opens it. Unlike the platform Spinner, it
 * reports a selection to its OnItemSelectedListener even when the chosen position is already
 * selected.
 */
package com.evnelio.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import com.evnelio.common.utils.Utils;

public class HintSpinner extends AppCompatSpinner {

    public HintSpinner(Context context) {
        super(context);
    }

    public HintSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // The hosting Activity is looked up through any context wrappers; without one the keyboard is left as is.
        Activity activity = findActivity(getContext());
        if (activity != null) {
            Utils.hideKeyboard(activity);
        }
        return super.performClick();
    }

    private static Activity findActivity(Context context) {
        // Walks down the chain of wrapped base contexts until it reaches an Activity; a context
        // that is not a ContextWrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void setSelection(int position) {
        // The comparison must happen before super.setSelection, which changes the selected
        // position. Example: with item 2 selected, setSelection(2) gets no platform callback, so
        // the listener is called here with position 2; setSelection(3) relies on the platform
        // callback instead.
        boolean sameSelected = (position == getSelectedItemPosition());
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Same re-selection handling as the single-argument overload, with the animate flag passed
        // through.
        boolean sameSelected = (position == getSelectedItemPosition());
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

}
