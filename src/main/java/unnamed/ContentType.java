/*
 * Wraps one MIME type string, with three shared instances for JSON, plain text and form data; it
 * also holds static helpers that reset the Tile2 pool and clear a player group's members.
 */
package unnamed;

public class ContentType {
    String mimeType;

    public static final ContentType JSON = new ContentType("application/json");
    static final ContentType PLAIN = new ContentType("text/plain");
    static final ContentType FORM = new ContentType("application/x-www-form-urlencoded");
    ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * toMimeString
     * @param b byte
     * @return the mimeType
     */
    public String toMimeString(byte b) {
        try {
            return this.mimeType;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "up.ap(" + ')');
        }
    }

    /**
     * getMimeType
     * @return the mimeType
     */
    public String getMimeType() {
        return this.mimeType;
    }

    public static String mimeTypeOf(ContentType ct, byte b) {
        if (ct == null)
            ct.toMimeString(b);
        try {
            return ct.mimeType;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "up.ap(" + ')');
        }
    }

    
    /**
     * Sets Tile2's pool size through a multiplier, then replaces the pool with an empty array of
     * fullResetSize slots and zeroes the count. A negative size throws after poolSize has already
     * changed, and the exception is rethrown wrapped.
     */
    static void resetPool(int fullResetSize, int capacity) {
        try {
            Tile2.poolSize = -1402761739 * fullResetSize;
            Tile2.pool = new Tile2[fullResetSize];
            Tile2.poolCount = 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "up.ap(" + ')');
        }
    }
    static final int MAX_PARAMS = 6;
    static final int MAX_CHARS = 15;
    /**
     * Clears the group's members.
     */
    public static void clearCache(PlayerGroup playerGroup) {
        playerGroup.members.clear();
    }
}
