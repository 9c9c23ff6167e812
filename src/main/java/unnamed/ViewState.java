/*
 * TileLoader.loadRange writes this field from the absolute x half length of the pick segment.
 */
package unnamed;

/**
 * Holds a pick-ray half extent, read as pickExtentX * -450013719.
 */
public class ViewState {

	static int pickExtentX;
}
