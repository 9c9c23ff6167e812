/*
 * Records where and how a location was placed in a view (id, type, orientation, plane, tile,
 * animation and random-start flag) and keeps the renderable it took over. getModel forwards to
 * that renderable's model, so the scene draws what was there before, and it gives null when
 * nothing was replaced.
 */
package unnamed;

/**
 * A scene location: one placed by a location change (client.moveActor, animation -1), or one that
 * plays an animation, which takes the place of the location's renderable in its wall, decoration,
 * object or floor slot and keeps what it replaced.
 * Stand-in for the animated location model: the builder of location models from their
 * definitions is not part of this code, so it hands the scene the model of the renderable it
 * replaced.
 */
public class AnimatedObject extends Renderable {
	final Actor3 view;
	final int id;
	final int type;
	final int orientation;
	final int plane;
	final int x;
	final int y;
	final int animationId;
	final boolean randomStart;
	final Renderable previous;

	AnimatedObject(Actor3 view, int id, int type, int orientation, int plane, int x, int y, int animationId, boolean randomStart, Renderable previous) {
		this.view = view;
		this.id = id;
		this.type = type;
		this.orientation = orientation;
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.animationId = animationId;
		this.randomStart = randomStart;
		this.previous = previous;
	}

	@Override
	protected Model3 getModel(byte guard) {
		return this.previous == null ? null : this.previous.getModel(guard);
	}
}
