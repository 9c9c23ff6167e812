/*
 * Carries one mutable name field, which is null until set.
 */
package unnamed;

/**
 * An entry known by its name.
 */
public class NamedEntry {

	String name;
}
