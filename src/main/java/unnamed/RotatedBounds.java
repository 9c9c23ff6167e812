/*
 * Precomputes a rotated box shape relative to the base position for 16 angles, stepped by 128 and
 * passed to TrigTables. For each angle it rotates the cosScale and sinScale pair into x0,y0 with x
 * negated. It also rotates halfWidth and halfHeight, multiplied by fixed constants, into the
 * vectors x1,y1 and x2,y2, with every product shifted right by 16. Four corner points come from
 * adding and subtracting those vectors at the offset. From them it stores a width, a height and
 * three Tile2 rectangles, each given as min x, min y, width and height: one spans all four corners
 * and two span a corner pair plus the offset point.
 */
package unnamed;

public class RotatedBounds extends BoundsBase {

	final Tile2[] lowerBounds;

	final int[][] yPoints;

	final int[] widths;

	final int[] heights;

	/**
	 * Each row here and in yPoints is replaced by a fresh four-element array in the constructor
	 * loop; the first index is the angle step k, the second the corner from 0 to 3.
	 */
	final int[][] xPoints = new int[16][4];

	final Tile2[] upperBounds;

	final Tile2[] rightBounds;

	public RotatedBounds(int x, int y, int cosScale, int sinScale) {
		super(x, y, cosScale, sinScale);
		yPoints = new int[16][4];
		widths = new int[16];
		heights = new int[16];
		upperBounds = new Tile2[16];
		lowerBounds = new Tile2[16];
		rightBounds = new Tile2[16];
		for (int k = 0; k < 16; ++k) {
			int angle = k * 128;
			int c = TrigTables.cosValue(angle);
			int s = TrigTables.sinValue(angle);
			int x0 = - (cosScale * c - s * sinScale >> 16);
			int y0 = s * cosScale + c * sinScale >> 16;
			int x1 = c * (halfWidth * -1259741417) - halfHeight * -416978369 * s >> 16;
			int y1 = s * (halfWidth * -1259741417) + -416978369 * halfHeight * c >> 16;
			int x2 = c * (halfWidth * -1259741417) + s * (-416978369 * halfHeight) >> 16;
			int y2 = c * (-416978369 * halfHeight) - s * (-1259741417 * halfWidth) >> 16;
			xPoints[k] = new int[4];
			yPoints[k] = new int[4];
			xPoints[k][0] = x0 - x1;
			yPoints[k][0] = y0 + y1;
			xPoints[k][1] = x0 + x2;
			yPoints[k][1] = y0 + y2;
			xPoints[k][2] = x0 + x1;
			yPoints[k][2] = y0 - y1;
			xPoints[k][3] = x0 - x2;
			yPoints[k][3] = y0 - y2;
			// Widths and heights depend only on halfHeight.
			widths[k] = Math.abs(s * (halfHeight * -416978369)) >> 16;
			heights[k] = Math.abs(-416978369 * halfHeight * c) >> 16;
			int minX = Math.min(xPoints[k][0], Math.min(xPoints[k][1], Math.min(xPoints[k][2], xPoints[k][3])));
			int maxX = Math.max(xPoints[k][0], Math.max(xPoints[k][1], Math.max(xPoints[k][2], xPoints[k][3])));
			int minY = Math.min(yPoints[k][0], Math.min(yPoints[k][1], Math.min(yPoints[k][2], yPoints[k][3])));
			int maxY = Math.max(yPoints[k][0], Math.max(yPoints[k][1], Math.max(yPoints[k][2], yPoints[k][3])));
			upperBounds[k] = new Tile2(minX, minY, maxX - minX, maxY - minY);
			int minX2 = Math.min(xPoints[k][2], Math.min(xPoints[k][3], x0));
			int maxX2 = Math.max(xPoints[k][2], Math.max(xPoints[k][3], x0));
			int minY2 = Math.min(yPoints[k][2], Math.min(yPoints[k][3], y0));
			int maxY2 = Math.max(yPoints[k][2], Math.max(yPoints[k][3], y0));
			lowerBounds[k] = new Tile2(minX2, minY2, maxX2 - minX2, maxY2 - minY2);
			int minX3 = Math.min(xPoints[k][0], Math.min(xPoints[k][1], x0));
			int maxX3 = Math.max(xPoints[k][0], Math.max(xPoints[k][1], x0));
			int minY3 = Math.min(yPoints[k][0], Math.min(yPoints[k][1], y0));
			int maxY3 = Math.max(yPoints[k][0], Math.max(yPoints[k][1], y0));
			rightBounds[k] = new Tile2(minX3, minY3, maxX3 - minX3, maxY3 - minY3);
		}
	}
}
