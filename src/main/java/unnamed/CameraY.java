package unnamed;

/** The scene camera's second horizontal coordinate (y on the map), in fine units. */
public class CameraY {

	/** Stored multiplied: read as value * -113374809, written as y * -2102784489. */
	public static int value;

	/** An archive whose checksum goes into the login packet; it has nothing to do with the camera. */
	public static Archive2 archive;

}
