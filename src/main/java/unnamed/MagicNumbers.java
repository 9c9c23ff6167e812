/*
 * Holds one mutable static seed; the throwing constructor blocks instantiation.
 */
package unnamed;

public class MagicNumbers {

	public static int SEED = -1989593603;

	MagicNumbers() throws Throwable {
		throw new Error();
	}
}
