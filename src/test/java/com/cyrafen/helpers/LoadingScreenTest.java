/*
 * Robolectric tests of how long LoadingScreen takes to run its finish callback and what it leaves
 * on screen. With no ad, the bar stops at 90 and the callback comes after more than 8.5 s. With a
 * loaded ad, it finishes under 6 s once the ad closes, and it still finishes once if the ad is
 * tapped. stopAndHideLoading hides the view at once and finishes within 1 s. start sets the
 * InterstitialAd flags before building the screen, and runUntilFinished drives the main looper and
 * times the callback.
 */
package com.cyrafen.helpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrafen.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {
    /**
     * Counts finish callbacks; the assertion in runUntilFinished requires exactly one.
     */
    private int finished;
    private View view;

    private LoadingScreen start(boolean adsAvailable) {
        InterstitialAd.adsAvailable = adsAvailable;
        InterstitialAd.viewerClicks = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = activity.getLayoutInflater().inflate(R.layout.loading_screen, null);
        return new LoadingScreen(activity, view, () -> finished++);
    }

    private void idleBriefly() throws InterruptedException {
        // Runs pending main-looper tasks; the 5 ms sleep lets wall-clock time pass, which is what
        // runUntilFinished measures.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(5);
    }

    /** Returns the milliseconds until the listener was told. */
    private long runUntilFinished() throws InterruptedException {
        long start = System.currentTimeMillis();
        // Gives up after 3000 rounds, at least 15 s of sleeping, if the callback never runs; the
        // assertions below then fail.
        for (int i = 0; i < 3000 && finished == 0; i++) idleBriefly();
        long took = System.currentTimeMillis() - start;
        // About 250 ms of extra rounds so a late second callback or a visibility change is caught
        // before checking.
        for (int i = 0; i < 50; i++) idleBriefly();
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(1, finished);
        return took;
    }

    @Test
    public void withoutAnAdTheBarClimbsToNinetyThenFinishes() throws InterruptedException {
        start(false);
        assertTrue(runUntilFinished() > 8500);
        assertEquals(90, view.<ProgressBar>findViewById(R.id.progress).getProgress());
        assertEquals("90 / 100", view.<TextView>findViewById(R.id.progressT).getText().toString());
    }

    @Test
    public void aLoadedAdSpeedsTheBarAndFinishesWhenClosed() throws InterruptedException {
        start(true);
        assertTrue(runUntilFinished() < 6000);
    }

    @Test
    public void aTappedAdFinishesOnceWhenClosed() throws InterruptedException {
        start(true);
        // Setting this after start still counts, because show() reads the flag only when the ad is
        // shown, later in the run.
        InterstitialAd.viewerClicks = true;
        runUntilFinished();
    }

    @Test
    public void stopAndHideLoadingHidesAtOnceAndFinishes() throws InterruptedException {
        LoadingScreen loadingScreen = start(false);
        loadingScreen.stopAndHideLoading();
        // Checked before any looper task runs, so the hiding must happen inside the call itself.
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertTrue(runUntilFinished() < 1000);
    }
}
