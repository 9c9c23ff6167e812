/*
 * Base class for the entries of an EffectList: each subclass reads its own fields from a
 * PacketBuffer2 and later applies them to an Archive, and being a LinkedNode lets the list chain
 * them.
 */
package unnamed;

public abstract class Effect extends LinkedNode {

    static final int FLAG_31 = 31;

    public static final int FLAG_ONE = 1;

    static final int FLAG_16 = 16;

    Effect() {
    }

    abstract void applyFrame(Archive archive);

    abstract void applyWithFlag(Archive archive, int guard);

    abstract void applyFast(Archive archive);

    abstract void readBase(PacketBuffer2 buffer);

    abstract void readChecked(PacketBuffer2 buffer, int guard);

    abstract void readLegacy(PacketBuffer2 buffer);
}
