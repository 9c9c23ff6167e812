/*
 * Checks Channel2's option bits. The value 1 | 4 << 6 is 1 | 256 = 257, because the shift binds
 * tighter than the or. That sets only bits 0 and 8, so only the checks named in the test's comment
 * can pass.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Channel2Test {

	@Test
	void eachKindOfInteractionHasItsOwnThreeBits() {
		// Object ops only when enabled (bit 0); npc ops only in the active channel (bit 8).
		Channel2 channel = new Channel2(1 | 4 << 6);
		assertTrue(channel.allowsObjectOps(true, false, false, 0));
		assertFalse(channel.allowsObjectOps(false, true, true, 0));
		assertTrue(channel.allowsNpcOps(false, false, true, (byte) 0));
		assertFalse(channel.allowsNpcOps(true, true, false, (byte) 0));
		// No player bit is among those set, so player ops are refused even with every flag true.
		assertFalse(channel.allowsPlayerOps(true, true, true, (byte) 0));
		assertTrue(Channel2.DEFAULT.allowsNpcExamine(true, false, false, 0));
	}
}
