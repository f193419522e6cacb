/*
 * Builds six promotion entries as three parallel lists, so index i in iconIds, titles and
 * packageNames refers to one entry. titles has no getter and is read through its public field.
 */
package com.HD.How.to.coloring.promo;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;
import java.util.List;

public class MainPromoList {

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
     * Size of iconIds alone, 6 as built; callers that index packageNames with it rely on every
     * list having the same length.
     */
    public Integer getIconCount() {
        return this.iconIds.size();
    }

    /**
     * Each list is filled in the same order, starting with apc1, so position 0 of each list pairs
     * that icon with the first title and package.
     */
    public MainPromoList() {
        this.iconIds = new ArrayList();
        this.titles = new ArrayList();
        this.packageNames = new ArrayList();

        this.iconIds.add(Integer.valueOf(R.drawable.apc1));
        this.iconIds.add(Integer.valueOf(R.drawable.apc2));
        this.iconIds.add(Integer.valueOf(R.drawable.apc3));
        this.iconIds.add(Integer.valueOf(R.drawable.apc4));
        this.iconIds.add(Integer.valueOf(R.drawable.apc5));
        this.iconIds.add(Integer.valueOf(R.drawable.apc6));

        this.titles.add("Kitchen Cooking Coloring");
        this.titles.add("Love Coloring");
        this.titles.add("Chibi Girl Coloring");
        this.titles.add("Coloring Fashion");
        this.titles.add("Coloring Unicorn");
        this.titles.add("Muslim Wallpaper");

        this.packageNames.add("com312.coloring.kid.kitchen");
        this.packageNames.add("com.coloring.valentine.love");
        this.packageNames.add("com.coloring.chibi.princes");
        this.packageNames.add("com.coloring.fhasion.nail");
        this.packageNames.add("com.coloring.unicorn.ly.pony12");
        this.packageNames.add("com.hd.wallpaper.muslimah.islam.muslim");
    }


}
