package unnamed;

import java.util.ArrayList;

/**
 * Starts music playback for a list of Listener requests.
 */
public class EventDispatcher {

	/**
	 * Puts every non-null request of the list into Listeners.active, in list order. The four ints
	 * and the flag are the caller's playback options; they are not read here.
	 */
	static void dispatch(ArrayList requests, int option1, int option2, int option3, int option4, boolean flag, int check) {
		for (int index = 0; index < requests.size(); ++index) {
			Listener request = (Listener) requests.get(index);
			if (request != null && !Listeners.active.contains(request)) {
				Listeners.active.add(request);
			}
		}
	}
}
