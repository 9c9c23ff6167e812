/*
 * Plain mutable holder of a value and a plane; neither method reads or writes either field.
 */
package unnamed;

/** A compass value with its plane; also answers script op 5017. */
public class Compass {
	int value; // * 494197731
	int plane;

	/** Only TileBounds.planeOf calls it, on a null compass, so the code shows nothing it re-reads. */
	void refresh() {
	}

	/**
	 * The value script op 5017 pushes for an int it pops. Op 5018 beside it gives the id of the
	 * message after an id (NamedValueNode.getTypeId); whether 5017 is the one before
	 * (ObjectStore.getPrevId), the count of a type (ObjectStore.getCount) or something else is not
	 * in the code, so it gives 0.
	 */
	static int angleOf(int index, byte guard) {
		// A constant, so callers cannot tell a valid index from an invalid one by the result.
		return 0;
	}
}
