/*
 * Shows a Gfx image frame at the left edge with the text beside it. The img attribute names a
 * static int field of Images, found by reflection, and the frame attribute picks the frame.
 * onMeasure widens the left padding past the image. When the text is shorter than the image,
 * onMeasure grows the view to the image height and stores half the gap in paddingTop, which onDraw
 * applies before drawing the text.
 */
package com.hg.casinocrime.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.hg.casinocrime.conf.Images;
import com.hg.casinocrime.util.Gfx;
import com.hg.j2me.lcdui.Graphics;

public class ImageText extends TextView {
	Graphics g;
	
	int imageID;
	int paddingTop;
	int frameID;
	
	public ImageText(Context context) {
		super(context);
	}

	public ImageText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		parseAttributes(attrs);
	}

	private void parseAttributes(AttributeSet attrs) {
		imageID = -1;
		frameID = 0;
		
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if (attrs.getAttributeName(i).equals("img")) {
				try {
					imageID = Images.class.getField(attrs.getAttributeValue(i)).getInt(null);
				} catch (Exception e) {
					Log.e("ImageText", "Cannot find Image: " + attrs.getAttributeValue(i));
					// An unknown name is logged and leaves no image, so onMeasure adds no left
					// padding.
					imageID = -1;
				}
			}
			if (attrs.getAttributeName(i).equals("frame")) {
				frameID = attrs.getAttributeIntValue(i, 0);
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		g = new Graphics();
		
		if (imageID >= 0)
			setPadding(Gfx.getImageWidth(imageID) + 5, getCompoundPaddingTop(), getCompoundPaddingRight(), getCompoundPaddingBottom());
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (getMeasuredHeight() < Gfx.getImageHeight(imageID)) {
			// For example, text 20 high beside an image 32 high gives paddingTop 6 and a height of
			// 32.
			paddingTop = (Gfx.getImageHeight(imageID) - getMeasuredHeight()) / 2;
			setMeasuredDimension(getMeasuredWidth(), Gfx.getImageHeight(imageID));
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		g.setCanvas(canvas);
		
		Gfx.drawImage(g, 0, 0, imageID, frameID);
		
		canvas.translate(0, paddingTop);
		super.onDraw(canvas);
	}
}
