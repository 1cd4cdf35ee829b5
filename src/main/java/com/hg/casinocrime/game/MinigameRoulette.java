/*
 * Runs a roulette minigame: each customer places up to three coins on six even-money fields, a
 * ball lands on a random wheel number, and the player may move it one pocket left or right before
 * bets are settled. All state lives in static fields shared with Minigames and
 * MinigamesDrawFunctions, and init must run first to allocate the per-customer arrays. run drives
 * a chain of animation kinds: start, one set-money pass per customer, spin, then show result,
 * which opens a timed selection. That selection ends through cheatAction or regularAction, after
 * which each customer is cashed in turn and the round restarts. draw reads the same state and
 * interpolates coins and ball from Minigames.animationCounter, which its formulas treat as running
 * from 2000 down to 0.
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.sound.Sound;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.Util;
import com.hg.j2me.lcdui.Graphics;

public class MinigameRoulette {

    /**
     * Pixel constants in this class are multiplied by scale / standard_scale, so a value such as
     * 18 stays 18 when Config.SCALE is 2 and becomes 36 at 4.
     */
    private static final int standard_scale = 2;
    private static final int scale = Config.SCALE;
    /**
     * Equals scale, because the factor 2 cancels standard_scale.
     */
    private static final int spacer = scale * 2 / standard_scale;
    
    /**
     * Set by prepareLayout; setMoney and draw place the field grid and the coins from these
     * values.
     */
    public static int widthLayout, heightLayout, offsetLayoutX, offsetLayoutY;
    public static final int MAX_COINS = 3;
    public static final int FIELD_LOW = 0;
    public static final int FIELD_HI = 1;
    public static final int FIELD_EVEN = 2;
    public static final int FIELD_ODD = 3;
    public static final int FIELD_RED = 4;
    public static final int FIELD_BLACK = 5;
    /**
     * Coin values per customer and coin slot; 0 means the slot holds no coin, and draw and the
     * cashing step skip such slots.
     */
    public static int[][] customerCoinsValue;
    /**
     * Field index (FIELD_LOW..FIELD_BLACK) each coin sits on, or -1 after resetCoins.
     */
    public static int[][] customerCoinsSet;
    public static final int BALL_SLOT_EMPTY = -1;
    /**
     * Number of coins on each of the six fields this round; setMoney never lets a field go past 4,
     * so each coin gets one of four positions in a 2x2 grid.
     */
    public static int[] coinsOnField;
    /**
     * The three wheel numbers shown after the spin (left neighbour, landed number, right
     * neighbour), or BALL_SLOT_EMPTY before it.
     */
    public static int[] ballSlot;
    /**
     * True when the customer's coin loses. Such a coin flies to the wheel, and its value is added
     * to Minigames.gotoCash instead of subtracted.
     */
    public static boolean[][] customersCoinsWon;
    /**
     * -1 until the spin finishes, so isSelectionWinning reports no winning field and draw
     * highlights nothing before then.
     */
    public static int selectedDealerNumber;
    public static int selectedDealerSlot;
    public static int wheelStatusImg;
    public static int wheelStatusFrm;
    public static int wheelStatusCounter;
    public static int wheelStatus;
    public static int rouletteWheelY;
    public static int ballDestX;
    public static int ballDestY;
    /**
     * Angle index kept in 0..511 for Util.sinLook / cosLook when draw places the ball on the
     * wheel.
     */
    public static int ballPos;
    /**
     * Ball radius in hundredths of a percent of the 22-pixel track radius: 9000 draws the ball at
     * 90% of it, and 0 hides it.
     */
    public static int ballHeight;
    /**
     * Index into fields of the number the ball currently points at; cheatAction moves it by one.
     */
    public static int ballPosition;
    /**
     * Index chosen by the spin; draw colours the three slots from it, so it stays fixed while
     * cheatAction changes ballPosition.
     */
    public static int firstBallPosition;
    public static int ballX;
    public static int ballZ;
    public static int ballY;
    /**
     * Field index plus one whose highlight blinks for the tutorial; 0 shows none.
     */
    public static int tutorialNumberToShow;
    public static boolean startSoundPlayed;
    // customer - coin - values
    public static int[][][] customerCoinsPosition;
    public static final int ANIMATION_KIND_START_GAME = 1;
    public static final int ANIMATION_KIND_SET_MONEY = 2;
    public static final int ANIMATION_KIND_SPIN_WHEEL = 3;
    public static final int ANIMATION_KIND_SHOW_RESULT = 4;
    public static final int ANIMATION_KIND_PLAY_BALL = 5;
    public static final int ANIMATION_KIND_CASH_RESULT = 6;
    public static final int ANIMATION_KIND_END_ROUND = 7;
    /**
     * The 37 wheel numbers in wheel order; isSelectionWinning treats odd indices as red and even
     * ones as black, and neighbouring entries become the left and right choices.
     */
    public static int[] fields = { 0, 32, 15, 19, 4, 21, 2, 25, 17, 34, 6, 27, 13, 
                                   36, 11, 30, 8, 23, 10, 5, 24, 16, 33, 1, 20, 14, 31,
                                   9, 22, 18, 29, 7, 28, 12, 35, 3, 26};
    /**
     * Amount taken from animationCounter per run call, indexed by animation kind; index 0 is not a
     * kind. With a 2000 span, SET_MONEY at 120 needs 17 calls, START_GAME at 60 needs 34.
     */
    public static int[] animationTimeScale = { 0, 60, 120, 50, 100, 100, 80, 100 };
    /**
     * Indices into the last dimension of customerCoinsPosition: slot number on the field, current
     * x/y, and destination x/y.
     */
    public static int COIN_POSITION_SLOT = 0;
    public static int COIN_POSITION_X = 1;
    public static int COIN_POSITION_Y = 2;
    public static int COIN_POSITION_DEST_X = 3;
    public static int COIN_POSITION_DEST_Y = 4;
    public static int COIN_POSITION_MAX_PROPS = 5;

    /**
     * Allocates every per-customer array from Minigames.minigameCustomersAmmount, so it must run
     * again whenever that count changes; it then starts the first round.
     */
    public static void init() {
        MinigamesDrawFunctions.prepareMinigameLayout(1);
        Minigames.cheatModifier = 100;
        customerCoinsValue = new int[Minigames.minigameCustomersAmmount][MAX_COINS];
        customerCoinsSet = new int[Minigames.minigameCustomersAmmount][MAX_COINS];
        customerCoinsPosition = new int[Minigames.minigameCustomersAmmount][MAX_COINS][COIN_POSITION_MAX_PROPS];
        customersCoinsWon = new boolean[Minigames.minigameCustomersAmmount][MAX_COINS];
        coinsOnField = new int[6];
        ballSlot = new int[3];
        initNewRound();
    }

    public static void prepareLayout() {
        // Height of the block under the middle area: customer box, field grid and bottom image,
        // separated by six spacers.
        int bottomY = spacer + Gfx.getImageHeight(34) + spacer + Gfx.getImageHeight(40) + spacer * 4 + Gfx.getImageHeight(44);
        int spaceTop = Gfx.getImageHeight(28);
        int spaceMiddle = Gfx.canvasHeight - spaceTop - bottomY;
        int customerSpacingDivision = 12;
        for(int customer = 0; customer < Minigames.minigameCustomersAmmount; customer++) {
            // Every customer box gets the same Y, one sixth of the middle space below the top
            // image; only X tells the boxes apart.
            MinigamesDrawFunctions.customerBoxY[customer] = spaceTop + spacer + spaceMiddle * 2 / customerSpacingDivision;
        }
        widthLayout = Gfx.getImageWidth(40);
        heightLayout = Gfx.getImageHeight(40);
        offsetLayoutX = Gfx.canvasWidth / 2 - widthLayout / 2;
        // The field grid sits one box height, one spacer and another sixth of the middle space
        // below the boxes.
        offsetLayoutY = MinigamesDrawFunctions.customerBoxY[0] + Gfx.getImageHeight(34) + spacer + spaceMiddle * 2 / customerSpacingDivision;
        MinigamesDrawFunctions.selectionTop = offsetLayoutY + heightLayout + spacer * 4 + spaceMiddle * 2 / customerSpacingDivision;
        // The wheel is drawn at the top of the selection area, a further four spacers and one
        // sixth of the middle space below the grid.
        rouletteWheelY = MinigamesDrawFunctions.selectionTop;
    }

    /**
     * Clears every coin of every customer to "no coin, no field, not won". It runs at the start of
     * a round and after the last customer has been cashed.
     */
    public static void resetCoins() {
        for(int customer = 0; customer < Minigames.minigameCustomersAmmount; customer++) {
            for(int coin = 0; coin < MAX_COINS; coin++) {
                customerCoinsValue[customer][coin] = 0;
                customerCoinsSet[customer][coin] = -1;
                customerCoinsPosition[customer][coin][COIN_POSITION_SLOT] = -1;
                customerCoinsPosition[customer][coin][COIN_POSITION_X] = 0;  
                customerCoinsPosition[customer][coin][COIN_POSITION_Y] = 0;
                customerCoinsPosition[customer][coin][COIN_POSITION_DEST_X] = 0;  
                customerCoinsPosition[customer][coin][COIN_POSITION_DEST_Y] = 0;
                customersCoinsWon[customer][coin] = false;
            }
        }
    }

    /**
     * Clears coins, ball slots and field counts, resets the wheel and ball to their idle frames,
     * and starts the START_GAME animation.
     */
    public static void initNewRound() {
        resetCoins();
        for(int customer = 0; customer < Minigames.minigameCustomersAmmount; customer++) {
            for(int coin = 0; coin < MAX_COINS; coin++) {
                // The slot and field resets sit inside the customer loop, so they repeat once per
                // customer; the result is the same as running them once.
                ballSlot[coin] = BALL_SLOT_EMPTY;
            }
            for(int field = 0; field < 6; field++) {
                coinsOnField[field] = 0;
            }
        }
        selectedDealerNumber = -1;
        // The middle slot is the default choice, matching regularAction.
        selectedDealerSlot = 1;
        wheelStatusImg = 42;
        wheelStatusFrm = 0;
        wheelStatus = 0;
        wheelStatusCounter = 0;
        ballHeight = 0;
        ballPos = 0;
        startSoundPlayed = false;
        Minigames.setNewAnimationState(ANIMATION_KIND_START_GAME, 0);
    }

    /**
     * Player's choice of slot 0 or 2 moves the ball one pocket left or right on the wheel and
     * plays the PLAY_BALL move, whose end settles the bets. The result number is read from
     * ballSlot before the move, so it matches the clicked slot.
     */
    public static void cheatAction(int slot) {
        selectedDealerSlot = slot;
        selectedDealerNumber = ballSlot[selectedDealerSlot];
        if(slot == 0) {
            // Adding fields.length before subtracting keeps the index non-negative: from index 0
            // it becomes (0 + 37 - 1) % 37 = 36.
            ballPosition = (ballPosition + fields.length - 1) % fields.length;
            // The ball slides 18 scaled pixels, one slot width in draw, toward the chosen slot.
            ballDestX = -18 * scale / standard_scale;
        }
        if(slot == 2) {
            ballPosition = (ballPosition + fields.length + 1) % fields.length;
            ballDestX = 18 * scale / standard_scale;
        }
        Minigames.setNewAnimationState(ANIMATION_KIND_PLAY_BALL, 0);
        Minigames.selectionRunning = false;
        doAction();
    }

    /**
     * Keeps the landed number and settles at once, starting with customer 0, without any ball
     * move.
     */
    public static void regularAction() {
        selectedDealerSlot = 1;
        selectedDealerNumber = ballSlot[selectedDealerSlot];
        Minigames.selectionRunning = false;
        Minigames.animationCustomer = 0;
        setResultStateForCustomer();
        doAction();
    }

    /**
     * Setting ballHeight to 0 hides the ball on the wheel, since draw only draws it for positive
     * heights.
     */
    public static void doAction() {
        ballHeight = 0;
    }

    /**
     * Places one customer's coins. The stake comes from that customer's maximum money plus
     * Minigames.cheatCash and is split greedily into at most three coins on one or more fields,
     * each coin getting a grid destination and starting at the customer box.
     */
    public static void setMoney(int customer) {
        // People entries hold the customer index offset by 100 in column 0.
        int customerID = MovingObjects.people[Minigames.minigameCustomers[customer]][0] - 100;
        int customerCash = AIControl.customers[customerID][AIControl.CUSTOMER_MAX_MONEY] / 20;
        int cashLimit = customerCash + 10 + (Minigames.minigameCustomersAmmount - 1) * 3;
        // Draws a stake between a third and about the whole of cashLimit. Example: max money 400
        // with two customers gives 400 / 20 + 10 + 3 = 33, so cash = 11 + random(33) * 2 / 3.
        int cash = cashLimit / 3 + Util.random(cashLimit) * 2 / 3;
        int cashRemain = cash + Minigames.cheatCash;
        int maxCoins = 3;
        int setOnField;
        int coin;
        boolean[] fieldsSet = new boolean[6];
        int fields = fieldsSet.length;
        for(int field = 0; field < fields; field++) {
            fieldsSet[field] = false;
        }
        setOnField = Util.random(fields);
        // A field already holding 4 coins is full, so another field is drawn until one has room.
        while(coinsOnField[setOnField] >= maxCoins + 1) {
            setOnField = Util.random(6);
        }
        // The loop stops after three coins or when the stake is used up; any stake beyond three
        // coins is not placed.
        for(coin = 0; coin < maxCoins && cashRemain > 0; coin++) {
            int value;
            // Greedy split into 20, 10, 5, 2 or 1. Example: 27 gives 20, then 5 from the remaining
            // 7, then 2, leaving 0.
            if(cashRemain >= 20) {
                value = 20;
            } else if(cashRemain >= 10) {
                value = 10;
            } else if(cashRemain >= 5) {
                value = 5;
            } else if(cashRemain >= 2) {
                value = 2;
            } else {
                value = 1;
            }
            customerCoinsValue[customer][coin] = value;
            customerCoinsSet[customer][coin] = setOnField;
            // The coin's slot on the field is the number of coins already there, so the first coin
            // takes slot 0.
            customerCoinsPosition[customer][coin][COIN_POSITION_SLOT] = coinsOnField[setOnField];
            coinsOnField[setOnField]++;
            fieldsSet[setOnField] = true;
            int xAdd, yAdd;
            xAdd = widthLayout / 9;
            yAdd = heightLayout / 6;
            // The field index picks the column (field / 2, three columns of width / 3) and the row
            // (field % 2, two rows of height / 2).
            xAdd += widthLayout / 3 * (customerCoinsSet[customer][coin] / 2);
            yAdd += heightLayout / 2 * (customerCoinsSet[customer][coin] % 2);
            // Within a field, slot % 2 shifts right by a ninth of the width and slot / 2 shifts
            // down by a sixth of the height. Example: FIELD_ODD, slot 2 gives x = w/9 + w/3, y =
            // h/6 + h/2 + h/6.
            xAdd += customerCoinsPosition[customer][coin][COIN_POSITION_SLOT] % 2 * widthLayout / 9;
            yAdd += customerCoinsPosition[customer][coin][COIN_POSITION_SLOT] / 2 * heightLayout / 6;
            customerCoinsPosition[customer][coin][COIN_POSITION_DEST_X] = xAdd + offsetLayoutX;
            customerCoinsPosition[customer][coin][COIN_POSITION_DEST_Y] = yAdd + offsetLayoutY;
            // The coin starts at the centre of the customer box, and draw moves it toward the
            // destination as the counter falls.
            customerCoinsPosition[customer][coin][COIN_POSITION_X] = MinigamesDrawFunctions.customerBoxX[customer] + Gfx.getImageWidth(34) / 2;
            customerCoinsPosition[customer][coin][COIN_POSITION_Y] = MinigamesDrawFunctions.customerBoxY[customer] + Gfx.getImageHeight(34) / 2;
            cashRemain -= value;
            // pick another field only if another coin will follow
            if((Util.random(100) < Minigames.customersSpreadingChips[customer] || coinsOnField[setOnField] >= 4) && cashRemain > 0 && coin + 1 < maxCoins) {
                setOnField = Util.random(fields);
                // Fields pair up as LOW/HI, EVEN/ODD and RED/BLACK; the loop rejects any field
                // whose pair this customer already used, so no customer bets both sides of a pair
                // or two coins on one pair.
                while(fieldsSet[setOnField / 2 * 2] || fieldsSet[setOnField / 2 * 2 + 1] || coinsOnField[setOnField] >= 4) {
                    setOnField = Util.random(fields);
                }
            }
        }
    }

    /**
     * Tells whether a bet on field wins for selectedNumber. 0 always loses, and -1 (no result yet)
     * wins nowhere, so callers can use it before the spin.
     */
    public static boolean isSelectionWinning(int field, int selectedNumber) {
        boolean isWon = false;
        boolean dealerSelectionIsRed = false;
        boolean dealerSelectionIsBlack = false;
        // Colour comes from the number's index in fields: odd indices count as red, even ones as
        // black.
        if(selectedNumber > 0) {
            for(int index = 0; index < fields.length; index++) {
                if(selectedNumber == fields[index]) {
                    if(index % 2 == 1) {
                        dealerSelectionIsRed = true;
                    } else {
                        dealerSelectionIsBlack = true;
                    }
                }
            }
        }
        if(field == FIELD_LOW && selectedNumber <= 18 && selectedNumber > 0) {
            isWon = true;
        }
        if(field == FIELD_HI && selectedNumber > 18) {
            isWon = true;
        }
        // For -1, -1 % 2 is -1 in Java, so neither EVEN nor ODD matches.
        if(field == FIELD_EVEN && selectedNumber % 2 == 0) {
            isWon = true;
        }
        if(field == FIELD_ODD && selectedNumber % 2 == 1) {
            isWon = true;
        }
        if(field == FIELD_RED && dealerSelectionIsRed) {
            isWon = true;
        }
        if(field == FIELD_BLACK && dealerSelectionIsBlack) {
            isWon = true;
        }
        // Zero would count as even above, so this final check overrides it.
        if(selectedNumber == 0) {
            isWon = false;
        }
        return isWon;
    }

    /**
     * Settles Minigames.animationCustomer: marks losing coins, sends them to the wheel and winning
     * coins back to the box, and starts CASH_RESULT. Once every customer is done it clears the
     * coins and starts END_ROUND.
     */
    public static void setResultStateForCustomer() {
        if(Minigames.animationCustomer < Minigames.minigameCustomersAmmount) {
            for(int coin = 0; coin < MAX_COINS; coin++) {
                customersCoinsWon[Minigames.animationCustomer][coin] = false;
                if(customerCoinsValue[Minigames.animationCustomer][coin] > 0) {
                    // Only coins that exist are judged; empty slots stay unflagged and move back
                    // to the box.
                    if(!isSelectionWinning(customerCoinsSet[Minigames.animationCustomer][coin], selectedDealerNumber)) {
                        customersCoinsWon[Minigames.animationCustomer][coin] = true;
                    }
                }
                if(customersCoinsWon[Minigames.animationCustomer][coin]) {
                    // Losing coins fly to the ball's current x just below the selection top.
                    customerCoinsPosition[Minigames.animationCustomer][coin][COIN_POSITION_DEST_X] = Gfx.canvasWidth / 2 + ballX;
                    customerCoinsPosition[Minigames.animationCustomer][coin][COIN_POSITION_DEST_Y] = MinigamesDrawFunctions.selectionTop + 8 * scale / standard_scale;
                } else {
                    customerCoinsPosition[Minigames.animationCustomer][coin][COIN_POSITION_DEST_X] = MinigamesDrawFunctions.customerBoxX[Minigames.animationCustomer] + Gfx.getImageWidth(34) / 2;
                    customerCoinsPosition[Minigames.animationCustomer][coin][COIN_POSITION_DEST_Y] = MinigamesDrawFunctions.customerBoxY[Minigames.animationCustomer] + Gfx.getImageHeight(34) / 2;
                }
            }
            Minigames.setNewAnimationState(ANIMATION_KIND_CASH_RESULT, Minigames.animationCustomer);
        } else {
            resetCoins();
            Minigames.setNewAnimationState(ANIMATION_KIND_END_ROUND, 0);
        }
    }

    /**
     * Advances one frame. While the counter is positive it updates wheel and ball motion for the
     * current kind; once it reaches 0 or below it does that stage's work and starts the next
     * stage.
     */
    public static void run() {
        if(Minigames.animationRunning == true) {
            // Each kind drains the counter at its own rate from animationTimeScale.
            Minigames.animationCounter -= animationTimeScale[Minigames.animationKind];
            if(Minigames.animationCounter > 0) {
                switch(Minigames.animationKind) {
                    case ANIMATION_KIND_START_GAME:
                        // The first half of START_GAME shows nothing; the sound plays once and the
                        // wheel starts in the second half.
                        if(Minigames.animationCounter < 1000) {
                            if(startSoundPlayed == false) {
                                startSoundPlayed = true;
                                Sound.queueSound(18);
                            }
                            tutorialNumberToShow = 0;
                            wheelStatusCounter--;
                            if(wheelStatusCounter <= 0) {
                                // Wheel frames swap with a delay that grows as the wheel turns:
                                // wheelStatus 0 and 1 give no delay, 2 and 3 one frame multiplier,
                                // 4 and later two.
                                int newFramePos = wheelStatus / 2;
                                if(newFramePos >= 2) {
                                    newFramePos = 2;
                                }
                                wheelStatusCounter = Minigames.getMinigameFrameMultiplier() * newFramePos;
                                wheelStatus++;
                                wheelStatusFrm = wheelStatus % 2;
                                wheelStatusImg = 43;
                            }
                            // At counter 1000 this gives 1536 / 2 % 512 = 256, and the angle falls
                            // as the counter drops.
                            ballPos = Minigames.animationCounter * 1536 / 2000 % 512;
                            // Radius shrinks from 9500 at counter 1000 to 9000 at the end.
                            ballHeight = Minigames.animationCounter * 1000 / 2000 + 9000;
                        }
                    break;
                    case ANIMATION_KIND_SET_MONEY:
                        wheelStatusCounter--;
                        if(wheelStatusCounter <= 0) {
                            wheelStatusCounter = Minigames.getMinigameFrameMultiplier() * 1;
                            wheelStatus++;
                            wheelStatusFrm = wheelStatus % 2;
                            wheelStatusImg = 43;
                        }
                        ballPos = Minigames.animationCounter * 512 / 2000 % 512;
                        ballHeight = 9000;
                    break;
                    case ANIMATION_KIND_SPIN_WHEEL:
                        wheelStatusCounter--;
                        if(wheelStatusCounter <= 0) {
                            wheelStatusCounter = 1;
                            wheelStatus++;
                            wheelStatusFrm = wheelStatus % 2;
                            wheelStatusImg = 43;
                        }
                        ballPos = Minigames.animationCounter * 512 / 2000 % 512;
                        // The ball spirals in from radius 9000 at the start to 7000 at the end.
                        ballHeight = Minigames.animationCounter * 2000 / 2000 + 7000;
                    break;
                    case ANIMATION_KIND_SHOW_RESULT:
                        // The ball offsets fall linearly from 36 and 24 scaled pixels to 0 as the
                        // counter runs out.
                        ballX = 36 * scale / standard_scale * Minigames.animationCounter / 2000;
                        ballZ = 24 * scale / standard_scale * Minigames.animationCounter / 2000;
                    break;
                    case ANIMATION_KIND_PLAY_BALL:
                        // ballX moves linearly from 0 to ballDestX.
                        ballX = ballDestX * (2000 - Minigames.animationCounter) / 2000;
                        // ballZ rises over the first third, stays at its peak of about a third of
                        // 36 scaled pixels in the middle third, and falls back over the last
                        // third.
                        if(Minigames.animationCounter > 1333) {
                            ballZ = 36 * scale / standard_scale * (2000 - Minigames.animationCounter) / 2000;
                        }
                        if(Minigames.animationCounter < 666) {
                            ballZ = 36 * scale / standard_scale * Minigames.animationCounter / 2000;
                        }
                    break;
                }
            }
            if(Minigames.animationCounter <= 0) {
                switch(Minigames.animationKind) {
                    case ANIMATION_KIND_START_GAME:
                        Minigames.animationCustomer = 0;
                        // Customer 0's coins are placed before SET_MONEY starts, so their flight
                        // is shown during the first pass.
                        setMoney(Minigames.animationCustomer);
                        Minigames.setNewAnimationState(ANIMATION_KIND_SET_MONEY, 0);
                    break;
                    case ANIMATION_KIND_SET_MONEY:
                        // Each coin's start is moved to its destination so it stays on the field
                        // in later stages, whatever the counter is.
                        for(int coin = 0; coin < MAX_COINS; coin++) {
                            customerCoinsPosition[Minigames.animationCustomer][coin][COIN_POSITION_X] = customerCoinsPosition[Minigames.animationCustomer][coin][COIN_POSITION_DEST_X];
                            customerCoinsPosition[Minigames.animationCustomer][coin][COIN_POSITION_Y] = customerCoinsPosition[Minigames.animationCustomer][coin][COIN_POSITION_DEST_Y];
                        }
                        if(Minigames.animationCustomer < Minigames.minigameCustomersAmmount - 1) {
                            // setMoney runs after the state change and reads
                            // Minigames.animationCustomer at that point.
                            Minigames.setNewAnimationState(ANIMATION_KIND_SET_MONEY, Minigames.animationCustomer + 1);
                            setMoney(Minigames.animationCustomer);
                        } else {
                            Minigames.setNewAnimationState(ANIMATION_KIND_SPIN_WHEEL, 0);
                        }
                    break;
                    case ANIMATION_KIND_SPIN_WHEEL:
                        // The three slots take the landed number and its wheel neighbours.
                        // Example: index 0 gives fields[36] = 26, fields[0] = 0 and fields[1] =
                        // 32.
                        ballPosition = Util.random(fields.length);
                        firstBallPosition = ballPosition;
                        ballSlot[0] = fields[(ballPosition + fields.length - 1) % fields.length];
                        ballSlot[1] = fields[(ballPosition + fields.length) % fields.length];
                        ballSlot[2] = fields[(ballPosition + fields.length + 1) % fields.length];
                        selectedDealerNumber = ballSlot[1];
                        wheelStatusImg = 42;
                        wheelStatusFrm = 0;
                        ballPos = 0;
                        ballHeight = 7000;
                        // Odd wheel indices start the ball at angle 492 instead of 0.
                        if(ballPosition % 2 == 1) {
                            ballPos = 492;
                        }
                        Minigames.setNewAnimationState(ANIMATION_KIND_SHOW_RESULT, 0);
                    break;
                    case ANIMATION_KIND_SHOW_RESULT:
                        // Counts the fields holding any coin and remembers the last one; the
                        // tutorial hints below only show when every coin is on a single field.
                        int numberOfFieldsSet = 0;
                        int fieldSet = 0;
                        for(int field = 0; field < 6; field++) {
                            if(coinsOnField[field] > 0) {
                                numberOfFieldsSet++;
                                fieldSet = field;
                            }
                        }
                        // Each hint shows once, through its trigger flag: one when the single bet
                        // would win, the other when it would lose.
                        if(numberOfFieldsSet == 1) {
                            if(GameData.isTutorialTriggerSet(32768) == false) {
                                if(isSelectionWinning(fieldSet, selectedDealerNumber)) {
                                    GameData.setTutorialTrigger(32768);
                                    Minigames.pushInfoEvent(Minigames.INFO_EVENT_TUTORIAL_CHANGE_BALL_AND_NEEDED);
                                }
                            }
                            if(GameData.isTutorialTriggerSet(16384) == false) {
                                if(!(isSelectionWinning(fieldSet, selectedDealerNumber))) {
                                    GameData.setTutorialTrigger(16384);
                                    Minigames.pushInfoEvent(Minigames.INFO_EVENT_TUTORIAL_CHANGE_BALL_BUT_NOT_NEEDED);
                                }
                            }
                        }
                        // Ends the animation chain and opens the timed selection; from here the
                        // round continues only through cheatAction or regularAction.
                        ballZ = 0;
                        ballX = 0;
                        Minigames.animationRunning = false;
                        Minigames.selectionRunning = true;
                        Minigames.selectionTimer = Minigames.selectionMaxTimer;
                    break;
                    case ANIMATION_KIND_PLAY_BALL:
                        // Pins the ball to its target slot, then starts settling with customer 0.
                        ballX = ballDestX;
                        ballZ = 0;
                        Minigames.animationCustomer = 0;
                        setResultStateForCustomer();
                    break;
                    case ANIMATION_KIND_CASH_RESULT:
                        // Applies each remaining coin to Minigames.gotoCash (plus for losing bets,
                        // minus for winning ones) and zeroes its value so it is neither drawn nor
                        // counted again.
                        for(int coin = 0; coin < MAX_COINS; coin++) {
                            if(customerCoinsValue[Minigames.animationCustomer][coin] > 0) {
                                if(customersCoinsWon[Minigames.animationCustomer][coin]) {
                                    Minigames.gotoCash += customerCoinsValue[Minigames.animationCustomer][coin];
                                }
                                if(!(customersCoinsWon[Minigames.animationCustomer][coin])) {
                                    Minigames.gotoCash -= customerCoinsValue[Minigames.animationCustomer][coin];
                                }
                                customerCoinsValue[Minigames.animationCustomer][coin] = 0;
                            }
                        }
                        // Moving to the next customer; setResultStateForCustomer ends the round
                        // once the index reaches the customer count.
                        Minigames.animationCustomer++;
                        setResultStateForCustomer();
                    break;
                    case ANIMATION_KIND_END_ROUND:
                        ballHeight = 0;
                        Minigames.round++;
                        initNewRound();
                    break;
                }
            }
        }
    }

    /**
     * Draws highlighted fields, field grid, wheel and ball, customer boxes with their coins, the
     * three result slots with their ball track, and the selection timer, in that order.
     */
    public static void draw(Graphics g) {
        int slotCenterX = (MinigamesDrawFunctions.selectionLeft + MinigamesDrawFunctions.selectionRight) / 2;
        int slotCenterY = MinigamesDrawFunctions.selectionTop + 12 * scale / standard_scale;
        for(int x = 0; x < 3; x++) {
            for(int y = 0; y < 2; y++) {
                // A field is highlighted when it wins for the current number, or when it is the
                // tutorial field: blinking in a cycle of six frame multipliers while the info box
                // is hidden, steady while it shows.
                if(isSelectionWinning(x * 2 + y, selectedDealerNumber)  || (tutorialNumberToShow == x * 2 + y + 1 && Minigames.minigameAnim % (Minigames.getMinigameFrameMultiplier() * 6) >= Minigames.getMinigameFrameMultiplier() * 3) || 
                    (tutorialNumberToShow == x * 2 + y + 1 && !Minigames.infoEventHideBox)) {
                    // The highlight cell for column x and row y is 24 scaled pixels per step,
                    // matching field index x * 2 + y.
                    Gfx.drawImage(g, offsetLayoutX + x * 24 * scale / standard_scale, offsetLayoutY + y * 24 * scale / standard_scale, 41);
                }
            }
        }
        // The grid image is drawn after the highlights, so it lies on top of them.
        Gfx.drawImage(g, offsetLayoutX, offsetLayoutY, 40);
        Gfx.drawImage(g, Gfx.canvasWidth / 2, rouletteWheelY, wheelStatusImg, wheelStatusFrm, 17);
        int x = Gfx.canvasWidth / 2;
        int y = rouletteWheelY + Gfx.getImageHeight(wheelStatusImg) / 2;
        // Offset from the wheel centre: the lookup value is divided by 65536 and scaled by
        // ballHeight / 100 percent. Example: ballHeight 9000 at scale 2 gives about 0.9 * 22
        // pixels.
        int xAdd = (Util.sinLook(ballPos) * (22 * scale / standard_scale) * (ballHeight / 100)) / 65536 / 100;
        int yAdd = -(Util.cosLook(ballPos) * (22 * scale / standard_scale) * (ballHeight / 100)) / 65536 / 100;
        if(ballHeight > 0) {
            x += xAdd;
            y += yAdd;
            Gfx.drawImage(g, x, y, 16, 0, 3);
        }
        for(int customer = 0; customer < Minigames.minigameCustomersAmmount; customer++) {
            Gfx.drawImage(g, MinigamesDrawFunctions.customerBoxX[customer], MinigamesDrawFunctions.customerBoxY[customer], customer + 34, 0, 20);
            for(int coin = 0; coin < MAX_COINS; coin++) {
                int coinX, coinY;
                // Only coins that exist and sit on a field are drawn.
                if(customerCoinsValue[customer][coin] > 0 && customerCoinsSet[customer][coin] >= 0) {
                    boolean drawCoin = true;
                    // During the selection, once a number is known, coins on winning fields blink
                    // out for five of every ten frame multipliers while losing coins stay visible.
                    if(Minigames.selectionRunning && selectedDealerNumber > 0) {
                        if(Minigames.minigameAnim % (Minigames.getMinigameFrameMultiplier() * 10) >= Minigames.getMinigameFrameMultiplier() * 5) {
                            drawCoin = false;
                            if(!(isSelectionWinning(customerCoinsSet[customer][coin], selectedDealerNumber))) {
                                drawCoin = true;
                            }
                        }
                    }
                    if(drawCoin) {
                        // While this customer is being cashed, each winning coin is drawn twice:
                        // the stake moving from its field back to the box, and a second coin of
                        // equal value moving from the slot centre to the same destination.
                        if(Minigames.animationKind == ANIMATION_KIND_CASH_RESULT && isSelectionWinning(customerCoinsSet[customer][coin], selectedDealerNumber) && Minigames.animationCustomer == customer) {
                            coinX = (customerCoinsPosition[customer][coin][COIN_POSITION_DEST_X] * (2000 - Minigames.animationCounter) + customerCoinsPosition[customer][coin][COIN_POSITION_X] * Minigames.animationCounter) / 2000;
                            coinY = (customerCoinsPosition[customer][coin][COIN_POSITION_DEST_Y] * (2000 - Minigames.animationCounter) + customerCoinsPosition[customer][coin][COIN_POSITION_Y] * Minigames.animationCounter) / 2000;
                            MinigamesDrawFunctions.drawCoin(g, coinX, coinY, customerCoinsValue[customer][coin], customer);
                            // The paired coins start 4 scaled pixels apart around the slot centre
                            // (coin - 1 gives -1, 0, +1) and meet at the box.
                            int slotX = ((customerCoinsPosition[customer][coin][COIN_POSITION_DEST_X] + ((coin - 1) * (4 * scale / standard_scale))) * (2000 - Minigames.animationCounter) + (slotCenterX + (coin - 1) * (4 * scale / standard_scale)) * Minigames.animationCounter) / 2000;
                            int slotY = (customerCoinsPosition[customer][coin][COIN_POSITION_DEST_Y] * (2000 - Minigames.animationCounter) + slotCenterY * Minigames.animationCounter) / 2000;
                            MinigamesDrawFunctions.drawCoin(g, slotX, slotY, customerCoinsValue[customer][coin], customer);
                        } else {
                            // Linear blend from current to destination position; at counter 2000
                            // the coin is at its start, at 0 at its destination.
                            coinX = (customerCoinsPosition[customer][coin][COIN_POSITION_DEST_X] * (2000 - Minigames.animationCounter) + customerCoinsPosition[customer][coin][COIN_POSITION_X] * Minigames.animationCounter) / 2000;
                            coinY = (customerCoinsPosition[customer][coin][COIN_POSITION_DEST_Y] * (2000 - Minigames.animationCounter) + customerCoinsPosition[customer][coin][COIN_POSITION_Y] * Minigames.animationCounter) / 2000;
                            MinigamesDrawFunctions.drawCoin(g, coinX, coinY, customerCoinsValue[customer][coin], customer);
                        }
                    }
                }
            }
        }
        // Slots start one slot width left of centre and step 18 scaled pixels per filled slot,
        // giving -18, 0 and +18.
        int centerY = 0;
        int centerX = -18 * scale / standard_scale;
        // Slots slide up from half a screen below during SHOW_RESULT and slide back down during
        // END_ROUND.
        if(Minigames.animationKind == ANIMATION_KIND_SHOW_RESULT) {
            centerY = Gfx.canvasHeight / 2 * Minigames.animationCounter / 2000;
        }
        if(Minigames.animationKind == ANIMATION_KIND_END_ROUND) {
            centerY = Gfx.canvasHeight / 2 * (2000 - Minigames.animationCounter) / 2000;
        }
        for(int coin = 0; coin < MAX_COINS; coin++) {
            if(ballSlot[coin] != BALL_SLOT_EMPTY) {
                // Colour uses the index chosen by the spin, not ballPosition, so the slots keep
                // their colours after cheatAction; the rule matches isSelectionWinning.
                int ballInd = (firstBallPosition + fields.length - 1 + coin) % fields.length;
                if(ballSlot[coin] == 0) {
                    ballInd = 0x008000;
                    g.setColor(ballInd);
                } else {
                    if(ballInd % 2 == 0) {
                        g.setColor(0x000000);
                    } else {
                        g.setColor(0xFF0000);
                    }
                }
                g.fillRect(slotCenterX + centerX - 9 * scale / standard_scale, slotCenterY - 12 * scale / standard_scale + centerY, 18 * scale / standard_scale, 24 * scale / standard_scale);
                Gfx.drawNumber(g, slotCenterX + centerX, slotCenterY - 7 * scale / standard_scale + centerY, ballSlot[coin], 3, 64);
                int additionalCenterHeight = 0;
                // The middle slot's touch area reaches 8 scaled pixels higher than the outer two.
                if(coin == 1) {
                    additionalCenterHeight = 8 * scale / standard_scale;
                }
                Pointer.setPointerBox(Pointer.POINTER_MINIGAME_LEFT + coin, slotCenterX + centerX - 9 * scale / standard_scale, slotCenterY - 12 * scale / standard_scale + centerY - additionalCenterHeight, 18 * scale / standard_scale, 24 * scale / standard_scale + additionalCenterHeight);
                centerX += 18 * scale / standard_scale;
            }
        }
        // The ball track is clipped to its own image, and the ball is drawn at ballX; image 46
        // stays at the base line while image 45 is raised by ballZ.
        if(ballSlot[0] != BALL_SLOT_EMPTY) {
            g.setClip(slotCenterX - Gfx.getImageWidth(44) / 2, slotCenterY + centerY - Gfx.getImageHeight(44) / 2, Gfx.getImageWidth(44), Gfx.getImageHeight(44));
            Gfx.drawImage(g, slotCenterX, slotCenterY + centerY, 44, 0, 3);
            Gfx.drawImage(g, ballX + slotCenterX, 4 * scale / standard_scale + slotCenterY + centerY, 46, 0, 3);
            Gfx.drawImage(g, ballX + slotCenterX, slotCenterY - ballZ + 4 * scale / standard_scale + centerY, 45, 0, 3);
            Gfx.resetClip(g);
        }
        // The timer shows only while the selection is open, time remains and Minigames.timeLimit
        // is on.
        if(Minigames.selectionRunning && Minigames.selectionTimer > 0 && Minigames.timeLimit) {
            Gfx.drawImage(g, Gfx.canvasWidth / 2, offsetLayoutY + heightLayout / 2, 57, 0, 3);
            MinigamesDrawFunctions.drawTimer(g, Gfx.canvasWidth / 2, offsetLayoutY + heightLayout / 2, Minigames.selectionTimer / Minigames.getMinigameFrameMultiplier() / 10);
        }
    }

}
