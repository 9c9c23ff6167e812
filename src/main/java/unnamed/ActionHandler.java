package unnamed;

/** The handler type of EventHandler.handler, and the holder of the widget a script op chose. */
public class ActionHandler {
	// The widget a script op set when it did not choose the linear path (LinearPath.cache).
	static Widget2 pending;

	/**
	 * Dispatch action 2 after the reload reset (Timer.dispatchAction, from the logout packet). The
	 * code shows nothing of what action 2 does, so it does nothing.
	 */
	static void handle(byte guard) {
	}
}
