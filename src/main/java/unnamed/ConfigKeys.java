/*
 * Static login-screen fields shared across the client; gameState and offsetX are stored
 * multiplied, so writers such as DisplayManager.setState scale the value on the way in.
 */
package unnamed;

/** Login-screen values: the game state, the screen's x offset, the date fields and a few flags. */
public class ConfigKeys {
	static String label;
	static int gameState; // * -63164875
	static boolean dirty;
	static int offsetX; // * -558458943
	// The parts of the date of birth the player typed.
	static String[] dateParts;
	// The preferences setting whose presence picks the primary login mode (name chosen here).
	static String loginSetting = "login_primary";
}
