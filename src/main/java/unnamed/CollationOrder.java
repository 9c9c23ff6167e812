/*
 * Three constants with no state of their own, so code tells orders apart only by reference, as
 * Config.normalizeChar does when it compares against SPANISH.
 */
package unnamed;

/**
 * How text is ordered when compared: SPANISH sorts 'ñ' after 'n', REVERSED compares from the end.
 * markRegion is a stand-in for the 2D output's mark of a drawn screen area.
 */
public class CollationOrder {
	static final CollationOrder SPANISH = new CollationOrder();
	static final CollationOrder REVERSED = new CollationOrder();
	/**
	 * No special ordering; the chat-packet builders take it for plain text.
	 */
	static final CollationOrder PLAIN = new CollationOrder();

	/**
	 * Package-private, so new orders can only be made in this package; each constant is a distinct
	 * instance.
	 */
	CollationOrder() {
	}

	/**
	 * Stand-in for the 2D output: marks a screen area as drawn so it is copied out with the
	 * frame. The frame here is always copied whole, so nothing is recorded.
	 */
	static void markRegion(int x, int y, int width, int height, int guard) {
	}
}
