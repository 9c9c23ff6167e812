package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The name stands for three things in the code: the call that draws one actor's overhead content,
 * a flag asking for the player states to be reset, and a holder of four collections.
 */
public class EntityRenderer {

	/** Set when the player states must be reset; CurvePoint.applyPendingReset clears it. */
	public static boolean resetPending;

	public Collection pending = new ArrayList();
	public Collection active = new ArrayList();
	public Collection expired = new ArrayList();
	public Collection hidden = new ArrayList();

	/**
	 * Stand-in for the drawing of one actor's overhead content (health bars, hit splats, overhead
	 * text) in the given view and viewport; the drawing is not part of this project.
	 */
	static final void renderActor(Actor3 view, Actor actor, int slot, int x, int y, int width, int height, byte guard) {
	}

}
