/*
 * Rebuilds a packed archive file, whose operands are split into separate sections, into one
 * sequential byte stream held in packedData. The three static loaders fetch raw bytes from an
 * Archive2 and return null when the file is missing; otherwise the constructor does all the work.
 * It reads a three-byte trailer holding the group count and a version. A first pass over the op
 * tags counts each kind, which sizes the output and locates every data section. A second pass
 * walks the tags again, pulling each op's operands from its own section cursor. Along the way it
 * fills nodeTable with a Node3 per packedBase key used by kind 0 ops.
 */
package unnamed;

public class PackedModel extends LinkedNode {
	BoundedCache nodeTable;
	/**
	 * Output buffer, allocated at size n in the constructor before anything is written to it.
	 */
	byte[] packedData;

	/**
	 * Returns null when the archive has no such file; the other two loaders share this same body.
	 */
	public static PackedModel loadFromArchive(Archive2 archive, int groupId, int fileId) {
		byte[] data = archive.getFile(groupId, fileId, -138984167);
		if(data == null) {
			return null;
		}
		return new PackedModel(new PacketBuffer2(data));
	}

	public static PackedModel loadFromStore(Archive2 store, int groupId, int fileId) {
		byte[] data = store.getFile(groupId, fileId, -138984167);
		if(data == null) {
			return null;
		}
		return new PackedModel(new PacketBuffer2(data));
	}

	public static PackedModel loadFromFile(Archive2 store, int groupId, int fileId) {
		byte[] data = store.getFile(groupId, fileId, -138984167);
		if(data == null) {
			return null;
		}
		return new PackedModel(new PacketBuffer2(data));
	}

	PackedModel(PacketBuffer2 input) {
		this.nodeTable = new BoundedCache(16);
		// The last three bytes hold the group count (one byte) followed by an unsigned two-byte
		// version; the position is moved there to read them, then reset to 0.
		input.offset = (input.data.length - 3) * 1396955417;
		int groupCount = PacketBuffer2.readUnsignedByteStatic(input, (byte) -94);
		int version = input.readUnsignedShort(-264452361);
		// 14 header bytes plus 10 fixed bytes per group; one more is added below for each command
		// byte the second pass will emit.
		int headerSize = 14 + groupCount * 10;
		input.offset = 0;
		int extraCount = 0;
		int twoCount = 0;
		int zeroCount = 0;
		int oneCount = 0;
		int threeCount = 0;
		int fourCount = 0;
		int fiveCount = 0;
		int sixCount = 0;
		// First pass: count the operations of each kind in every group
		for(int i = 0; i < groupCount; ++i) {
			int previousTag = -1;
			while(true) {
				int tag = PacketBuffer2.readUnsignedByteStatic(input, (byte) 35);
				// A tag that differs from the previous low nibble makes the second pass emit a
				// command byte, so it costs one output byte.
				if(tag != previousTag) {
					++headerSize;
				}
				// Only the low nibble selects the kind; the high nibble is used later to toggle
				// keyIndex.
				previousTag = tag & 15;
				// Tag 7 ends the group, and tag 23 is counted apart from the nibble kinds; any
				// other low nibble above 6 aborts the conversion.
				if(tag == 7) {
					break;
				}
				if(tag == 23) {
					++extraCount;
				} else if(previousTag == 0) {
					++zeroCount;
				} else if(previousTag == 1) {
					++oneCount;
				} else if(previousTag == 2) {
					++twoCount;
				} else if(previousTag == 3) {
					++threeCount;
				} else if(previousTag == 4) {
					++fourCount;
				} else if(previousTag == 5) {
					++fiveCount;
				} else if(previousTag == 6) {
					++sixCount;
				} else {
					throw new RuntimeException();
				}
			}
		}
		// Output size: 5 bytes per tag-23 op, 2 operand bytes for kinds 0, 1, 2, 3 and 5, and 1
		// for kinds 4 and 6. Delta bytes are added below. E.g. one group with tags 0,0,0,7 gives
		// headerSize 14+10+2 = 26 and n = 26+2*3 = 32 plus the delta bytes.
		int n = headerSize + 5 * extraCount + 2 * (zeroCount + oneCount + twoCount + threeCount + fiveCount) + (fourCount + sixCount);
		// startOffset marks the delta section, which holds one smart value per op, including each
		// group's end tag; this loop only skips it to measure its length.
		int startOffset = input.offset * -1275301079;
		int totalOps = groupCount + extraCount + twoCount + zeroCount + oneCount + threeCount + fourCount + fiveCount + sixCount;
		for(int i = 0; i < totalOps; ++i) {
			PacketBuffer2.readSmartStatic4(input, (byte) 23);
		}
		n += input.offset * -1275301079 - startOffset;
		// deltaCursor marks the kind-2 code deltas, which the next loop reads in place to count
		// each code.
		int deltaCursor = input.offset * -1275301079;
		int cnt1 = 0;
		int cnt33 = 0;
		int cnt7 = 0;
		int cnt39 = 0;
		int cnt10 = 0;
		int cnt42 = 0;
		int cnt99 = 0;
		int cnt98 = 0;
		int cnt101 = 0;
		int cnt100 = 0;
		int cnt64 = 0;
		int cntOther = 0;
		int charCode = 0;
		// Count each code to size the sections that follow
		for(int i = 0; i < twoCount; ++i) {
			// Codes accumulate modulo 128, as charState does in the second pass, so both passes
			// see the same code sequence.
			charCode = (charCode + PacketBuffer2.readUnsignedByteStatic(input, (byte) -41) & 127);
			if(charCode == 0 || charCode == 32) {
				// Codes 0 and 32 share the cursorSpace section with kind 6 ops, so they add to
				// sixCount; n was already computed, so the output size is unaffected.
				++sixCount;
			} else if(charCode == 1) {
				++cnt1;
			} else if(charCode == 33) {
				++cnt33;
			} else if(charCode == 7) {
				++cnt7;
			} else if(charCode == 39) {
				++cnt39;
			} else if(charCode == 10) {
				++cnt10;
			} else if(charCode == 42) {
				++cnt42;
			} else if(charCode == 99) {
				++cnt99;
			} else if(charCode == 98) {
				++cnt98;
			} else if(charCode == 101) {
				++cnt101;
			} else if(charCode == 100) {
				++cnt100;
			} else if(charCode == 64 || charCode == 65 || charCode == 120 || charCode == 121 || charCode == 123) {
				++cnt64;
			} else {
				++cntOther;
			}
		}

		// Start positions of each data section in the input
		int opPos = 0;
		// Sections follow the code deltas back to back in this order; each cursor is a section
		// start and advances one byte per use in the second pass.
		int cursor64 = input.offset * -1275301079;
		input.offset += cnt64 * 1396955417;
		int cursorOp5 = input.offset * -1275301079;
		input.offset += fiveCount * 1396955417;
		int cursorOp4 = input.offset * -1275301079;
		input.offset += fourCount * 1396955417;
		int cursorOp3 = input.offset * -1275301079;
		input.offset += threeCount * 1396955417;
		int cursor1 = input.offset * -1275301079;
		input.offset += cnt1 * 1396955417;
		int cursor7 = input.offset * -1275301079;
		input.offset += cnt7 * 1396955417;
		int cursor10 = input.offset * -1275301079;
		input.offset += cnt10 * 1396955417;
		int cursorDeltaX = input.offset * -1275301079;
		// One shared X-delta section serves kinds 0, 1 and 5, read in stream order.
		input.offset += (zeroCount + oneCount + fiveCount) * 1396955417;
		int cursorDeltaY = input.offset * -1275301079;
		input.offset += zeroCount * 1396955417;
		int cursorOther = input.offset * -1275301079;
		input.offset += cntOther * 1396955417;
		int cursorDeltaY2 = input.offset * -1275301079;
		input.offset += oneCount * 1396955417;
		int cursor33 = input.offset * -1275301079;
		input.offset += cnt33 * 1396955417;
		int cursor39 = input.offset * -1275301079;
		input.offset += cnt39 * 1396955417;
		int cursor42 = input.offset * -1275301079;
		input.offset += cnt42 * 1396955417;
		int cursorSpace = input.offset * -1275301079;
		input.offset += sixCount * 1396955417;
		int cursorDelta3 = input.offset * -1275301079;
		// Kind 3 uses two sections: cursorOp3 supplies a part shifted left by 7 and cursorDelta3
		// the low delta.
		input.offset += threeCount * 1396955417;
		int cursor99 = input.offset * -1275301079;
		input.offset += cnt99 * 1396955417;
		int cursor98 = input.offset * -1275301079;
		input.offset += cnt98 * 1396955417;
		int cursor101 = input.offset * -1275301079;
		input.offset += cnt101 * 1396955417;
		int cursor100 = input.offset * -1275301079;
		input.offset += cnt100 * 1396955417;
		int cursor23 = input.offset * -1275301079;
		// Each tag-23 op later reads three bytes from this last section.
		input.offset += extraCount * -104101045;
		this.packedData = new byte[n];
		PacketBuffer2 output = new PacketBuffer2(this.packedData);
		// Fixed 14-byte header: two ints, a flag that is 1 only for more than one group, the group
		// count and the version.
		PacketBuffer2.writeIntStatic2(output, 1297377380, (byte) 13);
		PacketBuffer2.writeIntStatic2(output, 6, (byte) 53);
		PacketBuffer2.writeShortStatic(output, (groupCount > 1) ? 1 : 0, (byte) 91);
		PacketBuffer2.writeShortStatic(output, groupCount, (byte) -56);
		PacketBuffer2.writeShortStatic(output, version, (byte) -120);
		// Rewind to the delta section; op tags are re-read from the start of the data through
		// opPos.
		input.offset = startOffset * 1396955417;
		int keyIndex = 0;
		int absX = 0;
		int absY = 0;
		int absY2 = 0;
		int wideValue = 0;
		int value4 = 0;
		int value5 = 0;
		// Per-code running totals: each code's stored bytes are deltas from that code's previous
		// value.
		int[] charAccum = new int[128];
		int charState = 0;
		// packedPos holds two 7-bit fields per key index, set by codes 0 and 32; packedBase is
		// that value plus a kind 6 byte and serves as the nodeTable key.
		int[] packedPos = new int[16];
		int[] packedBase = new int[16];
		int[] packedPosRef = packedPos;
		// Index 9 starts at 128 in both tables; packedPosRef is the same array as packedPos.
		packedBase[9] = 128;
		packedPosRef[9] = 128;
		// Second pass: rebuild each group into the output buffer
		for(int i = 0; i < groupCount; ++i) {
			// Each group gets a 4-byte marker and a 4-byte slot skipped here; groupStart is taken
			// after that slot for the length written at the end tag.
			PacketBuffer2.writeIntStatic2(output, 1297379947, (byte) 125);
			output.offset += 1292854372;
			int groupStart = output.offset * -1275301079;
			int runningPos = 0;
			int prevNibble = -1;
			while(true) {
				// Every op, end tag included, starts with its delta from the smart section,
				// written back as a variable-length value; runningPos sums these deltas within the
				// group.
				int delta = PacketBuffer2.readSmartStatic4(input, (byte) 22);
				output.writeVarInt(delta, -1649324184);
				int op = input.data[opPos++] & 255;
				runningPos += delta;
				// A command byte is written only when the tag differs from the previous low
				// nibble, so repeated low-nibble tags share one command. E.g. tags 0,0 write it
				// once, while tag 0x10 exceeds 15 and always writes one.
				boolean shouldWriteOp = (op != prevNibble);
				prevNibble = (op & 15);
				if(op == 7) {
					if(shouldWriteOp) {
						PacketBuffer2.writeByteStatic(output, 255, (byte) 94);
					}
					PacketBuffer2.writeByteStatic(output, 47, (byte) 116);
					PacketBuffer2.writeByteStatic(output, 0, (byte) 111);
					// Writes the group's byte count measured from groupStart.
					PacketBuffer2.writeIntStatic3(output, output.offset * -1275301079 - groupStart, -1933433145);
					break;
				}
				if(op == 23) {
					if(shouldWriteOp) {
						PacketBuffer2.writeByteStatic(output, 255, (byte) 108);
					}
					PacketBuffer2.writeByteStatic(output, 81, (byte) 93);
					PacketBuffer2.writeByteStatic(output, 3, (byte) 32);
					PacketBuffer2.writeByteStatic(output, input.data[cursor23++], (byte) 22);
					PacketBuffer2.writeByteStatic(output, input.data[cursor23++], (byte) 30);
					PacketBuffer2.writeByteStatic(output, input.data[cursor23++], (byte) 92);
					continue;
				}
				// A nonzero high nibble flips keyIndex, which is added to each command base; since
				// the high nibble is 0 to 15 and XORed in, keyIndex stays within the 16-entry
				// tables.
				keyIndex ^= op >> 4;
				if(prevNibble == 0) {
					if(shouldWriteOp) {
						PacketBuffer2.writeByteStatic(output, 144 + keyIndex, (byte) 117);
					}
					// absX is shared with kinds 1 and 5, while each kind keeps its own Y total;
					// only the low 7 bits are written.
					absX += input.data[cursorDeltaX++];
					absY += input.data[cursorDeltaY++];
					int localX = (absX & 127);
					int localY = (absY & 127);
					PacketBuffer2.writeByteStatic(output, localX, (byte) 104);
					PacketBuffer2.writeByteStatic(output, localY, (byte) 8);
					// Only a nonzero second byte records a hit: the Node3 for the current
					// packedBase key is created on first use with the running position, then marks
					// localX.
					if(localY > 0) {
						int key = packedBase[keyIndex];
						Node3 node = (Node3) BoundedCache.get(this.nodeTable, key);
						if(node == null) {
							node = new Node3(runningPos);
							BoundedCache.put(this.nodeTable, node, key);
						}
						node.activeKeys.set(localX);
					}
				} else if(prevNibble == 1) {
					if(shouldWriteOp) {
						PacketBuffer2.writeByteStatic(output, 128 + keyIndex, (byte) 30);
					}
					absX += input.data[cursorDeltaX++];
					absY2 += input.data[cursorDeltaY2++];
					PacketBuffer2.writeByteStatic(output, absX & 127, (byte) 108);
					PacketBuffer2.writeByteStatic(output, absY2 & 127, (byte) 61);
				} else if(prevNibble == 2) {
					if(shouldWriteOp) {
						PacketBuffer2.writeByteStatic(output, 176 + keyIndex, (byte) 82);
					}
					// Reads the same code deltas counted in the first pass, so the codes match the
					// section sizes computed there.
					charState = (charState + input.data[deltaCursor++] & 0x7F);
					PacketBuffer2.writeByteStatic(output, charState, (byte) 75);
					byte b;
					// The code picks which section supplies its value byte, with the same grouping
					// of codes as the counting loop.
					if(charState == 0 || charState == 32) {
						b = input.data[cursorSpace++];
					} else if(charState == 1) {
						b = input.data[cursor1++];
					} else if(charState == 33) {
						b = input.data[cursor33++];
					} else if(charState == 7) {
						b = input.data[cursor7++];
					} else if(charState == 39) {
						b = input.data[cursor39++];
					} else if(charState == 10) {
						b = input.data[cursor10++];
					} else if(charState == 42) {
						b = input.data[cursor42++];
					} else if(charState == 99) {
						b = input.data[cursor99++];
					} else if(charState == 98) {
						b = input.data[cursor98++];
					} else if(charState == 101) {
						b = input.data[cursor101++];
					} else if(charState == 100) {
						b = input.data[cursor100++];
					} else if(charState == 64 || charState == 65 || charState == 120 || charState == 121 || charState == 123) {
						b = input.data[cursor64++];
					} else {
						b = input.data[cursorOther++];
					}
					int accum = b + charAccum[charState];
					charAccum[charState] = accum;
					int lowBits = accum & 127;
					PacketBuffer2.writeByteStatic(output, lowBits, (byte) 43);
					// Code 0 stores lowBits in bits 14 to 20 of packedPos and code 32 in bits 7 to
					// 13; e.g. lowBits 5 under code 0 clears bits 14 to 20 and adds 81920.
					if(charState == 0) {
						packedPos[keyIndex] = (packedPos[keyIndex] & ~0x1fc000) + (lowBits << 14);
					}
					if(charState == 32) {
						packedPos[keyIndex] = (packedPos[keyIndex] & ~0x3f80) + (lowBits << 7);
					}
				} else if(prevNibble == 3) {
					if(shouldWriteOp) {
						PacketBuffer2.writeByteStatic(output, 224 + keyIndex, (byte) 88);
					}
					// wideValue is a running total whose low and next 7 bits are written; e.g. 200
					// writes 72, then 1.
					wideValue = wideValue + input.data[cursorDelta3++] + (input.data[cursorOp3++] << 7);
					PacketBuffer2.writeByteStatic(output, wideValue & 127, (byte) 24);
					PacketBuffer2.writeByteStatic(output, wideValue >> 7 & 127, (byte) 57);
				} else if(prevNibble == 4) {
					if(shouldWriteOp) {
						PacketBuffer2.writeByteStatic(output, 208 + keyIndex, (byte) 85);
					}
					value4 += input.data[cursorOp4++];
					PacketBuffer2.writeByteStatic(output, value4 & 127, (byte) 29);
				} else if(prevNibble == 5) {
					if(shouldWriteOp) {
						PacketBuffer2.writeByteStatic(output, 160 + keyIndex, (byte) 111);
					}
					absX += input.data[cursorDeltaX++];
					value5 += input.data[cursorOp5++];
					PacketBuffer2.writeByteStatic(output, absX & 127, (byte) 11);
					PacketBuffer2.writeByteStatic(output, value5 & 127, (byte) 16);
				} else {
					// Other low nibbles throw here, as in the first pass.
					if(prevNibble != 6) {
						throw new RuntimeException();
					}
					if(shouldWriteOp) {
						PacketBuffer2.writeByteStatic(output, 192 + keyIndex, (byte) 93);
					}
					// Kind 6 bytes come from the shared cursorSpace section and set the nodeTable
					// key for the current key index.
					byte b = input.data[cursorSpace++];
					packedBase[keyIndex] = packedPos[keyIndex] + b;
					PacketBuffer2.writeByteStatic(output, b, (byte) 78);
				}
			}
		}
	}
}
