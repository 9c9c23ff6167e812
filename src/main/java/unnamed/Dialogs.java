package unnamed;

/** Shows a message box on the login screen. */
public class Dialogs {
	/** Not yet clear from the files; the start issue fills it. */
	static void showMessage(String line1, String line2, String line3, byte guard) {
	}
}
