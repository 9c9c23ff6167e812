package unnamed;

public class Token2 {
	public char symbol;
	public int index = 0;
	public int count = 0;

	/**
	 * True when the iterator's cursor differs from its list's sentinel.
	 */
	public static boolean isMismatched(final NodeListIterator list) {
		return list.cursor != list.list.sentinel;
	}

	Token2() {}
}
