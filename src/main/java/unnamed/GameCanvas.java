/*
 * Forwards both paint and update straight to the owning component. Canvas's own update, which
 * clears the background first, is therefore never used.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

/** The canvas the game is drawn on; AWT's paint requests go on to the component that owns it. */
public final class GameCanvas extends Canvas {
	final Component component;

	GameCanvas(Component component) {
		this.component = component;
	}

	@Override
	public final void paint(Graphics g) {
		this.component.paint(g);
	}

	@Override
	public final void update(Graphics g) {
		this.component.update(g);
	}
}
