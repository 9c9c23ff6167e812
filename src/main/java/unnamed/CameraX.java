package unnamed;

/** The scene camera's x, in fine units (128 a tile). */
public class CameraX {

	/** Stored multiplied: read as value * 1902216119, written as x * -187577849. */
	public static int value;

}
