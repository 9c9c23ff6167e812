package unnamed;

import net.runelite.api.Texture;

/**
 * One texture of the texture manager: its definition (sprite files, flags, size, animation) and,
 * once loaded, its pixels. The definition decoder and the pixel build are stand-ins for the 3D
 * rasteriser's textures: the definition is not read (its layout is not in this code), so a slot
 * has no files and never loads. Releasing and the scroll animation are real.
 */
public class TextureSlot extends LinkedNode implements Texture {

	/** Reused by the scroll animation as the second pixel buffer. */
	static int[] scratchPixels;

	/** The sprite files the texture is built from; null when the definition names none. */
	int[] fileIds;

	/** Non-zero for a texture that scrolls. */
	int flags;

	/** The width and height of the pixels. */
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

	// Stand-in: the definition is not decoded.
	TextureSlot(PacketBuffer2 definition) {
	}

	// Stand-in: builds the pixels at the given brightness and size from the texture's files;
	// false while they cannot be built, which is always here.
	boolean tryLoad(double brightness, int size, Archive2 archive) {
		return false;
	}

	// Drops the pixels and takes the texture out of the loaded queue.
	void release() {
		this.pixels = null;
		this.detach();
	}

	// Scrolls the pixels by step steps of the texture's speed.
	void animate(int step) {
		TableUtil.shiftTable(this, step);
	}

	// Scrolls slot's pixels by step steps of its speed.
	static void flushSlot(TextureSlot slot, int step) {
		TableUtil.shiftTable(slot, step);
	}

}
