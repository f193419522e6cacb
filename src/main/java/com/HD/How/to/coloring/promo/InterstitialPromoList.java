/*
 * Holds promotion entries as three parallel lists built in the constructor, where index i of the
 * icon, title and package lists describes one entry.
 */
package com.HD.How.to.coloring.promo;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;
import java.util.List;

public class InterstitialPromoList {

    public List<Integer> iconIds;
    public List<String> packageNames;
    public List<String> titles;

    public List<Integer> getIconIds() {
        return iconIds;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    /**
     * Counts icons only, and matches the other lists only while all three keep the same length,
     * two entries as built.
     */
    public Integer getIconCount() {
        return this.iconIds.size();
    }

    public InterstitialPromoList() {
        this.iconIds = new ArrayList();
        this.titles = new ArrayList();
        this.packageNames = new ArrayList();

        this.iconIds.add(Integer.valueOf(R.drawable.inter1));
        this.iconIds.add(Integer.valueOf(R.drawable.inter2));

        this.titles.add("Adult Coloring");
        this.titles.add("Doodle Coloring");

        this.packageNames.add("com.coloring.low.poly.ly");
        this.packageNames.add("com.fruit.banana.minion.coloring");
    }


}
