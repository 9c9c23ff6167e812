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
	 * Escapes '<' and '>' in text received from other players, so the renderer does not read them
	 * as the start or end of a tag such as <col=ff0000>.
	 */
	public static String formatText(String text) {
		int length = text.length();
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
