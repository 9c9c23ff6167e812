/*
 * Loads compiled scripts from the archive reached through TrigTables.clock, decodes each into
 * parallel opcode and operand arrays plus switch tables, and keeps the results in the shared
 * scriptCache. A lookup checks the cache, then reads the archive bytes, decodes them and caches
 * the result; missing or empty data returns null and nothing is cached. getScript keys entries by
 * the raw group id, while the loadScript family keys them by the key shifted left 16. The
 * findScriptBy methods try up to three ids in turn through ChatEntityTimeComparator.loadScript,
 * and the clear methods empty the cache so that the next lookup decodes again.
 */
package unnamed;

import net.runelite.api.Script;

public class ScriptDefinition extends LinkedNode2 implements Script {

	String name;

	/**
	 * One table per switch, mapping each int case key to an IntegerValueNode that holds its value;
	 * null when the script has no switches.
	 */
	Animator[] switchTables;

	static final int TYPE_ID = 71;

	static final int ALT_TYPE_ID = 51;

	/**
	 * One operand per instruction, parallel to instructions; for opcode 3 the int slot stays 0 and
	 * the string goes to stringOperands.
	 */
	int[] intOperands;

	static DefinitionCache scriptCache = new DefinitionCache(128);

	static boolean loaded;

	String[] stringOperands;

	int[] instructions;

	ScriptDefinition() {
	}

	/**
	 * Allocates the switch table array for both decoders; the byte argument is ignored.
	 */
	Animator[] newEntries(int count, byte unused) {
		try {
			return new Animator[count];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "cr.ac(" + ')');
		}
	}

	/**
	 * The cache key is the group id itself, while loadScript uses key << 16. Both use scriptCache,
	 * so getScript(327680) and loadScript(5) hit the same entry. A missing file returns null and
	 * is not cached, so the next call reads it again.
	 */
	static ScriptDefinition getScript(int group) {
		ScriptDefinition script = (ScriptDefinition) scriptCache.get(group);
		if (null != script) {
			return script;
		} else {
			byte[] data = TrigTables.clock.getFile(group, 0, -138984167);
			if (data == null) {
				return null;
			} else {
				script = ScriptDefinition.decodeScript(data);
				DefinitionCache.put(scriptCache, script, group);
				return script;
			}
		}
	}

	Animator[] newEntryArray(int count) {
		return new Animator[count];
	}

	@Override
	public int[] getInstructions() {
		return this.instructions;
	}

	/**
	 * Returns the first script that loads from combine(keyLeft, keyUnshifted), then
	 * combine(keyRight, keyUnshifted), then keyUnshifted - 512, or null if none of the three
	 * loads.
	 */
	static ScriptDefinition findScriptByKey(int keyUnshifted, int keyLeft, int keyRight) {
		ScriptDefinition script = ChatEntityTimeComparator.loadScript(WorldMapFeature.combine(keyLeft, keyUnshifted, 1464755617), keyUnshifted, 1537693063);
		if (null != script) {
			return script;
		} else {
			script = ChatEntityTimeComparator.loadScript(WorldMapFeature.combine(keyRight, keyUnshifted, 1658243407), keyUnshifted, 1958637816);
			if (null != script) {
				return script;
			} else {
				script = ChatEntityTimeComparator.loadScript(keyUnshifted - 512, keyUnshifted, 2026892093);
				if (null != script) {
					return script;
				} else {
					return null;
				}
			}
		}
	}

	@Override
	public int[] getIntOperands() {
		return this.intOperands;
	}

	/**
	 * Reads intLocalCount back through the multiplier that matches the one decodeScript used to
	 * store it.
	 */
	public int getIntLocalCount() {
		return this.intLocalCount * 1203552951;
	}

	Animator[] newEntryBuffer(int count) {
		return new Animator[count];
	}

	/**
	 * Finds the group by the decimal text of the key (key 5 looks up "5") and decodes its file. A
	 * groupId of -1 means no such group, and data of 0 or 1 bytes counts as no script. Only a
	 * decoded script is cached, under key << 16.
	 */
	static ScriptDefinition loadScript(int key, int unused) {
		ScriptDefinition script = (ScriptDefinition) scriptCache.get(key << 16);
		if (null != script) {
			return script;
		} else {
			String groupName = String.valueOf(key);
			int groupId = TrigTables.clock.getGroupId(groupName, (byte) -60);
			if (groupId == -1) {
				return null;
			} else {
				byte[] data = TrigTables.clock.getGroupFile(groupId, -1397668230);
				if (data != null) {
					// Too short to hold the two-byte trailer length that decodeScript reads from
					// the end of the data.
					if (data.length <= 1) {
						return null;
					}
					script = ScriptDefinition.decodeScript(data);
					if (null != script) {
						DefinitionCache.put(scriptCache, script, key << 16);
						return script;
					}
				}
				return null;
			}
		}
	}

	/**
	 * Drops every cached script, so later lookups read and decode from the archive again.
	 */
	static void clearCache() {
		scriptCache.clear();
	}

	/**
	 * Same steps and cache key as loadScript.
	 */
	static ScriptDefinition loadScriptFromCache(int key, int unused) {
		ScriptDefinition script = (ScriptDefinition) scriptCache.get(key << 16);
		if (null != script) {
			return script;
		} else {
			String groupName = String.valueOf(key);
			int groupId = TrigTables.clock.getGroupId(groupName, (byte) -57);
			if (groupId == -1) {
				return null;
			} else {
				byte[] data = TrigTables.clock.getGroupFile(groupId, -1231742281);
				if (data != null) {
					if (data.length <= 1) {
						return null;
					}
					script = ScriptDefinition.decodeScript(data);
					if (null != script) {
						DefinitionCache.put(scriptCache, script, key << 16);
						return script;
					}
				}
				return null;
			}
		}
	}

	/**
	 * Same steps and cache key as loadScript.
	 */
	static ScriptDefinition loadScriptFromArchive(int key, int unused) {
		ScriptDefinition script = (ScriptDefinition) scriptCache.get(key << 16);
		if (null != script) {
			return script;
		} else {
			String groupName = String.valueOf(key);
			int groupId = TrigTables.clock.getGroupId(groupName, (byte) -29);
			if (groupId == -1) {
				return null;
			} else {
				byte[] data = TrigTables.clock.getGroupFile(groupId, -207585951);
				if (data != null) {
					if (data.length <= 1) {
						return null;
					}
					script = ScriptDefinition.decodeScript(data);
					if (null != script) {
						DefinitionCache.put(scriptCache, script, key << 16);
						return script;
					}
				}
				return null;
			}
		}
	}

	public int getStringLocalCount() {
		return this.stringLocalCount * -1296687751;
	}

	int stringArgCount;

	int intArgCount;

	/**
	 * Layout: the name and opcode stream start at offset 0 and run to codeEnd. After them come a
	 * 12-byte header, a switch-count byte and the switch tables, and the last two bytes give the
	 * length of the count and tables. With 100 bytes and a length of 10, codeEnd = 100 - 2 - 10 -
	 * 12 = 76: the header is read from 76, the switches from 88 to 97, and the length from 98.
	 */
	static ScriptDefinition decodeScript(byte[] data) {
		ScriptDefinition script = new ScriptDefinition();
		PacketBuffer2 buffer = new PacketBuffer2(data);
		buffer.offset = (buffer.data.length - 2) * 1396955417;
		int trailerLength = buffer.readUnsignedShort(-1042940274);
		// The 12 bytes are the 4-byte instruction count and the four unsigned shorts read right
		// after it.
		int codeEnd = buffer.data.length - 2 - trailerLength - 12;
		buffer.offset = 1396955417 * codeEnd;
		int instructionCount = buffer.readInt(1687107415);
		script.intArgCount = buffer.readUnsignedShort(1158980791) * 303690603;
		script.stringArgCount = buffer.readUnsignedShort(1588625180) * -1839917605;
		script.intLocalCount = buffer.readUnsignedShort(498317872) * 1312668423;
		script.stringLocalCount = buffer.readUnsignedShort(50647419) * -1966162743;
		// The switch count is a single unsigned byte, so a script holds at most 255 switch tables.
		int switchCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -14);
		int index;
		int number;
		int key;
		if (switchCount > 0) {
			script.switchTables = script.newEntries(switchCount, (byte) 0);
			for (index = 0; index < switchCount; ++index) {
				number = buffer.readUnsignedShort(1184068393);
				// Each case is a 4-byte key followed by a 4-byte value, and an empty table is
				// still created with capacity 1.
				Animator table = new Animator(number > 0 ? Utils.tableCapacity(number, 2021968249) : 1);
				script.switchTables[index] = table;
				while (number-- > 0) {
					key = buffer.readInt(1687107415);
					int value = buffer.readInt(1687107415);
					table.put(new IntegerValueNode(value), key);
				}
			}
		}
		// Rewind so the name and opcodes are decoded from the start.
		buffer.offset = 0;
		script.name = buffer.readNullableString2((byte) 9);
		// The arrays are sized from the header's count. If the stream holds more opcodes than
		// that, the write at index throws ArrayIndexOutOfBoundsException; if it holds fewer, the
		// remaining slots stay zero.
		script.instructions = new int[instructionCount];
		script.intOperands = new int[instructionCount];
		script.stringOperands = new String[instructionCount];

		index = 0;
		// Decoding stops when the reader reaches codeEnd; an instruction whose operand runs past
		// codeEnd is still stored before the loop ends.
		while (-1275301079 * buffer.offset < codeEnd) {
			number = buffer.readUnsignedShort(1351979044);
			// Operand width depends on the opcode: 3 takes a zero-terminated string; 21, 38, 39
			// and 63 take one unsigned byte; any other opcode up to 99 takes a 4-byte int; and 100
			// or above takes one unsigned byte.
			switch (number) {
				case 3:
					script.stringOperands[index] = buffer.readCString((byte) 77);
					break;
				case 21:
				case 38:
				case 39:
				case 63:
					script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 9);
					break;
				default:
					if (number <= 99) {
						script.intOperands[index] = buffer.readInt(1687107415);
					} else {
						script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 3);
					}
			}
			script.instructions[index++] = number;
		}
		return script;
	}

	int intLocalCount;

	int stringLocalCount;

	/**
	 * Decodes the same layout with the same operand rules as decodeScript; the two differ only in
	 * the hint arguments passed to the buffer reads.
	 */
	static ScriptDefinition decodeScriptAlt(byte[] data) {
		ScriptDefinition script = new ScriptDefinition();
		PacketBuffer2 buffer = new PacketBuffer2(data);
		buffer.offset = (buffer.data.length - 2) * 1396955417;
		int trailerLength = buffer.readUnsignedShort(-1331440052);
		int codeEnd = buffer.data.length - 2 - trailerLength - 12;
		buffer.offset = 1396955417 * codeEnd;
		int instructionCount = buffer.readInt(1687107415);
		script.intArgCount = buffer.readUnsignedShort(-1927406729) * 303690603;
		script.stringArgCount = buffer.readUnsignedShort(1358508244) * -1839917605;
		script.intLocalCount = buffer.readUnsignedShort(-2040762546) * 1312668423;
		script.stringLocalCount = buffer.readUnsignedShort(1630293660) * -1966162743;
		int switchCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 10);
		int index;
		int number;
		int key;
		if (switchCount > 0) {
			script.switchTables = script.newEntries(switchCount, (byte) 0);
			for (index = 0; index < switchCount; ++index) {
				number = buffer.readUnsignedShort(28885387);
				Animator table = new Animator(number > 0 ? Utils.tableCapacity(number, 2699834) : 1);
				script.switchTables[index] = table;
				while (number-- > 0) {
					key = buffer.readInt(1687107415);
					int value = buffer.readInt(1687107415);
					table.put(new IntegerValueNode(value), key);
				}
			}
		}
		buffer.offset = 0;
		script.name = buffer.readNullableString2((byte) -37);
		script.instructions = new int[instructionCount];
		script.intOperands = new int[instructionCount];
		script.stringOperands = new String[instructionCount];
		index = 0;
		while (-1275301079 * buffer.offset < codeEnd) {
			number = buffer.readUnsignedShort(1833706291);
			switch (number) {
				case 3:
					script.stringOperands[index] = buffer.readCString((byte) 19);
					break;
				case 21:
				case 38:
				case 39:
				case 63:
					script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 64);
					break;
				default:
					if (number <= 99) {
						script.intOperands[index] = buffer.readInt(1687107415);
					} else {
						script.intOperands[index] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 96);
					}
			}
			script.instructions[index++] = number;
		}
		return script;
	}

	/**
	 * Same three-step fallback as findScriptByKey, with groupUnshifted and groupShifted as the
	 * first inputs to combine and hash - 512 tried last.
	 */
	static ScriptDefinition findScriptByHash(int hash, int groupUnshifted, int groupShifted) {
		ScriptDefinition script = ChatEntityTimeComparator.loadScript(WorldMapFeature.combine(groupUnshifted, hash, 274925469), hash, 1893482317);
		if (null != script) {
			return script;
		} else {
			script = ChatEntityTimeComparator.loadScript(WorldMapFeature.combine(groupShifted, hash, 1658243407), hash, 1905614373);
			if (null != script) {
				return script;
			} else {
				script = ChatEntityTimeComparator.loadScript(hash - 512, hash, 939237606);
				if (null != script) {
					return script;
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Same effect as clearCache.
	 */
	static void clearCacheEntries() {
		ScriptDefinition.scriptCache.clear();
	}

	/**
	 * Same fallback again, except that the last id tried is index + 11482651.
	 */
	static ScriptDefinition findScriptByIndex(int index, int groupUnshifted, int groupShifted) {
		ScriptDefinition script = ChatEntityTimeComparator.loadScript(WorldMapFeature.combine(groupUnshifted, index, -108608259), index, 773938805);
		if (null != script) {
			return script;
		} else {
			script = ChatEntityTimeComparator.loadScript(WorldMapFeature.combine(groupShifted, index, 1658243407), index, 1075927027);
			if (null != script) {
				return script;
			} else {
				script = ChatEntityTimeComparator.loadScript(index + 11482651, index, 1218627985);
				if (null != script) {
					return script;
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * Same effect as clearCache.
	 */
	static void flushCache() {
		scriptCache.clear();
	}
}
