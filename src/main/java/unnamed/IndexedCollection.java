/*
 * Keeps the source, collation order and entry count given at construction. The constructor
 * multiplies count by 1303610735, so subclasses must read it back with the paired multiplier.
 */
package unnamed;

/**
 * Base of DefinitionSource: a collection of count indexed entries read from a DataSource. count is
 * stored scaled: read as count * 1850309007.
 */
public abstract class IndexedCollection {

	final DataSource source;

	final CollationOrder collationOrder;

	int count;

	protected IndexedCollection(DataSource source, CollationOrder collationOrder, int count) {
		this.source = source;
		this.collationOrder = collationOrder;
		this.count = count * 1303610735;
	}
}
