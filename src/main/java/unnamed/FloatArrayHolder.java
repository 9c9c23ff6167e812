/*
 * Fills a range of a typed array with one boxed value, choosing the int, long or object backing
 * store by the array's kind. It also holds a four-float buffer tied to a context host. Runtime
 * failures in the static methods are rethrown wrapped with a short tag.
 */
package unnamed;

import java.util.Arrays;

public class FloatArrayHolder {

	public float[] values;
	public Node2 target;
	final ContextHost contextHost;
	static int instanceCount;

	public static final int SIZE_CODE = 13;

	/**
	 * Callers must pass a negative guard, since a non-negative one throws at the first checked
	 * branch. A negative from clamps to 0, and end becomes the array size when count is negative,
	 * when from plus count overflows, or when it passes the size. For example, from -3, count 5
	 * and size 4 give from 0 and end 4.
	 */
	public static void fillRange(TypedArray array, Object value, int from, int count, byte guard) {
		try {
			StatusCodes.dispatchEvent(array, (byte) -55);
			if (from < 0) {
				if (guard >= 0) {
					throw new IllegalStateException();
				} else {
					from = 0;
				}
			}

			int end = from + count;
			if (count >= 0) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				if (end >= 0) {
					if (end > array.getSize((byte) -52)) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}

						end = array.getSize((byte) -84);
					}
				} else {
					end = array.getSize((byte) -84);
				}
			} else {
				end = array.getSize((byte) -84);
			}

			// The value must box the primitive that matches the array kind, or the cast fails and
			// the failure is rethrown wrapped.
			if (array.type == ArrayKind.INT) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				Arrays.fill(array.getIntsChecked((byte) -78), from, end, ((Integer) value).intValue());
			} else if (ArrayKind.LONG == array.type) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}

				Arrays.fill(array.getLongsChecked(1294238043), from, end, ((Long) value).longValue());
			} else {
				Arrays.fill(TypedArray.getObjectsChecked(array, (short) 3204), from, end, value);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ig.aa(").append(')').toString());
		}
	}

	/**
	 * Ignores every argument and returns 2.
	 */
	static int getMode(int key, ScriptDefinition script, boolean flag, int extra) {
		try {
			return 2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ig.bf(").append(')').toString());
		}
	}

	FloatArrayHolder(ContextHost io) {
		this.contextHost = io;
		this.values = new float[4];
	}

}
