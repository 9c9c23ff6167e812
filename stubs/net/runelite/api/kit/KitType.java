// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.kit;

/** An equipment slot of a player's look, by its index in the equipment ids. */
public enum KitType {
	/**
	 * No slots here, unlike RuneLite.
	 */
	;

	private final int index;

	KitType(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
