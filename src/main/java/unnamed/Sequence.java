/*
 * A raw Iterable type that adds no methods of its own.
 */
package unnamed;

public interface Sequence extends Iterable {
}
