// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.StructComposition;

/** Posted when a struct definition has been loaded. */
public class PostStructComposition {
	/**
	 * No getStructComposition here, unlike RuneLite.
	 */
	private StructComposition structComposition;

	public void setStructComposition(StructComposition structComposition) {
		this.structComposition = structComposition;
	}
}
