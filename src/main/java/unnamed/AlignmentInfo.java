/*
 * Carries one alignment code that sprite placement reads.
 */
package unnamed;

/** How a sprite is aligned horizontally: type 0 centred, 1 on its left edge, other values right. */
public class AlignmentInfo {
	int type;
}
