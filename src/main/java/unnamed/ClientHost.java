/*
 * One mutable field, name, which stays null until a caller sets it.
 */
package unnamed;

/** The naming context handed to names and name lists: it carries the label GroupNode shows. */
public class ClientHost {
	String name;
}
