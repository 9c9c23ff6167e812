/*
 * Checks ScriptCache.isSelected: with the script given, the button is selected only while entry 7
 * of Palette2.table equals its scriptValues[0] of 1, and never once it has no scripts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ScriptCacheTest {

	@Test
	void aComponentIsSelectedWhileItsVarpHoldsTheWantedValue() {
		// A fresh ten-entry table holds zeros, so the first check is false.
		Palette2.table = new int[10];
		Widget2 button = new Widget2();
		button.scripts = new int[][] {{5, 7, 0}};
		button.scriptValues = new int[] {1};
		assertFalse(ScriptCache.isSelected(button, 0));
		Palette2.table[7] = 1;
		assertTrue(ScriptCache.isSelected(button, 0));
		button.scripts = null;
		assertFalse(ScriptCache.isSelected(button, 0));
	}
}
