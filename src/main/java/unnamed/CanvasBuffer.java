/*
 * Wraps one TYPE_INT_RGB BufferedImage and exposes its backing int array as pixels, so writes to
 * pixels show in the image without copying. draw then blits the image onto the bound canvas.
 * setRedraw and setActive both set the redraw flag, which is otherwise only stored.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

/**
 * The frame buffer bound to the game canvas: an RGB image a frame is drawn into, copied onto the
 * canvas by draw.
 */
public class CanvasBuffer extends DataHandle {
	Canvas canvas;
	final BufferedImage image;
	// The image's pixels, one 0xRRGGBB int per pixel, row by row.
	final int[] pixels;
	// Whether the whole frame is to be redrawn (the shell's display-active flag).
	boolean redraw;

	CanvasBuffer(int width, int height, Canvas canvas, boolean redraw) {
		// The inherited fields hold the dimensions in stored form, while the image is built from
		// the plain values.
		this.width = width * -257226415;
		this.height = height * -144329075;
		this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		this.pixels = ((DataBufferInt) this.image.getRaster().getDataBuffer()).getData();
		this.canvas = canvas;
		this.redraw = redraw;
	}

	/** Binds the buffer to another canvas, for example after the canvas was replaced. */
	void setCanvas(Canvas canvas, int guard) {
		this.canvas = canvas;
	}

	/** Copies the whole buffer onto the canvas with its top left corner at x, y. */
	@Override
	void draw(int x, int y, int guard) {
		Graphics graphics = this.canvas.getGraphics();
		// AWT's getGraphics returns null while the canvas is not displayable, so the frame is
		// skipped then.
		if (graphics != null) {
			graphics.drawImage(this.image, x, y, null);
			graphics.dispose();
		}
	}

	@Override
	void setRedraw(boolean redraw) {
		this.redraw = redraw;
	}

	@Override
	void setActive(boolean active, int guard) {
		this.redraw = active;
	}

	// The flag is read as it is; there is nothing more to apply.

	@Override
	void applyRedraw() {
	}

	@Override
	void refresh(byte guard) {
	}
}
