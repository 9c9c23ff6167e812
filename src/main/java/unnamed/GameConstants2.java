/*
 * Map, flag and timing constants. The static initializer derives TICK_A, TICK_B and DEFAULT_ID
 * through PackedLocation calls, several of whose results are discarded. isTargetState checks a
 * FriendManager's decoded state.
 */
package unnamed;

public class GameConstants2 {

    static final int LIMIT_200 = 200;

    /**
     * Static fields and blocks run in textual order, so TICK_A and TICK_B are set before the
     * static block reads them.
     */
    static final int TICK_A = PackedLocation.shiftUp3(256, 1986357472) * 761240027;

    static final int TICK_B = PackedLocation.shiftUp3(256, 1454106513) * 1646407613;

    public static final int TYPE_SIX = 6;

    public static final int SIZE_13 = 13;

    public static final int MAP_SIZE = 104;

    public static final int REGION_SHIFT = 13;

    public static final int MAP_HEIGHT = 104;

    public static final int FLAG_128 = 128;

    public static final int FLAG_64 = 64;

    static final int SHIFT_8 = 8;

    public static final int PACKET_SHIFT = 8;

    public static final int DEFAULT_LEVEL = 4;

    static final int TIMEOUT_100 = 100;

    public static final int MASK_64 = 64;

    static final int DEFAULT_ONE = 1;

    static final int ENABLED_ONE = 1;

    static final int TIMEOUT_A = 100;

    static final int DEFAULT_ID;

    static {
        int seedA = 2116598355 * TICK_A;
        int seedB = TICK_B * -1998126187;
        PackedLocation.shiftUp3(100, 62018001);
        PackedLocation.shiftUp3(200, 559593367);
        PackedLocation.shiftUp3(1, 1599338716);
        PackedLocation.shiftUp3(1, 747061943);
        // DEFAULT_ID is toSubChunkE(100, ...) times a constant. The next line reads it back
        // through a different factor.
        DEFAULT_ID = PackedLocation.toSubChunkE(100, -1576449522) * 1791673535;
        PackedLocation.toChunk(DEFAULT_ID * -1630360769, -320881403);
        PackedLocation.shiftUp3(1, 1701027055);
        PackedLocation.shiftUp3(1, 138760571);

    }

    GameConstants2() throws Throwable {
      throw new Error();
   }

    /**
     * For a non-null manager, the result is true only when the decoded state equals 2.
     */
    public static boolean isTargetState(FriendManager state) {
        if (state == null) {
            return state.hasLoaded();
        }

        return state.state * -127469585 == 2;
    }

}
