/*
 * Int-reading interface whose default readDefault delegates to readByteValue with a fixed byte
 * argument.
 */
package unnamed;

public interface ValueSource {

	int readFirst();

	default int readDefault() {
		return this.readByteValue((byte)26);
	}

	int readByteValue(byte peek);

	int readLast();

}
