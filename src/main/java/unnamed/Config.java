/*
 * A one-constant enum that mostly serves as a namespace. It holds a shared static for the
 * world-list request and normalizeChar, which folds a character to the base letter it compares as.
 */
package unnamed;

import java.text.Normalizer;

/** A configuration; DEFAULT is the only one. Also holds the world-list request and a text rule. */
public enum Config {
	DEFAULT;

	// The world-list fetch in flight, shared by the WorldEntry.loadWorlds variants; null when none.
	static Node2 pendingRequest;

	/**
	 * The letter a character compares as: accents are dropped (\u00e9 compares as e), the first
	 * letter of a ligature stands for it (TimerState.foldLigature gives the second), and under
	 * SPANISH \u00f1 stays a letter of its own.
	 */
	static char normalizeChar(char c, CollationOrder order, int guard) {
		switch (c) {
		case '\u00c6':
			return 'A';
		case '\u00e6':
			return 'a';
		case '\u00df':
			return 's';
		case '\u0152':
			return 'O';
		case '\u0153':
			return 'o';
		default:
			break;
		}

		if ((c == '\u00f1' || c == '\u00d1') && CollationOrder.SPANISH == order) {
			return c;
		}

		// NFD splits a precomposed letter into its base and combining marks, so charAt(0) is the
		// base. A character with no decomposition comes back unchanged.
		String decomposed = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
		return decomposed.isEmpty() ? c : decomposed.charAt(0);
	}
}
