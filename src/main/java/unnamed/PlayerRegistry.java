/*
 * Writes a player straight into a table slot without any occupancy check; the index must lie
 * inside the table.
 */
package unnamed;

/** Puts a player into a world view's player table. */
public class PlayerRegistry {

	// Stores player in slot index of table, replacing whoever was there.
	static void register(ActorTable table, Player player, int index) {
		table.actors[index] = player;
	}

}
