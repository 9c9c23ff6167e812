package unnamed;

/**
 * Holds the resource entries dropped when the caches are cleared.
 */
public class ResourceIndex {

	/**
	 * Typed as Object; dropped when the caches are cleared.
	 */
	static Object entries;
}
