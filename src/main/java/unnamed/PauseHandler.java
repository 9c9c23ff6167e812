package unnamed;

/** Resumes a paused dialog (menu opcode 30). */
public class PauseHandler {
	/** Not yet clear from the files; the start issue fills it. */
	static void resume(int widgetId, int slot, int guard) {
	}
}
