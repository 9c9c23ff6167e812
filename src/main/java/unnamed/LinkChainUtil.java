/*
 * Empties a LinkedList2 by detaching the node after its sentinel until the sentinel points back to
 * itself.
 */
package unnamed;

public class LinkChainUtil extends ChainBase {

	public static void clearChain(LinkedList2 chain) {
		if (chain == null) {
			chain.clear();
		} else {
			while (chain.sentinel.next != chain.sentinel) {
				chain.sentinel.next.detach();
			}
		}
	}

	LinkChainUtil() throws Throwable {
		throw new Error();
	}
}
