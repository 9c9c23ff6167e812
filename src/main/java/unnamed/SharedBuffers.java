package unnamed;

/**
 * Holds the shared scratch int array that stands in for a missing value array when a typed
 * array is sorted; 5000 entries, the largest size a TypedArray takes.
 */
public class SharedBuffers {

	/**
	 * Allocated once when the class loads and shared; no sort gets its own copy.
	 */
	static int[] intBuffer = new int[5000];
}
