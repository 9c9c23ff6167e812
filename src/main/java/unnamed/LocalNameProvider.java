/*
 * Supplies the local player's name as an Anchor for comparison.
 */
package unnamed;

public interface LocalNameProvider {
    Anchor getLocalName(byte guard);
}
