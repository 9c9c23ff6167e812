package unnamed;

/** Loads interface groups into GamePreferences.cachedInstance. */
public class InterfaceLoader {

	/**
	 * Whether group is loaded. The widget file format is not shown in the code, so nothing is read
	 * here: a group that is not loaded yet stays so, and this gives false.
	 */
	static boolean load(int group, int guard) {
		return GamePreferences.cachedInstance.isLoaded(group, (byte) 0);
	}
}
