/*
 * A single static slot; it keeps its value until the scene draw writes it again.
 */
package unnamed;

/** The secondary camera's yaw, written by the scene draw instead of the primary camera's. */
public class SavedCameraYaw {

	public static int value;

}
