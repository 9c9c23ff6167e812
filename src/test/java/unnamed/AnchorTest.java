/*
 * Checks that Anchor matches names loosely, folding case, underscores and runs of spaces, while
 * asString keeps the text as given and getValue returns the folded form. A HashMap lookup proves
 * that equals and hashCode agree, and the second test covers isValid on blank input and ordering
 * through compareRawTo.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class AnchorTest {

	@Test
	void namesWrittenDifferentlyFindTheSameEntry() {
		HashMap map = new HashMap();
		map.put(new Anchor("Alice_The Great"), "entry");
		// Case, underscores and runs of spaces do not matter; the given text is kept.
		Anchor other = new Anchor("  alice the_GREAT ");
		assertEquals("entry", map.get(other));
		assertEquals("alice the great", other.getValue());
		assertEquals("  alice the_GREAT ", other.asString());
		assertNotEquals(new Anchor("alice"), other);
	}

	@Test
	void blankNamesAreInvalidAndSortLast() {
		Anchor blank = new Anchor(" _ ");
		assertFalse(blank.isValid(0));
		assertTrue(new Anchor("b").isValid(0));
		assertTrue(new Anchor("a").compareRawTo(new Anchor("B"), -1272671100) < 0);
		// A name of only spaces and underscores folds to nothing, and compareRawTo sorts it after
		// any real name.
		assertTrue(blank.compareRawTo(new Anchor("a"), -1272671100) > 0);
		assertEquals(0, new Anchor("Mod_Bob").compareRawTo(new Anchor("mod bob"), -1272671100));
	}
}
