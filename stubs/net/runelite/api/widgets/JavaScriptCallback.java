// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.widgets;

import net.runelite.api.ScriptEvent;

/** A script callback written in Java, run with the event that triggers it. */
public interface JavaScriptCallback {
	void run(ScriptEvent event);
}
