/*
 * A static java.awt.Font reference, null until something assigns it.
 */
package unnamed;

import java.awt.Font;

/** Holds the font the loading screen draws its text with. */
public class WorldListHelper {
	static Font loadingFont;
}
