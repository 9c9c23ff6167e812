/*
 * Five orientation constants, ids 0 to 4, each storing its id multiplied by a constant. All three
 * ValueSource readers apply the same factor to the stored value. moveEntity moves a tile by the
 * difference between a target and the tile's decoded local position.
 */
package unnamed;

public class OrientationType implements ValueSource {
    
    static final OrientationType TYPE_ONE;
    
    /**
     * TYPE_ZERO is built at its declaration; the other four are built in the static block.
     */
    static final OrientationType TYPE_ZERO = new OrientationType(0);
    
    static final OrientationType TYPE_TWO;
    
    static final int MAX_COUNT = 5;
    
    static final OrientationType TYPE_FOUR;
    
    final int rawValue;
    
    public static final OrientationType TYPE_THREE;
    @Override
    
    public int readLast() {
        return this.rawValue * -1227401437;
    }
    
    /**
     * Passes deltas, not absolute coordinates: target (10, 7) from local position (8, 7) moves the
     * tile by (2, 0).
     */
    public static void moveEntity(Tile tile, int x, int y, int flags) {
        tile.moveBy(x - 377417723 * tile.localX, y - -1259822635 * tile.localY, flags, 1347302593);
   }
    
    @Override
    public int readByteValue(byte guard) {
        try {
            return this.rawValue * -1227401437;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "os.aj(" + ')');
        }
    }
    @Override
    public int readFirst() {
        return this.rawValue * -1227401437;
    }
    
    OrientationType(int id) {
        this.rawValue = id * -1867476853;
    }

    static {
        TYPE_ONE = new OrientationType(1);
        TYPE_TWO = new OrientationType(2);
        TYPE_THREE = new OrientationType(3);
        TYPE_FOUR = new OrientationType(4);
    }
}
