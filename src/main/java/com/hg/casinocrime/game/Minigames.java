/*
 * Runs the shared part of two card-table minigames, roulette and blackjack, where the player picks
 * each turn between a regular action and a cheat. initMinigame resets the static state, works out
 * difficulty, cheat bonuses and timers, queues intro and tutorial info events, and hands
 * style-specific setup to MinigameRoulette or MinigameBlackjack. Player input arrives through
 * minigameAction, which moves a cheat meter and may run the bust check. Each frame manageMinigame
 * either advances the info event on screen or runs the active style, then eases the shown meter
 * and cash toward their targets. Once the rounds run out or a bust occurs, a finishing delay ends
 * in handleCustomers, which splits the result among the customers through AIControl.
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.sound.Sound;
import com.hg.casinocrime.util.Language;
import com.hg.casinocrime.util.Util;

public class Minigames {

    /**
     * Action codes for minigameAction; both cheat codes take the same path here and only the
     * style's cheatAction tells them apart.
     */
    public static final int MINIGAME_ACTION_NO_CHEAT = 1;
    public static final int MINIGAME_ACTION_CHEAT_RIGHT = 2;
    public static final int MINIGAME_ACTION_CHEAT_LEFT = 0;
    /**
     * Only RUN and FINISHED are handled by manageMinigame.
     */
    public static final int MINIGAME_STATE_FINISHED = 2;
    public static final int MINIGAME_STATE_RUN = 1;
    /**
     * Frames counted down in the finished state before customers are settled; it is cut short once
     * the first customer box slides past the top.
     */
    public static final int MINIGAME_FINISHING_DELAY = 60;
    /**
     * Number of random rolls checkForBust makes; three hits among them mean a bust.
     */
    public static final int BUST_ROLLS = 5;
    public static final int BUST_CHANCE_MODIFIER = 3;
    /**
     * Value that setNewAnimationState puts into animationCounter.
     */
    public static final int ANIMATION_MAX_COUNTER = 2000;
    public static int animationCustomer;
    public static int animationCounter;
    public static boolean animationRunning;
    public static int animationKind;
    public static final int GAMESTYLE_ROULETTE = 1;
    public static final int GAMESTYLE_BLACKJACK = 2;
    /**
     * Codes held in infoEventQueue and mapped to texts by getNextInfoEvent. Roulette tutorial
     * steps 02 to 07 pair a text code with a _SHOW code one higher, and the arithmetic in
     * getNextInfoEvent depends on that spacing of two.
     */
    public static final int INFO_EVENT_INTRO_ROULETTE = 0;
    public static final int INFO_EVENT_INTRO_BLACKJACK = 1;
    public static final int INFO_EVENT_CAUGHT_CHEATING = 2;
    public static final int INFO_EVENT_TUTORIAL_CAUGHT_CHEATING = 10;
    public static final int INFO_EVENT_TUTORIAL_CHEAT_COUNTER_WARNING = 11;
    public static final int INFO_EVENT_TUTORIAL_MONEY_LOST_WARNING = 12;
    public static final int INFO_EVENT_TUTORIAL_TIME_LIMIT_ACTIVATED = 13;
    public static final int INFO_EVENT_TUTORIAL_CHANGE_BALL_BUT_NOT_NEEDED = 14;
    public static final int INFO_EVENT_TUTORIAL_CHANGE_BALL_AND_NEEDED = 15;
    public static final int INFO_EVENT_TUTORIAL_TAKE_CARD = 16;
    public static final int INFO_EVENT_TUTORIAL_GOOD_OPORTUNITY_TO_CHEAT = 17;
    public static final int INFO_EVENT_TUTORIAL_MONEY_WON_WARNING = 18;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE = 19;
    public static final int INFO_EVENT_TUTORIAL_INTRO_BLACKJACK = 20;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_01 = 21;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_02 = 22;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_02_SHOW = 23;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_03 = 24;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_03_SHOW = 25;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_04 = 26;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_04_SHOW = 27;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_05 = 28;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_05_SHOW = 29;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_06 = 30;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_06_SHOW = 31;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_07 = 32;
    public static final int INFO_EVENT_TUTORIAL_INTRO_ROULETTE_07_SHOW = 33;
    public static final int INFO_EVENT_TUTORIAL_BLACKJACK_CUSTOMER_BJ = 34;
    public static final int INFO_EVENT_TUTORIAL_BLACKJACK_CUSTOMER_BUST = 35;
    public static final int INFO_EVENT_TUTORIAL_BLACKJACK_DEALER_BJ = 36;
    public static final int INFO_EVENT_TUTORIAL_BLACKJACK_DEALER_BUST = 37;
    /**
     * Count of queued info events and also the next free slot of infoEventQueue; it is a count,
     * not the code of the event on screen.
     */
    public static int currentInfoEvent;
    /**
     * manageMinigame ends the game once round reaches maxRound, which initMinigame sets to 5.
     */
    public static int round;
    public static int maxRound;
    // Minigame
    public static int[] minigameCustomers;
    /**
     * Length of the per-customer arrays; minigameCustomers holds indices into
     * MovingObjects.people.
     */
    public static int minigameCustomersAmmount;
    public static int minigameUsedObject;
    public static int minigameStyle;
    public static int minigameDifficulty;
    /**
     * Per-customer values filled in initMinigame from each customer's difficulty; customerScore
     * starts at -1 for every customer.
     */
    public static int[] customersInstinct;
    public static int[] customersSpreadingChips;
    public static int[] customerScore;
    public static int minigameEmployee;
    public static int minigameState;
    public static int minigameTimer;
    public static int delayCounter;
    /**
     * minigameBust marks being caught cheating; minigameFailed is also set when the final cash is
     * negative, and it selects the failed finish calls in handleCustomers.
     */
    public static boolean minigameFailed;
    public static boolean minigameBust;
    public static boolean finishGame;
    public static int minigameAnim;
    /**
     * Base meter penalty, scaled by cheatModifier as a percentage and by cheatEffect in
     * minigameAction.
     */
    public static int penaltyForCheating = 300;
    public static int comboTextOutputCounter;
    // Result
    public static int cash;
    public static int gotoCash;
    // Display
    public static int[] infoEventQueue;
    public static boolean infoEventRunning;
    /**
     * When infoEventCountdown is set, the event shows no box and currentInfoEventCountdown runs
     * down so it ends by itself.
     */
    public static boolean infoEventHideBox;
    public static boolean infoEventCountdown;
    public static int currentInfoEventCountdown;
    // Handling
    public static int cheatModifier = 100;
    public static int selectionTimer;
    public static int selectionMaxTimer;
    public static boolean timeLimit;
    public static boolean selectionRunning;
    /**
     * Percentages of a customer's difficulty used for customersInstinct and
     * customersSpreadingChips.
     */
    public static final int INSTINCT_TO_WIN = 50;
    public static final int INSTINCT_TO_SPREAD_CHIPS = 75;
    // Tattoo bonuses
    public static int cheatLevel;
    public static int cheatLevelMax;
    public static int cheatTime;
    /**
     * warning swings in steps of warningDirection between warningBorder-100 and warningBorder;
     * warningBorder grows from 0 to 100 as cheatLevel rises past cheatLevelCritBorder.
     */
    public static int warning;
    public static int warningBorder;
    public static int warningDirection;
    public static int tattooTextOutput;
    public static int tattooTextOutputCounter;
    /**
     * Sums of columns of the research list for the current style, built in initMinigame;
     * cheatEffect acts as a percentage in the meter formulas.
     */
    public static int cheatEffect;
    public static int cheatCash;
    public static int gotoCheatLevel;
    /**
     * Cheat level above which bust rolls and the warning start: 700 minus four times the average
     * difficulty.
     */
    public static int cheatLevelCritBorder;
    /**
     * Frames per logical step, returned by getMinigameFrameMultiplier to scale frame counts, e.g.
     * 5*4 = 20 and 15*4 = 60.
     */
    private static final int minigameFrameMultiplier = 4;
    private static final int standard_scale = 2;

    /**
     * Resets every per-game static and starts a new minigame. The customers array is kept by
     * reference, not copied, so its contents must stay as they are until handleCustomers runs. The
     * customer count must be at least 1, because the difficulty average divides by it.
     */
    public static void initMinigame(
            int this_minigameStyle, int[] this_minigameCustomers,
            int this_minigameCustomerAmmount, int this_minigameUsedObject,
            int this_minigameEmployee) {
        minigameCustomers = this_minigameCustomers;
        minigameEmployee = this_minigameEmployee;
        minigameUsedObject = this_minigameUsedObject;
        minigameCustomersAmmount = this_minigameCustomerAmmount;

        // Fresh arrays sized to the customer count, so index k always lines up with
        // minigameCustomers[k].
        customersInstinct = new int[minigameCustomersAmmount];
        customersSpreadingChips = new int[minigameCustomersAmmount];
        customerScore = new int[minigameCustomersAmmount];

        // Info Events
        infoEventQueue = new int[20];
        // Emptying the queue here means the first pushInfoEvent below shows its event at once.
        infoEventRunning = false;
        currentInfoEvent = 0;

        // Consequences
        minigameFailed = false;
        minigameBust = false;
        // Difficulty
        minigameDifficulty = 0;

        int diff;
        for (int k = 0; k < minigameCustomersAmmount; k++) {
            // Subtracting 100 from the first people entry gives the row read in
            // AIControl.customers.
            int customerIndex = MovingObjects.people[minigameCustomers[k]][0] - 100;
            diff = 0;
            minigameStyle = this_minigameStyle;
            // A style other than the two known ones leaves diff at 0 for every customer.
            if (minigameStyle == GAMESTYLE_ROULETTE) {
                diff = AIControl.customers[customerIndex][AIControl.CUSTOMER_MINIGAME_DIFFICULTY_ROULETTE];
            }
            if (minigameStyle == GAMESTYLE_BLACKJACK) {
                diff = AIControl.customers[customerIndex][AIControl.CUSTOMER_MINIGAME_DIFFICULTY_BLACKJACK];
            }
            minigameDifficulty += diff;
            // Example: diff 30 gives instinct 30*50/100 = 15 and spreading chips 30*75/100 = 22,
            // since integer division drops the half.
            customersInstinct[k] = ((diff * INSTINCT_TO_WIN) / 100);
            customersSpreadingChips[k] = ((diff * INSTINCT_TO_SPREAD_CHIPS) / 100);

            customerScore[k] = -1;
        }

        // Turns the sum into an average; e.g. difficulties 30 and 41 give 71/2 = 35.
        minigameDifficulty /= minigameCustomersAmmount;
        finishGame = false;

        // The selection timer counts down only while timeLimit is set, and areas below 2 turn it
        // off.
        timeLimit = true;

        // no time limit in the first areas
        if (Game.area < 2) {
            timeLimit = false;
        }
        // Money
        cash = 0;
        gotoCash = 0;
        // Cheat Level
        cheatLevel = 0;
        cheatLevelMax = 1000;
        gotoCheatLevel = 0;
        // Example: average difficulty 35 gives 700 - 140 = 560. A difficulty of 175 or more would
        // put the border at or below 0.
        cheatLevelCritBorder = 700 - (minigameDifficulty * 4);
        // Round
        round = 0;
        maxRound = 5;
        // Timer
        minigameTimer = 150;
        delayCounter = 10;

        // Warning
        warning = 0;
        warningBorder = 0;
        // The warning pulse starts upward at 20/4 = 5 per frame.
        warningDirection = 20 / getMinigameFrameMultiplier();

        minigameAnim = 0;

        // The style's init runs before events are queued. The intro is pushed first and shown at
        // once because the queue is empty; the fourteen tutorial steps wait behind it, fifteen
        // codes in the 20 slots. The trigger is set straight away, so this sequence is queued only
        // while it is unset.
        if (minigameStyle == GAMESTYLE_ROULETTE) {
            MinigameRoulette.init();
            pushInfoEvent(INFO_EVENT_INTRO_ROULETTE);
            // roulette tutorial trigger
            if (!GameData.isTutorialTriggerSet(524288)) {
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_01);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_02);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_02_SHOW);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_03);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_03_SHOW);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_04);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_04_SHOW);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_05);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_05_SHOW);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_06);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_06_SHOW);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_07);
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_ROULETTE_07_SHOW);
                GameData.setTutorialTrigger(524288);
            }
        }
        // Same pattern for blackjack, with a single tutorial event.
        if (minigameStyle == GAMESTYLE_BLACKJACK) {
            MinigameBlackjack.init();
            pushInfoEvent(INFO_EVENT_INTRO_BLACKJACK);
            // blackjack tutorial trigger
            if (!GameData.isTutorialTriggerSet(262144)) {
                pushInfoEvent(INFO_EVENT_TUTORIAL_INTRO_BLACKJACK);
                GameData.setTutorialTrigger(262144);
            }
        }
        // Tattoos
        int cheatCategory;
        // Research entries apply when their column 4 equals this category: 1 for blackjack, 0
        // otherwise.
        if (minigameStyle == GAMESTYLE_BLACKJACK) {
            cheatCategory = 1;
        } else {
            cheatCategory = 0;
        }

        cheatCash = 0;
        cheatTime = 0;
        cheatEffect = 0;
        // Only entries available in list 0 count; their columns 5, 6 and 7 add to cheatEffect,
        // cheatCash and cheatTime.
        for (int i = 0; i < ListControl.maxCheatUpgradesAvailableInLevel; i++) {
            if (ListControl.isListItemAvailable(0, i)) {
                if (DesignGameData.cheatResearchList[i][4] == cheatCategory) {
                    cheatEffect += DesignGameData.cheatResearchList[i][5];
                    cheatCash += DesignGameData.cheatResearchList[i][6];
                    cheatTime += DesignGameData.cheatResearchList[i][7];
                }
            }
        }
        minigameState = MINIGAME_STATE_RUN;
        tattooTextOutput = 0;
        tattooTextOutputCounter = 0;
        comboTextOutputCounter = 0;

        // Example: cheatTime 0 gives 40*5 = 200, and each point of cheatTime adds 40.
        selectionMaxTimer = 40 * (cheatTime + 5);
        selectionRunning = false;
        animationRunning = true;
    }

    /**
     * Applies a player choice, but only while selectionRunning is set; at other times, and for
     * unknown codes, nothing happens.
     */
    public static void minigameAction(int action) {
        if (selectionRunning) {
            switch (action) {
                case MINIGAME_ACTION_CHEAT_LEFT:
                case MINIGAME_ACTION_CHEAT_RIGHT:
                    if (minigameStyle == GAMESTYLE_BLACKJACK) {
                        MinigameBlackjack.cheatAction(action);
                    }
                    if (minigameStyle == GAMESTYLE_ROULETTE) {
                        MinigameRoulette.cheatAction(action);
                    }
                    // The bust check runs before this cheat's penalty is added and reads the shown
                    // cheatLevel, so the risk comes from earlier cheats.
                    Sound.queueSound(16);
                    if (checkForBust()) {
                        minigameBust = true;
                        minigameFailed = true;
                        // Finishing starts here directly, so manageMinigame goes to its finished
                        // branch on the next frame.
                        delayCounter = MINIGAME_FINISHING_DELAY;
                        minigameState = MINIGAME_STATE_FINISHED;
                        // A bust forfeits any winnings but keeps a loss.
                        if (gotoCash > 0) {
                            gotoCash = 0;
                        }
                        pushInfoEvent(INFO_EVENT_CAUGHT_CHEATING);
                        if (!GameData.isTutorialTriggerSet(1024)) {
                            GameData.setTutorialTrigger(1024);
                            pushInfoEvent(INFO_EVENT_TUTORIAL_CAUGHT_CHEATING);
                        }
                    } else {
                        // Example: with no bonus this adds 300*100*100/10000 = 300 to the target,
                        // and cheatEffect 20 lowers it to 240. manageMinigame clamps the target to
                        // 1000.
                        gotoCheatLevel += (penaltyForCheating * cheatModifier * (100 - cheatEffect)) / (10000);
                    }
                    Game.justKeypressed = 5 * getMinigameFrameMultiplier();
                    break;
                case MINIGAME_ACTION_NO_CHEAT:
                    if (minigameStyle == GAMESTYLE_BLACKJACK) {
                        MinigameBlackjack.regularAction();
                    }
                    if (minigameStyle == GAMESTYLE_ROULETTE) {
                        MinigameRoulette.regularAction();
                    }
                    // Playing fair takes off a quarter of the base: 300*100*100/40000 = 75, and
                    // cheatEffect 20 raises it to 90. The target is floored at 0 later.
                    gotoCheatLevel -= (penaltyForCheating * cheatModifier * (100 + cheatEffect)) / (40000);
                    Game.justKeypressed = 5 * getMinigameFrameMultiplier();
                    Sound.queueSound(12);
                    break;
            }
        }
    }

    /**
     * Per-frame update. While an info event is on screen the minigame itself does not run, and
     * only countdown events move on here. The meter, cash and text counters at the end update
     * every frame, including while an event is on screen.
     */
    public static void manageMinigame() {
        if (infoEventRunning) {
            if (infoEventCountdown) {
                currentInfoEventCountdown--;
                if (currentInfoEventCountdown <= 0) {
                    getNextInfoEvent();
                    Game.justKeypressed = 5 * getMinigameFrameMultiplier();
                }
            }
        } else {
            if (minigameState == MINIGAME_STATE_RUN) {
                // Cleared each frame, so it only stays set on frames where the style's run sets it
                // again.
                MinigamesDrawFunctions.triggerHelpArrow = false;
                if (minigameStyle == GAMESTYLE_BLACKJACK) {
                    MinigameBlackjack.run();
                }
                if (minigameStyle == GAMESTYLE_ROULETTE) {
                    MinigameRoulette.run();
                }
                // Warning
                warning += warningDirection;
                warningBorder = 0;

                if (cheatLevel > cheatLevelCritBorder) {
                    if (!GameData.isTutorialTriggerSet(2048)) {
                        GameData.setTutorialTrigger(2048);
                        pushInfoEvent(INFO_EVENT_TUTORIAL_CHEAT_COUNTER_WARNING);
                    }
                    // the further over the limit, the stronger the warning
                    warningBorder = ((cheatLevel - cheatLevelCritBorder) * 200) / (1000 - cheatLevelCritBorder);
                    if (warningBorder > 100) {
                        warningBorder = 100;
                    }
                }
                // These two checks bounce warning between warningBorder-100 and warningBorder,
                // reversing the step at each end; below the border it swings from -100 to 0.
                if (warning < warningBorder - 100) {
                    warning = warningBorder - 100;
                    warningDirection *= -1;
                }
                if (warning > warningBorder) {
                    warning = warningBorder;
                    warningDirection *= -1;
                }
                // selection timer
                if (selectionRunning) {
                    if (timeLimit) {
                        if (!GameData.isTutorialTriggerSet(8192)) {
                            GameData.setTutorialTrigger(8192);
                            pushInfoEvent(INFO_EVENT_TUTORIAL_TIME_LIMIT_ACTIVATED);
                        }
                        // Once the timer drops below 0, the choice is made as no cheat. This goes
                        // through minigameAction, which still sees selectionRunning set.
                        selectionTimer--;
                        if (selectionTimer < 0) {
                            minigameAction(MINIGAME_ACTION_NO_CHEAT);
                        }
                    }
                }

                // Also catches a bust flagged elsewhere. Clearing selectionRunning blocks further
                // input through minigameAction.
                if (round >= maxRound || minigameBust) {
                    finishGame = true;
                    selectionRunning = false;
                }
                if (finishGame) {
                    minigameState = MINIGAME_STATE_FINISHED;
                    delayCounter = MINIGAME_FINISHING_DELAY;
                    // The lost-money hint is shown only for a loss without a bust, and only while
                    // its trigger is unset.
                    if (!minigameBust && gotoCash < 0) {
                        if (!GameData.isTutorialTriggerSet(4096)) {
                            GameData.setTutorialTrigger(4096);
                            pushInfoEvent(INFO_EVENT_TUTORIAL_MONEY_LOST_WARNING);
                        }
                    }
                    if (!minigameBust && gotoCash > 0) {
                        // The won-money hint needs the mission counter of lost games for the
                        // current style to be above 0.
                        if ((Game.missionPlayerBlackjackLost > 0 && minigameStyle == GAMESTYLE_BLACKJACK) || (Game.missionPlayerRouletteLost > 0 && minigameStyle == GAMESTYLE_ROULETTE)) {
                            if (!GameData.isTutorialTriggerSet(16)) {
                                GameData.setTutorialTrigger(16);
                                pushInfoEvent(INFO_EVENT_TUTORIAL_MONEY_WON_WARNING);
                            }
                        }
                    }
                }
            } else if (minigameState == MINIGAME_STATE_FINISHED) {
                delayCounter--;
                // Type passed to the AIControl finish calls: 100 normally, -101 after a bust.
                int type = 100;
                for (int k = 0; k < minigameCustomersAmmount; k++) {
                    // Boxes slide up 6/8 of Config.SCALE per frame, in integer steps; once the
                    // first box passes the top, the delay ends early.
                    MinigamesDrawFunctions.customerBoxY[k] -= (6 * Config.SCALE) / 8;
                }
                if (MinigamesDrawFunctions.customerBoxY[0] < 0) {
                    delayCounter = 0;
                }
                if (delayCounter <= 0) {
                    // A negative result counts as failure even without a bust.
                    if (gotoCash < 0 || minigameBust) {
                        minigameFailed = true;
                    }
                    if (minigameBust) {
                        type = -101;
                        if (gotoCash > 0) {
                            gotoCash = 0;
                        }
                    }
                    Game.playerEmoticonTimer = 0;
                    if (minigameStyle == GAMESTYLE_ROULETTE) {
                        Game.minigameRouletteMode = false;
                        if (minigameFailed) {
                            handleCustomers(minigameStyle, false, type);
                        } else {
                            handleCustomers(minigameStyle, true, type);
                        }
                    }
                    if (minigameStyle == GAMESTYLE_BLACKJACK) {
                        Game.minigameBlackjackMode = false;
                        if (minigameFailed) {
                            handleCustomers(minigameStyle, false, type);
                        } else {
                            handleCustomers(minigameStyle, true, type);
                        }
                    }
                }
            }
        }

        minigameAnim++;

        // Cheat Counter Moving
        if (gotoCheatLevel > 1000) {
            gotoCheatLevel = 1000;
        }
        if (gotoCheatLevel < 0) {
            gotoCheatLevel = 0;
        }
        // Eases the shown meter by a quarter of the gap per frame, at least 1, so it lands exactly
        // on the target. Example: 0 toward 300 goes 75, 131, 173 and so on, ending in steps of 1.
        if (cheatLevel < gotoCheatLevel) {
            int difference = (gotoCheatLevel - cheatLevel) / 4;
            if (difference == 0) {
                difference = 1;
            }
            cheatLevel += difference;
        }
        if (cheatLevel > gotoCheatLevel) {
            int difference = (cheatLevel - gotoCheatLevel) / 4;
            if (difference == 0) {
                difference = 1;
            }
            cheatLevel -= difference;
        }
        // Cash Moving
        if (cash < gotoCash) {
            int difference = (gotoCash - cash) / 4;
            if (difference == 0) {
                difference = 1;
            }
            cash += difference;
        }
        if (cash > gotoCash) {
            int difference = (cash - gotoCash) / 4;
            if (difference == 0) {
                difference = 1;
            }
            cash -= difference;
        }
        // Text counters count down to 0 and stop there.
        if (comboTextOutputCounter > 0) {
            comboTextOutputCounter--;
        }
        if (tattooTextOutputCounter > 0) {
            tattooTextOutputCounter--;
        }
    }

    /**
     * Splits gotoCash among the customers and makes one AIControl finish call per customer, picked
     * by style and success. A gs other than the two styles makes no call.
     */
    public static void handleCustomers(int gs, boolean successfulMinigame, int type) {
        int customerAmmount = minigameCustomersAmmount;
        // Division truncates toward zero, and the last customer takes what is left. Example: 100
        // over 3 customers gives 33, 33 and 34; -100 gives -33, -33 and -34.
        int moneyPerCustomer = gotoCash / customerAmmount;
        int moneyToGive = gotoCash;
        for (int i = 0; i < minigameCustomersAmmount; i++) {
            // the last customer gets the remainder
            int extra = 0;
            if (i == customerAmmount - 1) {
                extra += moneyToGive;
            } else {
                extra += moneyPerCustomer;
            }
            moneyToGive -= extra;

            if (!successfulMinigame && gs == GAMESTYLE_ROULETTE) {
                AIControl.finishFailedRoulette(minigameCustomers[i], minigameUsedObject, type, extra, minigameCustomersAmmount);
            }
            if (successfulMinigame && gs == GAMESTYLE_ROULETTE) {
                AIControl.finishSuccessfulRoulette(minigameCustomers[i], minigameUsedObject, type, extra, minigameCustomersAmmount);
            }
            if (!successfulMinigame && gs == GAMESTYLE_BLACKJACK) {
                AIControl.finishFailedBlackjack(minigameCustomers[i], minigameUsedObject, type, extra, minigameCustomersAmmount);
            }
            if (successfulMinigame && gs == GAMESTYLE_BLACKJACK) {
                AIControl.finishSuccessfulBlackjack(minigameCustomers[i], minigameUsedObject, type, extra, minigameCustomersAmmount);
            }
        }
    }

    /**
     * Decides whether a cheat is caught. At or below cheatLevelCritBorder no rolls happen and the
     * result is false. Above it, five values come from Util.random(maxValue), and each one below
     * suspiciousValue is a hit; three or more hits mean a bust. Example: border 560 and cheatLevel
     * 780 give suspiciousValue 220 and maxValue 440, so a roll hits when its value is below 220.
     */
    public static boolean checkForBust() {
        System.out.println("Cheat Level:" + cheatLevel + " cheatBorder:" + cheatLevelCritBorder);
        int bustRoll = 0;
        if (cheatLevel > cheatLevelCritBorder) {
            int suspiciousValue = cheatLevel - cheatLevelCritBorder;
            int maxValue = cheatLevelMax - cheatLevelCritBorder;
            for (int i = 0; i < BUST_ROLLS; i++) {
                int checkValue = Util.random(maxValue);
                if (suspiciousValue > checkValue) {
                    bustRoll++;
                }
            }
        }
        return bustRoll >= 3;
    }

    /**
     * Starts an animation of the given kind for the given customer with a full counter.
     */
    public static void setNewAnimationState(int ani, int cus) {
        animationRunning = true;
        animationKind = ani;
        animationCounter = ANIMATION_MAX_COUNTER;
        animationCustomer = cus;
    }

    /**
     * Appends a code at the current count and shows it at once if no event is on screen. At most
     * 20 codes fit, the size of infoEventQueue.
     */
    public static void pushInfoEvent(int number) {
        infoEventQueue[currentInfoEvent] = number;
        currentInfoEvent++;
        if (!infoEventRunning) {
            getNextInfoEvent();
        }
    }

    /**
     * Shows the head of the queue, removes it by shifting the rest down one slot, and marks an
     * event as running; with an empty queue it only clears infoEventRunning. Each call also sets
     * Game.justKeypressed to 20, and the result is always false.
     */
    public static boolean getNextInfoEvent() {
        if (currentInfoEvent > 0) {
            // Each event starts as a visible box without countdown; only the _SHOW codes change
            // that.
            infoEventHideBox = false;
            infoEventCountdown = false;
            switch (infoEventQueue[0]) {
                case INFO_EVENT_INTRO_BLACKJACK:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(80), true);
                    break;
                case INFO_EVENT_INTRO_ROULETTE:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(65690), true);
                    break;
                case INFO_EVENT_CAUGHT_CHEATING:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(65689), true);
                    break;
                case INFO_EVENT_TUTORIAL_CHEAT_COUNTER_WARNING:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131199), true);
                    break;
                case INFO_EVENT_TUTORIAL_MONEY_LOST_WARNING:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131204), true);
                    break;
                case INFO_EVENT_TUTORIAL_TIME_LIMIT_ACTIVATED:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131216), true);
                    break;
                case INFO_EVENT_TUTORIAL_CAUGHT_CHEATING:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131203), true);
                    break;
                case INFO_EVENT_TUTORIAL_CHANGE_BALL_BUT_NOT_NEEDED:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(Pointer.pointerTextReplace(131198)), true);
                    break;
                case INFO_EVENT_TUTORIAL_CHANGE_BALL_AND_NEEDED:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(Pointer.pointerTextReplace(131197)), true);
                    break;
                case INFO_EVENT_TUTORIAL_TAKE_CARD:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(Pointer.pointerTextReplace(131215)), true);
                    break;
                case INFO_EVENT_TUTORIAL_GOOD_OPORTUNITY_TO_CHEAT:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(Pointer.pointerTextReplace(131202)), true);
                    break;
                case INFO_EVENT_TUTORIAL_MONEY_WON_WARNING:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131186), true);
                    break;
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131207), true);
                    break;
                case INFO_EVENT_TUTORIAL_INTRO_BLACKJACK:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131196), true);
                    break;
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_01:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131208), true);
                    break;
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_02:
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_03:
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_04:
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_05:
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_06:
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_07:
                    // Text ids step by one per tutorial step: the code minus the _02 code, halved,
                    // gives 0 for _02 up to 5 for _07. tutorialNumberToShow uses the same spacing:
                    // (22+1-23)/2+1 = 1 for _02 and (32+1-23)/2+1 = 6 for _07.
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131209 + ((infoEventQueue[0]- INFO_EVENT_TUTORIAL_INTRO_ROULETTE_02)/2)), true);
                    MinigameRoulette.tutorialNumberToShow = ((infoEventQueue[0]+1-INFO_EVENT_TUTORIAL_INTRO_ROULETTE_02_SHOW)/2)+1;
                    break;
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_02_SHOW:
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_03_SHOW:
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_04_SHOW:
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_05_SHOW:
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_06_SHOW:
                case INFO_EVENT_TUTORIAL_INTRO_ROULETTE_07_SHOW:
                    // A _SHOW event hides the box and lasts 15*4 = 60 frames, after which
                    // manageMinigame moves to the next event.
                    infoEventHideBox = true;
                    infoEventCountdown = true;
                    currentInfoEventCountdown = 15*getMinigameFrameMultiplier();
                    break;
                case INFO_EVENT_TUTORIAL_BLACKJACK_CUSTOMER_BJ:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131200), true);
                    break;
                case INFO_EVENT_TUTORIAL_BLACKJACK_CUSTOMER_BUST:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131201), true);
                    break;
                case INFO_EVENT_TUTORIAL_BLACKJACK_DEALER_BJ:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131205), true);
                    break;
                case INFO_EVENT_TUTORIAL_BLACKJACK_DEALER_BUST:
                    MinigamesDrawFunctions.fillMinigameInstructionBox(Language.get(131206), true);
                    break;
                // Unknown codes fill no box, yet they are still removed and leave infoEventRunning
                // set.
                default:
                    break;
            }
            // Shifts each later code down one slot so the next event sits at index 0.
            for (int i = 0; i < currentInfoEvent - 1; i++) {
                infoEventQueue[i] = infoEventQueue[i + 1];
            }
            currentInfoEvent--;
            infoEventRunning = true;
        } else {
            infoEventRunning = false;
        }
        Game.justKeypressed = 5 * getMinigameFrameMultiplier();
        return false;
    }

    /**
     * Fixed at 4; every frame count in this class that is scaled goes through this call.
     */
    public static int getMinigameFrameMultiplier() {
        return minigameFrameMultiplier;
    }
}
