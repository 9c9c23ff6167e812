/*
 * Static helpers for scene coordinates: bucketing a coordinate into 128-unit steps, a table of
 * flag masks built once for each 128-unit angle, and the axis-aligned bounding box of a rectangle
 * rotated about a position. The constructor always throws. getRotatedBounds pulls the position's
 * coordinates and two rotation factors from helpers, rotates an offset and the half sizes, and
 * passes the box around the four corners to Rectangles.create.
 */
package unnamed;

public class SceneMath {

    static final int HALF_SPAN = 512;
    static final int SMALL_STEP = 32;
    static final int STEP = 128;
    static final int QUARTER_SPAN = 256;
    static final int EIGHTH_STEP = 64;
    static final int[] FLAG_TABLE = new int[17];

    static int tileIndex(int i) {
        // Shifting by 7 counts whole 128-unit steps, then one is added: 0 to 127 give 1, 300 gives
        // 3, and -1 gives 0 because the shift rounds toward minus infinity.
        return (i >> 7) + 1;
    }

    SceneMath() throws Throwable {
        throw new Error();
    }

    static {
        // Entry 0 is zeroed explicitly; the loop fills the slots given by IntHashTable.sizeFor for
        // the 16 angles 0 to 1920.
        FLAG_TABLE[0] = 0;

        // Flag mask for each 128-unit angle step
        for (int i = 0; i < 2048; i += STEP) {
            int index = IntHashTable.sizeFor(i, (byte) 97);
            int flags = 0;
            // The ranges overlap, so one angle can collect several masks. At 512 the first test
            // adds 0x110 and the equality test adds 0x480, giving 0x590, while the strict bounds
            // keep 512 out of the other ranges.
            if (0 < i && i < 1024) {
                flags |= 0x110;
            }
            if (512 < i && i < 1536) {
                flags |= 0x440;
            }
            if (1024 < i) {
                flags |= 0x220;
            }
            if (1536 < i || i < 512) {
                flags |= 0x880;
            }
            if (i == 0 || 1024 == i) {
                flags |= 0x30;
            }
            if (512 == i || i == 1536) {
                flags |= 0x480;
            }
            FLAG_TABLE[index] = flags;
        }

    }

    static int tileIndexOf(int value) {
        return (value >> 7) + 1;
    }

    // Axis-aligned bounds of the rotated rectangle
    public static Rect getRotatedBounds(Position position, RotatedBounds bounds) {
        // Each stored field is read through its own fixed multiplier.
        int horizontalShift = bounds.offsetX * -477613070;
        int verticalShift = bounds.offsetY * 1776427703;
        int rotatedWidth = bounds.halfWidth * -1259741417;
        int rotatedHeight = bounds.halfHeight * 1554507704;
        int translatedVerticalShift = position.getIndexValue((byte) 43);
        int translatedHorizontalShift = position.getXScaled(1210473697);
        int translatedDepth = Position.getZStatic(position, (byte) -61);
        // Both factors come from the same position value, and every rotation below uses them the
        // same way: x' = x·a − z·b and z' = z·a + x·b.
        double correcteddepth = GamePreferences.getScaledValue(translatedVerticalShift, (byte) 53);
        double correctedHorizontalShift = FixedPointSlot.fixedToDouble(translatedVerticalShift, 1832546646);
        int rotatedHorizontalShift = (int) (horizontalShift * correcteddepth - verticalShift * correctedHorizontalShift);
        int rotatedVerticalShift = (int) (verticalShift * correcteddepth + horizontalShift * correctedHorizontalShift);
        // The rotated offset moves the centre away from the position's x and z.
        int translatedHorizontalShift2 = rotatedHorizontalShift + translatedHorizontalShift;
        int translatedDepth2 = translatedDepth + rotatedVerticalShift;
        // These give two corner offsets; the other two corners are their negations. With a = 1, b
        // = 0 and half sizes 10 and 5, the corners lie at ±10 in x and ±5 in z.
        int rotatedHalfWidth = (int) (rotatedWidth * correcteddepth - rotatedHeight * correctedHorizontalShift);
        int rotatedHalfHeight = (int) (rotatedWidth * correctedHorizontalShift + rotatedHeight * correcteddepth);
        int rotatedHalfWidth2 = (int) (correctedHorizontalShift * rotatedHeight + correcteddepth * rotatedWidth);
        int rotatedHalfHeight2 = (int) (correcteddepth * rotatedHeight - correctedHorizontalShift * rotatedWidth);
        int left = translatedHorizontalShift2 - rotatedHalfWidth;
        int top = translatedDepth2 + rotatedHalfHeight;
        int right = translatedHorizontalShift2 + rotatedHalfWidth2;
        int bottom = translatedDepth2 + rotatedHalfHeight2;
        int rightBoundLeft = translatedHorizontalShift2 + rotatedHalfWidth;
        int rightBoundTop = translatedDepth2 - rotatedHalfHeight;
        int leftBoundRight = translatedHorizontalShift2 - rotatedHalfWidth2;
        int leftBoundBottom = translatedDepth2 - rotatedHalfHeight2;
        int minX = Math.min(left, Math.min(right, Math.min(rightBoundLeft, leftBoundRight)));
        int maxX = Math.max(left, Math.max(right, Math.max(rightBoundLeft, leftBoundRight)));
        int minZ = Math.min(top, Math.min(bottom, Math.min(rightBoundTop, leftBoundBottom)));
        int maxZ = Math.max(top, Math.max(bottom, Math.max(rightBoundTop, leftBoundBottom)));
        // Width and height count both end points, so the example box is 21 by 11.
        return Rectangles.create(minX, minZ, maxX - minX + 1, maxZ - minZ + 1, -1316115372);
    }
}
