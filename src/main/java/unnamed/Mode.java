/*
 * Five fixed ValueSource instances are numbered 0 to 4. Each stores its number multiplied by a
 * constant, and each read method multiplies that stored value by its own constant. FIRST is built
 * in its field initializer and the other four in the static block.
 */
package unnamed;

public class Mode implements ValueSource {

	final int value;
	static final Mode SECOND;
	static final Mode FIFTH;
	static final Mode FIRST = new Mode(0);
	static final Mode FOURTH;
	static final Mode THIRD;

	static final int LIMIT = 22;

	static WorldEntry loadState(int guard) {
		try {
			// The cursor is reset to 0 so popWorldB reads from position 0 rather than from
			// wherever an earlier read stopped.
			WorldEntry.cursor = 0;
			return WorldEntry.popWorldB();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dv.am(" + ')');
		}
	}

	@Override
	public int readFirst() {
		return 1306888346 * value;
	}

	Mode(int number) {
		value = number * 1928338863;
	}

	@Override
	public int readLast() {
		return 1523213274 * value;
	}

	/**
	 * The array is not in number order: FIFTH (4) comes first and SECOND (1) comes last, so
	 * callers that index it get that order.
	 */
	static Mode[] values() {
		return new Mode[]{FIFTH, FIRST, FOURTH, THIRD, SECOND};
	}

	@Override
	public int readByteValue(byte guard) {
		try {
			return -33859249 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dv.aj(" + ')');
		}
	}

	static {
		SECOND = new Mode(1);
		THIRD = new Mode(2);
		FOURTH = new Mode(3);
		FIFTH = new Mode(4);
	}
}
