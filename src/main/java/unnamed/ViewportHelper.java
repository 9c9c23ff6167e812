package unnamed;

/**
 * A model's bounding box for the pick test: centre and half extents, each stored multiplied
 * (read as centerX * 513748147, centerY * 934249539, centerZ * -391804225, extentX * 834848893,
 * extentY * 1653333789, extentZ * -1902189619).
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
	 * Adds the npcs of view to its scene for this frame, the first pass (before the other players)
	 * or the second (after them). Stand-in: the scene keeps no entities in this project
	 * (CollisionMap), and which npcs go in which pass is not shown, so nothing is added.
	 */
	static void updateViewport(Actor3 view, boolean firstPass, byte guard) {
	}
}
