package unnamed;

/** The login screen's state: which of its screens shows. */
public class LoginState {
	static int index;

	static void setIndex(int index, byte guard) {
		LoginState.index = index;
	}
}
