/*
 * ViewPager whose height follows the current page. onMeasure finds the page view nearest the
 * stored position, measures it with unbounded height, and passes that height on as exact.
 * reMeasureCurrentPage sets the position and requests layout, and setWrappingEnabled(false)
 * returns to the normal ViewPager measure.
 */
package com.evnelio.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

    private int mCurrentPagePosition = 0;
    private boolean isWrappingEnabled = true;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // If finding or measuring the page throws, the error is logged and the incoming height
        // spec is used unchanged.
        try {
            if (isWrappingEnabled) {
                View child = findPageView(mCurrentPagePosition);
                if (child != null) {
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void reMeasureCurrentPage(int position) {
        mCurrentPagePosition = position;
        requestLayout();
    }

    public void setWrappingEnabled(boolean enable) {
        this.isWrappingEnabled = enable;
    }

    private View findPageView(int position) {
        // A page's expected left edge is the left padding plus position times content width plus
        // page margin. E.g. width 1080, no padding, margin 20 and position 2 give a target of
        // 2200. The non-decor child whose left edge is nearest wins, or null if there is none.
        int pageWidth = getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
        int target = getPaddingLeft() + position * pageWidth;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            int distance = Math.abs(child.getLeft() - target);
            if (distance < bestDistance) {
                best = child;
                bestDistance = distance;
            }
        }
        return best;
    }
}
