/*
 * Holds the credentials typed on the login screen as shared statics.
 */
package unnamed;

/** The login screen's username and password. */
public class LoginFields {
	static String username;
	static String password;
}
