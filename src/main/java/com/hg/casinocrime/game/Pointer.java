/*
 * Turns touch coordinates into game actions by testing them against a table of rectangular hit
 * boxes, each addressed by a constant id. initPointerBox must run first: it allocates that table,
 * marks every slot as empty, and places the softkey, full-screen and corner boxes; other ids are
 * filled through setPointerBox. The press, hold and move handlers take a pointer mode and
 * coordinates. The press and hold handlers check which boxes are hit, then either forward key
 * codes to HG.handleKeyPress, scroll Game's info boxes or change ListControl selections. The move
 * handler applies whichever drag flag is set, using anchor positions kept in shared static fields.
 * checkOnCheatMenu tracks a sequence of corner taps, and pointerTextReplace remaps a fixed set of
 * integer ids.
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.BaseMenuActivity;
import com.hg.casinocrime.HG;
import com.hg.casinocrime.MenuActivity;
import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.util.Gfx;

public class Pointer {

	/**
	 * Each box id is a row index into pointerBox, so every id used by the handlers must stay below
	 * POINTER_BOX_MAX.
	 */
	public static int POINTER_RSK_BOX = 1;
	public static int POINTER_LSK_BOX = 0;

	public static int POINTER_FULL_SCREEN_BOX = 2;

	public static int POINTER_PAUSE = 3;

	public static int POINTER_INFO_TEXT_BOX = 4;
	public static int POINTER_GLOBAL_TEXT_BOX = 5;
	public static int POINTER_EMPLOYEE_SELECT_BOX = 6;
	public static int POINTER_MISSION_STATS = 7;
	public static int POINTER_OPTIONS_BOX_ABOVE = 8;
	public static int POINTER_OPTIONS_BOX_BELOW = 9;
	/**
	 * Research rows and character-creation rows are both stored at this id plus the row index, so
	 * the four character rows occupy ids 10 to 13.
	 */
	public static int POINTER_MULTI_SELECTION_BOX_1 = 10;
	public static int POINTER_MINIGAME_LEFT = 65;
	public static int POINTER_MINIGAME_CENTER = 66;
	public static int POINTER_MINIGAME_RIGHT = 67;

	/**
	 * Purchase tabs use 30 + i and purchase icons 40 + i, while option tabs use 20 + i; the icon
	 * range reaches EMPLOYEE_OK (45) and PLACE_OBJECT_OK (46) at i = 5 and 6, so those ids share
	 * rows with the sixth and seventh icon slot.
	 */
	public static int POINTER_PURCHASE_VERTICAL_BOX_1 = 30;
	public static int POINTER_HORIZONTAL_TAB_BOX_1 = 20;
	public static int POINTER_PURCHASE_HORIZONTAL_BOX_1 = 40;
	public static int POINTER_PLACE_OBJECT_OK = 46;
	public static int POINTER_EMPLOYEE_OK = 45;

	public static int POINTER_HORIZONTAL_SCROLL_BAR = 50;
	public static int POINTER_VERTICAL_SCROLL_BAR = 51;
	public static int POINTER_HORIZONTAL_SCROLL_BAR_SELECTOR = 52;
	public static int POINTER_VERTICAL_SCROLL_BAR_SELECTOR = 53;
	public static int POINTER_HORIZONTAL_SCROLL_BAR_LEFT_ARROW = 54;
	public static int POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW = 55;
	public static int POINTER_VERTICAL_SCROLL_BAR_UP_ARROW = 56;
	public static int POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW = 57;
	public static int POINTER_JACKPOT_BAR = 71;

	public static int POINTER_WARE_REFILL_SCREEN = 70;
	public static int POINTER_WARE_REFILL_ARROW_LEFT = 72;
	public static int POINTER_WARE_REFILL_ARROW_RIGHT = 73;

	/**
	 * These four ids run clockwise from the top left, and the cheat check relies on the last three
	 * being consecutive in exactly this order.
	 */
	public static int POINTER_TOP_LEFT_BOX = 60;
	public static int POINTER_TOP_RIGHT_BOX = 61;
	public static int POINTER_BOTTOM_RIGHT_BOX = 62;
	public static int POINTER_BOTTOM_LEFT_BOX = 63;

	/**
	 * One row per box id, holding start x, start y, end x and end y; the end values are inclusive
	 * when testing hits.
	 */
	public static int[][] pointerBox;
	/**
	 * Column indices into a pointerBox row; POINTER_BOX_MAX_PROPS is the row length.
	 */
	public static int POINTER_BOX_START_X = 0;
	public static int POINTER_BOX_START_Y = 1;
	public static int POINTER_BOX_END_X = 2;
	public static int POINTER_BOX_END_Y = 3;
	public static int POINTER_BOX_MAX_PROPS = 4;
	public static int POINTER_BOX_MAX = 75;

	/**
	 * Only one drag is applied per move event, in this priority: info box, global box, purchase,
	 * research, slider.
	 */
	public static boolean draggedOnInfoBox = false;
	public static boolean draggedOnGlobalBox = false;
	public static boolean pointerMovingModeDrag = false;
	public static boolean pointerMovingModePlace = false;

	/**
	 * Anchor of the current purchase or research drag; it is moved by one step each time the
	 * pointer passes a threshold, so the drag advances one item per threshold crossed.
	 */
	public static int firstPositionDragInfoBoxX;
	public static int firstPositionDragInfoBoxY;

	public static int lastPositionDragInfoBoxX;
	public static int lastPositionDragInfoBoxY;

	/**
	 * Counts move events applied to an info-box or global-box drag.
	 */
	public static int durationDragInfoBox = 0;

	public static int lastPlacingPositionX = -1;
	public static int lastPlacingPositionY = -1;

	public static boolean draggedOnPurchaseSelection = false;
	public static boolean draggedOnResearchSelection = false;
	public static boolean draggedOnSelectionSlider = false;

	/**
	 * Progress of the corner-tap sequence: -1 means none, 0 to 3 the last corner matched in order.
	 */
	public static int lastCheatCorner = -1;

	/**
	 * Values for the pointerMode parameter of the press, hold and move handlers.
	 */
	public static final int POINTER_MODE_NULL = 0;
	public static final int POINTER_MODE_PURCHASE = 1;
	public static final int POINTER_MODE_RESEARCH = 2;
	public static final int POINTER_MODE_OPTIONS = 3;
	public static final int POINTER_MODE_CHAR_CREATE = 4;
	public static final int POINTER_MODE_EMPLOYEE_SELECT = 5;
	public static final int POINTER_MODE_MINIGAME = 6;
	public static final int POINTER_MODE_SET_JACKPOT = 7;
	public static final int POINTER_MODE_PLACING = 8;
	public static final int POINTER_MODE_GLOBAL_INFO = 99;

	private static final int standard_scale = 2;
	private static final int frameMultiplier = 2;
	

	/**
	 * Sizes the boxes from Gfx.canvasWidth and canvasHeight at call time, so it must run after the
	 * canvas size is known and again if it changes; any handler called before this meets a null
	 * table.
	 */
	public static void initPointerBox() {
		pointerBox = new int[POINTER_BOX_MAX][POINTER_BOX_MAX_PROPS];
		for (int i = 0; i < POINTER_BOX_MAX; i++)
			setPointerBox(i, -1, -1, -1, -1);

		setPointerBox(POINTER_LSK_BOX, 0, Gfx.canvasHeight
				- Config.POINTER_SOFTKEY_HEIGHT,
				Config.POINTER_SOFTKEY_WIDTH, Config.POINTER_SOFTKEY_HEIGHT);

		setPointerBox(POINTER_RSK_BOX, Gfx.canvasWidth
				- Config.POINTER_SOFTKEY_WIDTH, Gfx.canvasHeight
				- Config.POINTER_SOFTKEY_HEIGHT, Config.POINTER_SOFTKEY_WIDTH,
				Config.POINTER_SOFTKEY_HEIGHT);

		setPointerBox(POINTER_FULL_SCREEN_BOX, 0, 0, Gfx.canvasWidth,
				Gfx.canvasHeight);

		// The corner side is (SCALE * 16) / 2 by operator order, e.g. SCALE 2 gives 16 pixel
		// squares.
		setPointerBox(POINTER_TOP_LEFT_BOX, 0, 0, Config.SCALE
				* 16/frameMultiplier, Config.SCALE * 16/frameMultiplier);

		setPointerBox(POINTER_TOP_RIGHT_BOX, Gfx.canvasWidth - Config.SCALE
				* 16/frameMultiplier, 0, Config.SCALE * 16/frameMultiplier, Config.SCALE * 16/frameMultiplier);

		setPointerBox(POINTER_BOTTOM_RIGHT_BOX, Gfx.canvasWidth - Config.SCALE
				* 16/frameMultiplier, Gfx.canvasHeight- Config.SCALE * 16/frameMultiplier, Config.SCALE * 16/frameMultiplier, Config.SCALE * 16/frameMultiplier);

		setPointerBox(POINTER_BOTTOM_LEFT_BOX, 0, Gfx.canvasHeight
				- Config.SCALE * 16/frameMultiplier, Config.SCALE * 16/frameMultiplier, Config.SCALE * 16/frameMultiplier);

		Game.disableScrolling = false;
	}

	/**
	 * Converts a width and height into end coordinates, so an end lies one pixel past the last
	 * covered pixel and, with the inclusive test, a box of width 10 accepts 11 x values.
	 */
	public static void setPointerBox(int boxMode, int startX, int startY,
			int breadth, int height) {
		pointerBox[boxMode][POINTER_BOX_START_X] = startX;
		pointerBox[boxMode][POINTER_BOX_START_Y] = startY;
		pointerBox[boxMode][POINTER_BOX_END_X] = startX + breadth;
		pointerBox[boxMode][POINTER_BOX_END_Y] = startY + height;
	}

	/**
	 * Both edges are inclusive; no bounds check is made on boxMode, so an id at or above
	 * POINTER_BOX_MAX throws.
	 */
	public static boolean hitsPointerBox(int boxMode, int pointerX,
			int pointerY) {
		return (pointerX >= pointerBox[boxMode][POINTER_BOX_START_X]
				&& pointerX <= pointerBox[boxMode][POINTER_BOX_END_X]
				&& pointerY >= pointerBox[boxMode][POINTER_BOX_START_Y] && pointerY <= pointerBox[boxMode][POINTER_BOX_END_Y]);
	}

	/**
	 * Applies the active drag for one move event and always returns false, so it never reports the
	 * event as consumed.
	 */
	public static boolean gamePointerMoveEvent(int pointerMode, int pointerX,
			int pointerY) {

		if (draggedOnInfoBox) {
			// Passes the vertical distance moved since the previous move event, e.g. last y 200
			// and pointer y 185 gives 15, then stores the new position as the next reference.
			Game.infoBox.scrollBoxToY(lastPositionDragInfoBoxY - pointerY);
			lastPositionDragInfoBoxX = pointerX;
			lastPositionDragInfoBoxY = pointerY;
			durationDragInfoBox++;
		} else if (draggedOnGlobalBox) {
			Game.globalInfoBox.scrollBoxToY(lastPositionDragInfoBoxY - pointerY);
			lastPositionDragInfoBoxX = pointerX;
			lastPositionDragInfoBoxY = pointerY;
			durationDragInfoBox++;
		} else if (draggedOnPurchaseSelection) {
			// Half an icon width is the step: with iconWidth 40 and anchor 100, a move to 125
			// crosses 120, the anchor becomes 120 and one step is taken; a move straight to 170
			// still takes one step, and later events catch up.
			if (pointerX > firstPositionDragInfoBoxX
					+ ListDrawFunctions.iconWidth / 2) {
				firstPositionDragInfoBoxX += ListDrawFunctions.iconWidth / 2;

				// Lowering the offset while raising the slot keeps slot + offset on the same item
				// until the slot reaches the last displayed icon; at offset 0 only the anchor
				// moves.
				if (ListControl.purchaseSlotCounterOffset > 0) {
					ListControl.purchaseSlotCounterOffset--;

					if (ListControl.purchaseSlotCounter < ListDrawFunctions.currentNumberOfDisplayedIcons - 1)
						ListControl.purchaseSlotCounter++;

					ListControl
							.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter
									+ ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter
									+ ListControl.purchaseSlotCounterOffset]);
				}
			}

			if (pointerX < firstPositionDragInfoBoxX
					- ListDrawFunctions.iconWidth / 2) {
				firstPositionDragInfoBoxX -= ListDrawFunctions.iconWidth / 2;

				// The offset stops at list length minus displayed icons, so the window never
				// scrolls past the last item of the current tab.
				if (ListControl.purchaseSlotCounterOffset < ListControl.purchaseListLength[ListControl.purchaseTabCounter
						+ ListControl.purchaseTabCounterOffset]
						- ListDrawFunctions.currentNumberOfDisplayedIcons) {
					ListControl.purchaseSlotCounterOffset++;

					if (ListControl.purchaseSlotCounter > 0)
						ListControl.purchaseSlotCounter--;

					ListControl
							.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter
									+ ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter
									+ ListControl.purchaseSlotCounterOffset]);
				}
			}
		} else if (draggedOnResearchSelection) {
			// Same stepping as the purchase drag but vertical, with one full research row height
			// per step and a refresh flag instead of rebuilding the text box.
			if (pointerY > firstPositionDragInfoBoxY
					+ ListDrawFunctions.tattooListItemHeight) {
				firstPositionDragInfoBoxY += ListDrawFunctions.tattooListItemHeight;

				if (ListControl.researchSlotOffset > 0) {
					ListControl.researchSlotOffset--;

					if (ListControl.researchSlot < ListDrawFunctions.numberOfResearchItemsOnScreen - 1)
						ListControl.researchSlot++;

					Game.needsItemRefresh = true;
				}
			}

			if (pointerY < firstPositionDragInfoBoxY
					- ListDrawFunctions.tattooListItemHeight) {
				firstPositionDragInfoBoxY -= ListDrawFunctions.tattooListItemHeight;

				if (ListControl.researchSlotOffset < ListControl.researchListLength
						- ListDrawFunctions.numberOfResearchItemsOnScreen) {
					ListControl.researchSlotOffset++;

					if (ListControl.researchSlot > 0)
						ListControl.researchSlot--;

					Game.needsItemRefresh = true;
				}
			}
		} else if (draggedOnSelectionSlider) {
			// Slider positions are applied only while justKeypressed is at or below zero.
			if (Game.justKeypressed <= 0) {
				int startX = pointerBox[POINTER_JACKPOT_BAR][POINTER_BOX_START_X];
				int endX = pointerBox[POINTER_JACKPOT_BAR][POINTER_BOX_END_X];
				int barLength = endX - startX;
				int minJackpotSetting = 0;
				int maxJackpotSetting = ListControl.maxJackpotSetting;
				// Width of one setting step along the jackpot bar, assuming maxJackpotSetting is
				// above zero.
				int eachPartLength = barLength
						/ (maxJackpotSetting - minJackpotSetting);

				// Adding half a step rounds to the nearest setting: bar 100 wide with max 10 gives
				// steps of 10; an offset of 24 gives (24 + 5) / 10 = 2 and 25 gives 3.
				int settingTemp = ((pointerX - startX + eachPartLength * 1 / 2) / eachPartLength)
						+ minJackpotSetting;

				if (settingTemp >= minJackpotSetting
						&& settingTemp <= maxJackpotSetting)
					ListControl.currentJackpotSetting = settingTemp;

				// Left of the bar integer division truncates toward zero, e.g. offset -20 gives
				// -15 / 10 = -1, which lands here and sets 0; a result above the maximum leaves
				// the setting as it was.
				if (settingTemp < minJackpotSetting)
					ListControl.currentJackpotSetting = minJackpotSetting;
			}

		}

		return false;
	}

	/**
	 * Handles a pointer held down, so scrolling and key forwarding here repeat for as long as the
	 * hold events keep arriving; always returns false.
	 */
	public static boolean gamePointerHoldEvent(int pointerMode, int pointerX,
			int pointerY) {

		if (pointerMode == Pointer.POINTER_MODE_PURCHASE
				|| pointerMode == Pointer.POINTER_MODE_MINIGAME
				|| pointerMode == Pointer.POINTER_MODE_OPTIONS) {
			if (hitsPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW,
					pointerX, pointerY)) {
				// Scrolls by half a headline box height per hold event, positive for the down
				// arrow and negative for the up arrow.
				Game.infoBox.scrollBoxToY(Game.headlineBoxStandardHeight / 2);
			}

			if (hitsPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_UP_ARROW,
					pointerX, pointerY)) {
				Game.infoBox.scrollBoxToY(-Game.headlineBoxStandardHeight / 2);
			}

		}

		if (pointerMode == Pointer.POINTER_MODE_OPTIONS
				|| pointerMode == Pointer.POINTER_MODE_PURCHASE) {
			if (hitsPointerBox(
					Pointer.POINTER_HORIZONTAL_SCROLL_BAR_LEFT_ARROW, pointerX,
					pointerY))
				HG.handleKeyPress(3, false, false);
			if (hitsPointerBox(
					Pointer.POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW,
					pointerX, pointerY))
				HG.handleKeyPress(4, false, false);
		}

		if (pointerMode == Pointer.POINTER_MODE_RESEARCH) {
			if (hitsPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW,
					pointerX, pointerY))
				HG.handleKeyPress(5, false, false);

			if (hitsPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_UP_ARROW,
					pointerX, pointerY))
				HG.handleKeyPress(2, false, false);
		}

		if (pointerMode == POINTER_MODE_GLOBAL_INFO) {
			if (hitsPointerBox(POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW,
					pointerX, pointerY)) {
				Game.globalInfoBox
						.scrollBoxToY(Game.headlineBoxStandardHeight / 2);
			}

			if (hitsPointerBox(POINTER_VERTICAL_SCROLL_BAR_UP_ARROW, pointerX,
					pointerY)) {
				Game.globalInfoBox
						.scrollBoxToY(-Game.headlineBoxStandardHeight / 2);
			}

		}

		// While placing, the selector follows the finger except over the two softkeys and the
		// placement OK box, so pressing those does not move the object.
		if (pointerMode == Pointer.POINTER_MODE_PLACING) {
			if (!hitsPointerBox(POINTER_LSK_BOX, pointerX, pointerY)
					&& !hitsPointerBox(POINTER_RSK_BOX, pointerX, pointerY)
					&& !hitsPointerBox(POINTER_PLACE_OBJECT_OK, pointerX,
							pointerY)) {
				Game.selectorX = pointerX;
				Game.selectorY = pointerY;
			}
		}

		return false;
	}

	// pointerMode arbeitet mit deklarierten werten
	public static boolean gamePointerPressEvent(int pointerMode, int pointerX,
			int pointerY, boolean lastDragOrReleaseWasMovingMode) {

		// Each mode block below tests pointerMode against one value, so at most one block runs per
		// call; the return value tells the caller whether any box reacted.
		boolean consumed = false;

		if (pointerMode == Pointer.POINTER_MODE_MINIGAME) {

			// While the minigame info is shown only the scroll arrows and the text box react, and
			// the arrows take precedence over the text box.
			if (Minigames.infoEventRunning == true) {// Wenn Die Information
														// eingeblendet ist.
				if (hitsPointerBox(POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW,
						pointerX, pointerY)) {
					Game.infoBox
							.scrollBoxToY(Game.headlineBoxStandardHeight / 2);
					consumed = true;
				} else if (hitsPointerBox(POINTER_VERTICAL_SCROLL_BAR_UP_ARROW,
						pointerX, pointerY)) {
					Game.infoBox
							.scrollBoxToY(-Game.headlineBoxStandardHeight / 2);
					consumed = true;
				} else if (hitsPointerBox(Pointer.POINTER_INFO_TEXT_BOX,
						pointerX, pointerY)) {
					HG.handleKeyPress(6, false, false);
					consumed = true;
				}
			} else {
				// These three boxes are tested independently, so a point inside overlapping boxes
				// forwards one key per box hit.
				if (hitsPointerBox(POINTER_MINIGAME_LEFT, pointerX, pointerY)) {
					HG.handleKeyPress(3, false, false);
					consumed = true;
				}

				if (hitsPointerBox(POINTER_MINIGAME_CENTER, pointerX, pointerY)) {
					HG.handleKeyPress(2, false, false);
					consumed = true;
				}

				if (hitsPointerBox(POINTER_MINIGAME_RIGHT, pointerX, pointerY)) {
					HG.handleKeyPress(4, false, false);
					consumed = true;
				}
			}

		}

		if (pointerMode == Pointer.POINTER_MODE_GLOBAL_INFO) {
			if (hitsPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW,
					pointerX, pointerY)) {
				Game.globalInfoBox
						.scrollBoxToY(Game.headlineBoxStandardHeight / 2);
				consumed = true;
			} else if (hitsPointerBox(
					Pointer.POINTER_VERTICAL_SCROLL_BAR_UP_ARROW, pointerX,
					pointerY)) {
				Game.globalInfoBox
						.scrollBoxToY(-Game.headlineBoxStandardHeight / 2);
				consumed = true;
			} else if (hitsPointerBox(Pointer.POINTER_INFO_TEXT_BOX, pointerX,
					pointerY)) {
				HG.handleKeyPress(6, false, false);
				consumed = true;
			}

		}

		if (pointerMode == Pointer.POINTER_MODE_PURCHASE) {
			// Icon ids are relative to the visible window, so the item is found at
			// purchaseSlotCounterOffset + i in the current tab.
			for (int i = 0; i < ListDrawFunctions.currentNumberOfDisplayedIcons; i++) {
				if (hitsPointerBox(
						Pointer.POINTER_PURCHASE_HORIZONTAL_BOX_1 + i,
						pointerX, pointerY)) {

					ListControl
							.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter
									+ ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounterOffset
									+ i]);
					// A tap on the already selected icon forwards key 7; a tap on another icon
					// only selects it, so choosing takes two taps.
					if (ListControl.purchaseSlotCounter == (i)) {
						ListControl.purchaseSlotCounter = i;
						HG.handleKeyPress(7, false, false);
					} else
						ListControl.purchaseSlotCounter = i;

					consumed = true;
				}

			}

			// A tab tap stores the visible index i directly and restarts the item list at its
			// first entry.
			for (int i = 0; i < ListDrawFunctions.currentNumberOfDisplayedTabs; i++) {
				if (hitsPointerBox(
						Pointer.POINTER_PURCHASE_VERTICAL_BOX_1 + i, pointerX,
						pointerY)) {
					ListControl.purchaseTabCounter = i;
					ListControl.purchaseSlotCounter = 0;
					ListControl.purchaseSlotCounterOffset = 0;
					ListControl
							.prepareListTextbox(ListControl.purchaseList[ListControl.purchaseTabCounter
									+ ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter
									+ ListControl.purchaseSlotCounterOffset]);
					consumed = true;
				}

			}

			if (hitsPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW,
					pointerX, pointerY)) {
				Game.infoBox.scrollBoxToY(Game.headlineBoxStandardHeight / 2);
				consumed = true;
			}

			if (hitsPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_UP_ARROW,
					pointerX, pointerY)) {
				Game.infoBox.scrollBoxToY(-Game.headlineBoxStandardHeight / 2);
				consumed = true;
			}
		}

		// The bar is checked first and only when justKeypressed is exactly zero; otherwise a tap
		// on the bar falls through to the arrows and the refill screen box.
		if (pointerMode == Pointer.POINTER_MODE_SET_JACKPOT) {
			if (hitsPointerBox(Pointer.POINTER_JACKPOT_BAR, pointerX, pointerY)
					&& Game.justKeypressed == 0) {
				int startX = pointerBox[POINTER_JACKPOT_BAR][POINTER_BOX_START_X];
				int endX = pointerBox[POINTER_JACKPOT_BAR][POINTER_BOX_END_X];
				int barLength = endX - startX;
				int minJackpotSetting = 0;
				int maxJackpotSetting = ListControl.maxJackpotSetting;
				int eachPartLength = barLength
						/ (maxJackpotSetting - minJackpotSetting);

				int settingTemp = ((pointerX - startX + eachPartLength * 1 / 2) / eachPartLength)
						+ minJackpotSetting;

				if (settingTemp >= minJackpotSetting
						&& settingTemp <= maxJackpotSetting)
					ListControl.currentJackpotSetting = settingTemp;

				if (settingTemp < minJackpotSetting)
					ListControl.currentJackpotSetting = minJackpotSetting;

				consumed = true;
			} else if (hitsPointerBox(Pointer.POINTER_WARE_REFILL_ARROW_LEFT,
					pointerX, pointerY)) {
				HG.handleKeyPress(3, false, false);
				consumed = true;
			} else if (hitsPointerBox(Pointer.POINTER_WARE_REFILL_ARROW_RIGHT,
					pointerX, pointerY)) {
				HG.handleKeyPress(4, false, false);
				consumed = true;
			} else if (hitsPointerBox(Pointer.POINTER_WARE_REFILL_SCREEN,
					pointerX, pointerY)) {
				HG.handleKeyPress(6, false, false);
				consumed = true;
			}
		}

		if (pointerMode == Pointer.POINTER_MODE_RESEARCH) {
			// Tapping the selected research row forwards key 6; tapping another row selects it and
			// flags a refresh.
			for (int i = 0; i < ListDrawFunctions.numberOfResearchItemsOnScreen; i++) {
				if (hitsPointerBox(Pointer.POINTER_MULTI_SELECTION_BOX_1 + i,
						pointerX, pointerY)) {
					if (ListControl.researchSlot == i) {
						HG.handleKeyPress(6, false, false);
					} else {
						ListControl.researchSlot = i;
						Game.needsItemRefresh = true;
					}
				}
				consumed = true;

			}
		}
		if (pointerMode == Pointer.POINTER_MODE_OPTIONS) {

			// The loop stops after the first matching tab by pushing i to the list length, so
			// overlapping tab boxes resolve to the lowest index.
			for (int i = 0; i < ListControl.optionListLength; i++) {
				if (hitsPointerBox(Pointer.POINTER_HORIZONTAL_TAB_BOX_1 + i,
						pointerX, pointerY)) {
					if (ListControl.optionSlot == i) {
						HG.handleKeyPress(6, false, false);
						// Sets justKeypressed to 4 after the key is forwarded, so any code that
						// checks it treats key input as recent after confirming an option.
						Game.justKeypressed = 4;

					} else {
						ListControl.optionSlot = i;
						ListControl.optionSlotMode = 0;
						ListDrawFunctions.currentOptionInfoBoxHeight = 0;
						ListDrawFunctions.optionInfoBoxDirection = 0;
						ListControl.prepareOptionTextbox(
								Game.interactionObjectKind,
								ListControl.optionSlot);

						// Options without a horizontal slider take effect as soon as they are
						// selected, while slider options wait for the arrows or a second tap.
						if (ListControl.optionInfoBoxHorizontalSlider == false)
							ListControl.performOptionAction(
									ListControl.optionList[ListControl.optionSlot],
									false, false);
					}
					consumed = true;
					i = ListControl.optionListLength;
				}

			}

			// The arrows and the boxes above and below the options are tested only when no option
			// tab was hit.
			if (!consumed) {
				if (hitsPointerBox(
						Pointer.POINTER_HORIZONTAL_SCROLL_BAR_LEFT_ARROW,
						pointerX, pointerY)) {
					HG.handleKeyPress(3, false, false);
					consumed = true;
				} else if (hitsPointerBox(
						Pointer.POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW,
						pointerX, pointerY)) {
					HG.handleKeyPress(4, false, false);
					consumed = true;
				} else if (hitsPointerBox(Pointer.POINTER_OPTIONS_BOX_ABOVE,
						pointerX, pointerY)
						|| hitsPointerBox(Pointer.POINTER_OPTIONS_BOX_BELOW,
								pointerX, pointerY)) {
					HG.handleKeyPress(9, false, false);
					consumed = true;
				}
			}
		}

		if (pointerMode == Pointer.POINTER_MODE_CHAR_CREATE) {
			for (int i = 0; i < 4; i++) {
				if (hitsPointerBox(POINTER_MULTI_SELECTION_BOX_1 + i, pointerX,
						pointerY)) {
					if (Game.charaselectionSelector == i) {
						// Tapping the selected row steps its choice backwards with wrap-around:
						// choice 0 with 5 choices gives (0 + 5 - 1) % 5 = 4, and choice 3 gives 2.
						Game.charselectionChoice[Game.charaselectionSelector] = (Game.charselectionChoice[Game.charaselectionSelector]
								+ Game.charselectionMaxChoice[0][Game.charaselectionSelector] - 1)
								% Game.charselectionMaxChoice[0][Game.charaselectionSelector];
						MovingObjects.reAssertPlayerBody();
					} else {
						Game.charaselectionSelector = i;
					}
					consumed = true;
				}

			}

			if (hitsPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW,
					pointerX, pointerY)) {
				HG.handleKeyPress(5, false, false);
				consumed = true;
			}

			if (hitsPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_UP_ARROW,
					pointerX, pointerY)) {
				HG.handleKeyPress(2, false, false);
				consumed = true;
			}
		}

		// In employee selection, a tap on the selection box or on the OK box forwards the same
		// key.
		if (pointerMode == Pointer.POINTER_MODE_EMPLOYEE_SELECT) {
			if (hitsPointerBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_LEFT_ARROW,
					pointerX, pointerY)) {
				HG.handleKeyPress(3, false, false);
				consumed = true;
			} else if (hitsPointerBox(
					Pointer.POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW,
					pointerX, pointerY)) {
				HG.handleKeyPress(4, false, false);
				consumed = true;
			} else if (hitsPointerBox(Pointer.POINTER_EMPLOYEE_SELECT_BOX, pointerX,
					pointerY)
					|| hitsPointerBox(Pointer.POINTER_EMPLOYEE_OK, pointerX,
							pointerY)) {
				HG.handleKeyPress(6, false, false);
				consumed = true;
			}
		}

		return consumed;
	}

	// Checkt ob man auf gecke Ecken gedrueckt hat. Gibt true zurueck - wenn es
	// entsprechende ecken gab

	public static boolean checkOnCheatMenu(int pointerX, int pointerY) {
		boolean checkHit = false;

		if (hitsPointerBox(POINTER_TOP_LEFT_BOX, pointerX, pointerY)) {

			// A top-left tap at any other stage restarts the sequence at 0 instead of failing.
			if (lastCheatCorner != 3) {

				lastCheatCorner = 0;
				checkHit = true;

			} else {
				lastCheatCorner = -1;
				MenuActivity
						.setMenuState(BaseMenuActivity.eMenuStates.MENU_IGM_CHEAT);
				HG.setPause(false);
				return false;
			}

		}

		// Geht hier auch, da diese aufeinanderfolgen

		for (int i = 0; i < 3; i++) {
			if (hitsPointerBox(POINTER_TOP_RIGHT_BOX + i, pointerX, pointerY)) {
				if (lastCheatCorner == i) {
					lastCheatCorner = i + 1;
					checkHit = true;
				} else {
					lastCheatCorner = -1;
					return false;
				}
			}
		}

		return checkHit;
	}

	/**
	 * Ten input values are replaced by fixed counterparts; any other value is returned unchanged.
	 */
	public static int pointerTextReplace(int TextReplace) {
		switch (TextReplace) {
		case 131076:
			TextReplace = 196614;
			break;
		case 131080:
			TextReplace = 196615;
			break;
		case 131081:
			TextReplace = 196616;
			break;
		case 131104:
			TextReplace = 196617;
			break;
		case 131187:
			TextReplace = 196619;
			break;
		case 131189:
			TextReplace = 196620;
			break;
		case 131197:
			TextReplace = 196621;
			break;
		case 131198:
			TextReplace = 196622;
			break;
		case 131202:
			TextReplace = 196623;
			break;
		case 131215:
			TextReplace = 196624;
			break;
		}

		return TextReplace;
	}

}
