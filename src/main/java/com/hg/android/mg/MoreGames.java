package com.hg.android.mg;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hg.android.Configuration;
import com.hg.android.CoreTypes.NSDictionary;
import com.hg.android.mg.notifications.Notification;
import com.hg.android.mg.notifications.RateMeNotification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*******************************************************************************
 * The {@code MoreGames} class offers an API to display the
 * <em>more-games-screen</em>. The {@code moregames} section of the features
 * config file specifies the URL to the current more-games-screen.<br>
 * <br>
 * This class initializes the {@link Notification}s.<br>
 * <b>Do not forget to initialize this class by using
 * {@link #init(Context)}</b>
 ******************************************************************************/
public class MoreGames {

	/** The default url to the more-games-screen. */
	private static final String MOREGAMES_DEFAULT_URL = "http://moregames.example/android/";

	/** Name of the shared preference file. */
	private static final String PREFERENCES_NAME = "moregames";

	/** The name of the preference configuration key. */
	private static final String CONFIG_MOREGAMES = "moregames";

	/** Name of the more games feature. */
	private static final String FEATURE_MOREGAMES = "moregames";

	/** Name of the url attribute in the more games feature. */
	private static final String FEATURE_MOREGAMES_ATTR_URL = "url";

	/** Logger tag. */
	public static final String LOG_TAG = "HG.MoreGames";

	/*
	 * ******************** / CLASS VARIABLES / ********************
	 */
	/** Istance of the SharedPreferences for storing and accessing data. */
	static private SharedPreferences preferences = null;

	/**
	 * Initializes the internal storage and the {@link Notification}s.
	 * 
	 * @param context
	 *            The calling context.
	 */
	public static void init(Context context) {
		// The preferences must be set before the notifications are initialized, because every
		// notification reads and writes its state through this field.
		preferences = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		// This is how Notifications.init is reached; calling init again rereads the stored state
		// of every notification.
		Notifications.init(context);
	}

	/**
	 * Returns the {@link SharedPreferences}.
	 * 
	 * @return The {@link SharedPreferences}
	 */
	public static SharedPreferences getSharedPreferences() {
		// Returns null until init has run, so notifications that write their config through this
		// value need init first.
		return preferences;
	}

	/**
	 * Returns {@code true} if the {@code MoreGames} section is accessible.
	 * 
	 * @return {@code true} if the section is accessible, otherwise {@code false}
	 *         .
	 * @see Configuration#getFeature(String)
	 */
	public static boolean isMoreGamesAvailable() {

		// The config names the feature to look up; the section counts as available whenever that
		// lookup yields a dictionary, whatever the feature name is.
		String featureName = Configuration.getConfigString(CONFIG_MOREGAMES);
		NSDictionary feature = Configuration.getFeature(featureName);
		return (feature != null);
	}

	/**
	 * Shows the more-games-screen.
	 * 
	 * @param context
	 *            The calling context.
	 * @param webview
	 *            The {@link WebView} where the more-games-screen will be
	 *            displayed.
	 */
	public static void displayMoreGames(Context context, WebView webview) {
		// Without a configured feature nothing is shown, not even the default URL.
		if (!isMoreGamesAvailable()) {
			// No more-games section is configured.
			return;
		}

		String featureName = Configuration.getConfigString(CONFIG_MOREGAMES);

		// The default URL is kept unless the configured feature is named exactly "moregames" and
		// has a non-null url attribute; any other feature name only enables the screen.
		String url = MOREGAMES_DEFAULT_URL;
		if (FEATURE_MOREGAMES.equals(featureName)) {
			String newUrl = Configuration.getFeatureConfigString(featureName,
					FEATURE_MOREGAMES_ATTR_URL);
			if (newUrl != null) {
				url = newUrl;
			}
		}
		// Store links go to whatever activity handles the URI instead of a web view; if none is
		// installed the error is logged and nothing is shown.
		if (url.startsWith("market://")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.e(LOG_TAG, "when trying to open: " + url, e);
			}
		} else if (webview != null) {
			// A caller-supplied view just loads the page; no progress dialog or wrapping dialog is
			// created.
			webview.loadUrl(url);
		} else {
			// Without a view, the page loads off screen in a new WebView while a cancelable
			// progress dialog runs, and the view is shown in a dialog only once loading completes.
			final WebView mgView = new WebView(context);
			final ProgressDialog progress = new ProgressDialog(context);
			final boolean[] cancelled = { false };

			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progress.setCancelable(true);
			progress.setProgress(1);
			progress.show();
			progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling stops the load and keeps the page dialog from being shown; the
					// WebView is not attached to any dialog yet.
					cancelled[0] = true;
					mgView.stopLoading();
				}
			});
			WebChromeClient mgChromeClient = new WebChromeClient() {
				private AlertDialog mgViewDialog;

				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// correct the progress bars style
					if (progress.isIndeterminate()) {
						progress.setIndeterminate(false);
					}

					progress.setProgress(newProgress);

					if (newProgress >= 100) {
						// the dialog is only created once
						if (mgViewDialog != null || cancelled[0]) {
							// Later callbacks at 100, such as from links followed inside the page,
							// return here, so the progress dialog stays dismissed and the same
							// view stays in the one dialog.
							return;
						}

						progress.dismiss();
						// With no URL loaded, the progress dialog still closes but no page dialog
						// is shown.
						if (mgView.getUrl() != null) {
							mgViewDialog = new AlertDialog.Builder(context)
									.setCancelable(true)
									.setInverseBackgroundForced(true)
									.setView(mgView).create();
							mgViewDialog.show();
						}
					}
				}
			};

			// The client is attached before loadUrl so the first progress callbacks are not
			// missed.
			mgView.setWebChromeClient(mgChromeClient);
			
			mgView.loadUrl(url);
		}
	}

	/**
	 * The {@code Notifications} manager gives access to the
	 * {@link Notification}s.
	 */
	public static class Notifications {

		/*
		 * ******************** / DEFAULT VALUES / ********************
		 */
		/**
		 * Default delay in milliseconds until the first display of a
		 * {@link Notification}.
		 */
		public static final int DEFAULT_TIMEOUT_FIRST_DISPLAY = 3 * 24 * 60 * 60 * 1000;

		/** Default value of starts until the first display of a {@link Notification}. */
		public static final int DEFAULT_STARTUPS_FIRST_DISPLAY = 5;

		/*
		 * ******************** / CLASS VARIABLES / ********************
		 */
		/** List of all {@link Notification}s available. */
		private static List<? extends Notification> notifications;
		static {
			// Arrays.asList gives a fixed-size list, so notifications cannot be added or removed
			// at run time; this order is the order in which requests try them.
			notifications = Arrays.asList(new RateMeNotification());
		}

		/**
		 * Initializes all {@link Notification}s.
		 * 
		 * @param context
		 *            The calling context.
		 */
		private static void init(Context context) {
			for (Notification notification : getNotifications()) {
				// do not reset timeout and counters
				notification.init(preferences);
			}
		}

		/**
		 * Returns the {@link #notifications}.
		 * 
		 * @return The {@link #notifications}.
		 */
		public static List<? extends Notification> getNotifications() {
			return notifications;
		}

		/**
		 * Returns a list of all {@link Notification}s of the specified
		 * class-type
		 * 
		 * @param <T>
		 *            Class-type of the {@link Notification}
		 * @param clazz
		 *            {@link Class} of the notifications.
		 * @return List of {@link Notification}s of the given class-type.<br>
		 *         Or empty list.
		 */
		@SuppressWarnings("unchecked")
		public static <T extends Notification> List<T> getNotifications(
				Class<T> clazz) {

			List<T> services = new ArrayList<T>();
			// isInstance also matches subclasses, so Notification.class returns every
			// notification; the unchecked cast below relies on this check.
			for (Notification notification : notifications) {
				if (clazz.isInstance(notification)) {
					services.add((T) notification);
				}
			}
			return services;
		}

		/**
		 * Tries to display a {@link Notification}.
		 * 
		 * @param context
		 *            The calling context.
		 * @return {@code true} if a {@link Notification} was displayed,
		 *         otherwise {@code false}.
		 */
		public static boolean requestNotification(Context context) {
			return requestNotification(context, Notification.class);
		}

		/**
		 * Tries to display a {@link Notification} of a specified type.
		 * 
		 * @param context
		 *            The calling context.
		 * @param clazz
		 *            Class-type of the {@link Notification}.
		 * @return {@code true} if a {@link Notification} was displayed,
		 *         otherwise {@code false}.
		 */
		public static boolean requestNotification(Context context,
				Class<? extends Notification> clazz) {

			// At most one notification is displayed per call. onRequestNotification also
			// decrements counters, so entries after the displayed one are not counted down on that
			// call.
			for (Notification notification : getNotifications(clazz)) {
				if (notification.isClosed()) {
					// do not show this closed notification
					continue;
				}

				if (notification.onRequestNotification()) {
					notification.display(context);
					return true;
				}
			}
			return false;
		}

		/**
		 * Tries to display a {@link Notification} of a specified type. Uses
		 * {@link Notification#onRequestForcedNotification()} instead of
		 * {@link Notification#onRequestNotification()}
		 * 
		 * @param context
		 *            The calling context.
		 * @param clazz
		 *            Class-type of the {@link Notification}.
		 * @return {@code true} if a {@link Notification} was displayed,
		 *         otherwise {@code false}.
		 */
		public boolean requestForcedNotification(Context context,
				Class<? extends Notification> clazz) {

			// Same walk as requestNotification, but counters and timeout are neither updated nor
			// checked.
			for (Notification notification : getNotifications(clazz)) {
				if (notification.isClosed()) {
					// do not show this closed notification
					continue;
				}

				if (notification.onRequestForcedNotification()) {
					notification.display(context);
					return true;
				}
			}
			return false;
		}

		/**
		 * Resets all {@link Notification}s.
		 */
		public void resetAll() {
			// setup also clears the closed flag, so this reopens notifications the user closed and
			// restarts their default timeout and start count.
			for (Notification notification : getNotifications()) {
				notification.setup();
				notification.writeConfig(preferences);
			}
		}
	}

}
