/*
 * Checks that IntKeySorter.quickSort sorts the keys ascending in place, over an inclusive index
 * range, and moves the values with them, with duplicate keys and Integer.MAX_VALUE among them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IntKeySorterTest {

	@Test
	void sortsTheKeysAndMovesEachValueWithItsKey() {
		int[] original = {5, -3, 9, 5, 0, Integer.MAX_VALUE, -3, 2};
		int[] keys = original.clone();
		// Each value is the key's original position, so it tells where the key came from.
		int[] values = {0, 1, 2, 3, 4, 5, 6, 7};
		// The range is inclusive, so the last index is 7 for 8 keys.
		IntKeySorter.quickSort(keys, values, 0, keys.length - 1, 0);
		assertArrayEquals(new int[] {-3, -3, 0, 2, 5, 5, 9, Integer.MAX_VALUE}, keys);
		for (int index = 0; index < keys.length; ++index) {
			// values[index] is where the key came from, so the original key at that position must
			// equal the sorted key. The two -3s pass in either order.
			assertEquals(original[values[index]], keys[index]);
		}
	}
}
