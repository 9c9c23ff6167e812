/*
 * Parses a sprite group from the end inward. The trailing count sizes the shared arrays, and the
 * fixed-size block before it gives the canvas, the palette size and each sprite's placement. The
 * palette sits before that block, and only then are the pixel runs read from the start.
 * decodeArchive fetches the bytes and calls decode; builders read the filled buffers and call
 * releaseBuffers when done.
 */
package unnamed;

/**
 * Decodes a sprite group into the shared decode buffers (ImageData, Palette2.yOffsets,
 * Level2.widths, RegionLoader2.heights), where the sprite and font builders pick it up.
 */
public class SpriteDecoder {

	// Decodes file file of group group of archive; false when the archive has no such file.
	static boolean decodeArchive(Archive2 archive, int group, int file, byte guard) {
		byte[] data = archive.getFile(group, file, -138984167);
		if (data == null) {
			// A missing file leaves the buffers from any earlier decode untouched.
			return false;
		}
		decode(data);
		return true;
	}

	/**
	 * Decodes a sprite group. The last two bytes give the sprite count n. Before them sit the
	 * canvas width and height (two shorts), the palette size less one (a byte), then n shorts each
	 * of x offsets, y offsets, widths and heights; the palette's 24-bit colours precede that
	 * block (colour 0 is transparent, and a stored 0 becomes 1). The pixels start the data: per
	 * sprite a flags byte, then width * height palette indices, row by row, or column by column
	 * when bit 0 of the flags is set; bit 1 adds as many alpha bytes, which are skipped.
	 */
	static void decode(byte[] data) {
		PacketBuffer2 buffer = new PacketBuffer2(data);
		buffer.setPosition(data.length - 2);
		int count = buffer.readUnsignedShort(0);
		ImageData.spriteCount = count * -824424663;
		ImageData.xOffsets = new int[count];
		Palette2.yOffsets = new int[count];
		Level2.widths = new int[count];
		RegionLoader2.heights = new int[count];
		ImageData.pixelIndices = new byte[count][];
		// Example: with count 2 this block starts 2 + 2 + 1 + 16 = 21 bytes before the final
		// count, at data.length - 23.
		buffer.setPosition(data.length - 7 - count * 8);
		ImageData.maxWidth = buffer.readUnsignedShort(0) * 460648011;
		ImageData.maxHeight = buffer.readUnsignedShort(0) * -52822607;
		int paletteSize = (PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) & 255) + 1;
		for (int i = 0; i < count; ++i) {
			ImageData.xOffsets[i] = buffer.readUnsignedShort(0);
		}
		for (int i = 0; i < count; ++i) {
			Palette2.yOffsets[i] = buffer.readUnsignedShort(0);
		}
		for (int i = 0; i < count; ++i) {
			Level2.widths[i] = buffer.readUnsignedShort(0);
		}
		for (int i = 0; i < count; ++i) {
			RegionLoader2.heights[i] = buffer.readUnsignedShort(0);
		}
		// Example: with count 2 and a palette size of 4, the three stored colours fill data.length
		// - 32 up to the header block.
		buffer.setPosition(data.length - 7 - count * 8 - (paletteSize - 1) * 3);
		ImageData.palette = new int[paletteSize];
		// palette[0] is never read from the data and keeps the array's 0.
		for (int i = 1; i < paletteSize; ++i) {
			ImageData.palette[i] = buffer.readMediumUnsigned((byte) 0);
			if (ImageData.palette[i] == 0) {
				ImageData.palette[i] = 1;
			}
		}
		buffer.setPosition(0);
		for (int i = 0; i < count; ++i) {
			int width = Level2.widths[i];
			int height = RegionLoader2.heights[i];
			int size = width * height;
			byte[] indices = new byte[size];
			ImageData.pixelIndices[i] = indices;
			int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			if ((flags & 1) == 0) {
				for (int p = 0; p < size; ++p) {
					indices[p] = buffer.readByte();
				}
			} else {
				for (int x = 0; x < width; ++x) {
					for (int y = 0; y < height; ++y) {
						// Column-by-column input is transposed here, so pixelIndices is always
						// stored row by row.
						indices[x + y * width] = buffer.readByte();
					}
				}
			}
			if ((flags & 2) != 0) {
				// Alpha bytes follow the indices, one per pixel, and are stepped over.
				buffer.setPosition(buffer.getPosition() + size);
			}
		}
	}

	/** Drops the shared buffers decodeArchive filled, once their images are taken. */
	static void releaseBuffers() {
		// maxWidth, maxHeight and spriteCount are left as they are.
		ImageData.xOffsets = null;
		Palette2.yOffsets = null;
		Level2.widths = null;
		RegionLoader2.heights = null;
		ImageData.palette = null;
		ImageData.pixelIndices = null;
	}
}
