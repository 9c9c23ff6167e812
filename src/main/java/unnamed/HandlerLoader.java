/*
 * Decodes a sprite file into the shared decoder tables, copies one width per image out of them,
 * then frees the tables.
 */
package unnamed;

/** Loads the images of one file of a sprite archive group as Handlers. */
public class HandlerLoader {

	/**
	 * The images of file file of group group, one Handler each; null when the archive has no
	 * such file. The shared decode buffers are released afterwards.
	 */
	static Handler[] load(Archive2 archive, int group, int file, byte guard) {
		if (!SpriteDecoder.decodeArchive(archive, group, file, (byte) -13)) {
			return null;
		}

		// The count is read from shared decoder state that the decode call just filled, so this
		// must come after the decode and before the release.
		Handler[] handlers = new Handler[-138984167 * ImageData.spriteCount];
		for (int index = 0; index < handlers.length; ++index) {
			Handler handler = handlers[index] = new Handler();
			handler.width = Level2.widths[index];
		}

		// The release comes only after the widths are copied, because they are read from the
		// shared table above.
		SpriteDecoder.releaseBuffers();
		return handlers;
	}
}
