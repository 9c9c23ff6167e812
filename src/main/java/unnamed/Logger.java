/*
 * Base of a definition that holds one value, decoded from a PacketBuffer2 by a subclass through
 * the four abstract decode methods. Its constructor boxes an int and types it as Integer. The chat
 * and region statics share the class but use none of its instance state.
 */
package unnamed;

/**
 * Abstract definition that DefinitionSource hands out: it holds one value of a type, decoded by
 * its subclass (FixedPointSlot). Also holds unrelated statics: the chat history's entry for
 * notices, the overlay rotations of the region being decoded, and level data dropped by the cache
 * reset.
 */
public abstract class Logger extends LinkedNode {

	/** Overlay rotation per plane, x and y of the region being decoded. */
	static byte[][][] overlayRotations;

	/** Per-level data; reset to null when the static caches are cleared. */
	static byte[][][] levelData;

	/** The value; its class is type.valueClass. */
	Object value;

	ArrayType type;

	Logger(int value) {
		this.value = value;
		// The type matches the boxed int stored just above.
		this.type = ArrayType.forClass(Integer.class, 0);
	}

	abstract void decode(PacketBuffer2 reader, int value);

	abstract void decodeRange(PacketBuffer2 reader, int value, int check);

	abstract void decodeAlternate(PacketBuffer2 reader, int value);

	abstract void decodeExtra(PacketBuffer2 reader, int value);

	/**
	 * Returns the definition's value.
	 */
	Object getValue(int guard) {
		return this.value;
	}

	/**
	 * Returns whether the definition holds a value.
	 */
	static boolean isLoaded(Logger definition, int guard) {
		// The constructor always stores a boxed int, so a freshly built definition counts as
		// loaded.
		return definition.value != null;
	}

	/**
	 * Adds a message of a type to the chat history, from a name (empty for a notice), as
	 * ObjectStore.sendMessage does: its one caller (IdComparator.addChatMessage) passes the friends'
	 * login notices (type 5), a player not found (4) and the friend list's notices (30).
	 */
	static void addChatMessage(int type, String name, String text, Throwable error, int guard) {
		// The error and the guard are not passed on, and the entry's last argument is always null.
		ObjectStore.addEntry(type, name, text, null);
	}
}
