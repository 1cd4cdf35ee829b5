/*
 * Draws a horizontal jackpot slider inside a tab and registers the touch areas around it. draw
 * takes the tab's left x and the slider's top y and stores them in fields. It draws an end image
 * at each side and a black track between them, then paints a segmented green fill sized by
 * ListControl.currentJackpotSetting over ListControl.maxJackpotSetting. Finally it overlays a
 * tiled bar and prints the setting times ten, centred over the tab. getHeight gives the vertical
 * space the drawing needs.
 */
package com.hg.casinocrime.game;

import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.util.Gfx;
import com.hg.j2me.lcdui.Graphics;

public class SmartboxElementJackpotSlider {

	public int maxWidth;

	public int startingValue;

	public int tabWidth;

	/**
	 * Padding unit; most offsets below are built from Config.SCALE*standard_scale, so for example
	 * (Config.SCALE*standard_scale*3)/2 is 3*Config.SCALE.
	 */
	private final int standard_scale = 2;

	public int refillSliderY = 0;

	public int tabStartX = 0;

	//------------------------------------------------------------------------
	public SmartboxElementJackpotSlider(int pTabWidth) {

		this.tabWidth = pTabWidth;
	}


	//------------------------------------------------------------------------
	public int getHeight() {

		// Height of image 322 plus 4*Config.SCALE, which leaves a 2*Config.SCALE gap above and
		// below the bar.
		return Gfx.getImageHeight(322)+(Config.SCALE*standard_scale*2);
	}

	//------------------------------------------------------------------------
	public void draw(Graphics g,int pTabStartX,int pRefillSliderY) {

		// Kept in public fields so the last drawn position stays readable after the call.
		tabStartX = pTabStartX; refillSliderY=pRefillSliderY;
		Gfx.drawImage(g, tabStartX, refillSliderY+(Config.SCALE*standard_scale)/2, 323, 0);
		Gfx.drawImage(g, tabStartX+tabWidth, refillSliderY+(Config.SCALE*standard_scale)/2, 323, 1, 24);
		
		// The left touch box surrounds the left end image, reaching 3*Config.SCALE further left
		// and Config.SCALE higher, and it is 6*Config.SCALE wider and 4*Config.SCALE taller than
		// the image.
		Pointer.setPointerBox(Pointer.POINTER_WARE_REFILL_ARROW_LEFT, 
				tabStartX-(Config.SCALE*standard_scale*3)/2, refillSliderY-(Config.SCALE*standard_scale)/2, 
				Gfx.getImageWidth(323)+(Config.SCALE*standard_scale*6)/2, 
				Gfx.getImageHeight(323)+(Config.SCALE*standard_scale*4)/2);
		// The right box has the same size and starts one image width plus 3*Config.SCALE left of
		// tabStartX+tabWidth, so it covers the end image at the tab's right edge.
		Pointer.setPointerBox(Pointer.POINTER_WARE_REFILL_ARROW_RIGHT, 
				tabStartX+tabWidth-(Config.SCALE*standard_scale*3)/2-Gfx.getImageWidth(323), refillSliderY-(Config.SCALE*standard_scale)/2, 
				Gfx.getImageWidth(323)+(Config.SCALE*standard_scale*6)/2, 
				Gfx.getImageHeight(323)+(Config.SCALE*standard_scale*4)/2);
		
		// The track width is the tab minus both end images and a 2*Config.SCALE gap on each side;
		// for example Config.SCALE 1, tabWidth 100 and image width 10 give 76.
		int sliderWidth = tabWidth-(Config.SCALE*standard_scale*2)-Gfx.getImageWidth(323)*2;
		int sliderHeight = 0;

		//Draw slider bar background
		int sliderAbsStartX = tabStartX+(Config.SCALE*standard_scale)+Gfx.getImageWidth(323); 
		int sliderAbsStartY = refillSliderY;
		
		g.setColor(0x000000);
		// Black track, 6*Config.SCALE high, drawn behind the fill.
		g.fillRect(sliderAbsStartX, refillSliderY, sliderWidth, (Config.SCALE*12)/2);

		//Paint slider bar according to slider value
		sliderAbsStartX+=(Config.SCALE*standard_scale)/2;
		sliderAbsStartY+=(Config.SCALE*standard_scale)/2;
		sliderHeight = (Config.SCALE*8)/2;
		// The fill is inset by Config.SCALE on each side, so the usable width loses 2*Config.SCALE
		// before scaling; with 76 from above, setting 3 of 10 gives (74*3)/10 = 22 pixels.
		sliderWidth = ((sliderWidth-(Config.SCALE*standard_scale*2)/2)*ListControl.currentJackpotSetting)/ListControl.maxJackpotSetting;
		
		// A zero setting means zero width, so neither the green fill nor its borders are drawn.
		if(ListControl.currentJackpotSetting>0) 
			{
			g.setColor(0x2BBA00);
			g.fillRect(sliderAbsStartX, sliderAbsStartY, sliderWidth, sliderHeight);
			//Borders
			g.setColor(0x6ACE4C);
			g.drawLine(sliderAbsStartX, sliderAbsStartY, sliderAbsStartX+sliderWidth-1, sliderAbsStartY);
			g.setColor(0x1E8200);
			g.drawLine(sliderAbsStartX, sliderAbsStartY+sliderHeight-1, sliderAbsStartX+sliderWidth-1, sliderAbsStartY+sliderHeight-1);
			
			
			//Draw diode cuts -------------------------------------
			for(int a=1;a<ListControl.currentJackpotSetting;a++) {
				g.setColor(0x6ACE4C);
				// currentJackpotSetting-1 lighter vertical lines at
				// a*sliderWidth/currentJackpotSetting split the fill into one segment per step;
				// width 22 and setting 3 put them at 7 and 14.
				g.drawLine(sliderAbsStartX+(a*sliderWidth)/ListControl.currentJackpotSetting, sliderAbsStartY+2, sliderAbsStartX+(a*sliderWidth)/ListControl.currentJackpotSetting, sliderAbsStartY+sliderHeight-1-1);
				
			}
		}
		// The tiled image 322 is drawn after the fill, across the same span as the black track, so
		// it lies on top.
		Gfx.drawTiledBarX(g, tabStartX+(Config.SCALE*standard_scale)+Gfx.getImageWidth(323), 
				refillSliderY, tabWidth-(Config.SCALE*standard_scale*2)-Gfx.getImageWidth(323)*2, 322);

		// Touch box for the bar itself, reaching 2*Config.SCALE above and below image 322.
		Pointer.setPointerBox(Pointer.POINTER_JACKPOT_BAR, tabStartX+(Config.SCALE*standard_scale)+Gfx.getImageWidth(323), 
				refillSliderY-(Config.SCALE*standard_scale*2)/2, 
				tabWidth-(Config.SCALE*standard_scale*2)-Gfx.getImageWidth(323)*2,
				Gfx.getImageHeight(322)+(Config.SCALE*standard_scale*4)/2);
		
		// draw current setting
		int strSize = Gfx.getImageWidth(62)*DrawFunctions.getDigits(ListControl.currentJackpotSetting*10)+Gfx.getImageWidth(65);
		// Centres that width on the middle of the tab.
		int xPosition = tabStartX+tabWidth/2-strSize/2;
		int yPosition = refillSliderY;
		Gfx.drawNumber(g, xPosition,yPosition+(Config.SCALE*standard_scale)/2, ListControl.currentJackpotSetting*10,20, 62);
		Gfx.drawImage(g, xPosition+Gfx.getImageWidth(62)*DrawFunctions.getDigits(ListControl.currentJackpotSetting*10),
		yPosition+(Config.SCALE*standard_scale)/2, 65, 4);
	}

}
