/*
 * Covers MainActivity: toolbar and tab setup, each navigation drawer item, the music toggle
 * together with MyService's player, the song menu items, the back-press close dialog, and the
 * ad-failure messages for the two st start modes. start is the launcher the other test classes
 * share; it passes st in the intent and idles the main looper so posted work has run. slide pumps
 * frames so drawer animations can finish. musicOff resets the static musicOn flag after every
 * test, because that flag outlives each activity.
 */
package com.HD.How.to.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import com312.coloring.kid.kitchen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tests use st 0 for a plain launch and st 1 for the launch that follows consent, which shows
     * a loading dialog.
     */
    static MainActivity start(int st) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("st", st)).setup().get();
        // Idling runs everything posted to the main thread during setup, so callers can look up
        // page views at once.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The drawer's slide runs from computeScroll, which only drawing calls. */
    static void slide(View root) {
        // A 1x1 bitmap is enough as a draw target; drawing matters only because it calls
        // computeScroll.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms give about 960 ms of simulated time, each frame advancing the looper
        // clock and then drawing once so the drawer's scroll steps forward.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    @After
    public void musicOff() {
        // musicOn is static, so a test that switched music on would leave it on for the next test
        // in the same JVM.
        MainActivity.musicOn = false;
    }

    @Test
    public void showsToolbarAndThreeTabs() {
        MainActivity main = start(0);
        assertEquals("Cute Coloring", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Galery", tabs.getTabAt(0).getText());
        assertEquals("My Work", tabs.getTabAt(1).getText());
        assertEquals("All Item", tabs.getTabAt(2).getText());
        ViewPager pager = main.findViewById(R.id.viewpager_main);
        assertTrue(((com.HD.How.to.coloring.adapter.TabPagerAdapter) pager.getAdapter()).getItem(0) instanceof MoreAppsFragment);
        assertEquals("Galery", pager.getAdapter().getPageTitle(5));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MainActivity main = start(0);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);

        // Opening without animation leaves the drawer fully open at once, so only the closing
        // needs slide.
        drawer.openDrawer(Gravity.START, false);
        nav.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        slide(main.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com312.coloring.kid.kitchen", rate.getDataString());

        nav.getMenu().performIdentifierAction(R.id.nav_slideshow, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; its plain text must end with
        // the app's own store id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com312.coloring.kid.kitchen"));

        nav.getMenu().performIdentifierAction(R.id.nav_manage, 0);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(about.class.getName(), about.getComponent().getClassName());
        // Building the about screen from the received intent only checks that it sets up without
        // throwing.
        Robolectric.buildActivity(about.class, about).setup();

        nav.getMenu().performIdentifierAction(R.id.privacy, 0);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        privacy_policy policy = Robolectric.buildActivity(privacy_policy.class, privacy).setup().get();
        // privacy_policy sets a bare WebView as its content view without an id, so it is taken as
        // the first child of android.R.id.content.
        WebView page = (WebView) ((android.view.ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy policy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void musicTogglesTheLoopingService() {
        MainActivity main = start(0);
        shadowOf(main).clickMenuItem(R.id.music);
        assertTrue(MainActivity.musicOn);
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // The extra is read with a default of 0, so a missing list extra fails the check for 1.
        assertEquals(1, started.getIntExtra("list", 0));

        // The shadow player needs media info registered for the resource URI of R.raw.music before
        // the service can play it; the info gives a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + main.getPackageName() + "/" + R.raw.music),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Two start commands, ids 1 and 2, show that a second start ends the first player, whose
        // state becomes END, and plays a new one instead of stacking players.
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        MyService service = controller.get();
        assertTrue(service.player.isLooping());
        assertTrue(service.player.isPlaying());
        MediaPlayer first = service.player;
        controller.startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(service.player.isPlaying());
        // onDestroy is called directly so the last player is checked to be released as well.
        service.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.player).getState());

        // A second click on the same item turns music off and must stop the service.
        shadowOf(main).clickMenuItem(R.id.music);
        assertFalse(MainActivity.musicOn);
        assertEquals(MyService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void songItemsRestartTheServiceWithTheirList() {
        MainActivity main = start(0);
        // A song item stops the running service and starts it again with its own list, 3 for this
        // item.
        shadowOf(main).clickMenuItem(R.id.action_settings3);
        assertEquals(MyService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        assertEquals(3, shadowOf(main).getNextStartedService().getIntExtra("list", 0));
    }

    @Test
    public void backOpensTheCloseDialogWhoseButtonsDismissOrExit() {
        MainActivity main = start(0);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, the first back closes the drawer and leaves the close dialog
        // hidden; only the next back shows it.
        main.onBackPressed();
        slide(main.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.closeDialog.isShowing());

        main.onBackPressed();
        assertTrue(main.closeDialog.isShowing());
        // button6 and btn_close each dismiss without exiting; back is pressed again between them
        // to reopen the dialog.
        main.closeDialog.findViewById(R.id.button6).performClick();
        assertFalse(main.closeDialog.isShowing());
        main.onBackPressed();
        main.closeDialog.findViewById(R.id.btn_close).performClick();
        assertFalse(main.closeDialog.isShowing());

        // button4 calls System.exit; a temporary SecurityManager throws from checkExit so the JVM
        // keeps running and the status shows in the message, while the empty checkPermission lets
        // every other check pass while it is installed.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.closeDialog.findViewById(R.id.button4).performClick();
            fail("exit did not end the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the previous manager in finally removes the exit trap even when an
            // assertion fails.
            System.setSecurityManager(previous);
        }
        // The exit threw, so anything after it in the click never ran; isFinishing being true
        // shows finish was called before the exit.
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedAdsToastAndDismissTheLoadingDialogOfSt1() {
        start(1);
        // No network or ad is available under Robolectric, so both failure toasts are expected.
        assertTrue(ShadowToast.showedToast("Internet Off2"));
        assertTrue(ShadowToast.showedToast("Failed to load native ad: 2"));
        // With st 1 a ProgressDialog was shown and must already be dismissed once the ad load
        // failed; the st 0 test below expects no dialog at all.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
    }

    @Test
    public void st0ShowsNoLoadingDialog() {
        start(0);
        assertTrue(ShadowToast.showedToast("Internet Off2"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
