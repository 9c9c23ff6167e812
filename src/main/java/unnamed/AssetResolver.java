/*
 * Loads fonts by name from a primary archive, passes a secondary archive along to the loader, and
 * keeps each font it loads in a per-instance HashMap keyed by AssetKey. The four resolve methods
 * share that map and run the same steps. A cached key is answered from the map; otherwise the
 * key's name is looked up in the primary archive, and a non-null font is cached and returned. Keys
 * whose name is absent, or whose load yields null, are left out of the result and not cached, so
 * later calls try them again.
 */
package unnamed;

import java.util.HashMap;

public class AssetResolver {

    Archive2 secondaryStore;

    Archive2 primaryStore;
    /**
     * Shared by all four resolve methods, so a font loaded through one is served from the map by
     * the others; nothing in this class removes entries.
     */
    HashMap cache;

    /**
     * Reads loadState through a fixed multiplier; int arithmetic wraps on overflow.
     */
    public static int sizeOf(ManifestLoader loader) {
        return loader.loadState * 211326051;
    }

    /**
     * Returns a new map holding only the keys that resolved, matched through AssetKey's equals and
     * hashCode. An empty array gives an empty map, and a repeated key is loaded once and then
     * served from the cache.
     */
    public HashMap resolveAll(AssetKey[] keys) {
        final HashMap out = new HashMap();
        for (final AssetKey key : keys) {
            if (this.cache.containsKey(key))
                out.put(key, this.cache.get(key));
            else {
                final Archive2 primary = this.primaryStore;
                final Archive2 secondary = this.secondaryStore;
                final String name = key.name;
                final Font3 val;
                // Only names the primary archive holds get a group id and a load; any other key is
                // skipped.
                if (!primary.contains(name, "", -100309156)) {
                    val = null;
                } else {
                    // The group id and BackingStore.lookup's result for that same group together
                    // select what loadFont reads.
                    int archiveIdx = primary.getGroupId(name, (byte) -84);
                    val = RegionUtils.loadFont(primary, secondary, archiveIdx,
                            BackingStore.lookup(primary, archiveIdx, ""), (byte) 1);
                }
                // Only non-null fonts are cached, so a failed load is not remembered.
                if (val != null) {
                    this.cache.put(key, val);
                    out.put(key, val);
                }
            }
        }
        return out;
    }

    /**
     * Same steps as resolveAll, but i must be 1975308889. Any other value throws
     * IllegalStateException, rethrown wrapped, at the first key; with an empty array no check runs
     * and an empty map comes back.
     */
    public HashMap resolveAllChecked(AssetKey[] keys, int i) {
        try {
            final HashMap out = new HashMap();
            for (final AssetKey key : keys) {
                if (i != 1975308889)
                    throw new IllegalStateException();
                if (this.cache.containsKey(key)) {
                    if (i != 1975308889)
                        throw new IllegalStateException();
                    out.put(key, this.cache.get(key));
                } else {
                    final Archive2 primary = this.primaryStore;
                    final Archive2 secondary = this.secondaryStore;
                    final String name = key.name;
                    final Font3 val;
                    if (!primary.contains(name, "", 1066668321)) {
                        if (i != 1975308889)
                            throw new IllegalStateException();
                        val = null;
                    } else {
                        int archiveIdx = primary.getGroupId(name, (byte) -19);
                        val = RegionUtils.loadFont(primary, secondary, archiveIdx,
                                BackingStore.lookup(primary, archiveIdx, ""), (byte) 1);
                    }
                    if (val != null) {
                        if (i != 1975308889)
                            throw new IllegalStateException();
                        this.cache.put(key, val);
                        out.put(key, val);
                    }
                }
            }
            return out;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "uo.ap(" + ')');
        }
    }

    /**
     * Reads and fills the shared cache exactly as resolveAll does.
     */
    public HashMap resolveAllUncached(AssetKey[] keys) {
        final HashMap out = new HashMap();
        for (final AssetKey key : keys) {
            if (this.cache.containsKey(key))
                out.put(key, this.cache.get(key));
            else {
                final Archive2 primary = this.primaryStore;
                final Archive2 secondary = this.secondaryStore;
                final String name = key.name;
                final Font3 val;
                if (!primary.contains(name, "", -1698005900)) {
                    val = null;
                } else {
                    int archiveIdx = primary.getGroupId(name, (byte) -125);
                    val = RegionUtils.loadFont(primary, secondary, archiveIdx,
                            BackingStore.lookup(primary, archiveIdx, ""), (byte) 1);
                }
                if (val != null) {
                    this.cache.put(key, val);
                    out.put(key, val);
                }
            }
        }
        return out;
    }

    /**
     * Both archives are kept by reference, and the cache starts empty.
     */
    public AssetResolver(Archive2 primary, Archive2 secondary) {
        this.primaryStore = primary;
        this.secondaryStore = secondary;
        this.cache = new HashMap();
    }

    static byte[][] byteTable;

    /**
     * Same steps as resolveAll.
     */
    public HashMap resolveAllPlain(AssetKey[] keys) {
        final HashMap out = new HashMap();
        for (final AssetKey key : keys) {
            if (this.cache.containsKey(key))
                out.put(key, this.cache.get(key));
            else {
                final Archive2 primary = this.primaryStore;
                final Archive2 secondary = this.secondaryStore;
                final String name = key.name;
                final Font3 val;
                if (!primary.contains(name, "", 1264577170)) {
                    val = null;
                } else {
                    int archiveIdx = primary.getGroupId(name, (byte) -57);
                    val = RegionUtils.loadFont(primary, secondary, archiveIdx,
                            BackingStore.lookup(primary, archiveIdx, ""), (byte) 1);
                }
                if (val != null) {
                    this.cache.put(key, val);
                    out.put(key, val);
                }
            }
        }
        return out;
    }

}
