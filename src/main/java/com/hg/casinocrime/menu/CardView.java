/*
 * Draws a row of up to three blackjack cards, taken from the numeric card1, card2 and card3 layout
 * attributes, in a view as wide as the display. onDraw first shifts the canvas left so the row is
 * centered. It then steps the canvas right by one card interval per slot, drawing each card at the
 * same computed center.
 */
package com.hg.casinocrime.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hg.casinocrime.Main;
import com.hg.casinocrime.game.MinigameBlackjack;
import com.hg.casinocrime.util.Gfx;
import com.hg.j2me.lcdui.Graphics;

public class CardView extends ImageView {
	private Graphics g = new Graphics();
	
	/**
	 * Card values passed to MinigameBlackjack.drawCard; after attribute parsing, -1 leaves a slot
	 * empty.
	 */
	private int card1, card2, card3;

	public CardView(Context context) {
		super(context);
	}

	public CardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttributes(attrs);
	}
	
	public CardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void parseAttributes(AttributeSet attrs) {
		card1 = -1;
		card2 = -1;
		card3 = -1;
		
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if (attrs.getAttributeName(i).equals("card1")) {
				// A non-numeric value makes parseInt throw, and a repeated name keeps the last
				// value.
				card1 = Integer.parseInt(attrs.getAttributeValue(i));
			} else if (attrs.getAttributeName(i).equals("card2")) {
				card2 = Integer.parseInt(attrs.getAttributeValue(i));
			} else if (attrs.getAttributeName(i).equals("card3")) {
				card3 = Integer.parseInt(attrs.getAttributeValue(i));
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxwidth = Main.getInstance().getWindowManager().getDefaultDisplay().getWidth();
		
		Drawable d = getDrawable();
		setMeasuredDimension(maxwidth, Math.max(d.getIntrinsicHeight(), Gfx.getImageHeight(47)) + 5);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int nCards = 0;
		Drawable d = getDrawable();
		
		if (card1 >= 0) ++nCards;
		if (card2 >= 0) ++nCards;
		if (card3 >= 0) ++nCards;
		
		int interval = 5 + d.getIntrinsicWidth();
		
		if (nCards == 3) {
			// For example, a drawable 20 wide gives an interval of 25: three cards sit at -25, 0
			// and +25 around the center, and two sit at -12 and +13.
			canvas.translate(-interval, 0);
		} else if (nCards == 2) {
			canvas.translate(-interval / 2, 0);
		}
		
		int w = Math.max(d.getIntrinsicHeight(), Gfx.getImageWidth(47)) - 4;
		int h = Math.max(d.getIntrinsicHeight(), Gfx.getImageHeight(47)) + 4;
		
		int x = (getMeasuredWidth() - w) / 2 + w / 2;
		int y = (getMeasuredHeight() - h) / 2 + h / 2;
		
		g.setCanvas(canvas);
		
		if (card1 >= 0)
			MinigameBlackjack.drawCard(g, x, y, card1, true, true);
		
		// The canvas steps even past an empty slot, so a card's position follows its slot number.
		canvas.translate(interval, 0);
		
		if (card2 >= 0)
			MinigameBlackjack.drawCard(g, x, y, card2, true, true);
		
		canvas.translate(interval, 0);
		
		if (card3 >= 0)
			MinigameBlackjack.drawCard(g, x, y, card3, true, true);
	}
}
