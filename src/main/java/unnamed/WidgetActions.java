/*
 * invokeOp looks up the child and only builds and queues a script event if the child has a click
 * handler. The handler does not run inside this call; it is only queued here.
 */
package unnamed;

/**
 * Runs a component's menu op (menu opcodes 57 and 1007).
 */
public class WidgetActions {
	/**
	 * Queues the click handler of child childId of component widgetId, with op set to the op
	 * index and opbase to the target name, as the other component actions do. A child without a
	 * click handler does nothing. No packet is sent here: the code names no packet for component
	 * ops.
	 */
	static void invokeOp(int op, int widgetId, int childId, int slot, String targetName, int guard) {
		Widget2 widget = GamePreferences.cachedInstance.getWidgetChild(widgetId, childId, (byte) 82);
		if (widget != null && widget.onClickHandler != null) {
			ScriptEventImpl event = new ScriptEventImpl();
			event.source = widget;
			event.op = -1396244387 * op;
			event.opbase = targetName;
			// The handler array itself is passed, not a copy.
			event.arguments = widget.onClickHandler;
			ScriptQueue.enqueue(event, 518781276);
		}
	}
}
