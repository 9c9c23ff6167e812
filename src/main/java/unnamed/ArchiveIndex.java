/*
 * Holds a renderer's region range, stored multiplied, plus two static helpers. One classifies a
 * menu action number as a player action. The other walks the ground-item list at one plane and
 * position of the client world view, asks each item for its model and discards the result.
 */
package unnamed;

/**
 * The range of map regions a world-map renderer covers: start region and size, each stored
 * multiplied (startX * -461915513, startY * -1761956193, width * -2126470515, height * 1866073183).
 * The name also holds the sound-effect archive and the test for player menu actions.
 */
public class ArchiveIndex {

	static Archive2 soundEffects;
	final WorldMapDataRenderer owner;
	int startX;
	int startY;
	int width;
	int height;

	ArchiveIndex(WorldMapDataRenderer owner) {
		this.owner = owner;
	}

	/**
	 * True for the menu actions aimed at a player: item and spell on player (14, 15) and the
	 * player options (44 to 51).
	 */
	static boolean isPlayerOp(int action, byte guard) {
		// Example: 47 falls inside 44 to 51 and gives true, while 43, 52 and 16 all give false.
		return action == 14 || action == 15 || action >= 44 && action <= 51;
	}

	/**
	 * Called when the items on tile x, y of plane changed (LocationManager). Stand-in for the
	 * rebuild of the tile's item pile in the scene, which keeps no piles in this project
	 * (CollisionMap): the items still there are asked for their models (from their item
	 * definitions), as the pile's draw would, and nothing is kept.
	 */
	static void refreshTile(int plane, int x, int y, int guard) {
		LinkedList2 items = client.worldView.groundItems[plane][x][y];
		// A tile with no items has a null list, so nothing is walked.
		if (items != null) {
			for (GroundItem item = (GroundItem) items.first(); item != null; item = (GroundItem) items.next()) {
				item.getModel();
			}
		}
	}
}
