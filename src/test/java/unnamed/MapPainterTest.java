/*
 * Checks MapPainter's fills on a 128 by 128 image at 2 pixels a tile, where tile row 0 is the
 * bottom of the image, so tile y grows upward from image row 127.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MapPainterTest {

	@Test
	void tilesArePaintedFromTheSouthWestCorner() {
		// 64 tiles of 2 pixels give the 128-pixel row stride used in the indexes below.
		MapPainter painter = new MapPainter(2);
		painter.init(0);
		painter.clear(0x111111);
		// Tile (1, 0) is the second tile of the bottom row: pixels x 2..3 of rows 126..127.
		painter.fillTile(1, 0, 0xff0000);
		// Rotation 0 keeps the south-west half of tile (0, 63), the top-left tile.
		painter.fillHalfTile(0, 63, 0, 0x00ff00);
		int[] image = painter.copy();
		assertEquals(0xff0000, image[126 * 128 + 2]);
		assertEquals(0xff0000, image[127 * 128 + 3]);
		assertEquals(0x111111, image[127 * 128 + 1]);
		assertEquals(0x111111, image[125 * 128 + 2]);
		// Row 1, column 0 is the lower-left pixel of the top-left tile, inside its south-west
		// half; row 0, column 1 is its upper-right pixel, outside it.
		assertEquals(0x00ff00, image[1 * 128 + 0]);
		assertEquals(0x111111, image[0 * 128 + 1]);
	}
}
