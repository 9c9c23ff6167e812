/*
 * Checks that LoginMode.sortPairs sorts the keys in place, moves each int value along with its key
 * and puts null keys last.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class LoginModeTest {

	@Test
	void sortPairsOrdersValuesByTheirKeys() {
		String[] keys = {"b", "a", null, "c"};
		int[] values = {0, 1, 2, 3};
		LoginMode.sortPairs(keys, values, (byte) 84);
		// Keys come out ascending with their values beside them; the null key goes last.
		assertArrayEquals(new String[] {"a", "b", "c", null}, keys);
		// Each value follows its key: "b" carried 0, so 0 ends at index 1, and null's value 2 ends
		// last.
		assertArrayEquals(new int[] {1, 0, 3, 2}, values);
	}
}
