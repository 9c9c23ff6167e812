// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.hooks;

/** Where the client reports events to the host. */
public interface Callbacks {
	void post(Object event);
	void postDeferred(Object event);
	void error(String message, Throwable cause);
	void drawAboveOverheads();
}
