/*
 * List item with a title, a check icon shown when selected and an optional bottom separator. Both
 * constructors go through init, which inflates the layout and applies the styled attributes. The
 * attribute-set constructor stores attrs in initAttrs before calling init, because init reads them
 * from that field.
 */
package com.evnelio.apps.activator.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnelio.apps.activator.R;

public class SelectableItemView extends LinearLayout {


    public SelectableItemView(Context context) {
        super(context);
        init(context);
    }
    private View separatorView;
    private ImageView checkIcon;
    private TextView titleView;
    private AttributeSet initAttrs;

    public void setLabel(String label){
        titleView.setText(label);
    }

    /**
     * Replaces the default selection handling. The check icon is made invisible rather than gone,
     * so the row keeps its space, and the background switches between the lightest blue and the
     * colour int -1.
     */
    @Override
    public void setSelected(boolean isChecked){
        checkIcon.setVisibility(isChecked ? VISIBLE : INVISIBLE);
        setBackgroundColor(isChecked? getResources().getColor(com.evnelio.common.R.color.blue_lightest):-1);
    }

    public SelectableItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs = attrs;
        init(context);
    }


    private void init(Context context){
        inflate(context,R.layout.selectable_item_view,this);
        checkIcon = findViewById(R.id.checkIcon);
        titleView = findViewById(R.id.selectable_item_title);
        separatorView = findViewById(R.id.bottomDividerView);

        // With the one-argument constructor initAttrs is null, so every value below falls back to
        // its default.
        TypedArray a = context.obtainStyledAttributes(initAttrs, R.styleable.SelectableItemView);

        // Attributes are read by index within the SelectableItemView styleable. Selected defaults
        // to false, separator to true and label size to 14, which setTextSize applies in sp.
        boolean isSelected = a.getBoolean(0, false);
        boolean isSeparated = a.getBoolean(1, true);
        String labelStr = a.getString(2);
        int labelSize = a.getInt(3,14);

        setSelected(isSelected);
        separatorView.setVisibility(isSeparated? VISIBLE: INVISIBLE);
        titleView.setText(labelStr);
        titleView.setTextSize(labelSize);

        // Recycled once all values are read, as TypedArray requires.
        a.recycle();
    }
}
