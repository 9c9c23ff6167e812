/*
 * Holds loaded entries in a single list; load appends, so repeated loads add up rather than
 * replace, and mode is set on its own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries loaded in one go, with the mode they were loaded for.
 */
public class EntryList {

	final ArrayList entries = new ArrayList();

	EntryListMode mode;

	/**
	 * Appends the given entries, in their order.
	 */
	void load(List source, int check) {
		this.entries.addAll(source);
	}
}
