/*
 * Reads and writes archive groups in a sector-chained store. The index file maps an id to a length
 * and a first sector. Each data sector carries a header naming its id, part, next sector and
 * archive, and load checks every header as it walks the chain. store tries to rewrite the chain in
 * place, then falls back to appending. Both paths lock on dataFile because they share the static
 * sector scratch array. The quicksort is unrelated to the store.
 */
package unnamed;

import java.io.IOException;

/**
 * Disk store of one archive's groups: an index file with a 6-byte entry per id (size, first
 * sector) and a data file of 520-byte sectors that chain to each other. Also holds a pair sort
 * of two long arrays.
 */
public class Callback {

	/** Size of one data file sector, header included. */
	static final int SECTOR_SIZE = 520;

	/** Scratch for one sector or index entry; guarded by the data file's lock. */
	static byte[] sector = new byte[SECTOR_SIZE];

	int archive;
	BufferedStream dataFile;
	BufferedStream indexFile;
	int maxSize;

	Callback(int archive, BufferedStream dataFile, BufferedStream indexFile, int maxSize) {
		this.archive = archive;
		this.dataFile = dataFile;
		this.indexFile = indexFile;
		this.maxSize = maxSize;
	}

	/**
	 * Returns the bytes stored under id, or null when there is no entry or its sector chain does
	 * not check out (wrong id, part, archive or a sector past the end of the data file).
	 */
	byte[] load(int id, int guard) {
		synchronized (this.dataFile) {
			try {
				// The entry for id fills bytes 6*id to 6*id+5 of the index; for example, id 3
				// needs an index of at least 24 bytes.
				if (this.indexFile.size() < 6L * id + 6L) {
					return null;
				}
				BufferedStream.seekTo(this.indexFile, 6L * id);
				BufferedStream.readIntoStatic(this.indexFile, sector, 0, 6, (short) 3181);
				// An index entry holds three big-endian bytes of length, then three bytes of first
				// sector number.
				int size = (sector[0] & 255) << 16 | (sector[1] & 255) << 8 | sector[2] & 255;
				int next = (sector[3] & 255) << 16 | (sector[4] & 255) << 8 | sector[5] & 255;
				// Sector 0 is never a valid start, and a start past the sectors in the data file
				// is rejected. Size is capped by maxSize before any array is allocated.
				if (size < 0 || size > this.maxSize || next <= 0 || next > this.dataFile.size() / SECTOR_SIZE) {
					return null;
				}

				byte[] data = new byte[size];
				int read = 0;
				// Ids above 65535 take a 4-byte id in the header, leaving 510 data bytes.
				boolean large = id > 65535;
				// Small ids take 2 bytes of id, 2 of part, 3 of next sector and 1 of archive,
				// which leaves 512 data bytes per sector.
				int header = large ? 10 : 8;
				for (int part = 0; read < size; ++part) {
					// next reached 0 before size bytes arrived, so the chain ended early.
					if (next == 0) {
						return null;
					}
					// Example: size 1000 with a small id reads 512 bytes in part 0 and 488 in part
					// 1.
					int chunk = Math.min(size - read, SECTOR_SIZE - header);
					BufferedStream.seekTo(this.dataFile, (long) next * SECTOR_SIZE);
					BufferedStream.readIntoStatic(this.dataFile, sector, 0, header + chunk, (short) 3181);
					int sectorId;
					int pos;
					if (large) {
						sectorId = (sector[0] & 255) << 24 | (sector[1] & 255) << 16 | (sector[2] & 255) << 8 | sector[3] & 255;
						pos = 4;
					} else {
						sectorId = (sector[0] & 255) << 8 | sector[1] & 255;
						pos = 2;
					}
					int sectorPart = (sector[pos] & 255) << 8 | sector[pos + 1] & 255;
					int sectorNext = (sector[pos + 2] & 255) << 16 | (sector[pos + 3] & 255) << 8 | sector[pos + 4] & 255;
					int sectorArchive = sector[pos + 5] & 255;
					// Each sector must belong to this id and archive and be the expected part, so
					// a chain overwritten by another entry is caught.
					if (sectorId != id || sectorPart != part || sectorArchive != this.archive) {
						return null;
					}
					// The next pointer is range-checked as well. A value of 0 passes here and only
					// fails above if bytes are still owed.
					if (sectorNext < 0 || sectorNext > this.dataFile.size() / SECTOR_SIZE) {
						return null;
					}

					System.arraycopy(sector, header, data, read, chunk);
					read += chunk;
					next = sectorNext;
				}
				return data;
			} catch (IOException e) {
				// An I/O failure is reported the same way as a missing or broken entry.
				return null;
			}
		}
	}

	/**
	 * Stores the first length bytes of data under id. It first rewrites the existing sector chain,
	 * and if that chain does not check out, writes a new chain at the end of the data file.
	 * Returns whether the bytes were written.
	 */
	boolean store(int id, byte[] data, int length, int guard) {
		synchronized (this.dataFile) {
			// Rewriting in place first keeps the file from growing while the old chain is intact.
			// The append only runs if that fails, and both attempts hold the one lock.
			boolean written = this.write(id, data, length, true);
			if (!written) {
				written = this.write(id, data, length, false);
			}
			return written;
		}
	}

	/**
	 * Writes one chain of sectors for id. With overwrite set, it reuses the sectors of the current
	 * chain and gives up (returns false) when the entry or a sector header does not match.
	 */
	boolean write(int id, byte[] data, int length, boolean overwrite) {
		try {
			int next;
			if (overwrite) {
				if (this.indexFile.size() < 6L * id + 6L) {
					return false;
				}
				BufferedStream.seekTo(this.indexFile, 6L * id);
				BufferedStream.readIntoStatic(this.indexFile, sector, 0, 6, (short) 3181);
				// Only the first-sector field is read; the old length is dropped because the new
				// length replaces it.
				next = (sector[3] & 255) << 16 | (sector[4] & 255) << 8 | sector[5] & 255;
				if (next <= 0 || next > this.dataFile.size() / SECTOR_SIZE) {
					return false;
				}
			} else {
				// Sector 0 is never used, so an empty data file starts at sector 1.
				next = (int) ((this.dataFile.size() + SECTOR_SIZE - 1) / SECTOR_SIZE);
				if (next == 0) {
					next = 1;
				}
			}

			// The index entry is rewritten before any sector, with the new length and the chain
			// start.
			sector[0] = (byte) (length >> 16);
			sector[1] = (byte) (length >> 8);
			sector[2] = (byte) length;
			sector[3] = (byte) (next >> 16);
			sector[4] = (byte) (next >> 8);
			sector[5] = (byte) next;
			BufferedStream.seekTo(this.indexFile, 6L * id);
			this.indexFile.writeBytes(sector, 0, 6, (byte) -17);

			boolean large = id > 65535;
			int header = large ? 10 : 8;
			int done = 0;
			for (int part = 0; done < length; ++part) {
				// current is the sector written in this pass. next is cleared so that, when a
				// sector is reused, its own pointer (read below) decides where the chain goes.
				int current = next;
				next = 0;
				if (overwrite) {
					// Reads the header of the sector being reused to find where the chain goes next.
					if (this.dataFile.size() < (long) current * SECTOR_SIZE + header) {
						// The sector lies past the end of the file, so the rest of the chain is
						// appended rather than reused.
						overwrite = false;
					} else {
						BufferedStream.seekTo(this.dataFile, (long) current * SECTOR_SIZE);
						BufferedStream.readIntoStatic(this.dataFile, sector, 0, header, (short) 3181);
						int pos = large ? 4 : 2;
						int sectorId = large
								? (sector[0] & 255) << 24 | (sector[1] & 255) << 16 | (sector[2] & 255) << 8 | sector[3] & 255
								: (sector[0] & 255) << 8 | sector[1] & 255;
						int sectorPart = (sector[pos] & 255) << 8 | sector[pos + 1] & 255;
						next = (sector[pos + 2] & 255) << 16 | (sector[pos + 3] & 255) << 8 | sector[pos + 4] & 255;
						int sectorArchive = sector[pos + 5] & 255;
						// A header mismatch means the old chain is broken. Returning false lets
						// store retry by appending.
						if (sectorId != id || sectorPart != part || sectorArchive != this.archive) {
							return false;
						}
						if (next < 0 || next > this.dataFile.size() / SECTOR_SIZE) {
							return false;
						}
					}
				}

				// Example: length 600 with a small id writes 512 bytes in part 0 and 88 in part 1.
				int chunk = Math.min(length - done, SECTOR_SIZE - header);
				if (next == 0 && chunk < length - done) {
					// The chain needs another sector: take the first one past the end of the file,
					// skipping the one being written.
					overwrite = false;
					next = (int) ((this.dataFile.size() + SECTOR_SIZE - 1) / SECTOR_SIZE);
					if (next == 0) {
						++next;
					}
					// While current has not been written yet, the file ends at current, so the
					// end-of-file sector would be current itself.
					if (next == current) {
						++next;
					}
				}
				// The last part always ends the chain with 0, even when a reused sector pointed
				// further. Old sectors past that point are left in the file unlinked.
				if (chunk == length - done) {
					next = 0;
				}

				int pos;
				if (large) {
					sector[0] = (byte) (id >> 24);
					sector[1] = (byte) (id >> 16);
					sector[2] = (byte) (id >> 8);
					sector[3] = (byte) id;
					pos = 4;
				} else {
					sector[0] = (byte) (id >> 8);
					sector[1] = (byte) id;
					pos = 2;
				}
				sector[pos] = (byte) (part >> 8);
				sector[pos + 1] = (byte) part;
				sector[pos + 2] = (byte) (next >> 16);
				sector[pos + 3] = (byte) (next >> 8);
				sector[pos + 4] = (byte) next;
				sector[pos + 5] = (byte) this.archive;
				System.arraycopy(data, done, sector, header, chunk);
				BufferedStream.seekTo(this.dataFile, (long) current * SECTOR_SIZE);
				// Only the header plus chunk bytes are written, so the file need not be a multiple
				// of 520 bytes. This is why sector numbers taken from the file size round up.
				this.dataFile.writeBytes(sector, 0, header + chunk, (byte) -17);
				done += chunk;
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Quicksorts keys[lo..hi] ascending, moving values[i] along with keys[i]. The middle element
	 * is the pivot; keys equal to it go left only at odd positions.
	 */
	public static void quickSortLongPairs(long[] keys, long[] values, int lo, int hi, int guard) {
		// Lomuto partition: the middle element is swapped to hi as the pivot, and values moves in
		// lockstep with keys.
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			long pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			// pivot + 1 would wrap for Long.MAX_VALUE, so no tie split there.
			int tieBreak = pivot == Long.MAX_VALUE ? 0 : 1;
			for (int index = lo; index < hi; ++index) {
				// At odd indices the test becomes keys < pivot + 1, that is keys <= pivot, so
				// equal keys split between both sides. Example: for {5,5,5,5} only the odd
				// positions move left.
				if (keys[index] < pivot + (index & tieBreak)) {
					long key = keys[index];
					keys[index] = keys[store];
					keys[store] = key;
					long value = values[index];
					values[index] = values[store];
					values[store] = value;
					++store;
				}
			}

			// The pivot lands at store, its final sorted place, and both recursive calls leave it
			// out.
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortLongPairs(keys, values, lo, store - 1, guard);
			quickSortLongPairs(keys, values, store + 1, hi, guard);
		}
	}
}
