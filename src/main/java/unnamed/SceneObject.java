package unnamed;

/**
 * An interface group opened under a widget (a sub-interface), kept in the client's tables keyed
 * by the parent widget id. Also holds the left title-screen image.
 */
public class SceneObject extends LinkedNode {

	/** The opened interface group; stored multiplied, read as groupId * -450283911. */
	int groupId;

	/** How the group is attached (0 and 3 are removed on reset); read as kind * -2106237637. */
	int kind;

	/** The left half of the title-screen image. */
	static Sprite leftImage;

}
