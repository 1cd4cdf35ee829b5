/*
 * Gives each image an integer id, and gives almost every id a boolean _AVAILABLE flag, as shared
 * constants. Most ids are chained, each one the previous id plus one. Some runs start at
 * hard-coded numbers, and those numbers make the runs fit end to end. Together the runs fill 0 to
 * 253 and 290 to 333, and no two ids are equal. Flags for plain images are true. Flags for
 * mirrored _INV or _INVERT variants copy Config.GRAPHICS_USE_TRANSFORMS, so those variants count
 * as available only when that setting is on.
 */
package com.hg.casinocrime.conf;

/**
 * Fields declared in an interface are implicitly public, static and final. Any class that
 * implements or names Images therefore reads the same values, and none of them can be reassigned
 * at run time.
 */
public interface Images
{

    /**
     * The first run covers 0 to 5 for menu and push-bar images. The curtain images continue it at
     * 6 to 11.
     */
    int MENU_LOGO = 0;
    boolean MENU_LOGO_AVAILABLE = true;
    /**
     * Each chained id is a compile-time constant, so Java copies the number into every class that
     * uses it. For example, MENU_LOGO_FULL is 0 + 1 = 1. Inserting an entry here shifts every
     * later chained id, and callers only see the new numbers once they are recompiled.
     */
    int MENU_LOGO_FULL = MENU_LOGO + 1;
    boolean MENU_LOGO_FULL_AVAILABLE = true;
    int MENU_ICONS = MENU_LOGO_FULL + 1;
    boolean MENU_ICONS_AVAILABLE = true;
    int MENU_SWITCH = MENU_ICONS + 1;
    boolean MENU_SWITCH_AVAILABLE = true;
    int HUD_PUSH_BAR = MENU_SWITCH + 1;
    boolean HUD_PUSH_BAR_AVAILABLE = true;
    int HUD_PUSH_POINTER = HUD_PUSH_BAR + 1;
    boolean HUD_PUSH_POINTER_AVAILABLE = true;
    
    /**
     * Curtain ids alternate between a plain image and its mirrored image: CURTAIN_TOP is 6 and its
     * _INV is 7, TOP_LEFT is 8 and 9, BENEATH_INNER is 10 and 11. Here a mirrored curtain is
     * always its original plus one, unlike the wall and object blocks further down.
     */
    int CURTAIN_TOP = HUD_PUSH_POINTER + 1;
    boolean CURTAIN_TOP_AVAILABLE = true;
    int CURTAIN_TOP_INV = CURTAIN_TOP + 1;
    /**
     * A mirrored id keeps its number even when Config.GRAPHICS_USE_TRANSFORMS is false. Only this
     * flag reports the image as not available, so the ids after it do not move.
     */
    boolean CURTAIN_TOP_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    int CURTAIN_TOP_LEFT = CURTAIN_TOP_INV + 1;
    boolean CURTAIN_TOP_LEFT_AVAILABLE = true;
    int CURTAIN_TOP_LEFT_INV = CURTAIN_TOP_LEFT + 1;
    boolean CURTAIN_TOP_LEFT_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    int CURTAIN_BENEATH_INNER = CURTAIN_TOP_LEFT_INV + 1;
    boolean CURTAIN_BENEATH_INNER_AVAILABLE = true;
    int CURTAIN_BENEATH_INNER_INV = CURTAIN_BENEATH_INNER + 1;
    boolean CURTAIN_BENEATH_INNER_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;

    /**
     * The chain from MENU_LOGO stops at 11, so this run restarts at a fixed 20. FLOOR_TILES 20,
     * MENU_WALLPAPER 21, MENU_GLITTER 22, LOADING_EMPTY 23 and LOADING_FULL 24 follow. The gap
     * from 12 to 19 is filled by the FLOOR_CENTER and MENU_BALL runs declared below.
     */
    int FLOOR_TILES = 20;
    boolean FLOOR_TILES_AVAILABLE = true;
    int MENU_WALLPAPER = FLOOR_TILES + 1;
    boolean MENU_WALLPAPER_AVAILABLE = true;

    int MENU_GLITTER = MENU_WALLPAPER + 1;
    boolean MENU_GLITTER_AVAILABLE = true;
    
    int LOADING_EMPTY = MENU_GLITTER + 1;
    boolean LOADING_EMPTY_AVAILABLE = true;
    int LOADING_FULL = LOADING_EMPTY + 1;
    boolean LOADING_FULL_AVAILABLE = true;

    /**
     * Fixed at 33, directly above MINIGAME_ALERT_SLIDER 32. The customer box and chip ids chain on
     * from this value further down, at 34 and up.
     */
    int MINIGAME_ARROWS = 33;
    boolean MINIGAME_ARROWS_AVAILABLE = true;

    /**
     * The four floor-center ids take 12 to 15. They sit between CURTAIN_BENEATH_INNER_INV 11 and
     * MENU_BALL 16.
     */
    int FLOOR_CENTER = 12;
    boolean FLOOR_CENTER_AVAILABLE = true;
    int FLOOR_CENTER_ANIM = FLOOR_CENTER + 1;
    boolean FLOOR_CENTER_ANIM_AVAILABLE = true;
    int FLOOR_CENTER_CROSS = FLOOR_CENTER_ANIM + 1;
    boolean FLOOR_CENTER_CROSS_AVAILABLE = true;
    int FLOOR_CENTER_CROSS_ANIM = FLOOR_CENTER_CROSS + 1;
    boolean FLOOR_CENTER_CROSS_ANIM_AVAILABLE = true;

    /**
     * MENU_BALL and the three money images take 16 to 19, ending just below FLOOR_TILES 20. Adding
     * a fifth chained entry here would give it 20 and clash with FLOOR_TILES.
     */
    int MENU_BALL = 16;
    boolean MENU_BALL_AVAILABLE = true;
    int MENU_MONEY_1 = MENU_BALL + 1;
    boolean MENU_MONEY_1_AVAILABLE = true;
    int MENU_MONEY_2 = MENU_MONEY_1 + 1;
    boolean MENU_MONEY_2_AVAILABLE = true;
    int MENU_MONEY_3 = MENU_MONEY_2 + 1;
    boolean MENU_MONEY_3_AVAILABLE = true;

    /** interaction selection */
    int ICONS_ACTIONS = 26;
    boolean ICONS_ACTIONS_AVAILABLE = true;
    /**
     * ICONS_EMPLOYEES is 25, one below ICONS_ACTIONS 26, although it is declared after it. Only
     * the initializer values decide the numbers, not the order of the lines.
     */
    int ICONS_EMPLOYEES = 25;
    boolean ICONS_EMPLOYEES_AVAILABLE = true;

    /**
     * Chained from ICONS_ACTIONS 26. The minigame background and HUD run gives 27 to 32, ending
     * with MINIGAME_ALERT_SLIDER at 32, just below MINIGAME_ARROWS 33.
     */
    int MINIGAME_BACKGROUND = ICONS_ACTIONS + 1;
    boolean MINIGAME_BACKGROUND_AVAILABLE = true;
    int MINIGAME_HUD_TOP = MINIGAME_BACKGROUND + 1;
    boolean MINIGAME_HUD_TOP_AVAILABLE = true;
    int MINIGAME_HUD_BOTTOM = MINIGAME_HUD_TOP + 1;
    boolean MINIGAME_HUD_BOTTOM_AVAILABLE = true;
    int MINIGAME_HUD_CHIPS = MINIGAME_HUD_BOTTOM + 1;
    boolean MINIGAME_HUD_CHIPS_AVAILABLE = true;
    int MINIGAME_ALERT_BAR = MINIGAME_HUD_CHIPS + 1;
    boolean MINIGAME_ALERT_BAR_AVAILABLE = true;
    int MINIGAME_ALERT_SLIDER = MINIGAME_ALERT_BAR + 1;
    boolean MINIGAME_ALERT_SLIDER_AVAILABLE = true;

    /**
     * Chained from MINIGAME_ARROWS 33. The three customer box tops take 34 to 36 and the three
     * chips take 37 to 39. Chip 3 at 39 sits just below MINIGAME_LAYOUT_ROULETTE 40.
     */
    int MINIGAME_CUSTOMER_BOX_TOP_1 = MINIGAME_ARROWS + 1;
    boolean MINIGAME_CUSTOMER_BOX_TOP_1_AVAILABLE = true;
    int MINIGAME_CUSTOMER_BOX_TOP_2 = MINIGAME_CUSTOMER_BOX_TOP_1 + 1;
    boolean MINIGAME_CUSTOMER_BOX_TOP_2_AVAILABLE = true;
    int MINIGAME_CUSTOMER_BOX_TOP_3 = MINIGAME_CUSTOMER_BOX_TOP_2 + 1;
    boolean MINIGAME_CUSTOMER_BOX_TOP_3_AVAILABLE = true;

    int MINIGAME_CUSTOMER_CHIP_1 = MINIGAME_CUSTOMER_BOX_TOP_3 + 1;
    boolean MINIGAME_CUSTOMER_CHIP_1_AVAILABLE = true;
    int MINIGAME_CUSTOMER_CHIP_2 = MINIGAME_CUSTOMER_CHIP_1 + 1;
    boolean MINIGAME_CUSTOMER_CHIP_2_AVAILABLE = true;
    int MINIGAME_CUSTOMER_CHIP_3 = MINIGAME_CUSTOMER_CHIP_2 + 1;
    boolean MINIGAME_CUSTOMER_CHIP_3_AVAILABLE = true;

    /**
     * Fixed at 216, one above CURSOR_SELECTOR_RED 215. Hair and head ids alternate M and W, front
     * before rear. Hair gives M front 216, W front 217, M rear 218, W rear 219. Heads give 220 to
     * 223 in the same pattern.
     */
    int PLAYER_M_HAIR_FRONT = 216;
    boolean PLAYER_M_HAIR_FRONT_AVAILABLE = true;
    int PLAYER_W_HAIR_FRONT = PLAYER_M_HAIR_FRONT + 1;
    boolean PLAYER_W_HAIR_FRONT_AVAILABLE = true;
    int PLAYER_M_HAIR_REAR = PLAYER_W_HAIR_FRONT + 1;
    boolean PLAYER_M_HAIR_REAR_AVAILABLE = true;
    int PLAYER_W_HAIR_REAR = PLAYER_M_HAIR_REAR + 1;
    boolean PLAYER_W_HAIR_REAR_AVAILABLE = true;

    int PLAYER_M_HEAD_FRONT = PLAYER_W_HAIR_REAR + 1;
    boolean PLAYER_M_HEAD_FRONT_AVAILABLE = true;
    int PLAYER_W_HEAD_FRONT = PLAYER_M_HEAD_FRONT + 1;
    boolean PLAYER_W_HEAD_FRONT_AVAILABLE = true;
    int PLAYER_M_HEAD_REAR = PLAYER_W_HEAD_FRONT + 1;
    boolean PLAYER_M_HEAD_REAR_AVAILABLE = true;
    int PLAYER_W_HEAD_REAR = PLAYER_M_HEAD_REAR + 1;
    boolean PLAYER_W_HEAD_REAR_AVAILABLE = true;

    /**
     * Front torsos run through seven M letters A to G (224 to 230) and then seven W letters (231
     * to 237). For letter offset n from 0 to 6, the M id is 224 + n, and the W id is the M id + 7.
     * For example, M_TORSO_D_FRONT 227 pairs with W_TORSO_D_FRONT 234.
     */
    int PLAYER_M_TORSO_A_FRONT = PLAYER_W_HEAD_REAR + 1;
    boolean PLAYER_M_TORSO_A_FRONT_AVAILABLE = true;
    int PLAYER_M_TORSO_B_FRONT = PLAYER_M_TORSO_A_FRONT + 1;
    boolean PLAYER_M_TORSO_B_FRONT_AVAILABLE = true;
    int PLAYER_M_TORSO_C_FRONT = PLAYER_M_TORSO_B_FRONT + 1;
    boolean PLAYER_M_TORSO_C_FRONT_AVAILABLE = true;
    int PLAYER_M_TORSO_D_FRONT = PLAYER_M_TORSO_C_FRONT + 1;
    boolean PLAYER_M_TORSO_D_FRONT_AVAILABLE = true;
    int PLAYER_M_TORSO_E_FRONT = PLAYER_M_TORSO_D_FRONT + 1;
    boolean PLAYER_M_TORSO_E_FRONT_AVAILABLE = true;
    int PLAYER_M_TORSO_F_FRONT = PLAYER_M_TORSO_E_FRONT + 1;
    boolean PLAYER_M_TORSO_F_FRONT_AVAILABLE = true;
    int PLAYER_M_TORSO_G_FRONT = PLAYER_M_TORSO_F_FRONT + 1;
    boolean PLAYER_M_TORSO_G_FRONT_AVAILABLE = true;
    int PLAYER_W_TORSO_A_FRONT = PLAYER_M_TORSO_G_FRONT + 1;
    boolean PLAYER_W_TORSO_A_FRONT_AVAILABLE = true;
    int PLAYER_W_TORSO_B_FRONT = PLAYER_W_TORSO_A_FRONT + 1;
    boolean PLAYER_W_TORSO_B_FRONT_AVAILABLE = true;
    int PLAYER_W_TORSO_C_FRONT = PLAYER_W_TORSO_B_FRONT + 1;
    boolean PLAYER_W_TORSO_C_FRONT_AVAILABLE = true;
    int PLAYER_W_TORSO_D_FRONT = PLAYER_W_TORSO_C_FRONT + 1;
    boolean PLAYER_W_TORSO_D_FRONT_AVAILABLE = true;
    int PLAYER_W_TORSO_E_FRONT = PLAYER_W_TORSO_D_FRONT + 1;
    boolean PLAYER_W_TORSO_E_FRONT_AVAILABLE = true;
    int PLAYER_W_TORSO_F_FRONT = PLAYER_W_TORSO_E_FRONT + 1;
    boolean PLAYER_W_TORSO_F_FRONT_AVAILABLE = true;
    int PLAYER_W_TORSO_G_FRONT = PLAYER_W_TORSO_F_FRONT + 1;
    boolean PLAYER_W_TORSO_G_FRONT_AVAILABLE = true;

    /**
     * Fixed at 252 for M and 253 for W. These come directly after PLAYER_W_TORSO_G_REAR 251, which
     * is declared further down.
     */
    int PLAYER_M_TORSO_PLAY = 252;
    boolean PLAYER_M_TORSO_PLAY_AVAILABLE = true;
    int PLAYER_W_TORSO_PLAY = PLAYER_M_TORSO_PLAY + 1;
    boolean PLAYER_W_TORSO_PLAY_AVAILABLE = true;

    /**
     * Chained from PLAYER_W_TORSO_G_FRONT 237, not from the play torsos just above. M rear torsos
     * take 238 to 244 and W rear torsos take 245 to 251. Each rear torso is its matching front +
     * 14, for example M_TORSO_C_FRONT 226 and M_TORSO_C_REAR 240.
     */
    int PLAYER_M_TORSO_A_REAR = PLAYER_W_TORSO_G_FRONT + 1;
    boolean PLAYER_M_TORSO_A_REAR_AVAILABLE = true;
    int PLAYER_M_TORSO_B_REAR = PLAYER_M_TORSO_A_REAR + 1;
    boolean PLAYER_M_TORSO_B_REAR_AVAILABLE = true;
    int PLAYER_M_TORSO_C_REAR = PLAYER_M_TORSO_B_REAR + 1;
    boolean PLAYER_M_TORSO_C_REAR_AVAILABLE = true;
    int PLAYER_M_TORSO_D_REAR = PLAYER_M_TORSO_C_REAR + 1;
    boolean PLAYER_M_TORSO_D_REAR_AVAILABLE = true;
    int PLAYER_M_TORSO_E_REAR = PLAYER_M_TORSO_D_REAR + 1;
    boolean PLAYER_M_TORSO_E_REAR_AVAILABLE = true;
    int PLAYER_M_TORSO_F_REAR = PLAYER_M_TORSO_E_REAR + 1;
    boolean PLAYER_M_TORSO_F_REAR_AVAILABLE = true;
    int PLAYER_M_TORSO_G_REAR = PLAYER_M_TORSO_F_REAR + 1;
    boolean PLAYER_M_TORSO_G_REAR_AVAILABLE = true;
    int PLAYER_W_TORSO_A_REAR = PLAYER_M_TORSO_G_REAR + 1;
    boolean PLAYER_W_TORSO_A_REAR_AVAILABLE = true;
    int PLAYER_W_TORSO_B_REAR = PLAYER_W_TORSO_A_REAR + 1;
    boolean PLAYER_W_TORSO_B_REAR_AVAILABLE = true;
    int PLAYER_W_TORSO_C_REAR = PLAYER_W_TORSO_B_REAR + 1;
    boolean PLAYER_W_TORSO_C_REAR_AVAILABLE = true;
    int PLAYER_W_TORSO_D_REAR = PLAYER_W_TORSO_C_REAR + 1;
    boolean PLAYER_W_TORSO_D_REAR_AVAILABLE = true;
    int PLAYER_W_TORSO_E_REAR = PLAYER_W_TORSO_D_REAR + 1;
    boolean PLAYER_W_TORSO_E_REAR_AVAILABLE = true;
    int PLAYER_W_TORSO_F_REAR = PLAYER_W_TORSO_E_REAR + 1;
    boolean PLAYER_W_TORSO_F_REAR_AVAILABLE = true;
    int PLAYER_W_TORSO_G_REAR = PLAYER_W_TORSO_F_REAR + 1;
    boolean PLAYER_W_TORSO_G_REAR_AVAILABLE = true;

    /**
     * Fixed at 191, one above TROPHY_WALL_SAFE_INV 190. There are five floor sets with three
     * levels each, so FLOOR_nn_Lk = 191 + 3*(nn-1) + (k-1). For example, FLOOR_04_L2 = 191 + 9 + 1
     * = 201, and FLOOR_05_L3 ends the set at 205.
     */
    int FLOOR_01_L1 = 191;
    boolean FLOOR_01_L1_AVAILABLE = true;
    int FLOOR_01_L2 = FLOOR_01_L1 + 1;
    boolean FLOOR_01_L2_AVAILABLE = true;
    int FLOOR_01_L3 = FLOOR_01_L2 + 1;
    boolean FLOOR_01_L3_AVAILABLE = true;
    int FLOOR_02_L1 = FLOOR_01_L3 + 1;
    boolean FLOOR_02_L1_AVAILABLE = true;
    int FLOOR_02_L2 = FLOOR_02_L1 + 1;
    boolean FLOOR_02_L2_AVAILABLE = true;
    int FLOOR_02_L3 = FLOOR_02_L2 + 1;
    boolean FLOOR_02_L3_AVAILABLE = true;
    int FLOOR_03_L1 = FLOOR_02_L3 + 1;
    boolean FLOOR_03_L1_AVAILABLE = true;
    int FLOOR_03_L2 = FLOOR_03_L1 + 1;
    boolean FLOOR_03_L2_AVAILABLE = true;
    int FLOOR_03_L3 = FLOOR_03_L2 + 1;
    boolean FLOOR_03_L3_AVAILABLE = true;
    int FLOOR_04_L1 = FLOOR_03_L3 + 1;
    boolean FLOOR_04_L1_AVAILABLE = true;
    int FLOOR_04_L2 = FLOOR_04_L1 + 1;
    boolean FLOOR_04_L2_AVAILABLE = true;
    int FLOOR_04_L3 = FLOOR_04_L2 + 1;
    boolean FLOOR_04_L3_AVAILABLE = true;
    int FLOOR_05_L1 = FLOOR_04_L3 + 1;
    boolean FLOOR_05_L1_AVAILABLE = true;
    int FLOOR_05_L2 = FLOOR_05_L1 + 1;
    boolean FLOOR_05_L2_AVAILABLE = true;
    int FLOOR_05_L3 = FLOOR_05_L2 + 1;
    boolean FLOOR_05_L3_AVAILABLE = true;

    /**
     * FLOOR_X_L takes 206, then OUTSIDE_SET_1 takes 207 and its flare 208.
     */
    int FLOOR_X_L = FLOOR_05_L3 + 1;
    boolean FLOOR_X_L_AVAILABLE = true;

    int OUTSIDE_SET_1 = FLOOR_X_L + 1;
    boolean OUTSIDE_SET_1_AVAILABLE = true;
    int OUTSIDE_SET_1_FLARE = OUTSIDE_SET_1 + 1;
    boolean OUTSIDE_SET_1_FLARE_AVAILABLE = true;

    /**
     * The selector images take 209 to 215. FLOOR_SELECTOR_GREY_SOLID_INVERT at 211 is its original
     * 210 plus one, and only it is gated by Config.GRAPHICS_USE_TRANSFORMS. CURSOR_SELECTOR_RED
     * ends the run at 215, one below PLAYER_M_HAIR_FRONT 216.
     */
    int FLOOR_SELECTOR_GREEN_SOLID = OUTSIDE_SET_1_FLARE + 1;
    boolean FLOOR_SELECTOR_GREEN_SOLID_AVAILABLE = true;
    int FLOOR_SELECTOR_GREY_SOLID = FLOOR_SELECTOR_GREEN_SOLID + 1;
    boolean FLOOR_SELECTOR_GREY_SOLID_AVAILABLE = true;
    int FLOOR_SELECTOR_GREY_SOLID_INVERT = FLOOR_SELECTOR_GREY_SOLID + 1;
    boolean FLOOR_SELECTOR_GREY_SOLID_INVERT_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    int FLOOR_SELECTOR_GREEN = FLOOR_SELECTOR_GREY_SOLID_INVERT + 1;
    boolean FLOOR_SELECTOR_GREEN_AVAILABLE = true;
    int FLOOR_SELECTOR_RED = FLOOR_SELECTOR_GREEN + 1;
    boolean FLOOR_SELECTOR_RED_AVAILABLE = true;
    int CURSOR_SELECTOR = FLOOR_SELECTOR_RED + 1;
    boolean CURSOR_SELECTOR_AVAILABLE = true;
    int CURSOR_SELECTOR_RED = CURSOR_SELECTOR + 1;
    boolean CURSOR_SELECTOR_RED_AVAILABLE = true;

    /**
     * Fixed at 290, not next to the play torsos. Each mirrored play torso is therefore its
     * original + 38: 252 maps to 290 and 253 maps to 291.
     */
    int PLAYER_M_TORSO_PLAY_INV = 290;
    boolean PLAYER_M_TORSO_PLAY_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int PLAYER_W_TORSO_PLAY_INV = PLAYER_M_TORSO_PLAY_INV + 1;
    boolean PLAYER_W_TORSO_PLAY_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;

    /**
     * This block is built outward from a fixed 42. MINIGAME_LAYOUT_ROULETTE 40 and
     * MINIGAME_ROULETTE_HIGHLIGHT 41 are found by subtracting. ANIM 43, LOUPE 44, BALL 45 and
     * BALL_SHADOW 46 are found by adding. The block therefore fills 40 to 46 next to customer chip
     * 3 at 39.
     */
    int MINIGAME_BIG_ROULETTE = 42;
    int MINIGAME_BIG_ROULETTE_ANIM = MINIGAME_BIG_ROULETTE + 1;
    boolean MINIGAME_BIG_ROULETTE_ANIM_AVAILABLE = true;
    /**
     * This flag is declared after the ANIM pair. A flag's line position has no effect on its
     * meaning.
     */
    boolean MINIGAME_BIG_ROULETTE_AVAILABLE = true;
    int MINIGAME_ROULETTE_HIGHLIGHT = MINIGAME_BIG_ROULETTE - 1;
    boolean MINIGAME_ROULETTE_HIGHLIGHT_AVAILABLE = true;
    int MINIGAME_LAYOUT_ROULETTE = MINIGAME_ROULETTE_HIGHLIGHT - 1;
    boolean MINIGAME_LAYOUT_ROULETTE_AVAILABLE = true;
    int MINIGAME_LOUPE_ROULETTE = MINIGAME_BIG_ROULETTE_ANIM + 1;
    boolean MINIGAME_LOUPE_ROULETTE_AVAILABLE = true;
    int MINIGAME_BALL_ROULETTE = MINIGAME_LOUPE_ROULETTE + 1;
    boolean MINIGAME_BALL_ROULETTE_AVAILABLE = true;
    int MINIGAME_BALL_SHADOW_ROULETTE = MINIGAME_BALL_ROULETTE + 1;
    boolean MINIGAME_BALL_SHADOW_ROULETTE_AVAILABLE = true;

    /**
     * Skips one id: 46 + 2 = 48 for the card back. That leaves 47 for
     * MINIGAME_CARD_FRONT_BLACKJACK, which is derived as back - 1.
     */
    int MINIGAME_CARD_BACK_BLACKJACK = MINIGAME_BALL_SHADOW_ROULETTE + 2;
    boolean MINIGAME_CARD_BACK_BLACKJACK_AVAILABLE = true;
    int MINIGAME_CARD_FRONT_BLACKJACK = MINIGAME_CARD_BACK_BLACKJACK - 1;
    boolean MINIGAME_CARD_FRONT_BLACKJACK_AVAILABLE = true;

    /**
     * The four card suit colours take 49 to 52, chained from the card back at 48.
     */
    int MINIGAME_CARD_COLOR_1 = MINIGAME_CARD_BACK_BLACKJACK + 1;
    boolean MINIGAME_CARD_COLOR_1_AVAILABLE = true;
    int MINIGAME_CARD_COLOR_2 = MINIGAME_CARD_COLOR_1 + 1;
    boolean MINIGAME_CARD_COLOR_2_AVAILABLE = true;
    int MINIGAME_CARD_COLOR_3 = MINIGAME_CARD_COLOR_2 + 1;
    boolean MINIGAME_CARD_COLOR_3_AVAILABLE = true;
    int MINIGAME_CARD_COLOR_4 = MINIGAME_CARD_COLOR_3 + 1;
    boolean MINIGAME_CARD_COLOR_4_AVAILABLE = true;

    /**
     * The bust image and its animation take 53 and 54, and the blackjack image and its animation
     * take 55 and 56. Each _ANIM id is its still image plus one.
     */
    int MINIGAME_BLACKJACK_BUST = MINIGAME_CARD_COLOR_4 + 1;
    int MINIGAME_BLACKJACK_BUST_ANIM = MINIGAME_BLACKJACK_BUST + 1;
    boolean MINIGAME_BLACKJACK_BUST_ANIM_AVAILABLE = true;
    boolean MINIGAME_BLACKJACK_BUST_AVAILABLE = true;
    int MINIGAME_BLACKJACK_BLACKJACK = MINIGAME_BLACKJACK_BUST_ANIM + 1;
    int MINIGAME_BLACKJACK_BLACKJACK_ANIM = MINIGAME_BLACKJACK_BLACKJACK + 1;
    boolean MINIGAME_BLACKJACK_BLACKJACK_ANIM_AVAILABLE = true;
    boolean MINIGAME_BLACKJACK_BLACKJACK_AVAILABLE = true;
    /**
     * The roulette timer takes 57. The blackjack top bar and timer take 58 and 59.
     */
    int MINIGAME_ROULETTE_TIMER = MINIGAME_BLACKJACK_BLACKJACK_ANIM + 1;
    boolean MINIGAME_ROULETTE_TIMER_AVAILABLE = true;
    int MINIGAME_BLACKJACK_TOP = MINIGAME_ROULETTE_TIMER + 1;
    boolean MINIGAME_BLACKJACK_TOP_AVAILABLE = true;
    int MINIGAME_BLACKJACK_TIMER = MINIGAME_BLACKJACK_TOP + 1;
    boolean MINIGAME_BLACKJACK_TIMER_AVAILABLE = true;

    /**
     * Chained from 59. This run covers ICONS_CATEGORIES 60 up to ICONS_SEX 80, and the wall images
     * continue it without a break.
     */
    int ICONS_CATEGORIES = MINIGAME_BLACKJACK_TIMER + 1;
    boolean ICONS_CATEGORIES_AVAILABLE = true;
    int THINK_BUBBLES = ICONS_CATEGORIES + 1;
    boolean THINK_BUBBLES_AVAILABLE = true;
    int FONT_MINIGAME = THINK_BUBBLES + 1;
    boolean FONT_MINIGAME_AVAILABLE = true;
    int FONT_CARD = FONT_MINIGAME + 1;
    boolean FONT_CARD_AVAILABLE = true;
    int FONT_WHITE = FONT_CARD + 1;
    boolean FONT_WHITE_AVAILABLE = true;
    int FONT_MINIGAME_ICONS = FONT_WHITE + 1;
    boolean FONT_MINIGAME_ICONS_AVAILABLE = true;
    int EMOTICONS = FONT_MINIGAME_ICONS + 1;
    boolean EMOTICONS_AVAILABLE = true;
    int EMOTICONS_ANIM = EMOTICONS + 1;
    boolean EMOTICONS_ANIM_AVAILABLE = true;
    /**
     * There are three research images per game: the base image, the _TO_RESEARCH image and the
     * _LOCKED image. Roulette takes 68 to 70 and blackjack takes 71 to 73. The same offset from
     * each game's base picks the same state, for example base + 2 for _LOCKED.
     */
    int RESEARCH_ROULETTE = EMOTICONS_ANIM + 1;
    boolean RESEARCH_ROULETTE_AVAILABLE = true;
    int RESEARCH_ROULETTE_TO_RESEARCH = RESEARCH_ROULETTE + 1;
    boolean RESEARCH_ROULETTE_TO_RESEARCH_AVAILABLE = true;
    int RESEARCH_ROULETTE_LOCKED = RESEARCH_ROULETTE_TO_RESEARCH + 1;
    boolean RESEARCH_ROULETTE_LOCKED_AVAILABLE = true;
    int RESEARCH_BLACKJACK = RESEARCH_ROULETTE_LOCKED + 1;
    boolean RESEARCH_BLACKJACK_AVAILABLE = true;
    int RESEARCH_BLACKJACK_TO_RESEARCH = RESEARCH_BLACKJACK + 1;
    boolean RESEARCH_BLACKJACK_TO_RESEARCH_AVAILABLE = true;
    int RESEARCH_BLACKJACK_LOCKED = RESEARCH_BLACKJACK_TO_RESEARCH + 1;
    boolean RESEARCH_BLACKJACK_LOCKED_AVAILABLE = true;
    int RESEARCH_IMPROVEMENTS = RESEARCH_BLACKJACK_LOCKED + 1;
    boolean RESEARCH_IMPROVEMENTS_AVAILABLE = true;
    int PRODUCT_RESEARCH_FRAME = RESEARCH_IMPROVEMENTS + 1;
    boolean PRODUCT_RESEARCH_FRAME_AVAILABLE = true;
    int PRICETAG_GREEN = PRODUCT_RESEARCH_FRAME + 1;
    boolean PRICETAG_GREEN_AVAILABLE = true;
    int PRICETAG_RED = PRICETAG_GREEN + 1;
    boolean PRICETAG_RED_AVAILABLE = true;
    int STAR = PRICETAG_RED + 1;
    boolean STAR_AVAILABLE = true;
    int HAPPY = STAR + 1;
    boolean HAPPY_AVAILABLE = true;
    int ICONS_SEX = HAPPY + 1;
    boolean ICONS_SEX_AVAILABLE = true;

    /**
     * The fifteen plain walls and passages take 81 (WALL_01) to 95 (WALL_PASSAGE_EXIT_OPEN).
     */
    int WALL_01 = ICONS_SEX + 1;
    boolean WALL_01_AVAILABLE = true;
    int WALL_02 = WALL_01 + 1;
    boolean WALL_02_AVAILABLE = true;
    int WALL_03 = WALL_02 + 1;
    boolean WALL_03_AVAILABLE = true;
    int WALL_04 = WALL_03 + 1;
    boolean WALL_04_AVAILABLE = true;
    int WALL_05 = WALL_04 + 1;
    boolean WALL_05_AVAILABLE = true;
    int WALL_06 = WALL_05 + 1;
    boolean WALL_06_AVAILABLE = true;
    int WALL_OUTSIDE = WALL_06 + 1;
    boolean WALL_OUTSIDE_AVAILABLE = true;
    int WALL_X = WALL_OUTSIDE + 1;
    boolean WALL_X_AVAILABLE = true;
    
    int WALL_PASSAGE_01 = WALL_X + 1;
    boolean WALL_PASSAGE_01_AVAILABLE = true;
    int WALL_PASSAGE_02 = WALL_PASSAGE_01 + 1;
    boolean WALL_PASSAGE_02_AVAILABLE = true;
    int WALL_PASSAGE_03 = WALL_PASSAGE_02 + 1;
    boolean WALL_PASSAGE_03_AVAILABLE = true;
    int WALL_PASSAGE_X = WALL_PASSAGE_03 + 1;
    boolean WALL_PASSAGE_X_AVAILABLE = true;
    int WALL_PASSAGE_EXIT = WALL_PASSAGE_X + 1;
    boolean WALL_PASSAGE_EXIT_AVAILABLE = true;
    int WALL_PASSAGE_EXIT_HALF_OPEN = WALL_PASSAGE_EXIT + 1;
    boolean WALL_PASSAGE_EXIT_HALF_OPEN_AVAILABLE = true;
    int WALL_PASSAGE_EXIT_OPEN = WALL_PASSAGE_EXIT_HALF_OPEN + 1;
    boolean WALL_PASSAGE_EXIT_OPEN_AVAILABLE = true;
    	
    /**
     * The mirrored walls repeat the fifteen plain names in the same order and chain on from 95.
     * Each mirrored wall is therefore its original + 15, for example WALL_X 88 maps to 103 and
     * WALL_PASSAGE_EXIT_OPEN 95 maps to 110. Reordering or resizing either list breaks this
     * pairing.
     */
    int WALL_01_INV = WALL_PASSAGE_EXIT_OPEN + 1;
    boolean WALL_01_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_02_INV = WALL_01_INV + 1;
    boolean WALL_02_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_03_INV = WALL_02_INV + 1;
    boolean WALL_03_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_04_INV = WALL_03_INV + 1;
    boolean WALL_04_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_05_INV = WALL_04_INV + 1;
    boolean WALL_05_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_06_INV = WALL_05_INV + 1;
    boolean WALL_06_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_OUTSIDE_INV = WALL_06_INV + 1;
    boolean WALL_OUTSIDE_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_X_INV = WALL_OUTSIDE_INV + 1;
    boolean WALL_X_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    int WALL_PASSAGE_01_INV = WALL_X_INV + 1;
    boolean WALL_PASSAGE_01_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_PASSAGE_02_INV = WALL_PASSAGE_01_INV + 1;
    boolean WALL_PASSAGE_02_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_PASSAGE_03_INV = WALL_PASSAGE_02_INV + 1;
    boolean WALL_PASSAGE_03_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_PASSAGE_X_INV = WALL_PASSAGE_03_INV + 1;
    boolean WALL_PASSAGE_X_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_PASSAGE_EXIT_INV = WALL_PASSAGE_X_INV + 1;
    boolean WALL_PASSAGE_EXIT_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_PASSAGE_EXIT_HALF_OPEN_INV = WALL_PASSAGE_EXIT_INV + 1;
    boolean WALL_PASSAGE_EXIT_HALF_OPEN_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int WALL_PASSAGE_EXIT_OPEN_INV = WALL_PASSAGE_EXIT_HALF_OPEN_INV + 1;
    boolean WALL_PASSAGE_EXIT_OPEN_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    // object images; each inverted image lies 40 ids after its original
    int SLOTMACHINE_1_01 = WALL_PASSAGE_EXIT_OPEN_INV + 1;
    /**
     * The plain object ids chain from 111 to 150, which is exactly 40 ids. With an offset of 40,
     * the mirrored ids land on 151 to 190 and never overlap the plain ones. A forty-first plain
     * object would get 151, the same id as SLOTMACHINE_1_01_INV.
     */
    boolean SLOTMACHINE_1_01_AVAILABLE = true;
    int SLOTMACHINE_1_02 = SLOTMACHINE_1_01 + 1;
    boolean SLOTMACHINE_1_02_AVAILABLE = true;
    int SLOTMACHINE_1_03 = SLOTMACHINE_1_02 + 1;
    boolean SLOTMACHINE_1_03_AVAILABLE = true;
    
    /**
     * Set to 111 + 40 = 151. The next two are chained by +1, giving 152 and 153, which equal
     * SLOTMACHINE_1_02 + 40 and SLOTMACHINE_1_03 + 40.
     */
    int SLOTMACHINE_1_01_INV = SLOTMACHINE_1_01 + 40;
    boolean SLOTMACHINE_1_01_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int SLOTMACHINE_1_02_INV = SLOTMACHINE_1_01_INV + 1;
    boolean SLOTMACHINE_1_02_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int SLOTMACHINE_1_03_INV = SLOTMACHINE_1_02_INV + 1;
    boolean SLOTMACHINE_1_03_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    /**
     * Chained from SLOTMACHINE_1_03 113, not from the mirrored line just above, so it gets 114.
     * Every later plain object follows this rule, and the mirrored lines between them never feed
     * the chain.
     */
    int ROULETTE_1 = SLOTMACHINE_1_03 + 1;
    boolean ROULETTE_1_AVAILABLE = true;
    int ROULETTE_1_INV = ROULETTE_1 + 40;
    boolean ROULETTE_1_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    int CHAIR = ROULETTE_1 + 1;
    boolean CHAIR_AVAILABLE = true;
    int CHAIR_INV = CHAIR + 40;
    boolean CHAIR_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    int PLANT_1 = CHAIR + 1;
    boolean PLANT_1_AVAILABLE = true;
    int PLANT_1_INV = PLANT_1 + 40;
    boolean PLANT_1_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;

    int TABLE_1 = PLANT_1 + 1;
    boolean TABLE_1_AVAILABLE = true;
    int TABLE_1_INV = TABLE_1 + 40;
    boolean TABLE_1_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    int CARPET = TABLE_1 + 1;
    boolean CARPET_AVAILABLE = true;
    int CARPET_INV = CARPET + 40;
    boolean CARPET_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    int SLOTMACHINE_2_01 = CARPET + 1;
    boolean SLOTMACHINE_2_01_AVAILABLE = true;
   
    int SLOTMACHINE_2_01_INV = SLOTMACHINE_2_01 + 40;
    boolean SLOTMACHINE_2_01_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int SLOTMACHINE_2_02 = SLOTMACHINE_2_01 + 1;
    boolean SLOTMACHINE_2_02_AVAILABLE = true;
    int SLOTMACHINE_2_02_INV = SLOTMACHINE_2_02 + 40;
    boolean SLOTMACHINE_2_02_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int SLOTMACHINE_2_03 = SLOTMACHINE_2_02 + 1;
    boolean SLOTMACHINE_2_03_AVAILABLE = true; 
    int SLOTMACHINE_2_03_INV = SLOTMACHINE_2_03 + 40;
    boolean SLOTMACHINE_2_03_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int BLACKJACK_1 = SLOTMACHINE_2_03 + 1;
    boolean BLACKJACK_1_AVAILABLE = true;
    int BLACKJACK_1_INV = BLACKJACK_1 + 40;
    boolean BLACKJACK_1_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int CHEATBOX = BLACKJACK_1 + 1;
    boolean CHEATBOX_AVAILABLE = true;
    int CHEATBOX_INV = CHEATBOX + 40;
    boolean CHEATBOX_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int LAMP = CHEATBOX + 1;
    boolean LAMP_AVAILABLE = true;
    /**
     * LAMP is 124, so this mirrored id is 164.
     */
    int LAM_INVP = LAMP + 40;
    boolean LAM_INVP_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int COLUMN = LAMP + 1;
    boolean COLUMN_AVAILABLE = true;
    int COLUMN_INV = COLUMN + 40;
    boolean COLUMN_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int COCKTAILS = COLUMN + 1;
    boolean COCKTAILS_AVAILABLE = true;
    int COCKTAILS_INV = COCKTAILS + 40;
    boolean COCKTAILS_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int SLOTMACHINE_3_01 = COCKTAILS + 1;
    boolean SLOTMACHINE_3_01_AVAILABLE = true;
    int SLOTMACHINE_3_01_INV = SLOTMACHINE_3_01 + 40;
    boolean SLOTMACHINE_3_01_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int SLOTMACHINE_3_02 = SLOTMACHINE_3_01 + 1;
    boolean SLOTMACHINE_3_02_AVAILABLE = true; 
    int SLOTMACHINE_3_02_INV = SLOTMACHINE_3_02 + 40;
    boolean SLOTMACHINE_3_02_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int SLOTMACHINE_3_03 = SLOTMACHINE_3_02 + 1;
    boolean SLOTMACHINE_3_03_AVAILABLE = true;
    int SLOTMACHINE_3_03_INV = SLOTMACHINE_3_03 + 40;
    boolean SLOTMACHINE_3_03_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int PHONE = SLOTMACHINE_3_03 + 1;
    boolean PHONE_AVAILABLE = true;
    int PHONE_INV = PHONE + 40;
    boolean PHONE_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int SNACKS = PHONE + 1;
    boolean SNACKS_AVAILABLE = true;
    int SNACKS_INV = SNACKS + 40;
    boolean SNACKS_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int SOFA_1 = SNACKS + 1;
    boolean SOFA_1_AVAILABLE = true;
    /**
     * SOFA_1 is 132, so this mirrored id is 172.
     */
    int SOFA__INV1 = SOFA_1 + 40;
    boolean SOFA__INV1_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int COFFEE = SOFA_1 + 1;
    boolean COFFEE_AVAILABLE = true;
    int COFFEE_INV = COFFEE + 40;
    boolean COFFEE_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int ROULETTE_2 = COFFEE + 1;
    boolean ROULETTE_2_AVAILABLE = true;
    int ROULETTE_2_INV = ROULETTE_2 + 40;
    boolean ROULETTE_2_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    int BLACKJACK_2 = ROULETTE_2 + 1;
    boolean BLACKJACK_2_AVAILABLE = true;
    int BLACKJACK_2_INV = BLACKJACK_2 + 40;
    boolean BLACKJACK_2_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int VENTILATOR_01 = BLACKJACK_2 + 1;
    boolean VENTILATOR_01_AVAILABLE = true;
    int VENTILATOR_01_INV = VENTILATOR_01 + 40;
    boolean VENTILATOR_01_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int VENTILATOR_02 = VENTILATOR_01 + 1;
    boolean VENTILATOR_02_AVAILABLE = true;
    int VENTILATOR_02_INV = VENTILATOR_02 + 40;
    boolean VENTILATOR_02_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int VENTILATOR_03 = VENTILATOR_02 + 1;
    boolean VENTILATOR_03_AVAILABLE = true; 
    int VENTILATOR_03_INV = VENTILATOR_03 + 40;
    boolean VENTILATOR_03_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int BLACKJACK_3 = VENTILATOR_03 + 1;
    boolean BLACKJACK_3_AVAILABLE = true;
    int BLACKJACK_3_INV = BLACKJACK_3 + 40;
    boolean BLACKJACK_3_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int ROULETTE_3 = BLACKJACK_3 + 1;
    boolean ROULETTE_3_AVAILABLE = true;
    int ROULETTE_3_INV = ROULETTE_3 + 40;
    boolean ROULETTE_3_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int FOUNTAIN_01 = ROULETTE_3 + 1;
    boolean FOUNTAIN_01_AVAILABLE = true;
    int FOUNTAIN_01_INV = FOUNTAIN_01 + 40;
    boolean FOUNTAIN_01_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int FOUNTAIN_02 = FOUNTAIN_01 + 1;
    boolean FOUNTAIN_02_AVAILABLE = true;
    int FOUNTAIN_02_INV = FOUNTAIN_02 + 40;
    boolean FOUNTAIN_02_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int BUFFET = FOUNTAIN_02 + 1;
    boolean BUFFET_AVAILABLE = true; 
    int BUFFET_INV = BUFFET + 40;
    boolean BUFFET_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int STATUE = BUFFET + 1;
    boolean STATUE_AVAILABLE = true;
    int STATUE_INV = STATUE + 40;
    boolean STATUE_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    int TREE_01 = STATUE + 1;
    boolean TREE_01_AVAILABLE = true;
    /**
     * TREE_01 is 145, so this mirrored id is 185.
     */
    int TREE_0_INV1 = TREE_01 + 40;
    boolean TREE_0_INV1_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int STREET_LAMP = TREE_01 + 1;
    boolean STREET_LAMP_AVAILABLE = true;
    int STREET_LAMP_INV = STREET_LAMP + 40;
    boolean STREET_LAMP_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    int TROPHY_PICTURE_1 = STREET_LAMP + 1;
    boolean TROPHY_PICTURE_1_AVAILABLE = true;
    int TROPHY_PICTURE_1_INV = TROPHY_PICTURE_1 + 40;
    boolean TROPHY_PICTURE_1_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int TROPHY_PICTURE_2 = TROPHY_PICTURE_1 + 1;
    boolean TROPHY_PICTURE_2_AVAILABLE = true;
    int TROPHY_PICTURE_2_INV = TROPHY_PICTURE_2 + 40;
    boolean TROPHY_PICTURE_2_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    int TROPHY_PICTURE_3 = TROPHY_PICTURE_2 + 1;
    boolean TROPHY_PICTURE_3_AVAILABLE = true;
    int TROPHY_PICTURE_3_INV = TROPHY_PICTURE_3 + 40;
    boolean TROPHY_PICTURE_3_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    /**
     * TROPHY_WALL_SAFE is the last plain object at 150. Its mirrored id is 190, one below
     * FLOOR_01_L1 191.
     */
    int TROPHY_WALL_SAFE = TROPHY_PICTURE_3 + 1;
    boolean TROPHY_WALL_SAFE_AVAILABLE = true;
    int TROPHY_WALL_SAFE_INV = TROPHY_WALL_SAFE + 40;
    boolean TROPHY_WALL_SAFE_INV_AVAILABLE = Config.GRAPHICS_USE_TRANSFORMS;
    
    /**
     * Counts the PSX ids below, which are written as PSX_CIRCLE + 0 to + 5 (328 to 333). A range
     * starting at PSX_CIRCLE with this length covers exactly those six ids. This count has no
     * _AVAILABLE flag.
     */
    int PSX_NUM_IMAGES = 6;
    int PSX_CIRCLE = 328;
    boolean PSX_CIRCLE_AVAILABLE = true;
    int PSX_CROSS = PSX_CIRCLE + 1;
    boolean PSX_CROSS_AVAILABLE = true;
    int PSX_SQUARE = PSX_CIRCLE + 2;
    boolean PSX_SQUARE_AVAILABLE = true;
    int PSX_TRIANLGE = PSX_CIRCLE + 3;
    boolean PSX_TRIANLGE_AVAILABLE = true;
    int PSX_L = PSX_CIRCLE + 4;
    boolean PSX_L_AVAILABLE = true;
    int PSX_R = PSX_CIRCLE + 5;
    boolean PSX_R_AVAILABLE = true;
    
    /**
     * Fixed at 318, one above SPEECH_BUBBLE_TAIL 317. The talk and idle frames take 319 to 321 as
     * offsets from this base, and STATUS_BAR and STATUS_ARROWS take 322 and 323.
     */
    int BUMMSBUNNY = 318;
    boolean BUMMSBUNNY_AVAILABLE = true;	
    int BUMMSBUNNY_TALK = BUMMSBUNNY + 1;
    boolean BUMMSBUNNY_TALK_AVAILABLE = true;	
    int BUMMSBUNNY_IDLE_1 = BUMMSBUNNY + 2;
    boolean BUMMSBUNNY_IDLE_1_AVAILABLE = true;	
    int BUMMSBUNNY_IDLE_2 = BUMMSBUNNY + 3;
    boolean BUMMSBUNNY_IDLE_2_AVAILABLE = true;	
    
    int STATUS_BAR = BUMMSBUNNY + 4;
    boolean STATUS_BAR_AVAILABLE = true;
    int STATUS_ARROWS = BUMMSBUNNY + 5;
    boolean STATUS_ARROWS_AVAILABLE = true;
    
    // hud
    int HUD_BLOCK_ITEMS = STATUS_ARROWS + 1;
    boolean HUD_BLOCK_ITEMS_AVAILABLE = true;

    /**
     * HUD_BLOCK_ITEMS 324 leads this chain. OBJECT_SELECTOR takes 325 and EMOTICON_STAR takes 326.
     */
    int OBJECT_SELECTOR = HUD_BLOCK_ITEMS + 1;
    boolean OBJECT_SELECTOR_AVAILABLE = true;
    int EMOTICON_STAR = OBJECT_SELECTOR + 1;
    boolean EMOTICON_STAR_AVAILABLE = true;

    // pause
    int POINTER_PAUSE = EMOTICON_STAR + 1;
    /**
     * Takes 327, which ends the chain just below PSX_CIRCLE 328.
     */
    boolean POINTER_PAUSE_AVAILABLE = true;
    
    // hud
    int HUD_INFOBOX = 298;
    /**
     * Fixed at 298, one above ICONS_AREA_5 297. The infobox, HUD icon, HUD top, font and speech
     * bubble ids chain up to 317, just below BUMMSBUNNY 318.
     */
    boolean HUD_INFOBOX_AVAILABLE = true;
    int HUD_INFOBOX_DARK = HUD_INFOBOX + 1;
    boolean HUD_INFOBOX_DARK_AVAILABLE = true;
    int HUD_INFOBOX_INTERACTION = HUD_INFOBOX_DARK + 1;
    boolean HUD_INFOBOX_INTERACTION_AVAILABLE = true;
    
    /**
     * The icon states come in pairs where the unselected id is the selected id + 1. Free uses 301
     * and 302, big uses 304 and 305, horizontal uses 306 and 307, and vertical uses 308 and 309.
     * HUD_ICON_EMPLOYEE_SKILL 303 has no pair.
     */
    int HUD_ICON_FREE_SELECTED = HUD_INFOBOX_INTERACTION + 1;
    boolean HUD_ICON_FREE_SELECTED_AVAILABLE = true;
    int HUD_ICON_FREE_UNSELECTED = HUD_ICON_FREE_SELECTED + 1;
    boolean HUD_ICON_FREE_UNSELECTED_AVAILABLE = true;
    int HUD_ICON_EMPLOYEE_SKILL = HUD_ICON_FREE_UNSELECTED + 1;
    boolean HUD_ICON_EMPLOYEE_SKILL_AVAILABLE = true;
    int HUD_ICON_BIG_SELECTED = HUD_ICON_EMPLOYEE_SKILL + 1;
    boolean HUD_ICON_BIG_SELECTED_AVAILABLE = true;
    int HUD_ICON_BIG_UNSELECTED = HUD_ICON_BIG_SELECTED + 1;
    boolean HUD_ICON_BIG_UNSELECTED_AVAILABLE = true;
    int HUD_ICON_HORIZONTAL_SELECTED = HUD_ICON_BIG_UNSELECTED + 1;
    boolean HUD_ICON_HORIZONTAL_SELECTED_AVAILABLE = true;
    int HUD_ICON_HORIZONTAL_UNSELECTED = HUD_ICON_HORIZONTAL_SELECTED + 1;
    boolean HUD_ICON_HORIZONTAL_UNSELECTED_AVAILABLE = true;
    int HUD_ICON_VERTICAL_SELECTED = HUD_ICON_HORIZONTAL_UNSELECTED + 1;
    boolean HUD_ICON_VERTICAL_SELECTED_AVAILABLE = true;
    int HUD_ICON_VERTICAL_UNSELECTED = HUD_ICON_VERTICAL_SELECTED + 1;
    boolean HUD_ICON_VERTICAL_UNSELECTED_AVAILABLE = true;
    
    /**
     * The HUD top bar pieces take 310 to 314.
     */
    int HUD_TOP = HUD_ICON_VERTICAL_UNSELECTED + 1;
    boolean HUD_TOP_AVAILABLE = true;
    int HUD_TOP_FILL = HUD_TOP + 1;
    boolean HUD_TOP_FILL_AVAILABLE = true;
    int HUD_TOP_DAY_FILL = HUD_TOP_FILL + 1;
    boolean HUD_TOP_DAY_FILL_AVAILABLE = true;
    int HUD_TOP_EXTRABOX_LEFT = HUD_TOP_DAY_FILL + 1;
    boolean HUD_TOP_EXTRABOX_LEFT_AVAILABLE = true;
    int HUD_TOP_EXTRABOX_RIGHT = HUD_TOP_EXTRABOX_LEFT + 1;
    boolean HUD_TOP_EXTRABOX_RIGHT_AVAILABLE = true;
    
    /**
     * FONT_02 takes 315. SPEECH_BUBBLE 316 and SPEECH_BUBBLE_TAIL 317 follow.
     */
    int FONT_02 = HUD_TOP_EXTRABOX_RIGHT + 1;
    boolean FONT_02_AVAILABLE = true;

    int SPEECH_BUBBLE = FONT_02 + 1;
    boolean SPEECH_BUBBLE_AVAILABLE = true;
    int SPEECH_BUBBLE_TAIL = SPEECH_BUBBLE + 1;
    boolean SPEECH_BUBBLE_TAIL_AVAILABLE = true;
    
    /**
     * Fixed at 292, so ICONS_AREA_n = 292 + n for n from 0 to 5, giving 292 to 297. These sit
     * between PLAYER_W_TORSO_PLAY_INV 291 and HUD_INFOBOX 298.
     */
    int ICONS_AREA_0 = 292;
    boolean ICONS_AREA_0_AVAILABLE = true;
    int ICONS_AREA_1 = ICONS_AREA_0 + 1;
    boolean ICONS_AREA_1_AVAILABLE = true;
    int ICONS_AREA_2 = ICONS_AREA_1 + 1;
    boolean ICONS_AREA_2_AVAILABLE = true;
    int ICONS_AREA_3 = ICONS_AREA_2 + 1;
    boolean ICONS_AREA_3_AVAILABLE = true;
    int ICONS_AREA_4 = ICONS_AREA_3 + 1;
    boolean ICONS_AREA_4_AVAILABLE = true;
    int ICONS_AREA_5 = ICONS_AREA_4 + 1;
    boolean ICONS_AREA_5_AVAILABLE = true;

}
