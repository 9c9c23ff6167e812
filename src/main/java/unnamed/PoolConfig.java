package unnamed;

/** Sets up the buffer pools when BufferPool2 is loaded. */
public class PoolConfig {
	/**
	 * Run once from BufferPool2's static block. The extra tiers it would set up (CacheSizes.sizes,
	 * CacheCounts.counts, PlayerSync.tileData) are set nowhere in the code, and their sizes and
	 * counts are not in it (BufferPool2.setSizesProfileD lists the four built-in sizes in
	 * poolSizes, which nothing reads), so nothing is set up and only the built-in tiers pool.
	 */
	static void initialize(int guard) {
	}
}
