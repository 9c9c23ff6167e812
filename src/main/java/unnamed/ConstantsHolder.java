/*
 * Static holder of a FileGroup reference and two kind constants; construction always throws.
 */
package unnamed;

public class ConstantsHolder {
	ConstantsHolder() throws Throwable {
		throw new Error();
	}

	static FileGroup registry;
	public static final int KIND_ZERO = 0;
	public static final int KIND_FOUR = 4;
}
