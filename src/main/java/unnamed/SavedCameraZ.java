/*
 * Two unrelated statics that share one class and have no accessors.
 */
package unnamed;

/** The secondary camera's z, written by the scene draw instead of the primary camera's; also holds the loading overlay image. */
public class SavedCameraZ {

	public static int value;

	/** Drawn over the viewport while the loading overlay is up. */
	public static Sprite overlayImage;

}
