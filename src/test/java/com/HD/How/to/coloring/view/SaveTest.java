/*
 * Saves the coloured gbr 4 picture through its save button. The tests check the JPEG written under
 * the external "Color Book" folder, each button of the save dialog, and the message shown when the
 * folder can't be used. save() predicts each file's name from how many files the folder held
 * before, so the tests work out file names by count.
 */
package com.HD.How.to.coloring.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.HD.How.to.coloring.MainActivity;
import com.HD.How.to.coloring.MyWorkTest;
import com.HD.How.to.coloring.SetAs;

import com312.coloring.kid.kitchen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    private coloring screen;
    private final File book = new File(Environment.getExternalStorageDirectory(), "Color Book");

    @Before
    public void openPicture() throws ReflectiveOperationException {
        new MyWorkTest().forgetSharedRoots();
        screen = ColoringTest.open(new Intent().putExtra("val", true).putExtra("gbr", 4));
    }

    private File save() {
        int before = book.exists() ? book.list().length : 0;
        screen.findViewById(R.id.save).performClick();
        // The name is book_, then the prior file count, then 2.jpg: an empty or absent folder
        // gives book_02.jpg, and one file gives book_12.jpg.
        File saved = new File(book, "book_" + before + "2.jpg");
        assertTrue(saved.exists());
        assertTrue(screen.saveDialog.isShowing());
        return saved;
    }

    private Intent next() {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void saveWritesTheJpegAndOpensTheSaveDialog() throws Exception {
        File saved = save();
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(ColoringView.map.getWidth(), picture.getWidth());
        BitmapFactory.Options header = new BitmapFactory.Options();
        header.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), header);
        assertEquals("image/jpeg", header.outMimeType);
    }

    @Test
    public void aSaveAfterAnEarlierPictureWentKeepsEveryOther() {
        File first = save();
        save();
        // Two saves give book_02 and book_12. With book_02 deleted one file is left, so two files
        // afterwards show the third save did not replace book_12.
        first.delete();
        screen.findViewById(R.id.save).performClick();
        assertEquals(2, book.list().length);
    }

    @Test
    public void aFolderThatCannotBeWrittenShowsAMessageAndNoDialog() throws Exception {
        book.getParentFile().mkdirs();
        // A plain file at the folder's path makes the save fail.
        assertTrue(book.createNewFile());
        screen.findViewById(R.id.save).performClick();
        assertEquals("Picture not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.saveDialog.isShowing());
    }

    @Test
    public void dialogButtonsKeepOrDeleteTheFile() throws Exception {
        File first = save();
        screen.saveDialog.findViewById(R.id.xbut4).performClick();
        Intent chooser = next();
        // The chooser wraps the share intent, which must carry the saved file's bytes.
        assertEquals("image/jpeg", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertArrayEquals(Files.readAllBytes(first.toPath()), MyWorkTest.shared(chooser));
        screen.saveDialog.findViewById(R.id.save).performClick();
        Intent home = next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("st", 0));
        screen.saveDialog.findViewById(R.id.wall).performClick();
        Intent wallpaper = next();
        assertEquals(SetAs.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals(first.getPath(), wallpaper.getStringExtra("val"));
        assertTrue(first.exists());

        // Back saves again here; with one file in the folder, that save is book_12.jpg.
        screen.onBackPressed();
        File second = new File(book, "book_12.jpg");
        assertTrue(second.exists());
        screen.saveDialog.findViewById(R.id.dell).performClick();
        assertFalse(second.exists());
        assertEquals(1, next().getIntExtra("st", 0));

        File third = save();
        // Both the xbut button and cancelling the dialog delete the file just saved; the cancel
        // path needs the looper idled first.
        screen.saveDialog.findViewById(R.id.xbut).performClick();
        assertFalse(third.exists());
        assertFalse(screen.saveDialog.isShowing());

        File fourth = save();
        screen.saveDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fourth.exists());
        // book_02, shared and set as wallpaper earlier, still decodes after all of this.
        assertNotNull(BitmapFactory.decodeFile(first.getPath()));
    }
}
