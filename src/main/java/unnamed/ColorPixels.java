/*
 * One static method that snapshots the active listeners into WindowState.stoppedMusic, then
 * dispatches an empty list through EventDispatcher.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Holds the stop InterpolatedPath.setActiveLevel runs when the music volume goes to 0.
 */
public class ColorPixels {

	/**
	 * Stops the music playing and keeps its requests in WindowState.stoppedMusic, so that leaving
	 * 0 starts them again (SettingSwitcher.restartStoppedMusic). The two ints, 0 at the one call site,
	 * take no part, as in EventDispatcher.dispatch.
	 */
	static void stopMusic(int first, int second, byte guard) {
		// The copy is made before the dispatch, so it holds exactly what was active at the moment
		// music stopped.
		WindowState.stoppedMusic = new ArrayList(Listeners.active);
		EventDispatcher.dispatch(new ArrayList(), 0, 0, 0, 0, true, 0);
	}

}
