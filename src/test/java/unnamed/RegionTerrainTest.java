/*
 * Builds a region's terrain as a tile stream and decodes it with HttpMethod.decodeRegionTerrain
 * into an Actor3 view, checking the stored settings and heights. terrain() fills every tile with
 * the flat default and replaces the tiles given. at() gives a tile's index in the order the stream
 * is written.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class RegionTerrainTest {

	// The terrain of a 64x64 block, four planes, x then y; every tile not given is opcode 1 with
	// a height byte of 1 (flat).
	static byte[] terrain(Object... tiles) {
		byte[][] data = new byte[4 * 64 * 64][];
		// The same three-byte array fills every slot; a tile that is given replaces its slot
		// rather than changing that array.
		Arrays.fill(data, new byte[] {0, 1, 1});
		for (int i = 0; i < tiles.length; i += 2) {
			// Arguments alternate index and bytes; an odd count throws when the last index has no
			// bytes after it.
			data[(Integer) tiles[i]] = (byte[]) tiles[i + 1];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] tile : data) {
			out.writeBytes(tile);
		}
		return out.toByteArray();
	}

	static int at(int plane, int x, int y) {
		// Plane is outermost, then x, then y: at(1, 0, 0) is (1 * 64 + 0) * 64 = 4096.
		return (plane * 64 + x) * 64 + y;
	}

	@Test
	void heightsStackOnThePlaneBelow() {
		// A 64 by 64 view with four planes, so the whole block lands in it.
		Actor3 view = new Actor3(0, 64, 64, 4, null);
		byte[] data = terrain(
				at(0, 0, 0), new byte[] {0, 60, 0, 1, 5}, // settings 11, then height byte 5
				at(1, 0, 0), new byte[] {0, 0}, // no height: 240 above the plane below
				at(2, 0, 0), new byte[] {0, 1, 5});
		HttpMethod.decodeRegionTerrain(view, data, 0, 0, 0, 0, -1862927163);
		assertEquals(11, view.tileSettings[0][0][0]);
		// Height byte 5 gives -40; plane 1 has no height and sits 240 above, so -40 - 240 = -280,
		// and plane 2's height byte 5 adds another -40 to give -320.
		assertEquals(-40, view.tileHeights[0][0][0]);
		assertEquals(-280, view.tileHeights[1][0][0]);
		assertEquals(-320, view.tileHeights[2][0][0]);
		// A default tile with height byte 1 stores 0.
		assertEquals(0, view.tileHeights[0][5][5]);
	}

	@Test
	void tilesOutsideTheViewAreReadButNotStored() {
		// 40 tiles high: rows 40..63 of the block fall outside, and so does the last height row (40).
		Actor3 view = new Actor3(0, 64, 40, 4, null);
		byte[] data = terrain(
				at(0, 0, 40), new byte[] {0, 1, 9},
				at(0, 0, 63), new byte[] {0, 10, 0, 1, 0, 1, 9}, // an overlay id, then a height
				at(0, 1, 0), new byte[] {0, 1, 5});
		HttpMethod.decodeRegionTerrain(view, data, 0, 0, 0, 0, -1862927163);
		// The height row 40 lies outside the view and keeps 0; tile (0, 63) with its overlay is
		// still read in full, so tile (1, 0) after it decodes to -40.
		assertEquals(0, view.tileHeights[0][0][40]);
		assertEquals(-40, view.tileHeights[0][1][0]);
	}
}
