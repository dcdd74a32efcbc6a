/*
 * Drawer row that inflates an icon, a label and an underline into itself and fills them from XML
 * attributes. Afterwards, setLabel can change the text.
 */
package com.evnelio.apps.activator.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evnelio.apps.activator.R;

public class DrawerItemView extends RelativeLayout {

    /**
     * This is the only child kept as a field, because setLabel is the only later change.
     */
    private final TextView labelView;

    public DrawerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.drawer_item_view, this);

        ImageView iconView = findViewById(R.id.icon_view);
        labelView = findViewById(R.id.label_view);
        View underlineView = findViewById(R.id.underline_view);

        // attribute indices: 0 label, 1 icon, 2 underline visibility
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawerItemView);
        // The underline defaults to shown. False makes it INVISIBLE, so the row keeps the
        // underline's space.
        boolean hasUnderline = ta.getBoolean(2, true);
        underlineView.setVisibility(hasUnderline ? VISIBLE : INVISIBLE);
        labelView.setText(ta.getString(0));
        // A row without an icon attribute shows ic_dot_empty from the common module's resources.
        iconView.setImageResource(ta.getResourceId(
                1, com.evnelio.common.R.drawable.ic_dot_empty));
        // Returns the TypedArray to the system; it must come after every read above.
        ta.recycle();
    }

    public void setLabel(String label){
        labelView.setText(label);
    }
}
