/*
 * One static field shares the active configuration program-wide; each instance carries its own
 * location string.
 */
package unnamed;

/** Where the client stores its files: the active configuration and its location. */
public class StorageConfig {
	static StorageConfig active;

	// The location the preferences file is opened in.
	String location;
}
