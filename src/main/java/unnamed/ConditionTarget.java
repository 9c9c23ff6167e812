/*
 * Nine boolean callbacks an implementor answers; the interface holds no state and fixes no order
 * of calls.
 */
package unnamed;

/** The key and character handling a widget key handler (KeyInputHandler) provides. */
public interface ConditionTarget {
	boolean testPoint(int key, int check);

	boolean isInBounds(int key, int check);

	boolean matchesChar(char ch, int check);

	boolean checkFlag(boolean flag, int check);

	boolean isLocked(int key);

	boolean acceptsChar(char ch);

	boolean onToggle(boolean state);

	boolean isBlockedAt(int key);

	boolean handleCharTyped(char ch);
}
