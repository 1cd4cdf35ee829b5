/*
 * Runs the app's lifecycle and frame loop on top of a J2ME-style MIDlet. startApp sets scale from
 * screen density, builds the canvas, starts the first background load and calls run once. Each run
 * pads the frame to a fixed time, derives a system state (notice, loading, splash, pause, fade or
 * game) from shared static flags, advances timers and the fade, and requests a repaint; paint
 * draws that state and queues run again through callSerially, so run and paint alternate. Input
 * handlers route keys, touches and joysticks by that state, commands are ints whose top four bits
 * pick a target, and options are a byte array kept in record store 0.
 */
package com.hg.casinocrime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.hg.android.CoreTypes.NSDictionary;
import com.hg.casinocrime.canvas.AndroidCanvas;
import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.game.DrawFunctions;
import com.hg.casinocrime.game.Game;
import com.hg.casinocrime.game.MovingObjects;
import com.hg.casinocrime.game.Pointer;
import com.hg.casinocrime.game.SaveGame;
import com.hg.casinocrime.sound.Sound;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.KeyHandler;
import com.hg.casinocrime.util.Language;
import com.hg.casinocrime.util.Util;
import com.hg.framework.FrameworkWrapper;
import com.hg.framework.manager.AdManager;
import com.hg.j2me.J2MEActivity;
import com.hg.j2me.lcdui.Canvas;
import com.hg.j2me.lcdui.Display;
import com.hg.j2me.lcdui.Font;
import com.hg.j2me.lcdui.Graphics;
import com.hg.j2me.lcdui.Image;
import com.hg.j2me.midlet.MIDlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import java.util.Vector;

public class HG extends MIDlet {

    /**
     * Game clock in milliseconds of nominal frame time; run adds 50 per unpaused frame rather than
     * the measured time, so it stands still while paused.
     */
    public static int NOW;

    /**
     * The fade directions double as the per-frame step added to fadeStep in run: +1 counts up
     * while fading out, -1 counts down while fading in, 0 means no fade.
     */
    public static final int SCREEN_FADE_DISABLED = 0;
    public static final int SCREEN_FADE_OUT = 1;
    public static final int SCREEN_FADE_IN = -1;

    /**
     * Top-level mode chosen each frame by maintainSystemState; UNKNOWN asks it to choose afresh,
     * and run skips the repaint while the mode is still UNKNOWN.
     */
    private static final int SYSTEM_STATE_UNKNOWN = 0;
    private static final int SYSTEM_STATE_GAME = 1;
    private static final int SYSTEM_STATE_MENU = 2;
    private static final int SYSTEM_STATE_PAUSED = 3;
    private static final int SYSTEM_STATE_FADING = 4;
    private static final int SYSTEM_STATE_ERROR = 5;
    private static final int SYSTEM_STATE_LOADING = 6;
    private static final int SYSTEM_STATE_CONSOLE = 7;
    private static final int SYSTEM_STATE_DIA_SHOW = 8;
    private static final int SYSTEM_STATE_SPLASH = 9;
    private static final int SYSTEM_STATE_USER_NOTIFY = 10;

    /**
     * Command targets sit in bits 12 to 15 and handleCommand masks them with 0xf000, leaving the
     * low twelve bits as the id; for example 0x3005 becomes setState(5).
     */
    public static final int CMD_TARGET_STATE = 0x3000;

    public static final int CMD_TARGET_LOADING = 0x2000;

    public static final int CMD_TARGET_SYSTEM = 0x1000;

    public static final int CMD_TARGET_SET_MENU = 0x4000;

    public static final int CMD_TARGET_PUSH_MENU = 0x5000;

    /**
     * ORing in CMD_TARGET_SYSTEM changes nothing here, since 0x1801 already carries the 0x1000
     * bit, so the value is 0x1801 with id 0x801.
     */
    public static final int CMD_AFTER_APP_LOADING = CMD_TARGET_SYSTEM | 0x1801;

    private static int systemState;

    /**
     * Digits typed on the pause screen, four bits per digit; cleared whenever the game pauses.
     */
    private static long cheatCode;

    /**
     * Game state id passed to Game.onEnter and Game.onLeave; during the splash sequence it is
     * reused as the index of the current splash image.
     */
    private static int state;

    /**
     * Countdown in milliseconds shared by the splash sequence and registerTimeout; run and
     * maintainSystemState take 50 off per frame.
     */
    private static int timeout;

    private static int timeoutCommand;

    private static byte fadeState;
    /**
     * Command run at the turning point of a fade, when the screen is fully covered; -1 means none.
     */
    private static int fadeCommand = -1;
    private static int fadeType;
    /**
     * fadeStep walks from 0 past fadeMax while fading out and from fadeMax below 0 while fading
     * in; fadeMax comes from Game.initFade for each half.
     */
    private static int fadeStep;
    private static int fadeMax;

    private static int defaultCanvasWidth;
    private static int defaultCanvasHeight;

    private static Canvas canvas;
    public static HG instance;
    public static boolean paused;

    private static Throwable error;
    private static String[] errorMessage;
    private static int errorScrolling;

    private static Vector console;

    private static boolean profilerEnabled;
    private static int[] profilerTimes;
    private static int profilerPtr, profilerMax, profilerAvg;

    private static Image currentSplash;

    /**
     * Background load in progress; while non-null the mode is LOADING, and run clears it once the
     * thread has ended and its command has been dispatched.
     */
    private static LoadingThread loadingThread;

    /**
     * Cleared by destroyApp; while false, run no longer keeps the frame cycle going.
     */
    private static boolean alive;
    /**
     * Set by load, so a later startApp only recomputes the mode instead of loading again.
     */
    private static boolean applicationLoaded;

    /**
     * Set by the loading thread once keys, text and graphics tables are read; until then setPause
     * does nothing and game mode is never chosen.
     */
    public static boolean baseResourcesAvailable;
    public static boolean pointerMovedThisFrame;
    public static int skipCounter;

    public static ImageView adBackground;

    private static String[] userMsg;
    private static boolean userMsgIsClickable;
    private static boolean userMsgIsCritical;
    /**
     * Id of the pending user message, -1 when none; while set, maintainSystemState keeps the
     * notice on screen.
     */
    private static int userMsgID = -1;
    private static boolean pausedSplash;

    private static Image hg_backbuffer;

    private static Graphics hg_g;

    /**
     * Option bytes, read lazily from record store 0 by getOption and null until the first access.
     */
    private static byte[] options;

    // Anzahl der Optionen
    private static final int MAX_OPTIONS = 9;

    private static byte[] optionsBackup;

    /**
     * Start of the current frame, read and reset by padFrameTime; the loading thread resets it as
     * well, so the time spent loading is not counted as frame overrun.
     */
    public long startTime = System.currentTimeMillis();
    long endTime = System.currentTimeMillis();

    /**
     * The single instance is kept in a static so the static handlers can reach the lifecycle
     * methods.
     */
    public HG() {
        instance = this;
    }

    /*
     Optionen:
     1: Sound
     2: Music
     6: Vibration                |  0 = disable vibration/rumbling
     |  1 = enable vibration/rumbling
     7: Backlight always on	     |  0 = ok to dim backlight
     |  1 = always full backlight
     8: Remove ads               |  0 = enable ads (free version)
     |  1 = disable ads (pay version)
     */
    /**
     * Erfragt informationen über die Optionen des Programms
     * <p>
     * @param param Erwünschter Optionseintrag (Index)
     * <p>
     * @return b Option-Status
     */
    public static byte getOption(int param) {
        // On the first call the options are loaded: record store 0 holds a count byte followed by
        // that many option bytes, the layout writeOptions produces.
        byte b = 0;
        DataInputStream dis;

        if (options == null) {
            if (Util.doesRecordStoreExist(0)) {
                try {
                    dis = Util.readRecordStore(0);
                    b = dis.readByte();
                    // Sicherstellen, dass neue Options noch mit in die Options-Array hineinpassen
                    options = new byte[b < MAX_OPTIONS ? MAX_OPTIONS : b];
                    // Example: a stored count of 7 gives a 9-byte array whose last two options
                    // stay 0.
                    dis.read(options, 0, b);
                } catch (Throwable e) {
                    handleError(e, "getOption(" + param + ")#read from RS");
                    // A read failure drops the partial array, so the defaults below are used and
                    // written back.
                    options = null;
                }
            }
            if (options == null) {
                // Defaultoptions
                options = new byte[MAX_OPTIONS];
                {
                    options[6] = 1; // vibration
                    options[7] = 0; // backlight
                    options[1] = 1; // Sound
                    options[2] = 1; // Music
                    options[0] = 0; // Pointer
                    options[8] = 0; // Advertise
                }
                // The defaults are persisted at once so the next start finds a record.
                writeOptions();
            }
        }
        // Vibration reads as off on devices without it, whatever value is stored.
        if (param == 6 && !FrameworkWrapper.isVibraSupported())
            return 0;
        // param must be below the array length, which is at least MAX_OPTIONS; there is no range
        // check.
        b = options[param];

        return b;
    } // getOption (int param)

    /**
     * Ändert die Option
     * <p>
     * @param param Option Identität
     * <p>
     * @param value Neuer Wert
     */
    public static void setOption(int param, int value) {
        // Optionen ggf. erst laden
        if (options == null) {
            // Options are loaded first if needed; changes stay in memory until writeOptions is
            // called, as onPurchaseStateChanged does.
            getOption(param);
        }
        if (param == 6) {
            if (!FrameworkWrapper.isVibraSupported()) {
                options[param] = 0;   // Wenn das Device keine Vibration unterstützt, diese auch niemals aktivieren!
            } else {
                options[param] = (byte) value;
            }
        } else {
            options[param] = (byte) value;
        }

    } // setOption (int param, int value)

    public static void writeOptions() {

        try {
            // Writes the layout getOption reads: a count byte of MAX_OPTIONS (write(int) keeps
            // only the low byte), then the first MAX_OPTIONS options.
            DataOutputStream dos = Util.writeRecordStore(0);
            dos.write(MAX_OPTIONS);
            dos.write (options, 0, MAX_OPTIONS);

            Util.flushRecordStore();
        } catch (Throwable e) {
            handleError(e, "writeOptions()");
        }

    } // writeOptions()

    public static void backupOptions() {

        // The backup array is created once and reused; options must already be loaded, since the
        // array is read directly.
        if (optionsBackup == null) {
            optionsBackup = new byte[MAX_OPTIONS];
        }
        System.arraycopy(options, 0, optionsBackup, 0, options.length);

    }

    /**
     * Looks up setProcessPositionEvents(boolean) by reflection on the parent of the window's root
     * view and calls it; where the parent has no such method the exception is only logged, so the
     * call then has no effect.
     */
    private void setProcessTouchpadAsPointer(boolean enabled)
    {
        try
        {
            View rootView = J2MEActivity.getInstance().getWindow().getDecorView().getRootView();
            if (rootView != null)
            {
                ViewParent parent = rootView.getParent();
                if (parent != null)
                {
                    Method setProcessPositionEvents = parent.getClass().getMethod("setProcessPositionEvents", boolean.class);
                    setProcessPositionEvents.invoke(parent, enabled);
                }
            }
        }
        catch (Exception e)
        {
            Log.e("CasinoCrime", "Unable to set processTouchpadAsPointer!", e);
        }
    }

    /**
     * Resets every static frame, error, profiler, splash and fade field; systemState and state
     * start at -1, so no mode branch matches until load or maintainSystemState sets them. startApp
     * calls this only while alive is false.
     */
    private void initialize() {
        NOW = 0;
        canvas = null;

        error = null;
        errorMessage = null;
        errorScrolling = 0;
        console = new Vector();
        profilerEnabled = false;
        profilerTimes = new int[64];
        profilerPtr = 0;
        profilerMax = 0;
        profilerAvg = 0;

        loadingThread = null;

        // flags
        paused = false;
        systemState = -1;
        state = -1;

        currentSplash = null;
        timeout = 0;
        timeoutCommand = -1;
        lastPaintCall = -1;

        fadeState = SCREEN_FADE_DISABLED;
        fadeCommand = -1;
        fadeType = 0;
        fadeStep = 0;
        fadeMax = 0;
        cheatCode = 0;
    }

    /**
     * Builds the drawing canvas, makes it current and copies its size into Gfx; on devices
     * reporting PSX controls the touchpad is first turned into a pointer, and any exception ends
     * the app.
     */
    private void createCanvas() {
        try {

            if (J2MEActivity.getInstance().hasPSXControls() == true)
                setProcessTouchpadAsPointer(true);

            canvas = new AndroidCanvas();
            Display.getDisplay(this).setCurrent(canvas);

            Gfx.canvasWidth = canvas.getWidth();
            Gfx.canvasHeight = canvas.getHeight();

        } catch (Exception e) {
            destroyApp(true);
        }
    }


    /**
     * Configuration handed to the framework; only adPosition is set.
     */
    public static NSDictionary getMidletConfiguration()
    {
        NSDictionary configuration = new NSDictionary();
        configuration.setObject("adPosition", 1);
        return configuration;
    }

    /**
     * Fills metrics from the default display, using getRealMetrics from API 17 on, which reports
     * the full display size, then snaps density to the bucket at or above it; returns false if the
     * window query throws.
     */
    @SuppressLint("NewApi")
    public static boolean getMidletDisplayMetrics(DisplayMetrics metrics)
    {
        try
        {
            if(Build.VERSION.SDK_INT < 17) {
                Main.getInstance().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            } else {
                Main.getInstance().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        //Round DisplayMetrics
        if(metrics.densityDpi <= 120) {
            metrics.density = 0.75f;
            metrics.densityDpi = 120;
        } else if(metrics.densityDpi <= 160) {
            metrics.density = 1.0f;
            metrics.densityDpi = 160;
        } else if(metrics.densityDpi <= 240) {
            metrics.density = 1.5f;
            metrics.densityDpi = 240;
        } else if(metrics.densityDpi <= 320) {
            metrics.density = 2.0f;
            metrics.densityDpi = 320;
        } else if(metrics.densityDpi <= 480) {
            metrics.density = 3.0f;
            metrics.densityDpi = 480;
        } else {
            metrics.density = 4.0f;
            metrics.densityDpi = 640;
        }

        return true;
    }

    public static int getFadeState()
    {
        return fadeState;
    }

    @Override
	public void startApp() {
        // Density setup runs only while alive is false, which matters because it multiplies the
        // current pointer sizes and would scale them again if repeated.
        if (alive == false) {
            int density = J2MEActivity.getInstance().getDensity();

            // SCALE grows with density at 6 per 160 dpi for the MDPI to XXHDPI buckets (240 dpi
            // gives 9), with 4 for LDPI and 24 above 480.
            if (density <= 120) { //LDPI
                Config.SCALE = 4;
                Config.SCALE_INGAME = 4;
                Config.GRAPHICS_USE_TRANSFORMS = true;

                // Pointer sizes are scaled by density/160; for example a width of 40 becomes 60 at
                // 240 dpi. The MDPI branch skips this because the factor would be 1.
                Config.POINTER_SOFTKEY_WIDTH = Config.POINTER_SOFTKEY_WIDTH * density / 160;
                Config.POINTER_SOFTKEY_HEIGHT = Config.POINTER_SOFTKEY_HEIGHT * density / 160;
                Config.POINTER_CLICK_TOLERANCE = Config.POINTER_CLICK_TOLERANCE * density / 160;
            }
            else if (density <= 160) { //MDPI
                Config.SCALE = 6;
                Config.SCALE_INGAME = 6;
                Config.GRAPHICS_USE_TRANSFORMS = true;

            } else if (density <= 240) { //HDPI
                Config.SCALE = 9;
                Config.SCALE_INGAME = 9;
                Config.CHARACTER_ANIMATION_FRAME_HACK = true;

                Config.POINTER_SOFTKEY_WIDTH = Config.POINTER_SOFTKEY_WIDTH * density / 160;
                Config.POINTER_SOFTKEY_HEIGHT = Config.POINTER_SOFTKEY_HEIGHT * density / 160;
                Config.POINTER_CLICK_TOLERANCE = Config.POINTER_CLICK_TOLERANCE * density / 160;
            } else if (density <= 320) { //XHDPI
                Config.SCALE = 12;
                Config.SCALE_INGAME = 12;
                Config.CHARACTER_ANIMATION_FRAME_HACK = true;

                Config.POINTER_SOFTKEY_WIDTH = Config.POINTER_SOFTKEY_WIDTH * density / 160;
                Config.POINTER_SOFTKEY_HEIGHT = Config.POINTER_SOFTKEY_HEIGHT * density / 160;
                Config.POINTER_CLICK_TOLERANCE = Config.POINTER_CLICK_TOLERANCE * density / 160;
            } else if (density <= 480) { //XXHDPI
                Config.SCALE = 18;
                Config.SCALE_INGAME = 18;
                Config.CHARACTER_ANIMATION_FRAME_HACK = true;

                Config.POINTER_SOFTKEY_WIDTH = Config.POINTER_SOFTKEY_WIDTH * density / 160;
                Config.POINTER_SOFTKEY_HEIGHT = Config.POINTER_SOFTKEY_HEIGHT * density / 160;
                Config.POINTER_CLICK_TOLERANCE = Config.POINTER_CLICK_TOLERANCE * density / 160;
            } else {
                Config.SCALE = 24;
                Config.SCALE_INGAME = 24;
                Config.CHARACTER_ANIMATION_FRAME_HACK = true;

                Config.POINTER_SOFTKEY_WIDTH = Config.POINTER_SOFTKEY_WIDTH * density / 160;
                Config.POINTER_SOFTKEY_HEIGHT = Config.POINTER_SOFTKEY_HEIGHT * density / 160;
                Config.POINTER_CLICK_TOLERANCE = Config.POINTER_CLICK_TOLERANCE * density / 160;
            }

            alive = true;
            initialize();
        }

        // This first option read also loads the options from storage.
        if (getOption(7) == 1) {
            J2MEActivity.getInstance().getView().setKeepScreenOn(true);
        }

        // The canvas is rebuilt on every start, not only the first one.
        createCanvas();

        // Only the first start loads; loader 0 with fallback -1.
        if (applicationLoaded) {
            systemState = SYSTEM_STATE_UNKNOWN;
        } else {
            load(0, 0, -1);
        }

        // run handles one frame and then keeps itself going through repaint and paint.
        run();
    }

    @Override
	public void destroyApp(boolean unconditional) {
        // Clearing alive stops run from keeping the frame cycle going.
        alive = false;
        notifyDestroyed();
    }

    @Override
    public void pauseApp() {
        setPause(true);
    }

    public void resumeApp() {
        setPause(false);
    }

    public static void setPause(boolean value) {
        // Before base resources exist there is nothing to pause or resume, so the call is ignored.
        if (!baseResourcesAvailable) {
            return;
        }

        // Only a real change acts: pausing resets systemState so the next frame switches to the
        // pause screen, mutes sound and forgets typed cheat digits.
        if (paused != value) {
            paused = value;
            if (paused) {
                systemState = SYSTEM_STATE_UNKNOWN;
                Sound.mute();
                cheatCode = 0;

            } else {
                Sound.resume();
            }
        }
    }

    @Override
    public void onSystemPause() {
        // In campaign mode the game is saved to slot 3 directly when the system pauses, rather
        // than through the deferred save steps in run and paint.
        if (Game.gameModeCampaign) {
            SaveGame.doSaving = 0;
            SaveGame.writeSavegame(3);
        }
    }

    public static void setState(int state) {
        // Order matters: Game.onLeave sees the old and new states before Game.onEnter runs for the
        // new one; clearing systemState makes the next frame choose the mode again.
        int prevState = HG.state;
        HG.state = state;
        Game.onLeave(prevState, HG.state);
        Game.onEnter(HG.state, prevState);
        systemState = SYSTEM_STATE_UNKNOWN;

    } // setState (int state)

    public static void clearSystemState() {
        systemState = SYSTEM_STATE_UNKNOWN;
    }

    public static int getState()
    {
        return state;
    }

    public static void load(int command, int parameter, int fallback)
    {
        // Command 0 is the application start: splash_0 goes up for 3000 ms before the thread even
        // starts.
        if (command == 0)
        {
            try {
                currentSplash = Image.createImage(R.drawable.splash_0);
                timeout = 3000;
                // state 0 is the splash index that maintainSystemState increments for the next
                // image; a failed image load simply leaves no splash.
                state = 0;
            } catch (Exception e) { }
        }

        // The thread's loader is this command and its command field starts as the fallback, which
        // Game.onLoad may replace; once the thread ends, run dispatches that command and resumes.
        loadingThread = new LoadingThread(command, parameter, fallback);
        loadingThread.start();

        applicationLoaded = true;
        systemState = SYSTEM_STATE_UNKNOWN;
    }

    public static void updateLoadingProgress(int progress)
    {
        if (loadingThread != null)
        {
            // Progress is read by the loading screen in paint; the yield gives other threads a
            // chance to run.
            loadingThread.progress = progress;
            Thread.yield();
        }
    }

    public static void handleCommand(int command, int parameter)
    {
        // -1 means no command and is ignored.
        if (command != -1)
        {
            // Example: CMD_AFTER_APP_LOADING is 0x1801, so the target is 0x1000 and the system
            // branch, which compares the full command, handles it; 0x2002 would start load(2,
            // parameter, -1).
            int target = command & 0xf000;
            int id = command & 0xfff;

            try
            {
                switch (target)
                {
                    case CMD_TARGET_LOADING:
                        load(id, parameter, -1);
                        break;

                    case CMD_TARGET_STATE:
                        setState(id);
                        break;

                    case CMD_TARGET_SYSTEM:
                        switch (command)
                        {
                            // exit application
                            case 4100:
                                instance.destroyApp(false);
                                break;

                            case CMD_AFTER_APP_LOADING:
                                // Ends the splash sequence: with currentSplash null,
                                // maintainSystemState no longer shows the splash, and Game starts.
                                currentSplash = null;
                                Game.onStartApplication();
                                break;
                        }
                        break;

                    // Every other target, including the menu targets, reaches Game with the full
                    // command.
                    default:
                        Game.onCommand(command, parameter);
                        break;
                }
            }
            catch (Throwable t)
            {
                Log.e("hg.error", "HG.handleCommand(0x" + Integer.toHexString(command) + ", " + parameter + ")" + t.getMessage());
                // The failure is logged and handed to handleError, so the exception never leaves
                // this method.
                handleError(t, "HG.handleCommand(0x" + Integer.toHexString(command) + ", " + parameter + ")");
            }
        }
    }

    public static boolean handleKeyPress (int code, boolean repeated, boolean fromTouch)
    {
        try
        {
            // Returns true only when the key was consumed here; in game mode code 1 pauses and
            // other keys go to Game, on the pause screen code 1 resumes.
            switch (systemState)
            {
                case SYSTEM_STATE_GAME:
                    if (code == 1)
                    {
                        instance.pauseApp();
                    }
                    else
                    {
                        return Game.onKeyPressed (code, repeated, fromTouch);
                    }
                    break;

                case SYSTEM_STATE_PAUSED:
                    if (code == 1)
                    {
                        instance.resumeApp();
                    }
                    else
                    {
                        // number keys feed the cheat code
                        if ((code >= 10) && (code <= 19))
                        {
                            // Each digit takes four bits, so typing 1, 2, 3 gives 0x123; the long
                            // keeps the last 16 digits.
                            cheatCode <<= 4;
                            cheatCode |= code - 10;
                            Game.onCheatCode(cheatCode);
                        }

                        return false;
                    }
                    break;

                case SYSTEM_STATE_FADING:
                    // Key code 0 from a real key skips a fade: a pending fade-out command still
                    // runs, then the fade ends at once and Game is told it finished.
                    if ((code == 0) && (!fromTouch))
                    {
                        if (fadeState == SCREEN_FADE_OUT)
                        {
                            handleCommand(fadeCommand, 0);
                        }

                        fadeState = SCREEN_FADE_DISABLED;
                        Game.onScreenFadeFinished(fadeType);
                        break;
                    }
                    return false;

                case SYSTEM_STATE_SPLASH:
                    // Code 0 ends the current splash image on the next frame by zeroing its
                    // countdown.
                    if (code == 0)
                    {
                        timeout = 0;
                    }
                    return false;

                case SYSTEM_STATE_USER_NOTIFY:
                    if (code == 0)
                    {
                        // A critical message can only be left by exiting (4100 is the exit
                        // command); a clickable one is dismissed, and any other one stays.
                        if (userMsgIsCritical)
                        {
                            handleCommand(4100, 0);
                        }
                        else if (userMsgIsClickable)
                        {
                            resetUserMessage();
                        }
                    }
                    return false;

                default:
                    return false;
            }
            return true;
        }
        catch (Throwable t)
        {
            handleError(t, "HG.handleKeyPress(" + code + ", " + fromTouch + ")");
            return false;
        }
    }

    public static boolean handleKeyRelease (int code)
    {
        try
        {
            // Key releases reach Game only in game mode.
            if (systemState == SYSTEM_STATE_GAME)
            {
                return Game.onKeyReleased(code);
            }
            return false;
        }
        catch (Throwable t)
        {
            handleError(t, "HG.handleKeyRelease(" + code + ")");
            return false;
        }
    }

    public static boolean handlePointerPressed (int x, int y, boolean isOnGameView, boolean clicked)
    {
        try
        {
            // Returns true in every mode except game mode, where Game decides.
            switch (systemState)
            {
                case SYSTEM_STATE_GAME:
                    return Game.onPointerPressed (x, y, isOnGameView, clicked);

                case SYSTEM_STATE_PAUSED:
                    // A touch outside the cheat menu resumes; touches on it keep the game paused.
                    if (!Pointer.checkOnCheatMenu(x, y))
                    {
                        instance.resumeApp();
                    }
                    break;

                case SYSTEM_STATE_SPLASH:
                    // A tap skips the current splash image.
                    timeout = 0;
                    break;

                case SYSTEM_STATE_USER_NOTIFY:
                    if (userMsgIsCritical)
                    {
                        handleCommand(4100, 0);
                    }
                    else if (userMsgIsClickable)
                    {
                        resetUserMessage();
                    }
                    break;

                case SYSTEM_STATE_CONSOLE:
                case SYSTEM_STATE_ERROR:
                    // A tap dismisses the console or error view and clears the stored error;
                    // maintainSystemState then picks the mode again.
                    systemState = SYSTEM_STATE_UNKNOWN;
                    errorMessage = null;
                    error = null;
                    break;
            }
            return true;
        }
        catch (Throwable t)
        {
            handleError(t, "HG.handlePointerPressed(" + x + ", " + y + ", " + isOnGameView + ")");
            return true;
        }
    }

    public static boolean handlePointerHold(int x, int y)
    {
        // Holds reach Game only in game mode; elsewhere they are reported as handled.
        if (systemState == SYSTEM_STATE_GAME)
        {
            return Game.onPointerHold(x, y);
        }
        return true;
    }

    public static boolean handlePointerMove(int x, int y, int prevX, int prevY)
    {
        try
        {
            if (systemState == SYSTEM_STATE_GAME)
            {
                return Game.onPointerMove(x, y, prevX, prevY);
            }
            return true;
        }
        catch (Throwable t)
        {
            handleError(t, "HG.handlePointerMove(" + x + ", " + y + ", " + prevX + ", " + prevY + ")");
            return true;
        }
    }

    public static void handlePointerReleased (int x, int y)
    {
        try
        {
            if (systemState == SYSTEM_STATE_GAME)
            {
                Game.onPointerReleased(x, y);
            }
        }
        catch (Throwable t)
        {
            handleError(t, "HG.handlePointerReleased(" + x + ", " + y + ")");
        }
    }

    public static void handleSizeChanged(int width, int height)
    {
        // Keeps Gfx size, the screen center and the pointer hit boxes in step with the canvas; the
        // center is halved as an int, so 481 wide gives 240.
        Gfx.canvasWidth = width;
        Gfx.canvasHeight = height;

        Game.centerX = Gfx.canvasWidth / 2;
        Game.centerY = Gfx.canvasHeight / 2;

        Pointer.initPointerBox();
    }

    public static void switchProfiler()
    {
        logMessage("### switch profiler");
        profilerEnabled = !profilerEnabled;
    }

    public static void switchConsole()
    {
        logMessage("### switch console");
        // Console mode stays until a pointer press, setState or another reset of systemState
        // clears it, since maintainSystemState leaves it untouched.
        systemState = SYSTEM_STATE_CONSOLE;
    }

    public static void sleep(long time)
    {
        // Zero or negative times return at once.
        if (time > 0)
        {
            try
            {
                Thread.sleep(time);
            }
            catch (Exception e)
            {
                handleError(e, null);
            }
        }
    }

    public static boolean isPaused()
    {
        return paused;
    }

    public static boolean registerTimeout(int timeout, int command)
    {
        // Only one countdown can run at a time; this returns false while another one, or a splash
        // countdown, is active. It counts down only in game mode, 50 per frame, so 1000 fires
        // after 20 game frames.
        if (HG.timeout == 0)
        {
            HG.timeout = timeout;
            HG.timeoutCommand = command;
            return true;
        }
        return false;
    }

    public static void fadeScreen(int type, int command, boolean quick)
    {
        // Starts a fade-out whose end runs command, followed by a fade-in back to the game.
        HG.fadeType = type;
        HG.fadeCommand = command;
        fadeState = SCREEN_FADE_OUT;
        fadeMax = Game.initFade(fadeType, fadeState);
        fadeStep = 0;

        // A quick fade starts a fifth of the way in: with fadeMax 20 the step starts at 4 and
        // passes 20 after 17 frames instead of 21.
        if (quick)
        {
            fadeStep = fadeMax / 5;
        }

        // The next frame then picks FADING, unless a notice, loading, splash or pause takes
        // precedence.
        systemState = SYSTEM_STATE_UNKNOWN;
    }

    private void padFrameTime()
    {
        endTime = System.currentTimeMillis();

        final long now = endTime;

        // minigames run with a shorter frame time
        final int frameTime = (systemState == SYSTEM_STATE_GAME && (Game.minigameRouletteMode || Game.minigameBlackjackMode)) ? 25 : 50;

        // If the frame already overran, error makes the target elapsed plus 5, so it sleeps about
        // 5 ms: 70 ms elapsed at a 50 ms frame gives error 25 and a target of 75.
        long error = (System.currentTimeMillis() - startTime > frameTime) ? (System.currentTimeMillis() - startTime) + 5 - frameTime : 0;

        // With 30 ms elapsed at 50 ms, error is 0 and the sleep is 20 ms.
        if (System.currentTimeMillis() - startTime < frameTime + error)
        {
            sleep((frameTime + error) - (System.currentTimeMillis() - startTime));
        }
        // The next frame is measured from after the sleep.
        startTime = System.currentTimeMillis();
    }

    private void maintainSystemState()
    {
        // Priority order: a pending notice wins; game, console and DIA_SHOW modes stay as they
        // are; then loading, splash, pause, fade, and finally game once base resources exist. If
        // none applies, the mode is left as it was.
        if (userMsgID != -1) {
            systemState = SYSTEM_STATE_USER_NOTIFY;
            return;
        }

        switch (systemState)
        {
            case SYSTEM_STATE_GAME:
            case SYSTEM_STATE_CONSOLE:
            case SYSTEM_STATE_DIA_SHOW:
                return;
        }

        if (loadingThread != null)
        {
            systemState = SYSTEM_STATE_LOADING;
        }
        else if (currentSplash != null)
        {
            // Each splash image shows for 3000 ms, 60 frames of 50; the next one is loaded as
            // /s1.png, /s2.png and so on by incrementing state.
            if ((timeout -= 50) <= 0)
            {
                timeout = 3000;

                try
                {
                    currentSplash = Image.createImage("/s" + (++state) + ".png");
                }
                catch (Exception e3)
                {
                    // The first missing image ends the sequence: state returns to 0 and
                    // CMD_AFTER_APP_LOADING starts the game.
                    currentSplash = null;
                    state = 0;
                    handleCommand(CMD_AFTER_APP_LOADING, 0);
                    return;
                }
            }

            systemState = SYSTEM_STATE_SPLASH;
        }
        else if (paused)
        {
            systemState = SYSTEM_STATE_PAUSED;
        }
        else if (fadeState != SCREEN_FADE_DISABLED)
        {
            systemState = SYSTEM_STATE_FADING;
        }
        else if (baseResourcesAvailable)
        {
            systemState = SYSTEM_STATE_GAME;
        }
    }

    @Override
    public void run()
    {
        // One frame: save if due, pad the time, choose the mode, advance it and update sound; the
        // catch keeps a failing frame from stopping the cycle below.
        try
        {
            switch(systemState)
            {
                case SYSTEM_STATE_MENU:
                case SYSTEM_STATE_GAME:
                    // Save handshake with paint: doSaving 1 becomes 2 here when the please-wait
                    // overlay is wanted, paint turns 2 into 3 after drawing the overlay, and on
                    // the next frame 3 writes the outstanding slot, so the overlay is on screen
                    // before the write.
                    if (SaveGame.showLoadingProcess && (SaveGame.doSaving == 1))
                    {
                        SaveGame.doSaving = 2;
                    }
                    if (SaveGame.doSaving == 3)
                    {
                        SaveGame.writeSavegame(SaveGame.outstandingSlot);
                    }
            }

            padFrameTime();
            maintainSystemState();

            if (!paused) {
                NOW += 50;
            }

            // Keys are processed after the mode is chosen, so the handlers see the current
            // systemState.
            KeyHandler.processKeys();

            switch (systemState)
            {
                case SYSTEM_STATE_GAME:
                    // The registered countdown runs only in game mode; it is zeroed before its
                    // command runs, so that command can register a new one.
                    if (timeout != 0)
                    {
                        if ((timeout -= 50) <= 0)
                        {
                            timeout = 0;
                            handleCommand(timeoutCommand, 0);
                        }
                    }

                    Game.onRun();
                    break;

                case SYSTEM_STATE_FADING:
                    // fadeState is the step, so this counts up while fading out and down while
                    // fading in.
                    fadeStep += fadeState;

                    if (fadeState == SCREEN_FADE_OUT)
                    {
                        // Past fadeMax the screen is covered: the command runs, then the fade-in
                        // starts at its own fadeMax and counts down.
                        if (fadeStep > fadeMax)
                        {
                            handleCommand(fadeCommand, 0);
                            fadeCommand = -1;
                            fadeState = SCREEN_FADE_IN;
                            fadeMax = Game.initFade(fadeType, fadeState);
                            fadeStep = fadeMax;
                        }
                    }
                    else
                    {
                        // Below zero the fade is over, and Game is told which fade ended.
                        if (fadeStep < 0)
                        {
                            fadeState = SCREEN_FADE_DISABLED;
                            Game.onScreenFadeFinished(fadeType);
                        }
                    }
                    break;

                case SYSTEM_STATE_LOADING:
                    // Waits for the thread to end, then dispatches its final command (-1 after a
                    // failed load, which handleCommand ignores) and unpauses.
                    if ((loadingThread != null) && !loadingThread.isAlive())
                    {
                        handleCommand (loadingThread.command, loadingThread.parameter);
                        instance.resumeApp();
                        loadingThread = null;
                    }
                    break;
            }

            if (!paused)
            {
                Sound.updateQueue();
                Sound.updateSounds();
            }

            Thread.yield();
        }
        catch (Throwable t)
        {
            handleError(t, "HG.run()");
        }

        if (alive)
        {
            // Only a known mode is painted; an UNKNOWN mode retries at once, and each retry pads
            // the frame again.
            if(systemState != SYSTEM_STATE_UNKNOWN) {
                canvas.repaint();
            } else {
                run();
            }
        }

        // pointerMovedThisFrame covers a single frame and is cleared after the repaint request or
        // the nested run.
        pointerMovedThisFrame = false;
    }

    public static long lastPaintCall;

    public static void paint(Graphics g) {
    	try
        {
            // Draws the current mode; afterwards the save handshake advances and callSerially
            // queues run, keeping the run and paint cycle going.
            switch (systemState)
            {
                case SYSTEM_STATE_GAME:
                case SYSTEM_STATE_MENU:
                case SYSTEM_STATE_FADING:
                case SYSTEM_STATE_DIA_SHOW:
                    // Game-like modes draw nothing until MovingObjects.people exists.
                    if (MovingObjects.people == null) {
                    	break;

                     }
                     paintScreen(g);
                     break;

                case SYSTEM_STATE_PAUSED:
                    Game.drawPauseScreen(g);
                    break;

                case SYSTEM_STATE_SPLASH:
                    // The splash background color is picked by splash index.
                    Gfx.clearScreen(g, Gfx.getColor(0 + state));
                    g.drawImage(currentSplash, Gfx.canvasWidth / 2, Gfx.canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                    break;

                case SYSTEM_STATE_LOADING:
                    if (loadingThread != null) {
                        Game.drawLoadingScreen(g, loadingThread.loader, loadingThread.progress);
                    }
                    break;

                case SYSTEM_STATE_USER_NOTIFY:
                    drawUserMessage(g);
                    break;
            }
        }
        catch (Throwable t)
        {
            handleError(t, "HG.paint()");
        }

        // Once saving has reached step 3, the please-wait overlay stays for
        // saveLoadingProcessDelay more paints and then hides.
        if ((SaveGame.saveLoadingProcessDelay > 0) && (SaveGame.doSaving >= 3)) {
            SaveGame.saveLoadingProcessDelay--;
            if (SaveGame.saveLoadingProcessDelay == 0) {
                SaveGame.showLoadingProcess = false;
            }
        }

        // Step 2 becomes 3 only here, after the overlay has been drawn above.
        if (SaveGame.doSaving == 2) {
            SaveGame.doSaving = 3;
        }


        Display.getDisplay(instance).callSerially(instance);
        canvas.repaint();
    }

    public static void paintScreen(Graphics g) {
        // Layering: the game screen, then the save overlay, then the fade on top of everything.
        Game.drawGameScreen(g);

        if (SaveGame.showLoadingProcess) {
            DrawFunctions.drawPleaseWait(g, SaveGame.saveGameMessage);
        }

        if (fadeState != SCREEN_FADE_DISABLED) {
            Game.drawScreenFade(g, fadeType, fadeStep, fadeMax, fadeState);
        }
    }


    public static Image getSplash() {
        return currentSplash;
    }

    public static void initUserMessage (int keyMessage, boolean critical, boolean clickable)
    {
        // a pending critical message is not replaced by an uncritical one
        if (userMsgIsCritical && !critical)
        {
            keyMessage = userMsgID;
            critical = userMsgIsCritical;
            clickable = userMsgIsClickable;
        }

        // The message is taken from Language by keyMessage and broken into lines that fit the
        // canvas width less 5 pixels in the default font.
        userMsgID = keyMessage;
        userMsgIsCritical = critical;
        userMsgIsClickable = clickable;

        userMsg = Language.breakLines(Language.get(keyMessage), Font.getDefaultFont(), Gfx.canvasWidth - 5);

        // setPause is ignored before base resources exist, but the notice still shows because
        // maintainSystemState keeps it while userMsgID is set.
        setPause(true);
        systemState = SYSTEM_STATE_USER_NOTIFY;
    }

    public static void resetUserMessage ()
    {
        // Clearing userMsgID lets maintainSystemState leave the notice; if the message had paused
        // the game, the next mode is the pause screen.
        userMsg = null;
        userMsgID = -1;
        userMsgIsClickable = false;
    }

    public static void drawUserMessage (Graphics g)
    {
        Gfx.clearScreen(g, 0);

        if (userMsg != null)
        {
            int fontHeight = Font.getDefaultFont().getHeight();
            // Centers the text block vertically: 3 lines of 20 px on a 480 px canvas give startY =
            // (480 - 60) / 2 = 210.
            int startY = (fontHeight * -1 * userMsg.length + Gfx.canvasHeight) / 2;

            for (int i = 0; i < userMsg.length; i++)
            {
                Gfx.drawString(g, Gfx.canvasWidth / 2, startY, userMsg[i], -1, Graphics.HCENTER | Graphics.TOP, 1, 0xFFFFFF, 0);
                startY += fontHeight;
            }
        }
    }

    public static void onPurchaseStateChanged (String productId)
    {
        // For the remove-ads product the ad is dropped, option 8 is set to 1 and persisted at
        // once, the ad view is removed and the menu's remove-ads button is updated.
        if ("com.hg.casinocrime.remove_ads".equals(productId))
        {
            AdManager.dispose("MyAds");
            setOption(8, 1);

            writeOptions();

            // View changes run on the UI thread; the null checks cover a missing activity or an ad
            // view that is already gone.
            Main.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (J2MEActivity.getInstance() != null) {
                        View adBackground = J2MEActivity.getInstance().findViewById(R.id.ad);
                        if (adBackground != null) {
                            adBackground.setVisibility(View.GONE);
                            ((ViewGroup) adBackground.getParent()).removeView (adBackground);
                        }
                    }
                }
            });

            if (BaseMenuActivity.getInstance() != null)
            {
                BaseMenuActivity.getInstance().updateRemoveAdsButtonVisibility();
            }
        }
    }

    public static void showOptionsDialog()
    {
        // Opens dialog 1 on the menu activity's UI thread, and does nothing when no menu activity
        // exists.
        if (BaseMenuActivity.getInstance() != null)
        {
            BaseMenuActivity.getInstance().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    BaseMenuActivity.getInstance().showDialog(1);
                }
            });
        }
    }

    public static void handleJoystickMove ( int index, float x, float y, float x2, float y2 )
    {
        // Joystick events go to Game in every mode, unlike keys and touches, which are filtered by
        // systemState.
        Game.onJoystickMoved(index, x, y, x2, y2) ;
    }

    public static void handleJoystickRelease ( int index, float x, float y)
    {
        Game.onJoystickReleased (index, x, y);
    }

    public static void handleJoystickPress( int index, float x, float y )
    {
        Game.onJoystickPressed(index, x, y );
    }

    @Override
	public void navigationShown()
	{
        Game.onKeyboardShown();
	}

	@Override
	public void navigationHidden()
	{
        Game.onKeyboardHidden();
	}

	public static void handleError(Throwable exception, String description) {
	}

    public static void logError(String msg) {
    }

    public static void logMessage(String msg) {
    }

    public static void logWarning(String msg) {
    }

    public void incCurrentAlternatePauseTimeout (int value) {
	}

    @Override
    public boolean onCreateOptionsMenu(Activity activity, Menu menu)
	{
		// Options menu handling is passed on to Settings.
		return Settings.onCreateOptionsMenu(activity, menu);
	}

	@Override
	public boolean onOptionsItemSelected(Activity activity, MenuItem item)
	{
		return Settings.onOptionsItemSelected(activity, item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Activity activity, Menu menu)
	{
		return Settings.onPrepareOptionsMenu(activity, menu);
	}

	/**
	 * Runs a load off the frame loop. loader 0 is the full start-up load; command starts as the
	 * fallback and ends as the command run after the thread finishes, while progress is read by
	 * the loading screen.
	 */
	private static class LoadingThread extends Thread {

        protected int progress = 0;
        protected int loader;
        protected int parameter;
        protected int command;

        protected LoadingThread(int loader, int parameter, int command) {
            this.loader = loader;
            this.parameter = parameter;
            this.command = command;
        }

        @Override
        public void run() {
            try {
                // Base resources come first; baseResourcesAvailable is set only after keys, text
                // and the three graphics tables are in, which enables pausing and game mode.
                if (loader == 0) {
                    KeyHandler.init();
                    Language.init();
                    Gfx.readGraphicsTable("/gt");
                    Gfx.readGraphicsTable("/c");
                    Gfx.readGraphicsTable("/f");
                    baseResourcesAvailable = true;
                }

                if (loader == 0) {
                    Sound.readSoundTable();
                    Sound.init();
                    logMessage("Loading: Language.updateGroups");
                    Language.updateGroups();
                }
                logMessage("Loading: Game.onLoad");
                // Game.onLoad may name a follow-up command; -1 keeps the fallback.
                int con = Game.onLoad(loader, parameter);

                if (con != -1) {
                    command = con;
                }

                logMessage("Loading: Gfx.loadImages");
                Gfx.loadImages(true);

                // Loader 2 skips loading sounds.
                if (loader != 2) {
                    logMessage("Loading: Sound.loadSounds");
                    Sound.loadSounds();
                }


                // The width of image 191, the first floor tile, is the reference size for the
                // scale check below.
                int floorTileWidth = Gfx.getImageProperty(191, Gfx.IMAGE_PROPERTY_WIDTH);

                // adjust scale
                if (DrawFunctions.tileSizeX > floorTileWidth / 2) {
                    // When tiles would be drawn wider than half the floor tile image, scale is
                    // recomputed from that image: a width of 192 gives SCALE 12, tileSizeX 96,
                    // tileSizeY 48 and drawing heights 324 and 120, after which the check no
                    // longer holds.
                    Config.SCALE = Config.SCALE_INGAME = floorTileWidth * 2 / 32;
                    DrawFunctions.MAX_OBJECT_DRAWING_HEIGHT = Config.SCALE_INGAME * 54 / 2;
                    DrawFunctions.MAX_GROUND_OBJECT_DRAWING_HEIGHT = Config.SCALE_INGAME * 20 / 2;
                    DrawFunctions.tileSizeX = Config.SCALE_INGAME * 32 / 4;
                    DrawFunctions.tileSizeY = Config.SCALE_INGAME * 16 / 4;
                }

                // Progress reaches 100, then a 200 ms pause lets the full bar be drawn before
                // Game.onLoadingFinished.
                progress = 100;

                HG.sleep(200);

                Game.onLoadingFinished(loader, parameter);

                System.gc();

                lastPaintCall = -1;

                // padFrameTime measures the next frame from here, not from before the load.
                HG.instance.startTime = System.currentTimeMillis();

            } catch (Throwable t) {
                // A command of -1 makes run dispatch nothing after a failed load.
                command = -1;
                logError (t.getMessage());
                handleError(t, "LoadingThread.run");
            }
        }
    }

}
