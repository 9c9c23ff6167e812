package unnamed;

/** Holds the scroll offset GroupNode passes on when it lays out queued tiles. */
public class SettingsRegistry {
	/**
	 * Plain static with no accessor, shared with GroupNode.
	 */
	static int scrollOffset; // * -680874303
}
