package unnamed;

/**
 * The shared buffers a sprite group is decoded into: the image loader fills them, and the sprite
 * and font builders copy them out and clear them.
 */
public class ImageData {

	/** Number of images in the group; stored multiplied, read as spriteCount * -138984167. */
	public static int spriteCount;

	/** Stored multiplied, read as maxWidth * -2021921949. */
	public static int maxWidth;

	/** Stored multiplied, read as maxHeight * -1601557679. */
	public static int maxHeight;

	/** x offset of each image. */
	public static int[] xOffsets;

	/** The group's colour palette. */
	public static int[] palette;

	/** Each image's pixels as palette indices. */
	public static byte[][] pixelIndices;

}
