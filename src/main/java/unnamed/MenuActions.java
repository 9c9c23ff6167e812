package unnamed;

/** Adds entries to the right-click menu (client.menu). */
public class MenuActions {
	/**
	 * Appends an entry to the menu, every parallel array written at the new index. The menu holds
	 * at most 500 entries; a full menu takes no more.
	 */
	static void addEntry(String option, String target, int opcode, int identifier, int param0, int param1, int slot, boolean forceLeftClick, int worldId, int guard) {
		MenuState menu = client.menu;
		int index = menu.count * -1865588633;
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
		menu.attachments[index] = null;
		menu.count = (index + 1) * -1286620329;
	}
}
