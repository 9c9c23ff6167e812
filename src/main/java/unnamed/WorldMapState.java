/*
 * Keeps the map's shown zoom and wanted zoom as statics shared by all callers; repeated updateZoom
 * calls ease the first toward the second, e.g. from 1 toward 2 giving 1.1, 1.19, 1.271.
 */
package unnamed;

/** The world map's zoom: each update moves the shown zoom a step toward the zoom asked for. */
public class WorldMapState {
	static float zoom = 1.0F;
	static float targetZoom = 1.0F;

	// Moves zoom a tenth of the way to targetZoom, and onto it once within 0.001.
	static void updateZoom(int guard) {
		if (Math.abs(targetZoom - zoom) < 0.001F) {
			zoom = targetZoom;
		} else {
			zoom += (targetZoom - zoom) / 10.0F;
		}
	}
}
