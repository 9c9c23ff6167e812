package unnamed;

/** The handler type of EventHandler.handler, and the holder of the widget a script op chose. */
public class ActionHandler {
	// The widget a script op set when it did not choose the linear path (LinearPath.cache).
	static Widget2 pending;

	/**
	 * Dispatch action 2 after the reload reset (Timer.dispatchAction). What it does is not yet
	 * clear from the files; the start issue fills it.
	 */
	static void handle(byte guard) {
	}
}
