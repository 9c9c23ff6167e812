// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.MenuEntry;

/** Posted when a menu entry is clicked. */
public class MenuOptionClicked {
	private final MenuEntry menuEntry;
	/**
	 * Never set here; RuneLite's consume sets it.
	 */
	private boolean consumed;

	public MenuOptionClicked(MenuEntry menuEntry) {
		this.menuEntry = menuEntry;
	}

	public boolean isConsumed() {
		return consumed;
	}
}
