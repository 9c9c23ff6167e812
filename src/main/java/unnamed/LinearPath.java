/*
 * Moves along straight lines between stored int pairs, blending each pair with the factor
 * Dimensioned.getValueFrom returns for this object as start + (end - start) * factor, rounded.
 * Three groups of getters each use one pair: startX to endX, startY to spanX, and endY to spanY.
 * For the same factor, the getters within a group give the same value. A static helper reads
 * sprites from the world map cache by a packed tile key.
 */
package unnamed;

public class LinearPath extends PathStep {

    /**
     * Blends the read startX toward the read endX, giving startX at factor 0 and endX at factor 1;
     * getSize and getDepth compute the same value.
     */
    @Override
    public int getPackedValue(int dummy) {
        try {
            final double factor = (Dimensioned.getValueFrom(this, -1964200375));
            return (int) (Math.round(221408973 * this.startX + (-1771360099 * this.endX - 221408973 * this.startX) * factor));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.ap(" + ')');
        }
    }

    /**
     * Blends startY toward spanX; getStatus, getIndex and getMode compute the same value.
     */
    @Override
    public int getCount() {
        final double factor = (Dimensioned.getValueFrom(this, 890439770));
        return (int) (Math.round(this.startY * -771800985 + (1695836109 * this.spanX - -771800985 * this.startY) * factor));
    }

    /**
     * Blends endY toward spanY; getTypeId, getCapacity and getLength compute the same value.
     */
    @Override
    public int getLevel(byte dummy) {
        try {
            final double factor = (Dimensioned.getValueFrom(this, 510265743));
            return (int) (Math.round(this.endY * -1763489345 + factor * (-1616583149 * this.spanY - -1763489345 * this.endY)));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.an(" + ')');
        }
    }

    @Override
    public int getStatus(int dummy) {
        try {
            final double factor = (Dimensioned.getValueFrom(this, 1286071777));
            return (int) (Math.round(-771800985 * this.startY + (1695836109 * this.spanX - -771800985 * this.startY) * factor));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.aj(" + ')');
        }
    }

    @Override
    public int getSize() {
        final double factor = (Dimensioned.getValueFrom(this, -1356721539));
        return (int) (Math.round(221408973 * this.startX + (-1771360099 * this.endX - 221408973 * this.startX) * factor));
    }

    int endY;
    int spanX;
    int endX;
    @Override
    public int getDepth() {
        final double factor = (Dimensioned.getValueFrom(this, -532242576));
        return (int) (Math.round(221408973 * this.startX + (-1771360099 * this.endX - 221408973 * this.startX) * factor));
    }

    @Override
    public int getTypeId() {
        final double factor = (Dimensioned.getValueFrom(this, 615824869));
        return (int) (Math.round(this.endY * -1763489345 + factor * (-1616583149 * this.spanY - -1763489345 * this.endY)));
    }

    @Override
    public int getIndex() {
        final double factor = (Dimensioned.getValueFrom(this, 2133276717));
        return (int) (Math.round(this.startY * -771800985 + (1695836109 * this.spanX - -771800985 * this.startY) * factor));
    }

    @Override
    public int getCapacity() {
        final double factor = (Dimensioned.getValueFrom(this, -437013442));
        return (int) (Math.round(this.endY * -1763489345 + factor * (-1616583149 * this.spanY - -1763489345 * this.endY)));
    }

    @Override
    public int getLength() {
        final double factor = (Dimensioned.getValueFrom(this, 1858350640));
        return (int) (Math.round(this.endY * -1763489345 + factor * (-1616583149 * this.spanY - -1763489345 * this.endY)));
    }

    @Override
    public int getMode() {
        final double factor = (Dimensioned.getValueFrom(this, -1489493784));
        return (int) (Math.round(-771800985 * this.startY + (1695836109 * this.spanX - -771800985 * this.startY) * factor));
    }

    /**
     * Construct a LinearPath with start and end coordinates, as well as, the x and y space they take.
     * @param startX start x
     * @param startY start y
     * @param endY end y
     * @param endX end x
     * @param spanX span in x direction
     * @param spanY span in y direction
     * @param padLeft pad left
     * @param padRight pad right 
     */
    public LinearPath(int startX, int startY, int endY, int endX, int spanX, int spanY, int padLeft, int padRight) {
        // Each field is zeroed and then stored through its own multiplier; the getters read each
        // field back through one fixed multiplier, the same in every getter.
        super(padLeft, padRight);
        this.startX = 0;
        this.startY = 0;
        this.endY = 0;
        this.endX = 0;
        this.spanX = 0;
        this.spanY = 0;
        this.startX = 1082600965 * startX;
        this.startY = -353379497 * startY;
        this.endY = 1837213247 * endY;
        this.endX = 211080629 * endX;
        this.spanX = 1391910149 * spanX;
        this.spanY = -350432229 * spanY;
    }

    int startX;

    /**
     * Looks up the cached entry for the packed key built from the three values.
     * @return the cached entry.
     */
    static Sprite lookupEntry(int mipMapLevel, int tileX, int tileY, int pixelsPerTile) {
        try {
            // The key packs tileY from bit 16 up, mipMapLevel in bits 8 to 15 and tileX in the low
            // 8 bits, so tileY 3, level 2 and tileX 5 give 197125. A tileX or level of 256 or more
            // spills into the next field and can match another tile's key.
            return (Sprite) ObjectCache.get(WorldMapRegionRenderer.spriteCache, (tileY << 16) | (mipMapLevel << 8) | tileX);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ul.aj(" + ')');
        }
    }

    static Widget2 cache;
    int startY;
    int spanY;
}
