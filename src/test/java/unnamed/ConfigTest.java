/*
 * Checks Config.normalizeChar, which turns accented letters into plain ones under
 * CollationOrder.PLAIN, maps the ligature Æ to 'A' and leaves plain letters alone. Under
 * CollationOrder.SPANISH it keeps ñ as it is.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ConfigTest {

	@Test
	void normalizeCharDropsAccentsButKeepsSpanishEnye() {
		assertEquals('e', Config.normalizeChar('\u00e9', CollationOrder.PLAIN, 0));
		assertEquals('A', Config.normalizeChar('\u00c6', CollationOrder.PLAIN, 0));
		assertEquals('n', Config.normalizeChar('\u00f1', CollationOrder.PLAIN, 0));
		assertEquals('\u00f1', Config.normalizeChar('\u00f1', CollationOrder.SPANISH, 0));
		assertEquals('x', Config.normalizeChar('x', CollationOrder.PLAIN, 0));
	}
}
