/*
 * Holds the RotatedBounds a player is drawn in; the field is null until it is set.
 */
package unnamed;

/**
 * A player's screen info: the rotated bounds it is drawn in.
 */
public class PlayerInfo {
	RotatedBounds bounds;
}
