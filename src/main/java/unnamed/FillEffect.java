/*
 * Effect that reads a rectangle and passes it to Archive.applyRect: two int reads for left and
 * top, then two single-byte reads for width and height.
 */
package unnamed;

public class FillEffect extends Effect {

    int left;

    int top;

    int width;

    int height;

    final EffectList owner;

    public static final byte DEFAULT_MARK = -1;

    static final int FLAG_47 = 47;

    static String defaultLabel;

    FillEffect(EffectList owner) {
        this.owner = owner;
    }

    @Override
    void readBase(PacketBuffer2 buffer) {
        // Each value is stored multiplied by a fixed factor and multiplied by a paired factor when
        // applied, so the read and apply factors of a field must be changed together.
        this.left = buffer.readInt(1687107415) * -77031061;
        this.top = buffer.readInt(1687107415) * -688431211;
        this.width = 1419645769 * PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -80);
        this.height = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -109) * -1004553133;
    }

    /**
     * Same four reads in the same order as readBase, with failures wrapped. This is the variant
     * EffectList calls, and it must consume exactly these bytes so the next type byte lines up.
     */
    @Override
    void readChecked(PacketBuffer2 buffer, int guard) {
        try {
            this.left = buffer.readInt(1687107415) * -77031061;
            this.top = buffer.readInt(1687107415) * -688431211;
            this.width = 1419645769 * PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 7);
            this.height = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -15) * -1004553133;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fr.ap(" + ')');
        }
    }

    /**
     * Passes the values in left, top, width, height order. applyFast and applyFrame make the same
     * call without wrapping.
     */
    @Override
    void applyWithFlag(Archive archive, int guard) {
        try {
            archive.applyRect(-337065149 * this.left,
                    -199953475 * this.top,
                    -1771614471 * this.width,
                    this.height * 1292494811,
                    2134959985);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fr.aj(" + ')');
        }
    }

    @Override
    void applyFast(Archive archive) {
        archive.applyRect(left * -337065149,
                top * -199953475,
                width * -1771614471,
                height * 1292494811,
                2134959985);
    }

    @Override
    void applyFrame(Archive archive) {
        archive.applyRect(left * -337065149,
                top * -199953475,
                width * -1771614471,
                height * 1292494811,
                2134959985);
    }

    /**
     * Same layout as readChecked, without wrapping.
     */
    @Override
    void readLegacy(PacketBuffer2 buffer) {
        this.left = buffer.readInt(1687107415) * -77031061;
        this.top = buffer.readInt(1687107415) * -688431211;
        this.width = 1419645769 * PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -57);
        this.height = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 63) * -1004553133;
    }
}
