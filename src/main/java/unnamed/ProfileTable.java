package unnamed;

/**
 * Decoded table: one value per entry plus a variable-length row of bytes per entry, with optional
 * trailing frame data.
 */
public class ProfileTable extends LinkedNode {
	int size;
	int[] values;
	int[][] grid;

	/**
	 * Returns the number of entries in this table.
	 */
	public int getSize() {
		return size * 1997181401;
	}

	public int getLength(int guard) {
		try {
			return size * 1997181401;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jx.ap(" + ')');
		}
	}

	static void copyProperties(PlayerActor profile, int animation) {
		try {
			// Copies each field of the attached profile into the actor's paired A/B fields, plus
			// mixC.
			profile.frameA = profile.profile.baseFrame * 2113343809;
			profile.frameB = 306062765 * profile.profile.altFrame;
			profile.speedA = 1483472277 * profile.profile.speed;
			profile.speedB = profile.profile.altSpeed * -1243591513;
			profile.sizeA = -1293456819 * profile.profile.size;
			profile.sizeB = profile.profile.altSize * 141139211;
			profile.offsetA = 1757659355 * profile.profile.offset;
			profile.offsetB = profile.profile.altOffset * 1153083329;
			profile.rateA = -318898377 * profile.profile.rate;
			profile.rateB = profile.profile.altRate * -357871319;
			profile.weightA = profile.profile.weight * -1834030509;
			profile.weightB = profile.profile.altWeight * 1471242301;
			profile.rangeA = 1490407505 * profile.profile.range;
			profile.rangeB = profile.profile.altRange * 1564656867;
			profile.mixA = profile.profile.mix * 1549433989;
			profile.mixB = profile.profile.altMix * 273777147;
			profile.mixC = profile.profile.mixC * 838640239;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jx.lg" + '(' + ')');
		}
	}

	public static Frame2 getDataFrom(ProfileTable table, int i) {
		if (table == null) {
			table.getData(i);
		}
		try {
			// Returns null when the source bytes had no trailing data or gave a track size of 0.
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
		return size * 740837095;
	}

	/**
	 * Optional trailing data, present only when the buffer has bytes left after the table.
	 */
	Frame2 data;

	public Frame2 getPayload() {
		return this.data;
	}

	/**
	 * Layout: count n, then n values, then n row lengths, then the rows, all unsigned bytes, so
	 * each is 0 to 255. For example, 02 0A 0B 01 02 05 06 07 gives values [10, 11] and grid [[5],
	 * [6, 7]].
	 */
	public ProfileTable(int trackId, byte[] data) {
		PacketBuffer2 buf = new PacketBuffer2(data);
		size = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 9) * -2052006295;
		values = new int[size * 1997181401];
		grid = new int[size * 1997181401][];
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
		// Trailing data is optional. It is read only when bytes remain after the rows.
		if (buf.offset * -1275301079 < buf.data.length) {
			int trackSize = buf.readUnsignedShort(177203268);
			// A track size of 0 leaves data null.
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
