/*
 * Lets callers read an item id from any implementing entry.
 */
package unnamed;

/**
 * An entry that stands for an item, known by its item id.
 */
public interface ItemEntry {

	int getItemId();
}
