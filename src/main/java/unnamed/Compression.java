/*
 * decompress reads the container header, then either copies stored bytes, inflates with the shared
 * gzip inflater, or runs the bzip2 decoder defined here. In that decoder, bunzip loops over blocks
 * and readBlock decodes each block's symbols into the shared block array. makeTables and
 * nextSymbol do the Huffman decoding, unpackBlock undoes the sort and the run coding, and readBits
 * feeds all of them from the bit state in Bzip2State. Both decoder states and block are shared
 * statics, so decompress locks the state it uses. bunzip runs with bzip2 locked, which also covers
 * block.
 */
package unnamed;

/**
 * Unpacks an archive container: a compression type byte (0 none, 1 bzip2, 2 gzip), the packed
 * length as an int, for types 1 and 2 the unpacked length as an int, then the packed bytes.
 */
public class Compression {

	/** Inflater for gzip containers, shared by every call. */
	static GzipDecompressor gzip = new GzipDecompressor();

	/** Bit reader and decoding tables for bzip2 containers, shared by every call. */
	static Bzip2State bzip2 = new Bzip2State();

	/** One bzip2 block during the inverse transform; containers use 100k blocks. */
	static int[] block;

	/**
	 * Returns the unpacked contents of the container in data.
	 */
	public static byte[] decompress(byte[] data, int guard) {
		PacketBuffer2 buffer = new PacketBuffer2(data);
		int type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 1);
		int length = buffer.readInt(1687107415);
		// Type 0 has no unpacked-length field, and its packed length is the size of the data.
		if (type == 0) {
			byte[] raw = new byte[length];
			buffer.readBytes(raw, 0, length, (short) 255);
			return raw;
		}

		// The header's unpacked length sizes the output. A stream that ends early leaves the
		// remaining bytes zero.
		int unpackedLength = buffer.readInt(1687107415);
		byte[] unpacked = new byte[unpackedLength];
		// Any type other than 1, not just 2, goes to the gzip inflater.
		if (type == 1) {
			synchronized (bzip2) {
				// Start 9 skips the type byte and the two length ints (1 + 4 + 4). The bzip2
				// decoder reads data directly, not through buffer.
				bunzip(bzip2, data, 9, unpacked);
			}
		} else {
			synchronized (gzip) {
				gzip.inflate(buffer, unpacked);
			}
		}
		return unpacked;
	}

	/**
	 * Decodes bzip2 blocks from data[start] on into out, until out is full or the end-of-stream
	 * marker is read. The stream header ("BZh" and the level) is not stored, so reading starts at
	 * the first block header. Block and stream CRCs are read past, not checked.
	 */
	static void bunzip(Bzip2State state, byte[] data, int start, byte[] out) {
		// The bit reader must be reset because its state is shared across calls. Bits left over
		// from an earlier container would shift every later read.
		state.bsPos = start;
		state.bsBuff = 0;
		state.bsLive = 0;
		// Allocated once, on first use, at 100000 entries and then reused for every block.
		if (block == null) {
			block = new int[100000];
		}

		int written = 0;
		while (written < out.length) {
			int magicHigh = readBits(state, data, 24);
			int magicLow = readBits(state, data, 24);
			// If these 48 bits are not the marker, they were a block header's magic, and the next
			// two 16-bit reads skip that block's 32-bit CRC.
			if (magicHigh == 0x177245 && magicLow == 0x385090) {
				break;
			}

			readBits(state, data, 16);
			readBits(state, data, 16);
			state.blockRandomFlag = (byte) readBits(state, data, 1);
			// origPtr is the row of the original data within the sorted block; unpackBlock starts
			// its walk there.
			state.origPtr = readBits(state, data, 24);
			int count = readBlock(state, data);
			written = unpackBlock(state, count, out, written);
		}
	}

	/**
	 * Reads one block's symbol map, Huffman tables and symbols, undoes the move-to-front and
	 * zero-run coding into block, and returns the block length.
	 */
	static int readBlock(Bzip2State state, byte[] data) {
		// Which of the 256 byte values occur, in two levels of 16.
		for (int index = 0; index < 16; ++index) {
			state.inUse16[index] = readBits(state, data, 1) == 1;
		}
		// inUse is cleared in full because the state carries over from earlier blocks and calls.
		for (int index = 0; index < 256; ++index) {
			state.inUse[index] = false;
		}
		for (int high = 0; high < 16; ++high) {
			if (state.inUse16[high]) {
				for (int low = 0; low < 16; ++low) {
					if (readBits(state, data, 1) == 1) {
						state.inUse[high * 16 + low] = true;
					}
				}
			}
		}
		state.nInUse = 0;
		for (int index = 0; index < 256; ++index) {
			if (state.inUse[index]) {
				// seqToUnseq maps the dense index of each used byte back to its value, in
				// ascending order. If only 'a' and 'c' occur, index 0 is 'a' and index 1 is 'c'.
				state.seqToUnseq[state.nInUse++] = (byte) index;
			}
		}
		// The alphabet holds the two run symbols, ranks 1 to nInUse - 1, and the end-of-block
		// symbol. With 2 bytes in use it is 4, and end of block is 3.
		int alphaSize = state.nInUse + 2;

		// Table selectors, unary coded, then move-to-front decoded.
		int tables = readBits(state, data, 3);
		state.nSelectors = readBits(state, data, 15);
		for (int index = 0; index < state.nSelectors; ++index) {
			int rank = 0;
			while (readBits(state, data, 1) == 1) {
				++rank;
			}
			// inputBuffer holds the raw ranks until the move-to-front pass below turns them into
			// table numbers.
			state.inputBuffer[index] = (byte) rank;
		}
		byte[] order = new byte[tables];
		for (int index = 0; index < tables; ++index) {
			order[index] = (byte) index;
		}
		for (int index = 0; index < state.nSelectors; ++index) {
			int rank = state.inputBuffer[index];
			// Example: with order [0, 1, 2], rank 2 picks table 2, and order becomes [2, 0, 1].
			byte table = order[rank];
			for (; rank > 0; --rank) {
				order[rank] = order[rank - 1];
			}
			order[0] = table;
			state.selector[index] = table;
		}

		// Code lengths, delta coded, then the decoding tables of each Huffman table.
		for (int table = 0; table < tables; ++table) {
			// Each table starts from a 5-bit length. For each symbol, the bit pair 10 adds one and
			// 11 subtracts one, until a 0 bit ends that symbol.
			int length = readBits(state, data, 5);
			int minLength = 32;
			int maxLength = 0;
			for (int symbol = 0; symbol < alphaSize; ++symbol) {
				while (readBits(state, data, 1) == 1) {
					if (readBits(state, data, 1) == 0) {
						++length;
					} else {
						--length;
					}
				}
				// The running length carries over to the next symbol, because each delta is
				// relative to the previous symbol's length.
				state.lenArray[table][symbol] = (byte) length;
				minLength = Math.min(minLength, length);
				maxLength = Math.max(maxLength, length);
			}
			makeTables(state, table, alphaSize, minLength, maxLength);
		}

		// Symbols: values 0 and 1 spell a run length of the front byte in bijective base 2,
		// alphaSize - 1 ends the block, any other value v moves entry v - 1 to the front.
		for (int index = 0; index < 256; ++index) {
			state.unzftab[index] = 0;
		}
		byte[] front = new byte[256];
		for (int index = 0; index < 256; ++index) {
			front[index] = (byte) index;
		}
		int endOfBlock = alphaSize - 1;
		int count = 0;
		state.nMTF = 0;
		int symbol = nextSymbol(state, data);
		while (symbol != endOfBlock) {
			if (symbol <= 1) {
				int run = 0;
				int weight = 1;
				do {
					// Example: symbols 0 then 1 give run 1 + (2 << 1) = 5 copies of the front
					// byte.
					run += weight << symbol;
					weight <<= 1;
					symbol = nextSymbol(state, data);
				} while (symbol <= 1);
				// A run repeats the front byte without reordering front, and unzftab counts every
				// copy.
				int value = state.seqToUnseq[front[0] & 255] & 255;
				state.unzftab[value] += run;
				for (; run > 0; --run) {
					block[count++] = value;
				}
			} else {
				int rank = symbol - 1;
				byte entry = front[rank];
				// Shifting the first rank entries right by one moves the chosen entry to position
				// 0. rank is at least 1 here, because symbols 0 and 1 are runs.
				System.arraycopy(front, 0, front, 1, rank);
				front[0] = entry;
				int value = state.seqToUnseq[entry & 255] & 255;
				// unzftab counts each byte value; unpackBlock uses these counts to find where each
				// value's rows begin.
				++state.unzftab[value];
				block[count++] = value;
				symbol = nextSymbol(state, data);
			}
		}
		return count;
	}

	/**
	 * Builds the limit, base and perm tables of one Huffman table from its code lengths
	 * (canonical codes, shorter first, lower symbols first within a length).
	 */
	static void makeTables(Bzip2State state, int table, int alphaSize, int minLength, int maxLength) {
		byte[] lengths = state.lenArray[table];
		int[] perm = state.perm[table];
		int[] base = state.base[table];
		int[] limit = state.limit[table];
		int next = 0;
		// perm lists the symbols by code length, shortest first, so a code's offset within its
		// length indexes into perm.
		for (int length = minLength; length <= maxLength; ++length) {
			for (int symbol = 0; symbol < alphaSize; ++symbol) {
				if (lengths[symbol] == length) {
					perm[next++] = symbol;
				}
			}
		}
		for (int length = 0; length < 24; ++length) {
			base[length] = 0;
			limit[length] = 0;
		}
		for (int symbol = 0; symbol < alphaSize; ++symbol) {
			// base[l + 1] first counts the symbols of length l. After the prefix sum, base[l] is
			// the number of symbols shorter than l.
			++base[lengths[symbol] + 1];
		}
		for (int length = 1; length < 24; ++length) {
			base[length] += base[length - 1];
		}
		int code = 0;
		for (int length = minLength; length <= maxLength; ++length) {
			// The difference is the number of codes of this length, and limit becomes the largest
			// code value of that length.
			code += base[length + 1] - base[length];
			limit[length] = code - 1;
			code <<= 1;
		}
		for (int length = minLength + 1; length <= maxLength; ++length) {
			// base becomes the first code of this length minus the count of shorter symbols, so
			// code - base indexes perm. base[minLength] stays 0, because its first code is 0 and
			// no symbol is shorter.
			base[length] = (limit[length - 1] + 1 << 1) - base[length];
		}
		state.minLen[table] = minLength;
	}

	/**
	 * Decodes the next symbol; the Huffman table changes every 50 symbols as the selectors say.
	 */
	static int nextSymbol(Bzip2State state, byte[] data) {
		// nMTF counts the symbols read in this block, so symbols 0..49 use selector 0 and symbols
		// 50..99 use selector 1.
		int table = state.selector[state.nMTF / 50];
		++state.nMTF;
		int length = state.minLen[table];
		int code = readBits(state, data, length);
		// Grows the code one bit at a time until it is no greater than the limit for its length,
		// which is the canonical Huffman test.
		while (code > state.limit[table][length]) {
			++length;
			code = code << 1 | readBits(state, data, 1);
		}
		return state.perm[table][code - state.base[table][length]];
	}

	/**
	 * Undoes the block sort of the count bytes in block, starting from origPtr, and the run coding
	 * of four equal bytes followed by a repeat count. Returns the new output position.
	 */
	static int unpackBlock(Bzip2State state, int count, byte[] out, int written) {
		state.cftab[0] = 0;
		// cftab[v] becomes the first sorted row of value v. With counts a:2 and b:1, a starts at
		// row 0 and b at row 2.
		for (int value = 1; value <= 256; ++value) {
			state.cftab[value] = state.cftab[value - 1] + state.unzftab[value - 1];
		}
		for (int index = 0; index < count; ++index) {
			int value = block[index] & 255;
			// The entry at the sorted row of this byte gets index in its upper bits, building the
			// links the walk below follows. Values stay below 256, so the low byte is left
			// untouched.
			block[state.cftab[value]++] |= index << 8;
		}

		int position = block[state.origPtr] >> 8;
		int last = -1;
		int repeats = 0;
		for (int index = 0; index < count; ++index) {
			position = block[position];
			int value = position & 255;
			position >>= 8;
			// After four equal bytes, the next value is a repeat count, not a byte. Four 'x'
			// followed by count 3 write seven 'x', and a count of 0 adds none.
			if (repeats == 4) {
				for (; value > 0; --value) {
					out[written++] = (byte) last;
				}
				// Setting repeats to 0 keeps the count from being compared with last. A following
				// equal byte then starts a new group at 1.
				repeats = 0;
			} else {
				if (value == last) {
					++repeats;
				} else {
					last = value;
					repeats = 1;
				}
				out[written++] = (byte) value;
			}
		}
		return written;
	}

	/**
	 * Reads the next count bits (at most 24), most significant first.
	 */
	static int readBits(Bzip2State state, byte[] data, int count) {
		// Refills one byte at a time. Since count is at most 24, bsLive never exceeds 31, and
		// older bits above bsLive are masked off.
		while (state.bsLive < count) {
			state.bsBuff = state.bsBuff << 8 | data[state.bsPos++] & 255;
			state.bsLive += 8;
		}
		state.bsLive -= count;
		// Example: with bsBuff 0b1011 and bsLive 4, reading 2 bits leaves bsLive at 2 and returns
		// 0b10.
		return state.bsBuff >> state.bsLive & (1 << count) - 1;
	}
}
