package unnamed;

/** Stand-in for the renderer's layer drawing call; the drawing is not part of this project. */
public class LayerRenderer {

	/** Stand-in: the real renderer draws the layer for the given cycle here. */
	public static void renderLayer(DisplayLayer layer, int cycle, boolean flag, int guard) {
	}

}
