/*
 * Gathers touch, key and second-touch (joystick) input from the input threads, then turns it into
 * HG calls once per frame in processKeys. updatePointerState queues pointer events and merges
 * consecutive drags. handleKey sets press and release bits indexed by keytable position, and
 * updateJoystickState fills a small per-pad buffer under a lock. processKeys first drains the
 * joystick buffers, then replays the queued pointer events against the previous pointer state to
 * detect presses, holds, clicks, double clicks and softkey taps. Finally it folds the key bits
 * into keyStates and maps them onto the virtual keys in Config.KEYHANDLER_VIRTUAL_KEY_MAP. That
 * map must first be rewritten by init. Comparing each virtual key with the previous frame yields
 * press, repeat and release calls.
 */
package com.hg.casinocrime.util;

import android.view.MotionEvent;

import com.hg.casinocrime.HG;
import com.hg.casinocrime.conf.Config;
import com.hg.j2me.lcdui.Canvas.PointerData;

import java.util.ArrayList;

public final class KeyHandler 
{
	/**
	 * One queued pointer sample: a position and one of the POINTER_STATE values.
	 */
	private static final class PointerEvent 
	{
		public PointerEvent (int _x, int _y, int _state)
		{
			pointerState = _state;
			pointerX = _x;
			pointerY = _y;
		}
		
		public int pointerState;
		public int pointerX;
		public int pointerY;
	}
	/** Array of collected PointerEvents since last processKeys() call */
	private static ArrayList<PointerEvent> events = new ArrayList<KeyHandler.PointerEvent>();

	/**
	 * Bits for the flags slot of a virtual key. SINGLE fires on a new press, REPEAT fires on every
	 * later frame the key stays down, and DOUBLE fires on a second press within 500 HG.NOW units.
	 */
	public static final int VKEY_SINGLE = 1 << 0;
	public static final int VKEY_REPEAT = 1 << 1;
	public static final int VKEY_DOUBLE = 1 << 2;
	public static final int VKEY_ALL = 255;

	public static final int POINTER_STATE_NONE = 0;
	public static final int POINTER_STATE_RELEASED = 1;
	public static final int POINTER_STATE_PRESSED = 2;
	public static final int POINTER_STATE_DRAG = 3;

	private static int pointerX = 0;
	private static int pointerY = 0;
	private static int lastClickX = 0;
	private static int lastClickY = 0;
	/**
	 * pointerStateOld and the Old coordinates hold the last pointer event HG did not consume; the
	 * next event is classified against them.
	 */
	private static int pointerStateOld;
	private static int pointerState;
	private static int pointerLastClickTime;
	private static boolean pointerRecentPressEvent;
	private static int pointerXOld;
	private static int pointerYOld;
	private static int virtualKeyStates;
	private static int virtualKeyStatesOld;
	/**
	 * keyStates, keyPressEvents and keyReleaseEvents use one bit per keytable index from
	 * getKeytableIndex; the two event masks build up between processKeys calls.
	 */
	private static int keyStates;
	private static int keyStatesOld;
	private static int keyPressEvents;
	private static int keyReleaseEvents;

	/**
	 * Layout of each virtual-key row after init: code, flags, last activation time, and a bitmask
	 * of its physical keys.
	 */
	private static final int VKEY_MAP_VKEY_CODE = 0;
	private static final int VKEY_MAP_FLAGS = 1;
	private static final int VKEY_MAP_LAST_ACTIVATION = 2;
	private static final int VKEY_MAP_KEY_LIST = 3;
	private static final int VKEY_MAP_SIZE = VKEY_MAP_KEY_LIST + 1;

	// TODO: use constants from Config
	private static final int JOYSTICK_PADS_NUMBER = 2;
	private static final int JOYSTICK_EVENT_QUEUE_SIZE = 3;
	/**
	 * mJoystickEvents is written by updateJoystickState under the lock. processKeys copies it into
	 * mJoystickEventsQueue and dispatches from that copy outside the lock. Each pad has room for
	 * three events.
	 */
	private static final PointerData[][] mJoystickEvents = new PointerData[JOYSTICK_PADS_NUMBER][JOYSTICK_EVENT_QUEUE_SIZE];
	private static PointerData[][] mJoystickEventsQueue = null;
	
	private static int[] mJoystickEventsSize = new int[JOYSTICK_PADS_NUMBER];
	private static final Object mJoystickEventsLock = new Object();
	
	private static PointerData[] mJoystickLastEvent = new PointerData[JOYSTICK_PADS_NUMBER];
	private static long[] mJoystickLastEventTime = new long[JOYSTICK_PADS_NUMBER];
	/**
	 * Measured in HG.NOW units: if a pad that is not released sends nothing for longer than this,
	 * it is treated as released.
	 */
	private static final int JOYSTICK_PRESS_TIMEOUT = 50; // How long after last touchmove event we need to send ACTION_UP event. 

	/**
	 * Must run once before processKeys. Each row starts as code, flags, last activation, then key
	 * codes, and is replaced by a four-slot buffer whose last slot ORs one bit per key code. For
	 * example, keys at keytable indices 0 and 2 give 0b101 = 5. A second run would read that
	 * bitmask as a key code.
	 */
	public final static void init()
	{
		// Init virtual key descriptions
		int idx = Config.KEYHANDLER_VIRTUAL_KEY_MAP.length;
		while (--idx >= 0)
		{
			// Copy original list of physical keys
			int[] buffer = new int[VKEY_MAP_SIZE];
			int[] list = Config.KEYHANDLER_VIRTUAL_KEY_MAP[idx];
			Config.KEYHANDLER_VIRTUAL_KEY_MAP[idx] = buffer;
			System.arraycopy(list, 0, buffer, 0, VKEY_MAP_KEY_LIST);

			// Generate bitmask for fast access later
			int i = list.length;
			while (--i >= VKEY_MAP_KEY_LIST)
			{
				buffer[VKEY_MAP_KEY_LIST] |= 1 << getKeytableIndex(list[i]);
			}
		}
	}

	
	/**
	 * Synchronized together with updatePointerState, so the events list is not changed while it is
	 * being replayed.
	 */
	public final static synchronized void processKeys() 
	{
		processJoystickEvents();
		int size = events.size();
		for (int i = 0; i < size; ++i)
		{
			PointerEvent e = events.get(i);
			pointerState = e.pointerState;
			pointerX = e.pointerX;
			pointerY = e.pointerY;

			// Size of the touch areas of the softkeys
			final int dragTolerance = Config.POINTER_SOFTKEY_WIDTH;
			final int softkeyHeight = Config.POINTER_SOFTKEY_HEIGHT;

			boolean stopEvent = false;
				
			switch (pointerState) 
			{
			// A press that follows NONE is a new touch; a repeated PRESSED means the finger is
			// still down.
			case POINTER_STATE_PRESSED:
				if (pointerStateOld == POINTER_STATE_NONE) 
				{
					// special: press event -> only handled if event handler consumes
					// the event. If it is not consumed, the press event is handled
					// later as a click. This allows doubleclicking with reducing the
					// number of events.
					stopEvent = HG.handlePointerPressed(pointerX, pointerY, false, false); 
					
				} 
				else 
				{
					// pointer is still held down
					stopEvent = HG.handlePointerHold(pointerX, pointerY);
				}
				break;
	
			// A release is a click only if it follows a press. It counts as a double click when it
			// comes less than 500 after the previous click, e.g. clicks at NOW 2000 and 2400.
			case POINTER_STATE_RELEASED:
				if (pointerStateOld !=POINTER_STATE_NONE && 
					pointerStateOld == POINTER_STATE_PRESSED) 
				{
					boolean doubleClick = (HG.NOW - pointerLastClickTime) < 500;
					stopEvent = HG.handlePointerPressed(pointerX, pointerY, true,
							doubleClick);
					pointerLastClickTime = HG.NOW;

					// An unconsumed click in the bottom-left or bottom-right corner, sized
					// POINTER_SOFTKEY_WIDTH by POINTER_SOFTKEY_HEIGHT, is turned into a press and
					// release of key code -6 or -7. The bounds are strict, so x = 0 does not
					// count.
					if (stopEvent == false) 
					{
						if (pointerX > 0 && pointerX < dragTolerance && pointerY > (Gfx.canvasHeight - softkeyHeight) && pointerY < Gfx.canvasHeight) 
						{
							// click on left softkey
							handleKey(-6, true);
							handleKey(-6, false);
							stopEvent = true;
						} 
						else if (pointerX > (Gfx.canvasWidth - dragTolerance) && pointerX < Gfx.canvasWidth && pointerY > (Gfx.canvasHeight - softkeyHeight) && pointerY < Gfx.canvasHeight) 
						{
							// click on right softkey
							handleKey(-7, true);
							handleKey(-7, false);
							stopEvent = true;
						}
					}
				} 
				else 
				{
					stopEvent = false;
				}
	
				// Every release reaches HG, clicked or not, and clears the pointer state.
				HG.handlePointerReleased(pointerX, pointerY);
				pointerState = POINTER_STATE_NONE;
	
				break;
	
			case POINTER_STATE_DRAG:
				// Passes the previous unconsumed position so HG can compute the drag delta.
				stopEvent = HG.handlePointerMove(pointerX, pointerY, pointerXOld, pointerYOld);
				break;
			}
	
			// On a consumed event the Old values are left as they are. After a consumed initial
			// press pointerStateOld stays NONE, so the following release is not reported as a
			// click.
			if (stopEvent) 
			{
				pointerState = POINTER_STATE_NONE;
			} 
			else 
			{
				pointerStateOld = pointerState;
				pointerXOld = pointerX;
				pointerYOld = pointerY;
			}
			
		}
		
		// The queue is cleared only after the whole batch has been replayed; updatePointerState
		// cannot add to it meanwhile because both methods are synchronized.
		events.clear();
		// **********************************************************************
		// Check which of the virtual keys are active
		// **********************************************************************
		virtualKeyStatesOld = virtualKeyStates;
		virtualKeyStates = 0;

		// update key states
		keyStates |= keyPressEvents;

		if (keyReleaseEvents != 0) 
		{
			// Ignore release events of keys which are not down
			keyReleaseEvents &= keyStates;

			// Releases of keys pressed in this frame stay pending for the next one
			int released = keyReleaseEvents & ~keyPressEvents;
			// Example: a key pressed and released within one frame has both bits set, so released
			// is 0. The key counts as down for this frame, and its release is applied on the next
			// call, when keyPressEvents is 0.
			keyReleaseEvents &= ~released;

			// update key states
			keyStates &= ~released;
		}
		keyPressEvents = 0;

		int currentVirtualKeyStates = keyStates;

		// call the various virtual keys
		for (int k = Config.KEYHANDLER_VIRTUAL_KEY_MAP.length; --k >= 0;) 
		{
			// Was this virtual key already down in the previous frame?
			boolean keyPressedBefore = (virtualKeyStatesOld & (1 << k)) != 0 && (keyReleaseEvents & (1 << k)) == 0;
			final int[] mapping = Config.KEYHANDLER_VIRTUAL_KEY_MAP[k];
			boolean stopPointerEvents = false;

			// The virtual key is down if any of its mapped physical keys is down.
			if ((mapping[VKEY_MAP_KEY_LIST] & currentVirtualKeyStates) != 0)
			{
				virtualKeyStates |= (1 << k);

				// Held since the last frame: only keys flagged VKEY_REPEAT report again, with the
				// repeat argument true.
				if (keyPressedBefore)
				{
					if ((mapping[VKEY_MAP_FLAGS] & VKEY_REPEAT) != 0) 
					{
						stopPointerEvents = HG.handleKeyPress(mapping[VKEY_MAP_VKEY_CODE], false, true);
					}
				} 
				else 
				{
					boolean doubleclick = false;
					int now = HG.NOW;

					// A double click needs the same virtual key within 500 and no other virtual
					// key with no shared physical keys activated in between. For example, A at
					// 1000, B at 1200 and A again at 1300 is not a double click.
					if ((mapping[VKEY_MAP_FLAGS] & VKEY_DOUBLE) != 0) 
					{
						// We should handle doubleclicks also when they don't go in a row with other keys
						int lastActivation = mapping[VKEY_MAP_LAST_ACTIVATION];
						doubleclick = (now - lastActivation) <= 500;

						if (doubleclick) 
						{
							for (int i = Config.KEYHANDLER_VIRTUAL_KEY_MAP.length; --i >= 0;) 
							{
								boolean conflictingKey = (Config.KEYHANDLER_VIRTUAL_KEY_MAP[i][VKEY_MAP_LAST_ACTIVATION] > lastActivation && (Config.KEYHANDLER_VIRTUAL_KEY_MAP[i][VKEY_MAP_KEY_LIST] & mapping[VKEY_MAP_KEY_LIST]) == 0);
								if (conflictingKey) 
								{
									doubleclick = false;
									break;
								}
							}
						}
					}

					// Stamped on every new press, so getKeyPressTime and the next double-click
					// test count from here.
					mapping[VKEY_MAP_LAST_ACTIVATION] = now;

					// A key flagged only VKEY_DOUBLE reports nothing on its first press and
					// reports only on the double click.
					if ((mapping[VKEY_MAP_FLAGS] & VKEY_SINGLE) != 0
							|| doubleclick) 
					{
						stopPointerEvents = HG.handleKeyPress(
								mapping[VKEY_MAP_VKEY_CODE], doubleclick, false);
					}
				}
			} 
			else 
			{
				// Down last frame and not now, so a release is reported.
				if (keyPressedBefore) 
				{
					stopPointerEvents = HG.handleKeyRelease(mapping[VKEY_MAP_VKEY_CODE]);
				}
			}

			// When HG consumes the key, every key is released and the virtual keys not yet visited
			// are skipped for this frame.
			if (stopPointerEvents) 
			{
				releaseAllKeys();
				break;
			}
		}
	}

	public static int getKeytableIndex(int keyCode) 
	{
		// Steps backwards two entries at a time from length - 2 and returns the position divided
		// by 2. For a six-entry table, a match at position 4 gives index 2. An unknown code gives
		// -1.
		for (int i = Config.KEYHANDLER_KEY_MAP.length; (i -= 2) >= 0;) 
		{
			if (Config.KEYHANDLER_KEY_MAP[i] == keyCode) 
			{
				return i >> 1;
			}
		}

		return -1;
	}

	public final static void handleKey(int keycode, boolean pressed) 
	{
		int keytable_index = getKeytableIndex(keycode);
		// A press first releases everything, so only the newest key is held. The bits take effect
		// on the next processKeys call.
		if (pressed) 
		{
			releaseAllKeys();
			keyPressEvents |= 1 << keytable_index;
		} 
		else 
		{
			keyReleaseEvents |= 1 << keytable_index;
		}
	}

	/**
	 * Called from the input thread. It only queues events; processKeys interprets them.
	 */
	public final static synchronized void updatePointerState(int x, int y, int state) 
	{
		PointerEvent last_event = null;
		if (events.size() > 0)
			last_event = events.get(events.size()-1);
		switch (state)
		{
			// Consecutive drags collapse into one event holding the latest position. A drag starts
			// only once the distance from the press, |dx|+|dy|, is above POINTER_CLICK_TOLERANCE.
			// With tolerance 10 and a press at (100,100), (105,104) gives 9 and is dropped, while
			// (108,104) gives 12 and is queued.
			case POINTER_STATE_DRAG:
				// if the latest event is the same Movement event, just update the position
				if (last_event != null && last_event.pointerState == POINTER_STATE_DRAG)
				{
					last_event.pointerX = x;
					last_event.pointerY = y;
				}
				else
				{
					if (Math.abs(lastClickX - x) + Math.abs(lastClickY - y) > Config.POINTER_CLICK_TOLERANCE)
					{
						// only if moved impact is bigger than a threshold, a drag event we consider started
						events.add(new PointerEvent(x, y, state));
					}
				}
				break;
			case POINTER_STATE_RELEASED:
				events.add(new PointerEvent(x, y, state));
				break;
			case POINTER_STATE_PRESSED:
				lastClickX = x;
				lastClickY = y;
				// A new press after a queued release discards the whole queue, including the
				// earlier press and release, before the press is added.
				if (last_event != null && last_event.pointerState == POINTER_STATE_RELEASED)
				{
					events.clear();
				}
				events.add(new PointerEvent(x, y, state));
		}
	}

	/**
	 * Every held or just-pressed key gets a release bit, applied on the next processKeys.
	 * Resetting pointerStateOld means a later pointer release is not counted as a click.
	 */
	public final static void releaseAllKeys() 
	{
		// Release all keys
		keyReleaseEvents |= keyStates | keyPressEvents;
		
		// Also make sure that we interrupt all drag / pointer actions
		pointerStateOld = POINTER_STATE_NONE;
		pointerState = POINTER_STATE_NONE;
	}

	/**
	 * With every last activation at 0, the next press is not a double click once HG.NOW is more
	 * than 500.
	 */
	public final static void releaseAllDoubleClicks() 
	{
		for (int i = Config.KEYHANDLER_VIRTUAL_KEY_MAP.length; --i >= 0;) 
		{
			Config.KEYHANDLER_VIRTUAL_KEY_MAP[i][VKEY_MAP_LAST_ACTIVATION] = 0;
		}
	}

	/**
	 * vkey is a row index in the virtual key map; the bit reflects the last processKeys call.
	 */
	public final static boolean isVKeyPressed(int vkey) 
	{
		return (virtualKeyStates & (1 << vkey)) != 0;
	}

	/**
	 * The timestamp changes only on a new press, so while a key is held this returns how long it
	 * has been held.
	 */
	public final static int getKeyPressTime(int vkey) 
	{
		return HG.NOW - Config.KEYHANDLER_VIRTUAL_KEY_MAP[vkey][VKEY_MAP_LAST_ACTIVATION];
	}

	public final static boolean isPointerPressed() 
	{
		return pointerState == POINTER_STATE_PRESSED || pointerState == POINTER_STATE_DRAG;
	}

	public final static int getPointerX()
	{
		return pointerX;
	}

	public final static int getPointerY() 
	{
		return pointerY;
	}

	public final static String getKeyDescription(int vkey, int infoTextId) 
	{
		// Joins the language texts with ", ", adds ":", a newline and the info text unless
		// infoTextId is -1, and ends with two newlines. For example, two keys and -1 give "A,
		// B\n\n".
		StringBuffer ret = new StringBuffer();

		final int[] keys = Config.KEYHANDLER_KEY_DESC[vkey];

		for (int i = 0, n = keys.length; i < n;) 
		{
			ret.append(Language.get(keys[i]));
			if (++i < n) 
			{
				ret.append(',');
				ret.append(' ');
			}
		}

		if (infoTextId != -1) 
		{
			ret.append(':').append('\n').append(Language.get(infoTextId));
		}

		return ret.append('\n').append('\n').toString();
	}

	/* Functions for handling joystick (2nd+ touch events) */
	public static void updateJoystickState ( int iPadNumber, PointerData event )
	{
		// The buffers are created on first use, whichever thread calls first.
		if ( mJoystickEventsQueue == null )
			setupJoystickQueue();
		
		PointerData last_event = null;
		synchronized ( mJoystickEventsLock )
		{
			if ( mJoystickEventsSize[iPadNumber] > 0 )
				last_event = mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]-1];
			switch ( event.action )
			{
				// As with pointer drags, consecutive MOVEs overwrite the last buffered one, so
				// only the latest position per frame survives.
				case MotionEvent.ACTION_MOVE:
					// if the latest event is the same Movement event, just update the position
					if ( last_event != null && last_event.action == MotionEvent.ACTION_MOVE )
					{
						mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]-1].touchX = event.touchX;
						mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]-1].touchY = event.touchY;
					}
					else
					{
						mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]].action = event.action;
						mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]].prevTouchX = event.prevTouchX;
						mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]].prevTouchY = event.prevTouchY;
						mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]].touchX = event.touchX;
						mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]].touchY = event.touchY;
						mJoystickEventsSize[iPadNumber]++;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				// UP, CANCEL and OUTSIDE are all stored as ACTION_UP, and a second UP in a row is
				// not stored.
				case MotionEvent.ACTION_OUTSIDE:
					// If the previous event was released, don't add two events
					if ( last_event != null && last_event.action == MotionEvent.ACTION_UP )
					{
						
					}
					else
					{
						mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]].action = MotionEvent.ACTION_UP;
						mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]].touchX = event.touchX;
						mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]].touchY = event.touchY;
						mJoystickEventsSize[iPadNumber]++;
					}
					break;
				case MotionEvent.ACTION_DOWN:
					// A new touch after a buffered UP discards the pad's buffer, so the press
					// starts from slot 0. A full sequence DOWN, MOVE, UP uses all three slots.
					if ( last_event != null && last_event.action == MotionEvent.ACTION_UP )
						mJoystickEventsSize[iPadNumber] = 0;
					
					// We always add a DOWN action, even if the last one was a down too.
					mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]].action = event.action;
					mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]].touchX = event.touchX;
					mJoystickEvents[iPadNumber][mJoystickEventsSize[iPadNumber]].touchY = event.touchY;
					mJoystickEventsSize[iPadNumber]++;
					break;
			}
		} // synchronized ( mJoystickEventsLock )
	}
	
	private static void processJoystickEvents()
	{
		if ( mJoystickEventsQueue == null )
			setupJoystickQueue();
		int tmpJoystickEventsSize[] = new int[JOYSTICK_PADS_NUMBER];
		// Copies the buffers into the queue and resets their sizes while holding the lock.
		// Dispatching to HG afterwards happens outside the lock, so the input thread can refill
		// the buffers meanwhile.
		synchronized ( mJoystickEventsLock )
		{
			for ( int joy = 0; joy < JOYSTICK_PADS_NUMBER; joy++ )
			{
				tmpJoystickEventsSize[joy] = mJoystickEventsSize[joy];
				for ( int cnt = 0; cnt < mJoystickEventsSize[joy]; cnt++ )
				{
					mJoystickEventsQueue[joy][cnt].action = mJoystickEvents[joy][cnt].action;
					mJoystickEventsQueue[joy][cnt].prevTouchX = mJoystickEvents[joy][cnt].prevTouchX;
					mJoystickEventsQueue[joy][cnt].prevTouchY = mJoystickEvents[joy][cnt].prevTouchY;
					mJoystickEventsQueue[joy][cnt].touchX = mJoystickEvents[joy][cnt].touchX;
					mJoystickEventsQueue[joy][cnt].touchY = mJoystickEvents[joy][cnt].touchY;
				}
				mJoystickEventsSize[joy] = 0;
			}
		} // synchronized ( mJoystickEventsLock )

		for ( int joy = 0; joy < JOYSTICK_PADS_NUMBER; joy++ )
		{
			if ( tmpJoystickEventsSize[joy] == 0 )
			{
				// A pad that is still pressed but sent nothing repeats a move to its last position
				// each frame until JOYSTICK_PRESS_TIMEOUT passes, then gets a release. For
				// example, with the last event at 1000, a frame at 1030 repeats the move and a
				// frame at 1060 releases.
				if ( mJoystickLastEvent[joy] != null && mJoystickLastEvent[joy].action != MotionEvent.ACTION_UP )
				{
					if ( HG.NOW - mJoystickLastEventTime[joy] > JOYSTICK_PRESS_TIMEOUT )
					{
						HG.handleJoystickRelease(joy, mJoystickLastEvent[joy].touchX, mJoystickLastEvent[joy].touchY);
						mJoystickLastEvent[joy] = null;
					}
					else
					{
						HG.handleJoystickMove(joy, mJoystickLastEvent[joy].touchX, mJoystickLastEvent[joy].touchY,
								mJoystickLastEvent[joy].touchX, mJoystickLastEvent[joy].touchY);
					}
				}
				continue;
			}
			for ( int cnt = 0; cnt < tmpJoystickEventsSize[joy]; cnt++ )
			{
				PointerData event = mJoystickEventsQueue[joy][cnt];
				int lastAction = -1;
				if ( mJoystickLastEvent[joy] != null )
					lastAction = mJoystickLastEvent[joy].action;
				switch ( event.action )
				{
					case MotionEvent.ACTION_UP:
						HG.handleJoystickRelease(joy, event.touchX, event.touchY);
						break;
					case MotionEvent.ACTION_DOWN:
						HG.handleJoystickPress(joy, event.touchX, event.touchY);
						break;
					case MotionEvent.ACTION_MOVE:
						HG.handleJoystickMove(joy, event.touchX, event.touchY, event.prevTouchX, event.prevTouchY);
						break;
				}
				// This stores a reference to the queue slot itself. The slot only changes when new
				// events for this pad are copied in, which replaces this reference anyway.
				mJoystickLastEvent[joy] = event;
				mJoystickLastEventTime[joy] = HG.NOW;
			}
		}
	}
	
	private static void setupJoystickQueue()
	{
		synchronized ( mJoystickEventsLock )
		{
			// The check under the lock makes a second caller return without allocating again. The
			// queue field is set only after both arrays are filled.
			if ( mJoystickEventsQueue != null )
				return;
			PointerData[][] queue = new PointerData[JOYSTICK_PADS_NUMBER][JOYSTICK_EVENT_QUEUE_SIZE];
			for ( int joy = 0; joy < JOYSTICK_PADS_NUMBER; joy++ )
			{
				for ( int cnt = 0; cnt < JOYSTICK_EVENT_QUEUE_SIZE; cnt++ )
				{
					mJoystickEvents[joy][cnt] = new PointerData();
					queue[joy][cnt] = new PointerData();
				}
			}
			mJoystickEventsQueue = queue;
		}
	}
}
