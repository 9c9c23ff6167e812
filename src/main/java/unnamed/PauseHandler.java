package unnamed;

/** Resumes a paused dialog (menu opcode 30). */
public class PauseHandler {
	/**
	 * Tells the server that the paused dialog of the widget's slot goes on. Which packet does so,
	 * and its layout, are not in the code (no packet kind is named for it), so nothing is sent.
	 */
	static void resume(int widgetId, int slot, int guard) {
	}
}
