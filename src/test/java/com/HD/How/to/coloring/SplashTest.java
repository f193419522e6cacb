/*
 * Drives the splash activity under Robolectric's paused main looper, whose clock moves only when
 * idleFor is called. With the agree box ticked at start, nothing opens in the first 3 s, and
 * MainActivity with st = 0 opens by 6 s as the splash finishes. Clicking the box or its text opens
 * need_agree and nothing after it.
 */
package com.HD.How.to.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own splash, already taken
     * through create, start and resume.
     */
    private final ActivityController<Activity_Splash> controller = Robolectric.buildActivity(Activity_Splash.class).setup();
    private final Activity_Splash splash = controller.get();

    @Test
    public void timerOpensMainActivityWithSt0AndFinishes() {
        assertTrue(splash.agreeCheckBox.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, next.getIntExtra("st", -1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void untickingTheBoxOpensConsentAndStopsTheTimer() {
        splash.agreeCheckBox.performClick();
        assertConsentOnly();
    }

    @Test
    public void tappingTheTextOpensConsentAndStopsTheTimer() {
        splash.agreeText.performClick();
        assertConsentOnly();
    }

    @Test
    public void tickingTheBoxAgainOpensNothing() {
        splash.agreeCheckBox.performClick();
        // Takes the consent intent started by the first click, so the next check sees only what
        // the second click starts.
        shadowOf(splash).getNextStartedActivity();
        splash.agreeCheckBox.performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backWithinTheFiveSecondsOpensNothingLater() {
        splash.onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private void assertConsentOnly() {
        assertEquals(need_agree.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Ten seconds is well past the timer, so a null here means the timer was stopped, not just
        // late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
