package unnamed;

/**
 * Constant holder whose constructor always throws.
 */
public class CacheLimits {

	/**
	 * Duration of three years expressed in seconds.
	 */
	public static final long THREE_YEARS_SECONDS = 94608000L;

	static final int MAX_ENTRIES = 475000;

	static final int BUFFER_SIZE = 256;

	CacheLimits() throws Throwable {
		throw new Error();
	}
}
