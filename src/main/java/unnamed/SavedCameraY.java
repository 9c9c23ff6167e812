/*
 * A single static slot; it keeps its value until the scene draw writes it again.
 */
package unnamed;

/** The secondary camera's y, written by the scene draw instead of the primary camera's. */
public class SavedCameraY {

	public static int value;

}
