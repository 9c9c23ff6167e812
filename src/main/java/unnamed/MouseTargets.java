package unnamed;

/** The targets under the mouse in the viewport. */
public class MouseTargets {
	/**
	 * Drops the targets when the mouse is outside the viewport. The targets would be filled by the
	 * scene's hover test, which is a stand-in (CollisionMap keeps only the hover position); the code
	 * keeps no list of them, so there is nothing to drop.
	 */
	static void clear(int guard) {
	}
}
