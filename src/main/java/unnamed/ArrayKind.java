/*
 * Defines three fixed element kinds, each holding its id in multiplied form. All three ValueSource
 * reads give back the plain id, whatever their argument.
 */
package unnamed;

/**
 * Element kind of a TypedArray, the base type of a script variable: INT, LONG or STRING. typeId
 * is the id scripts use for it (STRING 0, INT 3, as TextEditor.pushValue reads them).
 */
public class ArrayKind implements ValueSource {

	static final ArrayKind STRING = new ArrayKind(0);
	static final ArrayKind LONG = new ArrayKind(1);
	static final ArrayKind INT = new ArrayKind(3);

	/** Stored multiplied; read as typeId * -1248834747. */
	final int typeId;

	ArrayKind(int typeId) {
		this.typeId = typeId * -1715499123;
	}

	/**
	 * Returns a new array of every kind.
	 */
	static ArrayKind[] all(int guard) {
		// Each call builds a fresh array, so a caller may change it without touching the constants
		// or other callers' arrays.
		return new ArrayKind[] { STRING, LONG, INT };
	}

	@Override
	public int readFirst() {
		return this.typeId * -1248834747;
	}

	@Override
	public int readByteValue(byte peek) {
		return this.typeId * -1248834747;
	}

	@Override
	public int readLast() {
		return this.typeId * -1248834747;
	}
}
