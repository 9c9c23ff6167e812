/*
 * Subclasses supply the three tests. The base only stores the entity type and layer, in multiplied
 * form, for them to compare against.
 */
package unnamed;

/**
 * A test of whether a tile position is a wanted target; EntityMatcher matches by entity type and
 * layer.
 */
public abstract class Matcher {

	/** Entity type to match; stored multiplied, read as entityType * -1407500511. */
	int entityType;
	/** Layer to match; stored multiplied, read as layer * -475324681. */
	int layer;

	/**
	 * Returns whether the position (x, z, y) on tile matches.
	 */
	protected abstract boolean matches(int x, int z, int y, Tile tile, int guard);

	protected abstract boolean matchesTile(int x, int z, int y, Tile tile);

	protected abstract boolean matchesPlane(int x, int z, int y, Tile tile);
}
