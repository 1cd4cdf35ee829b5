/*
 * A button that draws its own background: the layout background is taken off the View and painted
 * in onDraw, switching to the selected gradient while pressed, selected or focused. Without PSX
 * controls, an optional src icon is drawn at the right edge and the background is cut short by
 * half the icon width. The view may grow taller to fit the icon, while the background keeps the
 * text height and is centered vertically.
 */
package com.hg.casinocrime.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.hg.casinocrime.Main;
import com.hg.casinocrime.R;

public class MenuButton extends Button {
	
	private Drawable background, background2;
	private Drawable src;
	private TextPaint p;
	private StaticLayout text;
	private int backgroundHeight;

	public MenuButton(Context context) {
		super(context);
	}
	
	public MenuButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MenuButton(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		
		parseAttributes(attrs);
		
		setFocusable(true);
		setClickable(true);
		
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Repaints so the pressed state shows; returning false lets normal click handling
				// run.
				if (background != null)
					invalidate();
				return false;
			}
		});
	}

	private void parseAttributes(AttributeSet attrs) {
		if (!Main.hasPSXControls())
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if (attrs.getAttributeName(i).equals("src")) {
				
				int res = attrs.getAttributeResourceValue(i, 0);
				if (res != 0) {
					src = getResources().getDrawable(res);
				}
				// Only the first src attribute counts, and a value that is not a resource leaves
				// no icon.
				break;
			}
		}
		
		background = getBackground();
		// Clearing it stops the View from drawing it itself; onDraw draws the kept copy within the
		// bounds set in onMeasure.
		setBackgroundDrawable(null);
		background2 = getResources().getDrawable(R.drawable.gradient_menuitem_selected);
	}
	
	/* (non-Javadoc)
	 * @see android.widget.TextView#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		backgroundHeight = h;
		
		if (heightSpecMode != MeasureSpec.EXACTLY && src != null) {
			int n = src.getIntrinsicHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
			
			// For example, text measuring 40 with a 56-high icon and paddings of 4 and 4 gives 64,
			// so the background then spans 12 to 52.
			if (h < n) {
				h = n;
				setMeasuredDimension(w, h);
			}
		}
		
		if (src != null && background != null) {
			int y = (h - backgroundHeight) / 2;
			background.setBounds(0, y, w - src.getIntrinsicWidth() / 2, y + backgroundHeight);
			background2.setBounds(0, y, w - src.getIntrinsicWidth() / 2, y + backgroundHeight);
			int tx = getMeasuredWidth() - src.getIntrinsicWidth();
			// The icon is pinned to the top right corner.
			src.setBounds(tx, 0, tx + src.getIntrinsicWidth(), src.getIntrinsicHeight());
		}
		
		if (Main.hasPSXControls() || src == null)
		if (background != null) {
			int y = (h - backgroundHeight) / 2;
			background.setBounds(0, y, w, y + backgroundHeight);
			background2.setBounds(0, y, w, y + backgroundHeight);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (background != null) {
			if (!isPressed() && !isSelected() && !isFocused()) {
				background.draw(canvas);
			} else {
				background2.draw(canvas);
			}
		}
		
		// need to draw the text above the background
		super.onDraw(canvas);
		
		// draw the image
		if (src != null) {
			src.draw(canvas);
		}
	}
}
