/*
 * Computes the shared screen geometry for the blackjack and roulette minigames and draws each
 * frame from it. prepareMinigameLayout must run first: it allocates customerBoxX/customerBoxY and
 * sets the text box, customer slot and selection frame values that the other methods read.
 * fillMinigameInstructionBox rebuilds Game.infoBox and resizes textoutputHeight to fit its
 * content. drawMinigame paints in a fixed back-to-front order: tiled background, the active game's
 * table, customers, the optional instruction box, the animated selection arrows, then the HUD on
 * top.
 */
package com.hg.casinocrime.game;

import android.util.DisplayMetrics;

import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.util.Gfx;
import com.hg.j2me.J2MEActivity;
import com.hg.j2me.lcdui.Graphics;

public class MinigamesDrawFunctions {
    /**
     * A customer score exactly equal to this value gets its own animation in drawCustomers,
     * separate from the animation for scores 22 to 41.
     */
    public static final int BLACKJACK_VALUE = 42;
    public static int         customerBoxX[];
    public static int         customerBoxY[];
    public static int         textoutputX;
    public static int         textoutputY;
    public static int         textoutputWidth;
    public static int         textoutputHeight;
    public static int         textoutputMinHeight;
    public static int         textoutputMaxHeight;
    public static int         selectionLeft;
    public static int         selectionRight;
    public static int         selectionBottom;
    public static int         selectionTop;
    public static int         maxTextoutputWidth;
    public static int         spacer;
    public static int         selectionSpacer;
    public static boolean     triggerHelpArrow;
    /**
     * Divisor for every Config.SCALE-based offset, so (12 * SCALE) / standard_scale is 12 pixels
     * at SCALE 2 and 24 pixels at SCALE 4.
     */
    private static final int  standard_scale    = 2;
    
    public static void prepareMinigameLayout(int gameStyle) {
        spacer = (Config.SCALE * 2) / standard_scale;
        textoutputMinHeight = 3 * Gfx.getFontHeight(1);
        // Caps the text box so it fits between the top bar (image 28) and the height of image 2,
        // with one spacer on each side.
        textoutputMaxHeight = Gfx.canvasHeight - (Gfx.getImageHeight(28) + (spacer * 2) + Gfx.getImageHeight(2));
        textoutputHeight = textoutputMinHeight;
        textoutputX = spacer;
        textoutputY = Gfx.getImageHeight(28) + spacer;
        textoutputWidth = Gfx.canvasWidth - (2 * spacer);

        customerBoxX = new int[Minigames.minigameCustomersAmmount];
        customerBoxY = new int[Minigames.minigameCustomersAmmount];
        int customerWidth = Gfx.getImageWidth(34);
        // Splits the leftover width into equal gaps around and between the customers: a 240-pixel
        // canvas with 3 customers 50 pixels wide gives (240 - 150) / 4 = 22, so the boxes start at
        // 22, 94 and 166.
        int customerPadding = (Gfx.canvasWidth - Minigames.minigameCustomersAmmount * customerWidth)
                / (Minigames.minigameCustomersAmmount + 1);

        // Style 2 uses the blackjack layout and style 1 the roulette layout; any other value runs
        // neither, so selectionTop keeps whatever value it had before.
        if (gameStyle == 2)
            MinigameBlackjack.prepareLayout();
        if (gameStyle == 1)
            MinigameRoulette.prepareLayout();

        // The frame is 32 scaled units tall but clamped to end 2 units above the canvas bottom;
        // for example SCALE 2, height 320 and selectionTop 300 give min(332, 318) = 318.
        selectionBottom = Math.min(selectionTop + (32 * Config.SCALE) / standard_scale, Gfx.canvasHeight
                - (2 * Config.SCALE) / standard_scale);
        // With PSX controls in roulette, the half-width is one ninth of image 44's width;
        // otherwise it is a fixed 12 scaled units either side of centre.
        if (J2MEActivity.getInstance().hasPSXControls() && Minigames.minigameStyle == Minigames.GAMESTYLE_ROULETTE) {
            selectionLeft = (Gfx.canvasWidth / 2) - (Gfx.getImageWidth(44) / 3) / 3;
            selectionRight = (Gfx.canvasWidth / 2) + (Gfx.getImageWidth(44) / 3) / 3;
        } else {
            selectionLeft = (Gfx.canvasWidth / 2) - (12 * Config.SCALE) / standard_scale;
            selectionRight = (Gfx.canvasWidth / 2) + (12 * Config.SCALE) / standard_scale;
        }
        selectionSpacer = spacer;

        // Places the boxes left to right, each one customer width plus one padding gap after the
        // previous one.
        int x = customerPadding;
        for (int i = 0; i < Minigames.minigameCustomersAmmount; i++) {
            customerBoxX[i] = x;
            x += customerWidth + customerPadding;
        }
    }

    /**
     * Replaces Game.infoBox with a new box 4 scaled units inside the text area on each side. It
     * adds the text, then image 2 frame 1 between two spacers, and sets textoutputHeight to the
     * content height, kept between the minimum and maximum. drawMinigame reads that height when it
     * draws the frame.
     */
    public static void fillMinigameInstructionBox(String text, boolean altStyle) {
        Game.infoBox = new Smartbox(textoutputWidth - (8 * Config.SCALE) / standard_scale, textoutputHeight
                - (8 * Config.SCALE) / standard_scale, 0, 1);
        Game.infoBox.setScrollDelay(0, 0);
        // Die Scrollbar wird verschoben, damit sie an den Rand angepasst ist
        Game.infoBox.setScrollbarOffset(textoutputWidth - (12 * Config.SCALE) / standard_scale + (2 * Gfx
                .getImageWidth(298)) / standard_scale - (3 * Config.SCALE) / 4);
        
        // The two style arrays differ only at index 3 (1 for normal, 2 for altStyle); index 1 is
        // left at 0.
        int text_style[] = new int[7];
        int highlight_style[] = new int[7];
        text_style[0] = 17;
        text_style[2] = Gfx.getFontHeight(1);
        text_style[3] = 1;
        text_style[4] = 0;
        text_style[5] = Gfx.getColor(27);
        text_style[6] = 0;

        highlight_style[0] = 17;
        highlight_style[2] = Gfx.getFontHeight(1);
        highlight_style[3] = 2;
        highlight_style[4] = 0;
        highlight_style[5] = Gfx.getColor(27);
        highlight_style[6] = 0;
        
        if (!altStyle) {
            Game.infoBox.addText(text, text_style);
        } else {
            Game.infoBox.addText(text, highlight_style);
        }
        Game.infoBox.addSpacer(new Byte((byte) ((4 * Config.SCALE) / standard_scale)), GameData.standardSpacer);
        Game.infoBox.addImage(2, 1, GameData.standardImg);
        Game.infoBox.addSpacer(new Byte((byte) ((4 * Config.SCALE) / standard_scale)), GameData.standardSpacer);

        // The height restarts from the minimum on every call, so a short text shrinks the box
        // again. For example, with a minimum of 45 and a maximum of 100, content of 120 gives 100
        // and content of 30 gives 45.
        textoutputHeight = textoutputMinHeight;
        if (Game.infoBox.getContentHeight() > textoutputHeight)
            textoutputHeight = Game.infoBox.getContentHeight();
        if (textoutputHeight > textoutputMaxHeight)
            textoutputHeight = textoutputMaxHeight;

        // Keeps the box's own height equal to the clamped height, so the content is not painted
        // past the drawn frame.
        Game.infoBox.height = textoutputHeight;
    }

    /**
     * Later calls paint over earlier ones, so the instruction box and the HUD always stay above
     * the table and the customers.
     */
    public static void drawMinigame(Graphics g) {

        drawBackground(g);
        if (Minigames.minigameStyle == Minigames.GAMESTYLE_BLACKJACK)
            MinigameBlackjack.draw(g);
        if (Minigames.minigameStyle == Minigames.GAMESTYLE_ROULETTE)
            MinigameRoulette.draw(g);
        drawCustomers(g);

        if (Minigames.infoEventRunning && !Minigames.infoEventHideBox) {
            // The frame is 4 * SCALE taller than the text height, and the text is inset by 2 *
            // SCALE, giving equal margins at top and bottom.
            Gfx.drawTiledBox(g, textoutputX, textoutputY, textoutputWidth, textoutputHeight + (8 * Config.SCALE) / 2,
                    298, -1, 16316141, true);
            if (Game.infoBox != null)
                Game.infoBox.paint(g, textoutputX + (4 * Config.SCALE) / 2, textoutputY + (4 * Config.SCALE) / 2, Graphics.LEFT
                        | Graphics.TOP);
        }

        if (!Minigames.finishGame && Minigames.selectionRunning && !Minigames.infoEventRunning) {
            // j steps through 0 to 4 at one step per frame multiplier, pushing the arrows outward
            // by j pixels; minigameAnim 13 with multiplier 2 gives 6 % 5 = 1.
            int j = (Minigames.minigameAnim / Minigames.getMinigameFrameMultiplier()) % 5;
            
            int yOffset = 0;
            if (Minigames.minigameStyle == Minigames.GAMESTYLE_BLACKJACK)
                yOffset = (0 * Config.SCALE) / standard_scale;
            if (Minigames.minigameStyle == Minigames.GAMESTYLE_ROULETTE)
                yOffset = (0 * Config.SCALE) / standard_scale;
            
            // Frames 1, 2 and 0 of image 33 are anchored to the left edge, the right edge and the
            // top edge of the selection frame, vertically centred between selectionTop and
            // selectionBottom.
            Gfx.drawImage(g, selectionLeft - j, (selectionTop + selectionBottom) / 2 + yOffset, 33, 1, Graphics.RIGHT
                    | Graphics.VCENTER);
            Gfx.drawImage(g, selectionRight + j, (selectionTop + selectionBottom) / 2 + yOffset, 33, 2, Graphics.LEFT
                    | Graphics.VCENTER);
            Gfx.drawImage(g, (selectionLeft + selectionRight) / 2, selectionTop - j + yOffset, 33, 0, Graphics.HCENTER
                    | Graphics.BOTTOM);
        }

        drawHUD(g);
    }

    /**
     * Gezeichnet wird der gekachelte Hintergrund
     */
    public static void drawBackground(Graphics g) {

        // Tiles frame 17 of image 27 from the origin in image-sized steps; the last row and column
        // may overhang the canvas edge.
        for (int i = 0; i < Gfx.canvasHeight; i += Gfx.getImageHeight(27)) {
            for (int j = 0; j < Gfx.canvasWidth; j += Gfx.getImageWidth(27)) {
                Gfx.drawImage(g, j, i, 27, 17, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Gezeichnet wird der Hud
     */
    public static void drawHUD(Graphics g) {
        // The top bar is image 28, the same height prepareMinigameLayout reserves above the text
        // box.
        Gfx.drawTiledBarX(g, 0, 0, Gfx.canvasWidth, 28);

        int y = (6 * Config.SCALE) / standard_scale;
        int x = (2 * Config.SCALE) / standard_scale;
        // Shows the round number counted from one and capped at maxRound, then separator frame 8,
        // then maxRound; round 4 of 5 shows 5 and 5.
        Gfx.drawNumber(g, x, y, Math.min(Minigames.round + 1, Minigames.maxRound), 6, 62);

        x += Gfx.getImageWidth(62);
        Gfx.drawImage(g, x, y, 65, 8, Graphics.VCENTER | Graphics.LEFT);
        x += Gfx.getImageWidth(65);
        Gfx.drawNumber(g, x, y, Minigames.maxRound, 6, 62);

        x = Gfx.canvasWidth - (2 * Config.SCALE) / standard_scale;
        // Cash is drawn right-aligned as its absolute value, then x moves left past its digits
        // plus one unit; a negative amount adds frame 5 of image 65 before the icon.
        Gfx.drawNumber(g, x, y, Math.abs(Minigames.cash), 10, 62);
        x -= DrawFunctions.getDigits(Math.abs(Minigames.cash)) * Gfx.getImageWidth(62) + (Config.SCALE / standard_scale);

        if (Minigames.cash < 0) {
            Gfx.drawImage(g, x, y, 65, 5, Graphics.VCENTER | Graphics.RIGHT);
            x -= Gfx.getImageWidth(65);
        }
        Gfx.drawImage(g, x, y, 30, 0, Graphics.VCENTER | Graphics.RIGHT);

        // The cheat bar starts a quarter of the way across the canvas, after the icon, and its
        // inner fill is 4 units smaller than the frame to leave a 2-unit border.
        int xOffset = Gfx.canvasWidth / 4;
        xOffset += Gfx.getImageWidth(30) - (4 * Config.SCALE) / standard_scale;

        int barFullWidth = (Gfx.canvasWidth / 2) - spacer - Gfx.getImageWidth(30);
        int barWidth = barFullWidth - (4 * Config.SCALE) / standard_scale;
        int barHeight = Gfx.getImageHeight(31) - (4 * Config.SCALE) / standard_scale;
        Gfx.drawTiledBarX(g, xOffset, y - (Gfx.getImageHeight(31) / 2), barFullWidth, 31);
        Gfx.drawImage(g, xOffset - (spacer / 2), y, 30, 1, Graphics.VCENTER | Graphics.RIGHT);

        int yOffset = 0;
        // Pixel corrections per screen density: high density adds 5 to the width and 2 to the
        // height and moves the fill 4 left and 3 up; low density changes nothing; any other
        // density adjusts each value by 1.
        if (J2MEActivity.getInstance().getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_HIGH) {
            barWidth += 5;
            barHeight += 2;
            xOffset -= 4;
            yOffset -= 3;
        } else if (J2MEActivity.getInstance().getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_LOW) {
            // keine Korrektur bei niedriger Dichte
        } else {
            xOffset -= 1;
            yOffset -= 1;
            barHeight += 1;
            barWidth += 1;
        }

        // The clip width follows cheatLevel, so the fills below only show up to the current level;
        // barWidth 100 with cheatLevel 30 of 100 shows 30 pixels.
        g.setClip(xOffset + (2 * Config.SCALE) / standard_scale, y - (Gfx.getImageHeight(31) / 2) + (2 * Config.SCALE)
                / standard_scale + yOffset, (barWidth * Minigames.cheatLevel) / Minigames.cheatLevelMax, barHeight, true);

        // Warnlevel als Prozentwert
        int warn = Math.max(Minigames.warning, 0);
        // Negative warnings count as 0. The fill goes from green (0,192,0) at 0 to red (255,0,0)
        // at 100 and covers the bar up to the critical border.
        g.setColor(255 * warn / 100, 192 * (100 - warn) / 100, 0);
        g.fillRect(xOffset + (2 * Config.SCALE) / standard_scale, y - (Gfx.getImageHeight(31) / 2)
                + (2 * Config.SCALE) / standard_scale + yOffset, (barWidth * Minigames.cheatLevelCritBorder) / Minigames.cheatLevelMax, barHeight);

        int barOffsetEx = (Minigames.cheatLevelCritBorder * (barWidth) / Minigames.cheatLevelMax);
        int colorCount = 8;
        // Farbverlauf hinter der kritischen Grenze, endet am Ende des Balkens
        for (int i = 0; i < colorCount; i = (barOffsetEx > barWidth ? colorCount : i) + 1) {
            int k = (i * 24);
            int k2 = (k)+(64);

            int r = (255 * warn + (k2) * (100 - warn)) / 100;
            int gr = ((192 - (k)) * (100 - warn)) / 100;
            int b = 0;
            g.setColor(r, gr, b);
            g.fillRect(xOffset + (2 * Config.SCALE) / standard_scale + barOffsetEx, y
                    - (Gfx.getImageHeight(31) / 2) + (2 * Config.SCALE) / standard_scale + yOffset, (2 * Config.SCALE)
                    / standard_scale, barHeight);
            barOffsetEx += (2 * Config.SCALE) / standard_scale;
        }
        // Whatever width the stripes did not reach is filled with red, turning pinker as the
        // warning rises.
        if (barOffsetEx < barWidth) {
            int r = 255;
            int gr = 63 * warn / 100;
            int b = 63 * warn / 100;
            g.setColor(r, gr, b);
            g.fillRect(xOffset + (2 * Config.SCALE) / standard_scale + barOffsetEx, y - (Gfx.getImageHeight(31) / 2)
                    + (2 * Config.SCALE) / standard_scale + yOffset, (barWidth - barOffsetEx), barWidth);
        }

        g.resetClip();

        // The marker position uses the full bar width, and xOffset is recomputed here so the
        // density correction does not move the marker.
        int barCritVal = (Minigames.cheatLevelCritBorder * (barFullWidth) / Minigames.cheatLevelMax);
        xOffset = Gfx.canvasWidth / 4;
        xOffset += Gfx.getImageWidth(30) - (4 * Config.SCALE) / standard_scale;
        Gfx.drawImage(g, barCritVal + xOffset, y, 32, 0, Graphics.HCENTER | Graphics.VCENTER);
    }

    public static void drawCustomers(Graphics g) {

        for (int i = 0; i < Minigames.minigameCustomersAmmount; i++) {
            // Slot i uses image 34 + i, so each customer slot has its own consecutive image.
            Gfx.drawImage(g, customerBoxX[i], customerBoxY[i], i + 34, 0, Graphics.TOP | Graphics.LEFT);
            int xOffset = customerBoxX[i] + (10 * Config.SCALE) / 4;
            int yOffset = customerBoxY[i] + (6 * Config.SCALE) / standard_scale;

            int hair = MovingObjects.getOpticHair(MovingObjects.people[Minigames.minigameCustomers[i]][22]);
            int gender = MovingObjects.getOpticGender(MovingObjects.people[Minigames.minigameCustomers[i]][22]);

            int pnt = -1;
            int hairImg = -1;
            // Gender 0 uses images 220/216; gender 1 uses 221/217 and is drawn slightly higher;
            // any other value sets pnt to -1.
            switch (gender) {
            case 0:
                pnt = 220;
                hairImg = 216;
                break;
            case 1:
                yOffset -= (6 * Config.SCALE_INGAME) / 8;
                pnt = 221;
                hairImg = 217;
                break;
            default:
                pnt = -1;
                break;
            }

            Gfx.drawImage(g, xOffset, yOffset, pnt, 0, Graphics.VCENTER | Graphics.HCENTER);

            // A hair value of 0 draws no hair; value n draws frame n - 1.
            if (hair - 1 >= 0)
                Gfx.drawImage(g, xOffset, yOffset - (1 * Config.SCALE_INGAME) / 2, hairImg, hair - 1,
                        Graphics.VCENTER | Graphics.HCENTER);

            if (Minigames.minigameStyle == Minigames.GAMESTYLE_BLACKJACK) {
                // Scores from 0 to 21 are drawn as digits; negative scores and scores above
                // BLACKJACK_VALUE draw nothing.
                if (Minigames.customerScore[i] >= 0 && Minigames.customerScore[i] < 22) {
                    Gfx.drawNumber(g, customerBoxX[i] + (12 * Config.SCALE) / standard_scale, customerBoxY[i]
                            + (3 * Config.SCALE) / standard_scale, Minigames.customerScore[i], 17, 64);
                }
                if (Minigames.customerScore[i] >= 22 && Minigames.customerScore[i] < BLACKJACK_VALUE) {
                    // Four-step cycle: step 0 is image 53 frame 0; steps 1, 2 and 3 are image 54
                    // frames 0, 1 and 0. It is centred on the row where the digits would be.
                    int j = (Minigames.minigameAnim / Minigames.getMinigameFrameMultiplier()) % 4;
                    int j2 = 53;
                    if (j > 0) {
                        j -= 1;
                        j2 = 54;
                        if (j == 2)
                            j = 0;
                    }
                    Gfx.drawImage(g, customerBoxX[i] + (12 * Config.SCALE) / standard_scale, customerBoxY[i] + (3 * Config.SCALE)
                            / standard_scale + (Gfx.getImageHeight(64)) / 2 - (Gfx.getImageHeight(j2) / 2), j2, j, Graphics.HCENTER
                            | Graphics.TOP);
                }
                if (Minigames.customerScore[i] == BLACKJACK_VALUE) {
                    // Three-step cycle: image 55 frame 0, then image 56 frames 0 and 1.
                    int j = (Minigames.minigameAnim / Minigames.getMinigameFrameMultiplier()) % 3;
                    int j2 = 55;
                    if (j > 0) {
                        j -= 1;
                        j2 = 56;
                    }
                    Gfx.drawImage(g, customerBoxX[i] + (12 * Config.SCALE) / standard_scale, customerBoxY[i] + (3 * Config.SCALE)
                            / standard_scale + (Gfx.getImageHeight(64)) / 2 - (Gfx.getImageHeight(j2) / 2), j2, j, Graphics.HCENTER
                            | Graphics.TOP);
                }
            }
        }
    }

    /**
     * Draws chip image 37 + colorMod. For bets of 10 or more, the tens digit goes half a digit
     * left and the units digit half a digit right; bet 25 draws digit frames 2 and 5, both 1 pixel
     * above y.
     */
    public static void drawCoin(Graphics g, int x, int y, int bet, int colorMod) {
        int xOffset = 0;
        Gfx.drawImage(g, x, y, 37 + colorMod, 0, Graphics.VCENTER | Graphics.HCENTER);
        if (bet >= 10) {
            Gfx.drawImage(g, x + (-Gfx.getImageWidth(63) / 2 + (1 * Config.SCALE) / 4), y - 1, 63, bet / 10,
                    Graphics.VCENTER | Graphics.HCENTER);
            xOffset = (Gfx.getImageWidth(63) / 2 - (1 * Config.SCALE) / 4);
        }

        Gfx.drawImage(g, x + xOffset, y - 1, 63, bet % 10, Graphics.VCENTER | Graphics.HCENTER);
    }

    public static void drawTimer(Graphics g, int x, int y, int timer) {
        // Centres four glyphs on x: digit 0, separator frame 7, then the tens and units of timer;
        // timer 37 draws 0, the separator, 3 and 7.
        int xOffset = x - (Gfx.getImageWidth(62) * 2 + Gfx.getImageWidth(65)) / 2;
        Gfx.drawImage(g, xOffset, y - (1 * Config.SCALE) / standard_scale, 62, 0, Graphics.VCENTER | Graphics.HCENTER);
        xOffset += Gfx.getImageWidth(62);
        Gfx.drawImage(g, xOffset + (Gfx.getImageWidth(65) - Gfx.getImageWidth(62)) / 2, y - (1 * Config.SCALE) / standard_scale, 65, 7,
                Graphics.VCENTER | Graphics.HCENTER);
        xOffset += Gfx.getImageWidth(65);
        Gfx.drawImage(g, xOffset, y - (1 * Config.SCALE) / standard_scale, 62, timer / 10,
                Graphics.VCENTER | Graphics.HCENTER);
        Gfx.drawImage(g, xOffset + Gfx.getImageWidth(62), y - (1 * Config.SCALE) / standard_scale, 62,
                timer % 10, Graphics.VCENTER | Graphics.HCENTER);
    }
}
