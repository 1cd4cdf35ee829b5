/*
 * Loads a binary graphics table of colors, fonts, frames, animations and image metadata into
 * static arrays, then uses those tables to draw images, frames, tiled boxes, text, digits and
 * scrolling text boxes. readGraphicsTable must run before anything else, because the getters and
 * draw methods index these arrays without null checks. Images load in two steps: requestImage and
 * requestImageGroups mark entries, then loadImages creates an Image for each present entry whose
 * slot is still empty. Draw calls take an image id whose bits 16-23 may pick a permutation, and a
 * frame id that either packs column, row and transform into 4-bit fields or, with bit 14 set,
 * indexes the frame table. Callers must set canvasWidth and canvasHeight, which are used for
 * clearing, clipping and skipping off-screen frames.
 */
package com.hg.casinocrime.util;

import com.hg.casinocrime.HG;
import com.hg.casinocrime.Main;
import com.hg.casinocrime.R;
import com.hg.casinocrime.conf.Config;
import com.hg.casinocrime.game.Game;
import com.hg.j2me.lcdui.Font;
import com.hg.j2me.lcdui.Graphics;
import com.hg.j2me.lcdui.Image;
import com.hg.j2me.lcdui.game.Sprite;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * All state is static and the class has no instances, so every caller shares one set of tables,
 * one image cache and one current font.
 */
public final class Gfx {
	
	/**
	 * readGraphicsTable compares the first two shorts of the resource with these two values.
	 */
	public static final int RESOURCE_FILE_TYPE_GT = 0x4754;
	public static final int RESOURCE_FILE_VERSION_0501 = 0x0501;
	
	/**
	 * Chunk tags read as the first short of each chunk, before that chunk's size short.
	 */
	public static final int GT_CHUNK_ANIMATION_TABLE = 0x414E;
	public static final int GT_CHUNK_PALETTE_TABLE = 0x504C;
	public static final int GT_CHUNK_COLOR_TABLE = 0x434F;
	public static final int GT_CHUNK_FONT_TABLE = 0x464E;
	public static final int GT_CHUNK_FRAME_TABLE = 0x4654;
	public static final int GT_CHUNK_IMAGE_TABLE = 0x4954;
	
	private static final int COLORIZER_PALETTE_TYPE_MAPPING = 0x0001;
	private static final int COLORIZER_PALETTE_TYPE_REPLACE = 0x0002;
	
	public static final int COLORIZER_PROC_PALETTE = 0x0000;
	public static final int COLORIZER_PROC_GREYSCALE = 0x1000;
	public static final int COLORIZER_PROC_INVERT = 0x2000;
	public static final int COLORIZER_PROC_COLORFILTER = 0x3000;
	
	private static final int FONT_DRAW_OFFSET = 7;
	private static final String FONT_OFFSET_TEXT = "Äg)";
	
	/**
	 * Masks that split a font definition byte into style, size and face, which are passed to
	 * Font.getFont without shifting; for example, byte 0x25 gives style 0x05, size 0x00 and face
	 * 0x20.
	 */
	private static final int FONTDEF_MASK_STYLE = 0x07;
	private static final int FONTDEF_MASK_SIZE = 0x18;
	private static final int FONTDEF_MASK_FACE = 0x60;
	
	/**
	 * File type kept in the low 4 bits of an image's flags; createImageFilename reads it to pick
	 * an extension.
	 */
	private static final int FILE_TYPE_PNG = 0;
	private static final int FILE_TYPE_JPEG = 1;
	private static final int FILE_TYPE_GIF = 2;
	/**
	 * Bits stored in IMAGE_PROPERTY_REQUESTED: one for a direct request, and one set on a parent
	 * when a reference or colorized child is requested.
	 */
	private static final short REQUEST_BY_APPLICATION = 1;
	private static final short REQUEST_BY_CHILDREN = 1 << 1;
	
	private static final int IMAGE_FLAG_USE_DRAWRGB			= 1 << 12;	//  signal that image should not be drawn using drawImage(), but instead using drawRGB()
	/**
	 * These flag bits come from the first byte of an image record shifted left by 8, so they sit
	 * in bits 8-15 above the record's second flags byte.
	 */
	private static final int IMAGE_FLAG_USE_COLORIZER		= 1 << 8;	//  parentImage + colorRemapChar
	private static final int IMAGE_FLAG_REFERENCE			= 1 << 9;	//  parentImage
	
	/**
	 * Slots of each per-image int row in imageTable; WIDTH and HEIGHT hold the size of one frame
	 * cell and stay 0 until loadImages has created the image.
	 */
	public static final int IMAGE_PROPERTY_WIDTH = 0;
	public static final int IMAGE_PROPERTY_HEIGHT = 1;
	public static final int IMAGE_PROPERTY_FRAMES_X = 2;
	public static final int IMAGE_PROPERTY_FRAMES_Y = 3;
	public static final int IMAGE_PROPERTY_ANCHOR = 4;
	public static final int IMAGE_PROPERTY_OFFSET_X = 5;
	public static final int IMAGE_PROPERTY_OFFSET_Y = 6;
	public static final int IMAGE_PROPERTY_FLAGS = 7;
	public static final int IMAGE_PROPERTY_GROUPS = 8;
	public static final int IMAGE_PROPERTY_REQUESTED = 9;
	public static final int IMAGE_PROPERTY_PARENT = 10;
	public static final int IMAGE_PROPERTY_COLORIZER_PROC = 11;
	public static final int IMAGE_PROPERTY_RESOURCE_ID = 12;
	private static final int IMAGE_PROPERTY_COUNT = 13;
	
	/**
	 * Layout of one animation row: image id, id of the animation that follows, then frame ids from
	 * index 2 to the end of the row.
	 */
	public static final int ANIMATION_TABLE_IMAGE_ID = 0;
	public static final int ANIMATION_TABLE_NEXT_ANIM = 1;
	public static final int ANIMATION_TABLE_SEQUENCE_BEGIN = 2;
	
	/**
	 * Layout of an animatable record of ANIMATABLE_DATA_SIZE shorts kept in a caller's array at
	 * some offset: animation id, current step index, image id base, current image id and current
	 * frame id.
	 */
	public static final int ANIMATABLE_DATA_SIZE			= 5;
	public static final int ANIMATABLE_ANIMATION_ID			= 0;
	public static final int ANIMATABLE_ANIMATION_STEP		= 1;
	public static final int ANIMATABLE_IMAGE_ID				= 3;
	public static final int ANIMATABLE_IMAGE_FRAME			= 4;
	public static final int ANIMATABLE_IMAGE_OFFSET			= 2;
	/**
	 * Slots of the int[13] array that defineTextbox fills and that drawTextbox reads and updates
	 * on each draw.
	 */
	private static final int TEXTBOX_POSITION_X 			= 0;
	private static final int TEXTBOX_POSITION_Y				= 1;
	private static final int TEXTBOX_WIDTH 					= 2;
	private static final int TEXTBOX_HEIGHT 				= 3;
	private static final int TEXTBOX_STRING_WIDTH 			= 4;
	private static final int TEXTBOX_STRING_HEIGHT 			= 5;
	private static final int TEXTBOX_SCROLL_OFFSET 			= 6;
	private static final int TEXTBOX_SCROLL_SPEED 			= 7;
	private static final int TEXTBOX_ALIGN 					= 8;
	private static final int TEXTBOX_STYLE 					= 9;
	private static final int TEXTBOX_COLOR_1 				= 10;
	private static final int TEXTBOX_COLOR_2 				= 11;
	private static final int TEXTBOX_DELAY 					= 12;
	
	/**
	 * Each frame in the flat frameTable takes FRAME_PROPERTY_COUNT shorts, so frame n starts at n
	 * * 7.
	 */
	public static final int FRAME_PROPERTY_WIDTH = 0;
	public static final int FRAME_PROPERTY_HEIGHT = 1;
	public static final int FRAME_PROPERTY_FRAME_X = 2;
	public static final int FRAME_PROPERTY_FRAME_Y = 3;
	public static final int FRAME_PROPERTY_OFFSET_X = 4;
	public static final int FRAME_PROPERTY_OFFSET_Y = 5;
	public static final int FRAME_PROPERTY_TRANSFORM = 6;
	public static final int FRAME_PROPERTY_COUNT = 7;
	
	public static final int ANIMATION_NONE = -1;
	
	//  colors
	private static int[] colors;
	
	//  fonts
	private static Font[] fonts;
	/**
	 * One row per font: x offset, y offset, extra height and line height; once createFontOffsets
	 * has run, slot 3 holds the font height plus slot 2.
	 */
	private static int[][] fontOffsets = null;
	public static final int TEXT_NO_STYLE 			= 0;
	public static final int TEXT_STYLE_OUTLINED		= 1;
	public static final int TEXT_STYLE_SHADOW_SO	= 2;
	public static final int TEXT_STYLE_ETCHED		= 3;
	/**
	 * Font id last set by setFont, or -1 when the default font is in use.
	 */
	private static int currentFont = -1;
	
	//  images
	public static Image[] images = null;
	/**
	 * Indexed by image id and allocated only when the first non-empty permutation array is stored;
	 * rows stay null for images without permutations.
	 */
	private static Image[][] imagePermutations = null;
	private static int[][] imageRgbData = null;
	/**
	 * One row per image id; a row is null where the table marked the entry as absent.
	 */
	private static int[][] imageTable = null;
	private static short[] frameTable = null;

	//  animations
	private static short[][] animationTable = null;
	
	//  palettes 
	private static int[][] palettes = null; 
	
	//  sprites
	private static Sprite[] sprites = null;
	
	//  screen
	public static int canvasWidth, canvasHeight;
	
	/**
	 * Leaves the given color set on g.
	 */
	public static void clearScreen(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
	}
	
	public static void resetClip(Graphics g) {
		g.setClip(0, 0, canvasWidth, canvasHeight, false);
	}
	
	/**
	 * 0xFFFFFFFF equals -1 as an int, so this overload tiles the interior with the center frame
	 * instead of filling it with a solid color.
	 */
	public static void drawTiledBox(Graphics g, int x, int y, int w, int h, int id) {
		drawTiledBox(g, x, y, w, h, id, Graphics.LEFT | Graphics.RIGHT | Graphics.TOP | Graphics.BOTTOM, 0xFFFFFFFF, false);
	}
	
	/**
	 * The image is a 3x3 sheet addressed by packed frame ids 0xRC (row, column): corners 0x00,
	 * 0x02, 0x20 and 0x22, edges 0x01, 0x10, 0x12 and 0x21, center 0x11. The border is drawn one
	 * tile outside the rectangle; with drawButton the rectangle first shrinks by one tile per
	 * side, so the whole box fits. For example, w=100 and imgW=8 give an inner width of 84
	 * starting at x+8.
	 */
	public static void drawTiledBox(Graphics g, int x, int y, int w, int h, int id, 
			int borders, int color, boolean drawButton) {
		int imgW = getImageWidth(id);
		int imgH = getImageHeight(id);
		if (drawButton) {
			w -= imgW * 2;
			h -= imgH * 2;
			x += imgW;
			y += imgH;
		}
		int xRight = x+w;
		int yBottom = y+h;
		// Top-left corner tile position, one tile above and to the left of the inner rectangle.
		int pY = y - imgH;
		int pX = x - imgW;
		g.getClipX();
		g.getClipY();
		g.getClipWidth();
		g.getClipHeight();
		int xx, yy;
		if ((borders & Graphics.LEFT) != 0) {
			if ((borders & Graphics.TOP) != 0) {
				drawImage(g, pX, pY, id, 0x00);
			}

			// Clipping to the edge strip cuts off the last tile where h is not a multiple of imgH;
			// because the loop is do-while, at least one tile is drawn even when h is 0.
			g.setClip(pX, y, imgW, h, true);
			yy = y;
			do {
				drawImage(g, pX, yy, id, 0x10);
				yy += imgH;
			} while (yy < yBottom);
			g.resetClip();

			if ((borders & Graphics.BOTTOM) != 0) {
				drawImage(g, pX, yBottom, id, 0x20);
			}
		}

		if ((borders & Graphics.TOP) != 0) {
			g.setClip(x, pY, w, imgH, true);
			xx = x;
			do {
				drawImage(g, xx, pY, id, 0x01);
				xx += imgW;
			} while (xx < xRight);
			g.resetClip();
		}

		// A color of -1 selects tiling with the center frame; any other value fills the interior
		// with that solid color.
		if (color == -1 ) {
			g.setClip(x, y, w, h, true);
			xx = x;
			do {
				yy = y;
				do {
					drawImage(g, xx, yy, id, 0x11);
					yy += imgH;
				} while (yy < yBottom);
				xx += imgW;
			} while (xx < xRight);
			g.resetClip();
		} else {
			g.setColor(color);
			g.fillRect(x,y,w,h);
		}

		// This loop advances x itself, which is only safe because the right column below uses
		// xRight and never needs x again.
		if ( (borders & Graphics.BOTTOM) != 0) {
			g.setClip(x, yBottom, w, imgH, true);
			do {
				drawImage(g, x, yBottom, id, 0x21);
				x += imgW;
			} while (x < xRight);
			g.resetClip();
		}

		if ( (borders & Graphics.RIGHT) != 0) {
			if ((borders & Graphics.TOP) != 0) {
				drawImage(g, xRight, pY, id, 0x02);
			}

			g.setClip(xRight, y, imgW, h, true);
			// Advances y itself; y is not used after this column.
			do {
				drawImage(g, xRight, y, id, 0x12);
				y += imgH;
			} while (y < yBottom);
			g.resetClip();

			if ((borders & Graphics.BOTTOM) != 0) {
				drawImage(g, xRight, yBottom, id, 0x22);
			}
		}
	}
	
	/**
	 * Draws a left cap (frame 0), middle tiles (frame 1) and a right cap (frame 2) whose right
	 * edge is at x+w. For x=0, w=50 and imgW=16, xMax is 34: middle tiles go at 16 and 32, and the
	 * right cap at 34 is drawn last over the overlap.
	 */
	public static void drawTiledBarX(Graphics g, int x, int y, int w, int id) {
		int imgW = getImageWidth(id);
		int xMax = x + w - imgW;
		drawImage(g, x, y, id, 0x00);
		while ((x += imgW) < xMax) {
			drawImage(g, x, y, id, 0x01);
		}
		drawImage(g, xMax, y, id, 0x02);
	}
	
	/**
	 * Fills the rectangle with diagonal lines two pixels apart in the current color, each running
	 * down and to the left. The first loop starts lines on the top edge and the second on the
	 * right edge. An endpoint below yMax slides back along the diagonal onto the bottom edge.
	 */
	public static final void drawRaster(Graphics g, int x, int y, int w, int h) {
		// Rounds w up to even so the first loop visits i = w2-2, ..., 2, 0; for w=5 that is 4, 2,
		// 0.
		int w2 = w + (w & 1);
		int xMax = x + w;
		int yMax = y + h;
		int pX, pY, endX;
		
		for (int i = w2; (i -= 2) >= 0;) {
			pX = x + i;
			pY = y + i;
			if (pY > yMax) {
				endX = pY - yMax + x;
				pY = yMax;
			} else {
				endX = x;
			}
			g.drawLine( pX, y, endX, pY );
		}
		// Starting i with the parity of w keeps every right-edge line on the same two-pixel
		// lattice as the top-edge lines, since (start x + start y) - (x + y) = w + i stays even.
		for (int i = h + (( w + h) &  1 ); (i -= 2) >= 0;) {
			int startY = y + i;
			pY = startY + w;
			if (pY > yMax) {
				endX = pY - yMax + x;
				pY = yMax;
			} else {
				endX = x;
			}
			g.drawLine(xMax, startY, endX, pY);
		}
	}
	
	/**
	 * Valid only after the color chunk has been read, and only for indices below its count.
	 */
	public static final int getColor(int index) {
		return colors[index];
	}
	
	/**
	 * Components are not masked and must be 0-255; toRGB(255, 128, 0) gives 0xFF8000.
	 */
	public static final int toRGB(int r, int g, int b) {
		return (r << 16) | (g << 8) | b;
	}
	
	/**
	 * Weights 76, 150 and 29 are the standard luma weights 0.299, 0.587 and 0.114 scaled by 256,
	 * and >> 8 divides by 256. White gives 255*255 >> 8 = 254, so 0xFEFEFE. Alpha is dropped.
	 */
	public static final int toGray(int color) {
		int r = ((color >> 16) & 0xFF) * 76;
		int g = ((color >> 8) & 0xFF) * 150;
		int b = ((color >> 0) & 0xFF) * 29;
		
		byte gray = (byte) ((r + g + b) >> 8);
		
		return toRGB(gray & 0xFF, gray & 0xFF, gray & 0xFF);
	}
	
	public static final int fadeColor(int a, int b, int diff) {
		return fadeColor(a, b, diff, 100);
	}
	
	/**
	 * Interpolates each channel linearly by diff/steps, truncating toward zero. diff 0 gives a and
	 * diff == steps gives b; a=0x000000, b=0xFF0000, diff 50 and steps 100 give 0x7F0000. diff
	 * must stay within 0..steps to keep channels in range, and steps 0 throws ArithmeticException.
	 */
	public static final int fadeColor(int a, int b, int diff, int steps) {
		final int aR = (a >> 16) & 0xFF;
		final int aG = (a >> 8) & 0xFF;
		final int aB = (a >> 0) & 0xFF;
		
		final int bR = (b >> 16) & 0xFF;
		final int bG = (b >> 8) & 0xFF;
		final int bB = (b >> 0) & 0xFF;
		
		final int r = aR + ((bR - aR) * diff / steps);
		final int g = aG + ((bG - aG) * diff / steps);
		final int b2 = aB + ((bB - aB) * diff / steps);
		
		return toRGB(r, g, b2);
	}
	
	/**
	 * Falls back to the default font for ids out of range or before the font chunk has been read.
	 */
	public static Font getFont(int id) {
		return fonts != null && id < fonts.length && id >= 0 ? fonts[id] : Font.getDefaultFont();
	}
	
	public static int getFont() {
		return currentFont;
	}
	
	public static void setFont(Graphics g, int id) {
		if (fonts != null && id < fonts.length && id >= 0) {
			currentFont = id;
			g.setFont(fonts[id]);
		} else {
			currentFont = -1;
			g.setFont(Font.getDefaultFont());
		}
	}
	
	/**
	 * Adds up per-character widths; an empty string gives 0.
	 */
	public static int getStringWidth(String text, Font font) {
		int w = 0;
		int i = text.length();
		while (--i >= 0) {
			w += font.charWidth(text.charAt(i));
		}
		return w;
	}
	
	/**
	 * For a valid id this returns the adjusted line height from fontOffsets slot 3, not
	 * Font.getHeight; fontOffsets is allocated together with fonts, so the fonts check also covers
	 * it.
	 */
	public static int getFontHeight(int id) {
		return fonts != null && id < fonts.length && id >= 0 ? fontOffsets[id][3] : Font.getDefaultFont().getHeight();
	}
	
	/**
	 * A stored height of -1 means the font's own height; the extra height in slot 2 is then added.
	 * For example, -1 with font height 14 and extra 2 gives 16. Each call adds slot 2 again, so it
	 * must run once per font chunk.
	 */
	private static void createFontOffsets() {
		int j = fonts.length;
		
		for (int i = 0; i < j; i++) {
			if (fontOffsets[i][3] == -1) {
				fontOffsets[i][3] = fonts[i].getHeight();
			}
			fontOffsets[i][3] += fontOffsets[i][2];
		}
		
		System.gc();
	}
	
	/**
	 * The stream holds a type short and a version short, followed by chunks, each made of a type
	 * short (-1 ends the list), a size short and a body. Only palette and unknown chunks use the
	 * size, to skip their bodies; known chunks read as many bytes as their own counts say. Any
	 * exception, including end of stream before the -1 tag, goes to the shared handler, and the
	 * stream is closed in finally.
	 */
	public static void readGraphicsTable(String filename) {
		InputStream is = Util.getResourceAsStream(filename);
		DataInputStream dis;
		if (is == null) {
			HG.logWarning("Config file not found: " + filename);
			return;
		}
		
		try {
			dis = new DataInputStream(is);
			
			int resType 	= dis.readShort();
			int resVersion 	= dis.readShort();
			if (resType != RESOURCE_FILE_TYPE_GT && resVersion != RESOURCE_FILE_VERSION_0501) {
				return;
			}
			
			while (true) {
				//  chunk
				int chunkType 	= dis.readShort();
				if (chunkType == -1) {
					break;
				}
				int chunkSize 	= dis.readShort();
				
				switch (chunkType) {
					case GT_CHUNK_PALETTE_TABLE: {
						dis.skip(chunkSize);
						
						break;
					}
					case GT_CHUNK_FRAME_TABLE: {
						// The file stores each frame as 7 bytes: X, Y, width and height unsigned,
						// then offset X, offset Y and transform signed; they go into the table
						// slots named by the constants, not in file order.
						int j = dis.readShort();
						
						frameTable = new short[j * FRAME_PROPERTY_COUNT];
						for (int i = 0; i < j; i++) {
							int p = i * FRAME_PROPERTY_COUNT;
							frameTable[p + FRAME_PROPERTY_FRAME_X] = (short) dis.readUnsignedByte();
							frameTable[p + FRAME_PROPERTY_FRAME_Y] = (short) dis.readUnsignedByte();
							frameTable[p + FRAME_PROPERTY_WIDTH] = (short) dis.readUnsignedByte();
							frameTable[p + FRAME_PROPERTY_HEIGHT] = (short) dis.readUnsignedByte();
							frameTable[p + FRAME_PROPERTY_OFFSET_X] = (short) dis.readByte();
							frameTable[p + FRAME_PROPERTY_OFFSET_Y] = (short) dis.readByte();
							frameTable[p + FRAME_PROPERTY_TRANSFORM] = (short) dis.readByte();
						}
						
						break;
					}
					case GT_CHUNK_ANIMATION_TABLE: {
						// Each animation is a length len followed by len+2 shorts: image id, next
						// animation id, and len frame ids.
						int j = dis.readShort();
						
						animationTable = new short[j][];
						for (int i = 0; i < j; i++) {
							int len = (int) dis.readShort();
							animationTable[i] = new short[len + 2];
							
							for (int k = 0; k < len + 2; k++) {
								animationTable[i][k] = dis.readShort();
							}
						}
						
						break;
					}
					case GT_CHUNK_IMAGE_TABLE: {
						final Main context = Main.getInstance();
						
						int j = dis.readShort();
						
						//  six extra slots for the button images
						imageTable = new int[j + 6][];
						images = new Image[j + 6];
						for (int i = 0; i < j; i++) {
							
							// A first byte of -1 marks an absent entry and leaves its row null;
							// any other value becomes flag bits 8-15.
							short imageFlags = (short) dis.readByte();
							if (imageFlags == -1) {
								continue;
							}
							imageFlags <<= 8;
							imageTable[i] = new int[IMAGE_PROPERTY_COUNT];
							int offset;
							// A reference entry copies its parent's row, so the parent must come
							// earlier in the file, then adds its own flags and records the parent.
							// No further bytes belong to this record.
							if ((imageFlags & IMAGE_FLAG_REFERENCE) != 0) {
								offset = dis.readShort();
								System.arraycopy(imageTable[offset], 0, 
										imageTable[i], 0, 
										imageTable[i].length);
								imageTable[i][IMAGE_PROPERTY_FLAGS] |= imageFlags;
								imageTable[i][IMAGE_PROPERTY_PARENT] = offset;
								continue;
							} else {
								// b1 becomes the low flags, including the file type nibble, and b2
								// packs frame columns in its high nibble and rows in its low
								// nibble; b2 = 0x43 means 4 columns and 3 rows.
								int b1 = dis.readByte();
								int b2 = dis.readByte();
								imageTable[i][IMAGE_PROPERTY_FLAGS] = (short) (b1 | imageFlags);
								imageTable[i][IMAGE_PROPERTY_FRAMES_X] = (short) ((b2 >> 4) & 0xF);
								imageTable[i][IMAGE_PROPERTY_FRAMES_Y] = (short) ((b2 >> 0) & 0xF);
								imageTable[i][IMAGE_PROPERTY_ANCHOR] = dis.readByte();
								imageTable[i][IMAGE_PROPERTY_OFFSET_X] = dis.readShort();
								imageTable[i][IMAGE_PROPERTY_OFFSET_Y] = dis.readShort();
								imageTable[i][IMAGE_PROPERTY_GROUPS] = dis.readShort();
								String resName = dis.readUTF();
								// The name is looked up as an Android drawable; getIdentifier
								// returns 0 when nothing is found, which triggers a second lookup
								// with the prefix img_.
								imageTable[i][IMAGE_PROPERTY_RESOURCE_ID] = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
								if (imageTable[i][IMAGE_PROPERTY_RESOURCE_ID] == 0) {
									imageTable[i][IMAGE_PROPERTY_RESOURCE_ID] = context.getResources().getIdentifier("img_" + resName, "drawable", context.getPackageName());
								}
								// Colorized entries add a parent id and a processing byte after
								// the common fields.
								if ((imageFlags & IMAGE_FLAG_USE_COLORIZER) != 0) {
									offset = dis.readShort();
									imageTable[i][IMAGE_PROPERTY_PARENT] = offset;
									imageTable[i][IMAGE_PROPERTY_COLORIZER_PROC] = dis.readByte();									
								}
							}
						}

						// Fixed entries in slots 328-333 for the button images: one frame each,
						// anchor 0, no offset, and group 0x0020, so requesting that group bit
						// requests all of them.
						imageTable[330] = new int[IMAGE_PROPERTY_COUNT];
						imageTable[330][IMAGE_PROPERTY_RESOURCE_ID] = R.drawable.psx_square;
						imageTable[330][IMAGE_PROPERTY_FLAGS] = 0;
						imageTable[330][IMAGE_PROPERTY_FRAMES_X] = 1;
						imageTable[330][IMAGE_PROPERTY_FRAMES_Y] = 1;
						imageTable[330][IMAGE_PROPERTY_ANCHOR] = 0;
						imageTable[330][IMAGE_PROPERTY_OFFSET_Y] = 0;
						imageTable[330][IMAGE_PROPERTY_OFFSET_X] = 0;
						imageTable[330][IMAGE_PROPERTY_GROUPS] = 0x0020;

						imageTable[328] = new int[IMAGE_PROPERTY_COUNT];
						imageTable[328][IMAGE_PROPERTY_RESOURCE_ID] = R.drawable.psx_o;
						imageTable[328][IMAGE_PROPERTY_FLAGS] = 0;
						imageTable[328][IMAGE_PROPERTY_FRAMES_X] = 1;
						imageTable[328][IMAGE_PROPERTY_FRAMES_Y] = 1;
						imageTable[328][IMAGE_PROPERTY_ANCHOR] = 0;
						imageTable[328][IMAGE_PROPERTY_OFFSET_Y] = 0;
						imageTable[328][IMAGE_PROPERTY_OFFSET_X] = 0;
						imageTable[328][IMAGE_PROPERTY_GROUPS] = 0x0020;

						imageTable[329] = new int[IMAGE_PROPERTY_COUNT];
						imageTable[329][IMAGE_PROPERTY_RESOURCE_ID] = R.drawable.psx_x;
						imageTable[329][IMAGE_PROPERTY_FLAGS] = 0;
						imageTable[329][IMAGE_PROPERTY_FRAMES_X] = 1;
						imageTable[329][IMAGE_PROPERTY_FRAMES_Y] = 1;
						imageTable[329][IMAGE_PROPERTY_ANCHOR] = 0;
						imageTable[329][IMAGE_PROPERTY_OFFSET_Y] = 0;
						imageTable[329][IMAGE_PROPERTY_OFFSET_X] = 0;
						imageTable[329][IMAGE_PROPERTY_GROUPS] = 0x0020;

						imageTable[331] = new int[IMAGE_PROPERTY_COUNT];
						imageTable[331][IMAGE_PROPERTY_RESOURCE_ID] = R.drawable.psx_triangle;
						imageTable[331][IMAGE_PROPERTY_FLAGS] = 0;
						imageTable[331][IMAGE_PROPERTY_FRAMES_X] = 1;
						imageTable[331][IMAGE_PROPERTY_FRAMES_Y] = 1;
						imageTable[331][IMAGE_PROPERTY_ANCHOR] = 0;
						imageTable[331][IMAGE_PROPERTY_OFFSET_Y] = 0;
						imageTable[331][IMAGE_PROPERTY_OFFSET_X] = 0;
						imageTable[331][IMAGE_PROPERTY_GROUPS] = 0x0020;

						imageTable[332] = new int[IMAGE_PROPERTY_COUNT];
						imageTable[332][IMAGE_PROPERTY_RESOURCE_ID] = R.drawable.psx_l;
						imageTable[332][IMAGE_PROPERTY_FLAGS] = 0;
						imageTable[332][IMAGE_PROPERTY_FRAMES_X] = 1;
						imageTable[332][IMAGE_PROPERTY_FRAMES_Y] = 1;
						imageTable[332][IMAGE_PROPERTY_ANCHOR] = 0;
						imageTable[332][IMAGE_PROPERTY_OFFSET_Y] = 0;
						imageTable[332][IMAGE_PROPERTY_OFFSET_X] = 0;
						imageTable[332][IMAGE_PROPERTY_GROUPS] = 0x0020;

						imageTable[333] = new int[IMAGE_PROPERTY_COUNT];
						imageTable[333][IMAGE_PROPERTY_RESOURCE_ID] = R.drawable.psx_r;
						imageTable[333][IMAGE_PROPERTY_FLAGS] = 0;
						imageTable[333][IMAGE_PROPERTY_FRAMES_X] = 1;
						imageTable[333][IMAGE_PROPERTY_FRAMES_Y] = 1;
						imageTable[333][IMAGE_PROPERTY_ANCHOR] = 0;
						imageTable[333][IMAGE_PROPERTY_OFFSET_Y] = 0;
						imageTable[333][IMAGE_PROPERTY_OFFSET_X] = 0;
						imageTable[333][IMAGE_PROPERTY_GROUPS] = 0x0020;

						break;
					}
					case GT_CHUNK_FONT_TABLE: {
						// Each font is a flags byte (-1 means the default font) followed by four
						// signed bytes that fill fontOffsets slots 0-3.
						fontOffsets = new int[dis.readShort()][4];
						fonts = new Font[fontOffsets.length];
						
						for (int i = 0; i < fontOffsets.length; i++) {
							int flags = dis.readByte();
							
							if (flags == -1) {
								fonts[i] = Font.getDefaultFont();
							} else {
								int style = flags & FONTDEF_MASK_STYLE;
								int size = flags & FONTDEF_MASK_SIZE;
								int face = flags & FONTDEF_MASK_FACE;
								fonts[i] = Font.getFont(face, style, size);
							}
							
							fontOffsets[i][0] = dis.readByte();
							fontOffsets[i][1] = dis.readByte();
							fontOffsets[i][2] = dis.readByte();
							fontOffsets[i][3] = dis.readByte();
						}
						
						// Runs only after every font has been read, turning slot 3 into the final
						// line height.
						createFontOffsets();
						
						break;
					}
					case GT_CHUNK_COLOR_TABLE: {
						// Each color is a big-endian int as read by DataInputStream.readInt.
						final int j = dis.readShort();
						
						colors = new int[j];
						for (int i = 0; i < j; i++) {
							colors[i] = dis.readInt();
						}
						
						break;
					}
					default: {
						dis.skip(chunkSize);
					}
				}
			}
		} catch (Throwable t) {
			HG.handleError(t, "Gfx.readGraphicsTable()");
		} finally {
			try {
				is.close();
			} catch (Throwable t) {
			}
		}
	}
	
	/**
	 * Clears the request state of every entry in any of the low 16 group bits; images already
	 * created stay in place.
	 */
	public static void resetImageRequests() {
		requestImageGroups(0xFFFF, false);
	}
	
	/**
	 * Negative ids and absent entries are ignored. Requesting an unloaded reference or colorized
	 * entry that has another entry as parent marks the parent as requested by children and clears
	 * its cached Image. Unrequesting sets the field to 0, which drops child requests as well.
	 */
	public static void requestImage(int id, boolean yes) {
		if (id < 0) {
			return;
		}
		
		if (imageTable[id] == null) {
			return;
		}
		
		if (yes) {
			if (images[id] == null && ((imageTable[id][IMAGE_PROPERTY_FLAGS] & (IMAGE_FLAG_REFERENCE | IMAGE_FLAG_USE_COLORIZER)) != 0) && 
					imageTable[id][IMAGE_PROPERTY_PARENT] != id) {
				int parent = imageTable[id][IMAGE_PROPERTY_PARENT];
				imageTable[parent][IMAGE_PROPERTY_REQUESTED] |= REQUEST_BY_CHILDREN;
				images[parent] = null;
			}
		}
		
		if (yes) {
			imageTable[id][IMAGE_PROPERTY_REQUESTED] |= REQUEST_BY_APPLICATION;
		} else {
			imageTable[id][IMAGE_PROPERTY_REQUESTED] = 0;
		}
	}
	
	/**
	 * groups is a bitmask; an entry matches when it shares any bit with it.
	 */
	public static void requestImageGroups(int groups, boolean yes) {
		for (int i = imageTable.length; --i >= 0;) {
			if (imageTable[i] == null) {
				continue;
			}
			
			if ((imageTable[i][IMAGE_PROPERTY_GROUPS] & groups) != 0) {
				requestImage(i, yes);
			}
		}
	}
	
	/**
	 * Walks ids in ascending order and handles each present entry whose Image is null. Base
	 * entries (no reference or colorizer flag, or their own parent) are created from the resource
	 * id. A reference entry reuses its parent's Image, which is normally created earlier in the
	 * same pass because its parent has a lower id. An error on one image is reported and the loop
	 * continues with that slot still null.
	 */
	public static void loadImages(boolean setProgess) {
		try {
			for (int i, j = 0; j < imageTable.length; j++) {
				if (imageTable[j] == null) {
					continue;
				}
				
				int flags = imageTable[j][IMAGE_PROPERTY_FLAGS];
				int requested = imageTable[j][IMAGE_PROPERTY_REQUESTED];
				if (!isImageLoaded(j)) {
					Image image = null;
					i = flags & (IMAGE_FLAG_REFERENCE | IMAGE_FLAG_USE_COLORIZER);
					
					try {
						if (i == 0 || imageTable[j][IMAGE_PROPERTY_PARENT] == j) {
							createImageFilename(j);
							image = Image.createImage(imageTable[j][IMAGE_PROPERTY_RESOURCE_ID]);
						}
						
						if ((flags & IMAGE_FLAG_REFERENCE) != 0) {
							image = images[imageTable[j][IMAGE_PROPERTY_PARENT]];
						} else if ((flags & IMAGE_FLAG_USE_COLORIZER) != 0) {
							if (imageTable[j][IMAGE_PROPERTY_COLORIZER_PROC] != -1) {
								int parentId = imageTable[j][IMAGE_PROPERTY_PARENT];
								
								//  if parent was not loaded yet, load it first
								if (images[parentId] == null) {
									String path = createImageFilename(parentId);
									
									image = Image.createImage(path);
								} else {
									image = images[parentId];
								}
							}
						}
					} catch (Throwable t) {
						HG.handleError(t, "Gfx.loadImages()\nloading image #" + j);
					}
					
					if (image != null) {
						// Width and height become the size of one frame cell; a 128x64 image with
						// 4 columns and 2 rows gives 32x32. Frame counts must be non-zero.
						imageTable[j][IMAGE_PROPERTY_WIDTH] = (short) (image.getWidth() / getImageProperty(j, IMAGE_PROPERTY_FRAMES_X));
						imageTable[j][IMAGE_PROPERTY_HEIGHT] = (short) (image.getHeight() / getImageProperty(j, IMAGE_PROPERTY_FRAMES_Y));
					}
					
					// When a non-empty array comes back it is kept, and its first element becomes
					// the cached Image for this id.
					Image[] permutations = Game.createImagePermutations(j, image);
					if (permutations != null && permutations.length > 0) {
						if (imagePermutations == null) {
							imagePermutations = new Image[images.length][];
						}
						
						imagePermutations[j] = permutations;
						image = permutations[0];
					}
					
					images[j] = image;
				}
				
				if (setProgess) {
					// Maps progress to 3 plus up to 87 in proportion to j; for j=0 that is 3.
					HG.updateLoadingProgress((87 * j / images.length) + 3);
				}
			}
		} catch (Throwable t) {
			HG.handleError(t, "Gfx.loadImages()");
		}
	}
	
	/**
	 * Builds a slash, the id zero-padded to three digits, and an extension from the file type
	 * nibble: id 7 as PNG gives /007.png and id 123 as JPEG gives /123.jpg. Other types get no
	 * extension.
	 */
	private static String createImageFilename(int id) {
		String path;
		
		if (id < 10) {
			path = "/00" + id;
		} else if (id < 100) {
			path = "/0" + id;
		} else {
			path = "/" + id;
		}
		
		id = imageTable[id][IMAGE_PROPERTY_FLAGS] & 0xF;
		switch (id) {
			case FILE_TYPE_JPEG: {
				path += ".jpg";
				
				break;
			}
			case FILE_TYPE_PNG: {
				path += ".png";
				
				break;
			}
		}
		
		return path;
	}
	
	public static int getImageCount() {
		return imageTable.length;
	}
	
	public static boolean isImageAvailable(int id) {
		return imageTable[id] != null;
	}
	
	public static boolean isImageLoaded(int id) {
		return images[id] != null;
	}
	
	/**
	 * Width of one frame cell; 0 until the image has been loaded.
	 */
	public static int getImageWidth(int id) {
		return imageTable[id][IMAGE_PROPERTY_WIDTH];
	}
	
	public static int getImageHeight(int id) {
		return imageTable[id][IMAGE_PROPERTY_HEIGHT];
	}
	
	public static int getImageProperty(int id, int property) {
		return imageTable[id][property];
	}
	
	/**
	 * The value is cast to short, so 40000 is stored as -25536.
	 */
	public static void setImageProperty(int id, int property, int value) {
		imageTable[id][property] = (short) value;
	}
	
	public static int getImagePermutations(int image) {
		return imagePermutations != null && imagePermutations[image] != null ? imagePermutations[image].length : 0;
	}
	
	/**
	 * Returns 0 only when no image at all has permutations; otherwise this image must have a
	 * permutation array.
	 */
	public static int getPermutedImageWidth(int image, int permutation) {
		if (imagePermutations == null) {
			return 0;
		}
		
		return imagePermutations[image][permutation].getWidth() / getImageProperty(image, IMAGE_PROPERTY_FRAMES_X);
	}
	
	public static int getPermutedImageHeight(int image, int permutation) {
		if (imagePermutations == null) {
			return 0;
		}
		
		return imagePermutations[image][permutation].getHeight() / getImageProperty(image, IMAGE_PROPERTY_FRAMES_Y);
	}
	
	/**
	 * Returns ARGB pixels row by row, with a scan length equal to the image width.
	 */
	public static int[] getRgbDataOf(Image image) {
		final int[] dest = new int[image.getWidth() * image.getHeight()];
		image.getRGB(dest, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return dest;
	}
	
	/**
	 * A frame table entry with a non-zero width wins; packed ids and zero widths fall back to the
	 * image's cell width.
	 */
	public static int getFrameWidth(int image, int frame) {
		int id = getFrameIdIndex(frame);
		if (id != -1) {
			frame = frameTable[(id * FRAME_PROPERTY_COUNT) + FRAME_PROPERTY_WIDTH];
			if (frame != 0) {
				return frame;
			}
		}
		
		return getImageWidth(image);
	}
	
	public static int getFrameHeight(int image, int frame) {
		int id = getFrameIdIndex(frame);
		if (id != -1) {
			frame = frameTable[(id * FRAME_PROPERTY_COUNT) + FRAME_PROPERTY_HEIGHT];
			if (frame != 0) {
				return frame;
			}
		}
		
		return getImageHeight(image);
	}
	
	/**
	 * Returns -1 for packed ids, which matches a stored -1 offset or transform, so callers cannot
	 * tell the two apart.
	 */
	public static int getFrameProperty(int frame, int property) {
		int id = getFrameIdIndex(frame);
		return id != -1 ? frameTable[(id * FRAME_PROPERTY_COUNT) + property] : -1;
	}
	
	/**
	 * Draws the whole sheet with the image's own anchor and offsets; permutation bits in id are
	 * not stripped here, so the id must be plain.
	 */
	public static void drawImage(Graphics g, int x, int y, int id) {
		Image image = images[id];
		if (image == null) {
			return;
		}
		
		g.drawImage(image, imageTable[id][IMAGE_PROPERTY_OFFSET_X] + x, 
				imageTable[id][IMAGE_PROPERTY_OFFSET_Y] + y, 
				imageTable[id][IMAGE_PROPERTY_ANCHOR]
		);
	}
	
	public static void drawImage(Graphics g, int x, int y, int id, int frame) {
		drawImage(g, x, y, id, frame, 0);
	}
	
	/**
	 * The low 16 bits of id are the image index and bits 16-23 pick a permutation, so 0x20003 is
	 * image 3, permutation 2; the permutation falls back to 0 when the image has none. Nothing is
	 * drawn for id -1, frame -1 or an unloaded image. An anchor of 0 means the image's own anchor.
	 */
	public static void drawImage(Graphics g, int x, int y, int id, int frame, int anchor) {
		int permutation;
		Image image;
		
		if (id == -1) {
			return;
		}
		
		permutation = (id >> 16) & 0xFF;
		id &= 0xFFFF;
		if (imagePermutations == null || imagePermutations[id] == null) {
			permutation = 0;
		}
		
		if (!isImageLoaded(id)) {
			return;
		}
		
		if (frame == -1) {
			return;
		}
		
		int w, h, fx, fy;
		int frameTransform = 0;
		
		int id2 = getFrameIdIndex(frame);
		int clipRight = canvasWidth;
		int clipBottom = canvasHeight;
		
		if (anchor == 0) {
			anchor = imageTable[id][IMAGE_PROPERTY_ANCHOR];
		}
		
		//  see if frame is contained in given frame array
		if (id2 != -1) {
			// An indexed frame supplies its own source rectangle, transform and offset; a stored
			// width of 0 means its X and Y are cell column and row, scaled by the image's cell
			// size.
			frame = id2 * FRAME_PROPERTY_COUNT;
			fx = frameTable[frame + FRAME_PROPERTY_FRAME_X];
			fy = frameTable[frame + FRAME_PROPERTY_FRAME_Y];
			w = frameTable[frame + FRAME_PROPERTY_WIDTH];
			int h2 = frameTable[frame + FRAME_PROPERTY_HEIGHT];
			frameTransform = frameTable[frame + FRAME_PROPERTY_TRANSFORM];
			x += frameTable[frame + FRAME_PROPERTY_OFFSET_X];
			y += frameTable[frame + FRAME_PROPERTY_OFFSET_Y];
			if (w == 0) {
				w = imageTable[id][IMAGE_PROPERTY_WIDTH];
				h2 = imageTable[id][IMAGE_PROPERTY_HEIGHT];
				fx *= w;
				fy *= h2;
			}
			h = h2;
		} else {
			// A packed id gives cell column, row and transform; the cell size comes from the
			// permutation when one is selected.
			fx = getFrameIdX(frame);
			fy = getFrameIdY(frame);
			frameTransform = getFrameIdTransform(frame);
			w = permutation == 0 ? imageTable[id][IMAGE_PROPERTY_WIDTH] : getPermutedImageWidth(id, permutation);
			h = permutation == 0 ? imageTable[id][IMAGE_PROPERTY_HEIGHT] : getPermutedImageHeight(id, permutation);
			fx *= w;
			fy *= h;
		}
		
		// Moves the point to the frame's top-left corner; HCENTER takes precedence over RIGHT.
		// With w=32, HCENTER and x=100, x becomes 84.
		if (anchor != 0) {
			if ((anchor & Graphics.HCENTER) != 0) {		//  centered horizontally
				x -= w >> 1;
			} else if ((anchor & Graphics.RIGHT) != 0) {	// right aligned
				x -= w;
			}
			if ((anchor & Graphics.VCENTER) != 0) {		//  centered vertically
				y -= h >> 1;
			} else if ((anchor & Graphics.BOTTOM) != 0) {	//  bottom aligned
				y -= h;
			}
		}
		
		x += imageTable[id][IMAGE_PROPERTY_OFFSET_X];
		y += imageTable[id][IMAGE_PROPERTY_OFFSET_Y];
		
		// Skips drawing when the frame lies wholly outside the canvas, with position and canvas
		// compared after removing the current translation.
		if (x > clipRight - g.getTranslateX() || y > clipBottom - g.getTranslateY() || x + w-g.getTranslateX() < 0 ||
				y + h - g.getTranslateY() < 0) {
			return;
		}
		
		if (permutation == 0) {
			image = images[id];
		} else {
			image = imagePermutations[id][permutation];
		}
		
		// The transform is applied only when Config.GRAPHICS_USE_TRANSFORMS is set, and TOP|LEFT
		// is used because the anchor has already been applied.
		g.drawRegion(image, fx, fy, w, h, Config.GRAPHICS_USE_TRANSFORMS ? frameTransform : Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * b packs column in bits 0-3, row in bits 4-7 and transform in bits 8-11; 0x213 gives column
	 * 3, row 1, transform 2.
	 */
	public static final void drawTile(Graphics g, int x, int y, int id, int b) {
		drawTile(g, x, y, id, (b >> 0) & 0xF, (b >> 4) & 0xF, (b >> 8) & 0xF);
	}
	
	/**
	 * Draws one cell with no anchor, image offset, off-screen test or transform switch; the
	 * transform is passed straight to drawRegion.
	 */
	public static final void drawTile(Graphics g, int x, int y, int id, int tx, int ty, int tt) {
		if (id == -1) {
			return;
		}
		
		final Image image = images[id];
		final int[] imgData = imageTable[id];
		
		if (image == null) {
			return;
		}
		
		int clipRight = canvasWidth;
		int clipBottom = canvasHeight;
		
		final int w = imgData[IMAGE_PROPERTY_WIDTH];
		final int h = imgData[IMAGE_PROPERTY_HEIGHT];
		
		g.drawRegion(image, tx * w, ty * h, w, h, tt, x, y, Graphics.TOP|Graphics.LEFT);
	}
	
	/**
	 * Returns the table's own row, so writes to it change the animation for every user.
	 */
	public static short[] getAnimation(int id) {
		return animationTable[id];
	}
	
	/**
	 * Starts an animation on the record at offset: the current frame becomes the first frame id
	 * and the step becomes index 2. The image id becomes the record's base plus the animation's
	 * image id, so base 10 and image 4 give 14; an image id of -1 keeps the previous image. For id
	 * -1 only the id slot is written.
	 */
	public static void setAnimation(short[] dest, int offset, int id) {
		if (id != -1) {
			final short[] anim = animationTable[id];
			short actor = anim[ANIMATION_TABLE_IMAGE_ID];
			dest[offset + ANIMATABLE_IMAGE_FRAME] = anim[ANIMATION_TABLE_SEQUENCE_BEGIN];
			
			if (actor != ANIMATION_NONE) {
				dest[offset + ANIMATABLE_IMAGE_ID] = (short) (dest[offset + ANIMATABLE_IMAGE_OFFSET] + actor);
			}
			
			dest[offset + ANIMATABLE_ANIMATION_STEP] = ANIMATION_TABLE_SEQUENCE_BEGIN;
		}
		dest[offset + ANIMATABLE_ANIMATION_ID] = (short) id;
	}
	
	/**
	 * Moves one step forward. Past the end of the row it follows the next-animation id: the same
	 * id restarts at index 2, and any other id, including -1, goes through setAnimation. A row of
	 * length 5 plays steps 2, 3 and 4, then wraps.
	 */
	public static void updateAnimation(short[] dest, int offset) {
		short id = dest[offset + ANIMATABLE_ANIMATION_ID];
		if (id != ANIMATION_NONE) {
			final short[] anim = animationTable[id];
			id = (short) (dest[offset + ANIMATABLE_ANIMATION_STEP] + 1);
			
			//  animation step counter has reached end
			if (id >= anim.length) {
				id = anim[ANIMATION_TABLE_NEXT_ANIM];
				if (id == dest[offset + ANIMATABLE_ANIMATION_ID]) {
					dest[offset + ANIMATABLE_ANIMATION_STEP] = ANIMATION_TABLE_SEQUENCE_BEGIN;
					dest[offset + ANIMATABLE_IMAGE_FRAME] = anim[ANIMATION_TABLE_SEQUENCE_BEGIN];
				} else {
					setAnimation(dest, offset, id);
				}
			} else {
				dest[offset + ANIMATABLE_IMAGE_FRAME] = anim[id];
				dest[offset + ANIMATABLE_ANIMATION_STEP] = id;
			}
		}
	}
	
	public static void drawString(Graphics g, int x, int y, String text, int color) {
		// Passes fontId -1, so the default font is used and no font offsets apply.
		drawString(g, x, y, text, -1, Graphics.TOP | Graphics.LEFT, Gfx.TEXT_NO_STYLE, color, 0);
	}
	
	/**
	 * Alignment is worked out here and the text is then drawn with TOP|LEFT. Any fontId other than
	 * -1 must index fontOffsets, because the offsets are read without the range check that getFont
	 * does.
	 */
	public static void drawString(Graphics g, int x, int y, String text, int fontId, int align, int textStyle, int textColor, int textColor2) {
		if (text == null) {
			return;
		}
		
		Font font;
		int size;
		
		if (fontId == -1) {
			font = Font.getDefaultFont();
		} else {
			font = getFont(fontId);
			x += fontOffsets[fontId][0];
			y += fontOffsets[fontId][1];
		}
		
		// For a 60-pixel string with HCENTER at x=100, drawing starts at x=70.
		if ((align & Graphics.HCENTER) != 0) {
			size = getStringWidth(text, font);
			x -= size >> 1;	//  divide by 2
		} else if ((align & Graphics.RIGHT) != 0) {
			size = getStringWidth(text, font);
			x -= size;
		}
		
		// Uses the adjusted line height from getFontHeight, not the font's raw height.
		if ((align & Graphics.VCENTER) != 0) {
			size = getFontHeight(fontId);
			y -= size >> 1;		//  divide by 2
		} else if((align & Graphics.BOTTOM) != 0) {
			size = getFontHeight(fontId);
			y -= size;
		}
		
		align = g.TOP|g.LEFT;
		
		// Also updates currentFont as a side effect.
		Gfx.setFont(g, fontId);
		
		switch (textStyle) {
			case TEXT_STYLE_SHADOW_SO: {
				//  draw shadow offset
				g.setColor(textColor2);
				g.drawString(text, x + 1, y + 1, align);
				
				g.setColor(textColor);
				g.drawString(text, x, y, align);
				
				break;
			}
			case TEXT_STYLE_OUTLINED: {
				// Moving x one pixel right first puts the leftmost outline copy at the caller's x.
				x++;
				
				//  draw outline/shadow
				g.setColor(textColor2);
				g.drawString(text, x - 1, y - 1, align);
				g.drawString(text, x + 1, y - 1, align);
				g.drawString(text, x + 1, y + 1, align);
				g.drawString(text, x - 1, y + 1, align);
				g.drawString(text, x, y - 1, align);
				g.drawString(text, x, y + 1, align);
				g.drawString(text, x - 1, y, align);
				g.drawString(text, x + 1, y, align);
				
				//  draw normal text
				g.setColor(textColor);
				g.drawString(text, x, y, align);
				
				break;
			}
			case TEXT_STYLE_ETCHED: {
				//  draw normal text
				g.setColor(textColor);
				g.drawString(text, x + 1, y + 1, align);
				
				//  draw etching
				g.setColor(textColor2);
				g.drawString(text, x, y, align);
				
				break;
			}
			default: {
				//  no style, normal text
				g.setColor(textColor);
				g.drawString(text, x, y, align);
			}
		}
	}
	
	/**
	 * Draws |num| one digit at a time from the right, either as frames of image (packed frame id =
	 * digit, 0xA for the minus sign) or as font 1 characters. Every digit takes one fixed cell:
	 * the image's cell width or the width of 0 in font 1. Returns the width used plus 2; -345 with
	 * 8-pixel cells gives 34.
	 */
	public static int drawNumber(Graphics g, int x, int y, int num, int align, int image) {
		int imgWidth;
		
		imgWidth = image != -1 ? getImageWidth(image) : getStringWidth("0", getFont(1));
		
		int imgHeight = image != -1 ? getImageHeight(image) : getFontHeight(1);
		
		int nDraw = 0;
		int nXOffset = - imgWidth;	//  offset to char that is to be drawn next
		boolean bNumberSigned = false;	//  set in case number is <0
		
		if (num < 0) {
			bNumberSigned = true;
			num = 0 - num;		//  invert sign
		}
		
		y += image == -1 ? 0 : 0;
		
		//  1st pass: count number of digits to be drawn
		if ((align & g.RIGHT) != 0) {
			//  right -> that's the easy case
			x += nXOffset;
		} else {
			int nWidth = 0;
			if (image != -1) {
				int x2 = num;
				
				// Adds one cell for each digit after the first, so 345 gives 16 with 8-pixel
				// cells.
				while ((x2 /= 10) > 0) {
					nWidth += imgWidth;
				}
			} else {
				int x1 = num % 10;
				int x2 = num;
				
				while ((x2 /= 10) > 0) {
					nWidth += imgWidth;
					int x3 = x2;
					x3 %= 10;
				}
			}
			
			// With LEFT the units digit moves to x+16 for 345, putting the hundreds digit at the
			// caller's x; a minus sign goes one cell further left. With no horizontal flag the
			// units digit sits at x.
			if ((align & g.LEFT) != 0) {
				x += nWidth;
			} else if ((align & g.HCENTER) != 0) {
				//  centered
				nWidth = (nWidth-imgWidth)/2;
				x += nWidth;
			}
		}
		
		if ((align & g.BOTTOM) != 0) {
			y -= imgHeight;
		} else if ((align & g.VCENTER) != 0) {
			y -= imgHeight >> 1;
		}
		
		// Font 1 is selected even when digits are drawn as images.
		setFont(g, 1);
		
		//  2nd pass: draw digits from right
		do {
			int ch = num % 10;
			num /= 10;
			
			nDraw += imgWidth;
			if (image != -1) {
				drawImage(g, x, y, image, ch, g.TOP|g.LEFT);
			} else {
				ch += '0';
				g.drawChar((char) ch, x, y, g.TOP|g.LEFT);
			}
			
			x += nXOffset;
		} while (num > 0);
		
		if (bNumberSigned) {
			if (image != -1) {
				drawImage(g, x, y, image, 0xA, g.TOP|g.LEFT);
			} else {
				g.drawChar('-', x, y, g.TOP|g.LEFT);
			}
			nDraw += imgWidth;
		}
		
		return nDraw + 2;
	}
	
	/**
	 * Reuses textbox when one is given, otherwise allocates 13 ints. A height of 0 or less becomes
	 * the font height plus 2. Text wider than the box scrolls at 2 pixels per draw and loses
	 * HCENTER and RIGHT, so it starts left-aligned. The delay of 1000 drops by 100 per draw, so
	 * scrolling starts on the 11th draw.
	 */
	public static int[] defineTextbox(int[] textbox, String text, int fontIndex, int x, int y, int width, int height,
					int textAlign, int style, int color1, int color2) {
		//  create current string data
		if (textbox == null) {
			textbox = new int[13];
		}
		
		textbox[TEXTBOX_POSITION_X] = x;
		textbox[TEXTBOX_POSITION_Y] = y;
		textbox[TEXTBOX_WIDTH] = width;
		textbox[TEXTBOX_HEIGHT] = height > 0 ? height : getFontHeight(fontIndex) + 2;
		textbox[TEXTBOX_STRING_WIDTH] = getStringWidth(text, getFont(fontIndex));
		textbox[TEXTBOX_STRING_HEIGHT] = getFontHeight(fontIndex);
		textbox[TEXTBOX_SCROLL_OFFSET] = 0;
		textbox[TEXTBOX_SCROLL_SPEED] = textbox[TEXTBOX_STRING_WIDTH] > width ? 2 : 0;
		textbox[TEXTBOX_ALIGN] = textbox[TEXTBOX_STRING_WIDTH] > width ? textAlign & ~(Graphics.HCENTER | Graphics.RIGHT) : textAlign ;
		textbox[TEXTBOX_STYLE] = style;
		textbox[TEXTBOX_COLOR_1] = color1;
		textbox[TEXTBOX_COLOR_2] = color2;
		
		textbox[TEXTBOX_DELAY] = 10 * 100;
		
		//  fixed text if alignment is applied
		if (textbox[TEXTBOX_STRING_WIDTH] <= textbox[TEXTBOX_WIDTH]) {
			if ((textbox[TEXTBOX_ALIGN] & Graphics.HCENTER) != 0) {
				textbox[TEXTBOX_SCROLL_OFFSET] = -(textbox[TEXTBOX_WIDTH]/2);
			}
			if ((textbox[TEXTBOX_ALIGN] & Graphics.RIGHT) != 0) {
				textbox[TEXTBOX_SCROLL_OFFSET] = -textbox[TEXTBOX_WIDTH];
			}
		}
		
		return textbox;
	}
	
	/**
	 * Picks the vertical anchor point (center, bottom or top of the box) and passes the alignment
	 * on to drawString. The clip is the box's vertical span intersected with the current clip's
	 * vertical span, at the box's full width. When that span is empty nothing is drawn and neither
	 * the delay nor the offset advances.
	 */
	public static void drawTextbox(Graphics g, int[] textbox, String text, int fontIndex) {
		final int x = textbox[TEXTBOX_POSITION_X];
		final int y = textbox[TEXTBOX_POSITION_Y];
		final int width = textbox[TEXTBOX_WIDTH];
		int height = textbox[TEXTBOX_HEIGHT];
		final int textAlign = textbox[TEXTBOX_ALIGN];
		int currentScrollOffset = textbox[TEXTBOX_SCROLL_OFFSET];
		
		//  generate constants according to current text "window" of the Textbox struct
		final int xLeft = x;
		int yTop;
		if ((textAlign & g.VCENTER) != 0) {
			yTop = y + height / 2;
		} else if ((textAlign & g.BOTTOM) != 0) {
			yTop = y + height;
		} else {
			yTop = y;
		}
		
		final int cY = g.getClipY();
		final int cH = g.getClipHeight();
		
		int newY = y;
		int newH = height;
		
		//  set clip so text field is only drawn within the textbox
		if (cY > y) {
			newY += cY - y;
			newH -= cY - y;
		}
		
		int cBottom = newY + newH;
		if (cY + cH < cBottom) {
			newH -= cBottom - (cY + cH);
		}
		
		if (newH > 0) {
			g.setClip(xLeft, newY, width, newH, true);
			
			//  draw string
			drawString(	g, xLeft - currentScrollOffset,
					yTop,
					text,
					fontIndex,
					textAlign,
					textbox[TEXTBOX_STYLE],
					textbox[TEXTBOX_COLOR_1],
					textbox[TEXTBOX_COLOR_2]
			);
			
			if (textbox[TEXTBOX_DELAY] > 0) {
				textbox[TEXTBOX_DELAY] -= 100;
			} else {
				// update scroll offset if the text is too wide to be displayed at once
				int scrollOffset = textbox[TEXTBOX_SCROLL_SPEED];
				currentScrollOffset += scrollOffset;
				
				//  check if right end is reached
				if (currentScrollOffset > textbox[TEXTBOX_STRING_WIDTH]) {
					//  send it back to left
					currentScrollOffset = -textbox[TEXTBOX_WIDTH];
				}
			}
			
			textbox[TEXTBOX_SCROLL_OFFSET] = currentScrollOffset;
			
			g.resetClip();
		}
	}
	
	/**
	 * Column goes in bits 0-3 and row in bits 4-7. The values are not masked, so one above 15
	 * spills into the next field.
	 */
	public static short createFrameId(int fx, int fy) {
		return (short) ((fx << 0) | (fy << 4));
	}
	
	public static short createFrameId(int fx, int fy, int trans) {
		return (short) ((fx << 0) | (fy << 4) | (trans << 8));
	}
	
	//  bit 14 marks a frame ID that holds an index into the frame table
	public static int getFrameIdIndex(int index) {
		// 0x4005 gives frame table index 5, while 0x0213 gives -1 and is read as a packed cell id.
		return (index & 0x4000) == 0 ? -1 : (index & 0x3FFF);
	}
	
	public static int getFrameIdTransform(int index) {
		// Transform nibble in bits 8-11, as packed by createFrameId and drawTile.
		return (index >> 8) & 0xF;
	}
	
	public static int getFrameIdX(int index) {
		return (index >> 0) & 0xF;
	}
	
	public static int getFrameIdY(int index) {
		return (index >> 4) & 0xF;
	}
}
