package unnamed;

/** Reads label entries of animation definitions, and holds the session id and the pick centre. */
public class FrameInfoReader {
	// The session id of the login; blank counts as missing.
	static String sessionId;
	static int pickCenterX; // * -1768702051

	/** The value script op 5019 pushes for an index. Not yet clear from the files; the start issue fills it. */
	static int getFrameInfo(int index, int guard) {
		return 0;
	}
}
