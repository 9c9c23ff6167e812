package unnamed;

/** Switches the frame buffer to another detail level. */
public class SettingSwitcher {
	/**
	 * Called when the music volume leaves 0 (InterpolatedPath.setActiveLevel), with the new
	 * volume as level. What it does with WindowState.frameBuffer is not in the code (nothing sets
	 * that field), so nothing is switched.
	 */
	static void switchSetting(Object frameBuffer, int level, byte guard) {
	}
}
