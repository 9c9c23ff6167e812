/*
 * Subclasses override the model getters; the base returns null from each, so a subclass that
 * overrides none leaves the scene nothing to draw. onScreen is kept per instance, while
 * pendingWidgets is one static shared by all.
 */
package unnamed;

/**
 * Base of everything the scene draws from a model: it hands the scene the model of its current
 * state and records whether it was on screen in the last frame. Also holds the widgets queued
 * for the second interface draw pass.
 */
public abstract class Renderable extends LinkedNode implements net.runelite.api.Renderable {

	/** Whether this was drawn on screen in the last frame. */
	public boolean onScreen;

	/** Widgets queued during the interface draw for a second pass; null when none are queued. */
	static Widget2[] pendingWidgets;

	// The model of the current state; none by default.
	protected Model3 getStaticModel() {
		// A null result means there is no model to draw.
		return null;
	}

	// The model of the current state; none by default.
	protected Model3 getModel(byte guard) {
		return null;
	}

	// The model of the current animation frame; none by default.
	protected Model3 getAnimatedModel() {
		return null;
	}

}
