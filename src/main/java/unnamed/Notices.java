package unnamed;

/** Shows the message of script op 5020. */
public class Notices {
	/**
	 * Shows the message of script op 5020. Where it goes (which chat message type, or another
	 * display) is not in the code, so it is not shown.
	 */
	static void show(String text, short guard) {
	}
}
