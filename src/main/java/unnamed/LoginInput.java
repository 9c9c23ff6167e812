/*
 * Holds the login input's cursor position as one shared static.
 */
package unnamed;

/** The cursor of the login screen's input. */
public class LoginInput {
	static int cursor;
}
