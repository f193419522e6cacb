/*
 * Draws a clickable image button as a filled circle with a translucent ring, then the image on
 * top. init reads the stroke color and width and sets up the paints and an animator. onSizeChanged
 * derives the circle geometry. setPressed brightens the fill and animates the ring out or back,
 * and onDraw adds the current progress to the ring radius.
 */
package com.HD.How.to.coloring.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.HD.How.to.coloring.StyleAttrs;

public class CircleButton extends AppCompatImageView {
    private int centerX;
    private int centerY;
    private int color = Color.BLACK;
    private int innerRadius;
    private ObjectAnimator animator;
    private Paint fillPaint;
    private float progress;
    private int outerRadius;
    private int pressedColor;
    private int strokeWidth;
    private Paint strokePaint;

    /**
     * Adds the same amount to each color channel, capped at 255, and keeps alpha; red 200, green
     * 250, blue 100 plus 10 becomes 210, 255, 110.
     */
    private int brighten(int origColor, int percent) {
        return Color.argb(Math.min(255, Color.alpha(origColor)), Math.min(255, Color.red(origColor) + percent), Math.min(255, Color.green(origColor) + percent), Math.min(255, Color.blue(origColor) + percent));
    }

    private void init(Context context, AttributeSet attrs) {
        int strokeColor = Color.BLACK;
        TypedArray a;
        setFocusable(true);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setClickable(true);
        // Anti-aliasing smooths the circle edges.
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // The default stroke is 4dp in pixels, e.g. 8px at density 2.0.
        this.strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, getResources().getDisplayMetrics());
        if (attrs != null) {
            // Index 0 of the styled attributes is the stroke color and index 1 the stroke width;
            // recycle releases the array once read.
            a = context.obtainStyledAttributes(attrs, StyleAttrs.CircleButton);
            strokeColor = a.getColor(0, Color.BLACK);
            this.strokeWidth = (int) a.getDimension(1, (float) this.strokeWidth);
            a.recycle();
        }
        // setColor writes to both paints, so it runs only after both are created above.
        setColor(strokeColor);
        this.strokePaint.setStrokeWidth((float) this.strokeWidth);
        // The property name maps by reflection to get/setAnimationProgress; the 0-to-0 values are
        // placeholders replaced before each start.
        this.animator = ObjectAnimator.ofFloat(this, "animationProgress", new float[]{0.0f, 0.0f});
        this.animator.setDuration((long) getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    private void animateIn() {
        // Starts from the current progress, so a press during release grows the ring from where it
        // is.
        this.animator.setFloatValues(new float[]{this.progress, (float) this.strokeWidth});
        this.animator.start();
    }

    private void animateOut() {
        this.animator.setFloatValues(new float[]{(float) this.strokeWidth, 0.0f});
        this.animator.start();
    }

    public float getAnimationProgress() {
        return this.progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle((float) this.centerX, (float) this.centerY, ((float) this.innerRadius) + this.progress, this.strokePaint);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) (this.outerRadius - this.strokeWidth), this.fillPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.centerX = w / 2;
        this.centerY = h / 2;
        this.outerRadius = Math.min(w, h) / 2;
        // Example: 100 by 80 with an 8px stroke gives outer radius 40 and inner 28. The fill
        // radius is 32, so at rest the ring (24 to 32) lies under the fill, and at full progress 8
        // it spans 32 to 40, reaching the edge.
        this.innerRadius = ((this.outerRadius - this.strokeWidth) - (this.strokeWidth / 2));
    }

    public void setAnimationProgress(float offset) {
        this.progress = offset;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        this.pressedColor = brighten(color, 10);
        this.fillPaint.setColor(this.color);
        this.strokePaint.setColor(this.color);
        // Paint.setColor also sets alpha from the color, so the ring's alpha of 75 of 255 must
        // follow it.
        this.strokePaint.setAlpha(75);
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // fillPaint is null only until init runs.
        if (this.fillPaint != null) {
            this.fillPaint.setColor(pressed ? this.pressedColor : this.color);
        }
        if (pressed) {
            animateIn();
        } else {
            animateOut();
        }
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleButton(Context context) {
        super(context);
        init(context, null);
    }
}
