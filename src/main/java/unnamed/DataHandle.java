/*
 * Abstract frame buffer: subclasses copy the pixels to the screen in draw and handle the redraw
 * and active flags; width and height are stored multiplied.
 */
package unnamed;

/**
 * A frame buffer the client draws into and copies to the screen. width is read as
 * width * -1974345807 and height as height * -433062843.
 */
public abstract class DataHandle {

	int width;
	int height;

	/**
	 * Copies the frame to the screen at x, y.
	 */
	abstract void draw(int x, int y, int guard);

	/**
	 * Sets whether the whole frame is to be redrawn.
	 */
	abstract void setRedraw(boolean redraw);

	abstract void applyRedraw();

	abstract void setActive(boolean active, int guard);

	abstract void refresh(byte guard);
}
