/*
 * Effect holding four values read from the stream: a short read, an int read and two byte reads.
 * It hands them to Archive.applyColor in that order. All read variants share this layout, and the
 * apply variants differ only in the trailing byte argument. Two static helpers sit alongside it:
 * one counts lines in a text, the other searches member ranks by id.
 */
package unnamed;

public class ShadeEffect extends Effect {

    int red;

    int green;

    int blue;

    int alpha;

    final EffectList owner;

    public static final int LINE_FEED = 10;

    ShadeEffect(EffectList owner) {
        // Sets red to a fixed starting value that holds until a read variant overwrites it.
        this.red = -815516665;
        this.owner = owner;
    }

    @Override
    void readBase(PacketBuffer2 buffer) {
        // Layout is a short read for red, an int for green and single-byte reads for blue and
        // alpha. EffectList reads the next type byte right after, so this order and these sizes
        // must match the stream.
        this.red = 815516665 * buffer.readUnsignedShort(-776750502);
        this.green = -425874507 * buffer.readInt(1687107415);
        this.blue = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -48) * -80034573;
        this.alpha = 1725994683 * PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -14);
    }

    /**
     * Each field is multiplied by its paired factor and passed with the byte -76. A failure is
     * wrapped with this method's tag.
     */
    @Override
    void applyWithFlag(Archive archive, int guard) {
        try {
            archive.applyColor(1474496073 * this.red,
                    this.green * 1876568733,
                    646968379 * this.blue,
                    -1147060621 * this.alpha,
                    (byte) -76);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fv.aj(" + ')');
        }
    }

    /**
     * Same values as applyWithFlag, but with byte 22 and no wrapping.
     */
    @Override
    void applyFast(Archive archive) {
        archive.applyColor(this.red * 1474496073,
                this.green * 1876568733,
                646968379 * this.blue,
                this.alpha * -1147060621,
                (byte) 22);
    }

    /**
     * Same values again, with byte -27 and no wrapping.
     */
    @Override
    void applyFrame(Archive archive) {
        archive.applyColor(1474496073 * this.red,
                this.green * 1876568733,
                646968379 * this.blue,
                -1147060621 * this.alpha,
                (byte) -27);
    }

    @Override
    void readChecked(PacketBuffer2 buffer, int guard) {
        try {
            // Same reads as readBase, in the same order, with failures wrapped; EffectList calls
            // this variant.
            this.red = 815516665 * buffer.readUnsignedShort(2051260623);
            this.green = buffer.readInt(1687107415) * -425874507;
            this.blue = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -46) * -80034573;
            this.alpha = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 70) * 1725994683;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fv.ap(" + ')');
        }
    }

    @Override
    void readLegacy(PacketBuffer2 buffer) {
        this.red = 815516665 * buffer.readUnsignedShort(-114003180);
        this.green = -425874507 * buffer.readInt(1687107415);
        this.blue = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 47) * -80034573;
        this.alpha = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 73) * 1725994683;
    }

    public static int parseLineCount(CharSequence text, int guard) {
        try {
            // Counts lines in the text using 10, the line-feed character code, as the separator.
            return TextUtil.countLines(text, 10, true, 500369613);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fv.an(" + ')');
        }
    }

    /**
     * Linear search of the ranks by id. Returns null when none matches. A non-negative guard throws
     * as soon as there is at least one rank.
     */
    public static MemberRank findRankById(int id, byte guard) {
        try {
            // An empty rank array returns null, whatever the guard is.
            MemberRank[] ranks = ChatMember.getRanks(-1951555505);

            for (int i = 0; i < ranks.length; ++i) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }

                MemberRank rank = ranks[i];
                // The stored id is multiplied by a fixed factor before comparing. The first match
                // in array order is returned, so later ranks with the same id are never reached.
                if (id == rank.id * -2086882757) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }

                    return rank;
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fv.aj(" + ')');
        }
    }
}
