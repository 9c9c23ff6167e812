package unnamed;

/** Stand-in for the 2D rasteriser's text drawing used for overhead text: it draws nothing. */
public class TextRenderer {

	// Stand-in: draws text with its left edge at x and baseline at y, per-character colours from charColors.
	static void drawText(Font3 font, String text, int x, int y, int color, int shadow, int[] charColors) {
	}

	// Stand-in: draws text centred on x with its baseline at y.
	static void drawCenteredText(Font3 font, String text, int x, int y, int color, int shadow) {
	}

}
