// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.Nameable;

/** Posted when a friend or ignore entry is removed. */
public class RemovedFriend {
	/**
	 * No getNameable here, unlike RuneLite.
	 */
	private final Nameable nameable;

	public RemovedFriend(Nameable nameable) {
		this.nameable = nameable;
	}
}
