// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.Nameable;

/** Posted when a named entry changes its name. */
public class NameableNameChanged {
	/**
	 * No getNameable here, unlike RuneLite.
	 */
	private final Nameable nameable;

	public NameableNameChanged(Nameable nameable) {
		this.nameable = nameable;
	}
}
