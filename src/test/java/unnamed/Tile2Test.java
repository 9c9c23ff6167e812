/*
 * Checks that Tile2.intersect writes into its second argument the part of the receiver's rectangle
 * that lies inside the first. When the two do not overlap, the result's width is 0.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Tile2Test {

	@Test
	void intersectClipsAKernelHangingOverTheImageEdge() {
		Tile2 image = new Tile2(0, 0, 100, 50);
		Tile2 kernel = new Tile2(37, 37);
		kernel.setPosition(-10, 30, (byte) 0);
		Tile2 clipped = new Tile2(0, 0);
		kernel.intersect(image, clipped, (byte) 0);
		// Columns -10..26 and rows 30..66 of the kernel; the image keeps 0..26 and 30..49.
		assertEquals(0, clipped.x * 597472973);
		assertEquals(30, clipped.y * -587150435);
		assertEquals(27, clipped.width * 1305327973);
		assertEquals(20, clipped.height * -939172829);
		// This moves the kernel wholly right of the 100-wide image, so nothing overlaps and the
		// width drops to 0.
		kernel.setPosition(200, 0, (byte) 0);
		kernel.intersect(image, clipped, (byte) 0);
		assertEquals(0, clipped.width * 1305327973);
	}
}
