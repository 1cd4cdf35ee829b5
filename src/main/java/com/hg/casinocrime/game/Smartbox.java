/*
 * Smartbox keeps a scrollable list of display elements (text lines, spacers, packed image ids, and
 * image/text, double-icon, icon/bar, employee and jackpot rows) in one vector, with an int[] style
 * array for each in a parallel vector. The add methods measure each element, write its size into
 * the style array and grow content_width and content_height. Each paint call moves the scroll
 * position unless the game is paused, then wraps or clamps it, clips to the box and draws the
 * elements in view. In a vertical box it also draws the arrows and selector and registers the
 * pointer hit areas for them. scrollBoxToY switches to eased scrolling toward a target;
 * setScrollPosition switches back to speed-and-delay scrolling.
 */
package com.hg.casinocrime.game;

import android.graphics.drawable.Drawable;

import com.hg.casinocrime.HG;
import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.util.Gfx;
import com.hg.casinocrime.util.Language;
import com.hg.casinocrime.util.Util;
import com.hg.j2me.lcdui.Graphics;

import java.util.Hashtable;
import java.util.Vector;

public class Smartbox {

	public final static int CONTENT_LAYOUT_PARALEL	= 0;
	public final static int CONTENT_LAYOUT_BLOCK	= 1;

	/**
	 * Indices into an element's style array. Slots 0 to 2 are shared by all kinds; slot 3 and up
	 * mean different things per element kind, so index 3 is the spacer props, text font, image
	 * style or pair font depending on what was added.
	 */
	public final static int CONTENT_DATA_ALIGNMENT = 0;
	public final static int CONTENT_DATA_WIDTH = 1;
	public final static int CONTENT_DATA_HEIGHT = 2;
	public final static int CONTENT_DATA_SPACER_PROPS = 3;
	public final static int CONTENT_DATA_TEXT_FONT = 3;
	public final static int CONTENT_DATA_TEXT_STYLE = 4;
	public final static int CONTENT_DATA_TEXT_COLOR_FG = 5;
	public final static int CONTENT_DATA_TEXT_COLOR_BG = 6;
	public final static int CONTENT_DATA_TEXT_PROPS = 7;
	public final static int CONTENT_DATA_IMAGE_STYLE = 3;
	public final static int CONTENT_DATA_IMAGE_COLOR_FG = 4;
	public final static int CONTENT_DATA_IMAGE_COLOR_BG = 5;
	public final static int CONTENT_DATA_IMAGE_PROPS = 6;
	public final static int CONTENT_DATA_IMAGETEXTPAIR_FONT = 3;
	public final static int CONTENT_DATA_IMAGETEXTPAIR_STYLE = 4;
	public final static int CONTENT_DATA_IMAGETEXTPAIR_COLOR_FG = 5;
	public final static int CONTENT_DATA_IMAGETEXTPAIR_COLOR_BG = 6;
	public final static int CONTENT_DATA_IMAGETEXTPAIR_LAYOUT = 7;
	public final static int CONTENT_DATA_IMAGETEXTPAIR_SPACER = 8;
	public final static int CONTENT_DATA_IMAGETEXTPAIR_PROPS = 9;

	/**
	 * Selects how paint moves scroll_y: BOX_REGULAR_SCROLL adds the speeds after the delays,
	 * BOX_FAST_SCROLL eases toward scroll_to_y.
	 */
	int scrollingStyle;
	public final static int CONTENT_STYLE_PLAIN = 0;
	public final static int CONTENT_STYLE_OUTLINE = 1;
	public final static int CONTENT_STYLE_SHADOW = 2;
	public final static int CONTENT_STYLE_RELIEF = 3;
	public final static int CONTENT_STYLE_INSET = 4;

	public final static int BOX_FLAGS_DEFAULT = 0;
	public final static int BOX_FLAG_NO_WORD_WRAP = 1;
	public final static int BOX_FLAG_SCROLL_WRAP = 1 << 1;
	/**
	 * The value 5 also contains the BOX_FLAG_NO_WORD_WRAP bit, so any box with this flag is also a
	 * no-wrap box; addText checks it only inside its no-wrap branch.
	 */
	public final static int BOX_FLAG_HORIZONTAL = 5;

	public final static int BOX_REGULAR_SCROLL = 0;
	public final static int BOX_FAST_SCROLL = 1;

	public final static int SMARTBOX_SIZE = 10;
	public final static int SMARTBOX_GROW	= 10;
	
	private static final int standard_scale	= 2;

	/**
	 * content and content_data are parallel: entry i of one belongs to entry i of the other, so
	 * every add method appends to both.
	 */
	Vector	content;
	Vector	content_data;
	int		content_width, content_height;
	int		width, height;
	int		scroll_x, scroll_x_delay, scroll_x_speed;
	int		scroll_y, scroll_y_delay, scroll_y_speed;
	/**
	 * Target offset for BOX_FAST_SCROLL; paint steps scroll_y toward it and pins it to the scroll
	 * limits.
	 */
	int		scroll_to_y;
	int		flags;

	private static final int		frameMultiplier = 2;

	int scrollbar_x_offset;
	int scroll_arrows;

	public Smartbox(int _width, int _height, int _flags, int numEntries) {
		super();
		flags = _flags;
		width = _width;
		height = _height;
		// scroll_arrows is passed to Gfx as an image id. Its width is kept free of wrapped text,
		// and a value of zero makes paint skip the scroll bar.
		scroll_arrows = 2;
		content = new Vector(SMARTBOX_SIZE, SMARTBOX_GROW);
		content_data = new Vector(SMARTBOX_SIZE, SMARTBOX_GROW);
		scrollingStyle = BOX_REGULAR_SCROLL;
		scroll_to_y = 0;
	}

	private Smartbox() {
		// deny default constructor
	}

	/**
	 * Reinitializes box to be reused. content will be removed.
	 * @param _width
	 * @param _height
	 * @param _flags
	 */
	public void reinitialize(int _width, int _height, int _flags) {
		// Only size, flags, content and the fast-scroll target are reset; scroll_x, scroll_y, the
		// delays, speeds and scrollingStyle keep their values.
		flags = _flags;
		width = _width;
		height = _height;
		content.removeAllElements();
		content_data.removeAllElements();
		content_width = 0;
		content_height = 0;
		scroll_to_y = 0;
	}

	public void addReplaceableText(String text, int[] display_style, int[] replacement_style, Hashtable placeholders) {
		// Each piece of the cut text is checked on its own: a piece whose placeholders change it
		// is added with replacement_style, and an unchanged piece with display_style.
		String[] text_split = Language.cutString(text);

		for (int i = 0; i < text_split.length; i++) {
			String non_replaced = text_split[i];
			String replaced = Language.replacePlaceholders(non_replaced, placeholders);
			if (non_replaced.equals(replaced))
				addText(non_replaced, display_style);
			else
				addText(replaced, replacement_style);
		}

	}

	/**
	 * Adds a text box to the
	 * internal content storage.
	 * 
	 * @param text
	 *            Text to display
	 * @param style
	 *            Alignment and text style
	 */
	public void addText(String text, int[] style) {
		// The style array is stored as is, not copied, and its width and height slots are
		// overwritten, so one array shared by several calls ends up holding the last sizes
		// written.
		int line_height = Gfx.getFontHeight(style[CONTENT_DATA_TEXT_FONT]);

		// Without word wrap the whole text is one element whose width is its measured string
		// width.
		if ((flags & BOX_FLAG_NO_WORD_WRAP) == BOX_FLAG_NO_WORD_WRAP) {
			int text_width = Gfx.getFont(style[CONTENT_DATA_TEXT_FONT]).stringWidth(text);
			style[CONTENT_DATA_WIDTH] = text_width;
			style[CONTENT_DATA_HEIGHT] = line_height;

			text = Language.removeSpecialChars(text);
			content.addElement(text);
			content_data.addElement(style);
			// A horizontal box lays elements side by side, so widths add up and the height is the
			// tallest line; otherwise lines stack.
			if ((flags & BOX_FLAG_HORIZONTAL) == BOX_FLAG_HORIZONTAL) {
				content_width += text_width;
				content_height = Math.max(content_height, line_height);				
			} else {
				content_width = Math.max(content_width, text_width);
				content_height += line_height;
			}
		} else {
			// Wrapped lines are broken to the box width minus the arrow image width so text does
			// not run under the scroll arrows.
			int arrows_width = Gfx.getImageWidth(scroll_arrows);
			String[] lines = Language.breakLines(text, Gfx.getFont(style[CONTENT_DATA_TEXT_FONT]), width - arrows_width);

			int text_width = width;
			style[CONTENT_DATA_WIDTH] = text_width;
			style[CONTENT_DATA_HEIGHT] = line_height;
			// Every wrapped line shares the same style array and adds one line height; for
			// example, 3 lines of a 10 pixel font add 30 to content_height.
			for (int i = 0; i < lines.length; i++) {
				content.addElement(lines[i]);
				content_data.addElement(style);
				content_height += line_height;
			}
			content_width = Math.max(content_width, text_width);

		}
	}
	
	public void addSpacer(Byte height_spacer, int[] style) {
		// The Byte is unboxed here, so a null spacer throws; the Byte itself is stored as the
		// element and paint treats any Byte as empty space of this height.
		int Y_SPACE = height_spacer;
		style[CONTENT_DATA_WIDTH] = 1;
		style[CONTENT_DATA_HEIGHT] = Y_SPACE;
		content.addElement(height_spacer);
		content_data.addElement(style);

		content_width = Math.max(content_width, 1);
		content_height += Y_SPACE;
	}
	
	public void addImage(int image_id, int frame_offset, int[] style) {

		int image_height = Gfx.getImageHeight(image_id);
		int image_width = Gfx.getImageWidth(image_id);

		// The image id and frame are packed into one Integer as id * 0x10000 + frame, which paint
		// splits with / 0x10000 and & 0xffff; image 7 frame 3 gives 458755. The frame must stay
		// within 0 to 65535 for this to decode correctly.
		Integer content = new Integer(image_id * 0x10000 + frame_offset);
		
		style[CONTENT_DATA_WIDTH] = image_width;
		style[CONTENT_DATA_HEIGHT] = image_height;

		this.content.addElement(content);
		content_data.addElement(style);

		content_width = Math.max(content_width, image_width);
		content_height += image_height;
	}

	/**
	 * Add an image to the left and multiline text in a block on the right.<br>
	 * Both are aligned vertically according to the alignment in the style.
	 * 
	 * @param text The text to display on the right side.
	 * @param imageID The ID of the image to display on the left side.
	 * @param imageFrame The frame of the image to display on the left side.
	 * @param style The text display style.
	 */
	public void addImageTextSet(String text, short imageID, short imageFrame, int[] style) {
		int arrows_width = Gfx.getImageWidth(scroll_arrows);
		int iconWidth = Gfx.getImageWidth(imageID);
		int iconHeight = Gfx.getImageHeight(imageID);

		// The text wraps to what is left after the arrows, the icon and the spacer between icon
		// and text.
		int spaceSize = style[CONTENT_DATA_IMAGETEXTPAIR_SPACER];

		String[] lines = Language.breakLines(text, Gfx.getFont(style[CONTENT_DATA_TEXT_FONT]), width - arrows_width
				- iconWidth - spaceSize);
		// CONTENT_DATA_TEXT_FONT and CONTENT_DATA_IMAGETEXTPAIR_FONT are both slot 3, so the
		// pair's font is read through the text index.
		int text_height = (lines.length * Gfx.getFontHeight(style[CONTENT_DATA_TEXT_FONT]));
		int text_width = width;

		// The row is as tall as the taller of icon and text block; 3 lines of 12 pixels (36)
		// beside a 40 pixel icon give a 40 pixel row.
		int height = Math.max(text_height, iconHeight);
		style[CONTENT_DATA_WIDTH] = text_width;
		style[CONTENT_DATA_HEIGHT] = height;
		SmartboxElementImageTextPair content = new SmartboxElementImageTextPair(imageID, imageFrame, lines);

		content_data.addElement(style);
		this.content.addElement(content);
		
		content_height += (height);
		content_width = Math.max(content_width, text_width);
	}

	/**
	 * Add a <code>SmartboxElementDoubleImageNumberPair</code> to the content vector. This pair will
	 * consist of two images with number next to them as counts.
	 * 
	 * @param leftImageID The ID of the left image.
	 * @param leftFrame The frame of the left image.
	 * @param leftCount The count of the left image.
	 * @param rightImageID The ID of the right image.
	 * @param rightFrame The frame of the right image.
	 * @param rightCount The count of the right image.
	 */
	public void addDoubleImageNumberSet(short leftImageID, short leftFrame, short leftCount, short rightImageID, short rightFrame, short rightCount, int[] style) {
		// The row height comes from the left image only, and content_width is not raised, so a box
		// holding only these rows keeps zero content width, which paint treats as empty.
		int height = Gfx.getImageHeight(leftImageID);
		int width = 0;

		style[CONTENT_DATA_WIDTH] = width;
		style[CONTENT_DATA_HEIGHT] = height;
		SmartboxElementDoubleImageNumberPair content = new SmartboxElementDoubleImageNumberPair(leftImageID, leftFrame, leftCount,
				rightImageID, rightFrame, rightCount);

		content_data.addElement(style);
		this.content.addElement(content);

		content_height += height;
	}

	public void addIconBarPair(short imageID, short imageFrame, int barImage, int color, int percentage, int[] style) {
		// A negative imageID or a barImage of zero or less leaves that part out of the height;
		// with both left out the row is zero pixels tall.
		int height = 0;
		if (imageID >= 0)
			height = Gfx.getImageHeight(imageID);
		if (barImage > 0)
			height = Math.max(height, Gfx.getImageHeight(barImage));

		int width = 0;

		style[CONTENT_DATA_WIDTH] = width;
		style[CONTENT_DATA_HEIGHT] = height;
		SmartboxElementIconBarPair content = new SmartboxElementIconBarPair(imageID, imageFrame, barImage, color, percentage);

		content_data.addElement(style);
		this.content.addElement(content);

		content_height += height;
	}

	public void addJackpotSlider(int[] style) {
		// The slider is built with the box width and reports its own height, which becomes the row
		// height.
		int width = this.width;
		SmartboxElementJackpotSlider content = new SmartboxElementJackpotSlider(width);
		int height = content.getHeight();

		style[CONTENT_DATA_WIDTH] = 0;
		style[CONTENT_DATA_HEIGHT] = height;

		this.content.addElement(content);
		content_data.addElement(style);
		
		content_height += height;
	}
	
	public void addEmployeeDataPair(short slot, int[] style) {
		SmartboxElementEmployeeData content = new SmartboxElementEmployeeData(slot);
		// Fixed row height scaled by Config.SCALE against a standard scale of 2: SCALE 2 gives 42
		// pixels and SCALE 3 gives 63.
		int height = 
				Config.SCALE * 42 / standard_scale;
		int width = 0;

		style[CONTENT_DATA_WIDTH] = width;
		style[CONTENT_DATA_HEIGHT] = height;

		this.content.addElement(content);
		content_data.addElement(style);
		content_height += height;
	}

	/**
	 * Paint the smartbox onto the graphics.
	 * 
	 * The text will be aligned according to the
	 * alignment provided for each line.
	 * 
	 * @param g Graphics to paint on.
	 * @param _x x-coordinate of the box
	 * @param _y y-coordinate of the box
	 * @param anchor Anchor point of the box
	 */
	public void paint(Graphics g, int _x, int _y, int anchor) {

		// An empty box draws nothing and changes no scroll state or pointer area; this also keeps
		// the wrap modulo below from dividing by zero.
		if (content_width == 0 || content_height == 0) {
			return;
		}

		// Converts the anchor point to the top-left corner; HCENTER is checked before RIGHT and
		// VCENTER before BOTTOM, so the centred flag wins when both are set.
		if (anchor != 0) {
			if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
				_x -= width / 2;
			} else
			if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
				_x -= width;
			}
			
			if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
				_y -= height / 2;
			} else
			if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
				_y -= height;
			}
		}

		// Scroll state only advances while the game is not paused, so a paused box redraws at the
		// same offset.
		if (!HG.isPaused()) {
		
		// move scrolling content
		if (scrollingStyle == BOX_REGULAR_SCROLL) {
			// Horizontal motion only runs when the content is wider than the box. Each delay
			// counts down by one per paint before the speed is applied.
			if (content_width > width) {
				if (scroll_x_delay > 0) {
					scroll_x_delay--;
				} else {
					scroll_x += scroll_x_speed;
				}
			}
			if (scroll_y_delay > 0) {
				scroll_y_delay--;
			} else {
				scroll_y += scroll_y_speed;
			}
		}
		if (scrollingStyle == BOX_FAST_SCROLL) {
			// Eased scrolling moves a fraction of the remaining distance, set by two entries of
			// DrawFunctions.cameraSpeedMatrix, and moves at least 1 pixel so small gaps still
			// close.
			if (scroll_to_y < scroll_y) {
				int step = (scroll_y - scroll_to_y) * DrawFunctions.cameraSpeedMatrix[4]
						/ DrawFunctions.cameraSpeedMatrix[5];
				if (step == 0)
					step = 1;
				scroll_y -= step;
			}
			if (scroll_to_y > scroll_y) {
				int step = (scroll_to_y - scroll_y) * DrawFunctions.cameraSpeedMatrix[4]
						/ DrawFunctions.cameraSpeedMatrix[5];
				if (step == 0)
					step = 1;
				scroll_y += step;
			}
		}

		// In wrap mode the offsets run modulo the content size; Java's % keeps the sign, so a
		// negative result is shifted up: scroll_y -5 with content_height 100 gives 95.
		if ((flags & BOX_FLAG_SCROLL_WRAP) == BOX_FLAG_SCROLL_WRAP) {
			scroll_x %= content_width;
			scroll_y %= content_height;
			if (scroll_x < 0)
				scroll_x += content_width;
			if (scroll_y < 0)
				scroll_y += content_height;	
			} else if ((flags & BOX_FLAG_NO_WORD_WRAP) == BOX_FLAG_NO_WORD_WRAP) {
				if (scroll_x > content_width) {					
					scroll_x = -content_width;
				}		
			} else {
				// Otherwise the offsets are clamped to the scrollable range, and a fast-scroll
				// target is pinned to whichever end scroll_y has reached so the easing stops
				// there.
				scroll_x = Util.clip(scroll_x, 0, content_width - width);
				scroll_y = Util.clip(scroll_y, 0, content_height - height);
				if (scrollingStyle == BOX_FAST_SCROLL) {
					if (scroll_y <= 0)
						scroll_to_y = 0;
					if (scroll_y >= content_height - height)
						scroll_to_y = content_height - height;
				}
		}
		}


		int old_clip_x = g.getClipX();
		int old_clip_y = g.getClipY();
		int old_clip_w = g.getClipWidth();
		int old_clip_h = g.getClipHeight();

		int new_clip_x = _x;
		int new_clip_y = _y;
		// When the box starts above the screen, the old clip's top is replaced by the box's top.
		if (_y < 0) {
			old_clip_y = new_clip_y;
		}

		// The drawing area is the overlap of the previous clip and the box. Its width runs from
		// the box's left edge to the old clip's right edge, capped at the box width: an old clip
		// of 0 to 240 and a box at x 20 with width 200 gives 220, capped to 200.
		int m_clip_x = Math.max(old_clip_x, new_clip_x);
		int m_clip_y = Math.max(old_clip_y, new_clip_y);
		int new_clip_w = old_clip_x - new_clip_x + old_clip_w;
		int new_clip_h = old_clip_y - new_clip_y + old_clip_h;

		new_clip_w = Math.min(new_clip_w, width);
		new_clip_h = Math.min(new_clip_h, height);

		if (new_clip_w > 0 && new_clip_h > 0) {
			g.setClip(m_clip_x, m_clip_y, new_clip_w, new_clip_h, true);

			// Any nonzero horizontal speed selects the horizontal path, whatever the flags say.
			if (scroll_x_speed == 0) {
				// Vertical scroll
				int dy = (-scroll_y);
				int m_scroll_offset_y_clip = scroll_y + height;

				int arrow_half_width = Gfx.getImageWidth(scroll_arrows) / 2;
				int arrow_height = Gfx.getImageHeight(scroll_arrows);

				for (int i = 0; i < content.size(); i++) {
					Object content_element = (Object) content.elementAt(i);
					int[] content_element_data = (int[]) content_data.elementAt(i);

					if ((dy + content_element_data[CONTENT_DATA_HEIGHT]) < 0) {
						dy += content_element_data[CONTENT_DATA_HEIGHT];
						continue;
					}

					int m_clip_y_offset = dy + m_clip_y;

					if (content_element instanceof String) {
						int align;
						int text_x_offset;
						switch ((content_element_data[CONTENT_DATA_ALIGNMENT] & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER))) {
						case Graphics.LEFT:
							text_x_offset = m_clip_x;
							align = Graphics.LEFT | Graphics.TOP; 
							break;
						case Graphics.HCENTER:
							// Centred and right-aligned content is moved left to leave room for
							// the arrows, unless all content fits with no scrolling. For example,
							// with centred content, a width of 200 and half an arrow of 8, the x
							// is m_clip_x + 100 - 4 + 1.
							if (scroll_y <= 0 && height >= content_height - scroll_y)
								text_x_offset = (new_clip_w / 2) + m_clip_x;
							else
								text_x_offset = (new_clip_w / 2) + m_clip_x - (arrow_half_width / 2) + 1;
							align = Graphics.HCENTER | Graphics.TOP;
							break;
						case Graphics.RIGHT:
							if (scroll_y <= 0 && height >= content_height - scroll_y)
								text_x_offset = m_clip_x + new_clip_w;
							else
								text_x_offset = m_clip_x + new_clip_w - arrow_half_width;
							align = Graphics.RIGHT | Graphics.TOP;							
							break;
						default:
							text_x_offset = m_clip_x;
							align = Graphics.LEFT | Graphics.TOP;
							break;
						}
						int style = content_element_data[CONTENT_DATA_TEXT_STYLE];
						Gfx.drawString(g, text_x_offset, m_clip_y_offset, (String) content_element,
								content_element_data[CONTENT_DATA_TEXT_FONT], align, style,
								content_element_data[CONTENT_DATA_TEXT_COLOR_FG], content_element_data[CONTENT_DATA_TEXT_COLOR_BG]);
					}

					if (content_element instanceof Integer) {
						int align;
						int text_x_offset;
						switch ((content_element_data[CONTENT_DATA_ALIGNMENT] & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER))) {
						case Graphics.LEFT:
							text_x_offset = m_clip_x;
							align = Graphics.LEFT | Graphics.TOP; 
							break;
						case Graphics.HCENTER:
							if (scroll_y <= 0 && height >= content_height - scroll_y)
								text_x_offset = m_clip_x + (new_clip_w / 2);
							else
								text_x_offset = m_clip_x + (new_clip_w / 2) - (arrow_half_width / 2) + 1;
							align = Graphics.HCENTER | Graphics.TOP;
							break;
						case Graphics.RIGHT:
							if (scroll_y <= 0 && height >= content_height - scroll_y)
								text_x_offset = m_clip_x + new_clip_w;
							else
								text_x_offset = m_clip_x + new_clip_w - arrow_half_width;
							align = Graphics.RIGHT | Graphics.TOP;							
							break;
						default:
							text_x_offset = m_clip_x;
							align = Graphics.LEFT | Graphics.TOP;
							break;
						}
						// Reverses the packing done in addImage to get the image id and frame.
						int image_id = ((Integer) content_element).intValue() / 0x10000;
						int frame_offset = ((Integer) content_element).intValue() & 0xffff;
						Gfx.drawImage(g, text_x_offset, m_clip_y_offset, image_id, frame_offset, align);
					}

					if (content_element instanceof Byte) {
						// spacers only take up room
					}

					if (content_element instanceof SmartboxElementImageTextPair) {

						SmartboxElementImageTextPair elem = (SmartboxElementImageTextPair) content_element;
						short imageID = elem.ImageID;
						short frame = elem.frameID;
						String[] splitText = elem.Text;

						int text_y_offset = m_clip_y_offset;

						// The first switch places the icon within the row height and the second
						// places the text block. With VCENTER, a 40 pixel row and 2 lines of 12
						// pixels, the text starts 40/2 - 24/2 = 8 pixels down.
						switch ((content_element_data[CONTENT_DATA_ALIGNMENT] & (Graphics.VCENTER | Graphics.BOTTOM | Graphics.TOP))) {
						case Graphics.VCENTER:
							text_y_offset = m_clip_y_offset + content_element_data[CONTENT_DATA_HEIGHT] / 2 - Gfx.getImageHeight(imageID) / 2;
							break;
						case Graphics.TOP:
							break;
						case Graphics.BOTTOM:
							text_y_offset = m_clip_y_offset + content_element_data[CONTENT_DATA_HEIGHT] - Gfx.getImageHeight(imageID);
							break;
						}

						Gfx.drawImage(g, m_clip_x, text_y_offset, imageID, frame, Graphics.TOP | Graphics.LEFT);

						switch ((content_element_data[CONTENT_DATA_ALIGNMENT] & (Graphics.VCENTER | Graphics.BOTTOM | Graphics.TOP))) {
						case Graphics.VCENTER:
							text_y_offset = m_clip_y_offset + content_element_data[CONTENT_DATA_HEIGHT] / 2 - (splitText.length
									* Gfx.getFontHeight(content_element_data[CONTENT_DATA_TEXT_FONT]) / 2);
							break;
						case Graphics.TOP:
							text_y_offset = m_clip_y_offset;
							break;
						case Graphics.BOTTOM:
							text_y_offset = m_clip_y_offset + content_element_data[CONTENT_DATA_HEIGHT] - (splitText.length
									* Gfx.getFontHeight(content_element_data[CONTENT_DATA_TEXT_FONT]));
							break;
						}

						int text_x_offset = 0;

						// Text starts to the right of the icon plus the spacer width, matching the
						// width used for wrapping in addImageTextSet.
						text_x_offset += m_clip_x + Gfx.getImageWidth(imageID);

						int style = content_element_data[CONTENT_DATA_IMAGETEXTPAIR_STYLE];

						text_x_offset += content_element_data[CONTENT_DATA_IMAGETEXTPAIR_SPACER];

						for (int j = 0; j < splitText.length; j++) {
							String text = splitText[j];
							Gfx.drawString(g, text_x_offset, text_y_offset, text, content_element_data[CONTENT_DATA_TEXT_FONT],
									Graphics.LEFT | Graphics.TOP, style,
									content_element_data[CONTENT_DATA_TEXT_COLOR_FG], content_element_data[CONTENT_DATA_TEXT_COLOR_BG]);
							text_y_offset += Gfx.getFontHeight(content_element_data[CONTENT_DATA_TEXT_FONT]);
						}
					}

					if (content_element instanceof SmartboxElementDoubleImageNumberPair) {

						SmartboxElementDoubleImageNumberPair elem = (SmartboxElementDoubleImageNumberPair) content_element;
						int personCurrent = elem.leftValue;
						int personNumber = elem.rightValue;
						int leftIconID = elem.leftImageID;
						int leftFrame = elem.leftFrameID;
						int rightFrame = elem.rightFrameID;
						int rightIconID = elem.rightImageID;
						int text_x_offset = m_clip_x;

						// Each side is drawn only when its count is above zero. When the left side
						// is drawn, the right side starts at the middle of the box; otherwise it
						// starts at the left edge.
						if (personCurrent > 0) {
							Gfx.drawImage(g, text_x_offset, m_clip_y_offset, leftIconID, leftFrame, Graphics.TOP | Graphics.LEFT);
							text_x_offset += Gfx.getImageWidth(leftIconID);
							Gfx.drawNumber(g, text_x_offset + Config.SCALE / 2, m_clip_y_offset
									+ content_element_data[CONTENT_DATA_HEIGHT] / 2, personCurrent, 6, 62);
							text_x_offset = m_clip_x + new_clip_w / 2;
						} else {
							text_x_offset = m_clip_x;
						}

						if (personNumber > 0) {
							Gfx.drawImage(g, text_x_offset, m_clip_y_offset, rightIconID, rightFrame, Graphics.TOP | Graphics.LEFT);
							text_x_offset += Gfx.getImageWidth(rightIconID);
							Gfx.drawNumber(g, text_x_offset + Config.SCALE / 2, m_clip_y_offset
									+ content_element_data[CONTENT_DATA_HEIGHT] / 2, personNumber, 6, 62);
						}

					}

					if (content_element instanceof SmartboxElementIconBarPair) {

						SmartboxElementIconBarPair elem = (SmartboxElementIconBarPair) content_element;
						int barImage = elem.barImage;
						int color = elem.fillColor;
						int value = elem.fillPercentage;
						int imageID = elem.ImageID;
						int frame = elem.frameID;

						int text_x_offset = m_clip_x;
						int text_y_offset = content_element_data[CONTENT_DATA_HEIGHT] / 2;
						int bar_width = new_clip_w;

						// The icon is only drawn for an id above zero, and the tiled bar uses the
						// width left after it.
						if (imageID > 0) {
							Gfx.drawImage(g, text_x_offset, m_clip_y_offset + text_y_offset, imageID, frame, Graphics.VCENTER
									| Graphics.LEFT);
							text_x_offset += Gfx.getImageWidth(imageID);
							bar_width -= Gfx.getImageWidth(imageID);
						}

						Gfx.drawTiledBarX(g, text_x_offset, m_clip_y_offset + content_element_data[CONTENT_DATA_HEIGHT] / 2 - Gfx
								.getImageHeight(barImage) / 2, bar_width, barImage);

						int offset = 0;
						int barHeightOffset = 0;
						int innerBarWidth = 0;
						int innerBarHeight = 0;

						// only this bar image gets an inner fill area
						if (barImage == 322) {
							offset = Config.SCALE * 2/standard_scale;
							barHeightOffset = Config.SCALE * 2/standard_scale;
							// Example with SCALE 2: offset 2, so a 100 pixel bar has a 96 pixel
							// inner width, and a value of 50 fills 96 * 50 / 100 = 48 pixels.
							innerBarWidth = bar_width - offset * 2;
							innerBarHeight = Gfx.getImageHeight(barImage) - barHeightOffset*2;
						}

						g.setColor(0x2BBA00);
						g.fillRect(text_x_offset + offset, m_clip_y_offset + content_element_data[CONTENT_DATA_HEIGHT] / 2 - Gfx
								.getImageHeight(barImage) / 2 + barHeightOffset, innerBarWidth * value / 100, innerBarHeight);

						// A lighter line along the top edge of the fill and a darker line along
						// its bottom edge, both as long as the fill.
						g.setColor(0x6ACE4C);
						g.drawLine(text_x_offset + offset, m_clip_y_offset + content_element_data[CONTENT_DATA_HEIGHT] / 2 - Gfx
								.getImageHeight(barImage) / 2 + barHeightOffset, text_x_offset + offset - 1 + innerBarWidth * value / 100, m_clip_y_offset
								+ content_element_data[CONTENT_DATA_HEIGHT] / 2 - Gfx.getImageHeight(barImage) / 2 + barHeightOffset);

						g.setColor(0x1E8200);
						g.drawLine(text_x_offset + offset, m_clip_y_offset + content_element_data[CONTENT_DATA_HEIGHT] / 2 - Gfx
								.getImageHeight(barImage) / 2+ barHeightOffset + innerBarHeight - 1, text_x_offset + offset - 1 + innerBarWidth * value
								/ 100, m_clip_y_offset + content_element_data[CONTENT_DATA_HEIGHT] / 2 - Gfx.getImageHeight(barImage) / 2 + barHeightOffset + innerBarHeight - 1);

						// The value is drawn around the middle of the inner bar, with image 65
						// placed after the digits, using DrawFunctions.getDigits to find the width
						// of the number.
						text_x_offset += offset + innerBarWidth / 2;
						Gfx.drawNumber(g, text_x_offset - Gfx.getImageWidth(65), m_clip_y_offset + content_element_data[CONTENT_DATA_HEIGHT] / 2, value, 3,
								62);
						Gfx.drawImage(g, text_x_offset + DrawFunctions.getDigits(value) * Gfx.getImageWidth(62) / 2 - Gfx.getImageWidth(65) / 2,
								m_clip_y_offset + content_element_data[CONTENT_DATA_HEIGHT] / 2, 65, 4, Graphics.VCENTER | Graphics.LEFT);

					}
					
					if (content_element instanceof SmartboxElementEmployeeData) {
						ListDrawFunctions.drawEmployeeListLayout(g, ((SmartboxElementEmployeeData)content_element).slot, m_clip_x, m_clip_y_offset, true, false);
					}

					if (content_element instanceof SmartboxElementJackpotSlider) {
						((SmartboxElementJackpotSlider)content_element).draw(g, m_clip_x, m_clip_y_offset);
					}
					
					// The loop ends once dy exceeds scroll_y + height; anything drawn below the
					// box before that is cut off by the clip.
					dy += content_element_data[CONTENT_DATA_HEIGHT];
					if (dy > m_scroll_offset_y_clip) {
						break;
					}
				}

				// scroll bar
				if (scroll_arrows != 0) {
					// The clip is widened to the canvas width so the arrows and selector can sit
					// to the right of the box at scrollbar_x_offset.
					g.setClip(m_clip_x, m_clip_y, Gfx.canvasWidth, new_clip_h, true);

					// The arrow, bar and selector pointer areas are set to fixed values on every
					// paint and only get real areas below when the content is taller than the box.
					Pointer.setPointerBox(Pointer.POINTER_INFO_TEXT_BOX, m_clip_x, m_clip_y, new_clip_w, new_clip_h);

					// up
					Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_UP_ARROW, -1, -1, -1, 1);
					// down
					Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW, -1, -1, -1, 1);
					// bar
					Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR, -1, -1, -1, 1);
					// selector
					Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_SELECTOR, -1, -1, -1, 1);

					// if arrows are needed
					if (height < content_height) {

						// Both arrows are anchored at their bottom edge, so the up arrow fills the
						// first arrow_height rows and the down arrow ends at the bottom of the
						// clip.
						Gfx.drawImage(g, m_clip_x + scrollbar_x_offset, m_clip_y + arrow_height, scroll_arrows, 5, Graphics.BOTTOM
								| Graphics.HCENTER); // ^
						Gfx.drawImage(g, m_clip_x + scrollbar_x_offset, m_clip_y + new_clip_h - arrow_height + arrow_height, scroll_arrows,
								6, Graphics.BOTTOM | Graphics.HCENTER); // v

						Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_UP_ARROW, m_clip_x + scrollbar_x_offset
								- Gfx.getImageWidth(scroll_arrows) / 2, m_clip_y, Gfx.getImageWidth(scroll_arrows), Gfx.getImageHeight(scroll_arrows));
						Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_DOWN_ARROW, m_clip_x + scrollbar_x_offset
								- Gfx.getImageWidth(scroll_arrows) / 2, m_clip_y + new_clip_h - arrow_height, Gfx.getImageWidth(scroll_arrows),
								Gfx.getImageHeight(scroll_arrows));

						if (content_height > 0) {

							int selector_width = 9 * Config.SCALE/standard_scale/2;
							// The selector height is the track length scaled by the visible share
							// of the content, and its position maps scroll_y onto the free track.
							// With height 100, arrows 10 and content 400, the selector is 20 and
							// the free track is 60; with 300 scrollable pixels, scroll_y 150 puts
							// the selector at 30.
							int selector_height = ((height - 2 * arrow_height) * height) / content_height;
							int y_offset_movable_range_moveable_part = (height - 2 * arrow_height - selector_height);
							int y_offset_movable_range_total_content = content_height - height;
							int selector_pos = (scroll_y * y_offset_movable_range_moveable_part / y_offset_movable_range_total_content);

													
							Drawable selector = ListDrawFunctions.getScrollbar();

                            // setBounds takes left, top, right and bottom, so the right and bottom
                            // edges are the start position plus the selector's size.
                            selector.setBounds(m_clip_x - selector_width/2 + scrollbar_x_offset, m_clip_y + selector_pos + arrow_height,
                            		m_clip_x - selector_width/2 + scrollbar_x_offset + selector_width, m_clip_y + selector_pos + selector_height + arrow_height);

							selector.draw(g.getCanvas());
							Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR, m_clip_x + scrollbar_x_offset, m_clip_y + arrow_height,
									Gfx.getImageWidth(scroll_arrows), new_clip_h - 2 * arrow_height);
							Pointer.setPointerBox(Pointer.POINTER_VERTICAL_SCROLL_BAR_SELECTOR, m_clip_x + scrollbar_x_offset, m_clip_y
									+ arrow_height + selector_pos, Gfx.getImageWidth(scroll_arrows), selector_height);
						}

					}

					g.resetClip();
				}

			} else {

				// Horizontal scroll

				int dx = (-scroll_x);
				int clip_r = scroll_x + width;

				for (int i = 0; i < content.size(); i++) {
					Object content_element = (Object) content.elementAt(i);
					int[] content_element_data = (int[]) content_data.elementAt(i);
					if (dx + content_element_data[CONTENT_DATA_WIDTH] < 0) {
						dx += content_element_data[CONTENT_DATA_WIDTH];
						continue;
					}
					
					int align = content_element_data[CONTENT_DATA_ALIGNMENT];
					int m_clip_x_offset = dx + m_clip_x;
					if (content_element instanceof String) {
						int text_x_offset;
						switch ((content_element_data[CONTENT_DATA_ALIGNMENT] & (Graphics.LEFT|Graphics.RIGHT|Graphics.HCENTER))) {
						case Graphics.LEFT:
							align = Graphics.LEFT | Graphics.TOP;
							text_x_offset = m_clip_x;
							break;
						case Graphics.HCENTER:
							align = Graphics.HCENTER | Graphics.TOP;
							text_x_offset = m_clip_x + new_clip_w / 2;
							break;
						case Graphics.RIGHT:
							align = Graphics.RIGHT | Graphics.TOP;
							text_x_offset = m_clip_x + new_clip_w;
							break;
						default:
							align = Graphics.LEFT | Graphics.TOP;
							text_x_offset = m_clip_x;
							break;
						}
						// overflowing text scrolls from the left edge
						if (width < content_width) {
							align = Graphics.LEFT | Graphics.TOP;
							text_x_offset = m_clip_x_offset;
						}
						int style = content_element_data[CONTENT_DATA_TEXT_STYLE];
						Gfx.drawString(g, text_x_offset, m_clip_y, (String) content_element,
								content_element_data[CONTENT_DATA_TEXT_FONT], align, style,
								content_element_data[CONTENT_DATA_TEXT_COLOR_FG], content_element_data[CONTENT_DATA_TEXT_COLOR_BG]);
					}

					dx += content_element_data[CONTENT_DATA_WIDTH];
					if (dx > clip_r) {
						break;
					}
				}
			}

			g.resetClip();
		}

	}

	/**
	 * Set the delays before the scroll animation starts moving.
	 * 
	 * @param _scroll_x_delay The horizontal delay measured in paint calls.
	 * @param _scroll_y_delay The vertical delay measured in paint calls.
	 */
	public void setScrollDelay(int _scroll_x_delay, int _scroll_y_delay) {
		scroll_x_delay = _scroll_x_delay;
		scroll_y_delay = _scroll_y_delay;
	}

	public void setScrollSpeed(int _scroll_x_speed, int _scroll_y_speed) {
		// The stored x speed equals the argument in both branches. Any nonzero x speed makes paint
		// use the horizontal path.
		int test_scroll = 0 + _scroll_x_speed;

		if(test_scroll > 0)
			scroll_x_speed = test_scroll;
		else
			scroll_x_speed = _scroll_x_speed;
		scroll_y_speed = _scroll_y_speed;
	}

	public void scrollBoxToY(int y) {
		// Each call adds y to the target. The target may go up to content_height - height + y and
		// down to -|y|, and paint then pins it back to the real limits. With content 300, height
		// 100 and target 190, a call with 20 sets 210, under the 220 cap.
		scrollingStyle = BOX_FAST_SCROLL;
		scroll_to_y += y;
		if (scroll_to_y > content_height - height + y)
			scroll_to_y = content_height - height + y;
		if (scroll_to_y < -Math.abs(y))
			scroll_to_y = -Math.abs(y);
	}

	public void setScrollbarOffset(int offset) {
		scrollbar_x_offset = offset;
	}

	public void setScrollPosition(int x, int y) {
		// Jumps to the given offsets and returns to speed-and-delay scrolling; the next paint
		// clamps or wraps them.
		scroll_x = x;
		scroll_y = y;
		scrollingStyle = BOX_REGULAR_SCROLL;
	}

	public void snapHeight(int hMin, int hMax) {
		// Fits the height to the content within hMin and hMax, with hMin winning if it is larger.
		// Content 250 with bounds 50 and 200 gives 200; content 30 gives 50.
		height = Math.min(content_height, hMax);
		height = Math.max(height, hMin);
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public int getFlags() {
		return flags;
	}
	
	public int getContentHeight() {
		return content_height;
	}
	
	private static final void logMessage(String message) {
		// no diagnostics
	}

}
