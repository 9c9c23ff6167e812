/*
 * Char queries go through lookup, which uses isMapped to guard against a null table and
 * out-of-range codes. Key queries go through classOf with the same guards. The tests then pick bit
 * 1 or bit 2 of the class, so an unfilled table answers 0 or false everywhere.
 */
package unnamed;

/**
 * Key and char table of an input component: charTypes holds a class per char code and keyTypes a
 * class per key id (KeyMapping's ids; script ops 2633 and 2634 look them up apart), 0 when the
 * char or key is not mapped. Bit 1 of a class lets the char be typed (or the key run its command),
 * bit 2 marks it as consumed, so class 3 is typed and consumed.
 */
public class CharClassTable {

	/** Class per char code; null until the table is filled. */
	byte[] charTypes;

	/** Class per key id; null until the table is filled. */
	byte[] keyTypes;

	/**
	 * Returns whether c has a nonzero class in the table.
	 */
	boolean isMapped(char c, byte guard) {
		// A char is never negative, so only the upper bound is checked. A class stored as a
		// negative byte still counts as mapped.
		return this.charTypes != null && c < this.charTypes.length && this.charTypes[c] != 0;
	}

	/**
	 * Returns the class of c, 0 when it is not mapped.
	 */
	int lookup(char c) {
		return this.isMapped(c, (byte) 3) ? this.charTypes[c] : 0;
	}

	/**
	 * Returns the class of c, 0 when it is not mapped.
	 */
	int classOfChar(char c, int guard) {
		return this.lookup(c);
	}

	/**
	 * Returns the class of the key with id key, 0 when it is not mapped.
	 */
	static int classOf(CharClassTable table, int key, int guard) {
		// Keys can be negative, so both ends are checked; key -1 returns 0.
		return table.keyTypes != null && key >= 0 && key < table.keyTypes.length ? table.keyTypes[key] : 0;
	}

	/**
	 * Returns whether c may be typed into the component (class bit 1).
	 */
	boolean acceptsKey(char c, int guard) {
		// Example: class 3 passes both acceptsKey and consumeChar, while class 2 is consumed but
		// cannot be typed.
		return (this.lookup(c) & 1) != 0;
	}

	/**
	 * Returns whether the table consumes c (class bit 2), so it goes no further.
	 */
	boolean consumeChar(char c, int guard) {
		return (this.lookup(c) & 2) != 0;
	}

	/**
	 * Returns whether key runs its command in this component (class bit 1 of the key).
	 */
	static boolean isBoundKey(CharClassTable table, int key, byte guard) {
		return (classOf(table, key, 0) & 1) != 0;
	}

	/**
	 * Returns whether the table consumes key (class bit 2 of the key).
	 */
	boolean handleKey(int key, int guard) {
		return (classOf(this, key, 0) & 2) != 0;
	}
}
