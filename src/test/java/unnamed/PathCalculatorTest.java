/*
 * Tests two PathCalculator helpers. The first is a quicksort over a key range that moves each
 * value with its key, sorting "apple" before "apple2" and null last. The second is the tag
 * packing, which puts coordinates, an id and a view id at fixed bit positions.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PathCalculatorTest {

	@Test
	void sortsKeysAndKeepsEachValueWithItsKey() {
		String[] keys = { "pear", null, "apple", "fig", "apple2" };
		Object[] values = { 4, 0, 1, 3, 2 };
		// The range is inclusive, from 0 to keys.length - 1.
		PathCalculator.quickSortWithObjects(keys, values, 0, keys.length - 1, 0);
		assertArrayEquals(new String[] { "apple", "apple2", "fig", "pear", null }, keys);
		assertArrayEquals(new Object[] { 1, 2, 3, 4, 0 }, values);
	}

	@Test
	void theTagKeepsTheIdAndViewWhereTheirReadersLook() {
		// x 5 fills bits 0..6 and y 7 bits 7..13, seven bits each, so both must lie in 0..127; the
		// id 123456 sits at bit 20 as 32 bits.
		long tag = PathCalculator.computeTag(0, 5, 7, 4, true, 123456, -1, 0);
		assertEquals(5, tag & 127);
		assertEquals(7, tag >> 7 & 127);
		assertEquals(123456, (int) (tag >>> 20 & 4294967295L));
		// A view id of -1 is all ones in the top 12 bits, which the readers turn back into -1.
		assertEquals(4095, tag >>> 52);
	}
}
