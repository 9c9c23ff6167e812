/*
 * Holds the single message text the login screen currently shows.
 */
package unnamed;

/** The message the login screen shows. */
public class LoginMessage {
	static String text;
}
