/*
 * Builds a fixed, ordered list of drawable resource ids for cover images when constructed, and
 * exposes it directly. The list and its count are both read from the same field, so they agree.
 */
package com.HD.How.to.coloring.promo;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;
import java.util.List;

public class CoverImageList {
    /**
     * Public and mutable: anything that changes this list also changes what getImageIds and
     * getImageCount report afterwards.
     */
    public List<Integer> imageIds = new ArrayList();

    /**
     * Fills ids a_1 to a_25 in order, so index 0 is a_1 and a new instance reports a count of 25.
     */
    public CoverImageList() {
        this.imageIds.add(Integer.valueOf(R.drawable.a_1));
        this.imageIds.add(Integer.valueOf(R.drawable.a_2));
        this.imageIds.add(Integer.valueOf(R.drawable.a_3));
        this.imageIds.add(Integer.valueOf(R.drawable.a_4));
        this.imageIds.add(Integer.valueOf(R.drawable.a_5));
        this.imageIds.add(Integer.valueOf(R.drawable.a_6));
        this.imageIds.add(Integer.valueOf(R.drawable.a_7));
        this.imageIds.add(Integer.valueOf(R.drawable.a_8));
        this.imageIds.add(Integer.valueOf(R.drawable.a_9));
        this.imageIds.add(Integer.valueOf(R.drawable.a_10));
        this.imageIds.add(Integer.valueOf(R.drawable.a_11));
        this.imageIds.add(Integer.valueOf(R.drawable.a_12));
        this.imageIds.add(Integer.valueOf(R.drawable.a_13));
        this.imageIds.add(Integer.valueOf(R.drawable.a_14));
        this.imageIds.add(Integer.valueOf(R.drawable.a_15));
        this.imageIds.add(Integer.valueOf(R.drawable.a_16));
        this.imageIds.add(Integer.valueOf(R.drawable.a_17));
        this.imageIds.add(Integer.valueOf(R.drawable.a_18));
        this.imageIds.add(Integer.valueOf(R.drawable.a_19));
        this.imageIds.add(Integer.valueOf(R.drawable.a_20));
        this.imageIds.add(Integer.valueOf(R.drawable.a_21));
        this.imageIds.add(Integer.valueOf(R.drawable.a_22));
        this.imageIds.add(Integer.valueOf(R.drawable.a_23));
        this.imageIds.add(Integer.valueOf(R.drawable.a_24));
        this.imageIds.add(Integer.valueOf(R.drawable.a_25));

    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<Integer> getImageIds() {
        return this.imageIds;
    }

    /**
     * Boxed size of imageIds, 25 unless the list has been changed.
     */
    public Integer getImageCount() {
        return Integer.valueOf(this.imageIds.size());
    }


}
