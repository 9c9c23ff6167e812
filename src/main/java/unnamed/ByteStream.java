/*
 * Defines an abstract contract for byte streams: reading and writing byte ranges, peeking,
 * checking available space and bytes, timeouts, flushing and closing. createStream is the only
 * factory shown, and it returns a SocketStream built on a Socket. The class also holds static
 * helpers that use none of the stream state. One sets a bit in a tile's flag grid, one scales a
 * text editor field, one sorts int keys together with paired objects, and one sets the shared
 * label in ConfigKeys.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class ByteStream {
	public abstract void writeBytes(byte[] buffer, int offset, int length) throws IOException;

	public abstract int readChunk(byte[] buffer, int offset, int length, int check) throws IOException;

	/**
	 * ORs mask into tile.flags[x][y], so bits that are already set stay set. x and y must fall
	 * inside the grid, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static void setFlagBit(final Tile tile, int x, int y, final int mask) {
		if (tile == null) {
			tile.refresh(x, x, x);
		}

		tile.flags[x][y] |= mask;
	}

	public abstract boolean checkSpace(int amount, byte check) throws IOException;

	public abstract int peekByte(int check) throws IOException;

	public abstract int readByte(byte check) throws IOException;

	public abstract void writeChunk(byte[] buffer, int offset, int length, byte check) throws IOException;

	public abstract int availableBytes() throws IOException;

	/**
	 * Callers see only the ByteStream type. capacity and bufferSize go to the SocketStream
	 * constructor unchanged.
	 */
	public static ByteStream createStream(final Socket socket, final int capacity, final int bufferSize) throws IOException {
		return new SocketStream(socket, capacity, bufferSize);
	}

	public abstract boolean isReadable(int amount) throws IOException;

	public abstract int readLength() throws IOException;

	public abstract int readInto(byte[] buffer, int offset, int length) throws IOException;

	public abstract void setTimeout(int timeout);

	public abstract int getPosition() throws IOException;

	/**
	 * The constructor is package-private, so only classes in package unnamed can subclass
	 * ByteStream.
	 */
	ByteStream() {
	}

	public abstract int readFully(byte[] buffer, int offset, int length) throws IOException;

	public abstract int readFlag() throws IOException;

	public abstract void writeFully(byte[] buffer, int offset, int length) throws IOException;

	public abstract void flush();

	public abstract void writeAll(byte[] buffer, int offset, int length) throws IOException;

	public static int getFlags(final TextEditor textEditor) {
		return textEditor.scrollY * -511517567;
	}

	public abstract int readSome(byte[] buffer, int offset, int length) throws IOException;

	public abstract void close();

	public abstract int readUnsigned() throws IOException;

	// Quicksort of int keys with their paired objects.
	public static void sortIntsWithObjects(final int[] keys, final Object[] values, final int lo, final int hi, final byte check) {
		try {
			if (lo < hi) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				// The middle element becomes the pivot and is parked at hi, so the partition loop
				// only has to scan lo..hi-1.
				int mid = (lo + hi) / 2;
				int store = lo;
				int pivotKey = keys[mid];
				keys[mid] = keys[hi];
				keys[hi] = pivotKey;
				Object pivotValue = values[mid];
				values[mid] = values[hi];
				values[hi] = pivotValue;
				int tieBreak;
				// Adding (j & mask) to the pivot lets equal keys at odd positions go left while
				// equal keys at even positions stay right, which splits runs of duplicates. A
				// pivot of Integer.MAX_VALUE gets mask 0, because pivotKey + 1 would wrap to
				// Integer.MIN_VALUE.
				if (Integer.MAX_VALUE == pivotKey) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					tieBreak = 0;
				} else {
					tieBreak = 1;
				}

				int mask = tieBreak;

				for (int j = lo; j < hi; ++j) {
					if (check == 1) {
						return;
					}

					// Example: with pivot 5, a key of 5 at j=3 passes (5 < 6) and moves left, but
					// a key of 5 at j=4 fails (5 < 5) and stays.
					if (keys[j] < pivotKey + (j & mask)) {
						if (check == 1) {
							throw new IllegalStateException();
						}

						int tmpKey = keys[j];
						keys[j] = keys[store];
						keys[store] = tmpKey;
						Object tmpValue = values[j];
						values[j] = values[store];
						values[store++] = tmpValue;
					}
				}

				// store is the first slot that did not move left. The pivot is swapped into it,
				// and its pair goes along.
				keys[hi] = keys[store];
				keys[store] = pivotKey;
				values[hi] = values[store];
				values[store] = pivotValue;
				// The recursive calls pass check values other than 1, so the guard never fires
				// inside the recursion. store itself is excluded because the pivot is already in
				// its final place.
				sortIntsWithObjects(keys, values, lo, store - 1, (byte) 50);
				sortIntsWithObjects(keys, values, 1 + store, hi, (byte) 46);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tg.ad(" + ')');
		}
	}

	/**
	 * Stores the result of TableUtil.ignoreComment(text, ...) in the static ConfigKeys.label,
	 * replacing the previous value.
	 */
	static void setLabel(final String text, int check) {
		try {
			ConfigKeys.label = TableUtil.ignoreComment(text, 2147464167);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tg.bx(" + ')');
		}
	}
}
