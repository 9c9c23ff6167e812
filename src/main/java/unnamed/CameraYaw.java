package unnamed;

/** The scene camera's yaw, in 2048ths of a turn (0..2047). */
public class CameraYaw {

	/** Stored multiplied: read as value * -120825281, written as yaw * -58812993. */
	public static int value;

}
