/*
 * Animates a view from the scale and translation of a starting matrix to those of a target matrix,
 * with the target first shifted so the content either fills the parent or sits centred in it. Each
 * constructor records the starting values, and the second one builds its target from a focus
 * point, an offset and a scale factor. Nothing is animated until initialize runs: it adjusts the
 * target against the parent's size, reads the values back, and only then builds a scale child and
 * a translate child that share one duration.
 */
package com.HD.How.to.coloring.view;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class MatrixAnimation extends AnimationSet {
    /**
     * Both arrays hold the nine matrix entries and are indexed with constants such as
     * Matrix.MSCALE_X and Matrix.MTRANS_X.
     */
    private float[] initialValues = new float[9];
    private float[] targetValues = new float[9];
    private final int duration;
    /**
     * The target matrix. In the first constructor this is the caller's own object, so the
     * post-translations in initialize change the caller's matrix too.
     */
    private final Matrix matrix;
    private ScaleAnimation scaleAnim;
    private TranslateAnimation translateAnim;

    public MatrixAnimation(Matrix initial, Matrix target, int duration) {
        // true makes the children share this set's interpolator.
        super(true);
        this.matrix = target;
        this.duration = duration;
        initial.getValues(initialValues);
        target.getValues(targetValues);
    }

    public MatrixAnimation(Matrix initial, float targetX, float targetY, float offsetX, float offsetY,
                           float targetScale, int duration) {
        super(true);

        this.duration = duration;
        initial.getValues(initialValues);

        // Worked through with an initial x translation of 100, a scale of 2, a correction of 50
        // and a kickback of 30: 200 + (30 - 100) = 130.
        computeTarget(Matrix.MTRANS_X, targetX, offsetX, targetScale);
        computeTarget(Matrix.MTRANS_Y, targetY, offsetY, targetScale);

        matrix = new Matrix();
        // The target keeps only scale and translation: the scale is the initial scale times the
        // factor, and the translation comes from the values computed above.
        matrix.setScale(initialValues[Matrix.MSCALE_X] * targetScale, initialValues[Matrix.MSCALE_Y] * targetScale);
        matrix.postTranslate(targetValues[Matrix.MTRANS_X], targetValues[Matrix.MTRANS_Y]);

    }

    private void setupAnimations(float initialScale, float targetScale, float initialX, float targetX, float initialY,
                                 float targetY) {
        // initialize can run more than once, so earlier children are removed first to keep the set
        // from holding two copies of each animation.
        if (!getAnimations().isEmpty()) {
            getAnimations().clear();
            reset();
        }

        // The x scale is used for both axes.
        scaleAnim = new ScaleAnimation(initialScale, targetScale, initialScale, targetScale);
        scaleAnim.setDuration(duration);
        addAnimation(scaleAnim);

        translateAnim = new TranslateAnimation(initialX, targetX, initialY, targetY);
        translateAnim.setDuration(duration);
        addAnimation(translateAnim);


        // we want to keep the final transform values, not revert back to the
        // initial values so set fillAfter=true
        setFillAfter(true);
    }

    // target = initial * scale + (kickback - correction * scale)
    private void computeTarget(int index, float correction, float kickback, float scale) {
        float initialValue = initialValues[index];
        float scaledInitialValue = initialValue * scale;
        targetValues[index] = scaledInitialValue + (kickback - correction * scale);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        // map the content bounds through the target matrix
        RectF rect = new RectF(0, 0, width, height);

        matrix.mapRect(rect);

        //horizontal alignment
        if (rect.width() > parentWidth) {
            // Content wider than the parent is moved only when it leaves a gap at one edge; if it
            // already covers both edges it stays where it is.
            if (rect.left > 0) {//left side of zoomed content > 0, move it back to the left edge
                matrix.postTranslate(-rect.left, 0);
            } else if (rect.right < parentWidth) {//right side of zoomed content < parentWidth, move it to the right edge
                matrix.postTranslate(parentWidth - rect.right, 0);
            }
        } else {
            // parentWidth / 2 is integer division. With a parent 1000 wide and a rect at left 100
            // and 400 wide, the shift is 500 - 100 - 200 = 200, which places the rect at 300..700.
            matrix.postTranslate((parentWidth / 2) - rect.left - (rect.width() / 2), 0);
        }

        //vertical alignment
        if (rect.height() > parentHeight) {
            if (rect.top > 0) {
                matrix.postTranslate(0, -rect.top);
            } else if (rect.bottom < parentHeight) {
                matrix.postTranslate(0, parentHeight - rect.bottom);
            }
        } else {
            matrix.postTranslate(0, (parentHeight / 2) - rect.top - (rect.height() / 2));
        }

        // The values are read after the adjustment, so the animation ends at the adjusted
        // position.
        matrix.getValues(targetValues);
        setupAnimations(initialValues[Matrix.MSCALE_X], targetValues[Matrix.MSCALE_X], initialValues[Matrix.MTRANS_X],
                        targetValues[Matrix.MTRANS_X], initialValues[Matrix.MTRANS_Y], targetValues[Matrix.MTRANS_Y]);
        // Called after the children are added, so that they are initialized along with the set.
        super.initialize(width, height, parentWidth, parentHeight);
    }
}
