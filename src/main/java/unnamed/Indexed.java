/*
 * Creates sixteen shared instances when the class loads, one for each index from 0 through 15, and
 * each stores its index times a fixed constant in int arithmetic.
 */
package unnamed;

public class Indexed {
    public static final int code = 86;

    static final Indexed slot0;
    static final Indexed slot1;
    static final Indexed slot2;
    static final Indexed slot3;
    static final Indexed slot4;
    static final Indexed slot5;
    static final Indexed slot6;
    static final Indexed slot7;
    static final Indexed slot8;
    static final Indexed slot9;
    static final Indexed slot10;
    static final Indexed slot11;
    static final Indexed slot12;
    static final Indexed slot13;
    static final Indexed slot14;
    static final Indexed slot15;

    /**
     * Set only by the constructor; because the product is an int, index 1 gives 1260459377, but
     * index 2 exceeds the int range and wraps to -1774048542.
     */
    int value;

    Indexed(final int index) {
        // The index is stored scaled by a fixed multiplier.
        this.value = index * 1260459377;
    }

    static {
        // Runs once at class initialization, so every slot is assigned before first use.
        slot0 = new Indexed(0);
        slot1 = new Indexed(1);
        slot2 = new Indexed(2);
        slot3 = new Indexed(3);
        slot4 = new Indexed(4);
        slot5 = new Indexed(5);
        slot6 = new Indexed(6);
        slot7 = new Indexed(7);
        slot8 = new Indexed(8);
        slot9 = new Indexed(9);
        slot10 = new Indexed(10);
        slot11 = new Indexed(11);
        slot12 = new Indexed(12);
        slot13 = new Indexed(13);
        slot14 = new Indexed(14);
        slot15 = new Indexed(15);
    }
}
