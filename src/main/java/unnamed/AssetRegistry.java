/*
 * Keeps one shared, untyped reference to the asset entries.
 */
package unnamed;

/**
 * Holds the asset entries dropped when the caches are cleared.
 */
public class AssetRegistry {

	static Object entries;
}
