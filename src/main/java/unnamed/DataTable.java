/*
 * One static slot for the table rows, shared by the whole client.
 */
package unnamed;

/**
 * Holds the table rows dropped when the caches are cleared.
 */
public class DataTable {

	static Object rows;
}
