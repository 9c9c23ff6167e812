/*
 * Builds, under one root folder, the tree of small files that UpdateServer serves, named
 * archive/group or archive/group/file. write makes a directory for each of archives 0 to 20 and
 * then calls file once per entry, so the paths may go deeper than those folders. Two helpers build
 * the longer byte bodies: a ByteArrayOutputStream loop for the terrain and the tone, and sprite
 * for each sprite group. Running it again over the same folder replaces every file it writes.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.imageio.ImageIO;

/**
 * Writes a small input folder for the stand-in update server in the layout of client's archive
 * table: two fonts, the logo, the title image, one definition of each kind and the world of the
 * sample session (a region's terrain, a sequence, its frames and frame base, a skeletal sequence).
 * Run with the folder as its argument to make one for a start by hand. Also the scene of
 * sessions/scene.txt.
 */
public class TitleInput {

	public static void main(String[] args) throws Exception {
		// The folder must be the first argument; with no argument this throws
		// ArrayIndexOutOfBoundsException.
		write(Paths.get(args[0]));
	}

	static void write(Path input) throws Exception {
		// Every archive from 0 to 20 inclusive exists as a folder, even the ones no file is
		// written into.
		for (int archive = 0; archive <= 20; ++archive) {
			Files.createDirectories(input.resolve(Integer.toString(archive)));
		}
		byte[] empty = {0};
		// These eight config groups each get the same one-byte file 0; the array can be shared
		// because it is only read.
		for (int group : new int[] {3, 11, 12, 13, 16, 19, 32, 39}) {
			file(input, "0/" + group + "/0", empty);
		}
		file(input, "0/4/0", new byte[] {1, 0x20, 0x40, 0x60, 0});
		file(input, "0/8/0", new byte[] {7, 8});
		file(input, "0/10/0", new byte[] {1, 'c', 'o', 'i', 'n', 's', 0, 19, 3, 0});
		file(input, "0/34/0", new byte[] {1, 1, 0, 0, 0, 5, 0, 0, 0, 42, 0});
		file(input, "0/6/0", new byte[] {4, 0, 7, 6, 0, 0, (byte) 255, (byte) 255, 2, 0, 1, (byte) 255, (byte) 255, 0});
		file(input, "0/6/1", new byte[] {2, 'd', 'o', 'o', 'r', 0, 0});
		byte[] npc = new byte[32];
		npc[0] = 4;
		// The loop stops before index 31, and indices 3 and 4 are overwritten afterwards. The
		// array therefore ends as 4, 255, 255, 0, 9, then 255 up to index 30, and a last 0.
		for (int i = 1; i < 31; ++i) {
			npc[i] = (byte) 255;
		}
		npc[3] = 0;
		npc[4] = 9;
		file(input, "0/9/0", npc);
		file(input, "0/14/0", new byte[] {0, 0, 2, 3});
		// Sprite groups by name take ids in name order: font_bold 0, font_plain 1, logo 2; the
		// font metrics are files of the same ids.
		file(input, "8/font_bold", sprite(3));
		file(input, "8/font_plain", sprite(2));
		file(input, "8/logo", sprite(1));
		file(input, "9/0", new byte[] {5});
		file(input, "9/1", new byte[] {6});
		// The world of sessions/world.txt: the terrain of region 50_50 (each tile opcode 0, but one
		// with underlay 1 and height 5), sequence 1 of one frame (group 0, frame 0, 5 cycles), that
		// frame set (over frame base 0, moving its entry 0) and the frame base: one entry of type 5,
		// then its bone block (one bone of one matrix, no parent).
		ByteArrayOutputStream terrain = new ByteArrayOutputStream();
		// This writes 4*64*64 = 16384 records in order. Only record 650 (10*64+10) gets the
		// five-byte form, so the file is 16383*2+5 = 32771 bytes.
		for (int tile = 0; tile < 4 * 64 * 64; ++tile) {
			byte[] opcodes = tile == 10 * 64 + 10 ? new byte[] {0, 82, 0, 1, 5} : new byte[] {0, 0};
			terrain.write(opcodes, 0, opcodes.length);
		}
		file(input, "5/m50_50", terrain.toByteArray());
		file(input, "0/12/1", new byte[] {1, 0, 1, 0, 5, 0, 0, 0, 0, 0});
		file(input, "2/0/0", new byte[] {0, 0, 1, 0, 0, 0, 0, 0, 0, 0});
		byte[] base = new byte[34];
		// Only the first 10 of the 34 bytes are set; the other 24 stay zero.
		System.arraycopy(new byte[] {1, 5, 1, 0, 0, 28, 1, 1, -1, -1}, 0, base, 0, 10);
		file(input, "3/0", base);
		// Sequence 2 is skeletal: animation 0 (opcode 13), frames 0 to 10 (opcode 15). Its file in
		// archive 4 (version 1, keyed channels over frame base 0) turns bone 0 about x from 0 at
		// frame 0 to 1 at frame 10: one channel, its curve of two keys.
		file(input, "0/12/2", new byte[] {13, 0, 0, 0, 0, 15, 0, 0, 0, 10, 0});
		// ByteBuffer writes big-endian. The puts fill 3+8+1+4+9+22+2+4 = 53 of the 69 bytes, and
		// array() returns the whole backing array, so 16 zero bytes trail.
		file(input, "4/0", ByteBuffer.allocate(69).put(new byte[] {1, 0, 0}).putLong(0).put((byte) 0).putInt(1)
				.put(new byte[] {1, 64, 0, 0, 2, 0, 0, 0, 0}).put(new byte[22]).putShort((short) 10).putFloat(1).array());
		// Animation 65536 (group 1 of archive 4, version 0, curves over frame base 0): one bone
		// curve of component 0 and no keys.
		file(input, "4/1", new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0});
		// The scene of sessions/scene.txt: spot animation 0 plays sequence 1; location 2 is a wall
		// or an object (shapes 0 and 10) with area sound 3 heard up to 7 tiles off, a 440 Hz tone of
		// 500 ms (SoundMixer2's layout); texture 0 scrolls (direction 1, speed 1) over sprite group 2.
		file(input, "0/13/0", new byte[] {2, 0, 1, 0});
		file(input, "0/6/2", new byte[] {3, 0, 3, 7, 1, 0, 0, 0, 0, 0, 5, 2, 0, 10, 0});
		ByteArrayOutputStream tone = new ByteArrayOutputStream();
		for (int value : new int[] {440, 20000}) {
			// Each value is written twice as a big-endian pair: 440 as 1, 184 (0x01B8) and 20000
			// as 78, 32 (0x4E20). The first byte of the 18-byte record is 2 for 440 and 1 for
			// 20000.
			tone.write(new byte[] {(byte) (value == 440 ? 2 : 1), 0, 0, (byte) (value >> 8), (byte) value, 0, 0, (byte) (value >> 8), (byte) value, 2, 0, 0, -1, -1, -1, -1, -1, -1}, 0, 18);
		}
		// The bytes 1 and 244 form 500 (0x01F4) big-endian. With the 30 zero bytes that follow,
		// the file is 2*18+2+30 = 68 bytes.
		tone.write(new byte[] {1, (byte) 244}, 0, 2);
		tone.write(new byte[30], 0, 30);
		file(input, "12/3", tone.toByteArray());
		file(input, "11/0/0", new byte[] {0, 0, 1, 1, 0, 2, 1, 1});
		ByteArrayOutputStream title = new ByteArrayOutputStream();
		// A new TYPE_INT_RGB image is all black; ImageIO encodes it as JPEG into memory rather
		// than to disk.
		ImageIO.write(new BufferedImage(765, 2, BufferedImage.TYPE_INT_RGB), "jpg", title);
		file(input, "10/title.jpg", title.toByteArray());
	}

	/**
	 * name is resolved against the root, so each '/' in it makes a nested path. Missing parents
	 * are created first, and Files.write truncates any existing file.
	 */
	static void file(Path input, String name, byte[] data) throws Exception {
		Path file = input.resolve(name);
		Files.createDirectories(file.getParent());
		Files.write(file, data);
	}

	/** A sprite group (SpriteDecoder's layout) of count sprites of one pixel, widths 1 to count. */
	static byte[] sprite(int count) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Sprite i is written as a 0 followed by i+1 bytes of 1. For a count of 2 that gives 0,1
		// then 0,1,1.
		for (int i = 0; i < count; ++i) {
			out.write(0);
			for (int p = 0; p <= i; ++p) {
				out.write(1);
			}
		}
		// These eight bytes are the same for every count.
		out.write(new byte[] {(byte) 0xff, 0, 0, 0, 10, 0, 1, 1}, 0, 8);
		// Four tables of count entries each. The first two stay zero, the third holds widths 1 to
		// count, and the fourth holds a 1 for every sprite.
		int[][] tables = {new int[count], new int[count], new int[count], new int[count]};
		for (int i = 0; i < count; ++i) {
			tables[2][i] = i + 1;
			tables[3][i] = 1;
		}
		for (int[] table : tables) {
			for (int value : table) {
				// ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each value goes
				// out as a big-endian short.
				out.write(value >> 8);
				out.write(value);
			}
		}
		// The closing pair is 0 and count, a big-endian short for counts up to 255. A count of 2
		// gives 5+8+16+2 = 31 bytes in all.
		out.write(0);
		out.write(count);
		return out.toByteArray();
	}
}
