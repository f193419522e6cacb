package com.HD.How.to.coloring.promo;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ColorItem {
    int value;

    /**
     * Only value is kept; a null value throws NullPointerException when unboxed.
     */
    public ColorItem(String name, String group, Integer value) {
        this.value = value;
    }

    public ColorItem(UnifiedNativeAd nativeAd) {
    }

    public ColorItem() {
    }

    public int getValue() {
        return this.value;
    }

}
