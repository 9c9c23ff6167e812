/*
 * An image record that keeps only a width, which the loader sets per sprite. render leaves the
 * screen unchanged.
 */
package unnamed;

/**
 * An image loaded from a file of a sprite archive group (HandlerLoader.load), such as a title
 * image, a logo or a map scene icon. Its draw call is a stand-in for the 2D rasteriser: it draws
 * nothing.
 */
public class Handler {

	int width;

	/**
	 * Stand-in: would draw the image with its top left at (x, y).
	 */
	void render(int x, int y) {
	}
}
