/*
 * Holds the fetch settings (name, key and secret), which configure sets together, along with the
 * Source whose Response is read and a Handle to release. The three nested interfaces define those
 * collaborators, and the holder itself only stores references to them.
 */
package unnamed;

/** The configuration a ManifestLoader fetches: its request, the text it got back, and flags. */
public class ConfigHolder {
	/** A request whose response can be read once it is ready (RequestStatus.isReady). */
	public interface Source {
		Response getResponse(byte guard);
	}

	/** The response of a request. */
	public interface Response {
		int getStatusCode(byte guard);

		String getBody(byte guard);
	}

	/** A resource the holder keeps until it is released (RegionUtils.releaseHandle). */
	public interface Handle {
		void release(int guard);
	}

	/**
	 * Null until assigned. Nothing in this class calls getResponse on it.
	 */
	Source source;
	// The body of the first successful response; empty until then.
	String stringValue = "";
	int pendingFlags; // * 638506557
	Handle handle;
	String name;
	String key;
	String secret;

	/** Sets the name, key and secret the holder fetches with. */
	static void configure(ConfigHolder holder, String name, String key, String secret, byte guard) {
		// All three fields are overwritten as given, with no null checks, so a later call replaces
		// an earlier one entirely.
		holder.name = name;
		holder.key = key;
		holder.secret = secret;
	}

	/**
	 * Applies the pending flags. Nothing sets pendingFlags and the flags' meaning is not in the
	 * code, so it does nothing.
	 */
	void applyFlags(int guard) {
	}

	/** Only called on a null holder (PlayerSync.sendMessage), so the code shows nothing it clears. */
	void clear() {
	}

	/**
	 * Adds a message of a type. Its only caller (PlayerSync.sendMessage) is never called and where
	 * a holder keeps messages is not in the code, so it does nothing.
	 */
	void addMessage(int type, String text, byte guard) {
	}
}
