/*
 * Static holders for the login session id and a pick centre x, together with a value lookup for a
 * script op that always returns 0, whatever its index.
 */
package unnamed;

/** Reads label entries of animation definitions, and holds the session id and the pick centre. */
public class FrameInfoReader {
	// The session id of the login; blank counts as missing.
	static String sessionId;
	static int pickCenterX; // * -1768702051

	/**
	 * The value script op 5019 pushes for an int it pops. Op 5018 beside it gives the id of the
	 * message after an id (NamedValueNode.getTypeId); the message store also answers the id before
	 * one (ObjectStore.getPrevId) and the count of a type (ObjectStore.getCount), but which of them
	 * 5019 is (5017 is the other) is not in the code, so it gives 0.
	 */
	static int getFrameInfo(int index, int guard) {
		return 0;
	}
}
