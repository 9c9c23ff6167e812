/*
 * Checks that ScriptEventImpl.run passes the event itself to a JavaScriptCallback placed as its
 * first argument.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import net.runelite.api.ScriptEvent;
import net.runelite.api.widgets.JavaScriptCallback;
import org.junit.jupiter.api.Test;

class ScriptEventImplTest {

	/** An event the host built around a Java callback runs that callback with itself when run. */
	@Test
	void runCallsTheJavaCallbackWithTheEvent() {
		// A one-element array lets the lambda record the event, since a lambda may capture only
		// effectively final locals.
		ScriptEvent[] seen = new ScriptEvent[1];
		ScriptEventImpl event = new ScriptEventImpl();
		event.arguments = new Object[] { (JavaScriptCallback) e -> seen[0] = e };
		event.run();
		assertSame(event, seen[0]);
	}
}
