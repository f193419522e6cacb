/*
 * Mutable holder for a spot's center point, alpha and size; the setters store values as given with
 * no range checks, and center starts null.
 */
package com.HD.How.to.coloring.promo;

import android.graphics.Point;

public class PaintSpot
{
    Point center;
    int alpha;
    int size;

    public Point getCenter()
    {
        return center;
    }

    public void setAlpha(int alpha_) {
        alpha = alpha_;
    }

    public void setCenter(Point center_) {
        center = center_;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setSize(int size_) {
        size = size_;
    }

    public int getSize() {
        return size;
    }
}
