package unnamed;

/** Stand-in for the hint-arrow drawing of the scene draw; the drawing is not in this project. */
public class HintArrows {

	/** Stand-in: the real renderer draws the hint arrows of the view at the viewport's x, y here. */
	public static void draw(Actor3 view, int x, int y, byte guard) {
	}

}
