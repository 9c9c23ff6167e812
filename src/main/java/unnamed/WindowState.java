package unnamed;

/** Holds the frame buffer SettingSwitcher switches. */
public class WindowState {
	static Object frameBuffer;
}
