package unnamed;

/** Stand-in for the hint-arrow drawing call of the scene draw; the drawing is not part of this project. */
public class HintArrows {

	/** Stand-in: the real renderer draws the hint arrows of the view at the viewport's x, y here. */
	public static void draw(Actor3 view, int x, int y, byte guard) {
	}

}
