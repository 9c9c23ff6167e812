// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

/** Posted when a volume setting changes. */
public class VolumeChanged {
	/**
	 * No getType here, unlike RuneLite.
	 */
	private final Type type;

	public VolumeChanged(Type type) {
		this.type = type;
	}

	/** Which volume changed. */
	public enum Type {
		EFFECTS, MUSIC, AREA
	}
}
