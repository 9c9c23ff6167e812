package unnamed;

/**
 * Interface of the hash search ProofOfWork; it declares no members.
 */
public interface HashProvider {
}
