/*
 * Holds a settings record whose colour, rectangle and entry modes effect lists overwrite, and a
 * widget layout pass. updateLayout starts either from the group's roots at 0,0 or from one widget.
 * layOut and layOutUnder then recurse into each other: every matched child takes its origin from
 * the parent's origin minus the parent's scroll plus its own position, and then has its own
 * children and any group opened in it laid out.
 */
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
		// A later mode for the same index replaces the earlier one.
		this.entries.put(index, mode);
	}

	/**
	 * Lays out the children of widget among widgets (its group) again after an interface opened in
	 * it (NetworkBridge.openInterface); a null widget lays out the group's roots from the view's corner.
	 * A component keeps its size; its origin is its parent's, moved by the parent's scroll, plus
	 * its own x and y. Its children follow, and so do the roots of a group opened in it.
	 */
	static void updateLayout(Widget2[] widgets, Widget2 widget, boolean flag, byte guard) {
		if (widget == null) {
			layOut(widgets, -1, -1, null);
		} else {
			layOutUnder(widgets, widget);
		}
	}

	/**
	 * Lays out what sits in widget: its children among widgets (its group), its own children and
	 * the roots of a group opened in it (matched as BitReader.updateWidgets matches them).
	 */
	static void layOutUnder(Widget2[] widgets, Widget2 widget) {
		int id = widget.id * 171818037;
		layOut(widgets, id, widget.slot * -744024149, widget);
		if (widget.children != null) {
			layOut(widget.children, id, -1, widget);
		}

		SceneObject opened = (SceneObject) BoundedCache.get(client.sceneObjects, id);
		// An opened group is laid out only for a widget that has no slot, and only once the group
		// is loaded; its roots are then placed under this widget.
		if (widget.slot * -744024149 == -1 && opened != null && GamePreferences.cachedInstance.isLoaded(opened.groupId * -450283911, (byte) 0)) {
			layOut(GamePreferences.cachedInstance.groups[opened.groupId * -450283911], -1, -1, widget);
		}
	}

	/** Lays out the components of widgets under parentId and parentSlot, from parent. */
	static void layOut(Widget2[] widgets, int parentId, int parentSlot, Widget2 parent) {
		// Example: a parent origin of 100, a scroll of 30 and a child x of 10 give the child an
		// origin of 80; with no parent the base is 0.
		int x = parent == null ? 0 : parent.originX * 1720170959 - parent.scrollX * 633337365;
		int y = parent == null ? 0 : parent.originY * -314541625 - parent.scrollY * -334271589;
		for (Widget2 child : widgets) {
			// A child matches only when both its parent id and its parent slot equal the ones
			// asked for, so slotted and unslotted children are laid out in separate passes.
			if (child != null && child.parentId * -795816131 == parentId && child.parentSlot * -1883874225 == parentSlot) {
				child.originX = (x + child.xPos * 127427793) * -1740853969;
				child.originY = (y + child.yPos * 178093445) * -128354313;
				layOutUnder(widgets, child);
			}
		}
	}
}
