package unnamed;

/** A session with the server, holding its connection. */
public class Session {
	PacketWriter connection;

	/** Drops the connection. */
	void reset() {
		// Only the reference is dropped; the writer is not closed here.
		this.connection = null;
	}
}
