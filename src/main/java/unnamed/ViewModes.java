/*
 * An enum with one constant, STANDARD, whose ordinal is 0.
 */
package unnamed;

/** The modes the game view can be in. */
public enum ViewModes {
	STANDARD;
}
