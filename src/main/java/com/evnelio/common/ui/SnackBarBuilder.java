/*
 * Builds a Material Snackbar whose default children are removed and replaced by one inflated
 * layout, with a chosen background color, duration and optional gravity. The Builder only records
 * settings, and build(parent) does all the view work in one pass. The returned wrapper keeps the
 * snackbar and the inflated view, so a caller can fill getContentView before calling show.
 */
package com.evnelio.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar that shows a layout of its own: SnackBarBuilder.Builder(context).layout(..)
 * .background(..).duration(..).setGravity(..).build(parent), then getContentView() and show().
 */
public class SnackBarBuilder {

    public enum LENGTH {
        /**
         * Each constant carries the matching Snackbar duration value, so build can pass it
         * straight to Snackbar.make.
         */
        SHORT(Snackbar.LENGTH_SHORT), LONG(Snackbar.LENGTH_LONG), INDEFINITE(Snackbar.LENGTH_INDEFINITE);

        private final int duration;

        LENGTH(int duration) {
            this.duration = duration;
        }
    }

    private final Snackbar mSnackbar;
    private final View mContentView;

    private SnackBarBuilder(Snackbar snackbar, View contentView) {
        mSnackbar = snackbar;
        mContentView = contentView;
    }

    /**
     * A static method named like the nested class; callers outside must use it, because the
     * Builder constructor is private.
     */
    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    public View getContentView() {
        return mContentView;
    }

    public void show() {
        mSnackbar.show();
    }

    public static class Builder {
        private final Context mContext;
        /**
         * mLayout and mBackground default to 0, so build needs layout and background set first: 0
         * is not a valid resource id for inflate or getColor.
         */
        private int mLayout;
        private int mBackground;
        private LENGTH mDuration = LENGTH.SHORT;
        /**
         * The value -1 marks "no gravity set"; build then leaves the snackbar view's layout params
         * untouched.
         */
        private int mGravity = -1;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder layout(int layout) {
            mLayout = layout;
            return this;
        }

        public Builder background(int colorRes) {
            mBackground = colorRes;
            return this;
        }

        public Builder duration(LENGTH duration) {
            mDuration = duration;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public SnackBarBuilder build(View parent) {
            // The empty text is never seen, because the next steps remove the view's own children.
            Snackbar snackbar = Snackbar.make(parent, "", mDuration.duration);
            ViewGroup snackbarView = (ViewGroup) snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(mContext, mBackground));
            // Dropping the default text and action views leaves the inflated layout as the only
            // child.
            snackbarView.removeAllViews();
            // attachToRoot is false so the layout gets params generated by snackbarView, and it is
            // still added only once, by the addView below.
            View contentView = LayoutInflater.from(mContext).inflate(mLayout, snackbarView, false);
            snackbarView.addView(contentView);
            // Gravity applies only when the snackbar view's params are FrameLayout params; in any
            // other parent the setting is ignored.
            if (mGravity != -1 && snackbarView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
                params.gravity = mGravity;
                // Setting the params back makes the view lay out again with the new gravity.
                snackbarView.setLayoutParams(params);
            }
            return new SnackBarBuilder(snackbar, contentView);
        }
    }
}
