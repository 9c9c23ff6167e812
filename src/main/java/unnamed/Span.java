/*
 * Describes rows by parallel start and length arrays and tests whether a value falls in a row's
 * closed interval [start, start + length]. The instance methods and the static containsAt all
 * apply the same test. They differ in which array bounds the row index and in whether a check key
 * is enforced. The offset pair is stored multiplied by one constant and read back through getters
 * that multiply by another.
 */
package unnamed;

public class Span extends LinkedNode2 {

	public final int offsetX;
	public final int offsetY;

	/**
	 * Entry i pairs with starts[i] to describe one row, so the two arrays must have equal length.
	 */
	public final int[] lengths;
	public final int[] starts;

	static final int DEFAULT_FLAGS = 171;

	Span(int offsetX, int offsetY, int[] lengths, int[] starts, int flags) {
		this.offsetX = offsetX * 1375855943;
		this.offsetY = offsetY * 215590921;
		this.lengths = lengths;
		this.starts = starts;
	}

	/**
	 * Returns bits 14 to 23 of packed, giving a value from 0 to 1023. For example, (5 << 14) | 7
	 * gives 5. The mask also removes any sign bits brought in by the arithmetic shift.
	 */
	public static int extractBits(int packed, int checkKey) {
		try {
			return packed >> 14 & 1023;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, ("nr.aj(" + ')'));
		}
	}

	/**
	 * Both ends count as inside. With starts[0] = 10 and lengths[0] = 5, values 10 through 15 give
	 * true and 16 gives false. An index outside the array gives false rather than throwing.
	 */
	public boolean isInSpan(int value, int index) {
		boolean result;
		if (index >= 0 && index < starts.length) {
			int start = starts[index];
			result = value >= start && value <= lengths[index] + start;
		} else {
			result = false;
		}
		return result;
	}

	public int getOffsetX() {
		return 1125397623 * offsetX;
	}

	public int getOffsetY() {
		return offsetY * 2137417273;
	}

	public int[] getStarts() {
		return starts;
	}

	public int[] getLengths() {
		return lengths;
	}

	/**
	 * Here x is the value tested and y the row index. The key passed to containsAt is above the
	 * rejection bound, so it never triggers IllegalStateException.
	 */
	public boolean containsPoint(int x, int y) {
		return containsAt(this, x, y, -1157994802);
	}

	/**
	 * Applies the same test as isInSpan, but bounds the index by lengths. A checkKey at or below
	 * the bound throws IllegalStateException, which is rethrown wrapped.
	 */
	public boolean checkWithin(int axis, int index, int checkKey) {
		try {
			if (index >= 0) {
				// a check key at or below this bound is rejected
				if (checkKey <= -1259822635) {
					throw new IllegalStateException();
				}
				if (index < this.lengths.length) {
					if (checkKey <= -1259822635) {
						throw new IllegalStateException();
					}
					int start = this.starts[index];
					if (axis >= start && axis <= this.lengths[index] + start) {
						if (checkKey <= -1259822635) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			return false;

		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, ("nr.ap(" + ')'));
		}
	}

	/**
	 * Static form of checkWithin with the span passed in, x as the value and y as the row index.
	 */
	public static boolean containsAt(Span span, int x, int y, int checkKey) {
		if (span == null) {
			span.checkWithin(x, x, x);
		}

		try {
			if (y >= 0) {
				// a check key at or below this bound is rejected
				if (checkKey <= -1259822635) {
					throw new IllegalStateException();
				}
				if (y < span.starts.length) {
					if (checkKey <= -1259822635) {
						throw new IllegalStateException();
					}
					int start = span.starts[y];
					if (x >= start && x <= span.lengths[y] + start) {
						if (checkKey <= -1259822635) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}
			return false;

		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, ("nr.ap(" + ')'));
		}
	}
}
