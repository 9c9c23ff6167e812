/*
 * A plain holder of parallel arrays. Index i of every array describes the same entry, and only
 * indexes below the decoded count hold current entries.
 */
package unnamed;

/**
 * The open menu: up to 500 entries kept in parallel arrays, count of them in use (read count *
 * -1865588633). entries holds the host-facing view of each slot, made when first needed.
 */
public class MenuState {
	static final int CAPACITY = 500;
	int count;
	int[] opcodes = new int[CAPACITY];
	int[] identifiers = new int[CAPACITY];
	String[] options = new String[CAPACITY];
	String[] targets = new String[CAPACITY];
	int[] params0 = new int[CAPACITY];
	int[] params1 = new int[CAPACITY];
	int[] slots = new int[CAPACITY];
	int[] worldIds = new int[CAPACITY];
	boolean[] forceLeftClick = new boolean[CAPACITY];
	Object[] attachments = new Object[CAPACITY];
	ClientMenuEntry[] entries = new ClientMenuEntry[CAPACITY];
}
