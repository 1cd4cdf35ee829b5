/*
 * Starts the game, builds its options menu on a popup menu's Menu and drives two items through
 * onOptionsItemSelected. The light item must flip stored option 7, the view's keep-screen-on flag
 * and the item's title suffix together. The info item must open a dialog whose message ends with
 * the app name and version.
 */
package com.hg.casinocrime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    @Test
    public void backlightItemTogglesOptionAndInfoShowsTheVersion() {
        Main main = GameDriver.start();
        Menu menu = new PopupMenu(main, main.getView()).getMenu();
        assertTrue(main.onCreateOptionsMenu(menu));
        assertTrue(main.onPrepareOptionsMenu(menu));
        assertEquals(4, menu.size());
        // The option is read before the click, so either start works: 1 must become 0, and any
        // other value must become 1.
        boolean on = HG.getOption(7) == 1;

        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.settings_light)));
        assertEquals(on ? 0 : 1, HG.getOption(7));
        assertEquals(!on, main.getView().getKeepScreenOn());
        // Prepare runs again to rebuild the title, which then names the new state; for example,
        // starting on, it must end in a space and the off text.
        main.onPrepareOptionsMenu(menu);
        String state = main.getString(on ? R.string.T_MENU_OFF : R.string.T_MENU_ON);
        assertTrue(menu.findItem(R.id.settings_light).getTitle().toString().endsWith(" " + state));

        // Info names the app and the manifest's version
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.settings_info)));
        // ShadowDialog gives the most recently shown dialog, which here is the one the info item
        // just opened.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        String message = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.endsWith(main.getString(R.string.T_APPNAME) + " v1.0.0"));
    }
}
