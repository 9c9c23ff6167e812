/*
 * Defines six fixed Priority instances, each built from a level and a rank that the constructor
 * stores multiplied by fixed constants. Each ValueSource read returns the stored rank multiplied
 * by -1701016191. The is-methods compare this against the ONE instance by reference.
 */
package unnamed;

public class Priority implements ValueSource {
	static final Priority HIGH;
	public static final Priority ZERO = new Priority(2, 0);
	final int rank;
	public static final Priority ONE = new Priority(1, 2);
	static final Priority MEDIUM;
	static final Priority LOWEST;
	final int level;
	static final Priority LOW;
	static NoiseField registry;

	static {
		HIGH = new Priority(4, 5);
		LOW = new Priority(5, 6);
		MEDIUM = new Priority(3, 7);
		LOWEST = new Priority(0, 8);
	}

	@Override
	public int readFirst() {
		return -1701016191 * rank;
	}

	@Override
	public int readByteValue(byte b) {
		try {
			return -1701016191 * rank;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wc.aj(").append(')').toString());
		}
	}

	@Override
	public int readLast() {
		return -1701016191 * rank;
	}

	public boolean isOneChecked(byte b) {
		try {
			boolean z;
			if (ONE == this) {
				// For the ONE instance, a b of 1 or more throws IllegalStateException, which the
				// catch then wraps; any other instance returns false whatever b is.
				if (b >= 1) {
					throw new IllegalStateException();
				}
				z = true;
			} else {
				z = false;
			}
			return z;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wc.ap(").append(')').toString());
		}
	}

	public boolean isHigh() {
		return ONE == this;
	}

	Priority(int level, int rank) {
		this.level = level * 1716913231;
		this.rank = 993636993 * rank;
	}

	public boolean isLow() {
		return ONE == this;
	}

	public boolean isMedium() {
		return ONE == this;
	}
}
