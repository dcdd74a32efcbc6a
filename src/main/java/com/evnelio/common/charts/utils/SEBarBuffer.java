/*
 * Fills the bar buffer with one rectangle per entry, or one per stack value, scaled by the chart's
 * animation phases: phaseX limits how many entries are fed and phaseY scales the heights.
 * Positions come from e.g(), the data set index and the fixed spacing fields. Each rectangle goes
 * to addBar in left, top, right, bottom order.
 */
package com.evnelio.common.charts.utils;

import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class SEBarBuffer extends BarBuffer {

    /**
     * Both spacings stay at 1 in this class. Halved to 0.5 below, they set the bar's inset within
     * its slot and the group offset.
     */
    private int mGroupSpace = 1;
    private int mBarSpace = 1;


    public SEBarBuffer(int size, int dataSetCount, boolean containsStacks) {
        super(size, dataSetCount, containsStacks);
    }

    @Override
    public void feed(IBarDataSet data) {

        // With phaseX 0.5 and 10 entries, size is 5, so only entries 0 to 4 are fed while the
        // animation runs.
        float size = data.getEntryCount() * phaseX;

        int dataSetOffset = mDataSetCount - 1;
        float barSpaceHalf = mBarSpace / 2f;
        float groupSpaceHalf = mGroupSpace / 2f;

        for (int i = 0; i < size; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float x = e.g();

            float groupX = e.g() * dataSetOffset + x + mDataSetIndex;
            float barX = e.g() * mGroupSpace + groupX + groupSpaceHalf;

            float v = e.c();
            float[] vals = e.getYVals();

            // we have stacks
            if (mContainsStacks && vals != null) {

                float posY = 0f;
                // Negative segments stack upward from -e.i(), and each one moves negY by its
                // magnitude. For example, e.i() 5 followed by value -2 gives the range -5 to -3.
                float negY = -e.i();

                // fill the stack
                for (int k = vals.length - 1; k >= 0; k--) {

                    float value = vals[k];
                    float yStart;
                    float yEnd;

                    if (value >= 0f) {
                        yStart = posY;
                        yEnd = posY + value;

                    } else {

                        yStart = negY;
                        negY += Math.abs(value);
                        yEnd = negY;
                    }

                    float left = barX - 0.5f + barSpaceHalf;
                    float right = barX + 0.5f - barSpaceHalf;

                    // k is 0 for the last segment fed, because the loop walks backwards. For
                    // example, left 2 and right 3 becomes right 2.7.
                    if (k == 0) {

                        // the first stack entry gets a narrower bar
                        float size2 = right - left;
                        right -= size2 * 0.3f;
                    }

                    // keep the far end of the segment (the near end when inverted)
                    if (mInverted ? !(yStart <= yEnd) : !(yStart >= yEnd))
                        yStart = yEnd;

                    // A positive value 3 with posY 0 gives yStart 0 and yEnd 3. When not inverted,
                    // yStart is below yEnd, so yStart becomes 3 before it is scaled by phaseY.
                    addBar(left, yStart * phaseY, right, posY * phaseY);
                }

            } else {

                // The bar spans barX plus or minus (0.5 - barSpaceHalf).
                float left = barX - 0.5f + barSpaceHalf;
                float right = barX + 0.5f - barSpaceHalf;
                float tempBottom;
                float tempTop;

                // flip the values when inverted
                if (mInverted) {
                    tempBottom = (v >= 0f) ? v : 0f;
                    tempTop = (v <= 0f) ? v : 0f;
                } else {
                    tempTop = (v >= 0) ? v : 0f;
                    tempBottom = (v <= 0f) ? v : 0f;
                }

                // Only the end away from zero is scaled. Not inverted, v 5 with phaseY 0.5 gives
                // top 2.5 and bottom 0, and v -4 gives top 0 and bottom -2. Inverted, v 5 puts 5
                // in tempBottom and leaves tempTop at 0, so the bottom becomes 2.5.
                if (tempTop > 0)
                    tempTop *= phaseY;
                else
                    tempBottom *= phaseY;

                addBar(left, tempTop, right, tempBottom);

            }
        }

        // Rewinds the write index so the next feed starts at the beginning of the buffer.
        reset();
    }

}
