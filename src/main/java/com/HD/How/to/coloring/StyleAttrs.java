package com.HD.How.to.coloring;

import com312.coloring.kid.kitchen.R;

/**
 * The styleable arrays that ColoringView and CircleButton read, as aapt builds them from
 * res/values/attrs.xml; the index order is the order of the attributes there.
 */
public final class StyleAttrs {
    public static final int[] com_zoomableview_ZoomView = R.styleable.com_zoomableview_ZoomView;
    public static final int[] CircleButton = R.styleable.CircleButton;
}
