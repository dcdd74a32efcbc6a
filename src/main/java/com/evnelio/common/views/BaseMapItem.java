/*
 * A base view for map items that works out where its drawn corners land in its parent by folding
 * the view's rotation, scale and translation into one matrix. It also reports long presses to a
 * gesture callback. Touches pass through a compat gesture detector built in the constructor. The
 * detector's listener forwards each long press with the view, its type, and the first pointer's
 * position and id.
 */
package com.evnelio.common.views;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.evnelio.common.utils.MapUtils;

public abstract class BaseMapItem extends View implements IMapViewItem {

    private MapUtils.IGestureCallback mGestureCallback;
    private GestureDetectorCompat mGestureDetector;
    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public void onLongPress(MotionEvent e) {

            if (mGestureCallback != null) {

                // Only pointer index 0 is reported, and with no callback set the long press is
                // dropped.
                mGestureCallback.onViewLongClicked(BaseMapItem.this, getViewType(), e.getX(0), e.getY(0), e.getPointerId(0));
            }
        }
    };

    public BaseMapItem(Context context) {

        this(context, null);
    }

    public BaseMapItem(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public BaseMapItem(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        // Field initializers run after the super constructor and before this body, so
        // mGestureListener already exists when the detector is built.
        mGestureDetector = new GestureDetectorCompat(context, mGestureListener);
        mGestureDetector.setIsLongpressEnabled(true);
    }

    /**
     * Returns the four corners in parent coordinates, clockwise from top-left: each local corner
     * is mapped through getViewMatrix, then offset by getLeft and getTop.
     */
    public PointF[] getCorners() {

        PointF[] points = new PointF[4];
        Matrix matrix = getViewMatrix();
        float[] vertices = new float[]{0, 0};
        matrix.mapPoints(vertices);
        points[0] = new PointF(getLeft() + vertices[0], getTop() + vertices[1]);

        // mapPoints overwrites the array in place, so both entries are reset before each corner.
        vertices[0] = getWidth();  // X
        vertices[1] = 0;           // Y
        matrix.mapPoints(vertices);
        points[1] = new PointF(getLeft() + vertices[0], getTop() + vertices[1]);

        vertices[0] = getWidth();   // X
        vertices[1] = getHeight();  // Y
        matrix.mapPoints(vertices);
        points[2] = new PointF(getLeft() + vertices[0], getTop() + vertices[1]);

        vertices[0] = 0;            // X
        vertices[1] = getHeight();  // Y
        matrix.mapPoints(vertices);
        points[3] = new PointF(getLeft() + vertices[0], getTop() + vertices[1]);

        return points;
    }

    /**
     * Builds the matrix in three steps: a camera rotation about the pivot, then a scale that keeps
     * the pivot fixed, then the view's translation.
     */
    public Matrix getViewMatrix() {

        Matrix matrix = new Matrix();
        Camera camera = new Camera();

        float width = getWidth();
        float height = getHeight();

        float pivotX = getPivotX();
        float pivotY = getPivotY();

        float rotX = getRotationX();
        float rotY = getRotationY();
        float rotZ = getRotation();

        if (rotX != 0 || rotY != 0 || rotZ != 0) {

            camera.save();
            camera.rotateX(rotX);
            camera.rotateY(rotY);
            camera.rotateZ(-rotZ);
            camera.getMatrix(matrix);
            camera.restore();

            // Camera rotates about the origin, so the pivot is moved to the origin before the
            // rotation and moved back after it.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

        // Scaling
        float scaleX = getScaleX();
        float scaleY = getScaleY();

        if (scaleX != 1 || scaleY != 1) {

            matrix.postScale(scaleX, scaleY);

            float newWidth = scaleX * width;
            float newHeight = scaleY * height;
            // Shifts the scaled view so the pivot stays put: width 100, pivotX 50 and scaleX 2
            // give (200 - 100) * -0.5 = -50, so x 50 scales to 100 and moves back to 50.
            float translateX = (newWidth - width) * -(pivotX / width);
            float translateY = (newHeight - height) * -(pivotY / height);

            matrix.postTranslate(translateX, translateY);
        }

        // Translation
        matrix.postTranslate(getTranslationX(), getTranslationY());

        return matrix;
    }

    @Override
    protected void onAttachedToWindow() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returns false when the detector handled the event and true when it did not.
        return !mGestureDetector.onTouchEvent(event);
    }

}
