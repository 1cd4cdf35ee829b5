/*
 * Runs an animated menu screen built as a stack of levels. Each button handler stores either a
 * target state in createMenu or a game command through setCommand, then calls leaveMenu to fade
 * out the views of the current level. The listener on the final fade-out then does one of three
 * things: it builds the next level with createMenu(false), rebuilds the previous level with
 * createMenu(true), or passes the stored command to HG. menuHistory and menuHistoryData are
 * parallel stacks, one holding each level's state and the other the views it shows, so they are
 * always pushed, popped and cleared together. Handlers that check animationActive ignore taps
 * while a transition runs. The class also builds the options dialog and provides static helpers
 * that switch between the menu activity and the ingame menu activity.
 */
package com.hg.casinocrime;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.hg.android.Framework;
import com.hg.casinocrime.game.Game;
import com.hg.casinocrime.game.SaveGame;
import com.hg.casinocrime.sound.Sound;
import com.hg.casinocrime.util.Device;
import com.hg.casinocrime.util.InAppBilling;
import com.hg.casinocrime.util.Language;
import com.hg.framework.FrameworkWrapper;
import com.hg.framework.manager.DialogManager;
import com.hg.framework.manager.DialogRequestType;
import com.hg.j2me.J2MEActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Base for the menu activities; onCreate builds the first level from whatever createMenu already
 * holds, so a subclass must set that field before calling through to onCreate.
 */
public class BaseMenuActivity extends AppCompatActivity {

    /**
     * Identifier for the options dialog.
     */
    public static final int DIALOG_ID_OPTIONS = 1;

    /**
     * Set by each onCreate, so it refers to the most recently created menu activity and is null
     * until the first one is created.
     */
    private static BaseMenuActivity instance;

    /**
     * Set by onActivityChange just before control leaves for another activity, so that onPause
     * does not mute sound; cleared again when this window regains focus.
     */
    protected boolean isActivityTransition;

    /**
     * True from the start of leaveMenu until a fade-in listener of the last level entry fires, or
     * until a final fade-out finds neither a target menu nor a command.
     */
    protected boolean animationActive = false;
    /**
     * Target state for the next createMenu(false). Null means the pending transition runs
     * executeCommand or pops a level instead.
     */
    protected eMenuStates createMenu = null;
    /**
     * Game command passed to HG.handleCommand when the final fade-out ends; a negative value means
     * no command is pending.
     */
    protected int executeCommand = -1;
    protected int commandParameter = 0;
    /**
     * When true, onActivityChange runs before the command is handed to HG, which marks the move as
     * an activity transition.
     */
    protected boolean commandActivityChange;

    /**
     * Top entry is the menu currently shown; the entry at the same depth in menuHistoryData is the
     * list of views that level fades in and out.
     */
    protected Stack<eMenuStates> menuHistory = new Stack<eMenuStates>();
    protected Stack<ArrayList<View>> menuHistoryData = new Stack<ArrayList<View>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned first so getInstance already returns this activity while the first menu is
        // being built below.
        instance = this;

        // Runs before super.onCreate and setContentView, so the layout inflates with the adjusted
        // display metrics.
        createResources();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu);
        // Makes the hardware volume keys control music volume while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Resources res = getResources();

        // Builds and pushes the first menu level. createMenu must already be non-null here,
        // because createMenu(false) switches on it.
        createMenu(false);

        // The property defaults to false, so glitter animates unless the game data turns it off.
        boolean disableGlitter = FrameworkWrapper.getBooleanProperty("disable.menu.glitter", ProductFlavorsManager.getGameData(),
                false);
        int screenObjectID;
        int glitterNum = 1;

        // Walks the ids menu_glitter_1, menu_glitter_2 and so on until getIdentifier returns 0, so
        // the layout alone decides how many glitter views exist. With ids 1 to 3 present, the loop
        // handles three views and stops at 4.
        while ((screenObjectID = res.getIdentifier("menu_glitter_" + glitterNum, "id", getPackageName())) != 0) {
            if (disableGlitter) {
                findViewById(screenObjectID).setVisibility(View.INVISIBLE);
            } else {
                final Animation anim = AnimationUtils.loadAnimation(this, R.anim.glitter);
                // A repeat count of -1 repeats the animation forever. REVERSE plays it backwards
                // on every other pass, and GlitterAnimationListener picks a new random delay at
                // each repeat.
                anim.setRepeatCount(-1);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setAnimationListener(new GlitterAnimationListener());
                // The first delay lies in [0, HIDDEN_MAX - HIDDEN_MIN), without adding MIN as the
                // repeat delays do, so the glitters start out of step. For example, with MIN 1000
                // and MAX 3000 the first delay falls in 0 to 1999.
                anim.setStartOffset(
                        (int) (Math.random() * (res.getInteger(R.integer.GLITTER_HIDDEN_MAX) -
                                res.getInteger(R.integer.GLITTER_HIDDEN_MIN)))
                );

                findViewById(screenObjectID).startAnimation(anim);
            }

            glitterNum++;
        }

        // Controller builds use a different gangster drawable; the question texts in createMenu
        // are padded by that drawable's width.
        if (Main.hasPSXControls()) {
            ((ImageView) findViewById(R.id.gangster)).setImageResource(R.drawable.gangster_psx);
        }

        // Option 7 is the one the backlight checkbox in onPrepareDialog toggles; when it is 1, the
        // menu also keeps the screen on.
        if (HG.getOption(7) == 1) {
            findViewById(R.id.menu_main_layout).setKeepScreenOn(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides the system bars again on every resume, because they can come back while the
        // activity is in the background.
        Framework.getInstance().hideSystemUI(this);
    }

    /**
     * Forces this activity's resources to use the display metrics HG reports for the midlet, so
     * menu resources match the game's scaling. If HG has no metrics, it returns early and the
     * resources keep their defaults.
     */
    protected void createResources() {
        DisplayMetrics origDisplayMetrics = new DisplayMetrics();

        if (HG.getMidletDisplayMetrics(origDisplayMetrics) == false) {
            return;
        }

        // Works on a copy of the current configuration, and only densityDpi is changed before it
        // is applied.
        Configuration config = new Configuration(super.getResources().getConfiguration());

        // Configuration.densityDpi only exists from API 17, so older devices keep their configured
        // density and get only the new metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.densityDpi = origDisplayMetrics.densityDpi;
        }

        super.getResources().updateConfiguration(config, origDisplayMetrics);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // if the activity transition flag is not set, we assume that the user has left the app from the menu
        if (!isActivityTransition) {
            // Only a pause without a pending transition counts as leaving the app, so music does
            // not stop while moving between the game's own activities.
            Sound.mute();
        }
    }

    /**
     * Returns the most recently created menu activity, which may be a subclass instance; null
     * before any onCreate.
     */
    public static BaseMenuActivity getInstance() {
        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Regaining focus ends any transition: sound resumes and the flag is cleared, so the
            // next plain pause mutes again.
            Sound.resume();

            isActivityTransition = false;

            Framework.getInstance().hideSystemUI(this);
        }
    }

    /**
     * Shows or hides both remove-ads buttons according to hasAds. The work is posted to the UI
     * thread, so callers on other threads can use it.
     */
    public void updateRemoveAdsButtonVisibility() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Either button may be missing from the current layout, hence the null checks
                // before each visibility change.
                View removeAdsButton = findViewById(R.id.menu_remove_ads);
                View removeAdsIGMButton = findViewById(R.id.menu_igm_remove_ads);

                if (hasAds()) {
                    if (removeAdsButton != null) {
                        removeAdsButton.setVisibility(View.VISIBLE);
                    }

                    if (removeAdsIGMButton != null) {
                        removeAdsIGMButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (removeAdsButton != null) {
                        removeAdsButton.setVisibility(View.GONE);
                    }

                    if (removeAdsIGMButton != null) {
                        removeAdsIGMButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Ads show only if all three checks pass, in order: the package name contains "free", option 8
     * is not 1, and the remove-ads product is not purchased. A paid package returns false without
     * asking the billing helper.
     */
    private boolean hasAds() {
        boolean hasAds = getPackageName().contains("free");

        if (hasAds) {
            hasAds = HG.getOption(8) == 1 ? false : true;
        }

        if (hasAds) {
            hasAds = !InAppBilling.getInstance().isItemPurchased("com.hg.casinocrime.remove_ads");
        }

        return hasAds;
    }

    /**
     * Listener for one fade-out. Every instance hides its view when the animation ends, but only
     * one flagged isLastAnimation moves the menu state machine on, so exactly one such listener
     * should exist per leaveMenu call.
     */
    private class FadeOutAnimationListener implements
            Animation.AnimationListener {
        private boolean isLastAnimation;
        private boolean popMenu;
        private View animationView;

        public FadeOutAnimationListener(View view, boolean isLastAnimation, boolean pop) {
            animationView = view;
            this.isLastAnimation = isLastAnimation;
            this.popMenu = pop;
        }

        public void onAnimationEnd(Animation animation) {
            if (animationView != null) {
                animationView.setVisibility(View.INVISIBLE);
            }

            // Once the last item has faded, every view of the level being left is set to GONE.
            // Each view is hidden even if its own animation never ran.
            if (isLastAnimation) {
                if (menuHistoryData.size() > 0) {
                    final ArrayList<View> objD = menuHistoryData.peek();

                    for (int i = objD.size(); --i >= 0; ) {
                        objD.get(i).setVisibility(View.GONE);
                    }
                }

                // Going back drops the current level from both stacks and rebuilds the level below
                // from its saved views.
                if (popMenu) {
                    menuHistory.pop();
                    menuHistoryData.pop();
                    createMenu(true);
                } else {
                    // A pending target state builds and pushes a new level on top of the one just
                    // left.
                    if (createMenu != null) {
                        createMenu(false);
                    } else {
                        if (executeCommand >= 0) {
                            // onActivityChange runs before the command so isActivityTransition is
                            // already set if the command leads to another activity, which keeps
                            // onPause from muting sound.
                            if (commandActivityChange) {
                                onActivityChange();
                            }
                            HG.handleCommand(executeCommand, commandParameter);
                            HG.paused = false;
                        } else {
                            // re-enable items
                            animationActive = false;
                        }
                    }
                }
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {

        }

    }

    /**
     * Attached only to fade-ins of the last level entry, so the menu accepts taps again once the
     * build animation has finished.
     */
    private class FadeInAnimationListener implements
            Animation.AnimationListener {
        public void onAnimationEnd(Animation animation) {
            // re-enable items
            animationActive = false;
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Re-randomizes the delay of a looping glitter animation at every repeat. fadeIn starts true
     * and flips on each repeat, so the first repeat uses the visible range and the next uses the
     * hidden range, alternating after that.
     */
    protected class GlitterAnimationListener implements
            Animation.AnimationListener {
        boolean fadeIn = true;

        public void onAnimationEnd(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
            fadeIn = !fadeIn;

            final Resources res = getResources();

            if (fadeIn) {
                // Delay in [HIDDEN_MIN, HIDDEN_MAX). For example, with MIN 1000 and MAX 3000 the
                // delay falls between 1000 and 2999.
                animation.setStartOffset(
                        (int) (Math.random() * (res.getInteger(R.integer.GLITTER_HIDDEN_MAX) -
                                res.getInteger(R.integer.GLITTER_HIDDEN_MIN))) +
                                res.getInteger(R.integer.GLITTER_HIDDEN_MIN)
                );
            } else {
                // Same formula over the visible range, giving a delay in [VISIBLE_MIN,
                // VISIBLE_MAX).
                animation.setStartOffset((int) (Math.random()
                        * (res.getInteger(R.integer.GLITTER_VISIBLE_MAX) -
                        res.getInteger(R.integer.GLITTER_VISIBLE_MIN))) +
                        res.getInteger(R.integer.GLITTER_VISIBLE_MIN));
            }
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Chooses the first step of Start. If no area has been played and none of the three campaign
     * save bits is set, it goes straight to the tutorial question. If there is a campaign save, it
     * shows the campaign menu. Once any area has been played, it offers the campaign or free-game
     * choice. For example, areasPlayed 0 with only the autosave bit set opens MENU_CAMPAIGN.
     */
    public void onStartGame(View view) {
        if (animationActive) {
            return;
        }

        if (SaveGame.areasPlayed == 0) {
            if ((SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN) == 0 &&
                    (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO) == 0 &&
                    (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO_DAY) == 0) {
                onStartCampaign(view);
            } else {
                createMenu = eMenuStates.MENU_CAMPAIGN;

                leaveMenu(false);
            }
        } else {
            createMenu = eMenuStates.MENU_START_GAME;

            leaveMenu(false);
        }
    }

    public void onHighscore(View view) {
        if (animationActive) {
            return;
        }

        // Navigation handlers only record the target and start the fade-out; the new level is
        // built later by the last FadeOutAnimationListener.
        createMenu = eMenuStates.MENU_HIGHSCORE;

        leaveMenu(false);
    }

    public void onHelp(View view) {
        if (animationActive) {
            return;
        }

        createMenu = eMenuStates.MENU_HELP;

        leaveMenu(false);
    }

    public void onOptions(View view) {
        // Unlike the navigation handlers, this does not check animationActive.
        HG.showOptionsDialog();
    }

    public void onPurchase(View view) {
        // Uses the same product id that hasAds checks, so a completed purchase hides the ads
        // buttons on the next visibility update.
        InAppBilling.getInstance().requestPurchase("com.hg.casinocrime.remove_ads", null);
    }

    public void onHelpObjects(View view) {
        if (animationActive) {
            return;
        }

        createMenu = eMenuStates.MENU_HELP_OBJECTS;

        leaveMenu(false);
    }

    public void onHelpGuest(View view) {
        if (animationActive) {
            return;
        }

        createMenu = eMenuStates.MENU_HELP_GUEST;

        leaveMenu(false);
    }

    public void onHelpEmployee(View view) {
        if (animationActive) {
            return;
        }

        createMenu = eMenuStates.MENU_HELP_EMPLOYEE;

        leaveMenu(false);
    }

    public void onHelpResearch(View view) {
        if (animationActive) {
            return;
        }

        createMenu = eMenuStates.MENU_HELP_RESEARCH;

        leaveMenu(false);
    }

    public void onHelpJackpot(View view) {
        if (animationActive) {
            return;
        }

        createMenu = eMenuStates.MENU_HELP_JACKPOT;

        leaveMenu(false);
    }

    public void onHelpBlackjack(View view) {
        if (animationActive) {
            return;
        }

        createMenu = eMenuStates.MENU_HELP_BLACKJACK;

        leaveMenu(false);
    }

    public void onHelpRoulette(View view) {
        if (animationActive) {
            return;
        }

        createMenu = eMenuStates.MENU_HELP_ROULETTE;

        leaveMenu(false);
    }

    /**
     * Loads directly when exactly one save matches the current mode. Command 8 takes the slot
     * number: 1 for the manual campaign save, 2 for the autosave, 3 for the second autosave and 0
     * for free mode. These are the same numbers getSaveGameData uses to index saveGameTime. With
     * two or more campaign bits set, or none, the player gets MENU_CONTINUE_CAMPAIGN to choose
     * from.
     */
    public void onLoadCampaign(View view) {
        if (animationActive) {
            return;
        }

        if (Game.gameModeCampaign && (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN) > 0 &&
                (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO) == 0 &&
                (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO_DAY) == 0) {
            setCommand(8, 1, true);
        } else if (Game.gameModeCampaign &&
                (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN) == 0 &&
                (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO) > 0 &&
                (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO_DAY) == 0) {
            setCommand(8, 2, true);
        } else if (Game.gameModeCampaign &&
                (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN) == 0 &&
                (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO) == 0 &&
                (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO_DAY) > 0) {
            setCommand(8, 3, true);
        } else if (Game.gameModeFree && (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_FREE_MODE) > 0) {
            setCommand(8, 0, true);
        } else {
            createMenu = eMenuStates.MENU_CONTINUE_CAMPAIGN;
            leaveMenu(false);
        }
    }

    public void onCampaign(View view) {
        if (animationActive) {
            return;
        }

        // With none of the three campaign save bits set there is nothing to continue, so a new
        // campaign starts.
        if ((SaveGame.saveGameStatus & (SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN | SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO
                | SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO_DAY)) == 0) {
            onStartCampaign(view);
        } else {
            createMenu = eMenuStates.MENU_CAMPAIGN;
            leaveMenu(false);
        }

    }

    /**
     * Without a free-mode save, a player who has played an area picks one from MENU_AREA_SELECT; a
     * first-time player starts at once. With a save, MENU_FREE_GAME offers continue or new.
     */
    public void onFreeGame(View view) {
        if (animationActive) {
            return;
        }

        if ((SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_FREE_MODE) == 0) {
            if (SaveGame.areasPlayed > 0) {
                createMenu = eMenuStates.MENU_AREA_SELECT;
                leaveMenu(false);
            } else {
                onStartFreeGame(view);
            }
        } else {
            createMenu = eMenuStates.MENU_FREE_GAME;
            leaveMenu(false);
        }
    }

    /**
     * Starts a new free game while ignoring any free-mode save, going through area selection once
     * any area has been played.
     */
    public void onNewFreeGame(View view) {
        if (animationActive) {
            return;
        }

        if (SaveGame.areasPlayed > 0) {
            createMenu = eMenuStates.MENU_AREA_SELECT;
            leaveMenu(false);
        } else {
            onStartFreeGame(view);
        }
    }

    /**
     * Puts the game into free mode and starts it with command 2. Area buttons can carry their
     * number as a view tag; a view without a tag starts with 0, and a non-numeric tag throws
     * NumberFormatException.
     */
    public void onStartFreeGame(View view) {
        if (animationActive) {
            return;
        }

        Game.gameModeCampaign = false;
        Game.gameModeFree = true;
        Game.continueAfterTutorial = false;
        Game.needsCharacterCreation = true;
        Game.tutorialTrigger = 268435455;

        setCommand(2,
                (view.getTag() != null ? Integer.parseInt(view.getTag().toString()) : 0), true);
    }

    /**
     * Sets campaign mode but does not start play yet; the tutorial question that follows issues
     * command 2 from onQuestionOK or onQuestionCancel.
     */
    public void onStartCampaign(View view) {
        if (animationActive) {
            return;
        }

        Game.gameModeCampaign = true;
        Game.gameModeFree = false;
        Game.continueAfterTutorial = false;
        Game.needsCharacterCreation = true;

        createMenu = eMenuStates.MENU_ASK_TUTORIAL;
        leaveMenu(false);
    }

    public void onContinueGame(View view) {
        if (animationActive) {
            return;
        }

        // Continuing simply behaves like Back, so leaving the bottom level of the ingame menu
        // returns control to the game.
        onBack();
    }

    /**
     * Loads slot 1 when the manual campaign save exists; otherwise it falls back to slot 2, the
     * autosave.
     */
    public void onContinueCampaign01(View view) {
        if (animationActive) {
            return;
        }

        Game.gameModeCampaign = true;
        Game.gameModeFree = false;
        Game.continueAfterTutorial = false;
        Game.needsCharacterCreation = true;

        setCommand(8,
                (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN) != 0 ?
                        1 :
                        2, true);
    }

    /**
     * Opens the profile page that matches the tapped social button in whatever app handles
     * ACTION_VIEW. Any other view id returns without doing anything.
     */
    public void onSocialButtonClick(View view) {
        if (animationActive) {
            return;
        }

        String url;

        switch (view.getId()) {
            case R.id.twitter:
                url = "http://twitter.com/examplestudio";
                break;

            case R.id.facebook:
                url = "http://www.facebook.com/examplestudio";
                break;

            case R.id.youtube:
                url = "https://www.youtube.com/user/ExampleStudio";
                break;

            case R.id.instagram:
                url = "https://www.instagram.com/examplestudio/";
                break;

            case R.id.twitch:
                url = "https://www.twitch.tv/examplestudio";
                break;

            default:
                return;
        }

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void onBack(View view) {
        if (animationActive) {
            return;
        }

        onBack();
    }

    public void onContinueCampaign02(View view) {
        if (animationActive) {
            return;
        }

        Game.gameModeCampaign = true;
        Game.gameModeFree = false;
        Game.continueAfterTutorial = false;
        Game.needsCharacterCreation = true;

        // Loads slot 2, the campaign autosave, regardless of which save bits are set.
        setCommand(8, 2, true);
    }

    public void onContinueCampaign03(View view) {
        if (animationActive) {
            return;
        }

        Game.gameModeCampaign = true;
        Game.gameModeFree = false;
        Game.continueAfterTutorial = false;
        Game.needsCharacterCreation = true;

        // Loads slot 3, the second campaign autosave.
        setCommand(8, 3, true);
    }

    public void onContinueFreeGame(View view) {
        if (animationActive) {
            return;
        }

        Game.gameModeCampaign = false;
        Game.gameModeFree = true;
        Game.continueAfterTutorial = false;
        Game.needsCharacterCreation = true;
        // Free mode sets tutorialTrigger to the same value that onStartFreeGame uses, then loads
        // slot 0.
        Game.tutorialTrigger = 268435455;

        setCommand(8, 0, true);
    }

    /**
     * The close, restart and save handlers all open the shared question level; the question shown
     * is identified later by the state on top of menuHistory.
     */
    public void onCloseGame(View view) {
        if (animationActive) {
            return;
        }

        createMenu = eMenuStates.MENU_CLOSE_GAME;

        leaveMenu(false);
    }

    public void onRestartGame(View view) {
        if (animationActive) {
            return;
        }

        createMenu = eMenuStates.MENU_CONFIRM_RESET;

        leaveMenu(false);
    }

    public void onSaveGame(View view) {
        if (animationActive) {
            return;
        }

        createMenu = eMenuStates.MENU_IGM_SAVE_QUESTION;

        leaveMenu(false);
    }

    /**
     * The top of menuHistory tells which shared question is on screen. Closing runs command 5 at
     * once, without a fade, and then goes to MENU_CREATE_MAIN, which switches to the main menu
     * activity. The tutorial case sets continueAfterTutorial after setCommand, which is still in
     * time because setCommand only starts fades and the command runs when they end.
     */
    public void onQuestionOK(View view) {
        if (animationActive) {
            return;
        }

        final eMenuStates current = menuHistory.peek();

        switch (current) {
            case MENU_CLOSE_GAME:
                HG.handleCommand(5, 0);
                createMenu = eMenuStates.MENU_CREATE_MAIN;
                leaveMenu(false);

                break;

            case MENU_CONFIRM_RESET:
                setCommand(13, 0, true);
                break;

            case MENU_IGM_SAVE_QUESTION:
                setCommand(7, 99, true);
                break;

            case MENU_ASK_TUTORIAL:
                setCommand(2, 1000, true);
                Game.continueAfterTutorial = true;
                break;

            default:
                // do nothing
                break;
        }
    }

    /**
     * Cancelling a restart or a save question pops back to the previous level. Cancelling close
     * runs command 4 and goes to the main menu. Declining the tutorial still starts the campaign,
     * with parameter 2000 instead of 1000.
     */
    public void onQuestionCancel(View view) {
        if (animationActive) {
            return;
        }

        final eMenuStates current = menuHistory.peek();

        switch (current) {
            case MENU_CONFIRM_RESET:
                leaveMenu(true);
                break;

            case MENU_CLOSE_GAME:
                HG.handleCommand(4, 0);
                createMenu = eMenuStates.MENU_CREATE_MAIN;
                leaveMenu(false);
                break;

            case MENU_IGM_SAVE_QUESTION:
                leaveMenu(true);
                break;

            case MENU_ASK_TUTORIAL:
                setCommand(2, 2000, true);
                Game.continueAfterTutorial = true;
                break;

            default:
                // do nothing
                break;
        }
    }

    /**
     * Fades out every view of the top level, one after another, and gives exactly one animation
     * the last-animation listener that carries out the pending step. The stacks must not be empty,
     * because peek throws EmptyStackException on an empty stack.
     */
    private void leaveMenu(boolean popMenu) {
        animationActive = true;

        final ArrayList<View> objData = menuHistoryData.peek();

        final int num = objData.size();
        int i;
        // counts down to 0 for the element whose animation finishes the menu change
        int remaining = num - 1;
        int fadeTime = getResources().getInteger(R.integer.ITEM_START_DELAY);

        boolean text = false;

        // Relies on enum order: every state declared after MENU_TEXT_FORMS is a text page, and its
        // views fade out together with no stagger.
        if (menuHistory.peek().ordinal() >= eMenuStates.MENU_TEXT_FORMS.ordinal()) {
            text = true;
            fadeTime = 0;
        }

        // Only the main menu and the ingame menu show social buttons; every other level shows the
        // back button instead, so the matching control is faded here.
        if (menuHistory.peek() == eMenuStates.MENU_MAIN || menuHistory.peek() == eMenuStates.MENU_IGM) {
            fadeOutSocialButton(R.id.facebook);
            fadeOutSocialButton(R.id.twitter);
            fadeOutSocialButton(R.id.youtube);
            fadeOutSocialButton(R.id.instagram);
            fadeOutSocialButton(R.id.twitch);
        } else {
            final ImageButton button = (ImageButton) findViewById(R.id.back_button);

            final Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadeout);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.back_button).setVisibility(View.GONE);
                }
            });

            button.startAnimation(anim);
        }

        // Going into a text page also fades the gangster image. Its listener is not the last one,
        // so it only hides the image.
        if (createMenu != null && createMenu.ordinal() >= eMenuStates.MENU_TEXT_FORMS.ordinal()) {
            final View image = findViewById(R.id.gangster);
            final Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadeout);

            anim.setAnimationListener(new FadeOutAnimationListener(image, false, false));
            image.startAnimation(anim);
        }

        int offset = 0;

        for (i = 0; i < num; i++) {
            final View view = objData.get(i);

            // Button menus fade each visible child of the scroller's inner LinearLayout on its
            // own. remaining is reset to the number of visible children and counted down, so the
            // last visible child gets the last-animation flag. For example, with 3 visible
            // children remaining goes 2, 1, 0, and the third child drives the change.
            if (!text && view instanceof ScrollView) {
                final LinearLayout lay = (LinearLayout) ((ScrollView) view).getChildAt(0);
                int countVis = 0;
                final int max = lay.getChildCount();

                for (int k = 0; k < max; k++) {
                    final View obj = lay.getChildAt(k);

                    if (obj.getVisibility() == View.VISIBLE) {
                        countVis++;
                    }
                }

                remaining = countVis;
                final int maxView = lay.getChildCount();

                for (int k = 0; k < maxView; k++) {
                    final View obj = lay.getChildAt(k);

                    if (obj.getVisibility() == View.VISIBLE) {
                        remaining--;

                        fadeOutElement(obj, remaining == 0, (remaining == 0 && popMenu), R.anim.fadeout, offset);

                        offset += fadeTime;
                    }
                }

            } else {
                // Plain views, and scrollers on text pages, fade as one unit. remaining starts at
                // num - 1, so only the final list entry is last. For a help page list of title and
                // scroller, the scroller is last.
                fadeOutElement(view, remaining == 0, (remaining == 0 && popMenu), R.anim.fadeout, offset);

                offset += fadeTime;
                remaining--;
            }
        }

    }

    /**
     * Starts a fade-out delayed by offset milliseconds. The listener installed after
     * startAnimation replaces the first one; only a listener built with lastAnimation true
     * advances the menu, and the pop flag matters only on that one.
     */
    private void fadeOutElement(View view, boolean lastAnimation, boolean popMenu,
                                int resID, int offset) {
        final Animation anim = AnimationUtils.loadAnimation(this, resID);
        anim.setAnimationListener(new FadeOutAnimationListener(view, false, false));
        anim.setStartOffset(offset);

        view.startAnimation(anim);

        if (lastAnimation) {
            anim.setAnimationListener(new FadeOutAnimationListener(view, true, popMenu));
        } else {
            anim.setAnimationListener(new FadeOutAnimationListener(view, false, false));
        }
    }

    /**
     * Clearing createMenu makes the last fade-out run the command instead of building a menu;
     * popMenu is false, so the current level stays on the stacks.
     */
    private void setCommand(int cmd, int param, boolean doActivityChange) {
        createMenu = null;
        executeCommand = cmd;
        commandParameter = param;
        commandActivityChange = doActivityChange;

        leaveMenu(false);
    }

    /**
     * With pop true, it shows the views already stored for the level now on top. With pop false,
     * it collects views for createMenu and pushes them together with the state. In both cases it
     * then shows social buttons or the back button and fades the views in.
     */
    protected void createMenu(boolean pop) {
        ArrayList<View> objData = null;
        ScrollView view;

        if (pop) {
            objData = menuHistoryData.peek();
        } else {
            objData = new ArrayList<View>();

            // Throws NullPointerException if createMenu is null, which is why onBack only ever
            // reaches this code with pop true.
            switch (createMenu) {
                case MENU_MAIN: {
                    // Clearing history makes the main menu the only level, which is the condition
                    // onBack checks before finishing the activity.
                    clearHistory();
                    Sound.stopAll();
                    Sound.setBackgroundLoopGroup(1, true);

                    view = (ScrollView) findViewById(R.id.main_menu_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                }
                break;
                // The four question states share one text view and scroller and differ only in the
                // string shown. Controller builds pad the text on the left by the width of the
                // gangster drawable used there.
                case MENU_CLOSE_GAME: {
                    TextView text = (TextView) findViewById(R.id.question_text);

                    if (Main.hasPSXControls()) {
                        text.setPadding(getResources().getDrawable(R.drawable.gangster_psx)
                                .getIntrinsicWidth(), 0, 0, 0);
                    }

                    text.setText(R.string.T_MENU_CLOSE_QUESTION);

                    view = (ScrollView) findViewById(R.id.menu_question_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                }
                break;
                case MENU_ASK_TUTORIAL: {
                    TextView text = (TextView) findViewById(R.id.question_text);

                    if (Main.hasPSXControls()) {
                        text.setPadding(getResources().getDrawable(R.drawable.gangster_psx)
                                .getIntrinsicWidth(), 0, 0, 0);
                    }

                    text.setText(R.string.T_MENU_ASK_TUTORIAL);

                    view = (ScrollView) findViewById(R.id.menu_question_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                }
                break;
                case MENU_CONFIRM_RESET: {
                    TextView text = (TextView) findViewById(R.id.question_text);

                    if (Main.hasPSXControls()) {
                        text.setPadding(getResources().getDrawable(R.drawable.gangster_psx)
                                .getIntrinsicWidth(), 0, 0, 0);
                    }

                    text.setText(R.string.T_MENU_CONFIRM_RESTART_AREA);

                    view = (ScrollView) findViewById(R.id.menu_question_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                }
                break;
                case MENU_IGM_SAVE_QUESTION: {
                    TextView text = (TextView) findViewById(R.id.question_text);

                    if (Main.hasPSXControls()) {
                        text.setPadding(getResources().getDrawable(R.drawable.gangster_psx)
                                .getIntrinsicWidth(), 0, 0, 0);
                    }

                    text.setText(R.string.T_MENU_CLOSE_QUESTION);

                    view = (ScrollView) findViewById(R.id.menu_question_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                }
                break;

                // Builds no views: it switches to the main menu activity through setMenuState and
                // finishes this one. An empty list and this state are still pushed below.
                case MENU_CREATE_MAIN:
                    clearHistory();
                    Sound.stopAll();
                    setMenuState(eMenuStates.MENU_MAIN);

                    finish();

                    ReflectAPI.overridePendingTransition(this, R.anim.activity_enter,
                            R.anim.activity_exit);
                    break;

                case MENU_START_GAME:
                    view = (ScrollView) findViewById(R.id.start_menu_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                    break;

                case MENU_HIGHSCORE:
                    view = (ScrollView) findViewById(R.id.highscore_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);

                    final TextView campaignHighscore = (TextView) findViewById(R.id.highscore_campaign);

                    // A campaign score of zero or less shows the empty text instead of a number.
                    if (Game.highscoreCampaign <= 0) {
                        campaignHighscore.setText(getResources().getString(R.string.T_MENU_HIGHSCORE_CAMPAIGN_EMPTY));
                    } else {
                        campaignHighscore.setText(getResources().getString(R.string.T_MENU_HIGHSCORE_CAMPAIGN_BEST) +
                                ": " + Game.highscoreCampaign);
                    }

                    final TextView freeHighscore = (TextView) findViewById(R.id.highscore_free_game);

                    String scoreString = "";

                    // Adds one block for each free-mode slot with a positive score, with blocks
                    // separated by a blank line. The title for slot i is read from a fixed numeric
                    // resource id plus i, which relies on those strings having consecutive ids.
                    // Scores {0, 500, 0} give a single block for slot 1; all zeros fall back to
                    // the empty text.
                    for (int i = 0; i < Game.highscoreFree.length; i++) {
                        if (Game.highscoreFree[i] > 0) {
                            if (scoreString.length() > 0) {
                                scoreString += "\n\n";
                            }

                            scoreString += getResources().getString(2131689489 + i)
                                    + "\n" + getResources().getString(R.string.T_MENU_HIGHSCORE_REPUTATION)
                                    + ": " + Game.highscoreFree[i];
                        }
                    }

                    if (scoreString.length() == 0) {
                        scoreString = getResources().getString(R.string.T_MENU_HIGHSCORE_FREE_EMPTY);
                    }

                    freeHighscore.setText(scoreString);
                    break;

                case MENU_HELP:
                    view = (ScrollView) findViewById(R.id.help_menu_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                    break;

                case MENU_HELP_OBJECTS:
                    objData.add(findViewById(R.id.help_objects_title));
                    view = (ScrollView) findViewById(R.id.help_objects_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                    break;

                case MENU_HELP_GUEST:
                    objData.add(findViewById(R.id.help_guests_title));
                    view = (ScrollView) findViewById(R.id.help_guests_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                    break;

                case MENU_HELP_EMPLOYEE:
                    objData.add(findViewById(R.id.help_employee_title));
                    view = (ScrollView) findViewById(R.id.help_employee_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                    break;

                case MENU_HELP_RESEARCH:
                    objData.add(findViewById(R.id.help_research_title));
                    view = (ScrollView) findViewById(R.id.help_research_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                    break;

                case MENU_HELP_JACKPOT:
                    objData.add(findViewById(R.id.help_jackpot_title));
                    view = (ScrollView) findViewById(R.id.help_jackpot_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                    break;

                case MENU_HELP_ROULETTE:
                    objData.add(findViewById(R.id.help_roulette_title));
                    view = (ScrollView) findViewById(R.id.help_roulette_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                    break;

                case MENU_HELP_BLACKJACK:
                    objData.add(findViewById(R.id.help_blackjack_title));
                    view = (ScrollView) findViewById(R.id.help_blackjack_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                    break;

                // Tags decide what the fade-in loop shows: children tagged 0 are skipped and stay
                // GONE, while tagged 1 are made VISIBLE again. A button hidden on an earlier visit
                // therefore returns once its save bit is set.
                case MENU_CAMPAIGN: {
                    view = (ScrollView) findViewById(R.id.menu_continue_campaign_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);

                    final Button button = (Button) findViewById(R.id.menu_start_campaign);
                    button.setTag(1);

                    final Button savegame = (Button) findViewById(R.id.menu_continue_01);

                    if ((SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN) != 0) {
                        savegame.setText(getSaveGameData(R.string.T_MENU_CAMPAIGN_SAVEGAME, 1),
                                TextView.BufferType.SPANNABLE);
                        savegame.setTag(1);
                    } else {
                        savegame.setVisibility(View.GONE);
                        savegame.setTag(0);
                    }

                    final Button autosave = (Button) findViewById(R.id.menu_continue_02);

                    if ((SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO) != 0) {
                        autosave.setText(getSaveGameData(R.string.T_MENU_CAMPAIGN_AUTOSAVE, 2),
                                TextView.BufferType.SPANNABLE);
                        autosave.setTag(1);
                    } else {
                        autosave.setVisibility(View.GONE);
                        autosave.setTag(0);
                    }

                    final Button autosave2 = (Button) findViewById(R.id.menu_continue_03);

                    if ((SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO_DAY) != 0) {
                        autosave2.setText(getSaveGameData(R.string.T_MENU_CAMPAIGN_AUTOSAVE, 3),
                                TextView.BufferType.SPANNABLE);
                        autosave2.setTag(1);
                    } else {
                        autosave2.setVisibility(View.GONE);
                        autosave2.setTag(0);
                    }
                }
                break;
                // Same as the campaign menu, except the start button is tagged 0, so only existing
                // saves are offered.
                case MENU_CONTINUE_CAMPAIGN: {
                    view = (ScrollView) findViewById(R.id.menu_continue_campaign_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);

                    final Button button = (Button) findViewById(R.id.menu_start_campaign);
                    button.setVisibility(View.GONE);
                    button.setTag(0);

                    final Button savegame = (Button) findViewById(R.id.menu_continue_01);

                    if ((SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN) != 0) {
                        savegame.setText(getSaveGameData(R.string.T_MENU_CAMPAIGN_SAVEGAME, 1),
                                TextView.BufferType.SPANNABLE);
                        savegame.setTag(1);
                    } else {
                        savegame.setVisibility(View.GONE);
                        savegame.setTag(0);
                    }

                    final Button autosave = (Button) findViewById(R.id.menu_continue_02);

                    if ((SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO) != 0) {
                        autosave.setText(getSaveGameData(R.string.T_MENU_CAMPAIGN_AUTOSAVE, 2),
                                TextView.BufferType.SPANNABLE);
                        autosave.setTag(1);
                    } else {
                        autosave.setVisibility(View.GONE);
                        autosave.setTag(0);
                    }

                    final Button autosave2 = (Button) findViewById(R.id.menu_continue_03);

                    if ((SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO_DAY) != 0) {
                        autosave2.setText(getSaveGameData(R.string.T_MENU_CAMPAIGN_AUTOSAVE, 3),
                                TextView.BufferType.SPANNABLE);
                        autosave2.setTag(1);
                    } else {
                        autosave2.setVisibility(View.GONE);
                        autosave2.setTag(0);
                    }
                }
                break;

                case MENU_AREA_SELECT:
                    view = (ScrollView) findViewById(R.id.level_select_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);

                    // Area n is shown only when its bit n-1 is set in areasPlayed. With areasPlayed 3,
                    // areas 1 and 2 are visible and 3 to 6 are GONE. Area 1 is always visible.
                    if ((SaveGame.areasPlayed & (1 << 5)) == 0) {
                        findViewById(R.id.area_06).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.area_06).setVisibility(View.VISIBLE);
                    }

                    if ((SaveGame.areasPlayed & (1 << 4)) == 0) {
                        findViewById(R.id.area_05).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.area_05).setVisibility(View.VISIBLE);
                    }

                    if ((SaveGame.areasPlayed & (1 << 3)) == 0) {
                        findViewById(R.id.area_04).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.area_04).setVisibility(View.VISIBLE);
                    }

                    if ((SaveGame.areasPlayed & (1 << 2)) == 0) {
                        findViewById(R.id.area_03).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.area_03).setVisibility(View.VISIBLE);
                    }

                    if ((SaveGame.areasPlayed & (1 << 1)) == 0) {
                        findViewById(R.id.area_02).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.area_02).setVisibility(View.VISIBLE);
                    }

                    findViewById(R.id.area_01).setVisibility(View.VISIBLE);

                    break;

                case MENU_FREE_GAME: {
                    view = (ScrollView) findViewById(R.id.menu_continue_free_game_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                }
                break;

                // The load button shows unless the current mode has no save of its own. Campaign
                // mode needs any of the three campaign bits and free mode needs the free bit. For
                // example, campaign mode with only the autosave bit keeps the button; free mode
                // without the free bit hides it. The save button is always tagged to show.
                case MENU_IGM: {
                    view = (ScrollView) findViewById(R.id.menu_igm_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);

                    boolean hasSavegame = Game.gameModeCampaign &&
                            (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN) == 0 &&
                            (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO) == 0 &&
                            (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_CAMPAIGN_AUTO_DAY) == 0 ?
                            false :
                            true;

                    if (Game.gameModeFree &&
                            (SaveGame.saveGameStatus & SaveGame.SAVEGAME_AVAILABLE_FREE_MODE) == 0) {
                        hasSavegame = false;
                    }

                    findViewById(R.id.menu_igm_save_game).setTag(1);

                    final View button = findViewById(R.id.menu_igm_load_game);

                    if (hasSavegame) {
                        button.setTag(1);
                    } else {
                        button.setVisibility(View.GONE);
                        button.setTag(0);
                    }
                }
                break;

                case MENU_IGM_CHEAT: {
                    view = (ScrollView) findViewById(R.id.menu_cheat_scroller);

                    view.scrollTo(0, 0);

                    objData.add(view);
                }
                break;

                // States without their own case, such as MENU_TEXT_FORMS, push an empty view list.
                default:
                    break;
            }

            // Pushed together so both stacks keep the same depth, which leaveMenu and the fade-out
            // listener rely on.
            menuHistoryData.push(objData);
            menuHistory.push(createMenu);
        }

        if (menuHistory.peek() == eMenuStates.MENU_MAIN || menuHistory.peek() == eMenuStates.MENU_IGM) {
            createSocialButton(R.id.facebook, R.drawable.facebook_button);
            createSocialButton(R.id.twitter, R.drawable.twitter_button);
            createSocialButton(R.id.youtube, R.drawable.youtube_button);
            createSocialButton(R.id.instagram, R.drawable.instagram_button);
            createSocialButton(R.id.twitch, R.drawable.twitch_button);
        } else {
            final ImageButton button = (ImageButton) findViewById(R.id.back_button);

            final Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadein);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.back_button).setVisibility(View.VISIBLE);
                }
            });

            button.startAnimation(anim);
        }

        // do animations
        final int num = objData.size();
        int i;
        int fadeTime = getResources().getInteger(R.integer.ITEM_START_DELAY);
        int offset = 0;

        // Text pages hide the gangster image and social buttons at once and start every item
        // together; other levels fade the image back in if a text page hid it.
        if (menuHistory.peek().ordinal() >= eMenuStates.MENU_TEXT_FORMS.ordinal()) {
            final View image = findViewById(R.id.gangster);
            if (image.getVisibility() == View.VISIBLE) {
                image.setVisibility(View.INVISIBLE);
            }

            disableSocialButton(R.id.facebook);
            disableSocialButton(R.id.twitter);
            disableSocialButton(R.id.youtube);
            disableSocialButton(R.id.instagram);
            disableSocialButton(R.id.twitch);

            fadeTime = 0;
        } else {
            final View image = findViewById(R.id.gangster);
            if (image.getVisibility() != View.VISIBLE) {
                final Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadein);
                image.setVisibility(View.VISIBLE);
                image.startAnimation(anim);
            }
        }

        // Every level view is made VISIBLE. Scroller children are animated one at a time with a
        // growing offset. Area select skips children that are GONE, because its visibility was set
        // from areasPlayed above; other menus skip children tagged 0.
        for (i = 0; i < num; i++) {
            final View item = objData.get(i);

            item.setVisibility(View.VISIBLE);

            if (item instanceof ScrollView) {
                final LinearLayout lay = (LinearLayout) ((ScrollView) item).getChildAt(0);

                if (Main.hasPSXControls()) {
                    item.scrollTo(0, 0);
                }

                final int max = lay.getChildCount();

                for (int k = 0; k < max; k++) {
                    final View obj = lay.getChildAt(k);

                    if (createMenu == eMenuStates.MENU_AREA_SELECT) {
                        if (obj.getVisibility() == View.GONE) {
                            continue;
                        }
                    } else {
                        if (obj.getTag() != null && (Integer) obj.getTag() == 0) {
                            continue;
                        }
                    }

                    // Remove-ads buttons get their visibility from
                    // updateRemoveAdsButtonVisibility, which is posted to the UI thread, and are
                    // still given a fade-in.
                    if (obj.getId() == R.id.menu_remove_ads || obj.getId() == R.id.menu_igm_remove_ads) {
                        updateRemoveAdsButtonVisibility();
                    } else {
                        obj.setVisibility(View.VISIBLE);
                    }

                    final Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadein);
                    anim.setStartOffset(offset);

                    // Only animations for the last list entry get the fade-in listener. When that
                    // entry is a scroller, each of its animated children gets one, so the first to
                    // finish clears animationActive.
                    if (i == num - 1) {
                        anim.setAnimationListener(new FadeInAnimationListener());
                    }

                    obj.startAnimation(anim);
                    offset += fadeTime;
                }
            } else {
                final Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadein);
                anim.setStartOffset(offset);

                if (i == num - 1) {
                    anim.setAnimationListener(new FadeInAnimationListener());
                }

                item.startAnimation(anim);

                offset += fadeTime;
            }
        }

        // Controller builds move focus to the last list entry so the keys have a starting point.
        if (Main.hasPSXControls()) {
            objData.get(objData.size() - 1).requestFocus();
        }
    }

    /**
     * Shows one social button with a fade-in, or hides it in the offline version. Controller
     * builds also set its background image and play a highlight animation while it holds focus.
     */
    private void createSocialButton(int buttonReference, int imageReference) {
        final ImageButton button = (ImageButton) findViewById(buttonReference);

        if (!ProductFlavorsManager.isOfflineVersion()) {
            button.setVisibility(View.VISIBLE);

            final Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadein);
            button.startAnimation(anim);

            if (Main.hasPSXControls()) {
                button.setBackgroundResource(imageReference);
                button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            view.startAnimation(AnimationUtils.loadAnimation(BaseMenuActivity.this,
                                    R.anim.social_button_selected));
                        } else {
                            view.clearAnimation();
                        }
                    }
                });
            }
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the button once its fade-out ends; the offline version hides it at once without
     * animating.
     */
    private void fadeOutSocialButton(final int buttonID) {
        final ImageButton button = (ImageButton) findViewById(buttonID);

        if (!ProductFlavorsManager.isOfflineVersion()) {
            final Animation anim = AnimationUtils.loadAnimation(this, R.anim.fadeout);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(buttonID).setVisibility(View.GONE);
                }
            });

            button.startAnimation(anim);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the button without animating; a missing view is ignored.
     */
    private void disableSocialButton(final int buttonID) {
        final ImageButton button = (ImageButton) findViewById(buttonID);

        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Back has three outcomes. With more than one level, it pops the top level through a fade.
     * With only the main menu left, it finishes the activity. Otherwise, for example a single
     * ingame menu level or empty history, it hides the views, clears history and marks the
     * activity change.
     */
    public void onBack() {
        if (menuHistory.size() > 1) {
            createMenu = null;
            leaveMenu(true);
        } else {
            if (menuHistory.size() == 1 && menuHistory.peek() == eMenuStates.MENU_MAIN) {
                finish();
                ReflectAPI.overridePendingTransition(this, R.anim.activity_enter,
                        R.anim.activity_exit);
            } else {
                if (menuHistory.size() == 1 && menuHistoryData.size() > 0) {
                    final ArrayList<View> objData = menuHistoryData.peek();
                    final Iterator<View> it = objData.iterator();

                    while (it.hasNext()) {
                        it.next().setVisibility(View.INVISIBLE);
                    }

                    clearHistory();
                }

                onActivityChange();
            }
        }
    }

    /**
     * Back goes through the menu's own history. Menu and volume keys get the default handling.
     * Every other key returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent kEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBack();
                return true;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return super.onKeyDown(keyCode, kEvent);
        }

        return false;
    }

    /**
     * Order matters: leaveMenu and createMenu compare ordinals against MENU_TEXT_FORMS, and
     * setMenuState sends the ordinal as an Intent extra, so inserting or reordering constants
     * changes behaviour.
     */
    public enum eMenuStates {
        MENU_MAIN,
        MENU_CREATE_MAIN,
        MENU_START_GAME,
        MENU_CAMPAIGN,
        MENU_FREE_GAME,
        MENU_AREA_SELECT,
        MENU_HELP,
        MENU_IGM,
        MENU_IGM_CHEAT,
        MENU_CLOSE_GAME,
        MENU_ASK_TUTORIAL,
        MENU_CONFIRM_RESET,
        MENU_IGM_SAVE_QUESTION,
        MENU_CONTINUE_CAMPAIGN,
        MENU_TEXT_FORMS,               // from this point on, all menu states contain text only (no buttons)
        MENU_HIGHSCORE,
        MENU_HELP_OBJECTS,
        MENU_HELP_GUEST,
        MENU_HELP_EMPLOYEE,
        MENU_HELP_RESEARCH,
        MENU_HELP_JACKPOT,
        MENU_HELP_ROULETTE,
        MENU_HELP_BLACKJACK
    }

    /**
     * Opens the menu for the given state from the game activity, marking the game activity's own
     * transition first. The ingame state, or returnToIGM, starts IngameMenuActivity with the state
     * ordinal in an extra keyed by package name plus ".MenuState"; FLAG_ACTIVITY_REORDER_TO_FRONT
     * brings an existing instance forward rather than stacking a new one. Any other state switches
     * to MenuActivity. HG.clearSystemState runs in both cases.
     */
    public static void setMenuState(eMenuStates state, boolean returnToIGM) {
        J2MEActivity.getInstance().setActivityTransition();

        if (state == eMenuStates.MENU_IGM || returnToIGM) {
            final Intent intent = new Intent(J2MEActivity.getInstance(), IngameMenuActivity.class);
            intent.putExtra(FrameworkWrapper.getPackageName() + ".MenuState", state.ordinal());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            J2MEActivity.getInstance().startActivity(intent);
        } else {
            Main.switchActivity(MenuActivity.class);
            ReflectAPI.overridePendingTransition(Main.getInstance(), R.anim.activity_enter,
                    R.anim.activity_exit);
        }

        HG.clearSystemState();
    }


    /**
     * Shorthand that never forces the ingame menu; only MENU_IGM itself opens IngameMenuActivity.
     */
    public static void setMenuState(eMenuStates state) {
        setMenuState(state, false);
    }

    /**
     * Unpauses the game and sets the transition flag, so the pause caused by leaving this activity
     * does not mute sound.
     */
    protected void onActivityChange() {
        HG.paused = false;
        isActivityTransition = true;
    }

    /**
     * Cheat handlers skip the animationActive check. The first four run commands at once, while
     * the area cheats go through setCommand with parameters 100 to 105.
     */
    public void onCheatWinMission(View view) {
        HG.handleCommand(11, 0);
    }

    public void onCheatLastMission(View view) {
        HG.handleCommand(12, 0);
    }

    public void onCheatCash(View view) {
        HG.handleCommand(9, 0);
    }

    public void onCheatLevels(View view) {
        HG.handleCommand(10, 0);
    }

    public void onCheatAra01(View view) {
        setCommand(2, 100, true);
    }

    public void onCheatAra02(View view) {
        setCommand(2, 101, true);
    }

    public void onCheatAra03(View view) {
        setCommand(2, 102, true);
    }

    public void onCheatAra04(View view) {
        setCommand(2, 103, true);
    }

    public void onCheatAra05(View view) {
        setCommand(2, 104, true);
    }

    public void onCheatAra06(View view) {
        setCommand(2, 105, true);
    }

    /**
     * Builds a two-line button label: the template string, then the save time of slot statusFlag
     * as "Y-MM-DD, HH:MM", where every field after the first is zero-padded below 10. For example,
     * fields {Y, 3, 7, 9, 5} give "Y-03-07, 09:05". The span starts at the newline and shrinks the
     * time line to 75% size.
     */
    private Spannable getSaveGameData(int templateID, int statusFlag) {
        String time;
        time = "" + SaveGame.saveGameTime[statusFlag][0] + "-";
        time += (SaveGame.saveGameTime[statusFlag][1] < 10 ? "0" : "") +
                SaveGame.saveGameTime[statusFlag][1] + "-";
        time += (SaveGame.saveGameTime[statusFlag][2] < 10 ? "0" : "") +
                SaveGame.saveGameTime[statusFlag][2] + ", ";
        time += (SaveGame.saveGameTime[statusFlag][3] < 10 ? "0" : "") +
                SaveGame.saveGameTime[statusFlag][3] + ":";
        time += (SaveGame.saveGameTime[statusFlag][4] < 10 ? "0" : "") +
                SaveGame.saveGameTime[statusFlag][4];

        String label = getResources().getString(templateID);
        Spannable span =
                Spannable.Factory.getInstance().newSpannable(label + "\n" + time);
        span.setSpan(new RelativeSizeSpan(0.75f), label.length(),
                span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * Clears both stacks together so their depths stay equal.
     */
    private void clearHistory() {
        menuHistory.clear();
        menuHistoryData.clear();
    }

    /**
     * Builds only the options dialog and passes every other id to the default handler. The dialog
     * has the options layout as its content, an OK button that just closes it, and an Info button
     * that requests the info dialog from DialogManager.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id != DIALOG_ID_OPTIONS) {
            return super.onCreateDialog(id);
        }

        final AlertDialog.Builder builder = FrameworkWrapper.createAlertDialogBuilder(this);
        builder.setTitle(Language.get(65674, true));

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.dialog_options,
                (ViewGroup) findViewById(R.id.layout_id_dialog_options));

        // On dismiss, the options button of whichever menu is on top (main or ingame) is redrawn;
        // either button may be missing from the layout.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                View mainMenuButton;

                if (menuHistory.peek() == eMenuStates.MENU_MAIN) {
                    mainMenuButton = findViewById(R.id.menu_options_button);
                } else {
                    mainMenuButton = findViewById(R.id.menu_igm_options_button);
                }

                if (mainMenuButton != null) {
                    mainMenuButton.invalidate();
                }
            }
        });

        builder.setNegativeButton(getString(R.string.T_INAPP_OK), null);
        builder.setPositiveButton(getString(R.string.T_MENU_INFO), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DialogManager.requestDialog("MyInfoDialog", DialogRequestType.DIALOG_REQUEST_TYPE_FORCED.ordinal());
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.setView(content);
        // Volume keys control music while the dialog is in front, matching the activity.
        dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        return dialog;
    }

    /**
     * Runs each time the options dialog is shown, so the checkboxes are refreshed from the current
     * option values and their listeners attached again.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        if (id == DIALOG_ID_OPTIONS) {
            CheckBox checkBoxSound = (CheckBox) dialog.findViewById(R.id.sfx_checkbox);
            checkBoxSound.setChecked(HG.getOption(1) == 1);
            checkBoxSound.setText(Language.get(65675, true));
            checkBoxSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Options 1 and 2 are always written together from one checkbox. When sound is
                    // on, the current background loop group is set to -1 and then restored with
                    // the true flag; when it is off, all sound stops.
                    HG.setOption(2, isChecked ? 1 : 0);
                    HG.setOption(1, isChecked ? 1 : 0);

                    if (HG.getOption(1) == 1) {
                        final int group = Sound.getBackgroundLoopGroup();
                        Sound.setBackgroundLoopGroup(-1);
                        Sound.setBackgroundLoopGroup(group, true);
                    } else {
                        Sound.stopAll();
                    }

                    HG.writeOptions();
                }
            });

            CheckBox checkBoxVibration = (CheckBox) dialog.findViewById(R.id.vibration_checkbox);

            // The vibration box is hidden on devices without vibration support; switching it on
            // vibrates once for 100 ms as feedback.
            if (FrameworkWrapper.isVibraSupported()) {
                checkBoxVibration.setChecked(HG.getOption(6) == 1);
                checkBoxVibration.setText(Language.get(65680, true));
                checkBoxVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        HG.setOption(6, isChecked ? 1 : 0);

                        if (HG.getOption(6) == 1) {
                            Device.vibrate(100);
                        }

                        HG.writeOptions();
                    }
                });
            } else {
                checkBoxVibration.setVisibility(View.GONE);
            }

            CheckBox checkBoxBacklight = (CheckBox) dialog.findViewById(R.id.backlight_checkbox);
            checkBoxBacklight.setChecked(HG.getOption(7) == 1);
            checkBoxBacklight.setText(Language.get(79, true));
            checkBoxBacklight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Option 7 is also read in onCreate. The change is applied to the game view
                    // only if the game activity exists; every checkbox writes the options back
                    // right after a change.
                    HG.setOption(7, isChecked ? 1 : 0);

                    if (J2MEActivity.getInstance() != null) {
                        if (HG.getOption(7) == 1) {
                            J2MEActivity.getInstance().getView().setKeepScreenOn(true);
                        } else {
                            J2MEActivity.getInstance().getView().setKeepScreenOn(false);
                        }
                    }

                    HG.writeOptions();
                }
            });
        }
    }

}
