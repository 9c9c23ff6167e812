package unnamed;

/** Holds the table from AWT key codes to the client's key ids. */
public class KeyMapping {
	// Filled by the keyboard handler; GameShell.initKeyMapWindows needs more than 520 entries.
	static int[] codes;
}
