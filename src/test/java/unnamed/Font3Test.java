/*
 * Builds a Font3 whose only nonzero advances are a = 4, b = 6 and space = 2, so widths can be
 * summed by hand, and checks measuring and word wrap.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Font3Test {

	@Test
	void wrapsTextAtSpacesWithinTheWidth() {
		int[] widths = new int[256];
		widths['a'] = 4;
		widths['b'] = 6;
		widths[' '] = 2;
		int[] none = new int[256];
		Font3 font = new Font3(new byte[0], none, none, widths, none, new int[1], new byte[256][]);

		assertEquals(4 + 2 + 6 + 6, font.stringWidth("a bb"));
		// "aa bb aa" is 32 wide; at 14 each word needs a line of its own ("aa bb" would be 22).
		assertEquals(3, font.countLines("aa bb aa", 14));
		assertEquals(12, font.measureWidth("aa bb aa", 14));
		assertEquals(2, font.countLines("aa bb aa", 22));
		assertEquals(1, font.countLines("aa bb aa", 32));
		assertEquals(32, font.measureWidth("aa bb aa", 32));
		// A word wider than the limit stands on a line of its own.
		assertEquals(2, font.countLines("bbbb a", 10));
	}
}
