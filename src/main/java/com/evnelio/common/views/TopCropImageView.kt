/*
 * Shows an image scaled uniformly until it covers the padded area, pinned at the top-left, so any
 * excess is cropped off the bottom or the right edge. Each constructor switches to MATRIX scale
 * type so the view draws with the image matrix set here. The matrix is recomputed in setFrame,
 * before the frame changes, and again after layout.
 */
package com.evnelio.common.views

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView : AppCompatImageView {
    constructor(context: Context) : super(context) {
        scaleType = ScaleType.MATRIX
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scaleType = ScaleType.MATRIX
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        scaleType = ScaleType.MATRIX
    }

    private fun recomputeImgMatrix() {
        // Without a drawable there is nothing to size, so the current matrix is left as it is.
        if (drawable == null)
            return

        val m = imageMatrix

        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height- paddingTop - paddingBottom

        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        // Scale to fill the view; without translation the image stays anchored at the top
        val scaleFactor: Float
        // This compares aspect ratios by cross-multiplying. A 200x100 drawable in a 100x100 area
        // gives 20000 > 10000, so the scale is 100/100 = 1 and 100 px spill past the right edge. A
        // 100x200 drawable fails the test and also scales by 1, cropping its bottom half.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth)
            scaleFactor = viewHeight.toFloat() / drawableHeight.toFloat()
        else
            scaleFactor = viewWidth.toFloat() / drawableWidth.toFloat()

        m.setScale(scaleFactor, scaleFactor)

        // The matrix is assigned back so the view uses the new scale.
        imageMatrix = m
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        recomputeImgMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        recomputeImgMatrix()
        return super.setFrame(l, t, r, b)
    }
}
