package unnamed;

/**
 * Type of the unused Mode2.store.
 */
public class Store {
}
