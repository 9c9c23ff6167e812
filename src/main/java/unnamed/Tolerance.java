/*
 * A shared static float; it is 0.0f until assigned.
 */
package unnamed;

/**
 * Holds the small margin ManifestLoader adds to a distance before testing its sign.
 */
public class Tolerance {

	static float epsilon;
}
