/*
 * Implements ValueCodec for Integer values carried in a PacketBuffer2. Every read path returns
 * buffer.readInt(1687107415), and every write path ends in PacketBuffer2.writeIntStatic2 with a
 * fixed byte tag. writeValue and writeRaw cast the value to Integer and go through
 * writeIntegerChecked, while the A, B and C variants call the static writer directly with their
 * own tags. Some paths wrap a RuntimeException through ExceptionWrapper with a short label;
 * readValue, readRaw and writeRaw let it propagate unchanged.
 */
package unnamed;

final class IntegerCodec implements ValueCodec {
	static Archive sharedSerializer;
	public static int sharedCount;
	static final String CHARACTER_ID_KEY = "JX_CHARACTER_ID";

	void writeIntegerA(Integer value, PacketBuffer2 buffer) {
		PacketBuffer2.writeIntStatic2(buffer, value, (byte) 98);
	}

	@Override
	public Object readValueWithFlag(PacketBuffer2 buffer, byte flag) {
		try {
			return buffer.readInt(1687107415);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vy.aj(").append(')').toString());
		}
	}

	@Override
	public void writeValue(Object value, PacketBuffer2 buffer, int mode) {
		try {
			// A value that is not an Integer fails this cast, and the ClassCastException is
			// wrapped with the vy.ap label.
			writeIntegerChecked((Integer) value, buffer, -1559092440);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e,
					new StringBuilder().append("vy.ap(").append(')').toString());
		}
	}

	@Override
	public void writeRaw(Object value, PacketBuffer2 buffer) {
		writeIntegerChecked((Integer) value, buffer, -1553226265);
	}

	@Override
	public Object readValue(PacketBuffer2 buffer) {
		return buffer.readInt(1687107415);
	}

	@Override
	public Object readRaw(PacketBuffer2 buffer) {
		return buffer.readInt(1687107415);
	}

	void writeIntegerB(Integer value, PacketBuffer2 buffer) {
		PacketBuffer2.writeIntStatic2(buffer, value, (byte) 101);
	}

	void writeIntegerC(Integer value, PacketBuffer2 buffer) {
		PacketBuffer2.writeIntStatic2(buffer, value, (byte) 66);
	}

	void writeIntegerChecked(Integer value, PacketBuffer2 buffer, int mode) {
		try {
			PacketBuffer2.writeIntStatic2(buffer, value, (byte) 23);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vy.ac(").append(')').toString());
		}
	}
}
