/*
 * Decoded once from a buffer, then queried per tile. underlayColor always returns a paintable
 * colour; overlayColor returns -1 when the tile has no overlay to draw.
 */
package unnamed;

/**
 * The colours a world map is painted with: the background of tiles with no floor, and the colour
 * of each underlay and overlay id (id n at index n - 1; id 0 means none).
 */
public class MapTileContext {
	final int background;
	final int[] underlayColors;
	final int[] overlayColors;

	MapTileContext(int background, int[] underlayColors, int[] overlayColors) {
		this.background = background;
		this.underlayColors = underlayColors;
		this.overlayColors = overlayColors;
	}

	// Stream order: background (int), underlay count (short) and colours (ints), overlay count
	// (short) and colours (ints).
	static MapTileContext decode(PacketBuffer2 buffer) {
		int background = buffer.readInt(1687107415);
		// The count is an unsigned short, so a table holds at most 65535 colours. A count of 0
		// gives an empty table, and every id then falls to the default.
		int[] underlays = new int[buffer.readUnsignedShort(-1872360278)];
		for (int i = 0; i < underlays.length; ++i) {
			underlays[i] = buffer.readInt(1687107415);
		}

		int[] overlays = new int[buffer.readUnsignedShort(-1872360278)];
		for (int i = 0; i < overlays.length; ++i) {
			overlays[i] = buffer.readInt(1687107415);
		}

		return new MapTileContext(background, underlays, overlays);
	}

	// The colour of an underlay id; ids out of the table give the background.
	int underlayColor(int id) {
		// With three colours, id 1 reads index 0 and id 3 reads index 2, while id 0, id 4 or a
		// negative id all get the background.
		return id > 0 && id <= this.underlayColors.length ? this.underlayColors[id - 1] : this.background;
	}

	// The colour of an overlay id, or -1 for none.
	int overlayColor(int id) {
		return id > 0 && id <= this.overlayColors.length ? this.overlayColors[id - 1] : -1;
	}
}
