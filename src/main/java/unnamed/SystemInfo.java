/*
 * A single static string slot, null until the program assigns it.
 */
package unnamed;

/** Holds the Java version the shell checks before its loop starts. */
public class SystemInfo {
	static String javaVersion;
}
