/*
 * A queued disk job node: kind picks store or load, key addresses the data, and callback or group
 * receives the result.
 */
package unnamed;

/**
 * A disk job for RequestWorker: kind 0 stores data under key through the callback, kind 1 loads
 * the bytes stored under key (for the file group that asked).
 */
public class Request extends LinkedNode {

	/**
	 * Read as kind * 960110547.
	 */
	int kind;
	/**
	 * Key under which the data is stored or loaded.
	 */
	long key;
	byte[] data;
	Callback callback;
	FileGroup group;

	/**
	 * Gives the kind found for an id back as its definition.
	 */
	static Object resolve(ArrayKind kind, byte guard) {
		// Returns its argument unchanged, only typed as Object.
		return kind;
	}
}
