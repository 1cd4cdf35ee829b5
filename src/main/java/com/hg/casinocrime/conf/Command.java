/*
 * Declares integer command codes for game, debug, sound and navigation actions. Most of them run
 * as small sequential numbers, and a separate block sits in the 4098 to 4104 range.
 */
package com.hg.casinocrime.conf;

public interface Command {
	/**
	 * NULL is 1 rather than 0, and NOTHING uses -1, so the two are different codes.
	 */
	public static final int NULL = 1;
	public static final int NOTHING = -1;
	
	public static final int START_GAME = 2;
	public static final int CONTINUE_GAME = 3;
	public static final int CLOSE_GAME = 4;
	public static final int SAVE_AND_CLOSE_GAME = 5;
	
	/**
	 * The value 6 is skipped between SAVE_AND_CLOSE_GAME and SAVE_GAME.
	 */
	public static final int SAVE_GAME = 7;
	public static final int LOAD_GAME = 8;
	
	public static final int ADD_CASH = 9;
	
	public static final int ALL_LEVELS = 10;
	public static final int SOLVE_MISSION = 11;
	public static final int JUMP_TO_LAST_MISSION = 12;
	public static final int RESTART_AREA = 13;
	public static final int DELETE_HIGHSCORE = 14;
	public static final int PROFILER = 15;
	public static final int CONSOLE = 16;
	
	public static final int SOUND_ENABLE = 17;
	public static final int SOUND_DISABLE = 18;
	public static final int SOUND_ASK = 19;
	
	public static final int EXIT = 4100;
	public static final int BACK = 4101;
	public static final int ACTION = 4102;
	public static final int SCRIPT_DBG_ACK = 4103;
	public static final int SCRIPT_DBG_SKIP = 4104;
	/**
	 * These two are declared last but are numbered below EXIT, so the block is not in numeric
	 * order.
	 */
	public static final int SAVE_OPTIONS = 4098;
	public static final int RESTORE_OPTIONS = 4099;
}
