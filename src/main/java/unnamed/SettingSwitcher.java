/*
 * One static method restarts the stopped music requests and clears the stopped list.
 */
package unnamed;

import java.util.ArrayList;

/** Starts again the music the volume setting stopped. */
public class SettingSwitcher {
	/**
	 * Called when the music volume leaves 0 (InterpolatedPath.setActiveLevel), with the requests
	 * stopped when it went to 0 (WindowState.stoppedMusic) and the new volume as level: each is
	 * requested again at that volume, in place of anything playing.
	 */
	static void restartStoppedMusic(Object stoppedMusic, int level, byte guard) {
		ArrayList requests = new ArrayList();
		// stoppedMusic must be an ArrayList of Listener; a null list throws here.
		for (Object entry : (ArrayList) stoppedMusic) {
			Listener stopped = (Listener) entry;
			// id and slot are multiplied into the form the constructor takes, archive and flag
			// pass through, and only the volume changes.
			requests.add(new Listener(stopped.archive, stopped.id * 1904445923, stopped.slot * -1196301321, level, stopped.flag));
		}

		// Cleared before the dispatch, so the stopped list is gone even if dispatch throws.
		WindowState.stoppedMusic = null;
		// The true argument makes these requests replace anything playing.
		EventDispatcher.dispatch(requests, 0, 0, 0, 0, true, 0);
	}
}
