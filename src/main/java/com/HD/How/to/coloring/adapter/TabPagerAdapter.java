/*
 * Supplies three fragments to a pager in a fixed order: more-apps first, then stored work, then
 * the full item grid. Each tab is named from its position. The fragments are built once, in the
 * constructor, and getItem returns the same instances on every call.
 */
package com.HD.How.to.coloring.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.HD.How.to.coloring.GridFragment;
import com.HD.How.to.coloring.MoreAppsFragment;
import com.HD.How.to.coloring.StorageFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();
    GridFragment allItemFragment = new GridFragment();
    StorageFragment myWorkFragment;
    MoreAppsFragment galleryFragment;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        myWorkFragment = new StorageFragment();
        galleryFragment = new MoreAppsFragment();
        fragments.add(galleryFragment);
        fragments.add(myWorkFragment);
        fragments.add(allItemFragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 falls through to "Galery", 1 gives "My Work" and 2 gives "All Item".
        if(position == 3){
            return "Example";
        }else if (position == 2){
            return "All Item";
        }else if(position == 1){
            return "My Work";
        }
        return "Galery";
    }
}
