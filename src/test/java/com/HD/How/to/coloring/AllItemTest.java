/*
 * Drives the third tab of the main screen end to end. It starts MainActivity with st 0, moves the
 * pager to page 2, and checks both the promoted-app list and the picture grid on that page. Clicks
 * on the app cards must start market view intents for fixed package ids, and a grid cell must
 * start coloring with its own value, checked through GalleryTest's shared assertion.
 */
package com.HD.How.to.coloring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com312.coloring.kid.kitchen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllItemTest {
    @Test
    public void promotedAppsOpenTheMarketAndCellsOpenColoring() {
        MainActivity main = MainActivityTest.start(0);
        ViewPager pager = main.findViewById(R.id.viewpager_main);
        pager.setCurrentItem(2);
        // Idling runs the work queued by the page change before the fragment's view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View allItems = ((com.HD.How.to.coloring.adapter.TabPagerAdapter) pager.getAdapter()).getItem(2).getView();

        RecyclerView apps = allItems.findViewById(R.id.my_recycler_view);
        assertEquals(6, apps.getAdapter().getItemCount());
        // Card 0 is clicked on its image and card 1 on its button, so both click targets of a card
        // are covered; each resulting intent is read back in order from the started-activity
        // queue.
        apps.getChildAt(0).findViewById(R.id.cardviewimg5).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com312.coloring.kid.kitchen", market.getDataString());
        apps.getChildAt(1).findViewById(R.id.button).performClick();
        assertEquals("market://details?id=com.coloring.valentine.love", shadowOf(main).getNextStartedActivity().getDataString());

        GridView pictures = allItems.findViewById(R.id.grid2);
        assertEquals(25, pictures.getCount());
        // Position 3 is expected to open picture 3, so on this page a cell's position and its
        // picture value match.
        pictures.performItemClick(pictures.getChildAt(3), 3, 3);
        GalleryTest.assertOpensColoring(shadowOf(main).getNextStartedActivity(), 3);
    }
}
