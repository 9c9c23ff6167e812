/*
 * Decodes and applies one member update inside a GroupNode; it is type 5 in the group's stream.
 * Every reader consumes the same layout: a discarded unsigned byte, an unsigned short key, a
 * signed byte, an unsigned short count, a discarded long, a C string and a trailing discarded
 * byte. Applying looks up the member by key in channel.members and overwrites its rank, world and
 * user from those fields. The class also carries static helpers for the login mode, cache
 * clearing, string decoding and JSON bounds; none of them touch member state.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValueNode extends NodeBase {

	public static final int SIZE = 38;

	/**
	 * The group this update belongs to; it is set once at construction.
	 */
	final GroupNode owner;

	byte flagByte;

	/**
	 * Stored scaled and multiplied back on use as the key into channel.members.
	 */
	int keyInt;

	String textValue;

	int countInt;

	/**
	 * Credentials are stored before the mode is chosen, so they persist even if the check throws.
	 * The mode is PRIMARY when the login setting is present and SECONDARY otherwise, and the
	 * display state is set to 20 afterward.
	 */
	static final void applyLoginMode(byte check) {
		try {
			CredentialStore.storeCredentials(GameConstants.savedUsername, GameConstants.savedPassword, GameConstants.savedToken, -1554059582);
			client.priority = Priority.ONE;
			LoginMode mode;
			if (GamePreferences.hasSettingOf(TileKind.preferences, ConfigKeys.loginSetting, (byte) -18)) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				mode = LoginMode.PRIMARY;
			} else {
				mode = LoginMode.SECONDARY;
			}

			client.loginMode = mode;
			DisplayManager.setState(20, (byte) 99);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gh.ah(" + ')');
		}
	}

	@Override
	void applyTo(ClanChannelImpl channel, byte check) {
		try {
			// The member must already exist under this key, because every field is overwritten in
			// place and none is created here.
			ClanMember2 member = (ClanMember2) channel.members.get(keyInt * 1393182613);
			member.rankOrdinal = flagByte;
			member.world = countInt * 1740271567;
			// Each apply builds a new Anchor from textValue rather than reusing the previous one.
			member.user = new Anchor(textValue);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gh.aj(" + ')');
		}
	}

	public static int getLevel(WorldMapRegion2 level) {
		if (level == null) {
			level.getMaxX();
		}

		// The stored level is kept scaled and is unscaled by this multiplier before it is
		// returned.
		return level.level * -1311042089;
	}

	public static void clearCache(int check) {
		try {
			// Empties the shared file cache for every user of it; the check argument is ignored.
			FileCache.fileCache.clear();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gh.aj(" + ')');
		}
	}

	ValueNode(GroupNode group) {
		// This value stands until one of the readers overwrites keyInt.
		this.keyInt = 24196163;
		this.owner = group;
	}

	@Override
	void readFields(PacketBuffer2 buffer) {
		// The leading byte is read only to advance the position; its value is not kept.
		PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -83);
		keyInt = -24196163 * buffer.readUnsignedShort(-126136173);
		flagByte = PacketBuffer2.readByteStatic2(buffer, 587875902);
		countInt = 131317739 * buffer.readUnsignedShort(1705699761);
		// The long is discarded, but it must still be read so the string that follows starts at
		// the right offset.
		buffer.readLong(1955563313);
		textValue = buffer.readCString((byte) 31);
		PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 62);
	}

	@Override
	void readFieldsAlt(PacketBuffer2 buffer) {
		// Same byte layout as readFields, but keyInt and countInt are scaled with different
		// constants.
		PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -24);
		keyInt = -1502489050 * buffer.readUnsignedShort(-489483615);
		flagByte = PacketBuffer2.readByteStatic2(buffer, 587875902);
		countInt = 1290311186 * buffer.readUnsignedShort(-828320704);
		buffer.readLong(1893302180);
		textValue = buffer.readCString((byte) -13);
		PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -18);
	}

	@Override
	void readFrom(PacketBuffer2 buffer, int check) {
		try {
			PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 71);
			keyInt = -24196163 * buffer.readUnsignedShort(-603305416);
			flagByte = PacketBuffer2.readByteStatic2(buffer, 587875902);
			countInt = 131317739 * buffer.readUnsignedShort(900550779);
			buffer.readLong(1923384969);
			textValue = buffer.readCString((byte) 35);
			PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 17);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gh.ap(" + ')');
		}
	}

	public static String readString(PacketBuffer2 buffer, byte check) {
		try {
			// Delegates to StringDecoder with a limit of 32767.
			return StringDecoder.decode(buffer, 32767, 250730910);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gh.an(" + ')');
		}
	}

	/**
	 * Returns {x0, y0, x1, y1}, where a missing element defaults to 0, 0, 1, 1 in that order. For
	 * example, [0.25, 0.5] yields {0.25, 0.5, 1.0, 1.0}.
	 */
	static float[] parseBounds(JSONObject data, String key, int check) throws JSONException {
		try {
			float[] bounds = new float[4];

			try {
				JSONArray values = data.getJSONArray(key);
				double x0 = values.optDouble(0, 0.0D);
				bounds[0] = (float) x0;
				double y0 = values.optDouble(1, 0.0D);
				bounds[1] = (float) y0;
				double x1 = values.optDouble(2, 1.0D);
				bounds[2] = (float) x1;
				double y1 = values.optDouble(3, 1.0D);
				bounds[3] = (float) y1;
			} catch (JSONException missing) {
				// fall back to the full unit bounds
				bounds[0] = 0.0F;
				bounds[1] = 0.0F;
				bounds[2] = 1.0F;
				bounds[3] = 1.0F;
			}

			return bounds;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gh.ap(" + ')');
		}
	}

	@Override
	void readData(PacketBuffer2 buffer) {
		// Same layout and scaling as readFields, written with explicit this references.
		PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -107);
		this.keyInt = -24196163 * buffer.readUnsignedShort(-370234791);
		this.flagByte = PacketBuffer2.readByteStatic2(buffer, 587875902);
		this.countInt = 131317739 * buffer.readUnsignedShort(-1331828591);
		buffer.readLong(2111326325);
		this.textValue = buffer.readCString((byte) -3);
		PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 90);
	}

	@Override
	void readRecord(PacketBuffer2 buffer) {
		// Same layout and scaling as readData.
		PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 109);
		this.keyInt = -24196163 * buffer.readUnsignedShort(1947800002);
		this.flagByte = PacketBuffer2.readByteStatic2(buffer, 587875902);
		this.countInt = 131317739 * buffer.readUnsignedShort(-2091455592);
		buffer.readLong(1304810223);
		this.textValue = buffer.readCString((byte) 93);
		PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 22);
	}

	@Override
	void applyToDescriptor(ClanChannelImpl channel) {
		// Performs the same overwrite as applyTo, but multiplies the key and world by different
		// constants and does not wrap exceptions.
		ClanMember2 member = (ClanMember2) channel.members.get(this.keyInt * -148256308);
		member.rankOrdinal = this.flagByte;
		member.world = this.countInt * 831693212;
		member.user = new Anchor(this.textValue);
	}
}
