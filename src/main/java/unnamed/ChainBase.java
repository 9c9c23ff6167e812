package unnamed;

/**
 * Base class of the static helper LinkChainUtil; it has no members of its own.
 */
public class ChainBase {
}
