/*
 * Checks that TextUtil.countLines reads text as a signed int in the given radix. The third
 * argument allows a minus sign, and digits may be either case. Overflow, a refused sign, a stray
 * character or empty text throw NumberFormatException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TextUtilTest {

	@Test
	void parsesSignedNumbersInTheRadixAndRejectsBadText() {
		// The lowest int must parse even though its magnitude is one past Integer.MAX_VALUE.
		assertEquals(-2147483648, TextUtil.countLines("-2147483648", 10, true, 0));
		assertEquals(255, TextUtil.countLines("fF", 16, true, 0));
		assertThrows(NumberFormatException.class, () -> TextUtil.countLines("2147483648", 10, true, 0));
		assertThrows(NumberFormatException.class, () -> TextUtil.countLines("-5", 10, false, 0));
		assertThrows(NumberFormatException.class, () -> TextUtil.countLines("12a", 10, true, 0));
		assertThrows(NumberFormatException.class, () -> TextUtil.countLines("", 10, true, 0));
	}
}
