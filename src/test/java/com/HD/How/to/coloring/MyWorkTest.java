/*
 * Tests the My Work tab, StorageFragment, against real JPEG files written to a "Color Book" folder
 * on Robolectric's external storage. NATIVE graphics mode makes Bitmap compress and decode work on
 * real pixels, so sizes and bytes can be compared. The tests cover the empty layout, the dialog a
 * tap opens with its share, recolour, wallpaper and delete buttons, the promo dialog after a
 * delete, and the delete dialog from a long press. One test checks that the dialogs act on the
 * file a cell shows after files vanish beneath the grid.
 */
package com.HD.How.to.coloring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.HD.How.to.coloring.adapter.ImageItem;
import com.HD.How.to.coloring.adapter.TabPagerAdapter;
import com.HD.How.to.coloring.view.ColoringView;
import com.HD.How.to.coloring.view.coloring;

import com312.coloring.kid.kitchen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorkTest {
    /**
     * Each test has fresh external storage, so the folder starts absent and picture creates it.
     */
    private final File book = new File(Environment.getExternalStorageDirectory(), "Color Book");
    private MainActivity main;
    private StorageFragment myWork;

    /**
     * Writes a 60x40 bitmap of one colour as a JPEG at quality 100; the 60 px width is what later
     * checks compare against.
     */
    static File picture(File folder, String name, int colour) throws IOException {
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** FileProvider keeps each authority's roots for the JVM, but each test has its own external storage. */
    @Before
    public void forgetSharedRoots() throws ReflectiveOperationException {
        // sCache is FileProvider's private static map from authority to path roots, reached by
        // reflection; clearing it keeps roots built for an earlier test's storage directory from
        // being reused.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** What the app picked in the chooser reads: a content: stream it may open, through the resolver. */
    public static byte[] shared(Intent chooser) throws IOException {
        // The chooser wraps the real share intent; the stream must be a content URI with read
        // permission granted, and its bytes are read through the application's resolver as a
        // receiving app would.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
            return in.readAllBytes();
        }
    }

    private GridView open() {
        main = MainActivityTest.start(0);
        ViewPager pager = main.findViewById(R.id.viewpager_main);
        // Page 1 is My Work, cast so the test can reach the fragment's dialogs.
        myWork = (StorageFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(1);
        // With no pictures the fragment's view is the empty-state TextView, so this lookup yields
        // null, as the first test asserts.
        return myWork.getView().findViewById(R.id.grid2);
    }

    @Test
    public void showsTheEmptyLayoutWithoutPictures() {
        assertNull(open());
        assertEquals("No saved pictures yet", ((TextView) myWork.getView()).getText());
    }

    @Test
    public void tapOpensTheDialogToShareRecolourSetOrDelete() throws IOException {
        picture(book, "book_02.jpg", Color.BLUE);
        picture(book, "book_12.jpg", Color.GREEN);
        GridView grid = open();
        assertEquals(2, grid.getCount());
        // The test takes the first entry of listFiles as the picture shown in cell 0.
        File first = book.listFiles()[0];

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(myWork.saveDialog.isShowing());
        Button recolour = myWork.saveDialog.findViewById(R.id.save);
        assertEquals("Coloring", recolour.getText());
        recolour.performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(coloring.class.getName(), again.getComponent().getClassName());
        // Recolouring a saved picture sends val false, unlike a gallery launch; the default of
        // true makes a missing extra fail.
        assertFalse(again.getBooleanExtra("val", true));
        Robolectric.buildActivity(coloring.class, again).setup();
        // ColoringView.map is static; a width of 60 matches the saved picture, showing the saved
        // file was loaded.
        assertEquals(60, ColoringView.map.getWidth());

        myWork.saveDialog.findViewById(R.id.xbut4).performClick();
        // The shared stream must equal the file byte for byte.
        assertArrayEquals(Files.readAllBytes(first.toPath()), shared(shadowOf(main).getNextStartedActivity()));
        myWork.saveDialog.findViewById(R.id.wall).performClick();
        Intent wallpaper = shadowOf(main).getNextStartedActivity();
        assertEquals(SetAs.class.getName(), wallpaper.getComponent().getClassName());
        // SetAs receives the file's path as the val string.
        assertEquals(first.getPath(), wallpaper.getStringExtra("val"));

        myWork.saveDialog.findViewById(R.id.dell).performClick();
        // Deleting removes the file, the adapter drops from 2 items to 1, and the ad dialog then
        // shows.
        assertFalse(first.exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(myWork.adDialog.isShowing());
        // Idling lets the dialog lay out so widths and line counts are measured; the install
        // button and image must be at least 150 px wide and the label must fit on one line.
        shadowOf(Looper.getMainLooper()).idle();
        Button install = myWork.adDialog.findViewById(R.id.save);
        assertTrue(install.getWidth() >= 150 && install.getLineCount() == 1);
        assertTrue(myWork.adDialog.findViewById(R.id.img).getWidth() >= 150);
        install.performClick();
        String promo = shadowOf(main).getNextStartedActivity().getDataString();
        // Either of two promoted apps may be offered, so both ids are accepted.
        assertTrue(promo.equals("market://details?id=com.coloring.low.poly.ly")
                || promo.equals("market://details?id=com.fruit.banana.minion.coloring"));
    }

    @Test
    public void dialogsActOnTheFileTheCellShowsAfterTheFolderChanged() throws IOException {
        for (int i = 0; i < 4; i++) {
            // The names come out as book_02, book_12, book_22 and book_32.
            picture(book, "book_" + i + "2.jpg", Color.BLUE);
        }
        GridView grid = open();
        File[] shown = new File[4];
        for (int i = 0; i < 4; i++) {
            // Each cell's file is captured from the path its ImageItem holds, before anything
            // changes.
            shown[i] = new File(((ImageItem) grid.getAdapter().getItem(i)).getName());
        }
        // Two pictures go from another screen while this grid still shows them.
        shown[0].delete();
        shown[1].delete();

        // After two deletions the folder lists only the files of cells 2 and 3, yet share and
        // recolour on cell 3 must still act on shown[3]; gbr must index the current listing at
        // that file, which is 1 if the listing keeps its order.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        myWork.saveDialog.findViewById(R.id.xbut4).performClick();
        assertArrayEquals(Files.readAllBytes(shown[3].toPath()), shared(shadowOf(main).getNextStartedActivity()));
        myWork.saveDialog.findViewById(R.id.save).performClick();
        assertEquals(shown[3], book.listFiles()[shadowOf(main).getNextStartedActivity().getIntExtra("gbr", -1)]);
        myWork.saveDialog.dismiss();

        // A long press on cell 2 and then delete must remove shown[2] and leave shown[3] alone.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(2), 2, 2);
        myWork.deleteDialog.findViewById(R.id.dell).performClick();
        assertFalse(shown[2].exists());
        assertTrue(shown[3].exists());
    }

    @Test
    public void longPressOpensTheDeleteDialogAndSkipsItsClick() throws IOException {
        picture(book, "book_02.jpg", Color.BLUE);
        GridView grid = open();
        View cell = grid.getChildAt(0);
        // A long press followed by a click on the same cell: only the delete dialog may show, the
        // click being skipped.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 0, 0);
        grid.performItemClick(cell, 0, 0);
        assertTrue(myWork.deleteDialog.isShowing());
        assertFalse(myWork.saveDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        Button keep = myWork.deleteDialog.findViewById(R.id.save);
        Button delete = myWork.deleteDialog.findViewById(R.id.dell);
        // After layout both buttons must be at least 80 px wide with labels on one line.
        assertTrue(keep.getWidth() >= 80 && keep.getLineCount() == 1);
        assertTrue(delete.getWidth() >= 80 && delete.getLineCount() == 1);

        // Keep dismisses the dialog and leaves the file in place.
        keep.performClick();
        assertFalse(myWork.deleteDialog.isShowing());
        assertTrue(new File(book, "book_02.jpg").exists());

        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 0, 0);
        myWork.deleteDialog.findViewById(R.id.dell).performClick();
        assertFalse(new File(book, "book_02.jpg").exists());
        // After the delete the adapter holds no items.
        assertEquals(0, grid.getAdapter().getCount());
    }
}
