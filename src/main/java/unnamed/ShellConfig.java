package unnamed;

/** Holds the logged-in value the shell was started with. */
public class ShellConfig {
	/**
	 * Plain static with no accessor; readers must undo the multiplier themselves.
	 */
	static int loggedIn; // written * -459426853
}
