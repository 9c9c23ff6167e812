/*
 * Static text slots, all null until assigned, shared program-wide with no logic of their own; code
 * that matches the prefixes refers to each one by name.
 */
package unnamed;

/** Text the client matches and shows: chat effect prefixes, a menu fallback and a notice. */
public class Strings {
	// The game's own text, set where the program sets it.
	// Chat prefixes for colours 0 to 12, the pattern, and effects 1 to 5, in matching order.
	static String colourPrefix0;
	static String colourPrefix1;
	static String colourPrefix2;
	static String colourPrefix3;
	static String colourPrefix4;
	static String colourPrefix5;
	static String colourPrefix6;
	static String colourPrefix7;
	static String colourPrefix8;
	static String colourPrefix9;
	static String colourPrefix10;
	static String colourPrefix11;
	static String colourPrefix12;
	static String patternPrefix;
	/**
	 * Effect numbering starts at 1, while colour numbering starts at 0.
	 */
	static String effectPrefix1;
	static String effectPrefix2;
	static String effectPrefix3;
	static String effectPrefix4;
	static String effectPrefix5;
	// The spell action shown when a widget names none.
	static String defaultAction;
	/**
	 * The notice text, null until assigned like every other field here.
	 */
	static String playerNotFound;
}
