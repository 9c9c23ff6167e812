/*
 * Only the four bounds are written, each times its own factor; clip and guard change nothing here.
 */
package unnamed;

/** Sets the client's 3D viewport rectangle before the scene is drawn. */
public class ViewportUtil {

	// Stores x, y, width and height as the client's viewport (read back multiplied by the scene draw).
	static void setBounds(int x, int y, int width, int height, boolean clip, int guard) {
		client.viewportX = x * 1297804491;
		client.viewportY = y * -334824271;
		client.viewportWidth = width * -1297907727;
		client.viewportHeight = height * -1716364763;
	}

}
