/*
 * Keeps the shared config archive in one static field for other code.
 */
package unnamed;

/**
 * Holds the config archive.
 */
public class Archives {

	static Archive2 config;
}
