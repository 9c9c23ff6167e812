/*
 * Three shared Kind instances serve as constants compared by identity.
 */
package unnamed;

public class Kind {
	public static final Kind FIRST = new Kind();
	public static final Kind SECOND = new Kind();
	public static final Kind THIRD = new Kind();

	Kind() {
	}
}
