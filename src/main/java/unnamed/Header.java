/*
 * Definition data plus two static archive slots. isPresent tests only the int array, so a
 * definition with short values alone counts as absent. The getters return the arrays themselves,
 * so writes through them change the definition.
 */
package unnamed;

/**
 * A definition with up to eight paired int and short values (copied into SlotArrays) and an
 * extent. Also holds the two archives set by SyncRecord.setArchives.
 */
public class Header {

	static Archive2 primaryArchive;
	static Archive2 secondaryArchive;

	int[] intValues;
	short[] shortValues;
	/** Stored multiplied; read as extent * -2074360995. */
	int extent;

	/**
	 * Returns whether the definition has its paired values.
	 */
	boolean isPresent(byte guard) {
		return this.intValues != null;
	}

	int[] getIntArray(int guard) {
		return this.intValues;
	}

	short[] getShortArray(int guard) {
		return this.shortValues;
	}
}
