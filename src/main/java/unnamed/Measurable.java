package unnamed;

/**
 * Super-interface of Sized; it declares no members.
 */
public interface Measurable {
}
