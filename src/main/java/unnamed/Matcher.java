package unnamed;

/**
 * A test of whether a tile position is a wanted target; EntityMatcher matches by entity type and
 * layer.
 */
public abstract class Matcher {

	/**
	 * Returns whether the position (x, z, y) on tile matches.
	 */
	protected abstract boolean matches(int x, int z, int y, Tile tile, int guard);

	protected abstract boolean matchesTile(int x, int z, int y, Tile tile);

	protected abstract boolean matchesPlane(int x, int z, int y, Tile tile);
}
