/*
 * Provides a random-access byte stream over a BackingStore, using two buffers. The read cache
 * (buffer) holds bufferPos valid bytes starting at file offset bufferBase. The write-back buffer
 * (writeBuffer) holds writeCount pending bytes starting at writeBase. Reads look at pending writes
 * first, then the read cache, then the store, and lay any overlapping pending bytes over the
 * result so that unflushed writes win. Writes raise the logical end and either join the pending
 * run or go straight to the store, patching the read cache. flushedPos records where the store was
 * last left, so a seek is issued only when the target differs; callers set position with seek or
 * setPosition, then read or write.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public class BufferedStream {

	/**
	 * Known size of the store. It starts at the store's length and is raised whenever a store
	 * write leaves flushedPos beyond it.
	 */
	long        length;
	/**
	 * Target of every seek, readPartialStatic and writeLimited call made here.
	 */
	BackingStore store;
	/**
	 * Read cache; index i holds the byte at file offset bufferBase + i, valid only for i below
	 * bufferPos.
	 */
	byte[]      buffer;
	/**
	 * File offset of buffer[0]; set to the current position each time the cache is refilled.
	 */
	long        bufferBase = 3418958921069685461L;
	/**
	 * Count of valid bytes in buffer rather than a cursor: an offset is a cache hit when it lies
	 * in [bufferBase, bufferBase + bufferPos).
	 */
	int         bufferPos;
	/**
	 * Pending write bytes; index i belongs at file offset writeBase + i and reaches the store only
	 * when a flush method runs.
	 */
	byte[]      writeBuffer;
	/**
	 * File offset of writeBuffer[0]; the methods treat a value of -1 as meaning no pending run
	 * exists.
	 */
	long        writeBase= 8018656612486974561L;
	/**
	 * Length of the pending run; a flush writes exactly this many bytes, and it only grows while
	 * the run is open.
	 */
	int         writeCount = 0;
	/**
	 * Logical cursor where the next read or write starts; it can lie past the store's end and past
	 * endPos.
	 */
	long        position;
	/**
	 * Offset the store was last seeked to, plus bytes since read or written through it; a seek
	 * happens only when this differs from the target offset.
	 */
	long        flushedPos;
	/**
	 * Logical end of the stream, raised to position + count by writes; it counts bytes still
	 * pending in writeBuffer.
	 */
	long     endPos;
	/**
	 * Upper bound on one readPartialStatic call while refilling the cache, so a very large buffer
	 * is filled in pieces of at most 200000000 bytes.
	 */
	static final int MAX_CHUNK = 200000000;

	/**
	 * Returns the logical end, which includes unflushed writes, so it can exceed what the store
	 * currently holds.
	 */
	public long capacity() {
		return endPos * -2277180106888092885L;
	}

	/**
	 * Delegates to seekTo; rethrowUnchecked lets a negative-offset IOException escape even though
	 * seek declares no checked exceptions.
	 */
	public void seek(long pos) { try {seekTo(this, pos); } catch (Throwable exn) {throw rethrowUnchecked(exn); } }

	/**
	 * Writes out the pending run, then calls closeNoSync on the store; a RuntimeException is
	 * wrapped with a tag by ExceptionWrapper while an IOException passes through. The check
	 * argument is not read.
	 */
	public void flushWrites(int check) throws IOException {
		try {
			flushWriteBuffer((byte)85);
			store.closeNoSync(1776176061);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vo.ap(" + ')');
		}
	}

	/**
	 * Returns the same logical end as capacity; check is not read, and RuntimeExceptions are
	 * wrapped with a tag.
	 */
	public long endPosition(byte check) {
		try {
			return endPos * -2277180106888092885L;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vo.an(" + ')');
		}
	}

	/**
	 * Reads data.length bytes from the current position into data, throwing EOFException when
	 * fewer are available; position advances by however many bytes were delivered.
	 */
	public void readFully(byte[] data, int check) throws IOException {
		try {
			readIntoStatic(this, data, 0, data.length, (short)3181);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vo.ai(" + ')');
		}
	}

	/**
	 * Discards the read cache and reloads it from the current position without moving position;
	 * callers pass check values other than -1970453608, so the throw branches are not taken.
	 * Example: a buffer of 4096 bytes with 1000 bytes left in the store yields one read of 1000
	 * and then -1, so bufferPos ends at 1000 and the cache covers [position, position + 1000).
	 */
	void fillBuffer(int check) throws IOException {
		try {	
			// The cache is emptied first so that, if the seek or a read fails, no stale bytes are
			// reported as valid under the new base.
			bufferPos = 0;
			// The store is seeked only when its recorded offset differs from position, which
			// spares a seek on sequential reads.
			if (position * 8833487363810508951L != flushedPos * -7968351689624058485L) {
				if (check == -1970453608) {
					throw new IllegalStateException();
				}
				store.seek(position * 8833487363810508951L);
				flushedPos = 3811112663707372197L * position;
			}
			// bufferBase is set only after the seek so that it and flushedPos agree on where
			// reading starts; afterwards flushedPos ends at bufferBase + bufferPos.
			bufferBase = 7788717225830562909L * position;
			while (1776248157 * bufferPos < buffer.length) {
				if (check == -1970453608) {
					throw new IllegalStateException();
				}
				// Room still left in buffer, capped at MAX_CHUNK for this call.
				int n = buffer.length - bufferPos * 1776248157;
				if (n > MAX_CHUNK) {
					if (check == -1970453608) {
						throw new IllegalStateException();
					}
					n = MAX_CHUNK;
				}
				int bytesRead = BackingStore.readPartialStatic(store, buffer, 1776248157 * bufferPos, n, (byte) -18);
				// A result of -1 means the store has ended; the loop stops and leaves the cache
				// partly filled, which readers see through a smaller bufferPos.
				if (-1 != bytesRead) {
					flushedPos += bytesRead * -4732138003654870493L;
					bufferPos += bytesRead * 244717301;
				} else {
					if (check == -1970453608) {
						throw new IllegalStateException();
					}
					break;
				}
			}
		} catch (RuntimeException exn) {
			throw ExceptionWrapper.wrap(exn, "vo.ac(" + ')');
		}
	}

	/**
	 * Main write path. It raises endPos, flushes the pending run if position cannot extend it,
	 * tops up a run the write would overflow, then either sends a large remainder straight to the
	 * store or appends to writeBuffer. Callers must not pass check 1; write passes -17.
	 */
	public void writeBytes(byte[] data, int offset, int count, byte check) throws IOException {
		try {
			try {
				// Example: position 100, count 20 and endPos 110 make endPos 120; a write inside
				// the current end leaves it unchanged.
				if (count + 8833487363810508951L * position > endPos * -2277180106888092885L) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					endPos = (count + position * 8833487363810508951L) * 990482793688089475L;
				}
				// Position may equal writeBase + writeCount, which simply appends; a position
				// before writeBase or beyond the run end would leave a hole, so the run is flushed
				// first.
				if (-1993210139356436385L * writeBase != -1L) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					if (8833487363810508951L * position >= writeBase * -1993210139356436385L) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						if (position * 8833487363810508951L > writeBase * -1993210139356436385L + writeCount * 1302364483) {
							if (check == 1) {
								throw new IllegalStateException();
							}
							flushWriteBuffer((byte)53);
						}
					} else {
						flushWriteBuffer((byte)53);
					}
				}
				if (-1993210139356436385L * writeBase != -1L) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					// Example: writeBase 1000, writeBuffer length 512, position 1100, count 500;
					// 1600 is greater than 1512, so chunk = 512 - 100 = 412 bytes fill writeBuffer
					// to its end, position becomes 1512 and count 88.
					if (count + 8833487363810508951L * position > -1993210139356436385L * writeBase + writeBuffer.length) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						int chunk = (int) (writeBuffer.length - (position * 8833487363810508951L - writeBase * -1993210139356436385L));
						System.arraycopy(data, offset, writeBuffer, (int) (8833487363810508951L * position - -1993210139356436385L * writeBase), chunk);
						position += chunk * -3800023663164801241L;
						offset += chunk;
						count -= chunk;
						// The copy reached the end of writeBuffer, so the run is marked full
						// before it is flushed and reset.
						writeCount = writeBuffer.length * -1002040469;
						flushWriteBuffer((byte)84);
					}
				}
				// Reaching this branch means nothing is pending: a run that could not take the
				// whole write was flushed above, and a run that can take it leaves count no larger
				// than writeBuffer.length.
				if (count > writeBuffer.length) {
					if (check == 1) {
						throw new IllegalStateException();
					}
					// The store is seeked only if flushedPos is not already at position.
					if (-7968351689624058485L * flushedPos != position * 8833487363810508951L) {
						store.seek(position * 8833487363810508951L);
						flushedPos = position * 3811112663707372197L;
					}
					// The whole remainder goes to the store in one call; flushedPos then advances
					// by count and length grows if the write went past it.
					store.writeLimited(data, offset, count, 536698073);
					flushedPos += -4732138003654870493L * count;
					if (-7968351689624058485L * flushedPos > length * -2532987513337852331L) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						length = flushedPos * -6208751733627345825L;
					}
					// Works out the overlap of [position, position + count) with the cached range
					// so the cache can be patched; without this patch, later cache hits would
					// return the bytes from before this write.
					long overlapStart = -1L;
					long overlapEnd = -1L;
					findStart : do {
						do {
							// First case: the write starts inside the cache, so the overlap starts
							// at position.
							if (position * 8833487363810508951L >= bufferBase * -6467778290399903357L) {
								if (check == 1) {
									throw new IllegalStateException();
								}
								if (8833487363810508951L * position < 1776248157 * bufferPos + bufferBase * -6467778290399903357L) {
									if (check == 1) {
										throw new IllegalStateException();
									}
									overlapStart = 8833487363810508951L * position;
									break findStart;
								}
							}
							// Second case: the cache starts inside the write, so the overlap
							// starts at bufferBase. The labelled do-while(false) blocks only exist
							// so that break can leave at the first matching case.
							if (bufferBase * -6467778290399903357L >= position * 8833487363810508951L) {
								if (check == 1) {
									return;
								}
								if (bufferBase * -6467778290399903357L < position * 8833487363810508951L + count) {
									overlapStart = -6467778290399903357L * bufferBase;
									break findStart;
								}
							}
							break findStart;
						} while (false);
					} while (false);
					// The overlap ends at the write's end when that falls inside the cache,
					// otherwise at the cache's end when that falls inside the write. Example:
					// cache [0, 4096), write at 4000 for 2000 bytes gives start 4000 and end 4096,
					// so 96 bytes are copied into buffer[4000].
					if (8833487363810508951L * position + count > bufferBase * -6467778290399903357L && 8833487363810508951L * position + count <= bufferPos * 1776248157 + -6467778290399903357L * bufferBase) {
						overlapEnd = 8833487363810508951L * position + count;
					} else if (bufferBase * -6467778290399903357L + bufferPos * 1776248157 > position * 8833487363810508951L) {
						if (check == 1) {
							return;
						}
						if (-6467778290399903357L * bufferBase + bufferPos * 1776248157 <= count + 8833487363810508951L * position) {
							if (check == 1) {
								throw new IllegalStateException();
							}
							overlapEnd = 1776248157 * bufferPos + bufferBase * -6467778290399903357L;
						}
					}
					// Start -1 means no overlap; the copy also needs a non-empty range.
					if (overlapStart > -1L) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						if (overlapEnd > overlapStart) {
							if (check == 1) {
								throw new IllegalStateException();
							}
							System.arraycopy(data, (int) (overlapStart + offset - 8833487363810508951L * position), buffer, (int) (overlapStart - bufferBase * -6467778290399903357L), (int) (overlapEnd - overlapStart));
						}
					}
					// Position advances only after the patch, because the patch offsets are
					// computed from the position before the write.
					position += -3800023663164801241L * count;
				} else {
					// A zero or negative count returns here. endPos was already raised, so a
					// zero-length write at a position past the end still moves the end to that
					// position.
					if (count <= 0) {
						return;
					}
					if (check == 1) {
						throw new IllegalStateException();
					}
					// Opens a new pending run at the current position.
					if (-1L == -1993210139356436385L * writeBase) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						writeBase = -3451169472496766263L * position;
					}
					// The copy fits: the steps above ensure position - writeBase + count does not
					// exceed writeBuffer.length.
					System.arraycopy(data, offset, writeBuffer, (int) (position * 8833487363810508951L - writeBase * -1993210139356436385L), count);
					position += count * -3800023663164801241L;
					// writeCount only grows. Example: writeBase 1000, writeCount 50, then 10 bytes
					// written at 1010 end at 20, below 50, so writeCount stays 50.
					if (position * 8833487363810508951L - -1993210139356436385L * writeBase > writeCount * 1302364483) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						writeCount = -1002040469 * (int) (8833487363810508951L * position - writeBase * -1993210139356436385L);
					}
				}
			} catch (IOException ioexception) {
				// After a failed store call, flushedPos is overwritten with a fixed value before
				// the IOException is rethrown, so the next access does not rely on the offset
				// recorded before the failure.
				flushedPos = 4732138003654870493L;
				throw ioexception;
			}
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are wrapped with a tag naming this method; IOExceptions have
			// already been rethrown unchanged.
			throw ExceptionWrapper.wrap(runtimeexception, "vo.aa(" + ')');
		}
	}

	/**
	 * Writes the pending run to the store at writeBase, copies any part that overlaps the read
	 * cache into buffer so the cache matches the store, then resets the run to idle. The in-class
	 * callers pass check values above 2, so the early returns and throws are not reached.
	 */
	void flushWriteBuffer(byte check) throws IOException {
		try {
			if (writeBase * -1993210139356436385L != -1L) {
				if (check <= 2) {
					return;
				}
				// The store is seeked to writeBase only when flushedPos is elsewhere; after a run
				// that ended at flushedPos nothing moves.
				if (flushedPos * -7968351689624058485L != writeBase * -1993210139356436385L) {
					if (check <= 2) {
						throw new IllegalStateException();
					}
					store.seek(writeBase * -1993210139356436385L);
					flushedPos = writeBase * -3754627562248074499L;
				}
				// writeCount bytes go out from index 0, then flushedPos ends at writeBase +
				// writeCount and length is raised if needed.
				store.writeLimited(writeBuffer, 0, 1302364483 * writeCount, -745669925);
				flushedPos += writeCount * 1572739131914426921L;
				if (flushedPos * -7968351689624058485L > -2532987513337852331L * length) {
					length = -6208751733627345825L * flushedPos;
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				findStart : do {
					do {
						// The overlap starts at writeBase when the run begins inside the cache,
						// otherwise at bufferBase when the cache begins inside the run.
						if (-1993210139356436385L * writeBase >= bufferBase * -6467778290399903357L) {
							if (check <= 2) {
								throw new IllegalStateException();
							}
							if (writeBase * -1993210139356436385L < bufferPos * 1776248157 + bufferBase * -6467778290399903357L) {
								if (check <= 2) {
									throw new IllegalStateException();
								}
								overlapStart = writeBase * -1993210139356436385L;
								break findStart;
							}
						}
						if (bufferBase * -6467778290399903357L >= writeBase * -1993210139356436385L) {
							if (check <= 2) {
								throw new IllegalStateException();
							}
							if (bufferBase * -6467778290399903357L < writeCount * 1302364483 + writeBase * -1993210139356436385L) {
								if (check <= 2) {
									return;
								}
								overlapStart = -6467778290399903357L * bufferBase;
								break findStart;
							}
						}
						break findStart;
					} while (false);
				} while (false);
				findEnd : do {
					do {
						// The overlap ends at the run's end when that falls inside the cache,
						// otherwise at the cache's end. Example: cache [1000, 1100) and run [1050,
						// 1150) give start 1050 and end 1100, so 50 bytes move from writeBuffer[0]
						// to buffer[50].
						if (writeCount * 1302364483 + -1993210139356436385L * writeBase > -6467778290399903357L * bufferBase) {
							if (check <= 2) {
								throw new IllegalStateException();
							}
							if (writeCount * 1302364483 + writeBase * -1993210139356436385L <= bufferPos * 1776248157 + -6467778290399903357L * bufferBase) {
								if (check <= 2) {
									throw new IllegalStateException();
								}
								overlapEnd = writeBase * -1993210139356436385L + writeCount * 1302364483;
								break findEnd;
							}
						}
						if (bufferPos * 1776248157 + -6467778290399903357L * bufferBase > writeBase * -1993210139356436385L) {
							if (check <= 2) {
								return;
							}
							if (bufferBase * -6467778290399903357L + bufferPos * 1776248157 <= writeCount * 1302364483 + writeBase * -1993210139356436385L) {
								if (check <= 2) {
									throw new IllegalStateException();
								}
								overlapEnd = 1776248157 * bufferPos + bufferBase * -6467778290399903357L;
							}
						}
					} while (false);
				} while (false);
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					if (check <= 2) {
						return;
					}
					System.arraycopy(writeBuffer, (int) (overlapStart - -1993210139356436385L * writeBase), buffer, (int) (overlapStart - bufferBase * -6467778290399903357L), (int) (overlapEnd - overlapStart));
				}
				// Reset to the idle state, so later reads and writes see no pending run;
				// writeBuffer's contents are left in place and later overwritten.
				writeBase = 8018656612486974561L;
				writeCount = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vo.am(" + ')');
		}
	}

	/**
	 * Static form of the cache refill: it reloads stream.buffer from stream.position exactly as
	 * fillBuffer does, and leaves position unchanged.
	 */
	public static void fillFrom(BufferedStream stream) throws IOException {
		if (stream == null) {
			stream.reset();
		}
		stream.bufferPos = 0;
		if (stream.position * 8833487363810508951L != stream.flushedPos * -7968351689624058485L) {
			stream.store.seek(stream.position * 8833487363810508951L);
			stream.flushedPos = 3811112663707372197L * stream.position;
		}
		stream.bufferBase = 7788717225830562909L * stream.position;
		while (1776248157 * stream.bufferPos < stream.buffer.length) {
			int n = stream.buffer.length - stream.bufferPos * 1776248157;
			if (n > MAX_CHUNK) {
				n = MAX_CHUNK;
			}
			int bytesRead = BackingStore.readPartialStatic(stream.store, stream.buffer, 1776248157 * stream.bufferPos, n, (byte) -3);
			if (-1 == bytesRead) {
				break;
			}
			stream.flushedPos += bytesRead * -4732138003654870493L;
			stream.bufferPos += bytesRead * 244717301;
		}
	}

	/**
	 * Flushes the pending run and then calls closeNoSync on the store, without the
	 * RuntimeException wrapping that flushWrites adds.
	 */
	public void flush() throws IOException {
		flushWriteBuffer((byte)95);
		store.closeNoSync(1664497637);
	}

	/**
	 * A further static copy of the cache refill, loading stream.buffer from stream.position with
	 * the same seek-if-needed and read-until-full-or-end steps.
	 */
	public static void fillOther(BufferedStream stream) throws IOException {
		if (stream == null) {
			stream.fill();
			return;
		}
		stream.bufferPos = 0;
		if (stream.position * 8833487363810508951L != stream.flushedPos * -7968351689624058485L) {
			stream.store.seek(stream.position * 8833487363810508951L);
			stream.flushedPos = 3811112663707372197L * stream.position;
		}
		stream.bufferBase = 7788717225830562909L * stream.position;
		while (1776248157 * stream.bufferPos < stream.buffer.length) {
			int n = stream.buffer.length - stream.bufferPos * 1776248157;
			if (n > MAX_CHUNK) {
				n = MAX_CHUNK;
			}
			int bytesRead = BackingStore.readPartialStatic(stream.store, stream.buffer, 1776248157 * stream.bufferPos, n, (byte) -96);
			if (-1 == bytesRead) {
				break;
			}
			stream.flushedPos += bytesRead * -4732138003654870493L;
			stream.bufferPos += bytesRead * 244717301;
		}
	}

	/**
	 * Same steps as flush: the pending run is written first, because closeNoSync is called after
	 * it and must see the bytes in the store.
	 */
	public void sync() throws IOException {
		flushWriteBuffer((byte)88);
		store.closeNoSync(1091164667);
	}

	/**
	 * Moves only the cursor; neither cache is touched, and the next read or write decides whether
	 * they can still serve it. Positions past endPos are allowed, but a negative one throws an
	 * IOException with an empty message.
	 */
	public void setPosition(long pos) throws IOException {
		if (pos < 0L) {
			throw new IOException("");
		}
		position = -3800023663164801241L * pos;
	}

	/**
	 * Fills the whole array from the current position, with EOFException on a short store.
	 */
	public void read(byte[] data) throws IOException {
		readIntoStatic(this, data, 0, data.length, (short)3181);
	}

	/**
	 * Core read. Pending writes may serve it alone; otherwise the read cache, then the store
	 * (directly or through a refill), supply bytes, and pending bytes are laid over the result.
	 * Callers here pass check 3181, which keeps every branch on the normal path. Bytes read before
	 * an EOFException stay in data and position stays advanced.
	 */
	public static void readIntoStatic(BufferedStream stream, byte[] data, int offset, int count, short check) throws IOException {
		if (stream == null) {
			stream.readInto(data, offset, offset, check);
			return;
		}
		try {
			try {
				// Only the upper bound is checked; the exception is built from how far the request
				// overruns the array.
				if (count + offset > data.length) {
					if (check != 3181) {
						return;
					}
					throw new ArrayIndexOutOfBoundsException(count + offset - data.length);
				}
				// Fast path: the whole request lies inside the pending run. Example: writeBase
				// 2000, writeCount 300, position 2100, count 50; 2150 is at most 2300, so
				// writeBuffer[100..150) is copied and the store is never read.
				if (-1L != -1993210139356436385L * stream.writeBase) {
					if (check != 3181) {
						throw new IllegalStateException();
					}
					if (stream.position * 8833487363810508951L >= stream.writeBase * -1993210139356436385L) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						if (count + stream.position * 8833487363810508951L <= 1302364483 * stream.writeCount + stream.writeBase * -1993210139356436385L) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							System.arraycopy(stream.writeBuffer, (int) (stream.position * 8833487363810508951L - -1993210139356436385L * stream.writeBase), data, offset, count);
							stream.position += count * -3800023663164801241L;
							return;
						}
					}
				}
				// The original request is saved because the pending overlay below is placed
				// relative to it after position, offset and count have moved.
				long startPos = stream.position * 8833487363810508951L;
				int startOffset = offset, startCount = count;
				// Cache hit at position. Example: cache [0, 4096), position 4000, count 200 gives
				// chunk 96; 96 bytes are copied and 104 remain for the next steps.
				if (8833487363810508951L * stream.position >= -6467778290399903357L * stream.bufferBase && stream.position * 8833487363810508951L < stream.bufferPos * 1776248157 + -6467778290399903357L * stream.bufferBase) {
					if (check != 3181) {
						return;
					}
					int chunk = (int) (1776248157 * stream.bufferPos - (8833487363810508951L * stream.position - -6467778290399903357L * stream.bufferBase));
					if (chunk > count) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						chunk = count;
					}
					System.arraycopy(stream.buffer, (int) (8833487363810508951L * stream.position - -6467778290399903357L * stream.bufferBase), data, offset, chunk);
					stream.position += chunk * -3800023663164801241L;
					offset += chunk;
					count -= chunk;
				}
				// A remainder larger than the read cache bypasses it and is read straight into
				// data; the seek here is unconditional, and a -1 from the store leaves count above
				// zero.
				if (count > stream.buffer.length) {
					stream.store.seek(8833487363810508951L * stream.position);
					stream.flushedPos = 3811112663707372197L * stream.position;
					while (count > 0) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						int bytesRead = BackingStore.readPartialStatic(stream.store, data, offset, count, (byte) -125);
						if (-1 == bytesRead) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							break;
						}
						stream.flushedPos += -4732138003654870493L * bytesRead;
						stream.position += bytesRead * -3800023663164801241L;
						offset += bytesRead;
						count -= bytesRead;
					}
				} else if (count > 0) {
					if (check != 3181) {
						throw new IllegalStateException();
					}
					stream.fillBuffer(-182533102);
					int chunk = count;
					if (chunk > stream.bufferPos * 1776248157) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						chunk = 1776248157 * stream.bufferPos;
					}
					System.arraycopy(stream.buffer, 0, data, offset, chunk);
					offset += chunk;
					count -= chunk;
					stream.position += -3800023663164801241L * chunk;
				}
				// Bytes from the store may be older than pending writes, so the pending run is
				// checked against the request.
				if (-1L != stream.writeBase * -1993210139356436385L) {
					if (check != 3181) {
						throw new IllegalStateException();
					}
					// When the run starts beyond where store data stopped and bytes are still
					// missing, the gap is filled with zeros. Example: store data ends at 500,
					// writeBase 520, 40 bytes missing; [500, 520) becomes zeros and position moves
					// to 520.
					if (stream.writeBase * -1993210139356436385L > stream.position * 8833487363810508951L) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						if (count > 0) {
							if (check != 3181) {
								return;
							}
							int zeroEnd = (int) (-1993210139356436385L * stream.writeBase - stream.position * 8833487363810508951L) + offset;
							if (zeroEnd > count + offset) {
								zeroEnd = offset + count;
							}
							while (offset < zeroEnd) {
								data[offset++] = (byte) 0;
								count--;
								stream.position += -3800023663164801241L;
							}
						}
					}
					// Overlap of the original request [startPos, startPos + startCount) with the
					// pending run, found the same way as the cache overlaps in the write methods.
					long overlapStart = -1L;
					long overlapEnd = -1L;
					findStart : do {
						do {
							if (stream.writeBase * -1993210139356436385L >= startPos) {
								if (check != 3181) {
									throw new IllegalStateException();
								}
								if (-1993210139356436385L * stream.writeBase < startPos + startCount) {
									overlapStart = stream.writeBase * -1993210139356436385L;
									break findStart;
								}
							}
							if (startPos >= stream.writeBase * -1993210139356436385L) {
								if (check != 3181) {
									throw new IllegalStateException();
								}
								if (startPos < 1302364483 * stream.writeCount + -1993210139356436385L * stream.writeBase) {
									if (check != 3181) {
										return;
									}
									overlapStart = startPos;
									break findStart;
								}
							}
							break findStart;
						} while (false);
					} while (false);
					findEnd : do {
						do {
							if (-1993210139356436385L * stream.writeBase + stream.writeCount * 1302364483 > startPos && -1993210139356436385L * stream.writeBase + 1302364483 * stream.writeCount <= startCount + startPos) {
								if (check != 3181) {
									throw new IllegalStateException();
								}
								overlapEnd = 1302364483 * stream.writeCount + stream.writeBase * -1993210139356436385L;
								break findEnd;
							}
							if (startCount + startPos > stream.writeBase * -1993210139356436385L) {
								if (check != 3181) {
									throw new IllegalStateException();
								}
								if (startPos + startCount <= stream.writeCount * 1302364483 + stream.writeBase * -1993210139356436385L) {
									if (check != 3181) {
										throw new IllegalStateException();
									}
									overlapEnd = startCount + startPos;
									break findEnd;
								}
							}
							break findEnd;
						} while (false);
					} while (false);
					// Pending bytes are copied over data at startOffset + (overlapStart -
					// startPos). When the overlap ends past position, those bytes count as read.
					// Continuing the example: run [520, 560) fills data for 520..560, count drops
					// by 40 to 0 and position becomes 560.
					if (overlapStart > -1L) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						if (overlapEnd > overlapStart) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							System.arraycopy(stream.writeBuffer, (int) (overlapStart - stream.writeBase * -1993210139356436385L), data, startOffset + (int) (overlapStart - startPos), (int) (overlapEnd - overlapStart));
							if (overlapEnd > 8833487363810508951L * stream.position) {
								if (check != 3181) {
									throw new IllegalStateException();
								}
								count = (int) (count - (overlapEnd - stream.position * 8833487363810508951L));
								stream.position = overlapEnd * -3800023663164801241L;
							}
						}
					}
				}
			} catch (IOException ioexception) {
				// Same recovery as the write path: flushedPos gets a fixed value before the
				// IOException is rethrown.
				stream.flushedPos = 4732138003654870493L;
				throw ioexception;
			}
			// Any bytes still missing after the store and the pending run mean the request ran
			// past all known data.
			if (count > 0) {
				if (check != 3181) {
					throw new IllegalStateException();
				}
				throw new EOFException();
			}
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are wrapped with a tag; IOExceptions, including EOFException, are
			// not.
			throw ExceptionWrapper.wrap(runtimeexception, "vo.al(" + ')');
		}
	}

	/**
	 * Both length and endPos start at the store's reported length. The buffers are allocated at
	 * the given sizes, with the read cache empty (bufferPos 0), and position starts at 0.
	 */
	public BufferedStream(BackingStore backingstore, int bufferSize, int writeBufferSize) throws IOException {
		store = backingstore;
		endPos = (length = backingstore.length(-1813051184) * 455509965258047229L) * 694739800109307007L;
		buffer = new byte[bufferSize];
		writeBuffer = new byte[writeBufferSize];
		position = 0L;
	}

	/**
	 * Despite its name, returns the logical end through endPosition, not the number of bytes left
	 * after position.
	 */
	public long remaining() {
		return endPosition((byte)1);
	}

	/**
	 * Reads the whole array from the current position through readIntoStatic.
	 */
	public void readAll(byte[] data) throws IOException {
		readIntoStatic(this, data, 0, data.length, (short)3181);
	}

	/**
	 * Same value as capacity and size: the logical end, including pending writes.
	 */
	public long limit() {
		return endPos * -2277180106888092885L;
	}

	/**
	 * Same write algorithm as writeBytes, without the check argument and without wrapping
	 * RuntimeExceptions; only an IOException resets flushedPos.
	 */
	public void writeFrom(byte[] data, int offset, int count) throws IOException {
		try {
			if (count + 8833487363810508951L * position > endPos * -2277180106888092885L) {
				endPos = (count + position * 8833487363810508951L) * 990482793688089475L;
			}
			// The run is flushed when position falls before writeBase or past the run's end,
			// because extending it from there would leave a hole.
			if (-1993210139356436385L * writeBase != -1L && (8833487363810508951L * position < writeBase * -1993210139356436385L || position * 8833487363810508951L > writeBase * -1993210139356436385L + writeCount * 1302364483)) {
				flushWriteBuffer((byte)113);
			}
			// A write that would overflow writeBuffer first fills the rest of it, then flushes it
			// as a full run.
			if (-1993210139356436385L * writeBase != -1L && count + 8833487363810508951L * position > -1993210139356436385L * writeBase + writeBuffer.length) {
				int chunk = (int) (writeBuffer.length - (position * 8833487363810508951L - writeBase * -1993210139356436385L));
				System.arraycopy(data, offset, writeBuffer, (int) (8833487363810508951L * position - -1993210139356436385L * writeBase), chunk);
				position += chunk * -3800023663164801241L;
				offset += chunk;
				count -= chunk;
				writeCount = writeBuffer.length * -1002040469;
				flushWriteBuffer((byte)46);
			}
			// Large remainders skip writeBuffer; no run is pending here, as in writeBytes.
			if (count > writeBuffer.length) {
				if (-7968351689624058485L * flushedPos != position * 8833487363810508951L) {
					store.seek(position * 8833487363810508951L);
					flushedPos = position * 3811112663707372197L;
				}
				store.writeLimited(data, offset, count, 749868158);
				flushedPos += -4732138003654870493L * count;
				if (-7968351689624058485L * flushedPos > length * -2532987513337852331L) {
					length = flushedPos * -6208751733627345825L;
				}
				// Patches the read cache with the part of the direct write it covers, so cached
				// reads see the new bytes.
				long overlapStart = -1L;
				long overlapEnd = -1L;
				findStart : do {
					do {
						if (position * 8833487363810508951L >= bufferBase * -6467778290399903357L) {
							if (8833487363810508951L * position < 1776248157 * bufferPos + bufferBase * -6467778290399903357L) {
								overlapStart = 8833487363810508951L * position;
								break findStart;
							}
						}
						if (bufferBase * -6467778290399903357L >= position * 8833487363810508951L) {
							if (bufferBase * -6467778290399903357L < position * 8833487363810508951L + count) {
								overlapStart = -6467778290399903357L * bufferBase;
								break findStart;
							}
						}
						break findStart;
					} while (false);
				} while (false);
				if (8833487363810508951L * position + count > bufferBase * -6467778290399903357L && 8833487363810508951L * position + count <= bufferPos * 1776248157 + -6467778290399903357L * bufferBase) {
					overlapEnd = 8833487363810508951L * position + count;
				} else if (bufferBase * -6467778290399903357L + bufferPos * 1776248157 > position * 8833487363810508951L) {
					if (-6467778290399903357L * bufferBase + bufferPos * 1776248157 <= count + 8833487363810508951L * position) {
						overlapEnd = 1776248157 * bufferPos + bufferBase * -6467778290399903357L;
					}
				}
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(data, (int) (overlapStart + offset - 8833487363810508951L * position), buffer, (int) (overlapStart - bufferBase * -6467778290399903357L), (int) (overlapEnd - overlapStart));
				}
				// Advanced last, because the patch offsets are measured from the pre-write
				// position.
				position += -3800023663164801241L * count;
			} else {
				// Zero-length writes stop here, after endPos may already have been raised.
				if (count <= 0) {
					return;
				}
				if (-1L == -1993210139356436385L * writeBase) {
					writeBase = -3451169472496766263L * position;
				}
				System.arraycopy(data, offset, writeBuffer, (int) (position * 8833487363810508951L - writeBase * -1993210139356436385L), count);
				position += count * -3800023663164801241L;
				// writeCount grows only when the write ends past the current run end.
				if (position * 8833487363810508951L - -1993210139356436385L * writeBase > writeCount * 1302364483) {
					writeCount = -1002040469 * (int) (8833487363810508951L * position - writeBase * -1993210139356436385L);
				}
			}
		} catch (IOException ioexception) {
			flushedPos = 4732138003654870493L;
			throw ioexception;
		}
	}

	/**
	 * Returns the logical end, which counts unflushed writes.
	 */
	public long size() {
		return endPos * -2277180106888092885L;
	}

	/**
	 * Same read algorithm as readIntoStatic on this stream, without the check argument and without
	 * wrapping RuntimeExceptions; a short store ends in EOFException after the available bytes are
	 * delivered.
	 */
	public void readRange(byte[] data, int offset, int count) throws IOException {
		try {
			if (count + offset > data.length) {
				throw new ArrayIndexOutOfBoundsException(count + offset - data.length);
			}
			// Served wholly from the pending run when the request lies inside it.
			if (-1L != -1993210139356436385L * writeBase && position * 8833487363810508951L >= writeBase * -1993210139356436385L && count + position * 8833487363810508951L <= 1302364483 * writeCount + writeBase * -1993210139356436385L) {
				System.arraycopy(writeBuffer, (int) (position * 8833487363810508951L - -1993210139356436385L * writeBase), data, offset, count);
				position += count * -3800023663164801241L;
				return;
			}
			long startPos = position * 8833487363810508951L;
			int startOffset = offset, startCount = count;
			// Copies whatever the cache holds from position onward, up to count bytes.
			if (8833487363810508951L * position >= -6467778290399903357L * bufferBase && position * 8833487363810508951L < bufferPos * 1776248157 + -6467778290399903357L * bufferBase) {
				int chunk = (int) (1776248157 * bufferPos - (8833487363810508951L * position - -6467778290399903357L * bufferBase));
				if (chunk > count) {
					chunk = count;
				}
				System.arraycopy(buffer, (int) (8833487363810508951L * position - -6467778290399903357L * bufferBase), data, offset, chunk);
				position += chunk * -3800023663164801241L;
				offset += chunk;
				count -= chunk;
			}
			// Large remainders are read directly from the store into data, looping until done or
			// the store reports -1.
			if (count > buffer.length) {
				store.seek(8833487363810508951L * position);
				flushedPos = 3811112663707372197L * position;
				while (count > 0) {
					int bytesRead = BackingStore.readPartialStatic(store, data, offset, count, (byte) -124);
					if (-1 == bytesRead) {
						break;
					}
					flushedPos += -4732138003654870493L * bytesRead;
					position += bytesRead * -3800023663164801241L;
					offset += bytesRead;
					count -= bytesRead;
				}
			} else if (count > 0) {
				fillBuffer(1918500437);
				int chunk = count;
				if (chunk > bufferPos * 1776248157) {
					chunk = 1776248157 * bufferPos;
				}
				System.arraycopy(buffer, 0, data, offset, chunk);
				offset += chunk;
				count -= chunk;
				position += -3800023663164801241L * chunk;
			}
			// Zero-fills the gap before a pending run that starts beyond the store data, then
			// overlays the pending bytes over the original request range.
			if (-1L != writeBase * -1993210139356436385L) {
				if (writeBase * -1993210139356436385L > position * 8833487363810508951L && count > 0) {
					int zeroEnd = (int) (-1993210139356436385L * writeBase - position * 8833487363810508951L) + offset;
					if (zeroEnd > count + offset) {
						zeroEnd = offset + count;
					}
					while (offset < zeroEnd) {
						data[offset++] = (byte) 0;
						count--;
						position += -3800023663164801241L;
					}
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				findStart : do {
					do {
						if (writeBase * -1993210139356436385L >= startPos) {
							if (-1993210139356436385L * writeBase < startPos + startCount) {
								overlapStart = writeBase * -1993210139356436385L;
								break findStart;
							}
						}
						if (startPos >= writeBase * -1993210139356436385L) {
							if (startPos < 1302364483 * writeCount + -1993210139356436385L * writeBase) {
								overlapStart = startPos;
								break findStart;
							}
						}
						break findStart;
					} while (false);
				} while (false);
				findEnd : do {
					do {
						if (-1993210139356436385L * writeBase + writeCount * 1302364483 > startPos && -1993210139356436385L * writeBase + 1302364483 * writeCount <= startCount + startPos) {
							overlapEnd = 1302364483 * writeCount + writeBase * -1993210139356436385L;
							break findEnd;
						}
						if (startCount + startPos > writeBase * -1993210139356436385L && startPos + startCount <= writeCount * 1302364483 + writeBase * -1993210139356436385L) {
							overlapEnd = startCount + startPos;
							break findEnd;
						}
						break findEnd;
					} while (false);
				} while (false);
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(writeBuffer, (int) (overlapStart - writeBase * -1993210139356436385L), data, startOffset + (int) (overlapStart - startPos), (int) (overlapEnd - overlapStart));
					// Pending bytes beyond position were never read from the store, so they are
					// counted as delivered and position jumps to the overlap's end.
					if (overlapEnd > 8833487363810508951L * position) {
						count = (int) (count - (overlapEnd - position * 8833487363810508951L));
						position = overlapEnd * -3800023663164801241L;
					}
				}
			}
		} catch (IOException ioexception) {
			flushedPos = 4732138003654870493L;
			throw ioexception;
		}
		if (count > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Whole-array read from the current position.
	 */
	public void readBytes(byte[] data) throws IOException {
		readIntoStatic(this, data, 0, data.length, (short)3181);
	}

	/**
	 * Another copy of the cache refill: empty the cache, seek if needed, set bufferBase to
	 * position, then read until full or end of store.
	 */
	void refillBuffer() throws IOException {
		bufferPos = 0;
		if (position * 8833487363810508951L != flushedPos * -7968351689624058485L) {
			store.seek(position * 8833487363810508951L);
			flushedPos = 3811112663707372197L * position;
		}
		bufferBase = 7788717225830562909L * position;
		while (1776248157 * bufferPos < buffer.length) {
			int n = buffer.length - bufferPos * 1776248157;
			if (n > MAX_CHUNK) {
				n = MAX_CHUNK;
			}
			int bytesRead = BackingStore.readPartialStatic(store, buffer, 1776248157 * bufferPos, n, (byte) -92);
			if (-1 == bytesRead) {
				break;
			}
			flushedPos += bytesRead * -4732138003654870493L;
			bufferPos += bytesRead * 244717301;
		}
	}

	/**
	 * The same refill again; position is not moved, and a short store leaves bufferPos below
	 * buffer.length.
	 */
	void fill() throws IOException {
		bufferPos = 0;
		if (position * 8833487363810508951L != flushedPos * -7968351689624058485L) {
			store.seek(position * 8833487363810508951L);
			flushedPos = 3811112663707372197L * position;
		}
		bufferBase = 7788717225830562909L * position;
		while (1776248157 * bufferPos < buffer.length) {
			int n = buffer.length - bufferPos * 1776248157;
			if (n > MAX_CHUNK) {
				n = MAX_CHUNK;
			}
			int bytesRead = BackingStore.readPartialStatic(store, buffer, 1776248157 * bufferPos, n, (byte) 8);
			if (-1 == bytesRead) {
				break;
			}
			flushedPos += bytesRead * -4732138003654870493L;
			bufferPos += bytesRead * 244717301;
		}
	}

	/**
	 * Same read algorithm as readRange, on this stream, without check or RuntimeException
	 * wrapping.
	 */
	public void readSegment(byte[] data, int offset, int count) throws IOException {
		try {
			if (count + offset > data.length) {
				throw new ArrayIndexOutOfBoundsException(count + offset - data.length);
			}
			// Pending-run fast path: the request is answered from writeBuffer without touching the
			// cache or the store.
			if (-1L != -1993210139356436385L * writeBase && position * 8833487363810508951L >= writeBase * -1993210139356436385L && count + position * 8833487363810508951L <= 1302364483 * writeCount + writeBase * -1993210139356436385L) {
				System.arraycopy(writeBuffer, (int) (position * 8833487363810508951L - -1993210139356436385L * writeBase), data, offset, count);
				position += count * -3800023663164801241L;
				return;
			}
			long startPos = position * 8833487363810508951L;
			int startOffset = offset, startCount = count;
			if (8833487363810508951L * position >= -6467778290399903357L * bufferBase && position * 8833487363810508951L < bufferPos * 1776248157 + -6467778290399903357L * bufferBase) {
				int chunk = (int) (1776248157 * bufferPos - (8833487363810508951L * position - -6467778290399903357L * bufferBase));
				if (chunk > count) {
					chunk = count;
				}
				System.arraycopy(buffer, (int) (8833487363810508951L * position - -6467778290399903357L * bufferBase), data, offset, chunk);
				position += chunk * -3800023663164801241L;
				offset += chunk;
				count -= chunk;
			}
			// A remainder larger than the cache is read straight from the store after an
			// unconditional seek.
			if (count > buffer.length) {
				store.seek(8833487363810508951L * position);
				flushedPos = 3811112663707372197L * position;
				while (count > 0) {
					int bytesRead = BackingStore.readPartialStatic(store, data, offset, count, (byte) -78);
					if (-1 == bytesRead) {
						break;
					}
					flushedPos += -4732138003654870493L * bytesRead;
					position += bytesRead * -3800023663164801241L;
					offset += bytesRead;
					count -= bytesRead;
				}
			} else if (count > 0) {
				fillBuffer(1896750829);
				int chunk = count;
				if (chunk > bufferPos * 1776248157) {
					chunk = 1776248157 * bufferPos;
				}
				System.arraycopy(buffer, 0, data, offset, chunk);
				offset += chunk;
				count -= chunk;
				position += -3800023663164801241L * chunk;
			}
			// Overlays pending bytes on the original request range after zero-filling any gap
			// before the run.
			if (-1L != writeBase * -1993210139356436385L) {
				if (writeBase * -1993210139356436385L > position * 8833487363810508951L && count > 0) {
					int zeroEnd = (int) (-1993210139356436385L * writeBase - position * 8833487363810508951L) + offset;
					if (zeroEnd > count + offset) {
						zeroEnd = offset + count;
					}
					while (offset < zeroEnd) {
						data[offset++] = (byte) 0;
						count--;
						position += -3800023663164801241L;
					}
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				findStart : do {
					do {
						if (writeBase * -1993210139356436385L >= startPos) {
							if (-1993210139356436385L * writeBase < startPos + startCount) {
								overlapStart = writeBase * -1993210139356436385L;
								break findStart;
							}
						}
						if (startPos >= writeBase * -1993210139356436385L) {
							if (startPos < 1302364483 * writeCount + -1993210139356436385L * writeBase) {
								overlapStart = startPos;
								break findStart;
							}
						}
						break findStart;
					} while (false);
				} while (false);
				findEnd : do {
					do {
						if (-1993210139356436385L * writeBase + writeCount * 1302364483 > startPos && -1993210139356436385L * writeBase + 1302364483 * writeCount <= startCount + startPos) {
							overlapEnd = 1302364483 * writeCount + writeBase * -1993210139356436385L;
							break findEnd;
						}
						if (startCount + startPos > writeBase * -1993210139356436385L && startPos + startCount <= writeCount * 1302364483 + writeBase * -1993210139356436385L) {
							overlapEnd = startCount + startPos;
							break findEnd;
						}
						break findEnd;
					} while (false);
				} while (false);
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(writeBuffer, (int) (overlapStart - writeBase * -1993210139356436385L), data, startOffset + (int) (overlapStart - startPos), (int) (overlapEnd - overlapStart));
					if (overlapEnd > 8833487363810508951L * position) {
						count = (int) (count - (overlapEnd - position * 8833487363810508951L));
						position = overlapEnd * -3800023663164801241L;
					}
				}
			}
		} catch (IOException ioexception) {
			flushedPos = 4732138003654870493L;
			throw ioexception;
		}
		if (count > 0) {
			throw new EOFException();
		}
	}

	/**
	 * Same write algorithm as writeFrom: raise endPos, flush or top up the pending run, then write
	 * directly with a cache patch or append to the run.
	 */
	public void writeFromBuffer(byte[] data, int offset, int count) throws IOException {
		try {
			if (count + 8833487363810508951L * position > endPos * -2277180106888092885L) {
				endPos = (count + position * 8833487363810508951L) * 990482793688089475L;
			}
			if (-1993210139356436385L * writeBase != -1L && (8833487363810508951L * position < writeBase * -1993210139356436385L || position * 8833487363810508951L > writeBase * -1993210139356436385L + writeCount * 1302364483)) {
				flushWriteBuffer((byte)109);
			}
			if (-1993210139356436385L * writeBase != -1L && count + 8833487363810508951L * position > -1993210139356436385L * writeBase + writeBuffer.length) {
				int chunk = (int) (writeBuffer.length - (position * 8833487363810508951L - writeBase * -1993210139356436385L));
				System.arraycopy(data, offset, writeBuffer, (int) (8833487363810508951L * position - -1993210139356436385L * writeBase), chunk);
				position += chunk * -3800023663164801241L;
				offset += chunk;
				count -= chunk;
				writeCount = writeBuffer.length * -1002040469;
				flushWriteBuffer((byte)16);
			}
			// No run is pending on this path; the store is seeked only if flushedPos is not at
			// position.
			if (count > writeBuffer.length) {
				if (-7968351689624058485L * flushedPos != position * 8833487363810508951L) {
					store.seek(position * 8833487363810508951L);
					flushedPos = position * 3811112663707372197L;
				}
				store.writeLimited(data, offset, count, -944605999);
				flushedPos += -4732138003654870493L * count;
				if (-7968351689624058485L * flushedPos > length * -2532987513337852331L) {
					length = flushedPos * -6208751733627345825L;
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				findStart : do {
					do {
						if (position * 8833487363810508951L >= bufferBase * -6467778290399903357L) {
							if (8833487363810508951L * position < 1776248157 * bufferPos + bufferBase * -6467778290399903357L) {
								overlapStart = 8833487363810508951L * position;
								break findStart;
							}
						}
						if (bufferBase * -6467778290399903357L >= position * 8833487363810508951L) {
							if (bufferBase * -6467778290399903357L < position * 8833487363810508951L + count) {
								overlapStart = -6467778290399903357L * bufferBase;
								break findStart;
							}
						}
						break findStart;
					} while (false);
				} while (false);
				if (8833487363810508951L * position + count > bufferBase * -6467778290399903357L && 8833487363810508951L * position + count <= bufferPos * 1776248157 + -6467778290399903357L * bufferBase) {
					overlapEnd = 8833487363810508951L * position + count;
				} else if (bufferBase * -6467778290399903357L + bufferPos * 1776248157 > position * 8833487363810508951L) {
					if (-6467778290399903357L * bufferBase + bufferPos * 1776248157 <= count + 8833487363810508951L * position) {
						overlapEnd = 1776248157 * bufferPos + bufferBase * -6467778290399903357L;
					}
				}
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(data, (int) (overlapStart + offset - 8833487363810508951L * position), buffer, (int) (overlapStart - bufferBase * -6467778290399903357L), (int) (overlapEnd - overlapStart));
				}
				position += -3800023663164801241L * count;
			} else {
				// Empty writes return before a run is opened, so they never leave an empty pending
				// run.
				if (count <= 0) {
					return;
				}
				if (-1L == -1993210139356436385L * writeBase) {
					writeBase = -3451169472496766263L * position;
				}
				System.arraycopy(data, offset, writeBuffer, (int) (position * 8833487363810508951L - writeBase * -1993210139356436385L), count);
				position += count * -3800023663164801241L;
				if (position * 8833487363810508951L - -1993210139356436385L * writeBase > writeCount * 1302364483) {
					writeCount = -1002040469 * (int) (8833487363810508951L * position - writeBase * -1993210139356436385L);
				}
			}
		} catch (IOException ioexception) {
			flushedPos = 4732138003654870493L;
			throw ioexception;
		}
	}

	/**
	 * Same flush as flushWriteBuffer, written with plain if/else chains and without a check
	 * argument or wrapping: write the run at writeBase, patch the overlapping part of the read
	 * cache, and reset the run.
	 */
	void commitBuffer() throws IOException {
		if (writeBase * -1993210139356436385L != -1L) {
			if (flushedPos * -7968351689624058485L != writeBase * -1993210139356436385L) {
				store.seek(writeBase * -1993210139356436385L);
				flushedPos = writeBase * -3754627562248074499L;
			}
			store.writeLimited(writeBuffer, 0, 1302364483 * writeCount, -1632867192);
			flushedPos += writeCount * 1572739131914426921L;
			if (flushedPos * -7968351689624058485L > -2532987513337852331L * length) {
				length = -6208751733627345825L * flushedPos;
			}
			long overlapStart = -1L;
			long overlapEnd = -1L;
			// Overlap start: writeBase inside the cache, otherwise bufferBase inside the run; the
			// two overlap-end cases follow the same pattern.
			if (-1993210139356436385L * writeBase >= bufferBase * -6467778290399903357L && writeBase * -1993210139356436385L < bufferPos * 1776248157 + bufferBase * -6467778290399903357L) {
				overlapStart = writeBase * -1993210139356436385L;
			} else if (bufferBase * -6467778290399903357L >= writeBase * -1993210139356436385L && bufferBase * -6467778290399903357L < writeCount * 1302364483 + writeBase * -1993210139356436385L) {
				overlapStart = -6467778290399903357L * bufferBase;
			}
			if (writeCount * 1302364483 + -1993210139356436385L * writeBase > -6467778290399903357L * bufferBase && writeCount * 1302364483 + writeBase * -1993210139356436385L <= bufferPos * 1776248157 + -6467778290399903357L * bufferBase) {
				overlapEnd = writeBase * -1993210139356436385L + writeCount * 1302364483;
			} else if (bufferPos * 1776248157 + -6467778290399903357L * bufferBase > writeBase * -1993210139356436385L && bufferBase * -6467778290399903357L + bufferPos * 1776248157 <= writeCount * 1302364483 + writeBase * -1993210139356436385L) {
				overlapEnd = 1776248157 * bufferPos + bufferBase * -6467778290399903357L;
			}
			if (overlapStart > -1L && overlapEnd > overlapStart) {
				System.arraycopy(writeBuffer, (int) (overlapStart - -1993210139356436385L * writeBase), buffer, (int) (overlapStart - bufferBase * -6467778290399903357L), (int) (overlapEnd - overlapStart));
			}
			// Returns the run to idle so later writes open a fresh one.
			writeBase = 8018656612486974561L;
			writeCount = 0;
		}
	}

	/**
	 * Reads count bytes into data at offset through readIntoStatic; any checked exception,
	 * including EOFException, escapes unchecked.
	 */
	public void readUnchecked(byte[] data, int offset, int count) { try {readIntoStatic(this, data, offset, count, (short)3181); } catch (Throwable exn) {throw rethrowUnchecked(exn); } }

	/**
	 * A further copy of the flush: write the run, update flushedPos and length, copy the overlap
	 * into the cache, reset the run.
	 */
	void drainBuffer() throws IOException {
		if (writeBase * -1993210139356436385L != -1L) {
			if (flushedPos * -7968351689624058485L != writeBase * -1993210139356436385L) {
				store.seek(writeBase * -1993210139356436385L);
				flushedPos = writeBase * -3754627562248074499L;
			}
			store.writeLimited(writeBuffer, 0, 1302364483 * writeCount, 1835528359);
			flushedPos += writeCount * 1572739131914426921L;
			if (flushedPos * -7968351689624058485L > -2532987513337852331L * length) {
				length = -6208751733627345825L * flushedPos;
			}
			long overlapStart = -1L;
			long overlapEnd = -1L;
			if (-1993210139356436385L * writeBase >= bufferBase * -6467778290399903357L && writeBase * -1993210139356436385L < bufferPos * 1776248157 + bufferBase * -6467778290399903357L) {
				overlapStart = writeBase * -1993210139356436385L;
			} else if (bufferBase * -6467778290399903357L >= writeBase * -1993210139356436385L && bufferBase * -6467778290399903357L < writeCount * 1302364483 + writeBase * -1993210139356436385L) {
				overlapStart = -6467778290399903357L * bufferBase;
			}
			if (writeCount * 1302364483 + -1993210139356436385L * writeBase > -6467778290399903357L * bufferBase && writeCount * 1302364483 + writeBase * -1993210139356436385L <= bufferPos * 1776248157 + -6467778290399903357L * bufferBase) {
				overlapEnd = writeBase * -1993210139356436385L + writeCount * 1302364483;
			} else if (bufferPos * 1776248157 + -6467778290399903357L * bufferBase > writeBase * -1993210139356436385L && bufferBase * -6467778290399903357L + bufferPos * 1776248157 <= writeCount * 1302364483 + writeBase * -1993210139356436385L) {
				overlapEnd = 1776248157 * bufferPos + bufferBase * -6467778290399903357L;
			}
			if (overlapStart > -1L && overlapEnd > overlapStart) {
				System.arraycopy(writeBuffer, (int) (overlapStart - -1993210139356436385L * writeBase), buffer, (int) (overlapStart - bufferBase * -6467778290399903357L), (int) (overlapEnd - overlapStart));
			}
			writeBase = 8018656612486974561L;
			writeCount = 0;
		}
	}

	/**
	 * The same flush once more; it does nothing when no run is pending.
	 */
	void flushPending() throws IOException {
		if (writeBase * -1993210139356436385L != -1L) {
			if (flushedPos * -7968351689624058485L != writeBase * -1993210139356436385L) {
				store.seek(writeBase * -1993210139356436385L);
				flushedPos = writeBase * -3754627562248074499L;
			}
			store.writeLimited(writeBuffer, 0, 1302364483 * writeCount, 1731744124);
			flushedPos += writeCount * 1572739131914426921L;
			if (flushedPos * -7968351689624058485L > -2532987513337852331L * length) {
				length = -6208751733627345825L * flushedPos;
			}
			long overlapStart = -1L;
			long overlapEnd = -1L;
			if (-1993210139356436385L * writeBase >= bufferBase * -6467778290399903357L && writeBase * -1993210139356436385L < bufferPos * 1776248157 + bufferBase * -6467778290399903357L) {
				overlapStart = writeBase * -1993210139356436385L;
			} else if (bufferBase * -6467778290399903357L >= writeBase * -1993210139356436385L && bufferBase * -6467778290399903357L < writeCount * 1302364483 + writeBase * -1993210139356436385L) {
				overlapStart = -6467778290399903357L * bufferBase;
			}
			if (writeCount * 1302364483 + -1993210139356436385L * writeBase > -6467778290399903357L * bufferBase && writeCount * 1302364483 + writeBase * -1993210139356436385L <= bufferPos * 1776248157 + -6467778290399903357L * bufferBase) {
				overlapEnd = writeBase * -1993210139356436385L + writeCount * 1302364483;
			} else if (bufferPos * 1776248157 + -6467778290399903357L * bufferBase > writeBase * -1993210139356436385L && bufferBase * -6467778290399903357L + bufferPos * 1776248157 <= writeCount * 1302364483 + writeBase * -1993210139356436385L) {
				overlapEnd = 1776248157 * bufferPos + bufferBase * -6467778290399903357L;
			}
			if (overlapStart > -1L && overlapEnd > overlapStart) {
				System.arraycopy(writeBuffer, (int) (overlapStart - -1993210139356436385L * writeBase), buffer, (int) (overlapStart - bufferBase * -6467778290399903357L), (int) (overlapEnd - overlapStart));
			}
			writeBase = 8018656612486974561L;
			writeCount = 0;
		}
	}

	/**
	 * Unchecked write entry point; check -17 is not 1, so writeBytes takes its normal path.
	 */
	public void write(byte[] data, int offset, int count) { try {writeBytes(data, offset, count, (byte) -17); } catch (Throwable exn) {throw rethrowUnchecked(exn); } }

	/**
	 * Sets only the recorded store offset, not the store itself, so the next access will or will
	 * not seek depending on this value; a negative value throws an IOException through
	 * rethrowUnchecked.
	 */
	public void setFlushedPos(long position) { try { if (position < 0) throw new IOException(""); flushedPos = -4732138003654870493L * position; } catch (Throwable exn) {throw rethrowUnchecked(exn); } }

	/**
	 * Sets position after rejecting negative offsets with an IOException; no buffer is flushed or
	 * refilled.
	 */
	public static void seekTo(BufferedStream stream, long position) throws IOException {
		if (stream == null) {
			stream.setFlushedPos(position);
		}
		try {
			if (position < 0) {
				throw new IOException("");
			} else {
				stream.position = -3800023663164801241L * position;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vo.aj(" + ')');
		}
	}

	/**
	 * Instance form of readIntoStatic with identical steps; check must be 3181, and every
	 * exception, checked or not, is rethrown unchecked after RuntimeExceptions are wrapped with a
	 * tag.
	 */
	public void readInto(byte[] dst, int dstOffset, int length, short check) {
		try {
			try {
				try {
					if (length + dstOffset > dst.length) {
						if (check != 3181) {
							return;
						}
						throw new ArrayIndexOutOfBoundsException(length + dstOffset - dst.length);
					}
					if (-1L != -1993210139356436385L * writeBase) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						if (position * 8833487363810508951L >= writeBase * -1993210139356436385L) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							if (length + position * 8833487363810508951L <= 1302364483 * writeCount + writeBase * -1993210139356436385L) {
								if (check != 3181) {
									throw new IllegalStateException();
								}
								System.arraycopy(writeBuffer, (int) (position * 8833487363810508951L - -1993210139356436385L * writeBase), dst, dstOffset, length);
								position += length * -3800023663164801241L;
								return;
							}
						}
					}
					long startPos = position * 8833487363810508951L;
					int startOffset = dstOffset, startCount = length;
					if (8833487363810508951L * position >= -6467778290399903357L * bufferBase && position * 8833487363810508951L < bufferPos * 1776248157 + -6467778290399903357L * bufferBase) {
						if (check != 3181) {
							return;
						}
						int chunk = (int) (1776248157 * bufferPos - (8833487363810508951L * position - -6467778290399903357L * bufferBase));
						if (chunk > length) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							chunk = length;
						}
						System.arraycopy(buffer, (int) (8833487363810508951L * position - -6467778290399903357L * bufferBase), dst, dstOffset, chunk);
						position += chunk * -3800023663164801241L;
						dstOffset += chunk;
						length -= chunk;
					}
					// Direct store read for a remainder larger than the cache, as in
					// readIntoStatic.
					if (length > buffer.length) {
						store.seek(8833487363810508951L * position);
						flushedPos = 3811112663707372197L * position;
						while (length > 0) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							int bytesRead = BackingStore.readPartialStatic(store, dst, dstOffset, length, (byte) -125);
							if (-1 == bytesRead) {
								if (check != 3181) {
									throw new IllegalStateException();
								}
								break;
							}
							flushedPos += -4732138003654870493L * bytesRead;
							position += bytesRead * -3800023663164801241L;
							dstOffset += bytesRead;
							length -= bytesRead;
						}
					} else if (length > 0) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						fillBuffer(-182533102);
						int chunk = length;
						if (chunk > bufferPos * 1776248157) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							chunk = 1776248157 * bufferPos;
						}
						System.arraycopy(buffer, 0, dst, dstOffset, chunk);
						dstOffset += chunk;
						length -= chunk;
						position += -3800023663164801241L * chunk;
					}
					// Zero-fill and pending-run overlay, so bytes written but not yet flushed
					// override what the store returned.
					if (-1L != writeBase * -1993210139356436385L) {
						if (check != 3181) {
							throw new IllegalStateException();
						}
						if (writeBase * -1993210139356436385L > position * 8833487363810508951L) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							if (length > 0) {
								if (check != 3181) {
									return;
								}
								int zeroEnd = (int) (-1993210139356436385L * writeBase - position * 8833487363810508951L) + dstOffset;
								if (zeroEnd > length + dstOffset) {
									zeroEnd = dstOffset + length;
								}
								while (dstOffset < zeroEnd) {
									dst[dstOffset++] = (byte) 0;
									length--;
									position += -3800023663164801241L;
								}
							}
						}
						long overlapStart = -1L;
						long overlapEnd = -1L;
						findStart : do {
							do {
								if (writeBase * -1993210139356436385L >= startPos) {
									if (check != 3181) {
										throw new IllegalStateException();
									}
									if (-1993210139356436385L * writeBase < startPos + startCount) {
										overlapStart = writeBase * -1993210139356436385L;
										break findStart;
									}
								}
								if (startPos >= writeBase * -1993210139356436385L) {
									if (check != 3181) {
										throw new IllegalStateException();
									}
									if (startPos < 1302364483 * writeCount + -1993210139356436385L * writeBase) {
										if (check != 3181) {
											return;
										}
										overlapStart = startPos;
										break findStart;
									}
								}
								break findStart;
							} while (false);
						} while (false);
						findEnd : do {
							do {
								if (-1993210139356436385L * writeBase + writeCount * 1302364483 > startPos && -1993210139356436385L * writeBase + 1302364483 * writeCount <= startCount + startPos) {
									if (check != 3181) {
										throw new IllegalStateException();
									}
									overlapEnd = 1302364483 * writeCount + writeBase * -1993210139356436385L;
									break findEnd;
								}
								if (startCount + startPos > writeBase * -1993210139356436385L) {
									if (check != 3181) {
										throw new IllegalStateException();
									}
									if (startPos + startCount <= writeCount * 1302364483 + writeBase * -1993210139356436385L) {
										if (check != 3181) {
											throw new IllegalStateException();
										}
										overlapEnd = startCount + startPos;
										break findEnd;
									}
								}
								break findEnd;
							} while (false);
						} while (false);
						if (overlapStart > -1L) {
							if (check != 3181) {
								throw new IllegalStateException();
							}
							if (overlapEnd > overlapStart) {
								if (check != 3181) {
									throw new IllegalStateException();
								}
								System.arraycopy(writeBuffer, (int) (overlapStart - writeBase * -1993210139356436385L), dst, startOffset + (int) (overlapStart - startPos), (int) (overlapEnd - overlapStart));
								if (overlapEnd > 8833487363810508951L * position) {
									if (check != 3181) {
										throw new IllegalStateException();
									}
									length = (int) (length - (overlapEnd - position * 8833487363810508951L));
									position = overlapEnd * -3800023663164801241L;
								}
							}
						}
					}
				} catch (IOException ioexception) {
					flushedPos = 4732138003654870493L;
					throw ioexception;
				}
				if (length > 0) {
					if (check != 3181) {
						throw new IllegalStateException();
					}
					throw new EOFException();
				}
			} catch (RuntimeException runtimeexception) {
				throw ExceptionWrapper.wrap(runtimeexception, "vo.al(" + ')');
			}
		} catch (Throwable exn) {
			throw rethrowUnchecked(exn);
		}
	}

	/**
	 * Another refill of the read cache from position; any failure, including an IOException from
	 * the store, is rethrown unchecked.
	 */
	void reset() {
		try {
			bufferPos = 0;
			if (position * 8833487363810508951L != flushedPos * -7968351689624058485L) {
				store.seek(position * 8833487363810508951L);
				flushedPos = 3811112663707372197L * position;
			}
			bufferBase = 7788717225830562909L * position;
			while (1776248157 * bufferPos < buffer.length) {
				int n = buffer.length - bufferPos * 1776248157;
				if (n > MAX_CHUNK) {
					n = MAX_CHUNK;
				}
				int bufferedBytes = BackingStore.readPartialStatic(store, buffer, 1776248157 * bufferPos, n, (byte) -3);
				if (-1 == bufferedBytes) {
					break;
				}
				flushedPos += bufferedBytes * -4732138003654870493L;
				bufferPos += bufferedBytes * 244717301;
			}
		} catch (Throwable exn) {
			throw rethrowUnchecked(exn);
		}
	}

	// Helper method that throws checked exception that java compiler doesn't know about
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T { throw (T) t; }
}
