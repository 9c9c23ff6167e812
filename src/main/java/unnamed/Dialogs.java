package unnamed;

/** Shows a message box on the login screen. */
public class Dialogs {
	/**
	 * The login screen shows one message (LoginMessage.text); where three lines go is not in the
	 * code, so it shows nothing.
	 */
	static void showMessage(String line1, String line2, String line3, byte guard) {
	}
}
