/*
 * Clears client.spellSelected; the guard argument is never read.
 */
package unnamed;

/**
 * Ends spell targeting.
 */
public class SpellSelection {
	/**
	 * Drops the selected spell, so the next click is a plain one.
	 */
	static void clear(byte guard) {
		client.spellSelected = false;
	}
}
