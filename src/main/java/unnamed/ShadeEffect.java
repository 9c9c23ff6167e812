package unnamed;

/**
 * A colour effect: red from an unsigned short, green from an int, blue and alpha from unsigned
 * bytes (0 to 255 before scaling).
 */
public class ShadeEffect extends Effect {

    int red;

    int green;

    int blue;

    int alpha;

    final EffectList owner;

    public static final int LINE_FEED = 10;

    ShadeEffect(EffectList var1) {
        // This red is seen only if the effect is applied before any read overwrites it.
        this.red = -815516665;
        this.owner = var1;
    }

    @Override
    void readBase(PacketBuffer2 var1) {
        this.red = 815516665 * var1.readUnsignedShort(-776750502);
        this.green = -425874507 * var1.readInt(1687107415);
        this.blue = PacketBuffer2.readUnsignedByteStatic(var1, (byte) -48) * -80034573;
        this.alpha = 1725994683 * PacketBuffer2.readUnsignedByteStatic(var1, (byte) -14);
    }

    @Override
    void applyWithFlag(Archive var1, int var2) {
        try {
            var1.applyColor(1474496073 * this.red,
                    this.green * 1876568733,
                    646968379 * this.blue,
                    -1147060621 * this.alpha,
                    (byte) -76);
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrap(var4, "fv.aj(" + ')');
        }
    }

    @Override
    void applyFast(Archive var1) {
        var1.applyColor(this.red * 1474496073,
                this.green * 1876568733,
                646968379 * this.blue,
                this.alpha * -1147060621,
                (byte) 22);
    }

    @Override
    void applyFrame(Archive var1) {
        var1.applyColor(1474496073 * this.red,
                this.green * 1876568733,
                646968379 * this.blue,
                -1147060621 * this.alpha,
                (byte) -27);
    }

    /**
     * The read order must match the wire, or later list records are misaligned.
     */
    @Override
    void readChecked(PacketBuffer2 var1, int var2) {
        try {
            this.red = 815516665 * var1.readUnsignedShort(2051260623);
            this.green = var1.readInt(1687107415) * -425874507;
            this.blue = PacketBuffer2.readUnsignedByteStatic(var1, (byte) -46) * -80034573;
            this.alpha = PacketBuffer2.readUnsignedByteStatic(var1, (byte) 70) * 1725994683;
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrap(var4, "fv.ap(" + ')');
        }
    }

    @Override
    void readLegacy(PacketBuffer2 var1) {
        this.red = 815516665 * var1.readUnsignedShort(-114003180);
        this.green = -425874507 * var1.readInt(1687107415);
        this.blue = PacketBuffer2.readUnsignedByteStatic(var1, (byte) 47) * -80034573;
        this.alpha = PacketBuffer2.readUnsignedByteStatic(var1, (byte) 73) * 1725994683;
    }

    /**
     * Counts lines split on line feed (10).
     */
    public static int parseLineCount(CharSequence var0, int var1) {
        try {
            return TextUtil.countLines(var0, 10, true, 500369613);
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrap(var4, "fv.an(" + ')');
        }
    }

    /**
     * Linear search of the ranks by id. Returns null when none matches. A non-negative var1 throws
     * as soon as there is at least one rank.
     */
    public static MemberRank findSpriteById(int id, byte var1) {
        try {
            MemberRank[] ranks = ChatMember.getRanks(-1951555505);

            for (int i = 0; i < ranks.length; ++i) {
                if (var1 >= 0) {
                    throw new IllegalStateException();
                }

                MemberRank rank = ranks[i];
                if (id == rank.id * -2086882757) {
                    if (var1 >= 0) {
                        throw new IllegalStateException();
                    }

                    return rank;
                }
            }

            return null;
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrap(var5, "fv.aj(" + ')');
        }
    }
}
