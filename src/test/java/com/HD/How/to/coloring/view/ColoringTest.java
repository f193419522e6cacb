/*
 * Drives the coloring screen and its ColoringView under Robolectric with native graphics, checking
 * fills, undo and redo, zoom gestures, both swatch rows, the colour picker, the clear dialog and
 * FloodFiller on its own. Each test opens gbr 0 fresh, with AsyncTask work run inline. tap maps
 * picture pixels to screen points through the view's zoomMatrix and then draws a frame, and pixel
 * reads the static ColoringView.map in picture coordinates. The expected colours assume red paint
 * at start, on a white picture with a pink middle region.
 */
package com.HD.How.to.coloring.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;

import com312.coloring.kid.kitchen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoringTest {
    static final int WHITE = Color.WHITE, PINK = Color.rgb(255, 182, 193);
    coloring screen;
    ColoringView canvas;

    @Before
    public void openFirstPicture() {
        // The background work of each AsyncTask then runs on the calling thread, so a fill is done
        // before tap's frame idles the looper for its result; the queued-fill test swaps this
        // executor for a list.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screen = open(new Intent().putExtra("val", true).putExtra("gbr", 0));
        canvas = screen.findViewById(R.id.relative_layout);
    }

    static coloring open(Intent intent) {
        coloring screen = Robolectric.buildActivity(coloring.class, intent).setup().get();
        frame(screen);
        return screen;
    }

    /** Draws the window, as a frame would; the canvas keeps its clip for the next touch. */
    static void frame(coloring screen) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Taps the screen point that shows picture pixel (x, y), and waits out the double-tap window. */
    void tap(int x, int y, boolean twice) {
        float[] point = { x, y };
        // mapPoints turns picture coordinates into view coordinates in place, so a tap hits the
        // same picture pixel at any zoom or pan.
        canvas.zoomMatrix.mapPoints(point);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < (twice ? 2 : 1); i++) {
            // The gestures go by event times, not real time: a double tap is down at t, up at
            // t+50, down at t+100 and up at t+150.
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        }
        // The zoom animation steps without delay until its time is up, so the clock moves on first.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 700);
        frame(screen);
    }

    int pixel(int x, int y) {
        // map is a static field, not a member of this screen; its coordinates are picture pixels,
        // 0 to 239 for this 240-wide picture.
        return ColoringView.map.getPixel(x, y);
    }

    @Test
    public void tapFillsTheTouchedRegionAndUndoRedoSwapIt() {
        assertEquals(240, ColoringView.map.getWidth());
        assertEquals(PINK, pixel(120, 120));
        // (10,10) lies in the white background, which reaches both corners but not the pink
        // middle, so one fill turns (0,0) and (239,239) red and leaves (120,120) pink.
        tap(10, 10, false);
        assertEquals(Color.RED, pixel(0, 0));
        assertEquals(Color.RED, pixel(239, 239));
        assertEquals(PINK, pixel(120, 120));

        screen.findViewById(R.id.undo).performClick();
        assertEquals(WHITE, pixel(0, 0));
        screen.findViewById(R.id.redo).performClick();
        assertEquals(Color.RED, pixel(0, 0));

        tap(120, 120, false);
        assertEquals(Color.RED, pixel(120, 120));
    }

    @Test
    public void aQueuedFillKeepsTheSeedOfItsOwnTap() {
        List<Runnable> queued = new ArrayList<>();
        // Fill tasks are now held back, so both taps are queued before either runs. (0,0) turning
        // red shows the first task filled from its own (10,10), not from the later (120,120) in
        // the pink region.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        tap(10, 10, false);
        tap(120, 120, false);
        queued.forEach(Runnable::run);
        frame(screen);
        assertEquals(Color.RED, pixel(0, 0));
    }

    @Test
    public void tapOnThePaintColourResetsToWhiteAndBlackPaintsNothing() {
        tap(10, 10, false);
        // A second tap on a region that already has the paint colour turns it back to white.
        tap(10, 10, false);
        assertEquals(WHITE, pixel(0, 0));
        // With black paint a tap changes nothing, neither the white background nor the pink
        // middle.
        screen.setPaintColor(Color.BLACK);
        tap(10, 10, false);
        assertEquals(WHITE, pixel(0, 0));
        assertEquals(PINK, pixel(120, 120));
    }

    @Test
    public void doubleTapZoomsInThenBackToFitAndTapsStillFillUnderTheFinger() {
        float fit = canvas.getCurrentZoomLevel();
        tap(60, 60, true);
        assertTrue(canvas.zoomed);
        assertTrue(canvas.getCurrentZoomLevel() > fit);
        // (200,30) is in the background. After zooming in it is tapped through the new matrix, and
        // the red must land there without spreading into the pink.
        tap(200, 30, false);
        assertEquals(Color.RED, pixel(200, 30));
        assertEquals(PINK, pixel(120, 120));

        tap(120, 120, true);
        assertFalse(canvas.zoomed);
        assertEquals(fit, canvas.getCurrentZoomLevel(), 0.001f);
    }

    @Test
    public void pinchScalesUpToTheMaxZoom() {
        float fit = canvas.getCurrentZoomLevel();
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        ids[1].id = 1;
        // Pointer 1 starts 100 px below pointer 0, and the gap doubles at each move to 200, 400,
        // 800, 1600 and 3200. The pinch therefore asks for 32 times the start, and the zoom is
        // capped.
        float[][] spans = { { 100, 100 }, { 100, 200 }, { 100, 400 }, { 100, 800 }, { 100, 1600 }, { 100, 3200 } };
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 100, 0));
        for (int step = 0; step < spans.length; step++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = 160; a.y = 100;
            b.x = 160; b.y = 100 + spans[step][1];
            // Pointer index 1 goes into the action's index bits to mark the second finger going
            // down.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * (step + 1), action, 2, ids,
                    new MotionEvent.PointerCoords[] { a, b }, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertTrue(canvas.getCurrentZoomLevel() > fit);
        // The cap is relative: the largest zoom is the fit level times getMaxZoomLevel.
        assertEquals(fit * canvas.getMaxZoomLevel(), canvas.getCurrentZoomLevel(), 0.001f);
    }

    @Test
    public void swatchSetsThePaintAndTheIndicatorAndIsTheOnlyOneEnabled() {
        RecyclerView row = screen.findViewById(R.id.circle_recyclerView2);
        // Two clicks, swatch 0 then swatch 3, show that picking a new swatch clears the old one,
        // leaving exactly one shade enabled.
        row.getChildAt(0).findViewById(R.id.image).performClick();
        row.getChildAt(3).findViewById(R.id.image).performClick();
        int picked = screen.shades2.get(3).getColor();
        assertEquals(picked, ColoringView.paint.getColor());
        assertEquals(picked, indicatorColour());
        int enabled = 0;
        for (com.HD.How.to.coloring.PositionState shade : screen.shades2) {
            enabled += shade.isEnabled() ? 1 : 0;
        }
        assertEquals(1, enabled);
    }

    @Test
    public void shadesMakeTwoRowsFromTheBaseColour() {
        assertEquals(5, screen.shades.size());
        assertEquals(6, screen.shades2.size());
        // With red as the base, the first row runs toward white, starting at (255,230,230), and
        // the second toward black, with (213,0,0) at index 1 and (121,0,0) at index 4.
        assertEquals(Color.rgb(255, 230, 230), screen.shades.get(0).getColor());
        assertEquals(Color.rgb(255, 85, 85), screen.shades.get(3).getColor());
        assertEquals(Color.rgb(213, 0, 0), screen.shades2.get(1).getColor());
        assertEquals(Color.rgb(121, 0, 0), screen.shades2.get(4).getColor());
    }

    @Test
    public void pickerOkMakesThePickedColourThePaintAndRebuildsBothRows() {
        screen.findViewById(R.id.button0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        picker.getChildAt(5).performClick();
        // Child 5 and entry 5 of getAllColors are the same swatch, so picked is the clicked
        // colour; that it is green depends on the picker's swatch order.
        int picked = picker.getAllColors()[5];
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, ColoringView.paint.getColor());
        assertEquals(picked, indicatorColour());
        assertEquals(Color.GREEN, picked);
        assertEquals(Color.rgb(230, 255, 230), screen.shades.get(0).getColor());
        assertEquals(6, ((RecyclerView) screen.findViewById(R.id.circle_recyclerView2)).getAdapter().getItemCount());
    }

    @Test
    public void clearAsksThenReopensThePicture() {
        tap(10, 10, false);
        screen.findViewById(R.id.clear).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // Confirming finishes the screen and starts it again with the same gbr 0. Opening that
        // intent shows (0,0) white, so the earlier red fill is gone.
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(0, again.getIntExtra("gbr", -1));
        open(again);
        assertEquals(WHITE, pixel(0, 0));
    }

    @Test
    public void floodFillStaysInsideItsRegionWithinTheTolerance() {
        Bitmap page = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        page.eraseColor(WHITE);
        for (int y = 0; y < 10; y++) {
            page.setPixel(10, y, Color.rgb(100, 100, 100));
        }
        page.setPixel(4, 4, Color.rgb(220, 220, 220));
        page.setPixel(6, 6, Color.rgb(180, 180, 180));
        FloodFiller filler = new FloodFiller(page, WHITE, Color.BLUE);
        // From (2,2) the fill takes in (220,220,220), which is 35 below white in each channel and
        // so within 50. It leaves (180,180,180), which is 75 below, and the grey column at x = 10
        // walls it in, so (11,0) stays white.
        filler.setTolerance(50);
        filler.floodFill(2, 2);
        assertEquals(Color.BLUE, page.getPixel(0, 0));
        assertEquals(Color.BLUE, page.getPixel(9, 9));
        assertEquals(Color.BLUE, page.getPixel(4, 4));
        assertEquals(Color.rgb(180, 180, 180), page.getPixel(6, 6));
        assertEquals(Color.rgb(100, 100, 100), page.getPixel(10, 5));
        assertEquals(WHITE, page.getPixel(11, 0));
    }

    int indicatorColour() {
        View indicator = screen.findViewById(R.id.indikator);
        // The indicator's colour exists only in its drawing, so the view is drawn into its own
        // bitmap and the centre pixel is read.
        Bitmap shot = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(shot));
        return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
    }

    /**
     * Searches depth-first in pre-order: the view itself is tested before its children, the first
     * match wins, and null means no view of that type was found.
     */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
