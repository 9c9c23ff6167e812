package unnamed;

/** Applies a dialog to an actor list. */
public class DialogHandler {
	/**
	 * Its only caller (ChatEntityTimeComparator.applyDialog) is never called and the code shows
	 * nothing of what it does, so it does nothing.
	 */
	static void apply(Actor3 actors, int plane, int primary, int secondary, int guard) {
	}
}
