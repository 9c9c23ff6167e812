/*
 * Builds a 99-entry cumulative experience table at class load, allocates the per-plane tile arrays
 * for a 104 by 104 map, and offers two lookups.
 */
package unnamed;

public class TileData {

    static final int TABLE_SIZE = 10;

    /**
     * 25 flags, one per NUM_PLANES: the first 23 are true and the last two false.
     */
    public static final boolean[] ENABLED_FLAGS = {true, true, true, true, true, true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true, true, true, false, false};
    
    public static int[] EXP_TABLE = new int[99];

    public static final int NUM_PLANES = 25;

  static {
        int total = 0;

        // Level L adds the truncated value of L + 300 * 2^(L/7) to a running total, and total / 4
        // is stored. Level 1 adds 332, storing 83; level 2 adds 367, giving 699 and storing 174.
        for(int index = 0; index < 99; ++index) {
         int level = index + 1;
         int points = (int)((double)level + 300.0D * Math.pow(2.0D, (double)level / 7.0D));
         total += points;
         EXP_TABLE[index] = total / 4;
      }

    }

    /**
     * Underlays, overlays, shapes and rotations are 4 planes of 104 by 104. Heights, shadows and
     * lightness use 105 by 105, one more than the tile count in each direction. The blend arrays
     * hold 104 entries. Each call replaces every array, discarding earlier contents, and the guard
     * is not read.
     */
    static void allocateTileArrays(short guard) {
      try {
         SceneBuilder.buildFlag = -1393946037;
         LoginMode.underlays = new short[4][104][104];
         TileOverlayState.overlays = new short[4][104][104];
         TileShapeState.shapes = new byte[4][104][104];
         TileRotationState.rotations = new byte[4][104][104];
         TileHeightState.heights = new int[4][105][105];
         TileShadowState.shadows = new byte[4][105][105];
         SceneBuilder.lightness = new int[105][105];
         BlendHue.hues = new int[104];
         BlendSaturation.saturations = new int[104];
         BlendLightness.values = new int[104];
         BlendMultiplier.values = new int[104];
         BlendCount.counts = new int[104];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "oy.ap(" + ')');
      }
   }

    TileData() throws Throwable {
      throw new Error();
   }

    /**
     * An index outside the table throws ArrayIndexOutOfBoundsException, a RuntimeException that is
     * rethrown wrapped.
     */
    public static int getTableValue(int index, int guard) {
      try {
         return LookupTables.values[index];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "oy.aj(" + ')');
      }
   }

    /**
     * Returns a new array on each call, in the order RIGHT, LEFT, CENTER.
     */
    public static TextAlignment[] getTileTypes(int guard) {
      try {
         return new TextAlignment[]{TextAlignment.RIGHT, TextAlignment.LEFT, TextAlignment.CENTER};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "oy.ap(" + ')');
      }
   }
}
