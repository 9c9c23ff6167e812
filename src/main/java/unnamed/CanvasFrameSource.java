/*
 * Tracks which canvas the renderer is bound to. attach overwrites the binding every time, while
 * detach clears it only when given the current canvas, so a late detach from an old canvas leaves
 * the new binding in place. The frame getters always report zero.
 */
package unnamed;

import java.awt.Canvas;

/**
 * The shell's renderer (GameShell.renderer): bound to the current canvas, and moved to each new
 * canvas by the shell.
 */
public class CanvasFrameSource implements FrameSource {
	Canvas canvas;

	/** Binds the source to the canvas. */
	static void attach(CanvasFrameSource source, Canvas canvas, byte guard) {
		source.canvas = canvas;
	}

	/** Unbinds the source from the canvas it was bound to. */
	void detach(Canvas canvas, byte guard) {
		if (this.canvas == canvas) {
			this.canvas = null;
		}
	}

	// Nothing reads frames from the source (the shell's getters of it have no callers), so what
	// it delivers is not in the code; it reports none.

	@Override
	public int getFrameCount() {
		return 0;
	}

	@Override
	public int getCurrentFrame() {
		return 0;
	}

	@Override
	public int getFrameAt(int index) {
		return 0;
	}
}
