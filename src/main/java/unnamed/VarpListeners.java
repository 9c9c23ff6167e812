package unnamed;

/**
 * Told after the client itself changes a varp (widget buttons), besides the host.
 */
public class VarpListeners {
	/**
	 * Components read varps when they are drawn, so nothing is kept to update here.
	 */
	static void notifyChanged(int varpId, int guard) {
	}
}
