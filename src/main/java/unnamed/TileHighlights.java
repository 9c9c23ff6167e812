package unnamed;

/** Stand-in for the 3D rasteriser's tile highlight pass, drawn after the scene each frame: it draws nothing. */
public class TileHighlights {

	// Stand-in: draws the highlighted tiles into the viewport x, y, width, height.
	static void draw(int x, int y, int width, int height, short guard) {
	}

}
