package unnamed;

/** The scene camera's pitch, in 2048ths of a turn. */
public class CameraPitch {

	/** Stored multiplied: read as value * -53317489, written as pitch * -1010782609. */
	public static int value;

}
