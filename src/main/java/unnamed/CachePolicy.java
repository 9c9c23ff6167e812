/*
 * An immutable tag that TimedCache consults on each access. Only DEFAULT is defined here, and mode
 * is kept in its stored form.
 */
package unnamed;

/**
 * How a bounded TimedCache ranks an entry on access: mode 0 ranks it by its latest access time,
 * mode 1 steps its rank by a fixed amount. mode is read as mode * -283230723.
 */
public class CachePolicy {

	/**
	 * Ranks entries by their latest access, so the least recently used one goes first.
	 */
	static final CachePolicy DEFAULT = new CachePolicy(0);
	final int mode;

	CachePolicy(int mode) {
		this.mode = mode * 1105823573;
	}
}
