/*
 * Pairs an int hash with an optional value object. The constructors store the hash multiplied by a
 * fixed constant, and hashCode returns that stored form. equals, and its copies matches and
 * matchesAlt, accept another HashKey only when both values are null or both are equal and the
 * stored hashes agree, so keys that equals accepts have equal hash codes. hashCodeOf and
 * identityHash return Object's identity hash instead.
 */
package unnamed;

public class HashKey {

    static final int SHIFT_AMOUNT = 12;
    public Object value;
    static final int MASK_24BIT = 16777215;
    public final int hash;
    static final int SHIFT_SMALL = 5;

    @Override
    public boolean equals(Object object) {
        try {
            if (!(object instanceof HashKey)) {
                return false;
            } else {
                HashKey paramHashKey = (HashKey) object;
                // Null-ness must match on both sides before the values are compared, so the value
                // comparison below never runs on a null.
                if (paramHashKey.value == null && null != value) {
                    return false;
                } else if (null == value && null != paramHashKey.value) {
                    return false;
                } else {
                    // Both stored hashes go through the same odd multiplier, which is one-to-one
                    // on 32-bit ints, so this is true exactly when the stored hashes are equal.
                    return paramHashKey.hash * -1154766611 == -1154766611 * hash && (value == null || paramHashKey.value.equals(value));
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wv.equals(" + ')');
        }
    }

    public HashKey(int hash, Object value) {
        // The multiplied value is what hashCode returns and what equals compares, so two keys
        // built from the same int agree.
        this.hash = -625937179 * hash;
        this.value = value;
    }

    public HashKey(int hash) {
        // Leaves value null, so this key equals only keys with a null value and the same hash.
        this.hash = -625937179 * hash;
    }

    public boolean matches(Object object) {
        if (!(object instanceof HashKey)) {
            return false;
        } else {
            HashKey paramHashKey = (HashKey) object;
            if (paramHashKey.value == null && null != value) {
                return false;
            } else if (null == value && null != paramHashKey.value) {
                return false;
            } else {
                return paramHashKey.hash * -1154766611 == -1154766611 * hash && (value == null || paramHashKey.value.equals(value));
            }
        }
    }

    public static int hashCodeOf(HashKey key) {
        if (key == null) {
            key.hashCode();
        }
        // Returns Object's identity hash, not the stored hash, so it need not match for two keys
        // that equals accepts.
        return key.baseHash();
    }

    public static void clearPoly(Actor actor) {
        if (actor == null) {
            actor.getCanvasTilePoly();
        }
        // Sets canvasPoly to null.
        actor.canvasPoly = null;
    }

    public static Frame2 getHolder(ProfileTable table) {
        return table.data;
    }

    @Override
    public int hashCode() {
        try {
            return hash;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wv.hashCode(" + ')');
        }
    }

    public boolean matchesAlt(Object object) {
        if (!(object instanceof HashKey)) {
            return false;
        } else {
            HashKey other = (HashKey) object;
            if (other.value == null && null != value) {
                return false;
            } else if (null == value && null != other.value) {
                return false;
            } else {
                return other.hash * -1154766611 == -1154766611 * hash && (value == null || other.value.equals(value));
            }
        }
    }

    public int identityHash() {
        // Object's identity hash, independent of hash and value.
        return super.hashCode();
    }

    private int baseHash() {
        return super.hashCode();
    }
}
