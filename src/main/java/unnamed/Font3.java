/*
 * Keeps the per-glyph tables of a bitmap font and measures and wraps text with them. stringWidth
 * sums glyph widths. wrap breaks text into lines using stringWidth. countLines and measureWidth
 * both work from wrap's lines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A bitmap font built from a font file and the glyph images of the shared sprite buffers, one
 * glyph per character code. The text drawing calls are stand-ins: the 2D rasterizer is not part of
 * this project.
 */
public class Font3 extends LinkedNode2 {

	final byte[] data;
	final int[] xOffsets;
	final int[] yOffsets;
	final int[] widths;
	final int[] heights;
	final int[] palette;
	final byte[][] pixels;

	/** Height of the tallest glyph above the baseline. */
	public int ascent;

	public Font3(byte[] data, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] palette, byte[][] pixels) {
		this.data = data;
		this.xOffsets = xOffsets;
		this.yOffsets = yOffsets;
		this.widths = widths;
		this.heights = heights;
		this.palette = palette;
		this.pixels = pixels;
		// ascent is the tallest entry in the heights table, starting from 0, so an empty table
		// leaves it at 0.
		for (int i = 0; i < heights.length; i++) {
			if (heights[i] > this.ascent)
				this.ascent = heights[i];
		}
	}

	/** Width of the text in pixels: the sum of its glyphs' widths (a character without one adds 0). */
	public int stringWidth(String text) {
		if (text == null)
			return 0;
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			// Each char is cut to its low 8 bits, so codes above 255 fold onto the table. For
			// example, U+0141 reads glyph 0x41.
			int c = text.charAt(i) & 0xff;
			// A code past the end of a short widths table adds nothing instead of throwing.
			if (c < this.widths.length)
				width += this.widths[c];
		}
		return width;
	}

	/** Number of lines the text takes when wrapped at maxWidth pixels. */
	public int countLines(String text, int maxWidth) {
		return wrap(text, maxWidth).size();
	}

	/** Width of the widest line of the text when wrapped at maxWidth pixels. */
	public int measureWidth(String text, int maxWidth) {
		int widest = 0;
		for (Object line : wrap(text, maxWidth))
			widest = Math.max(widest, stringWidth((String) line));
		return widest;
	}

	/**
	 * The text broken into lines at spaces, each no wider than maxWidth as long as no single word
	 * is wider; such a word stands on a line of its own.
	 */
	List wrap(String text, int maxWidth) {
		List lines = new ArrayList();
		String line = null;
		// Limit -1 keeps empty strings. Double or trailing spaces then yield empty words that
		// still add a space to the line. Null text throws here, unlike stringWidth, which returns
		// 0 for null.
		for (String word : text.split(" ", -1)) {
			String joined = line == null ? word : line + " " + word;
			// The first word of a line is always taken, which is how an over-wide word gets a line
			// to itself. For example, with every char 6 wide and maxWidth 30, "ab cd ef" gives "ab
			// cd" (30) and "ef".
			if (line != null && stringWidth(joined) > maxWidth) {
				lines.add(line);
				line = word;
			} else {
				line = joined;
			}
		}
		// The last line is always added, so empty text gives one empty line and countLines never
		// returns 0.
		lines.add(line);
		return lines;
	}

	/** Stand-in: draws the lines of the text wrapped in the box x, y, width, height. */
	public void drawLines(String text, int x, int y, int width, int height, int color, int shadow, int alignX, int alignY, int lineSpacing) {
	}

	/** Stand-in: draws the text centred on x. */
	public void drawCentered(String text, int x, int y, int color, int shadow, int[] charColors) {
	}

	/** Stand-in: draws the text with each glyph moving on a wave. */
	public void drawWave(String text, int x, int y, int color, int shadow, int cycle, int[] charColors) {
	}

	/** Stand-in: draws the text with a second wave form. */
	public void drawWave2(String text, int x, int y, int color, int shadow, int cycle, int[] charColors) {
	}

	/** Stand-in: draws the text shaking, less as elapsed grows. */
	public void drawShake(String text, int x, int y, int color, int shadow, int cycle, int elapsed, int[] charColors) {
	}

}
