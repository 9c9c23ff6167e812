/*
 * Two camera helpers with no state: zoomDistance returns its input distance unchanged, and
 * requestTeleport has an empty body, so calling it changes nothing.
 */
package unnamed;

/** The camera helpers of the scene draw: the zoom distance and the staff teleport request. */
public class CameraMath {

	/**
	 * The camera's distance from its focus for the given base distance and viewport height. The
	 * code shows no rule that scales it by the viewport, so the base distance is used as it is.
	 */
	static int zoomDistance(int distance, int viewportHeight, byte guard) {
		return distance;
	}

	/**
	 * Asks for the local player to be moved to the world tile x, y on plane. The packet for it is
	 * not in the code, so nothing is sent.
	 */
	static void requestTeleport(int x, int y, int plane, boolean keepPlane, int guard) {
	}

}
