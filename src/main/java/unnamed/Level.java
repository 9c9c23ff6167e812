/*
 * Fixed set of nine Level constants, LEVEL_0 to LEVEL_8, each built with index and value equal to
 * its number and read back through the ValueSource methods.
 */
package unnamed;

public class Level implements ValueSource {

	final int value;

	static final Level LEVEL_1;

	static final int MAX_LEVEL = 11;

	static final Level LEVEL_8;

	static final Level LEVEL_3;

	final int index;

	static final Level LEVEL_2;

	/**
	 * LEVEL_0 is set here and the rest in the static block, including LEVEL_4 to LEVEL_7, which
	 * are declared after it.
	 */
	static final Level LEVEL_0 = new Level(0, 0);
	static {
		LEVEL_1 = new Level(1, 1);
		LEVEL_2 = new Level(2, 2);
		LEVEL_3 = new Level(3, 3);
		LEVEL_4 = new Level(4, 4);
		LEVEL_5 = new Level(5, 5);
		LEVEL_6 = new Level(6, 6);
		LEVEL_7 = new Level(7, 7);
		LEVEL_8 = new Level(8, 8);
	}
	static final Level LEVEL_4;
	static final Level LEVEL_5;
	static final Level LEVEL_6;
	static final Level LEVEL_7;

	/**
	 * Builds a new array on each call, so a caller may change it freely; all() returns the same
	 * list.
	 */
	static Level[] values() {
		return new Level[] { LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4,
				LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8 };
	}

	@Override
	public int readByteValue(byte check) {
		try {
			return -833913403 * this.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fb.aj(").append(')').toString());
		}
	}

	/**
	 * readByteValue, readFirst and readLast each multiply the stored value by -833913403 before
	 * returning it, so all three return the same number.
	 */
	Level(int index, int value) {
		this.index = index * 674610477;
		this.value = 1759443213 * value;
	}

	@Override
	public int readFirst() {
		return -833913403 * this.value;
	}

	@Override
	public int readLast() {
		return -833913403 * this.value;
	}

	static Level[] all() {
		return new Level[] { LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4,
				LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8 };
	}

	static Element currentElement(int check) {
		try {
			return MusicPatchRequestNode2.element;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fb.gy(").append(')').toString());
		}
	}

	static Category getCategory(byte check) {
		try {
			return Category.instance;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fb.ap(").append(')').toString());
		}
	}
}
