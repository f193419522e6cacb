/*
 * Runs SetAs on a blue JPEG written with MyWorkTest.picture, presses its button, and checks the
 * system wallpaper Robolectric recorded, the confirmation dialog and the return to MainActivity.
 * AsyncTasks run inline through the overridden executor, and NATIVE graphics decode real pixels.
 */
package com.HD.How.to.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.HD.How.to.coloring.view.ColoringTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetAsTest {
    @Test
    public void setsTheCroppedPictureAsWallpaperThenExitsHome() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File file = MyWorkTest.picture(new File(Environment.getExternalStorageDirectory(), "Color Book"), "book_02.jpg", Color.BLUE);
        SetAs screen = Robolectric.buildActivity(SetAs.class, new Intent().putExtra("val", file.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The button is found by type through ColoringTest.find in the decor view tree, without an
        // id.
        ColoringTest.find(screen.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // A width above 0 and at most 60 lets the picture be cropped or scaled down but never
        // wider than the 60 px source.
        assertTrue(wallpaper.getWidth() > 0 && wallpaper.getWidth() <= 60);
        int middle = wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2);
        // Thresholds near pure blue allow for the rounding JPEG brings even at quality 100.
        assertTrue(Color.blue(middle) > 240 && Color.red(middle) < 16 && Color.green(middle) < 16);

        AlertDialog changed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Wallpaper Is Changed ", ((TextView) changed.findViewById(android.R.id.message)).getText());
        // The negative button leads home, where MainActivity must be started with st 1.
        changed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("st", 0));
    }
}
