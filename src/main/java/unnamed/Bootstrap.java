/*
 * Lazily initialises SplatRenderer's palette, testing for null so that repeated calls leave an
 * already built palette untouched.
 */
package unnamed;

/** Makes sure shared rendering state is loaded before a SplatRenderer is built. */
public class Bootstrap {
	/**
	 * Fills SplatRenderer.palette, the only shared state its drawing reads, on first use.
	 */
	static void ensureLoaded(byte guard) {
		if (SplatRenderer.palette == null) {
			SplatRenderer.initPalette();
		}
	}
}
