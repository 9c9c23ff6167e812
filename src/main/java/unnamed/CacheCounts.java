/*
 * One static array shared by the pool code, indexed by tier.
 */
package unnamed;

/**
 * Holds the number of pooled byte arrays in each CacheSizes tier.
 */
public class CacheCounts {

	static int[] counts;
}
