/*
 * Builds a tiny archive by hand and checks that it reads back from disk. A group holding two files
 * and a format-6 index are each wrapped in an uncompressed container and written through Callback
 * stores in a temporary folder. A DiskArchive then decodes the index that was loaded back from the
 * store, and fetches group 3 on demand. DiskArchive answers every block request at once from its
 * store and leaves the other request and progress hooks empty, so getFile finds the group bytes
 * already in blockData. Both stores must be written before decodeIndex and getFile read them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArchiveTest {

	/** An archive that takes its packed groups from a disk store, as a file group does. */
	static class DiskArchive extends Archive2 {
		final Callback disk;

		DiskArchive(Callback disk) {
			super(false, true);
			this.disk = disk;
		}

		@Override
		void requestBlock(int index) {
			// The store is the only source of blocks: requestBlock fills blockData[index] at once,
			// here with the packed group 3.
			this.blockData[index] = this.disk.load(index, 0);
		}

		@Override void releaseBlock(int index, byte guard) {}
		@Override void requestBlockIfMissing(int index, short guard) {}
		@Override void sendRequest(int index) {}
		@Override void requestPriority(int index) {}
		@Override void requestBlockNow(int index) {}
		@Override void requestSegment(int index) {}
		@Override void requestSegmentNow(int index) {}
		@Override int getBlockPriority(int index) { return 0; }
		@Override int getBlockProgress(int index) { return 0; }
		@Override int getBlockLoadProgress(int index) { return 0; }
		@Override int getBlockWeight(int index) { return 0; }
		@Override int getPartProgress(int index, int guard) { return 0; }
	}

	/** An uncompressed container: type 0, length, bytes, then a two-byte version trailer. */
	static byte[] container(byte[] payload) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeInt(payload.length);
		out.write(payload);
		out.writeShort(1);
		return bytes.toByteArray();
	}

	static Callback store(File dir, int archive) throws IOException {
		// The store's files are named data<archive> and idx<archive> inside the given folder, so
		// archives 2 and 255 never share files.
		BufferedStream data = new BufferedStream(new BackingStore(new File(dir, "data" + archive), "rw", 1L << 30), 5200, 0);
		BufferedStream index = new BufferedStream(new BackingStore(new File(dir, "idx" + archive), "rw", 1L << 20), 6000, 0);
		return new Callback(archive, data, index, 1000000);
	}

	@Test
	void readsAGroupBackFromTheCacheFolder(@TempDir Path dir) throws IOException {
		byte[] first = "hello".getBytes(StandardCharsets.US_ASCII);
		byte[] second = "world!".getBytes(StandardCharsets.US_ASCII);

		// Group 3 holds files 0 and 1 in one chunk: the bytes, each file's size, one chunk.
		ByteArrayOutputStream group = new ByteArrayOutputStream();
		DataOutputStream g = new DataOutputStream(group);
		g.write(first);
		g.write(second);
		// The second size is written as a difference: 5, then 6 - 5 = 1. Reading "world!" back
		// whole shows the reader adds these up to get sizes 5 and 6.
		g.writeInt(first.length);
		g.writeInt(second.length - first.length);
		g.writeByte(1);

		// Index format 6: version, no flags, one group (id 3) with crc, version and files 0, 1.
		ByteArrayOutputStream index = new ByteArrayOutputStream();
		DataOutputStream i = new DataOutputStream(index);
		i.writeByte(6);
		i.writeInt(7);
		i.writeByte(0);
		i.writeShort(1);
		// Group id 3, with crc 0 and version 1 below, then a file count of 2 and file ids 0 and 1.
		i.writeShort(3);
		i.writeInt(0);
		i.writeInt(1);
		i.writeShort(2);
		i.writeShort(0);
		i.writeShort(1);

		File folder = dir.toFile();
		Callback groups = store(folder, 2);
		byte[] packed = container(group.toByteArray());
		groups.store(3, packed, packed.length, 0);
		Callback indexes = store(folder, 255);
		byte[] packedIndex = container(index.toByteArray());
		// The index of archive 2 is filed under key 2 in the archive-255 store.
		indexes.store(2, packedIndex, packedIndex.length, 0);

		DiskArchive archive = new DiskArchive(groups);
		// The index is decoded from bytes loaded back out of the store, not from packedIndex, so
		// the disk round trip is tested as well.
		Archive2.decodeIndex(archive, indexes.load(2, 0), 0);

		// Only group 3 exists, yet the count is 4: the count covers ids 0 through 3.
		assertEquals(4, archive.getGroupCount((byte) 0));
		assertEquals(2, Archive2.getGroupFileCount(archive, 3, 0));
		// File 1 is read before file 0, so the split does not depend on reading the files in
		// order.
		assertArrayEquals(second, archive.getFile(3, 1, -138984167));
		assertArrayEquals(first, archive.getFile(3, 0, -138984167));
	}
}
