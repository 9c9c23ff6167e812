/*
 * Decodes a byte array into a count, then one unsigned byte per entry, then a row length for each
 * entry, then the bytes of every row. An optional trailing block follows and is stored as a
 * Frame2. The entry count is kept as size and is always read back as size * 1997181401, which is
 * also what sizes the arrays. Static helpers copy an actor's movement sequences from its
 * definition and fetch a sound track from a loader.
 */
package unnamed;

public class ProfileTable extends LinkedNode {
	int size;
	/**
	 * values[i] is a byte from 0 to 255; grid[i] holds the row for entry i, and each row has its
	 * own length from 0 to 255.
	 */
	int[] values;
	int[][] grid;

	/**
	 * Returns the number of entries in this table.
	 */
	public int getSize() {
		return size * 1997181401;
	}

	/**
	 * Returns the same value as getSize, getCapacity and getLimit.
	 */
	public int getLength(int guard) {
		try {
			return size * 1997181401;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jx.ap(" + ')');
		}
	}

	static void copyProperties(PlayerActor profile, int animation) {
		try {
			// Copies the movement sequences of the npc's definition (resourceKeys) onto the npc.
			profile.frameA = profile.resourceKeys.baseFrame * 2113343809;
			profile.frameB = 306062765 * profile.resourceKeys.altFrame;
			profile.walkBackSequence = 1483472277 * profile.resourceKeys.walkBackSequence;
			profile.walkLeftSequence = profile.resourceKeys.walkLeftSequence * -1243591513;
			profile.walkRightSequence = -1293456819 * profile.resourceKeys.walkRightSequence;
			profile.runSequence = profile.resourceKeys.runSequence * 141139211;
			profile.turnRightSequence = 1757659355 * profile.resourceKeys.turnRightSequence;
			profile.idleSequence = profile.resourceKeys.idleSequence * 1153083329;
			profile.walkSequence = -318898377 * profile.resourceKeys.walkSequence;
			profile.runBackSequence = profile.resourceKeys.runBackSequence * -357871319;
			profile.runLeftSequence = profile.resourceKeys.runLeftSequence * -1834030509;
			profile.runRightSequence = profile.resourceKeys.runRightSequence * 1471242301;
			profile.crawlSequence = 1490407505 * profile.resourceKeys.crawlSequence;
			profile.crawlBackSequence = profile.resourceKeys.crawlBackSequence * 1564656867;
			profile.crawlLeftSequence = profile.resourceKeys.crawlLeftSequence * 1549433989;
			profile.crawlRightSequence = profile.resourceKeys.crawlRightSequence * 273777147;
			profile.turnLeftSequence = profile.resourceKeys.turnLeftSequence * 838640239;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jx.lg" + '(' + ')');
		}
	}

	/**
	 * Returns the table's data, which is null when no trailing block was read.
	 */
	public static Frame2 getDataFrom(ProfileTable table, int i) {
		if (table == null) {
			table.getData(i);
		}
		try {
			return table.data;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jx.aj(" + ')');
		}
	}

	public static SoundTrack fetchFrom(RegionLoader loader, int id) {
		if (loader == null) {
			loader.getGroup(id);
		}
		return loader.fetchBlock(id, null, (byte) 72);
	}

	public int getCapacity() {
		return size * 1997181401;
	}

	public int getLimit() {
		return size * 1997181401;
	}

	/**
	 * Optional trailing data, present only when the buffer has bytes left after the table.
	 */
	Frame2 data;

	public Frame2 getPayload() {
		return this.data;
	}

	/**
	 * Worked example: the bytes [2, 10, 20, 1, 0, 7] give 2 entries, values {10, 20}, row lengths
	 * 1 and 0, grid[0] = {7} and grid[1] = {}; the buffer is then used up, so data stays null.
	 */
	public ProfileTable(int trackId, byte[] data) {
		PacketBuffer2 buf = new PacketBuffer2(data);
		size = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 9) * -2052006295;
		values = new int[size * 1997181401];
		grid = new int[size * 1997181401][];
		// There are three separate passes because all values come before all row lengths, which
		// come before all row bytes; reading them in any other order would misalign the buffer.
		for (int i = 0; i < size * 1997181401; i++) {
			values[i] = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -42);
		}
		for (int i = 0; i < size * 1997181401; i++) {
			grid[i] = new int[PacketBuffer2.readUnsignedByteStatic(buf, (byte) -6)];
		}
		for (int i = 0; i < size * 1997181401; i++) {
			for (int j = 0; j < grid[i].length; j++) {
				grid[i][j] = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -35);
			}
		}
		// The trailing block is read only if bytes remain after the grid, and a stored length of 0
		// also leaves data null.
		if (buf.offset * -1275301079 < buf.data.length) {
			int trackSize = buf.readUnsignedShort(177203268);
			if (trackSize > 0) {
				this.data = new Frame2(buf, trackSize);
			}
		}
	}

	public static final int TYPE_A = 5;

	static final int FLAG_MASK = 32;

	static final int TYPE_E = 2;

	public static final int MAX_VALUE = 81;

	public static final int TYPE_B = 1;

	public static final int TYPE_D = 2;

	static Sprite[] tables;

	public static final int TYPE_F = 3;

	public static int getDecodedValue(Compass compass) {
		return compass.value * 494197731;
	}

	/**
	 * The argument i has no effect on the result.
	 */
	public Frame2 getData(int i) {
		try {
			return this.data;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jx.aj(" + ')');
		}
	}

	static final int MAX_DEPTH = 16;

	public static final int TYPE_C = 7;

	static final String PLAY_PATH = "public/v1/games/GAME_ID/play";
}
