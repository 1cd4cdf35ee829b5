package com.hg.android.mg.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.hg.android.mg.MoreGames;

import java.util.Calendar;
import java.util.Date;

/*******************************************************************************
 * Generic abstract class for {@link Notification}s. A {@code Notification} is
 * used to notify the player of an event.<br>
 * <br>
 * This class implements all essential functionality to read and write the
 * current state of the {@code Notification} and additional it uses counters and
 * timeouts to shown a notification after a specified period of time.<br>
 * <br>
 * The usage of counters ({@link #remaining}) and timeout
 * ({@link #nextNotificationDate}) is not compulsory!<br>
 * <br>
 * {@link #isClosed()} can be used to to skip any further actions on this
 * {@code Notification} if it is not able to display anymore.<br>
 * This method can also be used by extending classes for the same purpose.<br>
 * <br>
 * <b>Remember: your own notification must change its state after its last use
 * to {@link #close()} to keep the number of executed steps as small as
 * possible!</b>
 * 
 * @see MoreGames.Notifications
 ******************************************************************************/
public abstract class Notification {

	/** Possible {@link Notification} state: new */
	public static final int STATE_NEW = 0;

	/** Possible {@link Notification} state: open */
	public static final int STATE_OPEN = 1;

	/** Possible {@link Notification} state: closed */
	public static final int STATE_CLOSED = 2;

	/*
	 * ******************** / PREFERENCES / ********************
	 */
	/** Key suffix for storing the state. */
	public static final String PREFERENCE_STATE = ".state";

	/**
	 * Key suffix for storing the milliseconds since January 1, 1970, 00:00:00
	 * GMT of the next display of the notification.
	 */
	public static final String PREFERENCE_TIMEOUT = ".timeout";

	/** Key suffix for storing the count of remaining starts until the next display. */
	public static final String PREFERENCE_STARTUP_COUNT = ".startupcount";

	/*
	 * ******************** / VARIABLES / ********************
	 */
	/** Variable to store the {@link #nextNotificationDate}. */
	protected Date nextNotificationDate;

	/** Variable to store the {@link #remaining} starts. */
	protected Integer remaining;

	/** Variable to store the {@link #closed} state. */
	protected boolean closed;

	/**
	 * Creates a new {@code Notification}. All variables are initialized.
	 */
	public Notification() {
		// With both fields null and closed false, neither counter nor timeout can trigger until
		// setup or readConfig fills them in.
		nextNotificationDate = null;
		remaining = null;
		closed = false;
	}

	/**
	 * Returns {@code true} if this notification is closed, otherwise
	 * {@code false}.
	 * 
	 * @return {@code true} if this notification is closed, otherwise
	 *         {@code false}.
	 */
	public boolean isClosed() {
		return closed;
	}

	/**
	 * Disables further displaying of this notification.
	 */
	public void close() {
		// Only the flag changes; nothing is stored until writeConfig is called.
		closed = true;
	}

	/**
	 * Updates this {@code Notification} state. If a counter is set ({@link #remaining}) and is > {@code 0}
	 * it gets decremented and is written.
	 */
	public void updateCounters() {
		// The counter stops at 0 and never goes negative through this method; a stored 0 stays 0
		// on later starts.
		if (remaining == null || remaining <= 0) {
			// There is no counter set or it has already run out.
			return;
		}

		// decrement my counter
		--remaining;
		// Every decrement is committed at once, so the count survives the process ending between
		// starts.
		writeConfig(MoreGames.getSharedPreferences());
	}

	/**
	 * Used for checking the {@code Notification} counters ( {@link #remaining}).
	 * If this {@code Notification} is {@link #isClosed()} the counters are skipped.<br>
	 * <br>
	 * A {@code Notification} is only displayed when {@link #remaining} is <b>X &le; 0</b><br>
	 * (<b>X</b> stands for the number of times this notification should be skipped)
	 * 
	 * @return {@code true} if {@link #remaining} is <b>X &le; 0</b><br>
	 *         (<b>X</b> = number of times this notification should be skipped)
	 * @see #onRequestNotification()
	 */
	public boolean checkCounters() {

		if (isClosed()) {
			// I am already closed. I'm not allowed to display.
			return false;
		}

		if (remaining == null) {
			// There is no counter set.
			return false;
		}

		// Example: after setup the count is 5; onRequestNotification decrements before checking,
		// so calls see 4, 3, 2, 1, and the fifth call sees 0 and returns true.
		return (remaining <= 0);
	}

	/**
	 * Used for checking the notification timeout ( {@link #nextNotificationDate}).
	 * If this {@code Notification} is {@link #isClosed()} the timeout is skipped.
	 * 
	 * @return {@code true} if {@link #nextNotificationDate} is reached,
	 *         otherwise {@code false}
	 * @see #onRequestNotification()
	 */
	public boolean checkCalendarTimeout() {

		if (isClosed()) {
			// should not be called in this context.
			return false;
		}

		if (nextNotificationDate != null) {
			Date now = Calendar.getInstance().getTime();
			// Strictly before: a timeout equal to the current millisecond does not count yet.
			if (nextNotificationDate.before(now)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks all counters and the timeout if your {@code Notification} can be
	 * displayed.<br>
	 * <br>
	 * <b>Overwrite this method if you don't like the default behavior:</b><br>
	 * (don't forget to call {@link #writeConfig(SharedPreferences)} after
	 * updating the counters)
	 * <ul>
	 * <li>{@link #remaining} &le; 0</li>
	 * <li>{@link #nextNotificationDate} is reached</li>
	 * </ul>
	 * 
	 * @return {@code true} if checked criteria are reached, otherwise
	 *         {@code false}.
	 * 
	 * @see #updateCounters()
	 * @see #checkCounters()
	 * @see #checkCalendarTimeout()
	 */
	public boolean onRequestNotification() {

		// The counter is decremented on every request, even when the timeout alone makes this call
		// return true.
		updateCounters();

		if (checkCounters()) {
			return true;
		}
		// Either criterion is enough: a spent start counter or a passed timeout.
		return checkCalendarTimeout();
	}

	/**
	 * Checks the criteria for a forced display of this {@code Notification}.<br>
	 * <br>
	 * This method checks the same things as {@link #onRequestNotification()}
	 * <b>without</b> the timeout and counter checks.
	 * 
	 * @return {@code true} if checked criteria are reached, otherwise
	 *         {@code false}.
	 */
	public boolean onRequestForcedNotification() {
		return !isClosed();
	}

	/**
	 * Method to display this {@code Notification}.<br>
	 * This method should not block the UI thread!<br>
	 * <b>This display method should only be called after
	 * {@link Notification#onRequestNotification()}</b>
	 * <p>
	 * This method should update the counter and timeout.
	 * </p>
	 * 
	 * @param context
	 *            The calling context.
	 * @see #writeConfig(SharedPreferences)
	 */
	public abstract void display(Context context);

	/**
	 * Initializes the {@code Notification}. Depending on its state (
	 * {@link #STATE_NEW}, {@link #STATE_OPEN} or {@link #STATE_CLOSED}) it is
	 * set up or configuration is read.
	 * 
	 * @param preferences
	 *            the {@link SharedPreferences}
	 */
	public void init(SharedPreferences preferences) {
		// Keys are built from the simple class name. writeConfig never stores STATE_NEW, so that
		// default applies only when no state key exists yet.
		int state = preferences.getInt(getClass().getSimpleName() + PREFERENCE_STATE, STATE_NEW);
		// An unknown stored state matches no case and leaves the constructor values, under which
		// neither counter nor timeout can trigger.
		switch (state) {
		case STATE_CLOSED:
			closed = true;
			break;

		case STATE_NEW:
			closed = false;
			setup();
			// A first run stores the fresh defaults at once, so later starts take the STATE_OPEN
			// branch and keep counting.
			writeConfig(preferences);
			break;

		case STATE_OPEN:
			closed = false;
			readConfig(preferences);
			break;
		}
	}

	/**
	 * Setup the {@link #nextNotificationDate} and {@link #remaining}.
	 */
	public void setup() {
		// sets the first alarm using the DEFAULT_TIMEOUT_FIRST_DISPLAY constant
		Date d = Calendar.getInstance().getTime();
		// The default is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, three days, which fits an int
		// and is added to the long time value.
		nextNotificationDate = new Date(d.getTime() + MoreGames.Notifications.DEFAULT_TIMEOUT_FIRST_DISPLAY);
		remaining = MoreGames.Notifications.DEFAULT_STARTUPS_FIRST_DISPLAY;
		// Clearing the flag here means setup also reopens a closed notification.
		closed = false;
		logState();
	}

	/**
	 * Reads the state, the {@link #nextNotificationDate} and the
	 * {@link #remaining} starts from the preferences
	 * 
	 * @param preferences
	 *            An implementation of {@link SharedPreferences}
	 */
	public void readConfig(SharedPreferences preferences) {
		String PREF_STATE = getClass().getSimpleName() + ".state";
		String PREF_TIMEOUT = getClass().getSimpleName() + ".timeout";
		String PREF_STARTUP = getClass().getSimpleName() + ".startupcount";

		// A missing state reads as open here; init has already handled the closed and new cases
		// before calling this.
		closed = preferences.getInt(PREF_STATE, STATE_OPEN) == STATE_CLOSED;

		// -1 marks an absent value, so a stored -1 would also read back as null.
		long l = preferences.getLong(PREF_TIMEOUT, -1);
		nextNotificationDate = (l == -1) ? null : new Date(l);
		int startups = preferences.getInt(PREF_STARTUP, -1);
		remaining = (startups == -1) ? null : startups;
		logState();
	}

	/**
	 * Writes the state, the {@link #nextNotificationDate} and the
	 * {@link #remaining} starts in the {@link SharedPreferences}.
	 * 
	 * @param preferences
	 *            An implementation of {@link SharedPreferences}
	 */
	public void writeConfig(SharedPreferences preferences) {
		// Timeout and count are removed first so null fields or a closed state leave no stale
		// values; a closed notification keeps only its state key.
		SharedPreferences.Editor editor = preferences.edit();
		String PREF_STATE = getClass().getSimpleName() + ".state";
		String PREF_TIMEOUT = getClass().getSimpleName() + ".timeout";
		String PREF_STARTUP = getClass().getSimpleName() + ".startupcount";

		// if this notification is closed, remove all variables
		editor.putInt(PREF_STATE, isClosed() ? STATE_CLOSED : STATE_OPEN);
		editor.remove(PREF_TIMEOUT);
		editor.remove(PREF_STARTUP);

		if (!isClosed()) {
			if (nextNotificationDate != null) {
				editor.putLong(PREF_TIMEOUT, nextNotificationDate.getTime());
			}
			if (remaining != null) {
				editor.putInt(PREF_STARTUP, remaining);
			}
		}
		// commit blocks until the values are written.
		editor.commit();
	}

	/**
	 * Helper function for debugging class to write the state information to the
	 * logger.
	 */
	public void logState() {
		Log.i(MoreGames.LOG_TAG, getClass().getSimpleName() + ":");
		Log.i(MoreGames.LOG_TAG, "next notification: " + nextNotificationDate);
		Log.i(MoreGames.LOG_TAG, "remaining starts:  " + remaining);
	}
}
