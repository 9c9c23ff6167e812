package unnamed;

/** Applies a dialog to an actor list. */
public class DialogHandler {
	/** Not yet clear from the files; the start issue fills it. */
	static void apply(Actor3 actors, int plane, int primary, int secondary, int guard) {
	}
}
