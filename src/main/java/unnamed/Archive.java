package unnamed;

import java.util.HashMap;

/**
 * A settings record that effect lists update: each list carries the record's key and the update
 * count it applies to, and its effects set the record's colour, rectangle and entries. The name
 * also holds the archive read for group 3 definitions.
 */
public class Archive {

	static Archive2 instance;
	static Object cache;

	/**
	 * The record's key, read as groupKey * 2512164053598525247L.
	 */
	long groupKey;
	/**
	 * Number of updates applied, read as pendingCount * 620751083.
	 */
	int pendingCount;
	int pendingCountAlt;
	int red;
	int green;
	int blue;
	int alpha;
	int left;
	int top;
	int width;
	int height;
	final HashMap<Integer, Byte> entries = new HashMap<Integer, Byte>();

	/**
	 * Sets the record's colour.
	 */
	void applyColor(int red, int green, int blue, int alpha, byte guard) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	/**
	 * Sets the record's rectangle.
	 */
	void applyRect(int left, int top, int width, int height, int guard) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	/**
	 * Sets the mode of entry index.
	 */
	void setEntry(int index, byte mode, int guard) {
		this.entries.put(index, mode);
	}

	/**
	 * Lays out the children of widget among widgets (its group) again after an interface opened in
	 * it (NetworkBridge.loadScene). How sizes and positions follow the parent is not shown in the
	 * code, so nothing moves yet.
	 */
	static void updateLayout(Widget2[] widgets, Widget2 widget, boolean flag, byte guard) {
	}
}
