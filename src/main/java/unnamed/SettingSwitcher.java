package unnamed;

/** Switches the frame buffer to another detail level. */
public class SettingSwitcher {
	/** Not yet clear from the files; the start issue fills it. */
	static void switchSetting(Object frameBuffer, int level, byte guard) {
	}
}
