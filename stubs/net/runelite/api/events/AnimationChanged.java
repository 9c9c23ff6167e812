// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.Actor;

/** Posted when an actor's animation changes. */
public class AnimationChanged {
	/**
	 * RuneLite also has getActor; not here.
	 */
	private Actor actor;

	public void setActor(Actor actor) {
		this.actor = actor;
	}
}
