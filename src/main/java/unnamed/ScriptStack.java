package unnamed;

/**
 * Holds the script machine's long stack; its size is read as longStackSize * -1755695005.
 */
public class ScriptStack {

	/**
	 * Fixed at 1000 entries; the size field says how many are in use.
	 */
	static long[] longStack = new long[1000];
	static int longStackSize;
}
