/*
 * A single static slot that stays null until a handler is first set.
 */
package unnamed;

/**
 * Holds the ActionHandler set by ObjectTable.setHandler.
 */
public class EventHandler {

	static ActionHandler handler;
}
