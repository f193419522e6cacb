/*
 * Exercises the gallery tab: the list of titled sections on the first pager page, the thumbnail
 * strip inside each row, the more button that opens the grid activity, and the binding of
 * native-ad rows in CategoryAdapter. openGallery runs before each test and leaves the section
 * RecyclerView in a field for the tests to use. assertOpensColoring is shared with AllItemTest and
 * fixes the intent a picture tap must produce. TestAd supplies fixed ad fields so an ad row's
 * bound views can be checked without any network.
 */
package com.HD.How.to.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.HD.How.to.coloring.adapter.CategoryAdapter;
import com.HD.How.to.coloring.promo.AdSection;
import com.HD.How.to.coloring.promo.ColorItem;
import com.HD.How.to.coloring.view.coloring;
import com.HD.How.to.coloring.view.grid;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com312.coloring.kid.kitchen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private MainActivity main;
    private RecyclerView sections;

    @Before
    public void openGallery() {
        // With Runnable::run as executor, any AsyncTask the screens start completes synchronously
        // inside the call that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = MainActivityTest.start(0);
        ViewPager pager = main.findViewById(R.id.viewpager_main);
        View gallery = ((com.HD.How.to.coloring.adapter.TabPagerAdapter) pager.getAdapter()).getItem(0).getView();
        sections = gallery.findViewById(R.id.my_recycler_view);
    }

    /**
     * A coloring launch must name the coloring class, carry the picture value in gbr and set val
     * to true; the defaults of -1 and false make a missing extra fail.
     */
    static void assertOpensColoring(Intent intent, int gbr) {
        assertEquals(coloring.class.getName(), intent.getComponent().getClassName());
        assertEquals(gbr, intent.getIntExtra("gbr", -1));
        assertTrue(intent.getBooleanExtra("val", false));
    }

    @Test
    public void fiveTitledSectionsOfFiveItems() {
        assertEquals(5, sections.getAdapter().getItemCount());
        // Clicking more fills the static grid.sections as a side effect, which is how the loop
        // below reads all five sections without opening the grid screen.
        sections.getChildAt(0).findViewById(R.id.btnMore).performClick();
        String[] titles = { "Top Rating", "Coloring Picture", "Other Images", "Recomended For You ", "Best Seller" };
        // Expected picture values of each section in item order; comparing through Arrays.toString
        // gives a readable message on failure.
        int[][] values = { { 0, 1, 2, 3, 4 }, { 6, 7, 8, 9, 10 }, { 10, 11, 12, 13, 14 }, { 15, 16, 17, 18, 19 }, { 20, 21, 22, 23, 24 } };
        for (int i = 0; i < 5; i++) {
            AdSection section = grid.sections.get(i);
            assertEquals(titles[i], section.getTitle());
            int[] got = new int[5];
            for (int j = 0; j < 5; j++) {
                got[j] = section.getItems().get(j).getValue();
            }
            assertEquals(Arrays.toString(values[i]), Arrays.toString(got));
        }
        RecyclerView thumbnails = sections.getChildAt(0).findViewById(R.id.recycler_view_list);
        assertEquals(5, thumbnails.getAdapter().getItemCount());
    }

    @Test
    public void thumbnailOpensColoringOnItsPicture() {
        RecyclerView thumbnails = sections.getChildAt(1).findViewById(R.id.recycler_view_list);
        // The third thumbnail of the second section, whose values are 6, 7, 8, 9, 10, so picture 8
        // is expected.
        thumbnails.getChildAt(2).findViewById(R.id.itemImage).performClick();
        assertOpensColoring(shadowOf(main).getNextStartedActivity(), 8);
    }

    @Test
    public void moreOpensTheSectionGridWhoseCellsOpenColoring() {
        View row = sections.getChildAt(1);
        assertEquals("Coloring Picture", ((TextView) row.findViewById(R.id.itemTitle)).getText());
        row.findViewById(R.id.btnMore).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(grid.class.getName(), more.getComponent().getClassName());

        // The captured intent is fed back into buildActivity so the grid screen starts as the app
        // would start it; it reads its section from the static fields the more click set.
        grid screen = Robolectric.buildActivity(grid.class, more).setup().get();
        assertEquals("Coloring Picture", ((TextView) screen.findViewById(R.id.itemTitle)).getText());
        GridView cells = screen.findViewById(R.id.grid2);
        assertEquals(5, cells.getCount());
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        // Cell 0 of the "Coloring Picture" section holds that section's first value, 6.
        assertOpensColoring(shadowOf(screen).getNextStartedActivity(), 6);
    }

    @Test
    public void adRowsAreFilledFromTheirNativeAd() {
        AdSection pictures = new AdSection();
        pictures.setTitle("Pictures");
        pictures.setItems(new ArrayList<>(Arrays.asList(new ColorItem("Item 0", "URL 0", 0))));
        AdSection ad = new AdSection();
        ad.setNativeAd(new TestAd());
        CategoryAdapter adapter = new CategoryAdapter(new ArrayList<>(Arrays.asList(pictures, ad)), main);
        // Type 0 marks the picture section and type 2 the section carrying a native ad; the holder
        // below is created with type 2 so the ad layout is inflated.
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));

        FrameLayout parent = new FrameLayout(main);
        CategoryAdapter.RowViewHolder holder = adapter.onCreateViewHolder(parent, 2);
        // Binding position 1, the ad section, copies TestAd's fields into the row: the null price
        // and star rating must leave those views INVISIBLE, while the icon and store, which are
        // set, show.
        adapter.onBindViewHolder(holder, 1);
        View row = holder.itemView;
        assertEquals("Paint Box", ((TextView) row.findViewById(R.id.ad_headline)).getText());
        assertEquals("Install", ((TextView) row.findViewById(R.id.ad_call_to_action)).getText());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ad_stars).getVisibility());
        assertEquals("Free", ((TextView) row.findViewById(R.id.ad_store)).getText());
    }

    /**
     * Fixed answers for the ad fields the test checks; returning null from getPrice and
     * getStarRating drives the hidden-view branch of the binding.
     */
    static class TestAd extends UnifiedNativeAd {
        public String getHeadline() { return "Paint Box"; }
        public String getBody() { return "Colours for all"; }
        public String getCallToAction() { return "Install"; }
        public NativeAd.Image getIcon() {
            return new NativeAd.Image() {
                public Drawable getDrawable() { return new ColorDrawable(0xFF2196F3); }
            };
        }
        public String getPrice() { return null; }
        public String getStore() { return "Free"; }
        public Double getStarRating() { return null; }
        public String getAdvertiser() { return "Painter"; }
        public VideoController getVideoController() { return new VideoController(); }
        public void destroy() { }
    }
}
