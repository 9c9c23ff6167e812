package unnamed;

/** The targets under the mouse in the viewport. */
public class MouseTargets {
	/** Drops the targets when the mouse is outside the viewport. Not yet clear from the files; the start issue fills it. */
	static void clear(int guard) {
	}
}
