package unnamed;

/** Moves the login screen's focus. */
public class LoginFocus {
	/**
	 * Moves the focus after the login screen is reset. Which field gets it, and where the focus is
	 * kept, is not in the code (no field holds it), so nothing moves.
	 */
	static void refresh(int guard) {
	}
}
