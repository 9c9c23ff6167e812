/*
 * Hands music requests to the shared synthesizer. With replace set, a stop task for the old
 * requests is queued first. Then each new request is wired to the synthesizer and added to the
 * active list. The pending queue lock is held only while the stop task is built and queued.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Starts music playback for a list of Listener requests.
 */
public class EventDispatcher {

	/**
	 * Puts every non-null request of the list into Listeners.active, in list order, on the music
	 * synthesizer (TileKind.midiPlayer), which starts each track once its group is in
	 * (MidiSynthesizer.updateRequests). With replace set, the requests playing before are stopped
	 * first: a ClearRequestTask over them is queued for TaskRunner, which runs it before any new
	 * track starts. The four ints are 0 at every call site (no fade or delay), so they take no
	 * part.
	 */
	static void dispatch(ArrayList requests, int option1, int option2, int option3, int option4, boolean replace, int check) {
		MidiSynthesizer synthesizer = TileKind.midiPlayer;
		if (replace && !Listeners.active.isEmpty()) {
			synchronized (synthesizer.pendingQueue) {
				ArrayList stopping = new ArrayList(Listeners.active);
				// Requests that are also in the new list are left out, so a track asked for again
				// keeps playing instead of being stopped.
				stopping.removeAll(requests);
				synthesizer.pendingQueue.add(new Task(new ClearRequestTask(null, stopping), 0));
			}
		}

		for (int index = 0; index < requests.size(); ++index) {
			Listener request = (Listener) requests.get(index);
			// Skipping requests that are already active keeps a playing track from being added to
			// the list twice.
			if (request != null && !Listeners.active.contains(request)) {
				request.owner = synthesizer;
				request.target = synthesizer;
				request.output = synthesizer;
				synthesizer.refCount += 365521523;
				Listeners.active.add(request);
			}
		}
	}
}
