/*
 * A pass-through: the guard argument is dropped and the text goes unchanged to
 * FriendManager.printMessage.
 */
package unnamed;

/** Shows notices of the friend and ignore lists. */
public class GameMessages {
	/**
	 * Shows a friend or ignore list notice: it goes to the chat history with no name, under the
	 * type the friend list's own notices have (FriendManager.printMessage, 30).
	 */
	static void show(String text, int guard) {
		FriendManager.printMessage(text);
	}
}
