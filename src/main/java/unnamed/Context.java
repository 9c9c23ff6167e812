package unnamed;

/** The world map (WorldMapHolder.worldMap): its zoom, the position it shows, and its menu options. */
public class Context {
	/** Where the map writes pending output (ChannelState.flushBuffer). */
	public interface Output {
		void flush(int guard);
	}

	Output output;
	float zoom;
	int plane;
	int x;
	int y;

	float getWorldMapZoom() {
		return this.zoom;
	}

	/** Moves the map to a plane and tile. */
	void setPosition(int plane, int x, int y, boolean flag, int guard) {
		this.plane = plane;
		this.x = x;
		this.y = y;
	}

	/**
	 * Redraws the map after its position changed. Nothing sets WorldMapHolder.worldMap and the
	 * map's drawing is not in the code, so it does nothing.
	 */
	static void refresh(Context map, int guard) {
	}

	/**
	 * Handles world-map menu options 1008 to 1012. What each option does is not in the code, so it
	 * does nothing.
	 */
	static void handleMenuOption(Context map, int opcode, int id, PackedLocation from, PackedLocation to, byte guard) {
	}
}
