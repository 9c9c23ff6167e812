package unnamed;

/** The scene camera's height. */
public class CameraZ {

	/** Stored multiplied: read as value * 2037321977, written as z * 2002301257. */
	public static int value;

}
