package unnamed;

/**
 * Holds the sizes of the pooled byte-array tiers, the model archive and a shared buffer.
 */
public class CacheSizes {

	static int[] sizes;
	static Archive2 instance;
	static Object buffer;
}
