package unnamed;

/**
 * Base for list entries. Each subclass reads its own fields and applies them to an Archive.
 * Extending LinkedNode lets it sit in a LinkedList2.
 */
public abstract class Effect extends LinkedNode {

    static final int FLAG_31 = 31;

    public static final int FLAG_ONE = 1;

    static final int FLAG_16 = 16;

    Effect() {
    }

    abstract void applyFrame(Archive var1);

    abstract void applyWithFlag(Archive var1, int var2);

    abstract void applyFast(Archive var1);

    abstract void readBase(PacketBuffer2 var1);

    abstract void readChecked(PacketBuffer2 var1, int var2);

    abstract void readLegacy(PacketBuffer2 var1);
}
