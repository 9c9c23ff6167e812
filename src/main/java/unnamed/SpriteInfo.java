/*
 * Holds sprite display state owned by one ContextHost: four float coordinates, colour, caption,
 * frame time and frame index, all set to fixed starting values.
 */
package unnamed;

public class SpriteInfo {

	public int frameTime;

	static final int KIND_B = 2;

	public int frameIndex;

	public float[] coords;

	public int colour;

	public String caption;

	static final int KIND_A = 1;

	final ContextHost owner;

	static final int MAX_SIZE = 500;

	SpriteInfo(ContextHost host) {
		owner = host;
		coords = new float[4];
		colour = 2081037589;
		frameTime = 231703435;
		frameIndex = 0;
	}
}
