/*
 * Holds the game's build-wide settings as static fields: feature switches, screen and timing
 * numbers, debug flags, key codes and key tables, record store names and slots, macro groups, and
 * resource and sound options. Nothing here runs; other classes only read these fields. Most are
 * static final primitives or strings, which Java inlines into every class that reads them, so
 * changing one only takes effect once those classes are rebuilt. The few fields without final are
 * read at run time and can be reassigned. Some menu flags are computed from other flags, so
 * flipping a base flag also changes them.
 */
package com.hg.casinocrime.conf;

public class Config  {

    // Version
    public static final String BUILDTIME = "09-09-2010 17:16:57";
    public static final String BUILDREVISION = "fbe21f113824+ 894+";
	
    // general configuration
    public static final boolean DEBUG = false;
    public static final int DELAY = 100;
    /**
     * The screen is 320 by 480. VIDEO_WIDTH and VIDEO_HEIGHT further down hold a separate, smaller
     * 176 by 208 size.
     */
    public static final int WIDTH = 320;
    public static final int HEIGHT = 480;
    /**
     * MINIGAME_FRAME_MULTIPLIER further down is 4, which is twice this value.
     */
    public static final int FRAME_MULTIPLIER = 2;
    /**
     * The class name is held as plain text, not as a class reference, so renaming that class does
     * not cause a compile error here. SOUND_CLASS works the same way.
     */
    public static final String CANVAS_CLASS = "PointerCanvas";
    /**
     * The value is the four-letter string, not a null reference, so a test such as == null on this
     * field is false.
     */
    public static final String LANGUAGE_FORCE_JAD_KEY = "null";
    public static final String ADVERTISING_BASIC_IMAGE_NAME = "3_sale_autographs_1";

    // debug flags
    public static final boolean DEBUG_CONSOLE = false;
    public static final int DEBUG_CONSOLE_KEY = 21;
    public static final boolean DEBUG_DIASHOW = false;
    public static final int DEBUG_DIASHOW_KEY = 20;
    public static final boolean DEBUG_GRAPHICS = false;
    public static final boolean DEBUG_LANGUAGE = false;
    public static final boolean DEBUG_SCRIPTS = false;
    public static final boolean DEBUG_SHOW_ALL_WALLS = false;
    public static final boolean DEBUG_SHOW_CUSTOMER_VALUES = false;
    public static final boolean DEBUG_SHOW_SELECTOR_COORDS = false;
    public static final boolean DEBUG_SMARTBOX = false;
    public static final boolean DEBUG_SOUND = false;
    public static final boolean DEBUG_UTIL = false;

    // optimization defines / overrides
    public static final boolean EMPLOYEES_ASK_FOR_HIRE = false;
    public static final boolean SLEEP_ON_START_LOADING = false; // sleep after GFX is loaded
    public static final boolean ANIMATED_OBJECTS = true; // whether this version has animated objects
    public static final boolean OBJECT_ALTERATION = true;
    public static final int ASSISTANT_ANIMATIONS = 4;

    // touch handling
    public static final int KEY_DOUBLECLICK_TOLERANCE = 500;
    /**
     * This field is not final, so it is read at run time and may be reassigned, unlike the
     * constants around it. The same holds for GRAPHICS_USE_TRANSFORMS and
     * CHARACTER_ANIMATION_FRAME_HACK below, and for SCALE, SCALE_INGAME and the pointer softkey
     * sizes further down.
     */
    public static int POINTER_CLICK_TOLERANCE = 20;
    
    public static final int POINTER_STEERING_BOX_WIDTH_ADJUSTMENT = 2;
    public static boolean GRAPHICS_USE_TRANSFORMS = true;
    public static boolean CHARACTER_ANIMATION_FRAME_HACK = false;

    // research selection
    public static final boolean REDUCE_SPACER_TO_ZERO_FOR_RESEARCH_SELECTION = false;
    public static final int RESEARCH_SELECTION_ICON_SPACER = 0;
    public static final boolean HAS_RESEARCH_CHEAT = true;
    public static final int RESEARCH_BAR_COLOR_BORDER = 6508079;
    public static final int RESEARCH_BAR_COLOR_FILLED = 16777215;
    public static final int RESEARCH_BAR_COLOR_UNFILLED = 11783307;

    public static final int COIN_OFFSET_Y = -1;

    public static final boolean DEBUG_POINTER = false;
    public static final boolean DEBUG_PROFILER = false;
    
    public static final boolean VIDEO_VERSION = false;
    public static final boolean VIDEO_VERSION_NO_TEXT = false;
  
    public static final String DESIGN_GAMEDATA_FILE = "d";
    public static final String DESIGN_MAP_FILE = "m";
    public static final boolean ALTERNATIVE_TRIANGLE_DRAWING = false;
    public static final boolean CAN_DRAW_FILLED_TRIANGLES = true;
    public static final boolean WA_ALTERNATE_ASCII_ENCODING = true;
    public static final boolean GRAPHICS_CLIP_IMAGES_TO_SCREEN = false;
    public static final String ALPHA_FILE_EXTENSION = "";
    public static final int INDOOR_TILES_SETS = 5;
    public static final int INDOOR_TILES_SET_VARIATIONS = 3; // number of possible variations by tiles set
    public static final int INDOOR_WALL_SETS = 6;
    public static final int INDOOR_DOOR_SETS = 3;
    public static final int OUTDOOR_TILES_SETS = 1;
    public static final int OUTDOOR_WALL_SETS = 1;


    public static final boolean USE_GFX_DRAWSTRING_IN_DRAW_NUMBERS = false;

    public static final int SCRIPTING_STACK_SIZE = 8;

    public static final int WA_SCROLL_SPEED_CORRECTION = 0;

    public static final boolean USE_PACKED_IMAGES = false;
    public static final boolean GRAPHICS_USE_SPRITECLASS = false;
    public static final boolean USE_PACKED_SOUNDS = true;

    // record store paramters
    public static final String  RECORDSTORE_NAME = "casinosafe";
    /**
     * RS_OPTIONS and RS_SAVEGAME are slots 0 and 1, both inside the 18 records counted here.
     */
    public static final int     RECORDSTORE_NUM_RECORDS = 18;
    public static final int     RS_OPTIONS      = 0;
    public static final int     RS_SAVEGAME     = 1;
    public static final boolean SHOW_PLEASE_WAIT_IN_RMS_ACCESS = false;

    public static final int MIDP2_0 = 1;
    public static final boolean CONTROL_OUTPUT_VERSION = false;
    
    // implementation parameter
    public static final boolean GRAPHICS_USE_ALPHA_TRANS = true;
    public static final boolean GRAPHICS_SUPPORT_BACKBUFFER = false;
    public static final boolean USE_TILED_BACKGROUND_BUFFER = false;
    public static final boolean GRAPHICS_SUPPORT_DYNAMIC_IMAGE_LOADING = false;
    public static final int GRAPHICS_FRAMETABLE_DATATYPE = 8;
    public static final boolean REDUCED_BACKGROUND_IN_MINIGAMES = false;
    public static final boolean REDUCED_BACKGROUND_IN_OVERLAY_STATES = false;
    public static final boolean HAS_FRONTDOOR_GFX = true;
    public static final boolean GRAPHICS_DRAWSTRING_SUPPORT_OUTLINES = true;
    public static final boolean GRAPHICS_DRAWSTRING_SUPPORT_SHADOWS = true;
    public static final int GRAPHICS_SHIFT_FONT_Y = 0;
    public static final boolean GRAPHICS_SUPPORT_COLORIZER = false;
    public static final boolean GRAPHICS_SUPPORT_COLORIZER_PROC_COLORFILTER = false;
    public static final boolean GRAPHICS_SUPPORT_COLORIZER_PROC_GREYSCALE = false;
    public static final boolean GRAPHICS_SUPPORT_COLORIZER_PROC_INVERT = false;
    public static final boolean GRAPHICS_SUPPORT_FULLSCREEN = true;
    public static final boolean GRAPHICS_USE_DRAWRGB = false;
 
    public static final boolean HAS_HIDDEN_ROOMS = true;
    
    public static final boolean HAS_CAMPAIGN = true;
    public static final boolean HAS_EMPLOYEES = true;
    public static final boolean HAS_PHONE = true;
    public static final boolean HAS_MINIGAME_ANIMATED_GFX = true;
    public static final boolean HAS_COCKTAILS = true;
    public static final boolean HAS_PRICETAG_GFX = true;
    public static final boolean HAS_VENTILATOR = true;
    public static final boolean HAS_OUTDOOR_DECORATIONS = true;
    public static final boolean HAS_OUTDOOR_LIGHTNING_FLARE = true;

    public static final boolean HAS_RESEARCH_SYMBOL_VARIATION = true;
    public static final int MAX_INGAME_LOOPS = 4;
    public static final int MANUAL_INGAME_SCROLLING_SPEED = 0;
    public static final boolean HAS_ANIMATED_EMOTICONS = true;

    public static final boolean HAS_PLAYFIELD_BACKGROUND_IN_MINIGAMES = true;
    public static final boolean HAS_MINIGAME_BLACKJACK = true;
    public static final boolean HAS_MINIGAME_ROULETTE = true;
    public static final boolean HAS_MINIGAME_ROULETTE_WHEEL = true;

    /**
     * The menu flags below all follow from this one. With ANIMATED_OBJECTS and
     * HAS_MINIGAME_ANIMATED_GFX both true, this flag is true, HAS_MENU_ANIMATED_CASH becomes 0,
     * floor center and curtain are true, and logo glitter is false. Turning either base flag off
     * gives false, 1, false, false and true instead.
     */
    public static final boolean HAS_MENU_ANIMATED_BACKGROUND = (ANIMATED_OBJECTS && HAS_MINIGAME_ANIMATED_GFX);
    public static final boolean HAS_MENU_BIG_START_LOGO = true;
    /**
     * This is an int, not a boolean. It holds 0 or 1, and HAS_MENU_LOGO_GLITTER tests it with > 0.
     */
    public static final int HAS_MENU_ANIMATED_CASH = (HAS_MENU_ANIMATED_BACKGROUND) ? 0 : 1;
    public static final boolean HAS_MENU_FLOOR_CENTER = HAS_MENU_ANIMATED_BACKGROUND;
    public static final boolean HAS_MENU_CURTAIN = HAS_MENU_ANIMATED_BACKGROUND;
    /**
     * Both terms depend on HAS_MENU_ANIMATED_BACKGROUND, so glitter is true exactly when that flag
     * is false. In that case the cash value is 1, which makes the second term true as well.
     */
    public static final boolean HAS_MENU_LOGO_GLITTER = !HAS_MENU_ANIMATED_BACKGROUND && HAS_MENU_ANIMATED_CASH > 0;

    public static final boolean HAS_TROPHYS = true;
    public static final int PLEASE_WAIT_BAR_SPACING = 0;

    // framerate modifier for minigames
    public static final int MINIGAME_FRAME_MULTIPLIER = 4;

    // implementation specific paramters
    public static final boolean WA_CALLSERIALLY_IN_PAINT = true;
    public static final boolean GRAPHICS_USE_DRAWREGION = true;

    public static final int WA_ADDITIONAL_PURCHASE_ICONS_OFFSET = 0;
    public static final boolean WA_ADD_SLASH_R_TO_BREAK_LINES = false;
    public static final int WA_ALTERNATE_PAUSE_TIMEOUT = 0;
    public static final boolean WA_DELETE_IGG_ON_ENTER_MENU = false;
    public static final boolean WA_DISABLE_AUTOSAVE = false;
    public static final boolean WA_DONT_INTERRUPT_SFX_SOUNDS = true;
    public static final boolean WA_DRAW_NUMBER_STRINGS = false;
    public static final boolean WA_FIXED_BACKGROUND_COLOR = false;
    public static final boolean WA_FIX_SIZE_CHANGED_CALCULATION = false;
    public static final boolean WA_INSTANT_OPTION_TEXTS = false;
    public static final boolean WA_INSTANT_SPEECH_BUBBLE = false;
    public static final boolean WA_MIDP_2_0_FONT_OFFSETS = false;
    public static final int WA_MINIMUM_SLEEP_DELAY = 5;
    public static final boolean WA_MOTOROLA_KEYCODE_CORRECTION = false;
    public static final boolean WA_MUTE_SOUND_BEFORE_PAUSE = true;
    public static final boolean WA_NO_COSLOOK = false;
    public static final boolean WA_NULLIFY_ARRAYS = false;
    public static final boolean WA_PLATFORMREQUEST_CLOSE_APP = true;
    public static final boolean WA_PLATFORMREQUEST_THREADED = false;
    public static final boolean WA_POINTER_ALL_EVENTS_SLEEP_IN_THREAD = false;
    public static final boolean WA_POINTER_SINGLE_EVENT = false;
    public static final boolean WA_POINTER_SLEEP_IN_THREAD = false;
    public static final boolean WA_SET_MEDIATIME_BEFORE_STOP = false;
    public static final int WA_SLIDER_INITIAL_DELAY = 300;
    public static final int WA_SOFTKEYS_AS_COMMANDS_LSK_PRIORITY = 0;
    public static final int WA_SOFTKEYS_AS_COMMANDS_RSK_PRIORITY = 1;
    public static final int WA_STORAGE_ACCESS_BONUS_FOR_PAUSE_TIMEOUT = 0;
    public static final boolean WA_UPDATE_SOUND_OPTIONS_ON_ENTER = false;
    public static final boolean WA_USE_CANVAS_KEY_ACTIONS = false;
    public static final boolean WA_USE_SLEEP_FOR_TIME_PADDING = true;
    public static final boolean WA_USE_SOLID_GREEN_SELECTOR = false;

    public static final boolean USE_BACKGROUND_BUFFER_FOR_MAP = true; // true = background buffer, false = direct rendering
    /**
     * SCALE and SCALE_INGAME both start at 6. Because neither is final, either can be changed at
     * run time without the other.
     */
    public static int   SCALE                   = 6;
    public static int   SCALE_INGAME            = 6; // scale of the low res object
    /**
     * Both softkey sizes start at 48 and are not final, so either can be adjusted while running.
     */
    public static int POINTER_SOFTKEY_WIDTH = 48;
    public static int POINTER_SOFTKEY_HEIGHT = 48;
    
    /**
     * This video size, 176 by 208, is kept apart from WIDTH and HEIGHT, and VIDEO_VERSION is false
     * in this build.
     */
    public static final int VIDEO_WIDTH = 176;
    public static final int VIDEO_HEIGHT = 208;

    // sound
    public static final String SOUND_CLASS = "JSR135Sound";
    public static final boolean SOUND_HAS_BGM = true;
    public static final boolean SOUND_HAS_INTRO = true;
    public static final boolean SOUND_HAS_SFX = true;
    public static final int SOUND_MAX_SIMULTANOUS_SOUND_SFX = 50;
    /**
     * Volume runs from SOUND_MIN_VOLUME, 0, to this maximum of 100. Stepping by
     * SOUND_VOLUME_STEPPING, 10, from 0 reaches 100 in ten steps, which gives eleven levels. Both
     * volume-control support flags are false.
     */
    public static final int SOUND_MAX_VOLUME = 100;
    public static final int SOUND_MIN_VOLUME = 0;
    public static final boolean SOUND_SET_MEDIA_TIME_AFTER_START = false;
    /**
     * Of the two media-time switches, only the one for before start is true.
     */
    public static final boolean SOUND_SET_MEDIA_TIME_BEFORE_START = true;
    public static final boolean SOUND_STOP_ON_CLOSE_APP = false;
    public static final boolean SOUND_SUPPORT_DYNAMIC_LOADING = false;
    public static final boolean SOUND_SUPPORT_SIMULTANOUS_SOUNDS = true;
    public static final boolean SOUND_SUPPORT_VOLUME_CONTROL = false;
    public static final boolean SOUND_SUPPORT_VOLUME_CONTROL_SINGLE = false;
    public static final int SOUND_USE_ONE_SOUND_PER_FRAMES = 0;
    public static final boolean SOUND_USE_SOUND_LENGTH = false;
    public static final int SOUND_VOLUME_STEPPING = 10;

    public static final int STANDARD_LENGTH_VIBRATION = 200;

    // text boxes
    public static final int TEXTBOX_INITIAL_DELAY = 1000;
    public static final int TEXTBOX_INITIAL_OFFSET = 0;
    public static final int TEXTBOX_SCROLLING_SPEED = 2;
    
    // key codes
    public static final int KEY_SOFTKEY_LEFT    = -6;
    /**
     * Soft keys and navigation keys use the negative codes -1 to -7, one code each. The KEY_NUM
     * codes below are positive character codes, so the two kinds never collide within one int
     * range.
     */
    public static final int KEY_SOFTKEY_RIGHT   = -7;
    public static final int KEY_NAVKEY_UP       = -1;
    public static final int KEY_NAVKEY_DOWN     = -2;
    public static final int KEY_NAVKEY_LEFT     = -3;
    public static final int KEY_NAVKEY_RIGHT    = -4;
    public static final int KEY_NAVKEY_CENTER   = -5;
    
    /**
     * Each numeric key is a character literal widened to int, so the keypad digits are taken from
     * keyboard letters and punctuation; for example, KEY_NUM_5 is 'k'. The trailing comments give
     * the same values in decimal.
     */
    public static final int KEY_NUM_0           = '.';      //46
    public static final int KEY_NUM_1           = 'u';      //117
    public static final int KEY_NUM_2           = 'i';      //105
    public static final int KEY_NUM_3           = 'o';      //111
    public static final int KEY_NUM_4           = 'j';      //106
    public static final int KEY_NUM_5           = 'k';      //107
    public static final int KEY_NUM_6           = 'l';      //108
    public static final int KEY_NUM_7           = 'm';      //109
    public static final int KEY_NUM_8           = ':';      //58
    public static final int KEY_NUM_9           = '\'';     //39
    public static final int KEY_NUM_STAR        = ',';     //44
    /**
     * These codes feed KEYHANDLER_KEY_MAP below, a flat array of 19 pairs. Each even index holds a
     * device code and the next odd index holds its virtual code; for example, index 0 is
     * KEY_SOFTKEY_LEFT (-6) and index 1 is 65645. KEY_NUM_HASH with 65643 is the last pair, and
     * any entry added there must come as a pair to keep that alignment.
     */
    public static final int KEY_NUM_HASH        = '?';      //63
    /**
     * KEY_CHEAT, 64, matches none of the codes above and has no pair in KEYHANDLER_KEY_MAP. It
     * appears only as a bound code in row 22 of KEYHANDLER_VIRTUAL_KEY_MAP. Each row there holds
     * id, mode, 0, and then any number of bound device codes from index 3 on. Ids run from 0 to 22
     * in row order, and mode is 1 or 3. One device key may be bound by several rows, as KEY_NUM_0
     * is by rows 0, 1 and 10.
     */
    public static final int KEY_CHEAT           = 64;

    // key map: pairs of device key code and virtual key code
    public static final int[] KEYHANDLER_KEY_MAP    = new int[]{
                                              KEY_SOFTKEY_LEFT,   65645,
                                              KEY_SOFTKEY_RIGHT,  65646,
                                              KEY_NAVKEY_UP,      65632,
                                              KEY_NAVKEY_LEFT,    65630,
                                              KEY_NAVKEY_RIGHT,   65631,
                                              KEY_NAVKEY_DOWN,    65629,
                                              KEY_NAVKEY_CENTER,  65628,
                                              KEY_NUM_0,          65633,
                                              KEY_NUM_1,          65634,
                                              KEY_NUM_2,          65635,
                                              KEY_NUM_3,          65636,
                                              KEY_NUM_4,          65637,
                                              KEY_NUM_5,          65638,
                                              KEY_NUM_6,          65639,
                                              KEY_NUM_7,          65640,
                                              KEY_NUM_8,          65641,
                                              KEY_NUM_9,          65642,
                                              KEY_NUM_STAR,       65644,
                                              KEY_NUM_HASH,       65643};

    // virtual key map: id, mode, 0, bound key codes
    public static final int[][] KEYHANDLER_VIRTUAL_KEY_MAP = new int[][] {
                                                {0,  1, 0, KEY_NAVKEY_CENTER,
                                                           KEY_SOFTKEY_LEFT,
                                                           KEY_NUM_0,
                                                           KEY_NUM_1,
                                                           KEY_NUM_2,
                                                           KEY_NUM_3,
                                                           KEY_NUM_4,
                                                           KEY_NUM_5,
                                                           KEY_NUM_6,
                                                           KEY_NUM_7,
                                                           KEY_NUM_8,
                                                           KEY_NUM_9,
                                                           KEY_NUM_STAR,
                                                           KEY_NUM_HASH},
                                                {1,  1, 0, KEY_NUM_0},
                                                {2,  3, 0, KEY_NAVKEY_UP, KEY_NUM_2},
                                                {3,  3, 0, KEY_NAVKEY_LEFT, KEY_NUM_4},
                                                {4,  3, 0, KEY_NAVKEY_RIGHT, KEY_NUM_6},
                                                {5,  3, 0, KEY_NAVKEY_DOWN, KEY_NUM_8},
                                                {6,  3, 0, KEY_NAVKEY_CENTER, KEY_NUM_5},
                                                {7,  1, 0, KEY_SOFTKEY_LEFT},
                                                {8,  3, 0, KEY_SOFTKEY_LEFT},
                                                {9,  1, 0, KEY_SOFTKEY_RIGHT},
                                                {10,  1, 0, KEY_NUM_0},
                                                {11,  3, 0, KEY_NUM_1},
                                                {12,  3, 0, KEY_NUM_2},
                                                {13,  3, 0, KEY_NUM_3},
                                                {14,  3, 0, KEY_NUM_4},
                                                {15,  1, 0, KEY_NUM_5},
                                                {16,  3, 0, KEY_NUM_6},
                                                {17,  3, 0, KEY_NUM_7},
                                                {18,  3, 0, KEY_NUM_8},
                                                {19,  3, 0, KEY_NUM_9},
                                                {20,  3, 0, KEY_NUM_STAR},
                                                {21,  1, 0, KEY_NUM_HASH},
                                                {22,  1, 0, KEY_CHEAT}
                                                };
    
    // key descriptions
    public static final int[][] KEYHANDLER_KEY_DESC = new int[][]{
                                              new int[]{65627, 65634,
                                                        65635, 65636,
                                                        65637, 65639,
                                                        65640, 65641,
                                                        65642},
                                              new int[]{65627, 65635,
                                                        65637, 65639,
                                                        65641},
                                              new int[]{65628, 65638},
                                              new int[]{65645},
                                              new int[]{65646},
                                              new int[]{65643},
                                              new int[]{65644},
                                              new int[]{65633}};

    // indices of help descriptions
    public static final int DESC_MOVE = 0;
    /**
     * The DESC values 0 to 7 index the eight rows of KEYHANDLER_KEY_DESC, whose entries are
     * virtual codes from KEYHANDLER_KEY_MAP. For example, DESC_ACTION, 2, selects 65628 and 65638,
     * the virtual codes of KEY_NAVKEY_CENTER and KEY_NUM_5. DESC_PAUSE, 7, selects 65633, the code
     * of KEY_NUM_0. The rows and these constants must keep the same order and count. The code
     * 65627 that opens rows 0 and 1 has no pair in KEYHANDLER_KEY_MAP.
     */
    public static final int DESC_MINIGAME = 1;
    public static final int DESC_ACTION = 2;
    public static final int DESC_BUY = 3;
    public static final int DESC_MENU = 4;
    public static final int DESC_FOCUS = 5;
    public static final int DESC_WALLS = 6;
    public static final int DESC_PAUSE = 7;

    public static final int MAX_AREAS = 5;

    // indices into room data entries
    public static final int ROOMS_ID = 0;
    /**
     * Each room entry keeps its id at 0 and its area as start and end coordinates at 1 to 4.
     * Price, effect, floor, door and ROOMS_MAX_PROPS follow at 5 to 9, so an entry needs at least
     * ten slots.
     */
    public static final int ROOMS_START_X = 1;
    public static final int ROOMS_START_Y = 2;
    public static final int ROOMS_END_X = 3;
    public static final int ROOMS_END_Y = 4;
    public static final int ROOMS_PRICE = 5;
    public static final int ROOMS_EFFECT = 6;
    public static final int ROOMS_FLOOR = 7;
    public static final int ROOMS_DOOR = 8;
    public static final int ROOMS_MAX_PROPS = 9;

    // character optics
    public static final int OPTIC_MAX_BODYS = 7;
    public static final int OPTIC_MAX_FACES = 1;
    public static final int OPTIC_MAX_GENDERS = 2;
    public static final int OPTIC_MAX_HAIR = 13;

    // object resources
    public static final boolean RESOURCES_OBJECT_BLACKJACK_1 = true;
    /**
     * Every object resource flag in this block is true.
     */
    public static final boolean RESOURCES_OBJECT_BLACKJACK_2 = true;
    public static final boolean RESOURCES_OBJECT_BLACKJACK_3 = true;
    public static final boolean RESOURCES_OBJECT_BUFFET = true;
    public static final boolean RESOURCES_OBJECT_CARPET = true;
    public static final boolean RESOURCES_OBJECT_CHAIR_1 = true;
    public static final boolean RESOURCES_OBJECT_CHEATBOX = true;
    public static final boolean RESOURCES_OBJECT_COCKTAIL_BAR = true;
    public static final boolean RESOURCES_OBJECT_COFFEE = true;
    public static final boolean RESOURCES_OBJECT_COLUMN = true;
    public static final boolean RESOURCES_OBJECT_FOUNTAIN = true;
    public static final boolean RESOURCES_OBJECT_LAMP = true;
    public static final boolean RESOURCES_OBJECT_PLANT_1 = true;
    public static final boolean RESOURCES_OBJECT_ROULETTE_1 = true;
    public static final boolean RESOURCES_OBJECT_ROULETTE_2 = true;
    public static final boolean RESOURCES_OBJECT_ROULETTE_3 = true;
    public static final boolean RESOURCES_OBJECT_SLOTMACHINE_1 = true;
    public static final boolean RESOURCES_OBJECT_SLOTMACHINE_2 = true;
    public static final boolean RESOURCES_OBJECT_SLOTMACHINE_3 = true;
    public static final boolean RESOURCES_OBJECT_SNACKS = true;
    public static final boolean RESOURCES_OBJECT_SOFA_1 = true;
    public static final boolean RESOURCES_OBJECT_STATUE = true;
    public static final boolean RESOURCES_OBJECT_STREET_LAMP = true;
    public static final boolean RESOURCES_OBJECT_TABLE_1 = true;
    public static final boolean RESOURCES_OBJECT_TELEPHONE = true;
    public static final boolean RESOURCES_OBJECT_TREE = true;
    public static final boolean RESOURCES_OBJECT_TROPHY_PICTURE_1 = true;
    public static final boolean RESOURCES_OBJECT_TROPHY_PICTURE_2 = true;
    public static final boolean RESOURCES_OBJECT_TROPHY_PICTURE_3 = true;
    public static final boolean RESOURCES_OBJECT_TROPHY_WALL_SAFE = true;
    public static final boolean RESOURCES_OBJECT_VENTILATOR = true;
    
    public static final boolean WA_SUPPORT_LANDSCAPE_MODE = false;
    public static final boolean WA_SUPPORT_SIZE_CHANGED_SOFTKEYS = false;

    public static final boolean WA_SUPPORT_SIZE_CHANGED = false;
    
    /** distance between log-text and border of textbox */
    public static final int USER_MESSAGE_BORDER     = 5;

    /**
     * There are four macro groups, with ids from MGROUP_MAIN, 0, to MGROUP_POINTER, 3.
     * MACROGROUP_NAMES and MACROGROUP_LOADING are both indexed by these ids, so each needs one
     * entry per group in the same order, and this count has to equal their length.
     */
    public static final int MACROGROUP_NUM = 4;
    
    public static final int MGROUP_MAIN = 0;
    /**
     * The LOADING values are not group ids: MGROUP_MAIN_LOADING is 1 while MGROUP_MAIN is 0. All
     * four loading values are 1.
     */
    public static final int MGROUP_MAIN_LOADING = 1;
    public static final boolean USE_MGROUP_MAIN = true;
    public static final int MGROUP_BASIC = 1;
    public static final int MGROUP_BASIC_LOADING = 1;
    public static final boolean USE_MGROUP_BASIC = true;
    public static final int MGROUP_CAMPAIGN = 2;
    public static final int MGROUP_CAMPAIGN_LOADING = 1;
    public static final boolean USE_MGROUP_CAMPAIGN = true;
    public static final int MGROUP_POINTER = 3;
    public static final int MGROUP_POINTER_LOADING = 1;
    public static final boolean USE_MGROUP_POINTER = true;

    /**
     * The names are listed in id order, so MACROGROUP_NAMES[MGROUP_CAMPAIGN] is "CAMPAIGN".
     */
    public static final String MACROGROUP_NAMES[] = new String[]{"MAIN",
                                                                 "BASIC",
                                                                 "CAMPAIGN",
                                                                 "POINTER"};
    public static final boolean USE_MACROGROUPS = true;
    /**
     * The array holds each group's loading value at that group's id. Although the field is final,
     * the contents of this array, like every array field in this class, can still be changed at
     * run time.
     */
    public static final int[] MACROGROUP_LOADING =  new int[]{MGROUP_MAIN_LOADING,
                                                              MGROUP_BASIC_LOADING,
                                                              MGROUP_CAMPAIGN_LOADING,
                                                              MGROUP_POINTER_LOADING};

    public static final int DEVICE_VIBRATION_API = 1;
    public static final int DEVICE_BACKLIGHT_API = 0;

    public static final boolean DEVICE_HAS_VIBRATION = true;
    public static final boolean DEVICE_HAS_POINTER = true;
    public static final boolean DEVICE_HAS_BACKLIGHT = false;

    public static final boolean GRAPHICS_USE_NOKIA_UI_API = false;
    public static final boolean HIDE_WALLS = false;
    public static final boolean USE_SINGLE_RECORDSTORE = false;
    public static final boolean USE_RECORDSTORE_ENUMERATION = false;
    public static final int SOUND_QUESTION_EXTRA_HEIGHT = 0;
    public static final boolean SOUND_DEALLOCATE_PLAYER = false;
    public static final boolean NOKIAE61_KEYCODE_CORRECTION = false; // return correct keycode for Nokia E61
    public static final boolean USE_POINTER_NO_PRESSED_HANDLING_HACK = false;
}
