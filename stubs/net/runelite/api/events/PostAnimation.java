// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.Animation;

/** Posted when an animation definition has been loaded. */
public class PostAnimation {
	/**
	 * No getAnimation here, unlike RuneLite.
	 */
	private final Animation animation;

	public PostAnimation(Animation animation) {
		this.animation = animation;
	}
}
