/*
 * A single-method interface; each implementer decides which index it returns.
 */
package unnamed;

/**
 * Gives the column a curve goes into in its channel row.
 */
public interface IndexProvider {

	int indexOf(int guard);
}
