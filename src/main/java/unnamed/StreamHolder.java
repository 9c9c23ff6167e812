/*
 * Two static archive slots shared program-wide, which the curve loaders read.
 */
package unnamed;

/**
 * Holds the two archives the curve loaders read.
 */
public class StreamHolder {

	static Archive2 primary;
	static Archive2 secondary;
}
