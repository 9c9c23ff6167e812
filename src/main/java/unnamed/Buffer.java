/*
 * Plain public fields with no logic; pixels is indexed row by row, so its length has to be at
 * least width times height.
 */
package unnamed;

/**
 * Image mask applied to a NoiseField by Matrix4.generateNoise: width by height pixels in row
 * order, where a nonzero pixel clears the field cell under it, placed at (offsetX, offsetY).
 */
public class Buffer {

	public byte[] pixels;
	public int width;
	public int height;
	public int offsetX;
	public int offsetY;
}
