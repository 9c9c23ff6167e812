// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

/** Posted when a client int variable changes. */
public class VarClientIntChanged {
	/**
	 * No getIndex here, unlike RuneLite.
	 */
	private final int index;

	public VarClientIntChanged(int index) {
		this.index = index;
	}
}
