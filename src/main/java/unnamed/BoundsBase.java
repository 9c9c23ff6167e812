/*
 * Stores four integers in multiplied form at construction. Code reading them must apply the read
 * constant given in each field's comment.
 */
package unnamed;

/**
 * A rectangle turned around a point: its half extents and its offset from that point, in fine
 * units. RotatedBounds builds on it; the fields are stored multiplied.
 */
public class BoundsBase {

	/** Read as halfWidth * -1259741417. */
	int halfWidth;

	/** Read as halfHeight * -416978369. */
	int halfHeight;

	/** Read as offsetX * 1660990085. */
	int offsetX;

	/** Read as offsetY * 1776427703. */
	int offsetY;

	BoundsBase(int halfWidth, int halfHeight, int offsetX, int offsetY) {
		this.halfWidth = halfWidth * 662128807;
		this.halfHeight = halfHeight * -27425345;
		this.offsetX = offsetX * -892504499;
		this.offsetY = offsetY * 1767267079;
	}

}
