package com.hg.j2me.midlet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.hg.j2me.J2MEActivity;

/**
 * MIDP application, hosted by the J2MEActivity. Unlike MIDP it is the Runnable its game step is
 * scheduled with, and it gets the host activity's pause, navigation and options-menu callbacks.
 */
public abstract class MIDlet implements Runnable {

    protected MIDlet() {
    }

    public abstract void startApp();

    public abstract void pauseApp();

    public abstract void destroyApp(boolean unconditional);

    /** Ends the application: the host activity finishes and, once destroyed, ends the process. */
    public final void notifyDestroyed() {
        final J2MEActivity activity = J2MEActivity.getInstance();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    /** Opens the URL in whatever handles it. The MIDlet never has to exit first, so false. */
    public final boolean platformRequest(String url) {
        J2MEActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return false;
    }

    /** The host activity was paused by the system. */
    public void onSystemPause() {
    }

    /** The device's navigation (a slide-out gamepad) was opened. */
    public void navigationShown() {
    }

    /** The device's navigation was closed. */
    public void navigationHidden() {
    }

    public boolean onCreateOptionsMenu(Activity activity, Menu menu) {
        return false;
    }

    public boolean onPrepareOptionsMenu(Activity activity, Menu menu) {
        return false;
    }

    public boolean onOptionsItemSelected(Activity activity, MenuItem item) {
        return false;
    }
}
