package com.hg.casinocrime;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Provides access to reflected methods that may or may not exist.
 * <p>
 * ReflectAPI allows calling methods that may be missing in the running API version using the Java reflection API.
 * 
 */
public class ReflectAPI
{
	/**
	 * Cache whether the Activity.overridePendingTransition(int enterAnim, int exitAnim) method is available.
	 * <p>
	 * When {@link #overridePendingTransition(Activity, int, int)} is called the first time, we look for a method with that signature. If it exists, it will be used. If this is <code>false</code>,
	 * an exception occurred while looking up or calling it and Activity.overridePendingTransition(int enterAnim, int exitAnim) will not be called again.
	 */
	private static boolean mHasTransitionOverride = true;

	/**
	 * Cache the reflected method.
	 */
	private static Method mTransitionOverride;

	/**
	 * Call the Activity.overridePendingTransition(int enterAnim, int exitAnim) method if available in the current version of the API.
	 *
	 * @param activity
	 *            the Activity calling the method.
	 * @param enterAnim
	 *            the entering animation.
	 * @param exitAnim
	 *            the exiting animation.
	 */
	public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim)
	{
		// Once a lookup or call has failed this stays false, so no further attempt is made for the
		// life of the process.
		if (mHasTransitionOverride)
		{
			try
			{
				if (mTransitionOverride == null)
				{
					// Looked up only once; the cached Method is reused on later calls.
					mTransitionOverride = Activity.class.getMethod("overridePendingTransition", new Class[] { Integer.TYPE, Integer.TYPE });
				}
				// Method.invoke takes Object arguments, so the ints are boxed.
				mTransitionOverride.invoke(activity, Integer.valueOf(enterAnim), Integer.valueOf(exitAnim));
			}
			catch (Exception e)
			{
				// Any exception disables the call for good, including one thrown by the invoked
				// method itself.
				Log.w("ReflectAPI", "overridePendingTransition() not supported");
				mHasTransitionOverride = false;
			}
		}
	}
}
