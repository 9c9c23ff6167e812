/*
 * Maps a local point to top-level coordinates. The view's id finds its world entity, whose
 * getModelOffset applies the entity's pose. Without an entity, a pooled vector holds the point
 * unchanged.
 */
package unnamed;

/** Converts a point of a world view into top-level coordinates. */
public class BoundsHelper {
	/**
	 * Returns a pooled box holding the top-level x (in x) and y (in z) of the local point (x, y)
	 * of view. A view that belongs to a world entity is carried through that entity's pose; any
	 * other view is the top level itself. The caller releases the box.
	 */
	static BoundingBox transform(Actor3 view, int x, int y, byte guard) {
		WorldEntityImpl entity = view == null ? null : client.worldViews.findComponent(view.id * -139155621);
		if (entity == null) {
			return PlayerGroup.obtainVector((float) x, 0.0F, (float) y, 1497406209);
		}

		return entity.getModelOffset(x, y, guard);
	}
}
