/*
 * Robolectric tests that tapping the camera or gallery item of a ChooseDialog calls the matching
 * listener method and leaves the dialog no longer showing, and that a tap with no listener still
 * closes it. Each showingAfterTap call builds a fresh activity and dialog, attaches the listener
 * only after show(), taps the view by id and reports isShowing, while calls keeps a running record
 * of listener calls.
 */
package com.cyrafen.customComponents;

import static org.junit.Assert.*;

import com.cyrafen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseDialogTest {
    /**
     * JUnit makes a new instance per test, so this record starts empty in each test but builds up
     * across taps within one.
     */
    private final StringBuilder calls = new StringBuilder();

    private boolean showingAfterTap(int id, boolean withListener) {
        ChooseDialog dialog = new ChooseDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        dialog.show();
        if (withListener) dialog.setListener(new ChooseDialog.ChooseDialogInterface() {
            public void camera() { calls.append("camera "); }

            public void gallery() { calls.append("gallery "); }
        });
        dialog.findViewById(id).performClick();
        return dialog.isShowing();
    }

    @Test
    public void eachTapCallsItsChoiceThenDismisses() {
        assertFalse(showingAfterTap(R.id.cameraI, true));
        assertEquals("camera ", calls.toString());
        assertFalse(showingAfterTap(R.id.galleryI, true));
        // The second tap appends to the first, giving "camera gallery ".
        assertEquals("camera gallery ", calls.toString());
    }

    @Test
    public void withoutAListenerATapOnlyDismisses() {
        assertFalse(showingAfterTap(R.id.cameraI, false));
    }
}
