/*
 * Provides vibration and platform-request helpers for the game. vibrate and stopVibra act only
 * when HG option 6 is not VIBRATION_API_NONE, and they look up the Vibrator service from the Main
 * instance on each call. doPlatformRequest passes a non-empty url to HG.instance.platformRequest
 * and reports any exception through HG.handleError. It then calls HG.handleCommand(4100, 0), even
 * when the url is null or empty.
 */
package com.hg.casinocrime.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.hg.casinocrime.HG;
import com.hg.casinocrime.Main;
import com.hg.framework.FrameworkWrapper;

public final class Device
{
	public static final int BACKLIGHT_API_NONE = 0;
	public static final int BACKLIGHT_API_MIDP2 = 1;
	public static final int BACKLIGHT_API_NOKIA = 2;

	public static final int VIBRATION_API_NONE = 0;
	public static final int VIBRATION_API_MIDP2 = 1;

	public final static void updateOptions()
	{
	}

	@SuppressLint("NewApi")
	public final static boolean vibrate(int millis)
	{
		if (HG.getOption(6) != VIBRATION_API_NONE)
		{
			final Vibrator vib = (Vibrator) Main.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
			if (vib != null)
			{
				// From API 26 the VibrationEffect one-shot form is used; -1 is
				// VibrationEffect.DEFAULT_AMPLITUDE.
				if (FrameworkWrapper.getSDKVersion() >= Build.VERSION_CODES.O)
				{
					vib.vibrate(VibrationEffect.createOneShot(millis, -1));
				}
				else
				{
					vib.vibrate(millis);
				}
				return true; // TODO: Can we check for errors somehow?
			}
		}
		// Returns false when vibration is switched off in the options or when no Vibrator service
		// is available.
		return false;
	}

	public final static void stopVibra()
	{
		if (HG.getOption(6) != VIBRATION_API_NONE)
		{
			final Vibrator vib = (Vibrator) Main.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
			if (vib != null)
			{
				vib.cancel();
			}
		}
	}

	/**
	 * Runs one platform request on its own thread. must_exit holds platformRequest's result once
	 * run finishes, and stays false if the request threw.
	 */
	public static class PlatformThread extends Thread
	{
		private String request = null;
		public boolean must_exit = false;

		public PlatformThread (String url)
		{
			request = url;
		}

		public void run ()
		{
			try
			{
				must_exit = HG.instance.platformRequest(request);
			}
			catch (Exception ex)
			{
				HG.handleError(ex, "Device.doPlatformRequest()");
			}
		}
	};

	public static void doPlatformRequest(String url)
	{
		if (url != null && url.length() > 0)
		{
			try
			{
				HG.instance.platformRequest(url);
			}
			catch (Exception ex)
			{
				HG.handleError(ex, "Device.doPlatformRequest()");
			}
		}
		HG.handleCommand(4100, 0);
	}
}
