package unnamed;

/** Shows notices of the friend and ignore lists. */
public class GameMessages {
	/**
	 * Shows a friend or ignore list notice. The message type such notices are added to the chat
	 * history under (ObjectStore.addEntry) is not in the code, so the notice is not shown.
	 */
	static void show(String text, int guard) {
	}
}
