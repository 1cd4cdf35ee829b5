/*
 * Paints a rounded, filled rectangle just inside the centered drawable, then blinks scaled copies
 * of Gfx image 41 on the cells of a 3x2 grid chosen by the highlight bits, and draws the drawable
 * on top. Each onDraw invalidates the highlighted cells and counts a frame. The view therefore
 * keeps redrawing while any bit is set, showing the tiles for six frames out of every twelve.
 */
package com.hg.casinocrime.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.util.Gfx;

public class RouletteView extends ImageView {

	private Paint paint; 
	private RectF bounds;
	private int animationX;
	
	/**
	 * Bit mask of lit cells; 0, as with the context-only constructor, lights none.
	 */
	private int highlight;

	public RouletteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		bounds = new RectF();

		parseAttributes(attrs);
	}
	
	public RouletteView(Context context) {
		super(context);
		paint = new Paint();
		bounds = new RectF();
	}
	
	public RouletteView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void parseAttributes(AttributeSet attrs) {
		highlight = 0;
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if (attrs.getAttributeName(i).equals("highlight")) {
				highlight = Integer.parseInt(attrs.getAttributeValue(i));
				break;
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		Drawable d = getDrawable();
		
		int w = d.getIntrinsicWidth();
		int h = d.getIntrinsicHeight();
		
		int offsetx = (getMeasuredWidth() - w) / 2;
		int offsety = (getMeasuredHeight() - h) / 2;
		
		// Inset by 1 px: for example, a view 200 wide with a drawable 180 wide gives left 11 and
		// right 189.
		bounds.left = offsetx + 1;
		bounds.top = offsety + 1;
		bounds.right = offsetx + w - 1;
		bounds.bottom = offsety + h - 1;
		
		paint.setColor(0xff255d3d);
		paint.setStyle(Paint.Style.FILL);
		
		// Restarts the blink cycle on each measure pass.
		animationX = 0;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRoundRect(bounds, Config.SCALE, Config.SCALE, paint);
		
		int w = (int) (bounds.width() / 3);
		int h = (int) (bounds.height() / 2);
		
		// Each cell is a third of the bounds wide and half as high.
		Bitmap tile = Bitmap.createScaledBitmap(Gfx.images[41].getData(), w, h, true);
		
		// each bit of highlight marks one tile of the 3x2 grid, column by column
		int mask = 1;
		for (int i = 0; i < 3; i++) {
			int x = i * tile.getWidth();
			for (int j = 0; j < 2; j++) {
				
				// For example, highlight 5 sets masks 1 and 4, which are the top cells of the
				// first and second columns.
				if ((highlight & mask) == mask) {
					int y = j * tile.getHeight();
					
					if (animationX % 12 < 6)
						canvas.drawBitmap(tile, bounds.left + x, bounds.top + y, null);
					
					invalidate((int) (bounds.left + x), (int) (bounds.top + y), (int) (bounds.left + x + tile.getWidth()), (int) (bounds.top + y + tile.getHeight()));
				}
				
				mask *= 2;
			}
		}
		
		++animationX;
		
		super.onDraw(canvas);
	}

}
