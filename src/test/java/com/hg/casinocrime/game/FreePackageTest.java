package com.hg.casinocrime.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.HG;
import com.hg.casinocrime.Main;
import com.hg.casinocrime.MenuActivity;
import com.hg.casinocrime.R;
import com.hg.casinocrime.conf.Texts;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.InAppBilling;
import com.hg.casinocrime.util.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The free package (built with the profile "free", run only there): its texts and images, the
 * remove-ads button, its name in the info, and the banner in a game.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreePackageTest {

    @Test
    public void theFreePackageShowsItsNameTheRemoveAdsButtonAndTheBanner() {
        MenuActivity menu = Play.startToMainMenu();
        Main main = Main.getInstance();
        assertEquals("com.hg.casinocrime.free", main.getPackageName());

        // texts and images are found under the free package's name
        assertEquals(main.getString(R.string.T_MENU_START), Language.get(Texts.MENU_START));
        assertTrue(Gfx.isImageAvailable(191) && Gfx.images[191] != null);

        // the remove-ads button shows; the purchase is refused and the button stays
        View removeAds = menu.findViewById(R.id.menu_remove_ads);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        removeAds.performClick();
        GameDriver.run(200);
        assertFalse(InAppBilling.getInstance().isItemPurchased(InAppBilling.INAPP_PURCHASE_REMOVE_ADS));
        assertEquals(0, HG.getOption(8));
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, removeAds.getVisibility());

        // the info names the free app
        Menu options = new PopupMenu(main, main.getView()).getMenu();
        main.onCreateOptionsMenu(options);
        main.onOptionsItemSelected(options.findItem(R.id.settings_info));
        Dialog info = ShadowDialog.getLatestDialog();
        String message = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(main.getString(R.string.T_APPNAME_FREE)));
        info.dismiss();

        // in a game the ad container holds the banner
        Play.newCampaignWithoutTips();
        ViewGroup ad = main.findViewById(R.id.ad);
        assertTrue(GameDriver.runUntil(() -> ad.getChildCount() == 1, 1000));
        assertTrue(ad.getChildAt(0) instanceof ImageView);
        assertTrue(ad.isShown());
    }
}
