// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

import net.runelite.api.widgets.Widget;

/** An event that runs a client script. */
public interface ScriptEvent {
	int getOp();
	int getMouseY();
	int getTypedKeyChar();
	ScriptEvent setOp(int op);
	Widget getSource();
	Widget getTarget();
	int getTypedKeyCode();
	int getMouseX();
	String getOpbase();
	Object[] getArguments();
	void run();
	ScriptEvent setSource(Widget source);
	ScriptEvent setTarget(Widget target);
}
