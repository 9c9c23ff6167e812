/*
 * Builds layout metrics from a loaded Font3 by copying its widths and taking its ascent as the
 * line height. It also escapes angle brackets in chat text.
 */
package unnamed;

/**
 * The metrics of a font as the text layout reads them: the advance width of each character and
 * the height of a line. The name also holds two unrelated statics: the text escape applied to chat
 * and an archive whose checksum goes into the login packet.
 */
public class FontMetrics {

	/** Advance width of each character code, 0..255. */
	int[] charWidths;

	int lineHeight;

	public static Archive2 archive;

	/**
	 * The metrics of a loaded font: each char's width is its glyph's (0 for a char without one),
	 * a line is as high as the tallest glyph.
	 */
	static FontMetrics of(Font3 font) {
		FontMetrics metrics = new FontMetrics();
		metrics.charWidths = new int[256];
		// At most 256 widths are copied. A shorter font table leaves the remaining entries 0, and
		// a longer one is cut off.
		System.arraycopy(font.widths, 0, metrics.charWidths, 0, Math.min(256, font.widths.length));
		metrics.lineHeight = font.ascent;
		return metrics;
	}

	/**
	 * Escapes '<' and '>' in text received from other players, so the renderer does not read them
	 * as the start or end of a tag such as <col=ff0000>.
	 */
	public static String formatText(String text) {
		int length = text.length();
		// Counting first sizes the builder exactly, since each bracket grows from 1 char to 4. For
		// example, "a<b" needs 3 + 3 = 6 chars.
		int extra = 0;
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			if (c == '<' || c == '>')
				extra += 3;
		}
		StringBuilder out = new StringBuilder(length + extra);
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			if (c == '<')
				out.append("<lt>");
			else if (c == '>')
				out.append("<gt>");
			else
				out.append(c);
		}
		return out.toString();
	}

}
