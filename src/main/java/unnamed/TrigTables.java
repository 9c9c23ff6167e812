/*
 * Precomputes fixed-point sine and cosine for a 2048-step circle and an arctangent grid, and
 * offers masked lookups plus angle-from-offset helpers. Angles wrap by ANDing with ANGLE_MASK, so
 * any int, negatives included, maps into 0 to 2047. Table values are scaled by FIXED_ONE, 65536,
 * and the double helpers divide that scale back out, so sinDouble(512) returns 1.0.
 */
package unnamed;

public class TrigTables
{
    public static final int STEP_SIZE;
    static final int ANGLE_HALF;
    public static final int ANGLE_MASK;
    public static final int FIXED_ONE;
    public static final int SHIFT_BITS;
    public static final double ANGLE_SCALE;
    
    public static final int QUARTER_ANGLE;
    
    public static final int ANGLE_COUNT;
    static final int[] SIN_TABLE;
    static final int[] COS_TABLE;
    static final int [][] ATAN_TABLE;
    static FileGroup clock;

    static {
        SIN_TABLE = new int[2048];
        COS_TABLE = new int[2048];
        // Indexed [x + 256][y + 256] for offsets from -256 to 255, and filled with the same
        // formula angleOf applies.
        ATAN_TABLE = new int[512][512];
        SHIFT_BITS = 16;
        FIXED_ONE = 1 << TrigTables.SHIFT_BITS;
        ANGLE_COUNT = 2048;
        QUARTER_ANGLE = 1024;
        // Equals 2048 divided by 2π, turning atan2 radians into table steps.
        ANGLE_SCALE = 325.94932345220167;
        ANGLE_MASK = TrigTables.ANGLE_COUNT - 1;
        STEP_SIZE = TrigTables.ANGLE_COUNT / 16;
        ANGLE_HALF = 512;
        final double RADIANS_TO_ANGLES = 2.0 * Math.PI / TrigTables.ANGLE_COUNT;
        
        for (int i = 0; i < TrigTables.ANGLE_COUNT; ++i) {
            // The cast truncates toward zero, so exact values such as step 512, which gives 65536,
            // survive while every other magnitude is rounded down.
            TrigTables.SIN_TABLE[i] = (int)((double)TrigTables.FIXED_ONE * Math.sin(RADIANS_TO_ANGLES * i));
            TrigTables.COS_TABLE[i] = (int)((double)TrigTables.FIXED_ONE * Math.cos(RADIANS_TO_ANGLES * i));
        }
        
        for (int i = -256; i < 256; ++i) {
            for (int j = -256; j < 256; ++j) {
                TrigTables.ATAN_TABLE[i + 256][j + 256] = ((int)Math.round(Math.atan2(i, j) * TrigTables.ANGLE_SCALE) - TrigTables.ANGLE_HALF & TrigTables.ANGLE_MASK);
            }
        }
    }
    
    public static double sinDouble(final int angle) {
        return (double)TrigTables.sinValue(angle) / TrigTables.FIXED_ONE;
    }

    public static double cosDouble(final int angle) {
        return (double)TrigTables.cosValue(angle) / TrigTables.FIXED_ONE;
    }

    public static int sinTable(final int idx) {
        return TrigTables.SIN_TABLE[idx & TrigTables.ANGLE_MASK];
    }
    
    public static int sinMasked(final int angle) {
        return TrigTables.SIN_TABLE[angle & TrigTables.ANGLE_MASK];
    }
    
    TrigTables() throws Throwable {
        throw new Error();
    }

    public static int sinValue(final int angle) {
        return TrigTables.SIN_TABLE[angle & TrigTables.ANGLE_MASK];
    }
    
    public static int angleBetweenTables(final int x, final int y) {
        // Subtracting ANGLE_HALF rotates the result a quarter turn. For angleOf(1, 0), atan2 gives
        // π/2, which is 512 steps, and 512 minus 512 is 0. For angleOf(0, 1), 0 minus 512 is
        // masked to 1536.
        return (int)Math.round(Math.atan2(x, y) * TrigTables.ANGLE_SCALE) - TrigTables.ANGLE_HALF & TrigTables.ANGLE_MASK;
    }

    public static int cosValue(final int rotation) {
        return TrigTables.COS_TABLE[rotation & TrigTables.ANGLE_MASK];
    }

    public static int cosTable(final int idx) {
        return TrigTables.COS_TABLE[idx & TrigTables.ANGLE_MASK];
    }

    public static int angleOf(final int dx, final int dy) {
        return (int)Math.round(Math.atan2(dx, dy) * TrigTables.ANGLE_SCALE) - TrigTables.ANGLE_HALF & TrigTables.ANGLE_MASK;
    }

    public static double cosRadians(final int n) {
        return (double)TrigTables.cosValue(n) / TrigTables.FIXED_ONE;
    }

    public static int angleTo(final int xOffset, final int yOffset) {
        return (int)Math.round(Math.atan2(xOffset, yOffset) * TrigTables.ANGLE_SCALE) - TrigTables.ANGLE_HALF & TrigTables.ANGLE_MASK;
    }

    /**
     * Splits the circle into 16 sectors of 128 steps, each centred on a multiple of 128 because
     * half a step is added first: 63 maps to sector 0, 64 maps to sector 1, and 2047 wraps to
     * sector 0.
     */
    public static int toSector(final int n) {
        return ((n + TrigTables.STEP_SIZE / 2 & TrigTables.ANGLE_MASK) / TrigTables.STEP_SIZE);
    }
    
    public static int toIndex(final int n) {
        return ((n + TrigTables.STEP_SIZE / 2 & TrigTables.ANGLE_MASK) / TrigTables.STEP_SIZE);
    }

}
