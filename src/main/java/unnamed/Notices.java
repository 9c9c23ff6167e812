package unnamed;

/** Shows the message of script op 5020. */
public class Notices {
	/** Not yet clear from the files; the start issue fills it. */
	static void show(String text, short guard) {
	}
}
