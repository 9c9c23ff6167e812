/*
 * Carries one queued HTTP request. The URL is fixed at construction, and the worker fills the two
 * volatile fields while the game thread polls isDone and then reads getBytes. Because data is
 * written before responseCode, a reader that sees a nonzero responseCode through that volatile
 * read also sees the data stored before it.
 */
package unnamed;

import java.net.URL;

/**
 * One HTTP request queued on an AsyncUrlFetcher: the worker stores the response bytes in data (null
 * on failure) and then the status in responseCode, stored scaled (written as code * 1986590091).
 * The request is done once responseCode is set. Also holds a few unrelated statics.
 */
public class Node2 {

	/** Status used when there is no HTTP status (-1), stored scaled: read as defaultCode * 542409307. */
	static int defaultCode = -2054217171;

	/** Same value as defaultCode, for the fetcher's second reader. */
	static int fallbackCode = -2054217171;

	final URL url;

	volatile byte[] data;

	volatile int responseCode;

	Node2(URL url) {
		this.url = url;
	}

	/**
	 * True once the worker has stored a status; every finished request has one, -1 included.
	 */
	public boolean isDone(int check) {
		return this.responseCode != 0;
	}

	/**
	 * The response bytes; null until done, and after a failed request.
	 */
	public byte[] getBytes(int check) {
		return this.data;
	}

	/**
	 * The value as decimal text, for the "%1" of a definition's name. The flag is not read here.
	 */
	public static String formatValue(int value, boolean flag, int check) {
		// Negative values keep their sign: -5 gives "-5".
		return Integer.toString(value);
	}

	/**
	 * Run first in the reset for a reload, after the connection closes
	 * (ClientBootstrap.resetClientForReload). What it resets is not shown in the code, so it does
	 * nothing yet.
	 */
	static void resetAll(int guard) {
	}

	/**
	 * Tells the player that name is already on the friend list.
	 */
	public static void notifyAlreadyFriend(String name, int check) {
		// Nothing is inserted between name and the suffix, so any separator must be part of the
		// suffix. A null name gives the text null.
		GameMessages.show(new StringBuilder().append(name).append(GameConstants.alreadyFriendSuffix).toString(), 25568921);
	}
}
