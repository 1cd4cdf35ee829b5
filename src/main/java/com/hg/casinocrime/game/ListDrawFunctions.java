/*
 * Computes and draws several in-game list screens: a purchase screen with category tabs, an icon
 * row and a description box; an options tab strip with an info panel and value slider; employee
 * stat bars; a scrolling research list; and a jackpot dialog. Most screens pair a prepare method
 * with a draw method. The prepare method writes the shared public static layout fields and
 * rebuilds Game.headlineBox and Game.infoBox, and the draw method reads those fields every frame.
 * Prepare must therefore run before draw, and again after the scale, canvas size or list lengths
 * change. All screens share fields such as spacer, offsetY, tabWidth and headlineX, so preparing
 * one screen overwrites another's layout. Draw methods also register touch rectangles through
 * Pointer.setPointerBox, and park rectangles they do not use at -1.
 */
package com.hg.casinocrime.game;

import android.graphics.drawable.Drawable;

import com.hg.casinocrime.R;
import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.Language;
import com.hg.j2me.J2MEActivity;
import com.hg.j2me.lcdui.Graphics;

public class ListDrawFunctions {
	
	/**
	 * Every use has the form Config.SCALE * standard_scale / 2, which equals Config.SCALE, so one
	 * spacer is one scale unit; for example, SCALE 4 gives a spacer of 4 pixels.
	 */
	private static final int standard_scale = 2;
	
	/**
	 * Height of one slider row in the option panel: the height of image 62 plus one spacer. It is
	 * set in prepareOptionLayout and read by drawOption.
	 */
	public static int optionSliderHeight;
	
	/**
	 * Shared padding unit. preparePurchaseLayout, prepareOptionLayout, prepareResearchList,
	 * prepareSetJackpot and drawEmployeeListLayout each rewrite it, so its value belongs to
	 * whichever of these ran last.
	 */
	public static int spacer;
	public static int headlineWidth;
	public static int headlineHeight;
	public static int paperContentWidth;
	public static int paperContentHeight;
	public static int headlineX;
	public static int headlineY;
	public static int paperContentX;
	public static int paperContentY;
	public static int iconsX;
	public static int iconsY;
	public static int scrollBarHeight;
	public static int scrollBarHeightSubtract;
	public static int employeeStatsStartX;
	public static int employeeStatsStartY;
	public static int employeeStatsHeight;
	public static int employeeStatsBoxX;
	public static int employeeStatsBoxY;
	public static int employeeStatsBoxWidth;
	public static int employeeStatsBoxHeight;
	public static int employeeCostsStartX;
	public static int employeeCostsStartY;
	public static int employeeCostsHeight;
	public static int tattooListHeight;
	public static int tattooListWidth;
	public static int tattooListStartX;
	public static int tattooListStartY;
	public static int tattooListItemHeight;
	public static int tattooListItemWidth;
	public static int tattooListItemX;
	public static int tattooListItemY;
	public static int tattooListItemImageX;
	public static int tattooListItemImageY;
	public static int tattooListItemImageWidth;
	public static int tattooListItemImageHeight;
	public static int tattooListItemTextX;
	public static int tattooListItemTextY;
	public static int tattooListItemTextWidth;
	public static int tattooListItemTextHeight;	
	public static int tattooListItemSymbolsX;
	public static int tattooListItemSymbolsY;
	public static int tattooListItemSymbolsWidth;
	public static int tattooListItemSymbolsHeight;
	public static int tattooListItemPriceX;
	public static int tattooListItemPriceY;
	public static int tabStartX;
	public static int tabStartY;
	public static int tabSpacerX;
	public static int tabWidth;
	public static int tabHeight;
	
	/**
	 * Number of category tabs actually drawn: the category count, capped at
	 * maxNumberOfDisplayedTabs.
	 */
	public static int currentNumberOfDisplayedTabs;
	public static int maxNumberOfDisplayedTabs;
	public static int arrowWidth;
	public static int arrowHeight;
	public static int tabContentX;
	public static int tabContentY;	
	/**
	 * Used in SCALE * standard_scale * frameMultiplier / 2, which equals 2 * SCALE and serves as a
	 * frame margin; for SCALE 4 that is 8 pixels.
	 */
	private static final int frameMultiplier = 2;
	public static int backgroundX;
	public static int backgroundY;
	public static int backgroundWidth;
	public static int backgroundHeight;
	public static int minIconWidth;
	/**
	 * Recomputed every drawPurchase frame as the current tab's ware count, capped at
	 * maxNumberOfDisplayedIcons.
	 */
	public static int currentNumberOfDisplayedIcons;
	public static int maxNumberOfDisplayedIcons;
	public static int iconWidth;
	public static int iconsWidth;
	public static int iconsHeight;
	public static int descriptionX;
	public static int descriptionY;
	public static int descriptionWidth;
	public static int descriptionHeight;	
	
	public static int scrollBarWidth;
	/**
	 * Rows of the research list that fit on screen, capped at researchListLength; set by
	 * prepareResearchList.
	 */
	public static int numberOfResearchItemsOnScreen;
	public static int refillTotalHeight;
	/**
	 * prepareOptionLayout resets this and the next two fields to 0. drawOption draws the info
	 * panel and the slider only while currentOptionInfoBoxHeight is above 0.
	 */
	public static int currentOptionInfoBoxHeight;
	public static int currentMaxOptionInfoBoxHeight;
	public static int totalMaxOptionInfoBoxHeight;
	public static int optionInfoBoxDirection;

	/**
	 * Seven-slot style arrays passed to Smartbox.addText; index 1 is never written, so it stays 0.
	 */
	private static int[] standardText;
	private static int[] itemText;
	private static int[] itemTextHeadline;
	
	/**
	 * Lazily loaded Drawable, shared by the horizontal purchase scrollbar and the vertical
	 * research scrollbar; each draw sets its bounds before painting it.
	 */
	private static Drawable scrollbar;
	
	
	// The offsets for single scaling
	public static int offsetX;
	public static int offsetY;
	
	
	/**
	 * Loads the drawable on the first call through the J2MEActivity instance, so that activity
	 * must exist by then; later calls return the same object.
	 */
	public static Drawable getScrollbar() {
		if (scrollbar == null) {
			scrollbar = J2MEActivity.getInstance().getResources().getDrawable(R.drawable.gradient_scrollbar_ingame);
		}
		return scrollbar;
	}
	
	
	/**
	 * Lays out the purchase screen: a tab column on the left and a paper area holding a headline,
	 * a row of square icons and a description box. Sizes start from the canvas and are then
	 * enlarged so that every category tab fits. For example, with SCALE 4 and a 480-wide canvas,
	 * tabWidth is 32 and paperContentX is 8 + 32 = 40. backgroundWidth is 472 and
	 * paperContentWidth is 424. Then iconsWidth is 420, minIconWidth is 56, 7 icons fit, iconWidth
	 * is 60 and iconsHeight is 56.
	 */
	public static void preparePurchaseLayout() {

		offsetX = 0;
		// Moves the whole screen below the height of image 310, plus one spacer.
		offsetY = (Config.SCALE * standard_scale / 2) + Gfx.getImageHeight(310);
		spacer = Config.SCALE * standard_scale / 2;
		
		scrollBarHeight = Gfx.getImageHeight(2);
		// Amount by which the height of image 2 exceeds 4 * SCALE; drawPurchase uses it to centre
		// the scrollbar thumb vertically inside the bar.
		scrollBarHeightSubtract = scrollBarHeight - (Config.SCALE * 8 / 2);
		
		backgroundX = 0;
		backgroundY = 0;
		tabWidth = Config.SCALE * 16 / 2;
		tabHeight = Config.SCALE * 16 / 2;
		tabContentX = Config.SCALE * 4 / 2;
		tabSpacerX = Config.SCALE * 4 / 2;
		// Both arrow sizes compute to 0 at every scale.
		arrowWidth = Config.SCALE * 0 / 2;
		arrowHeight = Config.SCALE * 0 / 2;
		
		paperContentX = backgroundX + tabContentX + tabWidth;
		
		// SCALE 9 uses a narrower minimum icon: 9*25/2 = 112 pixels instead of 9*28/2 = 126, so
		// more icons fit per row.
		if (Config.SCALE == 9){
			minIconWidth = Config.SCALE * 25 / 2;
		} else {
			minIconWidth = Config.SCALE * 28 / 2;
		}
		backgroundWidth = Gfx.canvasWidth - Config.SCALE * standard_scale * frameMultiplier / 2;
		
		// Subtracts a 6 * SCALE frame margin and the height of image 310 from the canvas height.
		backgroundHeight = Gfx.canvasHeight - ((Config.SCALE * standard_scale * frameMultiplier * 3) / 2) - Gfx.getImageHeight(310);
		paperContentY = backgroundY + Config.SCALE * standard_scale / 2;
		paperContentWidth = backgroundWidth - tabContentX - tabWidth - tabSpacerX;
		paperContentHeight = backgroundHeight - paperContentY - (Config.SCALE * standard_scale * frameMultiplier / 2);
		
		// Counts the tabHeight rows that fit in the paper height minus a 2 * SCALE margin; for
		// example, (200 - 8) / 32 = 6 at SCALE 4.
		maxNumberOfDisplayedTabs = (paperContentHeight - Config.SCALE * standard_scale * frameMultiplier / 2) / tabHeight;
		
		// The minimum content height is 32 * SCALE plus two and a half lines of font 1. It is
		// raised to the full tab column when the categories do not fit, and all categories are
		// then shown.
		int minTabsHeight = Config.SCALE * 64 / 2 + Gfx.getFontHeight(1) * 5 / 2;
		if (maxNumberOfDisplayedTabs < ListControl.purchaseCategoryListLength) {
			maxNumberOfDisplayedTabs = ListControl.purchaseCategoryListLength; 
			minTabsHeight = Math.max(maxNumberOfDisplayedTabs * tabHeight, minTabsHeight);
		}
		// When the minimum exceeds the paper height, the paper is enlarged. If the enlarged paper
		// then runs past the canvas bottom, offsetY is pulled up to 4 * SCALE less than the height
		// of image 310, and the paper is centred in the remaining space.
		if (minTabsHeight > paperContentHeight) {
			maxNumberOfDisplayedTabs = ListControl.purchaseCategoryListLength;
			paperContentHeight = minTabsHeight + Config.SCALE * standard_scale * frameMultiplier / 2;
			if (paperContentHeight > Gfx.canvasHeight - offsetY - paperContentY - (Config.SCALE * 8 / 2)) {
				offsetY = Gfx.getImageHeight(310) - (Config.SCALE * 8 / 2);
				// The right side reads the old paperContentY, so the new value is half of whatever
				// space is left after both.
				paperContentY = (Gfx.canvasHeight - offsetY - paperContentY - (Config.SCALE * standard_scale * frameMultiplier / 2) - paperContentHeight) / 2;
				// Shrinks paperContentHeight by one pixel per pass, recomputing the centring each
				// time, until the top margin reaches SCALE / 2. With SCALE 1 that limit is 0, so
				// the loop stops once the margin is non-negative.
				while (paperContentY < Config.SCALE * 1 / 2) {
					int newHeight = Gfx.canvasHeight - offsetY - paperContentY - (Config.SCALE * standard_scale * frameMultiplier / 2);
					paperContentY = (newHeight - paperContentHeight) / 2;
					paperContentHeight--;
				}
			}
		}
		

		headlineX = paperContentX;
		headlineY = paperContentY + (Config.SCALE * standard_scale / 2);
		headlineWidth = paperContentWidth;
		headlineHeight = Gfx.getFontHeight(1);
		
		iconsX = paperContentX + spacer;
		
		iconsWidth = paperContentWidth - spacer;
		// The integer division floors the icon count. The next line divides by that count, so the
		// paper must be at least minIconWidth + spacer wide.
		maxNumberOfDisplayedIcons = iconsWidth / minIconWidth;
		iconWidth = iconsWidth / maxNumberOfDisplayedIcons;
		// Trims the remainder, so the row is an exact multiple of iconWidth; for example, 425 / 7
		// = 60 gives 420.
		iconsWidth = iconWidth * maxNumberOfDisplayedIcons; 
		// Icons are square boxes one spacer narrower than their slot, which leaves a gap between
		// neighbours.
		iconsHeight = iconWidth - (Config.SCALE * standard_scale / 2);
		
		// Centres the tab column vertically within the paper, using the capped tab count.
		tabContentY = (paperContentY + ((paperContentHeight - (maxNumberOfDisplayedTabs * tabHeight)) / 2));
		
		iconsY = headlineY + headlineHeight + (Config.SCALE * standard_scale / 2);
		
		descriptionX = paperContentX  + (spacer * 1);
		descriptionY = iconsY + iconsHeight + (spacer * 2);
		descriptionWidth = paperContentWidth - (spacer * 2);
		// The description box fills the paper below the headline and the icons, minus three
		// spacers.
		descriptionHeight = paperContentHeight - iconsHeight - headlineHeight - (spacer * 3);
		
		currentNumberOfDisplayedTabs = ListControl.purchaseCategoryListLength;
		if (currentNumberOfDisplayedTabs > maxNumberOfDisplayedTabs) {
			currentNumberOfDisplayedTabs = maxNumberOfDisplayedTabs;
		}
		
		// Puts focus on the icon side: drawPurchase highlights the selected icon and tab only
		// while purchaseSide is not 0, and picks the description box style by purchaseSide == 1.
		ListControl.purchaseSide = 1;
		
		Game.headlineBoxStandardHeight = Gfx.getFontHeight(1);
		Game.headlineBoxExtraHeight = 0;
		// The headline box is inset by 3 * SCALE / 2 on each side.
		Game.headlineBox = new Smartbox(headlineWidth - (Config.SCALE * 3 / 2) * 2, Game.headlineBoxStandardHeight, 5, -1);
		Game.headlineBox.setScrollDelay(20, 0);
		
		// The info box is 4 * SCALE shorter than the description box, and 4 * SCALE narrower on
		// the next line.
		Game.infoBoxStandardHeight = descriptionHeight - Config.SCALE * standard_scale / 2 * 4;
		
		Game.infoBox = new Smartbox(descriptionWidth - Config.SCALE * standard_scale / 2 * 4, Game.infoBoxStandardHeight, 0, 1);
		Game.infoBox.setScrollDelay(0, 0);
		
		Game.infoBox.setScrollbarOffset(descriptionWidth - Config.SCALE * standard_scale / 2 * 4 + (Gfx.getImageWidth(298) * 1 / 2) -  Config.SCALE * 3 / 4);
				
		// Runs after both Smartboxes are rebuilt. It is passed the ware at the selected tab and
		// slot, each counter added to its scroll offset.
		ListControl.prepareListTextbox(
				ListControl.purchaseList[ListControl.purchaseTabCounter + 
						ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounter + ListControl.purchaseSlotCounterOffset]);
		
	}	
	/**
	 * Paints the purchase screen from the fields set by preparePurchaseLayout. The order is: the
	 * paper and its border, the headline, the visible icons, an optional horizontal scrollbar, the
	 * description box, the blinking price tag, and finally the tabs. The paper is drawn two
	 * spacers taller than paperContentHeight.
	 */
	public static void drawPurchase(Graphics g) {
		
		g.setColor(0xE3DBAA);
		g.fillRect(offsetX + paperContentX, offsetY + paperContentY, paperContentWidth, paperContentHeight + spacer * 2);
		
		g.setColor(0xD6832E);
		// An inner outline one pixel inside the fill, followed by an outline on the fill's own
		// edge.
		g.drawRect(offsetX + paperContentX + 1, offsetY + paperContentY + 1, paperContentWidth - 3, paperContentHeight + spacer * 2 - 3);
		
		g.setColor(0xE3DBAA);
		g.drawRect(offsetX + paperContentX, offsetY + paperContentY, paperContentWidth - 1, paperContentHeight + spacer * 2 - 1);
		
		g.setColor(0xF8F6ED);
		// Draws SCALE / 2 concentric outlines outward from the paper, each one pixel larger per
		// side; SCALE 4 gives 2 rings.
		for (int i = 0; i < Config.SCALE / 2; i++) {
			g.drawRect(offsetX + paperContentX - 1 - i, offsetY + paperContentY - 1 - i, paperContentWidth + 1 + (2 * i), paperContentHeight + spacer * 2 + 1 + 2 * i);
		}
		
		if (Game.headlineBox != null) {
			Game.headlineBox.paint(g, offsetX + headlineX + (Config.SCALE * 3 / 2), offsetY + headlineY, Graphics.LEFT | Graphics.TOP);
		}
		
		currentNumberOfDisplayedIcons = ListControl.purchaseListLength[ListControl.purchaseTabCounter + 
		                                                               ListControl.purchaseTabCounterOffset];
		if (currentNumberOfDisplayedIcons > maxNumberOfDisplayedIcons) {
			currentNumberOfDisplayedIcons = maxNumberOfDisplayedIcons;
		}
		
		int curWareIndex;
		int boxImage;
		int borderColor;
		for (int i = 0; i < currentNumberOfDisplayedIcons; i++) {
			
			// Slots are read from purchaseSlotCounterOffset onward, so i is the on-screen position
			// and the selected ware is the one at i == purchaseSlotCounter.
			curWareIndex = ListControl.purchaseList[ListControl.purchaseTabCounter + 
			                                        ListControl.purchaseTabCounterOffset][ListControl.purchaseSlotCounterOffset + i];
			
			if ((i == ListControl.purchaseSlotCounter) && (ListControl.purchaseSide != 0)) {
				//selected
				boxImage = 304;
				borderColor = 0x58AF5C;
			} else {
				boxImage = 305;
				borderColor = 0x2C5C3D;
			}
			Gfx.drawTiledBox(g, offsetX + iconsX + i * iconWidth, offsetY + iconsY, iconWidth - Config.SCALE * standard_scale / 2, iconsHeight, boxImage, -1, borderColor, true);
			
			// Each icon gets pointer box POINTER_PURCHASE_HORIZONTAL_BOX_1 + i. Boxes beyond
			// currentNumberOfDisplayedIcons are not cleared here.
			Pointer.setPointerBox(Pointer.POINTER_PURCHASE_HORIZONTAL_BOX_1 + i, offsetX + iconsX + i * iconWidth, offsetY + iconsY, iconWidth - Config.SCALE * standard_scale / 2, iconsHeight);
						
			// Columns 13 and 14 of the ware's objectTypeList row supply the image and frame drawn
			// centred in the icon box.
			Gfx.drawImage(g, offsetX + iconsX + i * iconWidth + iconsHeight / 2, offsetY + iconsY + iconWidth / 2 + 0, 
					DesignGameData.objectTypeList[curWareIndex][13], DesignGameData.objectTypeList[curWareIndex][14], Graphics.HCENTER | Graphics.VCENTER);

		}
		
		int descriptionOffset = 0;
		
		if (ListControl.needHorizontalScrollbar) {		
					
			// Image 2 frames 7 and 8 are placed at the left and right ends of the bar that sits on
			// top of the description box.
			Gfx.drawImage(g, offsetX + descriptionX + Config.SCALE * 1 / 2, offsetY + descriptionY + scrollBarHeight / 2, 2, 7, Graphics.VCENTER | Graphics.LEFT);
			Gfx.drawImage(g, offsetX + descriptionX + descriptionWidth - Config.SCALE * 1 / 2 , offsetY + descriptionY + scrollBarHeight / 2, 2, 8, Graphics.VCENTER | Graphics.RIGHT);
			
			Pointer.setPointerBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_LEFT_ARROW, offsetX + descriptionX + Config.SCALE * 1 / 2, offsetY + descriptionY + scrollBarHeight / 2 - Gfx.getImageHeight(2) / 2, Gfx.getImageWidth(2), Gfx.getImageHeight(2));
			Pointer.setPointerBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW, offsetX + descriptionX + descriptionWidth - Config.SCALE * 1 / 2 - Gfx.getImageWidth(2), offsetY + descriptionY + scrollBarHeight / 2 - Gfx.getImageHeight(2) / 2, Gfx.getImageWidth(2), Gfx.getImageHeight(2));
			
			// Counts the wares hidden beyond the row. The percentage step below divides by it, so
			// this block relies on needHorizontalScrollbar being set only when the tab holds more
			// wares than are shown.
			int wareListDigitDifference = ListControl.purchaseListLength[ListControl.purchaseTabCounter + 
			                         ListControl.purchaseTabCounterOffset] - currentNumberOfDisplayedIcons;
			int maxBarWidth = Config.SCALE * 16 / 2;
			// Maps the scroll offset to a percentage, then to pixels. For example, offset 2 with 4
			// hidden wares gives 50%, and over a 200-pixel range the thumb sits 100 pixels in.
			int barPosition = ListControl.purchaseSlotCounterOffset * 100;
			barPosition /= wareListDigitDifference;
			barPosition = Math.min(barPosition, 100);
			int barPixelRange = descriptionWidth - Config.SCALE * standard_scale / 2 * 2 - (Gfx.getImageWidth(2) * 2) - maxBarWidth;
			barPosition *= barPixelRange;
			barPosition /= 100;
			
			Drawable scrollbar = getScrollbar();
			// top holds the x coordinate and left holds the y coordinate, matching the
			// setBounds(left, top, right, bottom) argument order below.
			int top = offsetX + descriptionX + Config.SCALE * standard_scale / 2
					+ (Gfx.getImageWidth(2)) + barPosition;
			int left = offsetY + descriptionY + Config.SCALE * standard_scale / 2
					+ scrollBarHeightSubtract / 2;
			// The thumb is 8 * SCALE wide. Its height is the bar height minus 2 * SCALE minus the
			// excess over 4 * SCALE computed in preparePurchaseLayout.
			scrollbar.setBounds(top, left, top + maxBarWidth, left + scrollBarHeight - (Config.SCALE * 4 / 2) - scrollBarHeightSubtract);
			scrollbar.draw(g.getCanvas());
			
			// Pushes the description box down by the bar's height, so the bar does not overlap it.
			descriptionOffset = scrollBarHeight;		
		} else {
			// Parks the arrow hit areas off-screen when no bar is drawn, so old rectangles cannot
			// be tapped.
			Pointer.setPointerBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_LEFT_ARROW, -1, -1, -1, -1);
			Pointer.setPointerBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW, -1, -1, -1, -1);
		}
		
		
		// When purchaseSide is 1 the box uses image 299 with the paper colour; otherwise it uses
		// image 298 with a light colour.
		if (ListControl.purchaseSide == 1) {
			Gfx.drawTiledBox(g, offsetX + descriptionX, offsetY + descriptionY + descriptionOffset, descriptionWidth, 
					descriptionHeight - descriptionOffset, 299, -1, 0xE3DBAA, true);
		} else {
			Gfx.drawTiledBox(g, offsetX + descriptionX, offsetY + descriptionY + descriptionOffset, descriptionWidth, 
					descriptionHeight - descriptionOffset, 298, -1, 0xF8F6ED, true);
		}
		
		if (Game.infoBox != null) {
			Game.infoBox.paint(g, offsetX + descriptionX + (Config.SCALE * 4 / 2), offsetY + descriptionY + (Config.SCALE * 4 / 2) + descriptionOffset, Graphics.LEFT | Graphics.TOP);
		}
		
		// Shows the tag on two of every four timer ticks, which makes it blink. It is drawn red
		// when the price exceeds Game.money.
		if ((ListControl.purchaseBlinkTimer % 4) < 2) {
			drawPricetag(g, offsetX + iconsX + ListControl.purchaseSlotCounter * iconWidth + iconWidth / 2 +
							(Config.SCALE * standard_scale / 4), offsetY + iconsY + iconsHeight - (Config.SCALE * 4 / 4), ListControl.purchaseItemPrice, (ListControl.purchaseItemPrice > Game.money));
		
		}
		
		
		for(int i = 0; i < currentNumberOfDisplayedTabs; i++){
			
			int catIndex = ListControl.purchaseCategoryList[ListControl.purchaseTabCounterOffset + i];
			
			// The selected tab is drawn SCALE pixels further left and SCALE / 2 higher than the
			// others, and its icon is shifted by 3 * SCALE / 4 instead of SCALE / 2.
			if ((i == ListControl.purchaseTabCounter) && (ListControl.purchaseSide != 0)) {
				//selected
				boxImage = 308;
				
				int offsetTabX = Config.SCALE * -4 / 4;
				int offsetTabY = Config.SCALE * -2 / 4;
				
				int offsetTabIconX = Config.SCALE * 3 / 4;
				
				Gfx.drawImage(g, offsetX + tabContentX + offsetTabX, offsetY + tabContentY + (i * tabHeight) + offsetTabY, boxImage);
				// Image 60 is drawn with the category id as its frame.
				Gfx.drawImage(g, offsetX + tabContentX + (tabWidth / 2) + (offsetTabX / 2) + offsetTabIconX, offsetY + tabContentY + (tabHeight / 2) + (i * tabHeight), 60, ListControl.purchaseCategoryList[ListControl.purchaseTabCounterOffset + i], Graphics.HCENTER | Graphics.VCENTER);
				
				// The selected tab's hit box uses only half the horizontal shift but the full
				// vertical one.
				Pointer.setPointerBox(Pointer.POINTER_PURCHASE_VERTICAL_BOX_1 + i, offsetX + tabContentX + (offsetTabX / 2), offsetY + tabContentY + (i * tabHeight) + offsetTabY, tabWidth, tabHeight);
			} else {
				//not selected
				boxImage = 309;
				
				int offsetTabX = 0;
				int offsetTabY = 0;
								
				int offsetTabIconX = Config.SCALE * 2 / 4;
				
				Gfx.drawImage(g, offsetX + tabContentX + offsetTabX, offsetY + tabContentY + offsetTabY + (i * tabHeight), boxImage);
				Gfx.drawImage(g, offsetX + tabContentX + offsetTabX + (tabWidth / 2) + offsetTabIconX, offsetY + tabContentY + (i * tabHeight) + (tabHeight / 2) + offsetTabY, 60, ListControl.purchaseCategoryList[ListControl.purchaseTabCounterOffset + i], Graphics.HCENTER | Graphics.VCENTER);
				
				Pointer.setPointerBox(Pointer.POINTER_PURCHASE_VERTICAL_BOX_1 + i, offsetX + tabContentX + offsetTabX, offsetY + tabContentY + offsetTabY + (i * tabHeight), tabWidth, tabHeight);
			}
		}
		
	}
	
	/**
	 * Lays out the options screen: a horizontal row of tabs directly above a headline panel.
	 * Together they are centred vertically on the canvas; the info panel that drawOption adds
	 * later grows downward and is not part of that centring.
	 */
	public static void prepareOptionLayout() {
		
		offsetX = 0;
		offsetY = 0;
		
		spacer = Config.SCALE * standard_scale / 2;
		tabStartX = (Config.SCALE * 4 * standard_scale) / 2;
		tabStartY = 0;
		tabWidth = Config.SCALE * 16 / 2;
		tabHeight = Config.SCALE * 18 / 2;
		
		// Falls back to a margin of SCALE when the tabs and margins are wider than the canvas
		// minus 2 * SCALE. For example, at SCALE 4 on a 480-pixel canvas, 14 tabs need 448 + 32 =
		// 480 > 472, so the margin becomes 4.
		if (ListControl.optionListLength * tabWidth + tabStartX * 2 > Gfx.canvasWidth - (Config.SCALE * standard_scale * frameMultiplier / 2)) {
			tabStartX = (Config.SCALE * 1 * standard_scale) / 2;
		}
		
		// The panel starts SCALE to the left of the first tab and is symmetric, so its width is
		// the canvas minus twice headlineX.
		headlineX = tabStartX - (Config.SCALE * standard_scale / 2);
		headlineHeight = Gfx.getFontHeight(2) + (Config.SCALE * standard_scale * frameMultiplier / 2);
		headlineWidth = Gfx.canvasWidth - headlineX * 2;
		
		tabStartY = (Gfx.canvasHeight - tabHeight - headlineHeight) / 2;
		headlineY = tabStartY + tabHeight;
				
		optionSliderHeight = Gfx.getImageHeight(62) + spacer * 1;
				
		Game.infoBoxStandardHeight = Gfx.getFontHeight(1);
		Game.infoBox = new Smartbox(headlineWidth - Config.SCALE * standard_scale / 2 * 4 , Game.infoBoxStandardHeight, 0, 1);
		Game.infoBox.setScrollDelay(0, 0);
		Game.infoBox.setScrollbarOffset(headlineWidth - Config.SCALE * standard_scale / 2 * 4 + Config.SCALE * 3 / 4);
				
		// The tallest info panel that fits: the space below the headline, minus the height of
		// image 2 and five spacers.
		totalMaxOptionInfoBoxHeight = Gfx.canvasHeight - (Gfx.getImageHeight(2)) - headlineY - headlineHeight - spacer * 5;
		currentOptionInfoBoxHeight = 0;
		currentMaxOptionInfoBoxHeight = 0;
		optionInfoBoxDirection = 0;
		
		Game.headlineBoxStandardHeight = Gfx.getFontHeight(2);
		Game.headlineBoxExtraHeight = 0;
		Game.headlineBox = new Smartbox(headlineWidth - spacer * 3, Game.headlineBoxStandardHeight, 5, -1);
		Game.headlineBox.setScrollDelay(20, 0);
	
	}	
	/**
	 * Paints the options screen. The panel below the tabs is headlineHeight +
	 * currentOptionInfoBoxHeight + sliderY tall. sliderY adds four spacers (plus one slider row if
	 * a slider is shown) while the info panel is open, or SCALE when it is closed.
	 */
	public static void drawOption(Graphics g) {
		
		int sliderX = 0;
		int sliderY = 0;
		int sliderWidth = 0;
		if (currentOptionInfoBoxHeight > 0) {
			sliderX = 0 * standard_scale / 2;
			sliderY = spacer * 4;
			sliderWidth = headlineWidth - sliderX;
			if (ListControl.optionInfoBoxHorizontalSlider) {
				sliderY += optionSliderHeight;
			}
		} else {
			sliderY = Config.SCALE * standard_scale / 2;
		}
			
		// Hit areas above the tab row and below the panel cover the rest of the canvas, so taps
		// outside the panel are caught.
		Pointer.setPointerBox(Pointer.POINTER_OPTIONS_BOX_ABOVE, 0, 0, Gfx.canvasWidth, tabStartY + offsetY + (Config.SCALE / 2)); 
		
		Gfx.drawTiledBox(g, offsetX + headlineX, offsetY + headlineY, headlineWidth, headlineHeight + currentOptionInfoBoxHeight + sliderY, 300, -1, 0xE3DBAA, true);
		Pointer.setPointerBox(Pointer.POINTER_OPTIONS_BOX_BELOW, 0, 
				offsetY + headlineY + headlineHeight + currentOptionInfoBoxHeight + sliderY, 
				Gfx.canvasWidth,
				Gfx.canvasHeight - (offsetY + headlineY + headlineHeight + currentOptionInfoBoxHeight + sliderY));
		
		// Draw info box
		if (currentOptionInfoBoxHeight > 0) {
			// The info panel is three spacers taller than currentOptionInfoBoxHeight and spans the
			// full panel width, since sliderX is 0.
			Gfx.drawTiledBox(g, offsetX + headlineX + sliderX, headlineY + offsetY + headlineHeight, sliderWidth, currentOptionInfoBoxHeight + spacer * 3, 298, -1, 0xF8F6ED, true);
			if (Game.infoBox != null) {
				Game.infoBox.paint(g, offsetX + headlineX + spacer * 2, headlineY + offsetY + headlineHeight + Config.SCALE * 1 / 2 + spacer, Graphics.LEFT | Graphics.TOP);
			}
			
			// Slider for options
			if (ListControl.optionInfoBoxHorizontalSlider) {
				
				Gfx.drawImage(g, offsetX + headlineX + Config.SCALE * 3 / 2, headlineY + offsetY + headlineHeight + currentOptionInfoBoxHeight + spacer * 3 + optionSliderHeight / 2, 2, 7, Graphics.VCENTER | Graphics.LEFT);
				Gfx.drawImage(g, offsetX + headlineX + headlineWidth - Config.SCALE * 3 / 2 , headlineY + offsetY + headlineHeight + currentOptionInfoBoxHeight + spacer * 3 + optionSliderHeight / 2, 2, 8, Graphics.VCENTER | Graphics.RIGHT);
				
				Pointer.setPointerBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_LEFT_ARROW, offsetX + headlineX + Config.SCALE * 3 / 2, headlineY + offsetY + headlineHeight + currentOptionInfoBoxHeight + spacer * 3 + optionSliderHeight / 2 - Gfx.getImageHeight(2) / 2, Gfx.getImageWidth(2), Gfx.getImageHeight(2));
				Pointer.setPointerBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW, offsetX + headlineX + headlineWidth - Config.SCALE * 3 / 2 - Gfx.getImageWidth(2), headlineY + offsetY + headlineHeight + currentOptionInfoBoxHeight + spacer * 3 + optionSliderHeight / 2 - Gfx.getImageHeight(2) / 2, Gfx.getImageWidth(2), Gfx.getImageHeight(2));
				
				// The slider range is twice column 1 of the selected ware's price row, and
				// Game.warez is mapped from -range/2..range/2 onto the pixel range. For example,
				// with column 1 = 50 the range is 100, so warez 0 lands at the middle and warez
				// -50 at the left end.
				int sliderRangeX = DesignGameData.warezPriceList[ListControl.sliderWareSelect][1] * 2;
				int maxBarWidth = Config.SCALE * 16 / 2;
				int barPixelRange = headlineWidth - (Config.SCALE * 4 * standard_scale / 2) - (Gfx.getImageWidth(2) * 2) - maxBarWidth;
				int barPosition = ((Game.warez[ListControl.sliderWareSelect] + sliderRangeX / 2) * barPixelRange) / sliderRangeX;
								
				// Draws the thumb as three nested rectangles: a black outline, a light inner fill,
				// and a darker block lowered by SCALE.
				g.setColor(0x000000);
				g.fillRect(offsetX + headlineX + (Config.SCALE * 4 * standard_scale / 4) + (Gfx.getImageWidth(2)) + barPosition, headlineY + offsetY + headlineHeight + currentOptionInfoBoxHeight + (Config.SCALE * 7 / 4) + spacer * 2, maxBarWidth, optionSliderHeight - Config.SCALE * 3 / 2);
				g.setColor(0xEAE9ED);
				g.fillRect(offsetX + headlineX + (Config.SCALE * 4 * standard_scale / 4) + (Gfx.getImageWidth(2)) + barPosition + 1, headlineY + offsetY + headlineHeight + currentOptionInfoBoxHeight + (Config.SCALE * 7 / 4) + spacer * 2 + 1, maxBarWidth - 2, optionSliderHeight - Config.SCALE * 3 / 2 - 2);			
				g.setColor(0x686481);
				g.fillRect(offsetX + headlineX + (Config.SCALE * 4 * standard_scale / 4) + (Gfx.getImageWidth(2)) + barPosition + 2, headlineY + offsetY + headlineHeight + currentOptionInfoBoxHeight + (Config.SCALE * 7 / 4) + spacer * 2 + (Config.SCALE * standard_scale / 2) + 1, maxBarWidth - 3, optionSliderHeight - (Config.SCALE * 5 / 2) - 2);
					
				// The displayed number is column 0 of the price row plus the ware's current
				// adjustment.
				Gfx.drawNumber(g, offsetX + headlineX + headlineWidth / 2, headlineY + offsetY + headlineHeight + currentOptionInfoBoxHeight + (Config.SCALE * 3 / 2) + spacer * 2,
						DesignGameData.warezPriceList[ListControl.sliderWareSelect][0] + Game.warez[ListControl.sliderWareSelect], 
						Graphics.HCENTER | Graphics.TOP, 62);
				int difference = DesignGameData.warezPriceList[ListControl.sliderWareSelect][0] + Game.warez[ListControl.sliderWareSelect];
				// Places image 65 frame 1 right-aligned against the left edge of the centred
				// number, using half the digit count times the width of image 62.
				Gfx.drawImage(g, offsetX + headlineX + headlineWidth / 2 - (Gfx.getImageWidth(62) * DrawFunctions.getDigits(difference) / 2),
							headlineY + offsetY + headlineHeight + currentOptionInfoBoxHeight + (Config.SCALE * 3 / 2) + spacer * 2, 65, 1, Graphics.RIGHT | Graphics.TOP);
			} else {
				Pointer.setPointerBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_LEFT_ARROW, -1, -1, -1, -1);
				Pointer.setPointerBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW, -1, -1, -1, -1);
			}
		}
		
		int boxImage = 0;
		
		// Option id 8 shows image 30 frame 1; every other id shows image 26 with frame id % 6.
		for(int i = 0; i < ListControl.optionListLength; i++){
			if (i == ListControl.optionSlot) {
				boxImage = 306;
				// The selected tab is shifted SCALE / 2 left and sits at tabStartY; unselected
				// tabs sit SCALE lower.
				Gfx.drawImage(g, offsetX + tabStartX + (tabWidth * i) + (Config.SCALE * -2 / 4), offsetY + tabStartY + (Config.SCALE * 0 / 2), 306);
				if (ListControl.optionList[i] != 8) {
					Gfx.drawImage(g, offsetX + tabStartX + (i * tabWidth) + tabWidth / 2 + (Config.SCALE * 0 / 4), offsetY + tabStartY + (tabHeight / 2) + (Config.SCALE * 1 / 2), 26, ListControl.optionList[i] % 6, Graphics.HCENTER | Graphics.VCENTER);					
				} else {
					Gfx.drawImage(g, offsetX + tabStartX + (i * tabWidth) + tabWidth / 2 + (Config.SCALE * 0 / 4), offsetY + tabStartY + (tabHeight / 2) + (Config.SCALE * 1 / 2), 30, 1, Graphics.HCENTER | Graphics.VCENTER);
				}
			} else {
				boxImage = 307;
				Gfx.drawImage(g, offsetX + tabStartX + (tabWidth * i), offsetY + tabStartY + (Config.SCALE * 2 / 2), 307);			
				if (ListControl.optionList[i] != 8) {
					Gfx.drawImage(g, offsetX + tabStartX + (tabWidth * i) + tabWidth / 2, offsetY + tabStartY + (tabHeight / 2) + (Config.SCALE * 2 / 2), 26, ListControl.optionList[i] % 6, Graphics.HCENTER | Graphics.VCENTER);
				} else {
					Gfx.drawImage(g, offsetX + tabStartX + (tabWidth * i) + tabWidth / 2, offsetY + tabStartY + (tabHeight / 2) + (Config.SCALE * 2 / 2), 30, 1, Graphics.HCENTER | Graphics.VCENTER);
				}
			}
			// The hit box takes its height from the tab image just drawn, so the selected and
			// unselected tabs get different heights.
			Pointer.setPointerBox(Pointer.POINTER_HORIZONTAL_TAB_BOX_1 + i, offsetX + tabStartX + (tabWidth * i), tabStartY + offsetY + (Config.SCALE * 2 / 2), 
					tabWidth, Gfx.getImageHeight(boxImage));

		}
		
		if (Game.headlineBox != null) {
			Game.headlineBox.paint(g, offsetX + headlineX + spacer * 2, headlineY + offsetY + (Config.SCALE * 3 / 2), Graphics.LEFT | Graphics.TOP);
		}
		
	}
	
	/**
	 * Empty: drawEmployeeListLayout computes its own layout on every call.
	 */
	public static void prepareEmployeeListLayout() {
		
	}
	/**
	 * Draws one bar per nonzero stat among columns 0–3 of the person's employee kind, each bar
	 * over its own slot. With isStarting the row begins at posX and sits 12 * SCALE below posY.
	 * Otherwise the row is centred near the bottom of the canvas, and the name with scroll arrows,
	 * an optional price tag and an OK button are drawn below it. The local offsetY here hides the
	 * static field.
	 */
	public static void drawEmployeeListLayout(Graphics g, int usedPerson, int posX, int posY, boolean isStarting, boolean hasCost) {
		
		spacer = Config.SCALE * standard_scale / 2;
		
		// Bars are 10 * SCALE tall at 100%; a stat value v fills v * employeeStatsHeight / 100
		// pixels, so 50 at SCALE 4 gives 20 pixels.
		employeeStatsHeight = Config.SCALE * 10 * standard_scale / 2;
		int maxHeight = employeeStatsHeight;
		
		int barHeight = 0;
		// A negative id means no hired employee matches, so the kind's template values are drawn;
		// otherwise the employee's columns 4–7 are used.
		int employeeIndex = ListControl.getEmployeeIDfromListelement(usedPerson);
		int emptySpace = 0;
		int boxCenter = 0;
		int slotSizeX = Config.SCALE * 16 / 2;
		int slotSizeY = Config.SCALE * 16 / 2;
		int realLength = 0;
		
		// Counts the stats that will get a slot, so the row can be centred on that count.
		for(int b = 0; b < 4; b++){
			if(DesignGameData.employeeKinds[ListControl.employeeSelectListPersons[usedPerson]][b + 0] > 0){
				realLength++;
			}
		}
		
		
		int startX = posX;
		int offsetY;
		
		if (!isStarting) {
			// Reserves space below the row for a spacer, image 2, one slot, one text line, and the
			// height of image 76 when a cost is shown; the remainder is where the row sits.
			emptySpace = Gfx.canvasHeight - spacer - Gfx.getImageHeight(2) - slotSizeY - Gfx.getFontHeight(1);
			if (hasCost) {
				emptySpace -= Gfx.getImageHeight(76);
			}
			
			// Left edge of a full four-slot row centred on the canvas.
			boxCenter = (Gfx.canvasWidth - (4 * slotSizeX) - spacer * 3) / 2;
			
			offsetY = emptySpace - (Gfx.getImageHeight(2) + (Config.SCALE / 2));
			
			Pointer.setPointerBox(Pointer.POINTER_EMPLOYEE_SELECT_BOX, boxCenter, offsetY - Gfx.getImageHeight(303), 4 * slotSizeX, Gfx.getImageHeight(303) + slotSizeY + Gfx.getFontHeight(1));
			
			// Center the visible slots
			startX = boxCenter + (4 - realLength) * (slotSizeX + spacer) / 2;
			
		} else {
			offsetY = posY + Config.SCALE * 24 / 2;
		}
		
		for(int a = 0; a < 4; a++){
			if(DesignGameData.employeeKinds[ListControl.employeeSelectListPersons[usedPerson]][a + 0] > 0){
				
				int upgradeBarHeight = 0;
				barHeight = 0;
				
				if (employeeIndex < 0) {
					barHeight = (DesignGameData.employeeKinds[ListControl.employeeSelectListPersons[usedPerson]][a + 0] * employeeStatsHeight) / 100;	
				} else {
					barHeight = (AIControl.employees[employeeIndex][a + 4] * employeeStatsHeight) / 100;
				}
				
				// Stats 0 and 1 gain an upgrade segment: 5 percentage points for each nonzero
				// column 5 and each nonzero column 7 of every available cheat research whose
				// column 4 names this stat. For example, two matching entries with both columns
				// set give 20%.
				if (a == 0 || a == 1) {
					for (int b = 0; b < ListControl.maxCheatUpgradesAvailableInLevel; b++) {
						if (ListControl.isListItemAvailable(0, b)) {
							if (DesignGameData.cheatResearchList[b][4] == a) {
								if (DesignGameData.cheatResearchList[b][5] > 0) {
									upgradeBarHeight += 5;
								}
								if (DesignGameData.cheatResearchList[b][7] > 0) {
									upgradeBarHeight += 5;
								}
							}
						}
					}
					
					upgradeBarHeight = (upgradeBarHeight * employeeStatsHeight) / 100;
				}
					
				// Clamps only the upgrade segment, so the bar and segment together never exceed
				// the full height unless the base bar alone already does.
				if (barHeight + upgradeBarHeight > maxHeight) {
					upgradeBarHeight = maxHeight - barHeight;
				}
				
				g.setColor(0xffffff);
				// Draw order matters: the white base bar, then the green upgrade segment on top of
				// it, then image 303. A black fill then covers the empty part from the top of the
				// slot down to the coloured bars.
				g.fillRect(startX +  Config.SCALE * 4 / 2, offsetY - barHeight, Config.SCALE * 8 / 2, barHeight);
				
				g.setColor(0xB6FF00);
				g.fillRect(startX +  Config.SCALE * 4 / 2, offsetY - barHeight - upgradeBarHeight, Config.SCALE * 8 / 2, upgradeBarHeight);

				Gfx.drawImage(g, startX + slotSizeX / 2, offsetY, 303, 0, Graphics.HCENTER | Graphics.BOTTOM);
				g.setColor(0x000000);
				g.fillRect(startX +  Config.SCALE * 4 / 2, offsetY - employeeStatsHeight, Config.SCALE * 8 / 2, employeeStatsHeight - barHeight - upgradeBarHeight);
				
				Gfx.drawImage(g, startX, offsetY, 301); // Draw the slot box
				Gfx.drawImage(g, startX + slotSizeX / 2, offsetY + slotSizeY / 2 , 25, a, Graphics.HCENTER | Graphics.VCENTER);

				// Only drawn stats advance the x position, so the visible slots pack together
				// without gaps.
				startX += spacer + slotSizeX;
			}
		}

		
		
		if (!isStarting) {
			// posY is reused as the cursor for the rows below the slots.
			posY = offsetY + slotSizeY + Config.SCALE * standard_scale / 2;
			
		
			// The name is measured with the same stripped text that is drawn, so the arrows can be
			// placed just outside it.
			int stringSize = Gfx.getStringWidth(Language.removeSpecialChars(Language.get(DesignGameData.employeeKinds[ListControl.employeeSelectListPersons[usedPerson]][7])), Gfx.getFont(1));
			Gfx.drawString(g, Gfx.canvasWidth / 2, posY, 
					Language.removeSpecialChars(Language.get(DesignGameData.employeeKinds[ListControl.employeeSelectListPersons[usedPerson]][7])),
					1 , Graphics.HCENTER | Graphics.TOP, 1,
					0xFFFFFF, 0);
			
			// Arrows appear only when there is more than one person to cycle through. Their hit
			// boxes are three arrow widths wide and two arrow heights tall.
			if (ListControl.employeeSelectListPersonsLength > 1) {
				
				Gfx.drawImage(g, Gfx.canvasWidth / 2 - stringSize / 2 - Config.SCALE / 2, posY + Gfx.getFontHeight(1) / 2, 2, 7, Graphics.VCENTER | Graphics.RIGHT);
				Gfx.drawImage(g, Gfx.canvasWidth / 2 + stringSize / 2 + Config.SCALE / 2, Gfx.getFontHeight(1) / 2 + posY, 2, 8, Graphics.VCENTER | Graphics.LEFT);
				
				Pointer.setPointerBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_LEFT_ARROW, Gfx.canvasWidth / 2 - stringSize / 2 - Config.SCALE / 2 - Gfx.getImageWidth(2) * 2, Gfx.getFontHeight(1) / 2 + posY - Gfx.getImageHeight(2), Gfx.getImageWidth(2) * 3, Gfx.getImageHeight(2)* 2);
				Pointer.setPointerBox(Pointer.POINTER_HORIZONTAL_SCROLL_BAR_RIGHT_ARROW, Gfx.canvasWidth / 2 + stringSize / 2 + Config.SCALE / 2 - Gfx.getImageWidth(2), Gfx.getFontHeight(1) / 2 + posY - Gfx.getImageHeight(2), Gfx.getImageWidth(2) * 3, Gfx.getImageHeight(2)* 2);
				
				}
			
			int difference;
			if (hasCost) {
				// The price comes from column 5 of the employee kind; posY moves down to the tag's
				// centre line.
				difference = DesignGameData.employeeKinds[ListControl.employeeSelectListPersons[usedPerson]][5];
			
				posY += Gfx.getFontHeight(1) + Gfx.getImageHeight(76) / 2 + (Config.SCALE / 2);
			
				drawPricetag(g, Gfx.canvasWidth / 2, posY, difference, false);
				
				// difference is reused as the vertical gap from posY to the OK button.
				difference = Gfx.getImageHeight(76) / 2;
				difference += Config.SCALE / 2;
			} else {
				difference = Gfx.getFontHeight(1);
				difference += Config.SCALE * standard_scale / 2;
				
			}
			
			Gfx.drawImage(g, Gfx.canvasWidth / 2, posY + difference, 2, 1, Graphics.HCENTER | Graphics.TOP);
			// The OK hit box is twice the size of image 2, starting half an image up and left of
			// the image's centre.
			Pointer.setPointerBox(Pointer.POINTER_EMPLOYEE_OK, Gfx.canvasWidth / 2 - Gfx.getImageWidth(2) / 2, 
					posY + difference - Gfx.getImageHeight(2) / 2, Gfx.getImageWidth(2) * 2, Gfx.getImageHeight(2) * 2);
			
		}
	
	}
	
	/**
	 * Lays out the research list inside listHeightPixels. Item sub-rectangles are stored relative
	 * to each row's top-left corner. The method works out how many rows fit and whether a
	 * scrollbar is needed, rebuilds both Smartboxes and the text styles, and finally clamps the
	 * scroll offset to the new row count.
	 */
	public static void prepareResearchList(int listHeightPixels) {
		
		offsetX = 0;
		offsetY = 0;
		
		spacer = Config.SCALE * standard_scale / 2;
		
		// scrollBarWidth is set to 0, so the item width loses only one spacer to the scrollbar
		// gap.
		scrollBarWidth = 0;
		ListControl.needVerticalScrollbar = false;
		
		// The first row starts below a headline band of three spacers plus one line of font 2;
		// that band is removed from the usable height.
		tattooListItemY = spacer * 3 + Gfx.getFontHeight(2);
		tattooListItemX = spacer * 3;
		listHeightPixels -= (tattooListItemY + spacer);
		tattooListStartX = spacer * 2;
		tattooListWidth = (Gfx.canvasWidth - spacer * 4);
				
		tattooListItemImageHeight = Config.SCALE * 24 / 2;
		tattooListItemImageY = spacer * 1;
		
		tattooListItemTextY = spacer;
		tattooListItemTextHeight = Gfx.getFontHeight(1) + spacer * 1;
		
		tattooListItemSymbolsY = tattooListItemTextHeight + spacer + spacer;
		tattooListItemSymbolsHeight = Config.SCALE * 8 / 2 + spacer;
		
		tattooListItemPriceY = tattooListItemY + tattooListItemTextHeight + spacer;
		
		// The row height is the larger of the image height and the text bar plus the symbol row,
		// plus three spacers. For example, at SCALE 4 with a 20-pixel font, the text takes 24 and
		// the symbols 20, so 44 < 48, and the row becomes 48 + 12 = 60.
		tattooListItemHeight = tattooListItemImageHeight;
		if(tattooListItemHeight < tattooListItemTextHeight + tattooListItemSymbolsHeight) tattooListItemHeight = tattooListItemTextHeight + tattooListItemSymbolsHeight;
		tattooListItemHeight += spacer * 3;
		
		tattooListItemWidth = tattooListWidth - spacer * 5;
		
		int scrollBarOffset = scrollBarWidth + spacer;
		tattooListItemWidth -= scrollBarOffset;
		
		// List height: Calculate number of elements to display
		numberOfResearchItemsOnScreen = listHeightPixels / (tattooListItemHeight);
		if (numberOfResearchItemsOnScreen == 1) { 
			numberOfResearchItemsOnScreen = 2;
		}
		if (numberOfResearchItemsOnScreen > ListControl.researchListLength) {
			numberOfResearchItemsOnScreen = ListControl.researchListLength;
		}
		// The vertical scrollbar is flagged only when rows are hidden, which guarantees
		// drawResearchList a nonzero divisor.
		if (numberOfResearchItemsOnScreen < ListControl.researchListLength) {
			ListControl.needVerticalScrollbar = true;
		}


		tattooListItemImageWidth = Config.SCALE * 24 / 2;
		

		tattooListItemImageX = spacer * 1;
		
		tattooListItemTextX = tattooListItemImageX + tattooListItemImageWidth + spacer;
		tattooListItemTextWidth = tattooListItemWidth - tattooListItemImageWidth - tattooListItemImageX - spacer * 2;
		
		tattooListItemSymbolsX = tattooListItemImageX + tattooListItemImageWidth + spacer;
		tattooListItemSymbolsWidth = Config.SCALE * 8 / 2 + 0;
		
		int imageWidth = Gfx.getImageWidth(62) * 2;
		int textWidth = imageWidth + spacer;
		// Right-aligns the price area inside the text bar, leaving room for two widths of image 62
		// plus a spacer.
		tattooListItemPriceX = tattooListItemTextX + (tattooListItemTextWidth - textWidth);
				
		// Centres the rows in the usable height, then moves them below image 310.
		tattooListStartY = (listHeightPixels - numberOfResearchItemsOnScreen * tattooListItemHeight) / 2;
		tattooListStartY += Gfx.getImageHeight(310);
		
		tattooListHeight = numberOfResearchItemsOnScreen * tattooListItemHeight + tattooListItemY + spacer * 2;
				
			
		Game.headlineBoxStandardHeight = Gfx.getFontHeight(2);
		Game.headlineBoxExtraHeight = 0;
		Game.headlineBox = new Smartbox(tattooListWidth - (Config.SCALE * 2 / 2) * 5, Game.headlineBoxStandardHeight, 5, -1);
		Game.headlineBox.setScrollDelay(20, 0);
		
		Game.infoBoxStandardHeight = Gfx.getFontHeight(1);
		
		Game.infoBox = new Smartbox(tattooListItemTextWidth - Config.SCALE * 2 / 2, Game.infoBoxStandardHeight, 5, 1);
		Game.infoBox.setScrollDelay(0, 0);
		
		
		// Only list modes 0 and 1 get a title; any other mode shows an empty headline.
		String firstBoxTitle = "";
		if (Game.researchListModeKind == 1 || Game.researchListModeKind == 0) {
			firstBoxTitle = Language.get(144);
		}
		
		standardText = new int[7];
		itemText = new int[7];
		
		standardText[0] = 20;
		standardText[2] = Gfx.getFontHeight(2);
		standardText[3] = 2;
		standardText[4] = 2;
		standardText[5] = Gfx.getColor(27);
		standardText[6] = Gfx.getColor(28);
		
		itemText[0] = 6;
		itemText[2] = Gfx.getFontHeight(1);
		itemText[3] = 1;
		itemText[4] = 0;
		itemText[5] = Gfx.getColor(27);
		itemText[6] = 0;
		
		// The headline box height is reset to one line of font 1, although its standard height
		// uses font 2.
		Game.headlineBox.setScrollPosition(0, 0);
		Game.headlineBox.setScrollSpeed(4, 0);
		Game.headlineBox.setScrollDelay(20, 0);
		Game.headlineBox.setHeight(Gfx.getFontHeight(1));
		Game.headlineBox.addText(firstBoxTitle, standardText);
		
		Game.infoBox.setScrollPosition(0, 0);
		Game.infoBox.setScrollSpeed(4, 0);
		Game.infoBox.setScrollDelay(20, 0);
		Game.infoBox.setHeight(Gfx.getFontHeight(1) + 2);
		
		// Keep the visible part of the list inside the list
		if (ListControl.researchSlotOffset + numberOfResearchItemsOnScreen > ListControl.researchListLength) {
			ListControl.researchSlot += ListControl.researchSlotOffset - (ListControl.researchListLength - numberOfResearchItemsOnScreen);
			ListControl.researchSlotOffset = ListControl.researchListLength - numberOfResearchItemsOnScreen;
		}
	}	
	/**
	 * Paints the research list: the framed box, the headline, an optional vertical scrollbar, and
	 * then for each visible row a background, an image, a progress bar with a name or percentage,
	 * the first attribute change and, for items in progress, a cost and a state icon.
	 */
	public static void drawResearchList(Graphics g) {
		
		g.setColor(0x7F0000);
		
		Gfx.drawTiledBox(g, tattooListStartX, offsetY + tattooListStartY, tattooListWidth, tattooListHeight, 298, -1, 0xF8F6ED, true);
		
		if (Game.headlineBox != null) {
			Game.headlineBox.paint(g, tattooListStartX + spacer * 3, tattooListStartY + spacer * 2 + offsetY, Graphics.LEFT | Graphics.TOP);
		}
		
		int startY = tattooListStartY + tattooListItemY;
		
		
		if (ListControl.needVerticalScrollbar) {
			Gfx.drawImage(g, tattooListStartX + tattooListWidth - (Config.SCALE * 3 / 4), 
					offsetY + tattooListStartY + tattooListItemY + (Config.SCALE * 1 / 2), 2, 5, Graphics.HCENTER | Graphics.TOP);
			Gfx.drawImage(g, tattooListStartX + tattooListWidth - (Config.SCALE * 3 / 4), 
					offsetY + tattooListStartY + tattooListHeight - spacer * 2 - (Config.SCALE * 1 / 2), 2, 6, Graphics.HCENTER | Graphics.BOTTOM);
			
			Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_UP_ARROW,		
					tattooListStartX + tattooListWidth - (Config.SCALE * 3 / 4) - Gfx.getImageWidth(2) / 2, 
					tattooListStartY + tattooListItemY + (Config.SCALE * 1 / 2) + offsetY, Gfx.getImageWidth(2), 
					Gfx.getImageHeight(2));
			Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW,
					tattooListStartX + tattooListWidth - (Config.SCALE * 3 / 4) - Gfx.getImageWidth(2) / 2, 
					tattooListStartY + tattooListHeight - spacer * 2 - (Config.SCALE * 1 / 2) + offsetY - Gfx.getImageHeight(2), 
					Gfx.getImageWidth(2), Gfx.getImageHeight(2));
			
			// Number of hidden rows, used as the divisor for the thumb position; it is at least 1
			// whenever this branch runs right after prepareResearchList.
			int maxSlider = (ListControl.researchListLength - numberOfResearchItemsOnScreen);
			
			
			int maxHeight = (tattooListHeight - tattooListItemY - (spacer * 2) - (Config.SCALE * 4 / 2) - Gfx.getImageHeight(2) * 2);
			// The thumb length is proportional to the visible share: track² over the full list
			// height, with a minimum of 2 * SCALE. For example, a 200-pixel track with 10 rows of
			// 60 gives 40000 / 600 = 66.
			int sizeSlider = maxHeight * maxHeight / (tattooListItemHeight * ListControl.researchListLength);
			if (sizeSlider < (Config.SCALE * 4 / 2)) {
				sizeSlider = (Config.SCALE * 4 / 2);
			}
			maxHeight -= sizeSlider;
			
			// Converts the offset to a percentage, then to pixels along the track minus the thumb
			// length.
			int positionSlider = ListControl.researchSlotOffset * 100 / maxSlider;
			positionSlider = Math.min(positionSlider, 100);
			positionSlider *= maxHeight;
			positionSlider /= 100;
			
			
			int sliderWidth = (Config.SCALE * 9 / 4);
			
			Drawable scrollbar = getScrollbar();
			int left = tattooListStartX + tattooListWidth - sliderWidth / 2- (Config.SCALE * 3 / 4);
			int top = tattooListStartY + tattooListItemY + (Config.SCALE * 2 / 2) + positionSlider + Gfx.getImageHeight(2) + offsetY;
			scrollbar.setBounds(left, top, left + sliderWidth, top + sizeSlider);
			scrollbar.draw(g.getCanvas());
			
			
		} else {
			Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_UP_ARROW, -1, -1, -1, -1);
			Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW, -1, -1, -1, -1);
		}
		
		int startSlot = ListControl.researchSlotOffset;
		
		int upgradeType = 0;
		int upgradeKind = 0;
		
		for(int i = 0; i < numberOfResearchItemsOnScreen; i++){
			// j is the research entry shown in this row; the loop index i is the on-screen
			// position compared with researchSlot.
			int j = ListControl.researchList[ListControl.researchSlotOffset + i];
			
			// Highlight the selected item
			
			g.setColor(0xD9C88F);
			// The selected row gets a darker frame extending spacer / 2 around it and a lighter
			// fill.
			if (ListControl.researchSlot == i) {
				// Frame around the selected item
				g.setColor(0x607343);
				g.fillRect(tattooListStartX + tattooListItemX - spacer / 2, startY - spacer / 2 + offsetY, tattooListItemWidth + spacer, tattooListItemHeight);
				g.setColor(0xD6DB9A);
			}
			g.fillRect(tattooListStartX + tattooListItemX, startY + offsetY, tattooListItemWidth, tattooListItemHeight - spacer);
			
			// Register the available tap spots for each item
			Pointer.setPointerBox(Pointer.POINTER_MULTI_SELECTION_BOX_1 + i, tattooListStartX + tattooListItemX, startY + offsetY, tattooListItemWidth, tattooListItemHeight - spacer);
			
			// Fill attributes
			if (ListControl.usedList == 0) {
				// The image id and frame used for the row icon come from columns 2 and 3. For
				// other lists they keep the values from the previous row.
				upgradeType = DesignGameData.cheatResearchList[j][2];
				upgradeKind = DesignGameData.cheatResearchList[j][3];
			}
			
			if (ListControl.usedList == 0) {
				Gfx.drawImage(g, tattooListStartX + tattooListItemX + tattooListItemImageX + tattooListItemImageWidth/2,  startY + tattooListItemImageY + tattooListItemImageWidth/2, 75, 0, Graphics.HCENTER | Graphics.VCENTER);
			}
			
			g.setColor(0xB3CC8B);
			g.fillRect(tattooListStartX + tattooListItemX + tattooListItemTextX, startY + tattooListItemTextY + offsetY, tattooListItemTextWidth, tattooListItemTextHeight);
			g.setColor(0x634E2F);
			g.drawRect(tattooListStartX + tattooListItemX + tattooListItemTextX, startY + tattooListItemTextY + offsetY, tattooListItemTextWidth-1, tattooListItemTextHeight-1);

			// Unavailable items shrink the white bar by their progress. For example, column 0 =
			// 1000 and cheatUpgradeAvailable 25000 give 25%, so the bar loses a quarter. Available
			// items keep a full bar and a percentageValue of 0.
			int percentage = 100;
			int barSize = tattooListItemTextWidth - 4;
			int percentageValue = 0;
			if (!ListControl.isListItemAvailable(ListControl.usedList, j)) {
				if (ListControl.usedList == 0) {
					// Shrink the bar by the upgrade progress
					barSize -= (barSize * ListControl.cheatUpgradeAvailable[j])/(DesignGameData.cheatResearchList[j][0] * 100);
					percentage = ListControl.cheatUpgradeAvailable[j] / DesignGameData.cheatResearchList[j][0];
					percentageValue = percentage;
				} 
			}	
			
			
			if (barSize > 0) {
				g.setColor(0xffffff);
				g.fillRect(tattooListStartX + tattooListItemX + tattooListItemTextX + 2, startY + tattooListItemTextY + 2 + offsetY, barSize, tattooListItemTextHeight - 4);
			}
			
			// Draw name or remaining percentage
			
			int maxScrollWidth = tattooListItemTextWidth;
			int maxScrollHeight = tattooListItemTextHeight;

			
			String text = "";
			int ypos = startY + tattooListItemTextY;
			
			// Clips text to the bar, inset by SCALE / 2 on the left, until resetClip below.
			g.setClip(tattooListStartX + tattooListItemX + tattooListItemTextX + (Config.SCALE / 2), offsetY + ypos, maxScrollWidth - (Config.SCALE * 2 / 2), maxScrollHeight, true);
			
			// The name is shown at 0% or 100%; between those, the remaining share is shown as 100
			// - percentage followed by a percent sign.
			if (percentageValue == 0 || percentageValue == 100) {
				if (ListControl.usedList == 0) {
					text = Language.get(DesignGameData.cheatResearchList[j][1]);
				}
			}
			if (percentageValue > 0 && percentageValue < 100) {
				text = (100 - percentageValue) + "%";
			}
								
			int textPositionX = maxScrollWidth/2;
			int anchor = Graphics.HCENTER | Graphics.VCENTER;
			boolean scroll = false;
			
			int fontWidth = Gfx.getStringWidth(text, Gfx.getFont(1));
			// Text wider than the bar is left-aligned. Only the selected row scrolls it through
			// infoBox; other rows draw it clipped.
			if (fontWidth > maxScrollWidth - (Config.SCALE * 2) / 2) {
				textPositionX = (Config.SCALE / 2);
				scroll = (ListControl.researchSlot==i);
				anchor = Graphics.LEFT | Graphics.VCENTER;
			}
			
			if(scroll) {
				// The info box text is rebuilt only when Game.needsItemRefresh is set, and the
				// flag is cleared so the rebuild happens once.
				if (Game.needsItemRefresh) {
					
					Game.infoBox.reinitialize(tattooListItemTextWidth - (Config.SCALE * 2) / 2, Game.infoBoxStandardHeight, 5);
					Game.infoBox.addText(text, itemText);
					
					Game.infoBox.setScrollPosition(0, 0);
					Game.infoBox.setScrollSpeed(4, 0);
					
					Game.needsItemRefresh = false;
				}
				
				if (Game.infoBox != null) {
					Game.infoBox.paint(g, tattooListStartX + tattooListItemX + tattooListItemTextX + textPositionX, startY + tattooListItemTextY + (tattooListItemTextHeight / 2) + offsetY, anchor);
				}
				
			} else {
				text = Language.removeSpecialChars(text);
				Gfx.drawString(g, tattooListStartX + tattooListItemX + tattooListItemTextX + textPositionX, startY + tattooListItemTextY + (tattooListItemTextHeight / 2) + offsetY, 
						text, 1 , anchor, 0, 0xAD6B2C, 0);	
			}
			
			g.resetClip();
			
			
			// Draw the first attribute change
			if (ListControl.usedList == 0) {
				
				int rightBorder = tattooListStartX + tattooListItemX + tattooListItemSymbolsX + spacer / 2;
				
				// Shows only the first nonzero value among columns 5–7: setting k to 3 ends the
				// loop after it is drawn.
				for(int k = 0; k < 3; k++){
					if(DesignGameData.cheatResearchList[j][5 + k] > 0){
						
						int positionWidth = rightBorder;
						
						Gfx.drawImage(g, positionWidth, startY + tattooListItemSymbolsY + spacer / 2 + offsetY, 74, k);
								
						positionWidth += Gfx.getImageWidth(74) + spacer / 2;
						
						Gfx.drawImage(g, positionWidth, startY + tattooListItemSymbolsY + offsetY, 65, 6);
									
						positionWidth += Gfx.getImageWidth(65);
						Gfx.drawNumber(g, positionWidth, startY + tattooListItemSymbolsY + spacer / 2 + offsetY, DesignGameData.cheatResearchList[j][5 + k],
								Graphics.TOP | Graphics.LEFT, 62);
						k=3;
					}
				}
			}
						
			
			// Only items with progress show a cost, which is cheatUpgradeAvailable / 1000, drawn
			// right-aligned with image 65 frame 2 before its digits.
			if (percentageValue > 0) {
				// Draw price
				
				int costs = ListControl.cheatUpgradeAvailable[j] / 1000;
				Gfx.drawNumber(g, tattooListStartX + tattooListItemX + tattooListItemTextWidth + tattooListItemTextX - (spacer / 2), startY + tattooListItemSymbolsY + spacer / 2 + offsetY, costs, Graphics.RIGHT | Graphics.TOP, 62);
				int difference = spacer / 2 + Gfx.getImageWidth(62) * DrawFunctions.getDigits(costs);
				Gfx.drawImage(g, tattooListStartX + tattooListItemX + tattooListItemTextWidth + tattooListItemTextX - difference, startY + tattooListItemSymbolsY + spacer / 2 + offsetY, 65, 2, Graphics.RIGHT | Graphics.TOP);
				
				// The icon image shifts from upgradeType to upgradeType + 1 or + 2, depending on
				// isCheatUpgradeEnabled(j, 999).
				if (ListControl.isCheatUpgradeEnabled(j, 999)) {
					Gfx.drawImage(g, tattooListStartX + tattooListItemX + tattooListItemImageX + tattooListItemImageWidth / 2, startY + tattooListItemImageY + tattooListItemImageWidth/2, upgradeType + 1, upgradeKind, Graphics.HCENTER | Graphics.VCENTER);
				} else {
					Gfx.drawImage(g, tattooListStartX + tattooListItemX + tattooListItemImageX + tattooListItemImageWidth / 2, startY + tattooListItemImageY + tattooListItemImageWidth/2, upgradeType + 2, upgradeKind, Graphics.HCENTER | Graphics.VCENTER);
				}
								
			} else {
				Gfx.drawImage(g, tattooListStartX + tattooListItemX + tattooListItemImageX + tattooListItemImageWidth / 2, startY + tattooListItemImageY + tattooListItemImageWidth/2, upgradeType, upgradeKind, Graphics.HCENTER | Graphics.VCENTER);
			}
			
			// Advances by the full row height; the fill above is one spacer shorter, which leaves
			// a gap between rows.
			startY = startY + tattooListItemHeight;
		}
		
	}
	
	/**
	 * Builds the jackpot dialog as a single Smartbox holding a headline, the jackpot slider, a
	 * label, reputation component 3 as value/max, and image 2 frame 1 with spacers between them.
	 * Its measured content height becomes the panel height, capped at the canvas height minus 16 *
	 * SCALE, and the panel is centred vertically.
	 */
	public static void prepareSetJackpot() {
		
		spacer = Config.SCALE * standard_scale / 2;
		
		tabStartX = (Config.SCALE * 4 * standard_scale) / 2;
		tabStartY = 0;
		// The panel is inset 4 * SCALE from each side, so tabWidth is the canvas width minus 8 *
		// SCALE.
		tabWidth = (Gfx.canvasWidth - (tabStartX * 2));
		
		headlineX = tabStartX + (Config.SCALE * standard_scale / 2);
		headlineHeight = Gfx.getFontHeight(1) + (Config.SCALE * 3 / 2);
		headlineWidth = Gfx.canvasWidth - headlineX * 2;
			
		headlineY = Config.SCALE * 12 * standard_scale / 2;
		
		// 12 * SCALE is only the starting height for the Smartbox; it is replaced by the measured
		// content height below.
		refillTotalHeight = Config.SCALE * 12 * standard_scale / 2;
		
		itemText = new int[7];
		itemTextHeadline = new int[7];
		
		itemText[0] = 3;
		itemText[2] = Gfx.getFontHeight(1);
		itemText[3] = 1;
		itemText[4] = 0;
		itemText[5] = 0x191961;
		itemText[6] = 0;
		
		// The headline style differs from itemText only at index 3.
		itemTextHeadline[0] = 3;
		itemTextHeadline[2] = Gfx.getFontHeight(1);
		itemTextHeadline[3] = 2;
		itemTextHeadline[4] = 0;
		itemTextHeadline[5] = 0x191961;
		itemTextHeadline[6] = 0;
		
		
		Game.infoBoxStandardHeight = Gfx.getFontHeight(1);
		Game.infoBoxExtraHeight = 0;
		Game.infoBox = new Smartbox(tabWidth, refillTotalHeight, 0, 1);
		Game.infoBox.addText(Language.get(65625), itemTextHeadline);
		// The byte cast keeps 2 * SCALE unchanged only while it is at most 127.
		Game.infoBox.addSpacer(new Byte((byte)(Config.SCALE * 4 / 2)), GameData.largeSpacer);
		Game.infoBox.addJackpotSlider(GameData.jackpotSliderData);
		Game.infoBox.addText(Language.get(65626) + ":", itemText);
		Game.infoBox.addSpacer(new Byte((byte)(Config.SCALE * 4 / 2)), GameData.largeSpacer);
		Game.infoBox.addText(Game.reputationComponent[3] + "/"+ Game.reputationComponentMax[3], itemText);
		Game.infoBox.addSpacer(new Byte((byte)(Config.SCALE * 4 / 2)), GameData.standardSpacer);
		Game.infoBox.addImage(2, 1, GameData.standardImg);
		Game.infoBox.addSpacer(new Byte((byte)(Config.SCALE * 4 / 2)), GameData.standardSpacer);
		refillTotalHeight = Game.infoBox.content_height;
		
		// Capping the height lets the box scroll when its content is taller than the canvas
		// allows.
		if (refillTotalHeight > Gfx.canvasHeight - Config.SCALE * 32 / 2) {
			refillTotalHeight = Gfx.canvasHeight - Config.SCALE * 32 / 2;
		}
			
		Game.infoBox.height = refillTotalHeight;
		Game.infoBox.setScrollbarOffset(headlineWidth - Config.SCALE * standard_scale / 2 * 2 + (Gfx.getImageWidth(298) * 3 / 2) 
				- Config.SCALE * 3 / 4);
		// Replaces the earlier headlineY so the capped panel is centred on the canvas.
		headlineY = (Gfx.canvasHeight - refillTotalHeight) / 2;
		
	}	
	public static void drawSetJackpot(Graphics g) {
				
		// Draw background
		Gfx.drawTiledBox(g, tabStartX - Config.SCALE * standard_scale, headlineY - Config.SCALE * standard_scale, tabWidth + Config.SCALE * standard_scale * 2, refillTotalHeight + Config.SCALE * standard_scale * 2, 316, -1, 0xFFFFFF, true);
		Pointer.setPointerBox(Pointer.POINTER_WARE_REFILL_SCREEN, tabStartX - Config.SCALE * standard_scale, headlineY - Config.SCALE * standard_scale, tabWidth + Config.SCALE * standard_scale * 2, refillTotalHeight + Config.SCALE * standard_scale * 2);
		
		if (Game.infoBox != null) {
			Game.infoBox.paint(g, tabStartX, headlineY, Graphics.LEFT | Graphics.TOP);
		}
		
		
	}

	/**
	 * Draws image 76 (or 77 when red) centred on x,y, with the price centred at x + 11 * SCALE / 4
	 * and image 65 frame 1 right-aligned against the digits. For example, at SCALE 4 with 3 digits
	 * 8 pixels wide, the number is centred at x + 11 and the image ends at x + 11 - 1 - 12 = x -
	 * 2.
	 */
	public static void drawPricetag(Graphics g, int x, int y, int price, boolean red) {
		Gfx.drawImage(g, x, y, (red ? 77 : 76), 0, Graphics.HCENTER | Graphics.VCENTER);
		int difference = x + (Config.SCALE * 11 / 4) - 1;
		int digits = DrawFunctions.getDigits(price);
		difference -= (digits * Gfx.getImageWidth(62)) / 2;
		Gfx.drawImage(g, difference, y - 1, 65, 1, Graphics.VCENTER | Graphics.RIGHT);
		Gfx.drawNumber(g, x + (Config.SCALE * 11 / 4), y - 1, price, Graphics.HCENTER | Graphics.VCENTER, 62);
		
		
	}
}
