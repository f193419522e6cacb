/*
 * Detects pinch gestures behind one abstract type, so a view forwards each touch event to
 * onTouchEvent and gets scale factor and focus point callbacks through ScaleListener. create picks
 * a ScaleGestureDetector-based helper on SDK level 8 or later, and otherwise a helper that returns
 * false and never calls the listener.
 */
package com.HD.How.to.coloring.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(4)
public abstract class ScaleHelper {

    public interface ScaleListener {
        boolean onScale(float scale, float focusX, float focusY);

        void onScaleEnd(float scale, float focusX, float focusY);

        boolean onScaleBegin(float scale, float focusX, float focusY);
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    /**
     * Below SDK level 8 the fallback is chosen, so pinch zoom is silently unavailable there.
     */
    public static ScaleHelper create(Context context, ScaleListener listener) {
        if (Build.VERSION.SDK_INT >= 8) {
            return new ScaleGestureHelper(context, listener);
        } else {
            return new FallbackScaleHelper();
        }
    }

    @TargetApi(8)
    public static class ScaleGestureHelper extends ScaleHelper {

        private ScaleGestureDetector scaleGestureDetector;

        private final ScaleListener listener;

        public ScaleGestureHelper(Context context, ScaleListener listener) {
            this.listener = listener;
            scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // The factor is relative to the previous scale event; returning false tells
                    // the detector to keep accumulating the factor instead of resetting it.
                    return ScaleGestureHelper.this.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }

                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    return ScaleGestureHelper.this.listener.onScaleBegin(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {
                    ScaleGestureHelper.this.listener.onScaleEnd(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // All events, including down and up, must pass through here so the detector can track
            // the pointers.
            return scaleGestureDetector.onTouchEvent(event);
        }
    }

    public static class FallbackScaleHelper extends ScaleHelper {

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }
    }
}
