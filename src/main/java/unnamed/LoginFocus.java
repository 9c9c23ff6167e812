package unnamed;

/** Moves the login screen's focus. */
public class LoginFocus {
	/** Not yet clear from the files; the start issue fills it. */
	static void refresh(int guard) {
	}
}
