/*
 * Inflates a question layout into itself, shows the question text as its title, and adds one
 * RadioButton per option to a FlowLayout, checking the one at defaultSelection. The buttons are
 * not in a RadioGroup, so single selection comes from SingleChoiceView$1, which every button gets
 * along with the same items list.
 */
package com.evnelio.apps.activator.Activity.BrileVel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnelio.apps.activator.R;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Defines a single choice selection view.
 * EDIT THIS TO CHANGE THE WAY THE QUESTIONS APPEAR IN THE APP.
 */

public class SingleChoiceView extends LinearLayout {

    public interface ItemSelectedInterface {
        void onItemSelected(String question, String answer);
    }

    public SingleChoiceView(Context context, String question, ArrayList options, int defaultSelection, ItemSelectedInterface listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the params set next apply
        // to the SingleChoiceView.
        View rootView = inflater.inflate(R.layout.commissioning_before_upgrade_question, this, true);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView qTextView = rootView.findViewById(R.id.view_title);
        qTextView.setText(question);

        FlowLayout optionsContainer = rootView.findViewById(R.id.options_container);

        List options2 = options;
        // A defaultSelection outside 0 to size minus 1 leaves every button unchecked.
        int index = defaultSelection;
        int size = options.size();
        final ArrayList items = new ArrayList();

        // Both the disabled and the enabled state map to black, so the tint stays black whether or
        // not the button is enabled.
        ColorStateList colorStateList = new ColorStateList(
            new int[][]{
                new int[]{ -android.R.attr.state_enabled},
                new int[]{ android.R.attr.state_enabled}
            }, 
            new int[] {
                android.graphics.Color.BLACK,
                android.graphics.Color.BLACK
            }
        );

        // one radio button per option
        for(int i = 0; i < size; i++){
            RadioButton radioButton = new RadioButton(context);
            radioButton.setPadding(0, 0, 50, 0);
            radioButton.setButtonTintList(colorStateList);
            radioButton.setText((String) options2.get(i));
            // Ids run 100, 101, 102 for three options. Each SingleChoiceView restarts at 100, so
            // ids repeat across questions on one screen.
            radioButton.setId(100 + i);
            // The initial check is set before the listener is attached, so it notifies no one, and
            // the caller must record the default itself.
            radioButton.setChecked(index == i);
            radioButton.invalidate();

            // All buttons share items, which fills as the loop runs, so by the time a user taps it
            // holds every button of this question.
            radioButton.setOnCheckedChangeListener(new SingleChoiceView$1(items, listener, qTextView));

            ViewParent parent = radioButton.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(radioButton);
            }

            items.add(radioButton);
            LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            optionsContainer.addView(radioButton, parameters);
        }
    }
}
