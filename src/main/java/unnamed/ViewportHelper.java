/*
 * The constructor stores each value times its own factor, and multiplying by the matching read
 * factor above restores it. Each tick, updateViewport walks the view's npc index list and adds
 * every npc standing inside the view to the view's scene.
 */
package unnamed;

/**
 * A model's bounding box for the pick test: centre and half extents, each stored multiplied
 * (read as centerX * 513748147, centerY * 934249539, centerZ * -391804225, extentX * 834848893,
 * extentY * 1653333789, extentZ * -1902189619). The name also holds the npcs' step of the scene
 * each tick.
 */
public class ViewportHelper {

	int centerX;
	int centerY;
	int centerZ;
	int extentX;
	int extentY;
	int extentZ;

	ViewportHelper(int centerX, int centerY, int centerZ, int extentX, int extentY, int extentZ) {
		this.centerX = centerX * -1569496453;
		this.centerY = centerY * 1311631467;
		this.centerZ = centerZ * -581245633;
		this.extentX = extentX * -603787051;
		this.extentY = extentY * 1834081077;
		this.extentZ = extentZ * 1237893381;
	}

	/**
	 * Adds the npcs of view to its scene for this tick, the first pass (before the other players)
	 * or the second (after them): each npc on a tile of the view goes in at the ground height
	 * there, tagged as an npc (kind 1; players are 0, locations 2, world entities 4). Which npcs go
	 * in the first pass is not shown, so all go in the second; nor is how an npc faces, so 0.
	 */
	static void updateViewport(Actor3 view, boolean firstPass, byte guard) {
		if (firstPass) {
			return;
		}
		int plane = view.plane * 792933123;
		for (int i = 0; i < view.npcIndices.size((short) 0); ++i) {
			int index = view.npcIndices.getAt(i, (byte) 0);
			Actor npc = (Actor) view.npcs.get(index);
			int x = npc.x * 1601824715;
			int y = npc.y * -1516248195;
			// Positions are in 128ths of a tile, so x >> 7 is the tile; x 1000 is tile 7. The x >=
			// 0 test keeps negative positions out, because their shifted value would pass the
			// upper bound.
			if (x >= 0 && x >> 7 < view.width * 1099364355 && y >= 0 && y >> 7 < view.height * 583189071) {
				// The tag carries kind 1, the npc's index and the view's id, so the scene entry
				// names this npc in this view.
				long tag = PathCalculator.computeTag(0, 0, 0, 1, false, index, view.id * -139155621, 0);
				view.scene.addEntity(plane, x, y, TerrainHeight.getTileHeight(view, x, y, plane, (short) 206), 60, npc, 0, tag, false);
			}
		}
	}
}
