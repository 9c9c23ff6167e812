/*
 * A fixed set of 23 type constants, ids 0 to 22, each storing its id multiplied by a constant. The
 * three ValueSource readers multiply that stored value by three different factors. readByteValue
 * uses the same factor that isFinalType and isFinalValue apply when they compare an id with FINAL,
 * id 22.
 */
package unnamed;

public class EntityType implements ValueSource {
    
    static final EntityType TYPE_13;
    
    static final EntityType TYPE_1;
    
    public static final EntityType TYPE_2;
    
    public static final EntityType TYPE_3;
    
    public final int value;
    
    public static final EntityType TYPE_4;
    
    public static final EntityType TYPE_5;
    
    public static final EntityType TYPE_6;
    
    public static final EntityType TYPE_9;
    
    public static final EntityType TYPE_11;
    
    static final EntityType TYPE_12;
    
    static final EntityType TYPE_17;
    
    static final EntityType TYPE_14;
    
    static final EntityType TYPE_16;
    
    public static final EntityType TYPE_8;
    
    public static final EntityType TYPE_7;
    
    static final EntityType TYPE_15;
    
    static final EntityType TYPE_19;
    
    static final EntityType TYPE_20;
    
    static final EntityType TYPE_21;
    
    public static final EntityType TYPE_10;
    
    static final EntityType TYPE_18;
    
    static final EntityType FINAL;
    
    /**
     * TYPE_0 is built at its declaration, before the static block creates the others.
     */
    public static final EntityType TYPE_0 = new EntityType(0, 0);
    @Override
    public int readLast() {
        return -422281020 * this.value;
    }
    /**
     * The guard is not read. The result is the same product that isFinalType compares against.
     */
    @Override
    public int readByteValue(byte guard) {
        try {
            return -1095876367 * this.value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ou.aj(" + ')');
        }
   }
    @Override
    public int readFirst() {
        return -616848111 * this.value;
    }
    
    /**
     * Identical to isFinalValue. It is true only when id equals FINAL's stored value under the
     * readByteValue factor.
     */
    public static boolean isFinalType(int id) {
        return id == -1095876367 * FINAL.value;
    }
    
    public static boolean isFinalValue(int id) {
        return id == -1095876367 * FINAL.value;
    }
    
    /**
     * category is accepted but not stored, so instances differ only by id.
     */
    EntityType(int id, int category) {
        this.value = -1505185775 * id;
    }

    static {
        // The categories passed here, 0 to 3, have no effect because the constructor drops them.
        TYPE_1 = new EntityType(1, 0);
        TYPE_2 = new EntityType(2, 0);
        TYPE_3 = new EntityType(3, 0);
        TYPE_9 = new EntityType(9, 2);
        TYPE_4 = new EntityType(4, 1);
        TYPE_5 = new EntityType(5, 1);
        TYPE_6 = new EntityType(6, 1);
        TYPE_7 = new EntityType(7, 1);
        TYPE_8 = new EntityType(8, 1);
        TYPE_12 = new EntityType(12, 2);
        TYPE_13 = new EntityType(13, 2);
        TYPE_14 = new EntityType(14, 2);
        TYPE_15 = new EntityType(15, 2);
        TYPE_16 = new EntityType(16, 2);
        TYPE_17 = new EntityType(17, 2);
        TYPE_18 = new EntityType(18, 2);
        TYPE_19 = new EntityType(19, 2);
        TYPE_20 = new EntityType(20, 2);
        TYPE_21 = new EntityType(21, 2);
        TYPE_10 = new EntityType(10, 2);
        TYPE_11 = new EntityType(11, 2);
        FINAL = new EntityType(22, 3);
    }
}
