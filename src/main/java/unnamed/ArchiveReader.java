/*
 * Keeps a shared font and turns encoded image bytes into Sprites through ImageIO, which picks the
 * decoder from the data itself.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Holds the font the chat-mode prompt is drawn with, and decodes image files (as the world-map
 * overlays are stored) into sprites.
 */
public class ArchiveReader {

	static Font3 font;

	/**
	 * The image in data as a sprite of ARGB pixels, or null when data is null or not an image.
	 */
	static Sprite decodeSprite(byte[] data, int guard) {
		if (data == null) {
			return null;
		}

		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
			// ImageIO.read returns null, not an exception, when no installed reader recognises the
			// format.
			if (image == null) {
				return null;
			}

			int width = image.getWidth();
			int height = image.getHeight();
			// With scansize width, getRGB fills one default-ARGB int per pixel, row after row; a
			// 3x2 image gives six ints.
			int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
			return new Sprite(pixels, width, height);
		} catch (IOException e) {
			return null;
		}
	}
}
