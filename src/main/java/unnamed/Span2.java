/*
 * Holds two final object references fixed at construction, plus two static fields that other code
 * fills and reads.
 */
package unnamed;

/**
 * A pair of values, such as the start and end of a text range or the x and y of a point.
 * Also holds the loading-screen font metrics and the world list.
 */
public class Span2 {
	/**
	 * Metrics of the font the loading screen draws its text with.
	 */
	static java.awt.FontMetrics fontMetrics;
	/**
	 * The worlds of the world list, in the order the list shows them.
	 */
	static WorldEntry[] worlds;
	final Object first;
	final Object second;

	Span2(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
