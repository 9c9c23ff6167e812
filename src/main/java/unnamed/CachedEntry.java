/*
 * Widget lookup by packed id. getWidget splits the id, checks that the group is loaded, then
 * bounds-checks the child. getWidgetChild adds one more step into that widget's children.
 */
package unnamed;

/**
 * The loaded interface groups: groups[group] holds a group's widgets by child index, null while
 * the group is not loaded. A widget id packs the group in its high 16 bits and the child in its
 * low 16 bits.
 */
public class CachedEntry {

	// A widget id has 16 bits of group, so each group it can name has a slot.
	Widget2[][] groups = new Widget2[65536][];

	boolean isLoaded(int group, byte mode) {
		return group >= 0 && group < this.groups.length && this.groups[group] != null;
	}

	/**
	 * The widget with this packed id, or null when its group is not loaded or has no such child.
	 */
	Widget2 getWidget(int id, byte mode) {
		// Example: id 0x00120005 gives group 18, child 5. The unsigned shift keeps the group
		// non-negative even when the top bit is set.
		int group = id >>> 16;
		int child = id & 0xffff;
		if (!this.isLoaded(group, mode)) {
			return null;
		}

		Widget2[] widgets = this.groups[group];
		return child < widgets.length ? widgets[child] : null;
	}

	/**
	 * The widget with this packed id, or with child -1 the child at index slot of its children;
	 * null when there is none.
	 */
	Widget2 getWidgetChild(int id, int slot, byte mode) {
		Widget2 widget = this.getWidget(id, mode);
		if (slot == -1 || widget == null) {
			return widget;
		}

		// Negative slots other than -1 reach this check and return null.
		if (widget.children == null || slot < 0 || slot >= widget.children.length) {
			return null;
		}

		return widget.children[slot];
	}

	/**
	 * Unloads the group.
	 */
	void remove(int group, int check) {
		if (group >= 0 && group < this.groups.length) {
			this.groups[group] = null;
		}
	}
}
