// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

/** Posted when the client window gains or loses focus. */
public class FocusChanged {
	/**
	 * No isFocused here, unlike RuneLite.
	 */
	private boolean focused;

	public void setFocused(boolean focused) {
		this.focused = focused;
	}
}
