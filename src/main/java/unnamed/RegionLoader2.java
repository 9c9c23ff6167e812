/*
 * Static holders for sprite decoding and interface drawing: heights holds the height of each
 * sprite in the set being decoded, and isHidden and drawWidgets work on widgets.
 */
package unnamed;

/**
 * Shared statics: the heights of the sprites being decoded, the hidden test of a widget and the
 * draw of a widget list. The widget-list draw (drawWidgets) is a stand-in for the interface
 * renderer: it draws nothing.
 */
public class RegionLoader2 {

	/** The height of each sprite of the set being decoded; null once the sprites are built. */
	public static int[] heights;

	// A widget is hidden when its hidden flag is set.
	static boolean isHidden(Widget2 widget, byte guard) {
		// Only the widget's own flag is read; its parent is not consulted.
		return widget.hidden;
	}

	// Stand-in for the interface renderer: draws widgets start..end of the list that sit under
	// parentId/parentSlot into the given clip, scrolled by scrollX/scrollY. Draws nothing.
	static void drawWidgets(Widget2[] widgets, int start, int end, int parentId, int parentSlot, int x, int y, int width, int height, int scrollX, int scrollY, int flagIndex, int guard) {
	}

}
