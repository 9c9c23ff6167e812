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

	Ranking(int var1) {
		this.value = var1 * -269817585;
	}

	/**
	 * Maps the JVM primitive descriptor letters and "void" to their primitive Class objects. Any
	 * other name goes to Class.forName, which throws ClassNotFoundException if the class is
	 * missing. Each primitive branch throws when var1 equals the rejected value.
	 */
	static Class classForName(String var0, int var1) throws ClassNotFoundException {
		try {
			if (!var0.equals("B")) {
				if (var0.equals("I")) {
					if (var1 == -293690967) {
						throw new IllegalStateException();
					} else {
						return Integer.TYPE;
					}
				} else if (var0.equals("S")) {
					if (var1 == -293690967) {
						throw new IllegalStateException();
					} else {
						return Short.TYPE;
					}
				} else if (var0.equals("J")) {
					if (var1 == -293690967) {
						throw new IllegalStateException();
					} else {
						return Long.TYPE;
					}
				} else if (var0.equals("Z")) {
					if (var1 == -293690967) {
						throw new IllegalStateException();
					} else {
						return Boolean.TYPE;
					}
				} else if (var0.equals("F")) {
					if (var1 == -293690967) {
						throw new IllegalStateException();
					} else {
						return Float.TYPE;
					}
				} else if (var0.equals("D")) {
					if (var1 == -293690967) {
						throw new IllegalStateException();
					} else {
						return Double.TYPE;
					}
				} else if (var0.equals("C")) {
					if (var1 == -293690967) {
						throw new IllegalStateException();
					} else {
						return Character.TYPE;
					}
				} else if (var0.equals("void")) {
					if (var1 == -293690967) {
						throw new IllegalStateException();
					} else {
						return Void.TYPE;
					}
				} else {
					return Class.forName(var0);
				}
			} else if (var1 == -293690967) {
				throw new IllegalStateException();
			} else {
				return Byte.TYPE;
			}
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "pb.ai(" + ')');
		}
	}

	@Override
	public int readByteValue(byte var1) {
		try {
			return this.value * -1888819729;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "pb.aj(" + ')');
		}
	}

	@Override
	public int readFirst() {
		return this.value * -1888819729;
	}

	/**
	 * Values from 999999999 upward print as "*", so 1000000000 shows "*" and 42 shows "42".
	 * Negative values print in full. Smaller values need the matching var1 or the method throws.
	 */
	static final String formatNumber(int var0, int var1) {
		try {
			if (var0 < 999999999) {
				if (var1 != -210350458) {
					throw new IllegalStateException();
				} else {
					return Integer.toString(var0);
				}
			} else {
				return "*";
			}
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "pb.mo(" + ')');
		}
	}

	@Override
	public int readLast() {
		return this.value * -1888819729;
	}
}
