/*
 * A plain position record with static and instance getters, plus a static noise function that
 * weights nine hashed lattice values.
 */
package unnamed;

/**
 * Position of a world entity in the view that holds it: fine x and y, plane, whether it is
 * active, and a hash of it. Also holds the smoothed lattice noise used for terrain heights.
 */
public class MathUtil {

	int x;
	int y;
	int plane;
	boolean active;
	/** Stored multiplied; read as hashValue * 1443438447. */
	int hashValue;

	static int getX(MathUtil position, byte guard) {
		return position.x;
	}

	int getY(int guard) {
		return this.y;
	}

	static int planeOf(MathUtil position, byte guard) {
		return position.plane;
	}

	/**
	 * The x coordinate, which callers add to the view's base x.
	 */
	static int coordinateOf(MathUtil position, byte guard) {
		// Returns the same field as getX.
		return position.x;
	}

	/**
	 * Lattice noise at (x, y), 0..255, smoothed over the neighbours: a quarter from the point, an
	 * eighth from each of the four sides and a sixteenth from each of the four corners, from
	 * FriendEntry.hashKey.
	 */
	static int noise(int x, int y, int guard) {
		// The weights 1/16 for each of four corners, 1/8 for each of four sides and 1/4 for the
		// centre sum to 1. Each group sum is divided as a whole: if every hash is 100, the result
		// is 400 / 16 + 400 / 8 + 100 / 4 = 25 + 50 + 25 = 100.
		int corners = FriendEntry.hashKey(x - 1, y - 1, (short) 0) + FriendEntry.hashKey(x + 1, y - 1, (short) 0)
				+ FriendEntry.hashKey(x - 1, y + 1, (short) 0) + FriendEntry.hashKey(x + 1, y + 1, (short) 0);
		int sides = FriendEntry.hashKey(x - 1, y, (short) 0) + FriendEntry.hashKey(x + 1, y, (short) 0)
				+ FriendEntry.hashKey(x, y - 1, (short) 0) + FriendEntry.hashKey(x, y + 1, (short) 0);
		int center = FriendEntry.hashKey(x, y, (short) 0);
		return corners / 16 + sides / 8 + center / 4;
	}
}
