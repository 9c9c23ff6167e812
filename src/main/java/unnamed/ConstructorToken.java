package unnamed;

/**
 * Marks the ProofOfWork constructor; it carries nothing.
 */
public class ConstructorToken {
}
