/*
 * Routes lcdui canvas callbacks into the game. Painting goes to HG.paint, and joystick, key and
 * pointer input go to KeyHandler. Key codes are first passed through translateKeyCode, and any key
 * without a mapping is dropped. Visibility and size callbacks pause the app or report the new size
 * to HG.
 */
package com.hg.casinocrime.canvas;

import com.hg.casinocrime.HG;
import com.hg.casinocrime.util.KeyHandler;
import com.hg.j2me.lcdui.Canvas;
import com.hg.j2me.lcdui.Graphics;

public class AndroidCanvas extends Canvas {

    @Override
    public void paint(Graphics g) {
        HG.paint(g);
    }

    @Override
    public void joystickEvent(int deviceId, PointerData event) {
        KeyHandler.updateJoystickState( deviceId, event );
    }

    @Override
    public void keyPressed(int keyCode) {
    	 keyCode = translateKeyCode( keyCode );
		 // Integer.MAX_VALUE is the marker translateKeyCode returns for an unmapped key, so such
		 // keys never reach KeyHandler.
		 if( keyCode < Integer.MAX_VALUE ) {
			 KeyHandler.handleKey( keyCode, true );
		 }
    }

    @Override
    public void keyReleased(int keyCode) {
    	keyCode = translateKeyCode( keyCode );
		if( keyCode < Integer.MAX_VALUE ) {
			KeyHandler.handleKey( keyCode, false );
		}
    }

    @Override
    public void pointerPressed(int x, int y) {
    	// The three pointer callbacks differ only in the last argument: 2 for pressed, 1 for
    	// released and 3 for dragged.
    	KeyHandler.updatePointerState( x, y, 2 );
    }

    @Override
    public void pointerReleased(int x, int y) {
    	KeyHandler.updatePointerState( x, y, 1 );
    }

    @Override
    public void pointerDragged(int x, int y) {
    	KeyHandler.updatePointerState( x, y, 3 );
    }

    @Override
    public void hideNotify() {
    	HG.instance.pauseApp();
    }

    @Override
    public void showNotify() {
    	// Reports the canvas's current size when it becomes visible, so HG has the right
    	// dimensions even if no sizeChanged call came in.
    	HG.handleSizeChanged(getWidth(), getHeight());
    }
    
    @Override
    public void sizeChanged(int w, int h) {
    	HG.handleSizeChanged(w, h);
    }
	
    /**
     * Maps Android key codes to game key codes; unknown keys give Integer.MAX_VALUE.
     */
    private int translateKeyCode(int code) {
		// Several keys share one result. For example, 84 and 103 both give 63, 99 and 102 both
		// give -6, and 19 gives 105.
		switch (code) {
			case 19: // D-pad up
            	return 105;
				
            case 20: // D-pad down
				return 58;

            case 21: // D-pad left
				return 106;

            case 22: // D-pad right
				return 108;

            case 23: // D-pad center
				return 107;

            case 4: // Back key
				return -7;

            case 84: // Search key
            	return 63;

            case 1337:
            	return 64;

            case 99: // Gamepad button X
            case 102: // Gamepad button L1
            	return -6;

            case 100: // Gamepad button Y
            	return 44;

            case 103: // Gamepad button R1
            	return 63;

			default:
				return Integer.MAX_VALUE;
		}
	}

}
