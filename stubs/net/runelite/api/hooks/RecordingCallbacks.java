// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.hooks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's callbacks: keeps, in order, what the client posts, so that a run can
 * show it.
 */
public class RecordingCallbacks implements Callbacks {
	public final List<Object> posted = new ArrayList<>();
	public final List<Object> deferred = new ArrayList<>();
	public final List<String> errorMessages = new ArrayList<>();
	public final List<Throwable> errorCauses = new ArrayList<>();
	public int overheadDraws;

	@Override
	public void post(Object event) {
		posted.add(event);
	}

	@Override
	public void postDeferred(Object event) {
		deferred.add(event);
	}

	@Override
	public void error(String message, Throwable cause) {
		errorMessages.add(message);
		errorCauses.add(cause);
	}

	@Override
	public void drawAboveOverheads() {
		overheadDraws++;
	}
}
