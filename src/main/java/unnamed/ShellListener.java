package unnamed;

/** A listener GameShell.cancelRequest passes two values to. */
public interface ShellListener {
	/**
	 * Gets the two values cancelRequest hands over, plus a guard argument.
	 */
	void onEvent(int first, int second, int guard);
}
