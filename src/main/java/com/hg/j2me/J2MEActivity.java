package com.hg.j2me;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.hg.j2me.lcdui.CanvasView;
import com.hg.j2me.midlet.MIDlet;

/**
 * Hosts a MIDlet: owns the game view the MIDlet's canvas is shown in, and hands it the
 * activity's lifecycle, keys and options menu. A subclass puts getView() into its layout and
 * then calls startMIDlet.
 */
public class J2MEActivity extends Activity {

    private static J2MEActivity instance;
    private static MIDlet midlet;
    private static Boolean psxControls;

    private CanvasView view;
    private int navigationHidden;

    public static J2MEActivity getInstance() {
        return instance;
    }

    /** True on a device with a built-in PlayStation-style pad (the Xperia Play's keypad). */
    public static boolean hasPSXControls() {
        if (psxControls == null) {
            boolean found = false;
            for (int id : InputDevice.getDeviceIds()) {
                InputDevice device = InputDevice.getDevice(id);
                if (device != null && device.getName().startsWith("keypad-") && device.getName().contains("zeus")) {
                    found = true;
                }
            }
            psxControls = found;
        }
        return psxControls;
    }

    /** Screen density in dpi. */
    public int getDensity() {
        return getResources().getDisplayMetrics().densityDpi;
    }

    /** The game view. */
    public View getView() {
        return view;
    }

    /**
     * A menu activity is about to cover this one. Nothing to prepare: the pause that follows
     * pauses the game, and the menus resume it.
     */
    public void setActivityTransition() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        view = new CanvasView(this);
        navigationHidden = getResources().getConfiguration().navigationHidden;
    }

    /** Starts the MIDlet (call once the view is in the layout). */
    protected void startMIDlet(MIDlet m) {
        midlet = m;
        m.startApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.setResumed(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        view.setResumed(false);
        if (midlet != null) {
            midlet.onSystemPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // the MIDlet ended (notifyDestroyed): its static state goes with the process
        if (isFinishing()) {
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.navigationHidden != navigationHidden) {
            navigationHidden = newConfig.navigationHidden;
            if (midlet != null) {
                if (navigationHidden == Configuration.NAVIGATIONHIDDEN_NO) {
                    midlet.navigationShown();
                } else if (navigationHidden == Configuration.NAVIGATIONHIDDEN_YES) {
                    midlet.navigationHidden();
                }
            }
        }
    }

    /** Keys go to the canvas, BACK included (it does not finish); volume and menu keys keep their use. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isSystemKey(keyCode)) {
            return super.onKeyDown(keyCode, event);
        }
        if (event.getRepeatCount() == 0) {
            view.keyEvent(keyCode, true);
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isSystemKey(keyCode)) {
            return super.onKeyUp(keyCode, event);
        }
        view.keyEvent(keyCode, false);
        return true;
    }

    private static boolean isSystemKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_MENU;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return midlet != null && midlet.onCreateOptionsMenu(this, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return midlet != null && midlet.onPrepareOptionsMenu(this, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return midlet != null && midlet.onOptionsItemSelected(this, item);
    }
}
