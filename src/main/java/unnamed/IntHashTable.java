/*
 * Maps int keys to their positions in the array given to the constructor, using an open-addressing
 * hash table with linear probing. The slots array interleaves each key at 2i with its value at
 * 2i+1, and a value of -1 marks an empty slot. get, lookup, findValue, probeValue and getValue all
 * walk the same probe sequence and return -1 for a key that is absent. The class also holds a
 * sprite loader that checks the client's sprite cache first, and a small size helper.
 */
package unnamed;

import net.runelite.api.SpritePixels;

public class IntHashTable {
	static int rangeStart;
	static int rangeEnd;
	int[] slots;

	/**
	 * Probes the same way as get. The difference is that finding the key throws
	 * IllegalStateException unless check is below -852910842, and any RuntimeException is rethrown
	 * wrapped.
	 */
	public int getValue(final int key, int check) {
		try {
			int capacity = this.slots.length >> 1;
			// capacity is a power of two, so masking with capacity - 1 reduces any key, including
			// a negative one, into range. Example: with capacity 8, key -3 gives -3 & 7 = 5.
			int index = key & capacity - 1;

			while (true) {
				int value = this.slots[index + index + 1];
				// The table always keeps at least one empty slot, so a probe for a missing key
				// reaches a -1 and stops instead of looping.
				if (value == -1) {
					return -1;
				}

				if (key == this.slots[index + index]) {
					if (check >= -852910842) {
						throw new IllegalStateException();
					}

					return value;
				}

				// The probe moves to the next pair and wraps from the last slot back to 0.
				index = index + 1 & capacity - 1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sz.ap(" + ')');
		}
	}

	public static int findValue(final IntHashTable intHashTable, final int key) {
		int capacity = intHashTable.slots.length >> 1;
		int index = key & capacity - 1;

		while (true) {
			int value = intHashTable.slots[index + index + 1];
			if (value == -1) {
				return -1;
			}

			if (key == intHashTable.slots[index + index]) {
				return value;
			}

			index = index + 1 & capacity - 1;
		}
	}

	/**
	 * Looks in client.spriteCache under fileIndex alone and, on a hit, returns a copy of the
	 * cached pixels. On a miss, the sprite is decoded from the archive, with fileIndex and
	 * spriteId passed in that order, and built by SpriteBuilder. A failed decode returns null. The
	 * built sprite is not added to the cache here.
	 */
	public static Sprite loadSprite(final Archive2 source, final int fileIndex, final int spriteId, byte b) {
		SpritePixels pixels = (SpritePixels) client.spriteCache.get(fileIndex);
		if (pixels != null) {
			return ((Sprite) pixels).copy();
		} else {
			int group = spriteId;
			int index = fileIndex;
			Archive2 archive = source;
			b = 99;

			try {
				Sprite sprite;
				if (!SpriteDecoder.decodeArchive(archive, index, group, (byte) -51)) {
					if (b <= 0) {
						throw new IllegalStateException();
					}

					sprite = null;
				} else {
					sprite = SpriteBuilder.buildSprite(588824282);
				}

				return sprite;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "sz.ai(" + ')');
			}
		}
	}

	public int get(final int key) {
		int capacity = this.slots.length >> 1;
		int index = key & capacity - 1;

		while (true) {
			int value = this.slots[index + index + 1];
			if (value == -1) {
				return -1;
			}

			if (key == this.slots[index + index]) {
				return value;
			}

			index = index + 1 & capacity - 1;
		}
	}

	public int lookup(final int key) {
		int capacity = this.slots.length >> 1;
		int index = key & capacity - 1;

		while (true) {
			int value = this.slots[index + index + 1];
			if (value == -1) {
				return -1;
			}

			if (key == this.slots[index + index]) {
				return value;
			}

			index = index + 1 & capacity - 1;
		}
	}

	public IntHashTable(final int[] keys) {
		// Power-of-two capacity above 1.5x the key count; slots hold (key, index) pairs with linear probing.
		int capacity;
		// Example: for 3 keys the loop continues while capacity <= 4, passing through 1, 2 and 4,
		// and stops at 8, giving 16 ints. An empty array gives capacity 1.
		for (capacity = 1; capacity <= keys.length + (keys.length >> 1); capacity <<= 1) {
			;
		}

		this.slots = new int[capacity + capacity];

		int s;
		for (s = 0; s < capacity + capacity; s++) {
			this.slots[s] = -1;
		}

		for (s = 0; s < keys.length; s++) {
			int index = keys[s] & capacity - 1;

			while (-1 != this.slots[index + index + 1]) {
				index = index + 1 & capacity - 1;
			}

			this.slots[index + index] = keys[s];
			// The stored value is the key's index s, which is never negative and so can't be
			// confused with the empty marker. A duplicate key takes a later slot in the probe
			// chain, so lookups return the lower index.
			this.slots[index + index + 1] = s;
		}
	}

	public static int probeValue(final IntHashTable intHashTable, final int key) {
		int capacity = intHashTable.slots.length >> 1;
		int index = key & capacity - 1;

		while (true) {
			int value = intHashTable.slots[index + index + 1];
			if (value == -1) {
				return -1;
			}

			if (key == intHashTable.slots[index + index]) {
				return value;
			}

			index = index + 1 & capacity - 1;
		}
	}

	/**
	 * Returns capacity / 128 rounded down, plus one. Example: 256 gives 3 and 0 gives 1. Because
	 * the shift is arithmetic, a negative capacity gives 0 or less.
	 */
	static int sizeFor(final int capacity, byte b) {
		try {
			return (capacity >> 7) + 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sz.ap(" + ')');
		}
	}
}
