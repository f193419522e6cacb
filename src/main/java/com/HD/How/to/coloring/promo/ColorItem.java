package com.HD.How.to.coloring.promo;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ColorItem {
    int value;

    /**
     * Only value2 is kept; a null value2 throws NullPointerException when unboxed.
     */
    public ColorItem(String name, String group, Integer value2) {
        this.value = value2.intValue();
    }

    public ColorItem(UnifiedNativeAd nativeAd2) {
    }

    public ColorItem() {
    }

    public int getValue() {
        return this.value;
    }

}
