/*
 * Makes a list of independent radio buttons behave as one choice. When a button becomes checked,
 * every other button in the shared list is unchecked, and then the listener receives the question
 * view's text and the checked button's label.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SingleChoiceView$1 implements CompoundButton.OnCheckedChangeListener {
    SingleChoiceView$1(ArrayList arraylist, SingleChoiceView.ItemSelectedInterface isi, TextView textview) {
        items = arraylist;
        listener = isi;
        questionView = textview;
    }

    final List items;
    final SingleChoiceView.ItemSelectedInterface listener;
    final TextView questionView;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The unchecks made below fire this listener again with isChecked false, which falls
        // through here, so they neither recurse nor notify the listener.
        if (isChecked) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                RadioButton button = (RadioButton) it.next();
                if (button == buttonView) {
                    continue;
                }
                button.setChecked(false);
            }
            if (listener != null) {
                listener.onItemSelected(questionView.getText().toString(), buttonView.getText().toString());
            }
        }
    }
}
