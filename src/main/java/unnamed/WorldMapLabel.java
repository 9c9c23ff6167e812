/*
 * The constructor stores width and height multiplied; read them back with the factor noted at each
 * field.
 */
package unnamed;

/** The text label of a world-map icon, with the size of the box it takes on the map. */
public class WorldMapLabel {
	final String text;
	// Read as width * -254153767.
	int width;
	// Read as height * 1793098319.
	int height;

	WorldMapLabel(String text, int width, int height) {
		this.text = text;
		this.width = width * 2138694761;
		this.height = height * 1437291695;
	}

	// Sorts ids by their keys, ascending, moving each id with its key.
	static void sortByKey(float[] keys, int[] ids, int guard) {
		// The sort covers indices 0 to keys.length - 1 of both arrays.
		SpotAnimation3.sortByFloatKey(keys, ids, 0, keys.length - 1, -1214749373);
	}
}
