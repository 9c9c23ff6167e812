/*
 * Turns the first decoded sprite's palette indices into ARGB pixels, then clears SpriteDecoder's
 * shared buffers, so a decode must run just before and only sprite 0 is kept.
 */
package unnamed;

/** Builds a sprite from the first image of the decoded sprite group and releases the shared decode buffers. */
public class SpriteBuilder {

	// The first sprite of the group SpriteDecoder last decoded, its palette indices turned into colours.
	static Sprite buildSprite(int guard) {
		Sprite sprite = new Sprite();
		sprite.maxWidth = ImageData.maxWidth * -2021921949;
		sprite.maxHeight = ImageData.maxHeight * -1601557679;
		sprite.xOffset = ImageData.xOffsets[0];
		sprite.yOffset = Palette2.yOffsets[0];
		sprite.width = Level2.widths[0];
		sprite.height = RegionLoader2.heights[0];
		byte[] indices = ImageData.pixelIndices[0];
		sprite.pixels = new int[sprite.width * sprite.height];
		for (int p = 0; p < sprite.pixels.length; ++p) {
			// The mask reads each index as 0 to 255; index 0 picks palette[0], which stays 0.
			sprite.pixels[p] = ImageData.palette[indices[p] & 255];
		}
		SpriteDecoder.releaseBuffers();
		return sprite;
	}

}
