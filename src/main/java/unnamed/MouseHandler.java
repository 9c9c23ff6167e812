/*
 * Listens for mouse movement, buttons and canvas focus through one shared instance, and writes
 * everything into static fields the game reads. Every event updates the last position and time. A
 * press also sets the held button and files itself as the pending click, which takeClick hands out
 * once and clears. A release or a loss of focus clears the held button.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The mouse listener on the game canvas: it keeps the last position and its time, the pressed
 * button, the last press not yet taken by the tick, and the mouse mode.
 */
public class MouseHandler implements MouseListener, MouseMotionListener, FocusListener {
	/**
	 * The one listener object; its monitor also guards the pending click.
	 */
	static MouseHandler instance = new MouseHandler();
	static int lastX; // * -41687009
	static int lastY; // * -1952176513
	static long lastTime; // * -6000464207886188825L
	// The button held down (MouseEvent.getButton), 0 when none.
	static int state;
	static int mode; // written * -257712179
	// Dropped on a static cache reset (ClientState2).
	static Object buffer;
	// The last press the tick has not taken (takeClick): its button, 0 for none, and where.
	static int clickButton;
	static int clickX;
	static int clickY;

	// Records where the mouse is and when it was seen there.
	static void record(MouseEvent event) {
		// Each coordinate and the time are stored multiplied by a constant, so these fields don't
		// hold plain pixels or milliseconds, unlike clickX and clickY.
		lastX = event.getX() * -967732257;
		lastY = event.getY() * 535927167;
		lastTime = System.currentTimeMillis() * 6724482516889023703L;
	}

	@Override
	public final void mouseMoved(MouseEvent event) {
		record(event);
	}

	@Override
	public final void mouseDragged(MouseEvent event) {
		record(event);
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		record(event);
		state = event.getButton();
		// A second press before takeClick replaces the first, so only the latest press is kept.
		synchronized (instance) {
			clickButton = event.getButton();
			clickX = event.getX();
			clickY = event.getY();
		}
	}

	/**
	 * The button of the last press not yet taken, 0 for none; clickX and clickY say where it was.
	 */
	static int takeClick() {
		synchronized (instance) {
			// The read and the clear happen under one lock, so each press is handed out at most
			// once.
			int button = clickButton;
			clickButton = 0;
			return button;
		}
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		record(event);
		state = 0;
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
	}

	@Override
	public final void mouseEntered(MouseEvent event) {
		record(event);
	}

	@Override
	public final void mouseExited(MouseEvent event) {
		record(event);
	}

	@Override
	public final void focusGained(FocusEvent event) {
	}

	// A button held when focus goes is never released here, so it is cleared now.
	@Override
	public final void focusLost(FocusEvent event) {
		state = 0;
	}
}
