/*
 * Checks the rate-me notification through the values it keeps in MoreGames' SharedPreferences
 * under the KEY prefix. Init writes an open state, a start counter of 5 and a timeout. Each
 * requestNotification counts down, and the request that finds the counter at 1 starts
 * RateMeActivity and resets the counter. RateMeActivity's Never closes the notification and drops
 * counter and timeout, while Later reopens it with a fresh counter.
 */
package com.hg.android.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.hg.android.mg.notifications.Notification;
import com.hg.android.mg.notifications.RateMeActivity;
import com.hg.android.mg.notifications.RateMeNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rate-me rules: start counter, day timeout, closed flag, and what is written to the preferences. */
@RunWith(RobolectricTestRunner.class)
public class RateMeNotificationTest {

    /**
     * Each stored value sits under this prefix plus a dot and its own name, as in
     * RateMeNotification.state.
     */
    private static final String KEY = "RateMeNotification";

    @Test
    public void fifthStartShowsTheDialogAndTheCountersStartAgain() {
        // the game hands on its activity
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric gives each test empty preferences, so this init writes the start values
        // checked below.
        MoreGames.init(app);
        SharedPreferences prefs = MoreGames.getSharedPreferences();
        assertEquals(Notification.STATE_OPEN, prefs.getInt(KEY + ".state", -1));
        assertEquals(5, prefs.getInt(KEY + ".startupcount", -1));
        long timeout = prefs.getLong(KEY + ".timeout", -1);
        // 2L * 24 * 3600 * 1000 is 172,800,000 ms, two days ahead of now.
        assertTrue(timeout > System.currentTimeMillis() + 2L * 24 * 3600 * 1000);

        // Counter 5 goes to 4, 3, 2 and 1 over four requests, none of which starts an activity.
        for (int i = 4; i >= 1; i--) {
            assertFalse(MoreGames.Notifications.requestNotification(app));
            assertEquals(i, prefs.getInt(KEY + ".startupcount", -1));
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        // The fifth request finds the counter at 1, returns true and starts the dialog.
        assertTrue(MoreGames.Notifications.requestNotification(app));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(RateMeActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(5, prefs.getInt(KEY + ".startupcount", -1));

        // a second init reads the stored state instead of starting anew
        MoreGames.init(app);
        assertFalse(MoreGames.Notifications.getNotifications().get(0).isClosed());
        assertEquals(5, prefs.getInt(KEY + ".startupcount", -1));
    }

    @Test
    public void neverClosesForGoodAndLaterStartsAgain() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        MoreGames.init(app);
        SharedPreferences prefs = MoreGames.getSharedPreferences();
        // Built directly, not through requestNotification, so only its button decides the stored
        // state.
        RateMeActivity dialog = Robolectric.buildActivity(RateMeActivity.class).setup().get();
        dialog.onClickRateNever(null);
        assertTrue(dialog.isFinishing());
        assertEquals(Notification.STATE_CLOSED, prefs.getInt(KEY + ".state", -1));
        // Never removes both keys instead of setting them to zero.
        assertFalse(prefs.contains(KEY + ".startupcount"));
        assertFalse(prefs.contains(KEY + ".timeout"));
        // Six requests, more than the five that showed the dialog in the first test, all stay
        // false.
        for (int i = 0; i < 6; i++) {
            assertFalse(MoreGames.Notifications.requestNotification(app));
        }
        MoreGames.init(app);
        assertTrue(MoreGames.Notifications.getNotifications(RateMeNotification.class).get(0).isClosed());

        RateMeActivity again = Robolectric.buildActivity(RateMeActivity.class).setup().get();
        // Later sets the state open again with the counter back at 5, so showing the dialog takes
        // five requests again.
        again.onClickRateLater(null);
        assertEquals(Notification.STATE_OPEN, prefs.getInt(KEY + ".state", -1));
        assertEquals(5, prefs.getInt(KEY + ".startupcount", -1));
    }
}
