/*
 * Accepts only the 52 ASCII letters; accented and other Unicode letters are rejected.
 */
package unnamed;

/**
 * Character filter of a text field that takes letters only (filter mode 1).
 */
public class LetterFilter {

	/**
	 * Returns whether c is an ASCII letter, A to Z or a to z.
	 */
	public static boolean isLetter(char c, int guard) {
		return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}
}
