/*
 * Keeps the open flag and open position as statics, and writes entries into client.menu's parallel
 * arrays. build clears the count, lets the world views add their entries, then walks the root
 * group and each opened group in drawing order. click turns the count and position into an index,
 * and pick copies that index's array values into a MenuOption for EntityMatcher.applyRegion. Later
 * entries sit on top, so indexes run from the bottom of the open menu to its top.
 */
package unnamed;

/**
 * The right-click menu (client.menu): built from what is under the mouse when a button is
 * pressed, a left click runs its top entry (the last added), a right click opens it and the next
 * left click on one of its rows runs that row's entry (EntityMatcher.applyRegion).
 *
 * The open menu's layout, chosen here (nothing in the code draws or reads one): a row per entry,
 * the top entry first, ROW_HEIGHT px each, the first ROW_TOP px below where the menu opened, all
 * ROW_WIDTH px wide from there.
 */
public class MenuActions {
	static final int ROW_TOP = 19;
	static final int ROW_HEIGHT = 15;
	static final int ROW_WIDTH = 200;
	// Whether the menu is open, and where it opened.
	static boolean open;
	static int openX;
	static int openY;

	/**
	 * Appends an entry to the menu, every parallel array written at the new index. The menu holds
	 * at most 500 entries; a full menu takes no more.
	 */
	static void addEntry(String option, String target, int opcode, int identifier, int param0, int param1, int slot, boolean forceLeftClick, int worldId, int guard) {
		MenuState menu = client.menu;
		// count is stored multiplied, and this product gives the plain number of entries.
		int index = menu.count * -1865588633;
		// Once 500 entries exist, a new entry is dropped without notice, so the first 500 added
		// stay and any later, topmost ones are lost.
		if (index >= 500) {
			return;
		}

		menu.opcodes[index] = opcode;
		menu.identifiers[index] = identifier;
		menu.options[index] = option;
		menu.targets[index] = target;
		menu.params0[index] = param0;
		menu.params1[index] = param1;
		menu.slots[index] = slot;
		menu.worldIds[index] = worldId;
		menu.forceLeftClick[index] = forceLeftClick;
		// Clears any attachment an earlier menu left in this slot.
		menu.attachments[index] = null;
		// Stored back multiplied, so the next read with the read factor gives index + 1.
		menu.count = (index + 1) * -1286620329;
	}

	/**
	 * Builds the menu anew from what is under x, y: first the world views' entries
	 * (TimerState.drawMinimapMarkers: the top-level view's walks to the hovered tile), then those of
	 * the components there, in the order they are drawn (the root interface, then the groups opened
	 * in it), so the topmost one's entries come last; returns that topmost component, null when
	 * there is none. Nothing in the scene adds entries: its hover test is the renderer stand-in's
	 * (CollisionMap.updateHover), which keeps no players, npcs, items or locations (MouseTargets).
	 */
	static Widget2 build(int x, int y) {
		// Zero stays zero under any multiplier, so emptying the menu needs no encoding.
		client.menu.count = 0;
		TimerState.drawMinimapMarkers(x, y, 0);
		// activeId is decoded to the root group. Its components are added first, so components of
		// opened groups can cover them.
		Widget2 top = entriesAt(client.activeId * -486350451, x, y, null);
		// Each opened group receives the previous top, which stays unless one of this group's
		// components is under the point.
		for (SceneObject opened = (SceneObject) client.sceneObjects.first(); opened != null; opened = (SceneObject) client.sceneObjects.nextNode()) {
			top = entriesAt(opened.groupId * -450283911, x, y, top);
		}
		return top;
	}

	/**
	 * Adds the entries of group's shown components under x, y (each a widget entry of the top-level
	 * view: identifier the entry's number from 1, param0 the child slot, param1 the component id,
	 * the target its op base); returns the last of them, else top.
	 */
	static Widget2 entriesAt(int group, int x, int y, Widget2 top) {
		if (!GamePreferences.cachedInstance.isLoaded(group, (byte) 0)) {
			return top;
		}

		for (Widget2 widget : GamePreferences.cachedInstance.groups[group]) {
			if (widget == null || widget.hidden) {
				continue;
			}
			int left = widget.originX * 1720170959;
			int upper = widget.originY * -314541625;
			// Left and top edges count as inside, right and bottom edges as outside: a widget at x
			// 10 with width 20 covers x 10 to 29.
			if (x >= left && y >= upper && x < left + widget.width * -1805166981 && y < upper + widget.height * -2133353239) {
				top = widget;
				// A shown widget without menuOpcodes still becomes top, but adds no entries.
				for (int i = 0; widget.menuOpcodes != null && i < widget.menuOpcodes.length; ++i) {
					// Identifiers count from 1, so option i of the arrays becomes identifier i +
					// 1.
					addEntry(widget.menuOptions[i], widget.opBase == null ? "" : widget.opBase, widget.menuOpcodes[i], i + 1, widget.slot * -744024149, widget.id * 171818037, -1, false, -1, 0);
				}
			}
		}
		return top;
	}

	/**
	 * A press of button at x, y on the menu built for it: the open menu closes, running the entry
	 * of the row a left click is on; else a right click opens the menu and a left click runs its
	 * top entry.
	 */
	static void click(int button, int x, int y) {
		int count = client.menu.count * -1865588633;
		// Any press closes an open menu. A press outside it, or with the right button, runs
		// nothing.
		if (open) {
			open = false;
			// floorDiv keeps a click just above the first row negative. With openY 100 and y 110
			// it gives floorDiv(-9, 15) = -1, where plain division would give 0.
			int row = Math.floorDiv(y - openY - ROW_TOP, ROW_HEIGHT);
			if (button == 1 && x >= openX && x < openX + ROW_WIDTH && row >= 0 && row < count) {
				// Row 0 is the top entry, which is the last one added, so row r picks index count
				// - 1 - r. With 3 entries, row 0 picks index 2.
				pick(count - 1 - row, x, y);
			}
		} else if (button == 3 && count > 0) {
			open = true;
			openX = x;
			openY = y;
		} else if (button == 1 && count > 0) {
			pick(count - 1, x, y);
		}
	}

	/** Runs menu entry index as clicked at x, y. */
	static void pick(int index, int x, int y) {
		MenuState menu = client.menu;
		MenuOption option = new MenuOption();
		option.slot = menu.params0[index] * 1998379665;
		option.level = menu.params1[index] * -1063669671;
		option.hash = menu.opcodes[index] * 1630110915;
		option.priority = menu.identifiers[index] * 1459680937;
		option.count = menu.slots[index] * -670695453;
		option.offset = menu.worldIds[index] * -1487372709;
		option.label = menu.options[index];
		option.title = menu.targets[index];
		EntityMatcher.applyRegion(option, x, y, 0);
	}
}
