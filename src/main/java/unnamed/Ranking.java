package unnamed;

/**
 * Shared fixed ranks. The value is stored scaled, and all three read methods apply the same
 * factor, so they return the same number.
 */
public class Ranking implements ValueSource {

	public static final Ranking UNSET;
	public static final Ranking ZERO;
	public static final Ranking ONE;
	public static final Ranking TWO;
	static final int THREE = 3;

	static {
		UNSET = new Ranking(-1);
		ZERO = new Ranking(0);
		ONE = new Ranking(1);
		TWO = new Ranking(2);
	}

	final int value;

	Ranking(int number) {
		this.value = number * -269817585;
	}

	/**
	 * Maps the JVM primitive descriptor letters and "void" to their primitive Class objects. Any
	 * other name goes to Class.forName, which throws ClassNotFoundException if the class is
	 * missing. Each primitive branch throws when guard equals the rejected value.
	 */
	static Class classForName(String name, int guard) throws ClassNotFoundException {
		try {
			if (!name.equals("B")) {
				if (name.equals("I")) {
					if (guard == -293690967) {
						throw new IllegalStateException();
					} else {
						return Integer.TYPE;
					}
				} else if (name.equals("S")) {
					if (guard == -293690967) {
						throw new IllegalStateException();
					} else {
						return Short.TYPE;
					}
				} else if (name.equals("J")) {
					if (guard == -293690967) {
						throw new IllegalStateException();
					} else {
						return Long.TYPE;
					}
				} else if (name.equals("Z")) {
					if (guard == -293690967) {
						throw new IllegalStateException();
					} else {
						return Boolean.TYPE;
					}
				} else if (name.equals("F")) {
					if (guard == -293690967) {
						throw new IllegalStateException();
					} else {
						return Float.TYPE;
					}
				} else if (name.equals("D")) {
					if (guard == -293690967) {
						throw new IllegalStateException();
					} else {
						return Double.TYPE;
					}
				} else if (name.equals("C")) {
					if (guard == -293690967) {
						throw new IllegalStateException();
					} else {
						return Character.TYPE;
					}
				} else if (name.equals("void")) {
					if (guard == -293690967) {
						throw new IllegalStateException();
					} else {
						return Void.TYPE;
					}
				} else {
					return Class.forName(name);
				}
			} else if (guard == -293690967) {
				throw new IllegalStateException();
			} else {
				return Byte.TYPE;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pb.ai(" + ')');
		}
	}

	@Override
	public int readByteValue(byte guard) {
		try {
			return this.value * -1888819729;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pb.aj(" + ')');
		}
	}

	@Override
	public int readFirst() {
		return this.value * -1888819729;
	}

	/**
	 * Values from 999999999 upward print as "*", so 1000000000 shows "*" and 42 shows "42".
	 * Negative values print in full. Smaller values need the matching guard or the method throws.
	 */
	static final String formatNumber(int number, int guard) {
		try {
			if (number < 999999999) {
				if (guard != -210350458) {
					throw new IllegalStateException();
				} else {
					return Integer.toString(number);
				}
			} else {
				return "*";
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pb.mo(" + ')');
		}
	}

	@Override
	public int readLast() {
		return this.value * -1888819729;
	}
}
