/*
 * One static AWT image for drawing the loading bar; it is null until assigned.
 */
package unnamed;

import java.awt.Image;

/** Holds the off-screen image the loading bar is drawn into. */
public class ProgressBarCache {
	static Image image;
}
