/*
 * Plain data holder; the nested Bounds carries the capacity, and the static archive slot is
 * separate from any instance.
 */
package unnamed;

/**
 * A store holding count entries (read as count * -811791685) within the capacity of its limits
 * (read as capacity * 398250717). The name also holds the archive sprites and map regions are
 * read from.
 */
public class CacheStore {

	static Archive2 instance;
	int count;
	Bounds limits;

	/**
	 * The limits of a store.
	 */
	static class Bounds {

		int capacity;
	}
}
