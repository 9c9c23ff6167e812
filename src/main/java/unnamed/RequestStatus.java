/*
 * A single static check, polled to see whether a ConfigHolder.Source has answered.
 */
package unnamed;

/** Tells whether a request (ConfigHolder.Source) has its response yet. */
public class RequestStatus {

	/** True once the request's response is there to read. */
	static boolean isReady(ConfigHolder.Source source, int guard) {
		// Any non-null response counts as ready.
		return source.getResponse((byte) 0) != null;
	}
}
