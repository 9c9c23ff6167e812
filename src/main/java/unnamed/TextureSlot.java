/*
 * The constructor reads a definition. tryLoad later turns the first sprite file into pixels once
 * every listed file is ready, and release drops those pixels again. animate and animateSlot both
 * hand the slot to TableUtil.scrollTexture, which works on the pixels and the animation fields set
 * here.
 */
package unnamed;

import net.runelite.api.Texture;

/**
 * One texture of the texture manager: its definition (sprite files, flags, size, animation) and,
 * once loaded, its pixels, built from its first sprite file. Layout of a definition (one file of
 * group 0 of the textures archive; chosen here, the code has only its readers): the size value
 * (unsigned short), the flags byte, a byte count of sprite files and their ids (unsigned shorts:
 * sprite groups), the scroll direction and the scroll speed (bytes).
 */
public class TextureSlot extends LinkedNode implements Texture {

	/** Reused by the scroll animation as the second pixel buffer. */
	static int[] scratchPixels;

	/** The sprite files the texture is built from; null when the definition names none. */
	int[] fileIds;

	/** Non-zero for a texture that scrolls. */
	int flags;

	/** What the manager's size lookups give for the texture (TextureManager.getSize). */
	int size;

	/** Which way the texture scrolls: 1 and 3 by rows, 2 and 4 by columns. */
	int animationDirection;

	/** How far the texture scrolls per step. */
	int animationSpeed;

	/** The pixels; null until loaded. */
	int[] pixels;

	/** Whether the texture was looked up since the last animation pass. */
	boolean inUse;

	/** Whether the texture's files are all available. */
	boolean ready;

	// Reads a definition in the layout above.
	TextureSlot(PacketBuffer2 definition) {
		this.size = definition.readUnsignedShort(0);
		this.flags = PacketBuffer2.readUnsignedByteStatic(definition, (byte) 0);
		// A count of 0 gives an empty array, which tryLoad treats as having no sprite.
		this.fileIds = new int[PacketBuffer2.readUnsignedByteStatic(definition, (byte) 0)];
		for (int i = 0; i < this.fileIds.length; ++i) {
			this.fileIds[i] = definition.readUnsignedShort(0);
		}
		this.animationDirection = PacketBuffer2.readUnsignedByteStatic(definition, (byte) 0);
		this.animationSpeed = PacketBuffer2.readUnsignedByteStatic(definition, (byte) 0);
	}

	// Builds the pixels, size by size, once all its sprite files are in archive: the first file's
	// sprite stretched over the square, each colour at the brightness given (as MapPainter.adjust
	// does); false while a file is missing or names no sprite.
	boolean tryLoad(double brightness, int size, Archive2 archive) {
		// Every listed file must be ready, even though only the first one is drawn.
		for (int id : this.fileIds) {
			if (!Archive2.isFileReady(archive, id, (byte) 0)) {
				return false;
			}
		}
		Sprite sprite = this.fileIds.length == 0 ? null : IntHashTable.loadSprite(archive, this.fileIds[0], 0, (byte) 0);
		if (sprite == null) {
			return false;
		}
		// A fresh array on each load, sized by the size argument rather than the size field.
		this.pixels = new int[size * size];
		for (int y = 0; y < size; ++y) {
			for (int x = 0; x < size; ++x) {
				// Nearest-neighbour sampling that multiplies before dividing; for example, a
				// 64-wide sprite in a 128 square maps x 127 to column 127 * 64 / 128 = 63.
				this.pixels[y * size + x] = MapPainter.adjust(sprite.pixels[y * sprite.height / size * sprite.width + x * sprite.width / size], brightness);
			}
		}
		// ready is set only on success; a false return leaves both ready and pixels as they were.
		this.ready = true;
		return true;
	}

	// Drops the pixels and takes the texture out of the loaded queue.
	void release() {
		// ready is not reset, so only a null pixels array shows that the texture must be loaded
		// again.
		this.pixels = null;
		this.detach();
	}

	// Scrolls the pixels by step steps of the texture's speed.
	void animate(int step) {
		// Both animate paths do the same work, one as an instance call and the other as a static
		// call.
		TableUtil.scrollTexture(this, step);
	}

	// Scrolls slot's pixels by step steps of its speed.
	static void animateSlot(TextureSlot slot, int step) {
		TableUtil.scrollTexture(slot, step);
	}

}
