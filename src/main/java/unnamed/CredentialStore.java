/*
 * Static holder of one set of login credentials; each storeCredentials call overwrites all three
 * fields together, nulls included.
 */
package unnamed;

/** Keeps the saved login credentials. */
public class CredentialStore {
	static String username;
	static String password;
	static String token;

	/** Stores the username, password and token the login will use. */
	static void storeCredentials(String username, String password, String token, int guard) {
		CredentialStore.username = username;
		CredentialStore.password = password;
		CredentialStore.token = token;
	}
}
