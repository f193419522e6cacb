/*
 * Holds one section's title, its list of ColorItem entries and an optional native ad object, each
 * set through a setter after the no-argument constructor; until then every field is null.
 */
package com.HD.How.to.coloring.promo;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

public class AdSection {
    private String title;
    private ArrayList<ColorItem> colorList;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAd getNativeAd() {
        return this.nativeAd;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public AdSection() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(ArrayList<ColorItem> colorList) {
        this.colorList = colorList;
    }

    public ArrayList<ColorItem> getItems() {
        return this.colorList;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Items must be set first: with no list, size() is called on null and throws.
     */
    public Integer getItemCount() {
        return Integer.valueOf(this.colorList.size());
    }
}
