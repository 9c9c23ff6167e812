/*
 * Wraps a MenuState and a fixed slot index. Each getter reads its own parallel array at that
 * index, so several entries for different slots can share one MenuState.
 */
package unnamed;

import java.util.function.Consumer;

import net.runelite.api.MenuEntry;

/**
 * The host's view of one slot of the menu: it reads and writes that slot's arrays, so it always
 * shows the slot's current entry. onClick runs when the entry is clicked.
 */
public class ClientMenuEntry implements MenuEntry {
	final MenuState menu;
	final int index;
	Consumer onClick;

	ClientMenuEntry(MenuState menu, int index) {
		this.menu = menu;
		this.index = index;
	}

	@Override
	public int getIdentifier() {
		// Every getter indexes with index, so an index beyond the arrays' length throws
		// ArrayIndexOutOfBoundsException.
		return this.menu.identifiers[this.index];
	}

	@Override
	public int getParam0() {
		return this.menu.params0[this.index];
	}

	@Override
	public int getParam1() {
		return this.menu.params1[this.index];
	}
}
