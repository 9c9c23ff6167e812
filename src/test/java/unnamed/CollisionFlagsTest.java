/*
 * Checks CollisionFlags on arrays built by hand. Flag 256 on one tile blocks a footprint that
 * covers it until clear removes it, and update turns a tile setting into tile flag 64.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CollisionFlagsTest {

	@Test
	void aFlaggedTileBlocksTheFootprintsOverItUntilCleared() {
		CollisionFlags map = new CollisionFlags();
		map.flags = new int[4][4];
		// Only tile [2][1] is flagged, so each check below depends on whether the footprint covers
		// it.
		map.flags[2][1] = 256;
		assertTrue(map.isBlocked(map.flags, 1, 1, 2, 2, false));
		assertFalse(map.isBlocked(map.flags, 0, 0, 2, 4, false));
		map.clear(2, 1, 1, 1, false);
		assertFalse(map.isBlocked(map.flags, 1, 1, 2, 2, false));
	}

	@Test
	void aTileWhoseSettingHasBit8GetsFlag64() {
		CollisionFlags map = new CollisionFlags();
		map.tileSettings = new byte[2][3][3];
		map.tileFlags = new int[2 * 3 * 3];
		// 9 has the bit of value 8 (9 & 8 = 8) and 7 lacks it (7 & 8 = 0), so only the first tile
		// gets 64.
		map.tileSettings[1][2][0] = 9;
		map.tileSettings[1][0][2] = 7;
		map.update(1, 2, 0, 0);
		map.update(1, 0, 2, 0);
		assertEquals(64, map.tileFlags[map.getTileIndex(1, 2, 0)]);
		assertEquals(0, map.tileFlags[map.getTileIndex(1, 0, 2)]);
		// 15 = plane 1 × 9 + x 2 × 3 + y 0 for a 3 by 3 plane.
		assertEquals(15, map.getTileIndex(1, 2, 0));
	}
}
