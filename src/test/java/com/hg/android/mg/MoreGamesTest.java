/*
 * Starts the game and checks MoreGames.displayMoreGames three ways. With no view, it shows a
 * ProgressDialog until the page's chrome client reports progress 100, then shows the page in a
 * second dialog. If that progress dialog is cancelled first, finishing the load brings up nothing
 * new. Given a WebView, it loads the page into that view. The shadow records the WebView that last
 * called loadUrl, which is the test's only handle on a page that MoreGames builds itself.
 */
package com.hg.android.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.webkit.WebView;

import com.hg.casinocrime.GameDriver;
import com.hg.casinocrime.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The more-games screen, on the program's own Main, shows the page the configuration names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MoreGamesTest.LoadRecordingWebView.class)
public class MoreGamesTest {

    /**
     * Every load checked below must ask for exactly this URL.
     */
    private static final String CONFIGURED_URL = "https://casino.games.example/more/";

    @Test
    public void theConfiguredPageLoadsBehindAProgressDialogOrIntoTheGivenView() {
        Main main = GameDriver.start();
        assertTrue(MoreGames.isMoreGamesAvailable());

        // without a view: a progress dialog while the page loads, then the page in a dialog
        MoreGames.displayMoreGames(main, null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // Read only after displayMoreGames has returned, once the page's loadUrl has run.
        WebView page = LoadRecordingWebView.loaded;
        assertEquals(CONFIGURED_URL, shadowOf(page).getLastLoadedUrl());
        // The test ends the load itself by calling the page's chrome client with progress 100.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertFalse(progress.isShowing());
        Dialog screen = ShadowDialog.getLatestDialog();
        // A different dialog: the page is not shown inside the progress dialog.
        assertNotSame(progress, screen);
        assertTrue(screen.isShowing());

        // cancelled while loading: the page that finishes loading stays hidden
        MoreGames.displayMoreGames(main, null);
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.cancel();
        // Idling the main looper runs the callbacks the cancel queued, before the load is finished
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        page = LoadRecordingWebView.loaded;
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // No newer dialog came up for the finished page.
        assertSame(cancelled, ShadowDialog.getLatestDialog());
        assertFalse(cancelled.isShowing());

        // into the caller's view
        WebView given = new WebView(main);
        MoreGames.displayMoreGames(main, given);
        assertEquals(CONFIGURED_URL, shadowOf(given).getLastLoadedUrl());
    }

    /** Robolectric's web view that remembers the last one that loaded a page. */
    @Implements(WebView.class)
    public static class LoadRecordingWebView extends ShadowWebView {
        /**
         * Static so the test can read it; each loadUrl on any WebView overwrites it.
         */
        static WebView loaded;

        @RealObject
        private WebView view;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Recorded before ShadowWebView keeps the URL that getLastLoadedUrl returns.
            loaded = view;
            super.loadUrl(url);
        }
    }
}
