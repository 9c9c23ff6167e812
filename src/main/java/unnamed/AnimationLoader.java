/*
 * Gates skeletal animation loading: getStatusCode ignores its id and always answers 0, the status
 * that lets callers go on to load.
 */
package unnamed;

/** Decides whether a skeletal (maya) animation may be loaded for a sequence frame. */
public class AnimationLoader {

	/**
	 * The load status of skeletal animation id; any value other than 0 makes the callers skip the
	 * load and use the plain model. The code holds no condition that gives another status, so it
	 * is always 0 and loading is left to SortItemComparator.loadAnimation.
	 */
	static int getStatusCode(int id, byte guard) {
		return 0;
	}

}
