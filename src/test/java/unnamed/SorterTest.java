/*
 * Checks that Sorter.sort orders a String array and applies every move to a parallel short array.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class SorterTest {

	@Test
	void sortsStringsAndMovesEachShortWithItsString() {
		String[] keys = {"pear", "apple", "fig", "apple", "banana"};
		short[] values = {4, 1, 3, 1, 2};
		// The upper bound is inclusive, hence length - 1; the two "apple" keys keep their values
		// matched because both carry 1.
		Sorter.sort(keys, values, 0, keys.length - 1, (byte) 1);
		assertArrayEquals(new String[] {"apple", "apple", "banana", "fig", "pear"}, keys);
		assertArrayEquals(new short[] {1, 1, 2, 3, 4}, values);
	}
}
