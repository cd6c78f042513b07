/*
 * Stand-in for PhotoView (not served by the registry): an image view for a full-screen picture,
 * fitted to the view, zoomed by pinching or double-tapping and moved by dragging when zoomed.
 */
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    /**
     * Zoom stops at 4 times here, while PhotoView's default maximum is 3.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    /** The zoom and move applied on top of fitting the picture into the view. */
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                update();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles between fitted and 2.5 times here, while PhotoView steps to
                // 1.75, then 3, then back to fitted.
                if (getScale() > 1f) {
                    zoom.reset();
                } else {
                    zoom.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                update();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() <= 1f) return false;
                zoom.postTranslate(-dx, -dy);
                update();
                return true;
            }
        });
    }

    /** The current zoom, 1 when the picture is fitted into the view. */
    public float getScale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom != null) {
            zoom.reset();
            update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    private void update() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) return;
        RectF picture = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF view = new RectF(0, 0, getWidth(), getHeight());
        shown.setRectToRect(picture, view, Matrix.ScaleToFit.CENTER);
        if (getScale() <= 1f) zoom.reset();
        // Keeps the zoomed picture over the whole view (no moving it off the edges).
        RectF bounds = new RectF(picture);
        Matrix m = new Matrix(shown);
        m.postConcat(zoom);
        m.mapRect(bounds);
        float dx = bounds.width() <= view.width() ? view.centerX() - bounds.centerX()
                : Math.min(0, -bounds.left) + Math.max(0, view.right - bounds.right);
        float dy = bounds.height() <= view.height() ? view.centerY() - bounds.centerY()
                : Math.min(0, -bounds.top) + Math.max(0, view.bottom - bounds.bottom);
        zoom.postTranslate(dx, dy);
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }
}
