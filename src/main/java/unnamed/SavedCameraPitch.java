/*
 * A single static slot; it keeps its value until the scene draw writes it again.
 */
package unnamed;

/** The secondary camera's pitch, written by the scene draw instead of the primary camera's. */
public class SavedCameraPitch {

	public static int value;

}
