/*
 * Validates a typed array's element kind and growability, signalling any mismatch with a bare
 * RuntimeException that carries no message.
 */
package unnamed;

/**
 * Checks a TypedArray before it is used.
 */
public class ArrayChecks {

	/**
	 * Throws a RuntimeException when kind is given and the array holds another kind, or when
	 * resizable is set and the array cannot grow.
	 */
	public static void requireType(TypedArray array, ArrayKind kind, boolean resizable, int guard) {
		// A null kind skips the kind test.
		if (kind != null && array.type != kind) {
			throw new RuntimeException();
		}
		if (resizable && !array.resizable) {
			throw new RuntimeException();
		}
	}
}
