package unnamed;

/** Reads label entries of animation definitions, and holds the session id and the pick centre. */
public class FrameInfoReader {
	// The session id of the login; blank counts as missing.
	static String sessionId;
	static int pickCenterX; // * -1768702051

	/**
	 * Reads one entry, or null. The entry's byte layout is not yet clear from the files; the start
	 * issue fills it (until then nothing is read).
	 */
	static WidgetTask read(PacketBuffer2 buffer, int guard) {
		return null;
	}

	/** The value script op 5019 pushes for an index. Not yet clear from the files; the start issue fills it. */
	static int getFrameInfo(int index, int guard) {
		return 0;
	}
}
