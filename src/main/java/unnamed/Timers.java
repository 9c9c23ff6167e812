/*
 * A shared static counter that starts at zero, Java's default for an int.
 */
package unnamed;

/**
 * Holds the elapsed counter that CurveLoadRangeTask resets.
 */
public class Timers {

	static int elapsed;
}
