/*
 * A Dialog that carries a DateType saying whether it is for a day, a month or a year. Only the
 * constructor taking a DateType sets it, so after either other constructor getDateType returns
 * null.
 */
package com.evnelio.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DateDialog extends Dialog {

    private DateType mDateType;

    public DateDialog(final Context context, final DateType dateType) {
        super(context);
        mDateType = dateType;
    }

    public DateType getDateType() {
        return mDateType;
    }

    public enum DateType {

        DAY("DAY"),
        MONTH("MONTH"),
        YEAR("YEAR");

        private final String type;

        DateType(String type) {
            this.type = type;
        }

        /**
         * Returns the stored string, which matches the constant's own name.
         */
        @Override
        public String toString() {
            return this.type;
        }

    }

    public DateDialog(final Context context, final int themeResId) {

        super(context, themeResId);
    }

    protected DateDialog(final Context context, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {

        super(context, cancelable, cancelListener);

    }

}
