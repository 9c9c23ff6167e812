// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

/** Posted when a client string variable changes. */
public class VarClientStrChanged {
	/**
	 * No getIndex here, unlike RuneLite.
	 */
	private final int index;

	public VarClientStrChanged(int index) {
		this.index = index;
	}
}
