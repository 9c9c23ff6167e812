// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

import java.util.EnumSet;

/** A world type; a world's types are kept as a bit mask. */
public enum WorldType {
	/**
	 * No constants here, unlike RuneLite: fromMask is always empty.
	 */
	;

	private final int mask;

	WorldType(int mask) {
		this.mask = mask;
	}

	// The types whose bit is set in mask.
	public static EnumSet<WorldType> fromMask(int mask) {
		EnumSet<WorldType> types = EnumSet.noneOf(WorldType.class);
		for (WorldType type : values()) {
			if ((mask & type.mask) != 0) {
				types.add(type);
			}
		}
		return types;
	}

	// The bits of all the types in the set.
	public static int toMask(EnumSet<WorldType> types) {
		int mask = 0;
		for (WorldType type : types) {
			mask |= type.mask;
		}
		return mask;
	}
}
