package unnamed;

/** Makes sure shared rendering state is loaded before a SplatRenderer is built. */
public class Bootstrap {
	/**
	 * Fills SplatRenderer.palette, the only shared state its drawing reads, on first use. The
	 * 2000-entry ramp is taken: initPalette's size constant is negative and would throw.
	 */
	static void ensureLoaded(byte guard) {
		if (SplatRenderer.palette == null) {
			SplatRenderer.initSmallPalette();
		}
	}
}
