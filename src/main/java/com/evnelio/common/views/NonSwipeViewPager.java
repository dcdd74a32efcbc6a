/*
 * ViewPager whose swiping can be switched off and whose height can follow one chosen page. Touch
 * events are handled only while paging is enabled and a controller set through setController
 * reports that a gesture is possible. The height follows the view passed to measureCurrentView.
 */
package com.evnelio.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeViewPager extends ViewPager {

    private NonSwipeViewPagerInterface callback;
    /**
     * Starts true in both constructors, so swiping is allowed until setPagingEnabled(false) is
     * called; a controller is still required.
     */
    private boolean enabled;
    private View mCurrentView;

    public NonSwipeViewPager(Context context) {
        super(context);
        this.enabled = true;
    }

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.enabled = true;
    }

    /**
     * Stores the page to size against and requests a new layout pass so that onMeasure picks it
     * up.
     */
    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCurrentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The page is measured with the pager's width and an unlimited height to get its natural
        // height, which is then forced as an exact height on the pager. For example, a page
        // measuring 480 px tall makes the pager 480 px tall.
        mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mCurrentView.getMeasuredHeight();
        if (height <= 0) {
            height = 0;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuit order means super is consulted only when paging is enabled, a controller
        // is set and it allows the gesture. An IllegalArgumentException from ViewPager's handling
        // is printed, and the event is treated as unhandled.
        try {
            return this.enabled && this.callback != null && this.callback.isGesturePossible() && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same gating as interception, so a blocked gesture never scrolls the pager.
        try {
            return this.enabled && this.callback != null && this.callback.isGesturePossible() && super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setController(NonSwipeViewPagerInterface callback) {
        this.callback = callback;
    }
}
