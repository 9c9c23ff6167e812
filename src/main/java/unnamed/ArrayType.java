/*
 * Binds each value class to a numeric id and a ValueCodec, so values can be written and read back
 * by type. forClass finds a type from a Java class, and read hands the buffer to that type's
 * codec. Integer and Long use their own codec classes, while String uses an anonymous codec whose
 * every read and write is a C-string call on PacketBuffer2. Ids are stored multiplied and read
 * back through the three ValueSource methods.
 */
package unnamed;

/**
 * Type of a value kept in the var cache file or a config table column: its id, its Java class
 * and the codec that writes and reads it. PRIMARY holds Integers, SECONDARY Longs, TERTIARY
 * Strings (C strings).
 */
public class ArrayType implements ValueSource {

	/** Codec for String values, written as C strings. */
	static final ValueCodec STRING_CODEC = new ValueCodec() {
		// All write and read methods of this codec make the same C-string call, so any read method
		// takes back what any write method produced.
		@Override
		public void writeValue(Object value, PacketBuffer2 buffer, int guard) {
			buffer.writeCString((String) value, -1559098139);
		}

		@Override
		public Object readValueWithFlag(PacketBuffer2 buffer, byte guard) {
			return buffer.readCString((byte) -107);
		}

		@Override
		public void writeRaw(Object value, PacketBuffer2 buffer) {
			buffer.writeCString((String) value, -1559098139);
		}

		@Override
		public Object readValue(PacketBuffer2 buffer) {
			return buffer.readCString((byte) -107);
		}

		@Override
		public Object readRaw(PacketBuffer2 buffer) {
			return buffer.readCString((byte) -107);
		}
	};

	static final ArrayType PRIMARY = new ArrayType(0, Integer.class, new IntegerCodec());
	static final ArrayType SECONDARY = new ArrayType(1, Long.class, new LongCodec());
	static final ArrayType TERTIARY = new ArrayType(2, String.class, STRING_CODEC);

	/** Stored multiplied; read as id * -1372458551. */
	final int id;
	/** The type byte saveToFileAlt writes; the same value as id, stored the same way. */
	final int serialId;
	final Class valueClass;
	final ValueCodec serializer;

	ArrayType(int id, Class valueClass, ValueCodec serializer) {
		this.id = id * -874841991;
		// serialId copies the already multiplied id, so it needs the same read constant as id.
		this.serialId = this.id;
		this.valueClass = valueClass;
		this.serializer = serializer;
	}

	/**
	 * Returns a new array of every type.
	 */
	static ArrayType[] types(int guard) {
		return new ArrayType[] { PRIMARY, SECONDARY, TERTIARY };
	}

	/**
	 * Returns the type whose values are of class type, or null when no type is.
	 */
	static ArrayType forClass(Class type, int guard) {
		// Types are matched by class identity. A subclass or a primitive class such as int.class
		// matches none and gives null.
		ArrayType[] types = types(guard);
		for (int index = 0; index < types.length; ++index) {
			if (types[index].valueClass == type) {
				return types[index];
			}
		}
		return null;
	}

	/**
	 * Reads one value of this type from buffer.
	 */
	Object read(PacketBuffer2 buffer, byte guard) {
		// read and readValue both go to readValueWithFlag, so for the same buffer position they
		// give the same value.
		return this.serializer.readValueWithFlag(buffer, guard);
	}

	/**
	 * Reads one value of this type from buffer, like read.
	 */
	Object readValue(PacketBuffer2 buffer, byte guard) {
		return this.serializer.readValueWithFlag(buffer, guard);
	}

	@Override
	public int readFirst() {
		return this.id * -1372458551;
	}

	@Override
	public int readByteValue(byte peek) {
		return this.id * -1372458551;
	}

	@Override
	public int readLast() {
		return this.id * -1372458551;
	}
}
