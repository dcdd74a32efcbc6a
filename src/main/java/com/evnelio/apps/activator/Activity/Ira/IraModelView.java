/*
 * A selectable inverter-model row. It inflates its layout into itself, shows the given name, and
 * reports that same name to the listener on every tap. The host screen restyles the check image
 * and background.
 */
package com.evnelio.apps.activator.Activity.Ira;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.apps.activator.R;

public class IraModelView extends LinearLayout {
    ImageView imageView;
    String modelName;
    View rootView;

    public IraModelView(Context context, final String str, final ItemSelectedInterface listener) {
        super(context);
        // Passing this as the parent attaches the layout and returns this view, so rootView is the
        // row itself and a tap anywhere on it fires the listener.
        rootView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.item_ira_model, this);
        this.imageView = rootView.findViewById(R.id.iv_check);
        ((TextView) rootView.findViewById(R.id.tv_model_name)).setText(str);
        modelName = str;
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onItemSelected(str);
            }
        });
    }

    public interface ItemSelectedInterface {
        void onItemSelected(String str);
    }
}
