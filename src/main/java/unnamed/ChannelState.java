/*
 * Holds four byte channels in which channelA, channelB and channelC start at -1 and channelD
 * starts at 0. The activity checks all test whether channelD is above zero, apart from
 * isSecondaryActive. Several instance and static methods copy, overwrite or clear the four fields,
 * and each does so field by field. A few unrelated static helpers are also here: one stores a pair
 * of entries in a registry, one looks up a name in an archive, and one flushes a context's output.
 */
package unnamed;

public class ChannelState {
	/**
	 * channelA and channelB get -1 from these initializers, and the constructor sets channelC to
	 * -1 and channelD to 0, so a new instance already matches the state clear() produces.
	 */
	byte channelA = -1;
	byte channelB = -1;
	byte channelC;
	byte channelD;

	/**
	 * Puts value and channel2 under the same key in the registry's zones and zoneStates maps, so a
	 * lookup by key finds the matching pair in both.
	 */
	public static void putEntry(ObjectRegistry registry, int key, ValueKind value, Channel2 channel2) {
		if (registry == null) {
			registry.putZoneState(key, value, channel2);
		}
		registry.zones.put(key, value);
		registry.zoneStates.put(key, channel2);
	}

	/**
	 * Copies source into channelState one field at a time; the fields are primitives, so the two
	 * objects stay independent afterwards.
	 */
	public static void copyFrom(ChannelState channelState, ChannelState source) {
		if (channelState == null) {
			channelState.assignFrom(channelState);
			return;
		}
		channelState.channelA = source.channelA;
		channelState.channelB = source.channelB;
		channelState.channelC = source.channelC;
		channelState.channelD = source.channelD;
	}

	public static void setChannels(ChannelState channelState, byte channelA, byte channelB, byte channelC, byte channelD) {
		if (channelState == null) {
			channelState.isSecondaryActive();
		}
		channelState.channelA = channelA;
		channelState.channelB = channelB;
		channelState.channelC = channelC;
		channelState.channelD = channelD;
	}

	/**
	 * Only a strictly positive channelD counts as active, so the default 0 and any negative byte
	 * give false; for example, channelD = 1 gives true.
	 */
	public boolean isActive() {
		return this.channelD > 0;
	}

	public static boolean isActiveState(ChannelState channelState) {
		if (channelState == null) {
			return channelState.isPositive();
		}
		return channelState.channelD > 0;
	}

	/**
	 * assignFrom and copyFields do the same thing, and setFrom delegates to assignFrom.
	 */
	void assignFrom(ChannelState channelState) {
		this.channelA = channelState.channelA;
		this.channelB = channelState.channelB;
		this.channelC = channelState.channelC;
		this.channelD = channelState.channelD;
	}

	/**
	 * The match ignores case because name is lowercased before it is hashed; nameTable maps the
	 * hash to a value, and hasFile checks that value against the same archive.
	 */
	public static boolean containsName(Archive2 archive2, String name) {
		if (archive2 == null) {
			archive2.contains(name, name, 0);
		}
		name = name.toLowerCase();
		return Archive2.hasFile(archive2, archive2.nameTable.getValue(StringUtil.hash(name, (byte) -116), -2146631949), -1023999147);
	}

	/**
	 * Returns the object to its constructor state (-1, -1, -1, 0), so isActive() gives false
	 * afterwards.
	 */
	public void clear() {
		this.channelA = this.channelB = this.channelC = -1;
		this.channelD = 0;
	}

	public static boolean checkActive(ChannelState channelState) {
		if (channelState == null) {
			return channelState.isSecondaryActive();
		}
		return channelState.channelD > 0;
	}

	void copyFields(ChannelState channelState) {
		this.channelA = channelState.channelA;
		this.channelB = channelState.channelB;
		this.channelC = channelState.channelC;
		this.channelD = channelState.channelD;
	}

	/**
	 * Static counterpart of clear(), with the same result on a non-null state.
	 */
	public static void clearState(ChannelState channelState) {
		if (channelState == null) {
			channelState.resetChannels();
			return;
		}
		channelState.channelA = channelState.channelB = channelState.channelC = -1;
		channelState.channelD = 0;
	}

	public void setFrom(ChannelState channelState) {
		this.assignFrom(channelState);
	}

	/**
	 * This method, setValues and the static setters store all four bytes as given, in the order A
	 * to D, without any range check.
	 */
	public void setChannelValues(byte channelA, byte channelB, byte channelC, byte channelD) {
		this.channelA = channelA;
		this.channelB = channelB;
		this.channelC = channelC;
		this.channelD = channelD;
	}

	public static void setChannelsOn(ChannelState channelState, byte channelA, byte channelB, byte channelC, byte channelD) {
		if (channelState == null) {
			channelState.isSecondaryActive();
		}
		channelState.channelA = channelA;
		channelState.channelB = channelB;
		channelState.channelC = channelC;
		channelState.channelD = channelD;
	}

	public static void flushBuffer(Context context) {
		context.output.flush(-790887959);
	}

	public ChannelState() {
		this.channelC = -1;
		this.channelD = 0;
	}

	public void setValues(byte channelA, byte channelB, byte channelC, byte channelD) {
		this.channelA = channelA;
		this.channelB = channelB;
		this.channelC = channelC;
		this.channelD = channelD;
	}

	public boolean isPositive() {
		return this.channelD > 0;
	}

	public void resetChannels() {
		this.channelD = this.channelD = this.channelA = -1;
		this.channelD = 0;
	}

	/**
	 * Unlike the other checks, this one tests channelB, not channelD.
	 */
	public boolean isSecondaryActive() {
		return this.channelB > 0;
	}

	public static void setSafe(ChannelState channelState, byte channelA, byte channelB, byte channelC, byte channelD) {
		if (channelState == null) {
			channelState.assignChannels(channelA, channelA, channelA, channelA);
		}
		channelState.channelA = channelA;
		channelState.channelB = channelB;
		channelState.channelC = channelC;
		channelState.channelD = channelD;
	}

	public void assignChannels(byte first, byte second, byte third, byte fourth) {
		this.channelD = first;
		this.channelD = second;
		this.channelB = third;
		this.channelD = fourth;
	}
}
