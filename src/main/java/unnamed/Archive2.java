/*
 * Turns a cache archive's packed index into per-group tables and serves group files on demand.
 * decodeIndex must run first: it sizes every per-group array by the highest group id and fills in
 * ids, crcs, versions, file ids and name hashes. getFile then unpacks a group from blockData into
 * blockExtra when needed, and asks the subclass to fetch the group when its packed bytes are
 * absent. The keep flags decide whether the packed or unpacked copies are dropped after use, and
 * name lookups use the hash tables the index builds when it carries names.
 */
package unnamed;

import java.util.zip.CRC32;

/**
 * Base of a cache archive: decodes the archive's index into per-group tables and hands out the
 * files of each group, by id or by name. Subclasses fetch the packed groups.
 */
public abstract class Archive2 {

	/**
	 * Packed group bytes by group id, a byte[] or a ByteBlob; null until the group arrives.
	 */
	Object[] blockData;
	/**
	 * Unpacked files by group id and file id.
	 */
	Object[][] blockExtra;
	/**
	 * Group ids in index order.
	 */
	int[] blockOffsets;
	/**
	 * Group name hashes by group id.
	 */
	int[] blockChecksAlt;
	int[] blockCrcs;
	/**
	 * Group versions by group id; the low 16 bits trail each stored group.
	 */
	int[] blockChecks;
	/**
	 * Number of files in each group.
	 */
	int[] blockSizes;
	/**
	 * File ids of each group, in index order.
	 */
	int[][] blockPending;
	int[][] fileNameHashes;
	IntHashTable nameTable;
	IntHashTable[] entries;
	/**
	 * CRC of the index bytes, read as checksum * -915044739.
	 */
	int checksum;
	/**
	 * When false, a packed group is dropped once it has been unpacked.
	 */
	boolean keepPacked;
	/**
	 * When false, an unpacked file is dropped once it has been handed out.
	 */
	boolean keepUnpacked;

	Archive2(boolean keepPacked, boolean keepUnpacked) {
		this.keepPacked = keepPacked;
		this.keepUnpacked = keepUnpacked;
	}

	abstract void requestBlock(int index);

	abstract void releaseBlock(int index, byte guard);

	abstract void requestBlockIfMissing(int index, short guard);

	abstract void sendRequest(int index);

	abstract void requestPriority(int index);

	abstract void requestBlockNow(int index);

	abstract void requestSegment(int index);

	abstract void requestSegmentNow(int index);

	abstract int getBlockPriority(int index);

	abstract int getBlockProgress(int index);

	abstract int getBlockLoadProgress(int index);

	abstract int getBlockWeight(int index);

	abstract int getPartProgress(int index, int guard);

	/**
	 * Decodes a packed index: format (5 to 7), a version from format 6 on, a flags byte (1: names,
	 * 2: a 64-byte digest per group, 4: two sizes per group), then the delta-coded group ids, the
	 * group name hashes, crcs and versions, the file counts and the delta-coded file ids and file
	 * name hashes. Format 7 codes counts and ids as big smarts, older formats as shorts.
	 */
	static void decodeIndex(Archive2 archive, byte[] data, int guard) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		// The checksum covers the raw bytes before decompression and is kept in stored form.
		archive.checksum = (int) crc.getValue() * 2035065557;
		PacketBuffer2 buffer = new PacketBuffer2(Compression.decompress(data, 163644096));
		int format = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 1);
		if (format >= 5 && format <= 7) {
			if (format >= 6) {
				// The version is read and thrown away here.
				buffer.readInt(1687107415);
			}

			int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 1);
			int count = readCount(buffer, format);
			int[] ids = new int[count];
			int last = -1;
			int id = 0;
			for (int i = 0; i < count; ++i) {
				// Group ids are delta-coded: deltas 0, 3, 2 give ids 0, 3 and 5, and the arrays
				// below get size 6, with slots 1, 2 and 4 left unused.
				ids[i] = id += readCount(buffer, format);
				if (id > last) {
					last = id;
				}
			}

			// The per-group arrays are indexed by group id rather than by position, so they must
			// reach the highest id.
			int size = last + 1;
			archive.blockOffsets = ids;
			archive.blockCrcs = new int[size];
			archive.blockChecks = new int[size];
			archive.blockSizes = new int[size];
			archive.blockPending = new int[size][];
			archive.blockData = new Object[size];
			archive.blockExtra = new Object[size][];
			archive.fileNameHashes = new int[size][];
			archive.entries = new IntHashTable[size];
			if ((flags & 1) != 0) {
				archive.blockChecksAlt = new int[size];
				for (int i = 0; i < count; ++i) {
					archive.blockChecksAlt[ids[i]] = buffer.readInt(1687107415);
				}

				archive.nameTable = new IntHashTable(archive.blockChecksAlt);
			}

			for (int i = 0; i < count; ++i) {
				archive.blockCrcs[ids[i]] = buffer.readInt(1687107415);
			}

			if ((flags & 2) != 0) {
				// Digests and the extra size pairs are not kept; the offset skips 64 or 8 bytes
				// per group, in its stored form.
				buffer.offset += count * 64 * 1396955417;
			}

			if ((flags & 4) != 0) {
				buffer.offset += count * 8 * 1396955417;
			}

			for (int i = 0; i < count; ++i) {
				archive.blockChecks[ids[i]] = buffer.readInt(1687107415);
			}

			for (int i = 0; i < count; ++i) {
				archive.blockSizes[ids[i]] = readCount(buffer, format);
			}

			for (int i = 0; i < count; ++i) {
				int group = ids[i];
				int files = archive.blockSizes[group];
				int[] fileIds = new int[files];
				int lastFile = -1;
				int fileId = 0;
				for (int f = 0; f < files; ++f) {
					// File ids are delta-coded within each group, and the table is sized one past
					// the highest id, so ids 0 and 4 give five slots, three of them never filled.
					fileIds[f] = fileId += readCount(buffer, format);
					if (fileId > lastFile) {
						lastFile = fileId;
					}
				}

				archive.blockPending[group] = fileIds;
				archive.blockExtra[group] = new Object[lastFile + 1];
			}

			if ((flags & 1) != 0) {
				for (int i = 0; i < count; ++i) {
					int group = ids[i];
					int[] fileIds = archive.blockPending[group];
					int[] hashes = new int[archive.blockExtra[group].length];
					for (int f = 0; f < hashes.length; ++f) {
						// A slot with no file keeps -1 as its hash.
						hashes[f] = -1;
					}

					for (int f = 0; f < fileIds.length; ++f) {
						hashes[fileIds[f]] = buffer.readInt(1687107415);
					}

					archive.fileNameHashes[group] = hashes;
					archive.entries[group] = new IntHashTable(hashes);
				}
			}
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Reads a count or an id delta: a big smart in format 7, an unsigned short before it.
	 */
	static int readCount(PacketBuffer2 buffer, int format) {
		// Every count and delta in decodeIndex comes through here, so the format picks one coding
		// for all of them.
		return format >= 7 ? buffer.readIntSmart((short) 0) : buffer.readUnsignedShort(0);
	}

	/**
	 * Gives the file's bytes, or null while its group is not loaded (the group is then
	 * requested) or when the group or file does not exist.
	 */
	public byte[] getFile(int group, int file, int guard) {
		// A group or file out of range, or a group with no table, gives null without any request.
		if (group >= 0 && group < this.blockExtra.length && this.blockExtra[group] != null && file >= 0
				&& file < this.blockExtra[group].length) {
			if (this.blockExtra[group][file] == null) {
				// First it tries to unpack what is already in memory; only then is the group
				// requested, and it tries once more in case the request filled blockData at once.
				if (!this.unpackGroup(group)) {
					this.requestBlock(group);
					if (!this.unpackGroup(group)) {
						return null;
					}
				}
			}

			byte[] data = ByteBlob.toByteArray(this.blockExtra[group][file], false);
			// With keepUnpacked false, the next read has to unpack again, or to fetch the group if
			// its packed bytes were dropped as well.
			if (!this.keepUnpacked) {
				this.blockExtra[group][file] = null;
			}

			return data;
		} else {
			return null;
		}
	}

	public static byte[] readFileData(Archive2 archive, int group, int file, int guard) {
		return archive.getFile(group, file, -138984167);
	}

	/**
	 * Splits the packed group into its files. A group of one file is the whole payload; otherwise
	 * the last byte counts the chunks, and before it each chunk lists the size change of every
	 * file as an int. False while the packed group is not in memory.
	 */
	boolean unpackGroup(int group) {
		if (this.blockData[group] == null) {
			return false;
		}

		int[] fileIds = this.blockPending[group];
		Object[] files = this.blockExtra[group];
		byte[] data = Compression.decompress(ByteBlob.toByteArray(this.blockData[group], false), 163644096);
		// With keepPacked false, the packed copy goes right after decompression.
		if (!this.keepPacked) {
			this.blockData[group] = null;
		}

		int count = fileIds.length;
		if (count == 1) {
			files[fileIds[0]] = ByteBlob.copyOrWrapSmall(data, false);
			return true;
		}

		int chunks = data[data.length - 1] & 255;
		PacketBuffer2 buffer = new PacketBuffer2(data);
		// The size table sits just before the final byte, as chunks rows of count ints. Example: 2
		// files, 1 chunk and 17 bytes put the table at 17 - 1 - 8 = 8, so bytes 0 to 7 are file
		// data.
		buffer.offset = (data.length - 1 - chunks * count * 4) * 1396955417;
		int[] sizes = new int[count];
		for (int c = 0; c < chunks; ++c) {
			int size = 0;
			for (int f = 0; f < count; ++f) {
				// Within a row, each int changes a running size, so pieces of 5 and then 3 bytes
				// are coded as 5 and -2.
				size += buffer.readInt(1687107415);
				sizes[f] += size;
			}
		}

		byte[][] contents = new byte[count][];
		for (int f = 0; f < count; ++f) {
			contents[f] = new byte[sizes[f]];
			// sizes is reset so that it serves as each file's write position in the second pass.
			sizes[f] = 0;
		}

		// The second pass rereads the same table and copies each chunk's pieces from the start of
		// data, in file order.
		buffer.offset = (data.length - 1 - chunks * count * 4) * 1396955417;
		int position = 0;
		for (int c = 0; c < chunks; ++c) {
			int size = 0;
			for (int f = 0; f < count; ++f) {
				size += buffer.readInt(1687107415);
				System.arraycopy(data, position, contents[f], sizes[f], size);
				sizes[f] += size;
				position += size;
			}
		}

		for (int f = 0; f < count; ++f) {
			files[fileIds[f]] = ByteBlob.copyOrWrapSmall(contents[f], false);
		}

		return true;
	}

	/**
	 * True once the group's packed bytes are in memory; otherwise the group is requested.
	 */
	public boolean ensureLoaded(int group) {
		if (this.blockData[group] != null) {
			return true;
		} else {
			this.requestBlock(group);
			// Checked again because the request may fill blockData before it returns.
			return this.blockData[group] != null;
		}
	}

	public static boolean hasFile(Archive2 archive, int group, int guard) {
		// A negative group id, as getGroupId gives for an unknown name, or one past the end gives
		// false without a request.
		return group >= 0 && group < archive.blockData.length && archive.ensureLoaded(group);
	}

	/**
	 * True once the file can be read: unpacked already, or its group is in memory. Otherwise
	 * the group is requested.
	 */
	boolean isLoaded(int group, int file, int guard) {
		// Either an unpacked copy or the packed bytes count as ready, since getFile can unpack the
		// latter.
		if (this.blockExtra[group] != null && this.blockExtra[group][file] != null) {
			return true;
		} else if (this.blockData[group] != null) {
			return true;
		} else {
			this.requestBlock(group);
			return this.blockData[group] != null;
		}
	}

	/**
	 * Readiness of a file named by one id: a file of group 0 when the archive has a single
	 * group, else the single file of group id.
	 */
	public static boolean isFileReady(Archive2 archive, int id, byte guard) {
		// Only these two shapes can be addressed by a single id; any other archive throws.
		if (archive.blockExtra.length == 1) {
			return archive.isLoaded(0, id, 0);
		} else if (archive.blockExtra[id].length == 1) {
			return archive.isLoaded(id, 0, 0);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * The file named by one id, with the same single-group or single-file rule as isFileReady.
	 */
	public byte[] getGroupFile(int id, int guard) {
		if (this.blockExtra.length == 1) {
			return this.getFile(0, id, -138984167);
		} else if (this.blockExtra[id].length == 1) {
			return this.getFile(id, 0, -138984167);
		} else {
			throw new RuntimeException();
		}
	}

	public int getGroupCount(byte guard) {
		return this.blockExtra.length;
	}

	/**
	 * Size of the group's file table: one more than its highest file id.
	 */
	public static int getGroupFileCount(Archive2 archive, int group, int guard) {
		// This counts id slots, not files: ids 0 and 4 give 5.
		return archive.blockExtra[group].length;
	}

	/** The file ids of a group; null for a group past the archive's last. */
	public int[] listFiles(int group, byte guard) {
		return group < this.blockPending.length ? this.blockPending[group] : null;
	}

	/**
	 * The group's packed bytes, or null while they are not in memory.
	 */
	public Object requestByName2(int group, byte guard) {
		return this.blockData[group];
	}

	/**
	 * Id of the group with this name (case ignored), or -1.
	 */
	public int getGroupId(String name, byte guard) {
		if (this.nameTable == null) {
			return -1;
		} else {
			// Names are hashed in lower case, so lookups ignore case; nameTable exists only when
			// the index carried names.
			return this.nameTable.get(StringUtil.hash(name.toLowerCase(), (byte) -114));
		}
	}

	/**
	 * Requests the named group when it is not in memory; true once it is.
	 */
	public boolean lookupName(String name, byte guard) {
		return hasFile(this, this.getGroupId(name, (byte) 0), 0);
	}

	public boolean contains(String group, String file, int guard) {
		int groupId = this.getGroupId(group, (byte) 0);
		// groupId >= 0 is checked before entries is indexed, so an unknown group name makes
		// getFileData give null and tryLoadFile give false.
		return groupId >= 0 && this.entries[groupId] != null && BackingStore.lookup(this, groupId, file) >= 0;
	}

	public byte[] getFileData(String group, String file, int guard) {
		if (!this.contains(group, file, guard)) {
			return null;
		} else {
			int groupId = this.getGroupId(group, (byte) 0);
			return this.getFile(groupId, BackingStore.lookup(this, groupId, file), -138984167);
		}
	}

	/**
	 * True once the named file can be read; a missing name gives false.
	 */
	public boolean tryLoadFile(String group, String file, int guard) {
		if (!this.contains(group, file, guard)) {
			return false;
		} else {
			int groupId = this.getGroupId(group, (byte) 0);
			return this.isLoaded(groupId, BackingStore.lookup(this, groupId, file), 0);
		}
	}

	/**
	 * Drops every unpacked file; packed groups stay.
	 */
	public void clearFiles(int guard) {
		// Later reads then unpack again from blockData, or fetch the group if its packed bytes
		// were dropped.
		for (int group = 0; group < this.blockExtra.length; ++group) {
			if (this.blockExtra[group] != null) {
				for (int file = 0; file < this.blockExtra[group].length; ++file) {
					this.blockExtra[group][file] = null;
				}
			}
		}
	}
}
