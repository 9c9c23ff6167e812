package unnamed;

/** A compass value with its plane; also answers script op 5017. */
public class Compass {
	int value; // * 494197731
	int plane;

	/** Re-reads the value and plane. Not yet clear from the files; the start issue fills it. */
	void refresh() {
	}

	/** The angle script op 5017 pushes for an index. Not yet clear from the files; the start issue fills it. */
	static int angleOf(int index, byte guard) {
		return 0;
	}
}
